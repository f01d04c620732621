/*
 * Wraps a material card cell: a CardView, a loading frame, a premium badge, a thumbnail image and
 * the RelativeLayout root. inflate reads item_material_row and hands the tree to bind. bind
 * requires all four children and returns an instance only when every lookup succeeds, otherwise it
 * throws with the resource name of the first one missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

public final class ItemMaterialRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvBase;

  @NonNull
  public final FrameLayout flLoadImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final RelativeLayout rlBase;

  private ItemMaterialRowBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvBase,
      @NonNull FrameLayout flLoadImage, @NonNull AppCompatImageView ivPremium,
      @NonNull AppCompatImageView ivThumb, @NonNull RelativeLayout rlBase) {
    this.rootView = rootView;
    this.cvBase = cvBase;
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
  public static ItemMaterialRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cvBase, flLoadImage, ivPremium, then ivThumb, and the first null ends the block,
    // so later views are never searched. With cvBase absent the message names cvBase even if
    // others are missing too.
    missingId: {
      id = R.id.cvBase;
      // findChildViewById searches below the root, not the root itself, so these ids must sit on
      // descendants.
      CardView cvBase = ViewBindings.findChildViewById(rootView, id);
      if (cvBase == null) {
        break missingId;
      }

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
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      RelativeLayout rlBase = (RelativeLayout) rootView;

      return new ItemMaterialRowBinding((RelativeLayout) rootView, cvBase, flLoadImage, ivPremium,
          ivThumb, rlBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds a row with no parent, so the root gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static ItemMaterialRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_material_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
