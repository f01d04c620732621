/*
 * Binds the popup_exit layout to typed fields: a RelativeLayout root holding a LinearLayout, a
 * CardView, an image view and three text views. Construction always goes through bind, either
 * directly on an existing root or via the inflate overloads, which inflate popup_exit first. bind
 * finds the six children by id in a fixed order and throws with the first missing view's resource
 * name. Only when all six are found does it call the private constructor, so the public fields are
 * never null and never change afterwards.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

public final class PopupExitBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsLayout;

  @NonNull
  public final CardView cvNo;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvRate;

  private PopupExitBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsLayout,
      @NonNull CardView cvNo, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvClose,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvRate) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.cvNo = cvNo;
    this.ivClose = ivClose;
    this.tvClose = tvClose;
    this.tvMsg = tvMsg;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the popup root itself; when asked, attaching
    // to the parent happens on the next lines instead.
    View root = inflater.inflate(R.layout.popup_exit, parent, false);
    // With attachToParent true and a null parent, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExitBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any lookup jump straight to the error path; for example, if the
    // first five views exist but tvRate does not, id is R.id.tvRate when the break fires.
    missingId: {
      id = R.id.adsLayout;
      LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.cvNo;
      CardView cvNo = ViewBindings.findChildViewById(rootView, id);
      if (cvNo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvClose;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvRate;
      AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout with another root type throws
      // ClassCastException.
      return new PopupExitBinding((RelativeLayout) rootView, adsLayout, cvNo, ivClose, tvClose,
          tvMsg, tvRate);
    }
    // Only reached via break, so id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
