/*
 * Binds activity_splash to typed fields. `inflate` builds the view tree and passes its root to
 * `bind`. `bind` looks up each required id in a fixed order and builds the binding only after all
 * six lookups succeed. Otherwise it throws, naming the first id it could not find.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.draw_svg.AnimatedSvgView;

/** Holds the views of activity_splash: the logo pieces, the traced logo and the two texts. */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView iv4;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View ivDelay;

  @NonNull
  public final AnimatedSvgView svgView;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvBottom;

  /**
   * Private so that `bind` is the only way in. By then every lookup has succeeded, so no field is
   * ever null.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView iv1,
      @NonNull AppCompatImageView iv4, @NonNull View ivDelay, @NonNull AnimatedSvgView svgView,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvBottom) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv4 = iv4;
    this.ivDelay = ivDelay;
    this.svgView = svgView;
    this.tvAppName = tvAppName;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same view `bind` received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_* attributes, and the view
    // is left unattached for the caller to place, for example with `setContentView(getRoot())`.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root get layout params from the
    // parent. It also keeps the layout root as the return value, since LayoutInflater returns the
    // parent when it attaches.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // Passing `attachToParent` true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it names the view that was not found.
    int id;
    // Any break leaves this labelled block, skips the return and falls through to the throw below.
    missingId: {
      id = R.id.iv1;
      // `findChildViewById` searches below the root, so an id on the root itself is not matched.
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv4;
      AppCompatImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ivDelay;
      View ivDelay = ViewBindings.findChildViewById(rootView, id);
      if (ivDelay == null) {
        break missingId;
      }

      id = R.id.svgView;
      AnimatedSvgView svgView = ViewBindings.findChildViewById(rootView, id);
      if (svgView == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      AppCompatTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      // If `bind` is given a view that is not a RelativeLayout, this cast throws
      // ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, iv1, iv4, ivDelay, svgView,
          tvAppName, tvBottom);
    }
    // `getResourceName` gives the full resource name, such as package:id/svgView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by this exception and never by a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
