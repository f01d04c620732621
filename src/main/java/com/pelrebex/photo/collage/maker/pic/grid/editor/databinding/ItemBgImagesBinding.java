/*
 * Binds the item_bg_images layout: a CardView, two FrameLayout children and three
 * AppCompatImageView children found by id, plus rlBase, which is the root itself. Inflation
 * through either overload ends in bind. bind tries the six ids in order and builds the instance
 * only if each is found, so every field is non-null. The first id not found is named in the thrown
 * exception.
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

public final class ItemBgImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final FrameLayout flLoad;

  @NonNull
  public final FrameLayout flLoadImage;

  @NonNull
  public final AppCompatImageView ivP;

  @NonNull
  public final AppCompatImageView ivPlaceHolder;

  @NonNull
  public final AppCompatImageView ivPremium;

  /**
   * Refers to the same RelativeLayout as rootView, since bind fills both from the root.
   */
  @NonNull
  public final RelativeLayout rlBase;

  private ItemBgImagesBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvContainer,
      @NonNull FrameLayout flLoad, @NonNull FrameLayout flLoadImage,
      @NonNull AppCompatImageView ivP, @NonNull AppCompatImageView ivPlaceHolder,
      @NonNull AppCompatImageView ivPremium, @NonNull RelativeLayout rlBase) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.flLoad = flLoad;
    this.flLoadImage = flLoadImage;
    this.ivP = ivP;
    this.ivPlaceHolder = ivPlaceHolder;
    this.ivPremium = ivPremium;
    this.rlBase = rlBase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no layout params from a
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives the item root. When attachToParent is true, the
    // root is added to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_bg_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgImagesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cvContainer;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.flLoad;
      FrameLayout flLoad = ViewBindings.findChildViewById(rootView, id);
      if (flLoad == null) {
        break missingId;
      }

      id = R.id.flLoadImage;
      FrameLayout flLoadImage = ViewBindings.findChildViewById(rootView, id);
      if (flLoadImage == null) {
        break missingId;
      }

      id = R.id.ivP;
      AppCompatImageView ivP = ViewBindings.findChildViewById(rootView, id);
      if (ivP == null) {
        break missingId;
      }

      // Lookups run in field order, so if both ivPlaceHolder and ivPremium are absent, the message
      // names ivPlaceHolder.
      id = R.id.ivPlaceHolder;
      AppCompatImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      // rlBase comes from a cast of the root instead of a child lookup, so it can never be the
      // missing view. A root of another type throws ClassCastException here.
      RelativeLayout rlBase = (RelativeLayout) rootView;

      return new ItemBgImagesBinding((RelativeLayout) rootView, cvContainer, flLoad, flLoadImage,
          ivP, ivPlaceHolder, ivPremium, rlBase);
    }
    // getResourceName turns the failed id into its package:type/name string, such as one ending in
    // id/flLoadImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
