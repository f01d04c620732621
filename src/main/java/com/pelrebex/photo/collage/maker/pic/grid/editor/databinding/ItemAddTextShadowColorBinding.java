/*
 * Binds the item_add_text_shadow_color layout: a CardView and two GallerySquareImageView children
 * found by id, plus rlBase. rlBase is not looked up but is the root itself, so rlBase and getRoot
 * return the same RelativeLayout. bind builds an instance only when all three lookups succeed, and
 * otherwise throws naming the first missing id.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GallerySquareImageView;

public final class ItemAddTextShadowColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final GallerySquareImageView imageView;

  @NonNull
  public final GallerySquareImageView ivSelect;

  /**
   * Same object as rootView, set from the root in bind rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlBase;

  private ItemAddTextShadowColorBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvContainer, @NonNull GallerySquareImageView imageView,
      @NonNull GallerySquareImageView ivSelect, @NonNull RelativeLayout rlBase) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.imageView = imageView;
    this.ivSelect = ivSelect;
    this.rlBase = rlBase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddTextShadowColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddTextShadowColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, as addView is called on it after
    // inflating unattached.
    View root = inflater.inflate(R.layout.item_add_text_shadow_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddTextShadowColorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cvContainer;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      GallerySquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      GallerySquareImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Taken straight from the root rather than searched for, so it cannot be the missing view.
      // This cast runs before the one in the constructor call and is the one that throws
      // ClassCastException for a root of another type.
      RelativeLayout rlBase = (RelativeLayout) rootView;

      return new ItemAddTextShadowColorBinding((RelativeLayout) rootView, cvContainer, imageView,
          ivSelect, rlBase);
    }
    // Reports the id whose lookup failed, for example ivSelect when cvContainer and imageView were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
