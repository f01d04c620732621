/*
 * Binds the views of the activity_main layout into one object of typed final fields, so callers
 * reach them without their own id lookups. Either inflate method inflates the layout, adds the
 * root to a parent only when asked, and hands the root to bind; bind can also be called directly
 * on a root that was inflated elsewhere. bind looks up each required child id in a fixed order and
 * throws on the first one it cannot find, so a binding is only returned when every looked-up view
 * is present. The progress area is held as its own LayoutProgressBinding rather than as a raw
 * view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

/**
 * Holds the root and the required children of one inflated activity_main tree; the fields are
 * final and set once by the private constructor, so a binding stays tied to the tree it was built
 * from.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAddView;

  @NonNull
  public final FrameLayout flAdBase;

  @NonNull
  public final FrameLayout flAdView;

  @NonNull
  public final FrameLayout flGalleryFragmentContainer;

  @NonNull
  public final FrameLayout flMaterial;

  @NonNull
  public final FrameLayout flPhotoAdView;

  @NonNull
  public final FrameLayout flPhotoAdViewBottom;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineBottomLeft;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineHorizontalMiddleEnd;

  @NonNull
  public final Guideline guidelineHorizontalMiddleStart;

  @NonNull
  public final Guideline guidelineMiddleStart;

  @NonNull
  public final Guideline guidelineMiddleStart2;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineTopLeft;

  /**
   * Typed as FrameLayout because the layout declares it so; the same holds for ivFreeStyle and
   * ivTemplates below.
   */
  @NonNull
  public final FrameLayout ivCollage;

  @NonNull
  public final FrameLayout ivFreeStyle;

  @NonNull
  public final AppCompatImageView ivPhotoAd;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final FrameLayout ivTemplates;

  /**
   * A nested binding built from the included view with id layProgress, so its own children are
   * reached through this object rather than through a View.
   */
  @NonNull
  public final LayoutProgressBinding layProgress;

  @NonNull
  public final LinearLayout llCollage;

  @NonNull
  public final LinearLayout llFreeStyle;

  @NonNull
  public final LinearLayout llTemplates;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView rcMaterialHome;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlMaterial;

  @NonNull
  public final AppCompatTextView tvMaterialNotFound;

  /**
   * Typed as CardView, matching the layout, so text-view methods are not available on it.
   */
  @NonNull
  public final CardView tvPhotoAd;

  @NonNull
  public final AppCompatTextView tvSeeAll;

  /**
   * Private, so bind is the only way a binding is created, and only after every lookup has
   * succeeded.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clAddView, @NonNull FrameLayout flAdBase,
      @NonNull FrameLayout flAdView, @NonNull FrameLayout flGalleryFragmentContainer,
      @NonNull FrameLayout flMaterial, @NonNull FrameLayout flPhotoAdView,
      @NonNull FrameLayout flPhotoAdViewBottom, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineBottomLeft, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineHorizontalMiddleEnd,
      @NonNull Guideline guidelineHorizontalMiddleStart, @NonNull Guideline guidelineMiddleStart,
      @NonNull Guideline guidelineMiddleStart2, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineTopLeft,
      @NonNull FrameLayout ivCollage, @NonNull FrameLayout ivFreeStyle,
      @NonNull AppCompatImageView ivPhotoAd, @NonNull AppCompatImageView ivPremium,
      @NonNull AppCompatImageView ivSetting, @NonNull FrameLayout ivTemplates,
      @NonNull LayoutProgressBinding layProgress, @NonNull LinearLayout llCollage,
      @NonNull LinearLayout llFreeStyle, @NonNull LinearLayout llTemplates,
      @NonNull LinearLayout llToolbar, @NonNull RecyclerView rcMaterialHome,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlMaterial,
      @NonNull AppCompatTextView tvMaterialNotFound, @NonNull CardView tvPhotoAd,
      @NonNull AppCompatTextView tvSeeAll) {
    this.rootView = rootView;
    this.clAddView = clAddView;
    this.flAdBase = flAdBase;
    this.flAdView = flAdView;
    this.flGalleryFragmentContainer = flGalleryFragmentContainer;
    this.flMaterial = flMaterial;
    this.flPhotoAdView = flPhotoAdView;
    this.flPhotoAdViewBottom = flPhotoAdViewBottom;
    this.guidelineBottom = guidelineBottom;
    this.guidelineBottomLeft = guidelineBottomLeft;
    this.guidelineEnd = guidelineEnd;
    this.guidelineHorizontalMiddleEnd = guidelineHorizontalMiddleEnd;
    this.guidelineHorizontalMiddleStart = guidelineHorizontalMiddleStart;
    this.guidelineMiddleStart = guidelineMiddleStart;
    this.guidelineMiddleStart2 = guidelineMiddleStart2;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.guidelineTopLeft = guidelineTopLeft;
    this.ivCollage = ivCollage;
    this.ivFreeStyle = ivFreeStyle;
    this.ivPhotoAd = ivPhotoAd;
    this.ivPremium = ivPremium;
    this.ivSetting = ivSetting;
    this.ivTemplates = ivTemplates;
    this.layProgress = layProgress;
    this.llCollage = llCollage;
    this.llFreeStyle = llFreeStyle;
    this.llTemplates = llTemplates;
    this.llToolbar = llToolbar;
    this.rcMaterialHome = rcMaterialHome;
    this.rlMain = rlMain;
    this.rlMaterial = rlMaterial;
    this.tvMaterialNotFound = tvMaterialNotFound;
    this.tvPhotoAd = tvPhotoAd;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root itself rather
    // than the parent; the parent is still passed so the root's layout params are generated for
    // that parent type.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView for each required id in the order below; the first id that is missing
   * decides the exception message, e.g. if both flAdView and tvSeeAll are absent, the message
   * names flAdView.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the missing view's id.
    int id;
    // A labeled block lets every failed lookup jump to the shared throw after the block while id
    // still holds the failing id; the success path returns from inside and never reaches the
    // throw.
    missingId: {
      id = R.id.clAddView;
      // Returns the found view cast to the requested type, or null when no view under rootView has
      // this id.
      ConstraintLayout clAddView = ViewBindings.findChildViewById(rootView, id);
      if (clAddView == null) {
        break missingId;
      }

      id = R.id.flAdBase;
      FrameLayout flAdBase = ViewBindings.findChildViewById(rootView, id);
      if (flAdBase == null) {
        break missingId;
      }

      id = R.id.flAdView;
      FrameLayout flAdView = ViewBindings.findChildViewById(rootView, id);
      if (flAdView == null) {
        break missingId;
      }

      id = R.id.flGalleryFragmentContainer;
      FrameLayout flGalleryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGalleryFragmentContainer == null) {
        break missingId;
      }

      id = R.id.flMaterial;
      FrameLayout flMaterial = ViewBindings.findChildViewById(rootView, id);
      if (flMaterial == null) {
        break missingId;
      }

      id = R.id.flPhotoAdView;
      FrameLayout flPhotoAdView = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoAdView == null) {
        break missingId;
      }

      id = R.id.flPhotoAdViewBottom;
      FrameLayout flPhotoAdViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoAdViewBottom == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineBottomLeft;
      Guideline guidelineBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomLeft == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontalMiddleEnd;
      Guideline guidelineHorizontalMiddleEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalMiddleEnd == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontalMiddleStart;
      Guideline guidelineHorizontalMiddleStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalMiddleStart == null) {
        break missingId;
      }

      id = R.id.guidelineMiddleStart;
      Guideline guidelineMiddleStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddleStart == null) {
        break missingId;
      }

      id = R.id.guidelineMiddleStart2;
      Guideline guidelineMiddleStart2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddleStart2 == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guidelineTopLeft;
      Guideline guidelineTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopLeft == null) {
        break missingId;
      }

      id = R.id.ivCollage;
      FrameLayout ivCollage = ViewBindings.findChildViewById(rootView, id);
      if (ivCollage == null) {
        break missingId;
      }

      id = R.id.ivFreeStyle;
      FrameLayout ivFreeStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeStyle == null) {
        break missingId;
      }

      id = R.id.ivPhotoAd;
      AppCompatImageView ivPhotoAd = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoAd == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivTemplates;
      FrameLayout ivTemplates = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplates == null) {
        break missingId;
      }

      id = R.id.layProgress;
      // Looked up as a plain View because it only serves as the root handed to
      // LayoutProgressBinding.bind on the next step.
      View layProgress = ViewBindings.findChildViewById(rootView, id);
      if (layProgress == null) {
        break missingId;
      }
      // Any failure to find the included layout's own children is raised inside
      // LayoutProgressBinding.bind, not through this method's missingId path.
      LayoutProgressBinding binding_layProgress = LayoutProgressBinding.bind(layProgress);

      id = R.id.llCollage;
      LinearLayout llCollage = ViewBindings.findChildViewById(rootView, id);
      if (llCollage == null) {
        break missingId;
      }

      id = R.id.llFreeStyle;
      LinearLayout llFreeStyle = ViewBindings.findChildViewById(rootView, id);
      if (llFreeStyle == null) {
        break missingId;
      }

      id = R.id.llTemplates;
      LinearLayout llTemplates = ViewBindings.findChildViewById(rootView, id);
      if (llTemplates == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rcMaterialHome;
      RecyclerView rcMaterialHome = ViewBindings.findChildViewById(rootView, id);
      if (rcMaterialHome == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlMaterial;
      RelativeLayout rlMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rlMaterial == null) {
        break missingId;
      }

      id = R.id.tvMaterialNotFound;
      AppCompatTextView tvMaterialNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialNotFound == null) {
        break missingId;
      }

      id = R.id.tvPhotoAd;
      CardView tvPhotoAd = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAd == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      AppCompatTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a RelativeLayout fails
      // with a ClassCastException here, not with the missing-view message.
      return new ActivityMainBinding((RelativeLayout) rootView, clAddView, flAdBase, flAdView,
          flGalleryFragmentContainer, flMaterial, flPhotoAdView, flPhotoAdViewBottom,
          guidelineBottom, guidelineBottomLeft, guidelineEnd, guidelineHorizontalMiddleEnd,
          guidelineHorizontalMiddleStart, guidelineMiddleStart, guidelineMiddleStart2,
          guidelineStart, guidelineTop, guidelineTopLeft, ivCollage, ivFreeStyle, ivPhotoAd,
          ivPremium, ivSetting, ivTemplates, binding_layProgress, llCollage, llFreeStyle,
          llTemplates, llToolbar, rcMaterialHome, rlMain, rlMaterial, tvMaterialNotFound, tvPhotoAd,
          tvSeeAll);
    }
    // Turns the numeric id into its full resource name, so the message shows the layout id instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so callers see the same exception type a null view would
    // have caused later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
