/*
 * Wraps a material list cell holding a loading frame, a premium badge, a square thumbnail and the
 * root layout. inflate reads item_material_list_row and defers to bind, which looks the three
 * children up in a fixed order and stops at the first absent one. The thumbnail field has the
 * GallerySquareImageView type, so the view with that id must be of that class for the assignment
 * to succeed.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GallerySquareImageView;

public final class ItemMaterialListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLoadImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final GallerySquareImageView ivThumb;

  @NonNull
  public final RelativeLayout rlBase;

  private ItemMaterialListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLoadImage, @NonNull AppCompatImageView ivPremium,
      @NonNull GallerySquareImageView ivThumb, @NonNull RelativeLayout rlBase) {
    this.rootView = rootView;
    this.flLoadImage = flLoadImage;
    this.ivPremium = ivPremium;
    this.ivThumb = ivThumb;
    this.rlBase = rlBase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialListRowBinding bind(@NonNull View rootView) {
    int id;
    // Example: if flLoadImage and ivPremium are found but ivThumb is not, the break leaves id
    // equal to R.id.ivThumb and the message names that resource.
    missingId: {
      id = R.id.flLoadImage;
      FrameLayout flLoadImage = ViewBindings.findChildViewById(rootView, id);
      if (flLoadImage == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      GallerySquareImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // This cast comes after the lookups, so a missing child is reported before any problem with
      // the root's type.
      RelativeLayout rlBase = (RelativeLayout) rootView;

      return new ItemMaterialListRowBinding((RelativeLayout) rootView, flLoadImage, ivPremium,
          ivThumb, rlBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMaterialListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly. The
    // single-argument overload avoids this by passing null and false.
    View root = inflater.inflate(R.layout.item_material_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
