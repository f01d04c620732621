/*
 * Gives typed access to the views of row_frame_color_item: a RelativeLayout root holding a
 * CardView, three image views and a ProgressBar. Both inflate overloads inflate the row and
 * delegate to bind, which can also take a root inflated elsewhere. bind resolves the five children
 * by id in a fixed order, throwing a NullPointerException that names the first missing view. Only
 * when all are present does it call the private constructor, so every public field of a returned
 * binding is non-null.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

public final class RowFrameColorItemBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final AppCompatImageView imgColor;

  @NonNull
  public final AppCompatImageView imgColorSelected;

  @NonNull
  public final AppCompatImageView imgPremium;

  @NonNull
  public final ProgressBar progressBar;

  private RowFrameColorItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardMain,
      @NonNull AppCompatImageView imgColor, @NonNull AppCompatImageView imgColorSelected,
      @NonNull AppCompatImageView imgPremium, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.imgColor = imgColor;
    this.imgColorSelected = imgColorSelected;
    this.imgPremium = imgPremium;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFrameColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFrameColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row root itself; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.row_frame_color_item, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFrameColorItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Order is cardMain, imgColor, imgColorSelected, imgPremium, progressBar; if, say, imgColor
    // and progressBar are both missing, the break happens at imgColor and that is the id reported.
    missingId: {
      id = R.id.cardMain;
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.imgColor;
      AppCompatImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.imgColorSelected;
      AppCompatImageView imgColorSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgColorSelected == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      AppCompatImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast requires a RelativeLayout root; other root types throw ClassCastException.
      return new RowFrameColorItemBinding((RelativeLayout) rootView, cardMain, imgColor,
          imgColorSelected, imgPremium, progressBar);
    }
    // id holds the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
