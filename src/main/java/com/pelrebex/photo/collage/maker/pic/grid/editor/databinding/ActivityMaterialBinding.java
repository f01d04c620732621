/*
 * Binds the views of the activity_material layout into typed final fields. inflate inflates the
 * layout, attaches the root to a parent only on request, and passes the root to bind. bind checks
 * each required child in a fixed order and throws on the first missing id, so a returned binding
 * always has all six looked-up children present.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

/**
 * A fixed snapshot of one inflated activity_material tree; it is created only through bind,
 * because the constructor is private.
 */
public final class ActivityMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flGalleryFragmentContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivStatusBar;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RecyclerView rcMaterial;

  @NonNull
  public final AppCompatTextView tvDataNotFound;

  private ActivityMaterialBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flGalleryFragmentContainer, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivStatusBar, @NonNull LinearLayout llMain,
      @NonNull RecyclerView rcMaterial, @NonNull AppCompatTextView tvDataNotFound) {
    this.rootView = rootView;
    this.flGalleryFragmentContainer = flGalleryFragmentContainer;
    this.ivBack = ivBack;
    this.ivStatusBar = ivStatusBar;
    this.llMain = llMain;
    this.rcMaterial = rcMaterial;
    this.tvDataNotFound = tvDataNotFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root is returned rather than the parent; when
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids from flGalleryFragmentContainer through tvDataNotFound in order; only the first
   * missing one is reported, even when several are absent.
   */
  @NonNull
  public static ActivityMaterialBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.flGalleryFragmentContainer;
      FrameLayout flGalleryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGalleryFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivStatusBar;
      AppCompatImageView ivStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBar == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.rcMaterial;
      RecyclerView rcMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rcMaterial == null) {
        break missingId;
      }

      id = R.id.tvDataNotFound;
      AppCompatTextView tvDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvDataNotFound == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only after every child is found, so a wrong root type
      // surfaces as a ClassCastException rather than as a missing view.
      return new ActivityMaterialBinding((RelativeLayout) rootView, flGalleryFragmentContainer,
          ivBack, ivStatusBar, llMain, rcMaterial, tvDataNotFound);
    }
    // id still holds the id that failed, because every break leaves the labeled block right after
    // that id is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
