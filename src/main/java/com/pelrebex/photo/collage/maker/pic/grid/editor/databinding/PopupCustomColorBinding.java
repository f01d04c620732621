/*
 * Gives typed access to the views of the popup_custom_color layout: a RelativeLayout root holding
 * a ColorWheelView, a BrightnessSliderView and an AlphaSliderView from the
 * top.defaults.colorpicker library, plus an image view and a text view. Both inflate overloads
 * build the layout and pass its root to bind, and bind also accepts a root inflated elsewhere.
 * bind looks up each of the five children by id, stops at the first that is absent, and only when
 * all are found calls the private constructor. A returned instance therefore never holds a null
 * field.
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

import top.defaults.colorpicker.AlphaSliderView;
import top.defaults.colorpicker.BrightnessSliderView;
import top.defaults.colorpicker.ColorWheelView;

public final class PopupCustomColorBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlphaSliderView alphaSliderView;

  @NonNull
  public final BrightnessSliderView brightnessSliderView;

  @NonNull
  public final ColorWheelView colorWheelView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvSelect;

  private PopupCustomColorBinding(@NonNull RelativeLayout rootView,
      @NonNull AlphaSliderView alphaSliderView, @NonNull BrightnessSliderView brightnessSliderView,
      @NonNull ColorWheelView colorWheelView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvSelect) {
    this.rootView = rootView;
    this.alphaSliderView = alphaSliderView;
    this.brightnessSliderView = brightnessSliderView;
    this.colorWheelView = colorWheelView;
    this.ivClose = ivClose;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCustomColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller decides later where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCustomColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root instead of the parent, while the
    // parent, if any, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.popup_custom_color, parent, false);
    // addView is only called on request, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomColorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each null result breaks here, leaving id on the view that was not found; the lookup order
    // alpha slider, brightness slider, wheel, ivClose, tvSelect decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.alphaSliderView;
      AlphaSliderView alphaSliderView = ViewBindings.findChildViewById(rootView, id);
      if (alphaSliderView == null) {
        break missingId;
      }

      id = R.id.brightnessSliderView;
      BrightnessSliderView brightnessSliderView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSliderView == null) {
        break missingId;
      }

      id = R.id.colorWheelView;
      ColorWheelView colorWheelView = ViewBindings.findChildViewById(rootView, id);
      if (colorWheelView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PopupCustomColorBinding((RelativeLayout) rootView, alphaSliderView,
          brightnessSliderView, colorWheelView, ivClose, tvSelect);
    }
    // id names the first missing view, resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
