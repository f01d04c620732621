/*
 * Turns the activity_collage_editor layout into one object that holds typed references to its
 * views. inflate builds the view tree with a LayoutInflater and passes its root to bind. bind
 * looks up every required child by resource ID before it creates any object, then passes them all
 * to the private constructor, which stores each in a public final field so callers read views
 * directly instead of calling findViewById. One entry is not a view but a nested
 * LayoutProgressBinding built from the view found under its ID. If any required view is absent,
 * bind throws a NullPointerException naming the first missing ID and never returns a partly filled
 * binding.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatImageView;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatTextView;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.FreeStyleBgAppCompatImageView;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.StickerView;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot.
 * The class is final and its constructor private, so bind is the only place an instance can be
 * created; inflate also ends by calling bind.
 */
public final class ActivityCollageEditorBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind passes the same object here and to rlTop,
   * so the two references are always identical.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutCollage;

  @NonNull
  public final ConstraintLayout constraintLayoutSticker;

  /**
   * A CardView from the androidx cardview library. The field type has to match the class used for
   * this ID in the layout, because bind casts the found view to this type when it assigns it.
   */
  @NonNull
  public final CardView cvAdd;

  /**
   * AppCompatEditText is an editable text field. The binding only holds the reference; reading or
   * changing its text is left to the code that uses the binding.
   */
  @NonNull
  public final AppCompatEditText etInputText;

  @NonNull
  public final FrameLayout flConstraintCollage;

  @NonNull
  public final FrameLayout flFreeStyle;

  @NonNull
  public final FrameLayout flGalleryFragmentContainer;

  @NonNull
  public final FrameLayout flSticker;

  @NonNull
  public final FrameLayout flStickerBase;

  /**
   * BottomAppCompatImageView is one of the project's own widget classes. If the layout declares
   * this ID with any other class, bind fails with a ClassCastException at the assignment rather
   * than with the missing-ID message.
   */
  @NonNull
  public final BottomAppCompatImageView ivAddTextAlignCenter;

  @NonNull
  public final BottomAppCompatImageView ivAddTextAlignLeft;

  @NonNull
  public final BottomAppCompatImageView ivAddTextAlignRight;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackgroundBluDone;

  @NonNull
  public final AppCompatImageView ivBackgroundTabMoreDone;

  @NonNull
  public final AppCompatImageView ivCascadeDone;

  @NonNull
  public final AppCompatImageView ivCollageSelectFilterDone;

  @NonNull
  public final AppCompatImageView ivDrawSubDone;

  /**
   * Typed as the project's FreeStyleBgAppCompatImageView, so callers can use that class's own
   * methods without casting.
   */
  @NonNull
  public final FreeStyleBgAppCompatImageView ivFreeStyleBg;

  @NonNull
  public final AppCompatImageView ivFreeStyleRandom;

  @NonNull
  public final AppCompatImageView ivImageStickerDone;

  @NonNull
  public final AppCompatImageView ivImageStickerSubCategoryDone;

  @NonNull
  public final AppCompatImageView ivInputTextBack;

  @NonNull
  public final AppCompatImageView ivInputTextDone;

  @NonNull
  public final AppCompatImageView ivLayoutTabDone;

  @NonNull
  public final BottomAppCompatImageView ivRedo;

  @NonNull
  public final BottomAppCompatImageView ivReset;

  @NonNull
  public final AppCompatImageView ivSelectBgColorDone;

  @NonNull
  public final AppCompatImageView ivSelectSwapClose;

  @NonNull
  public final AppCompatImageView ivStatusBar;

  @NonNull
  public final AppCompatImageView ivTextStickerTabDone;

  @NonNull
  public final BottomAppCompatImageView ivUndo;

  /**
   * Holds a binding, not a view. Its views are reached through the nested binding's own fields.
   * The view found under R.id.layProgress is the one that binding was built from.
   */
  @NonNull
  public final LayoutProgressBinding layProgress;

  @NonNull
  public final LinearLayout llAddPhotoOnPhoto;

  @NonNull
  public final LinearLayout llAddTextAlign;

  @NonNull
  public final LinearLayout llAddTextAlignCenter;

  @NonNull
  public final LinearLayout llAddTextAlignLeft;

  @NonNull
  public final LinearLayout llAddTextAlignRight;

  @NonNull
  public final LinearLayout llAddTextBase;

  @NonNull
  public final LinearLayout llAddTextOpacity;

  @NonNull
  public final LinearLayout llAddTextShadow;

  @NonNull
  public final LinearLayout llAddTextSpacing;

  @NonNull
  public final LinearLayout llAddTextStroke;

  @NonNull
  public final LinearLayout llAddToGrid;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llBackgroundBlurSub;

  @NonNull
  public final LinearLayout llBackgroundMoreSub;

  @NonNull
  public final LinearLayout llBgBlur;

  @NonNull
  public final LinearLayout llBgCustom;

  @NonNull
  public final LinearLayout llBgMore;

  @NonNull
  public final LinearLayout llBgPng;

  @NonNull
  public final LinearLayout llBgSelect;

  @NonNull
  public final LinearLayout llBlurSelectImage;

  @NonNull
  public final LinearLayout llBorder;

  @NonNull
  public final LinearLayout llBottomCollageSelect;

  @NonNull
  public final LinearLayout llCascadeSub;

  @NonNull
  public final LinearLayout llCollageCrop;

  @NonNull
  public final LinearLayout llCollageDelete;

  @NonNull
  public final LinearLayout llCollageFilter;

  @NonNull
  public final LinearLayout llCollageFlipHorizontal;

  @NonNull
  public final LinearLayout llCollageFlipVertical;

  @NonNull
  public final LinearLayout llCollageReplace;

  @NonNull
  public final LinearLayout llCollageRotate;

  @NonNull
  public final LinearLayout llCollageSelectFilter;

  @NonNull
  public final LinearLayout llCollageSwap;

  @NonNull
  public final LinearLayout llCorner;

  @NonNull
  public final LinearLayout llDrawBrushEraseSub;

  @NonNull
  public final LinearLayout llDrawHeader;

  @NonNull
  public final LinearLayout llDrawSub;

  @NonNull
  public final LinearLayout llImageStickerSub;

  @NonNull
  public final LinearLayout llImageStickerSubCategory;

  @NonNull
  public final LinearLayout llInputText;

  @NonNull
  public final LinearLayout llLayoutTab;

  @NonNull
  public final LinearLayout llProgressCollage;

  @NonNull
  public final LinearLayout llSelectBgColorSub;

  @NonNull
  public final LinearLayout llSelectSwap;

  @NonNull
  public final LinearLayout llSpace;

  @NonNull
  public final LinearLayout llTextStickerBottom;

  /**
   * A platform ProgressBar, unlike most widgets here, which use AppCompat classes.
   */
  @NonNull
  public final ProgressBar pbCollageSelectFilter;

  /**
   * The RecyclerView fields are only found, never set up: nothing in this class sets an adapter or
   * a layout manager on any of them.
   */
  @NonNull
  public final RecyclerView rcAddTextBaseColor;

  @NonNull
  public final RecyclerView rcAddTextColor;

  @NonNull
  public final RecyclerView rcAddTextFont;

  @NonNull
  public final RecyclerView rcAddTextPattern;

  @NonNull
  public final RecyclerView rcAddTextShadowColor;

  @NonNull
  public final RecyclerView rcAddTextStrokeColor;

  @NonNull
  public final RecyclerView rcBackgroundMore;

  @NonNull
  public final RecyclerView rcBackgroundMoreTab;

  @NonNull
  public final RecyclerView rcBlurImages;

  @NonNull
  public final RecyclerView rcBorderColor;

  @NonNull
  public final RecyclerView rcBottom;

  @NonNull
  public final RecyclerView rcCollageSelectFilter;

  @NonNull
  public final RecyclerView rcDrawColor;

  @NonNull
  public final RecyclerView rcLayout;

  @NonNull
  public final RecyclerView rcLayoutTab;

  @NonNull
  public final RecyclerView rcRatio;

  @NonNull
  public final RecyclerView rcSelectBgColor;

  @NonNull
  public final RecyclerView rcStickerCategoryBottom;

  @NonNull
  public final RecyclerView rcStickerSubCategoryBottom;

  @NonNull
  public final RecyclerView rcTextStickerTab;

  @NonNull
  public final RelativeLayout rlBlurHeader;

  @NonNull
  public final RelativeLayout rlBottomBase;

  @NonNull
  public final RelativeLayout rlBottomMain;

  @NonNull
  public final RelativeLayout rlCollageView;

  /**
   * Not a separate child. bind stores the layout root here, so rlTop == getRoot() holds for every
   * instance.
   */
  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Like the lists, the seek bars are only located. Range, progress and listeners are not touched
   * in this class.
   */
  @NonNull
  public final AppCompatSeekBar sbAddTextBaseOpacity;

  @NonNull
  public final AppCompatSeekBar sbAddTextBaseRoundCorner;

  @NonNull
  public final AppCompatSeekBar sbAddTextBlur;

  @NonNull
  public final AppCompatSeekBar sbAddTextOffsetX;

  @NonNull
  public final AppCompatSeekBar sbAddTextOffsetY;

  @NonNull
  public final AppCompatSeekBar sbAddTextOpacity;

  @NonNull
  public final AppCompatSeekBar sbAddTextSpacingLetter;

  @NonNull
  public final AppCompatSeekBar sbAddTextSpacingLine;

  @NonNull
  public final AppCompatSeekBar sbAddTextStrokeSize;

  @NonNull
  public final AppCompatSeekBar sbBgBlur;

  @NonNull
  public final AppCompatSeekBar sbCascade;

  @NonNull
  public final AppCompatSeekBar sbCascadeBlur;

  @NonNull
  public final AppCompatSeekBar sbCorner;

  @NonNull
  public final AppCompatSeekBar sbDrawSize;

  @NonNull
  public final AppCompatSeekBar sbSize;

  @NonNull
  public final AppCompatSeekBar sbSpace;

  /**
   * stickerView and stickerViewFreeStyle share the StickerView type but come from different IDs.
   * Each is found on its own and can fail on its own.
   */
  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final StickerView stickerViewFreeStyle;

  @NonNull
  public final BottomAppCompatTextView tvAddTextAlignCenter;

  @NonNull
  public final BottomAppCompatTextView tvAddTextAlignLeft;

  @NonNull
  public final BottomAppCompatTextView tvAddTextAlignRight;

  @NonNull
  public final AppCompatTextView tvDrawBrush;

  @NonNull
  public final AppCompatTextView tvDrawErase;

  @NonNull
  public final AppCompatTextView tvImageStickerSubCategory;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Arguments are positional and appear in the same order as the fields. Many neighbours share a
   * type, for example ivAddTextAlignLeft and ivAddTextAlignRight, so swapping two of them at the
   * call in bind would still compile and would silently wire each field to the other's view.
   */
  private ActivityCollageEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayoutCollage,
      @NonNull ConstraintLayout constraintLayoutSticker, @NonNull CardView cvAdd,
      @NonNull AppCompatEditText etInputText, @NonNull FrameLayout flConstraintCollage,
      @NonNull FrameLayout flFreeStyle, @NonNull FrameLayout flGalleryFragmentContainer,
      @NonNull FrameLayout flSticker, @NonNull FrameLayout flStickerBase,
      @NonNull BottomAppCompatImageView ivAddTextAlignCenter,
      @NonNull BottomAppCompatImageView ivAddTextAlignLeft,
      @NonNull BottomAppCompatImageView ivAddTextAlignRight, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBackgroundBluDone,
      @NonNull AppCompatImageView ivBackgroundTabMoreDone,
      @NonNull AppCompatImageView ivCascadeDone,
      @NonNull AppCompatImageView ivCollageSelectFilterDone,
      @NonNull AppCompatImageView ivDrawSubDone,
      @NonNull FreeStyleBgAppCompatImageView ivFreeStyleBg,
      @NonNull AppCompatImageView ivFreeStyleRandom,
      @NonNull AppCompatImageView ivImageStickerDone,
      @NonNull AppCompatImageView ivImageStickerSubCategoryDone,
      @NonNull AppCompatImageView ivInputTextBack, @NonNull AppCompatImageView ivInputTextDone,
      @NonNull AppCompatImageView ivLayoutTabDone, @NonNull BottomAppCompatImageView ivRedo,
      @NonNull BottomAppCompatImageView ivReset, @NonNull AppCompatImageView ivSelectBgColorDone,
      @NonNull AppCompatImageView ivSelectSwapClose, @NonNull AppCompatImageView ivStatusBar,
      @NonNull AppCompatImageView ivTextStickerTabDone, @NonNull BottomAppCompatImageView ivUndo,
      @NonNull LayoutProgressBinding layProgress, @NonNull LinearLayout llAddPhotoOnPhoto,
      @NonNull LinearLayout llAddTextAlign, @NonNull LinearLayout llAddTextAlignCenter,
      @NonNull LinearLayout llAddTextAlignLeft, @NonNull LinearLayout llAddTextAlignRight,
      @NonNull LinearLayout llAddTextBase, @NonNull LinearLayout llAddTextOpacity,
      @NonNull LinearLayout llAddTextShadow, @NonNull LinearLayout llAddTextSpacing,
      @NonNull LinearLayout llAddTextStroke, @NonNull LinearLayout llAddToGrid,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llBackgroundBlurSub,
      @NonNull LinearLayout llBackgroundMoreSub, @NonNull LinearLayout llBgBlur,
      @NonNull LinearLayout llBgCustom, @NonNull LinearLayout llBgMore,
      @NonNull LinearLayout llBgPng, @NonNull LinearLayout llBgSelect,
      @NonNull LinearLayout llBlurSelectImage, @NonNull LinearLayout llBorder,
      @NonNull LinearLayout llBottomCollageSelect, @NonNull LinearLayout llCascadeSub,
      @NonNull LinearLayout llCollageCrop, @NonNull LinearLayout llCollageDelete,
      @NonNull LinearLayout llCollageFilter, @NonNull LinearLayout llCollageFlipHorizontal,
      @NonNull LinearLayout llCollageFlipVertical, @NonNull LinearLayout llCollageReplace,
      @NonNull LinearLayout llCollageRotate, @NonNull LinearLayout llCollageSelectFilter,
      @NonNull LinearLayout llCollageSwap, @NonNull LinearLayout llCorner,
      @NonNull LinearLayout llDrawBrushEraseSub, @NonNull LinearLayout llDrawHeader,
      @NonNull LinearLayout llDrawSub, @NonNull LinearLayout llImageStickerSub,
      @NonNull LinearLayout llImageStickerSubCategory, @NonNull LinearLayout llInputText,
      @NonNull LinearLayout llLayoutTab, @NonNull LinearLayout llProgressCollage,
      @NonNull LinearLayout llSelectBgColorSub, @NonNull LinearLayout llSelectSwap,
      @NonNull LinearLayout llSpace, @NonNull LinearLayout llTextStickerBottom,
      @NonNull ProgressBar pbCollageSelectFilter, @NonNull RecyclerView rcAddTextBaseColor,
      @NonNull RecyclerView rcAddTextColor, @NonNull RecyclerView rcAddTextFont,
      @NonNull RecyclerView rcAddTextPattern, @NonNull RecyclerView rcAddTextShadowColor,
      @NonNull RecyclerView rcAddTextStrokeColor, @NonNull RecyclerView rcBackgroundMore,
      @NonNull RecyclerView rcBackgroundMoreTab, @NonNull RecyclerView rcBlurImages,
      @NonNull RecyclerView rcBorderColor, @NonNull RecyclerView rcBottom,
      @NonNull RecyclerView rcCollageSelectFilter, @NonNull RecyclerView rcDrawColor,
      @NonNull RecyclerView rcLayout, @NonNull RecyclerView rcLayoutTab,
      @NonNull RecyclerView rcRatio, @NonNull RecyclerView rcSelectBgColor,
      @NonNull RecyclerView rcStickerCategoryBottom,
      @NonNull RecyclerView rcStickerSubCategoryBottom,
      @NonNull RecyclerView rcTextStickerTab, @NonNull RelativeLayout rlBlurHeader,
      @NonNull RelativeLayout rlBottomBase, @NonNull RelativeLayout rlBottomMain,
      @NonNull RelativeLayout rlCollageView, @NonNull RelativeLayout rlTop,
      @NonNull AppCompatSeekBar sbAddTextBaseOpacity,
      @NonNull AppCompatSeekBar sbAddTextBaseRoundCorner,
      @NonNull AppCompatSeekBar sbAddTextBlur, @NonNull AppCompatSeekBar sbAddTextOffsetX,
      @NonNull AppCompatSeekBar sbAddTextOffsetY, @NonNull AppCompatSeekBar sbAddTextOpacity,
      @NonNull AppCompatSeekBar sbAddTextSpacingLetter,
      @NonNull AppCompatSeekBar sbAddTextSpacingLine,
      @NonNull AppCompatSeekBar sbAddTextStrokeSize, @NonNull AppCompatSeekBar sbBgBlur,
      @NonNull AppCompatSeekBar sbCascade, @NonNull AppCompatSeekBar sbCascadeBlur,
      @NonNull AppCompatSeekBar sbCorner, @NonNull AppCompatSeekBar sbDrawSize,
      @NonNull AppCompatSeekBar sbSize, @NonNull AppCompatSeekBar sbSpace,
      @NonNull StickerView stickerView, @NonNull StickerView stickerViewFreeStyle,
      @NonNull BottomAppCompatTextView tvAddTextAlignCenter,
      @NonNull BottomAppCompatTextView tvAddTextAlignLeft,
      @NonNull BottomAppCompatTextView tvAddTextAlignRight, @NonNull AppCompatTextView tvDrawBrush,
      @NonNull AppCompatTextView tvDrawErase,
      @NonNull AppCompatTextView tvImageStickerSubCategory, @NonNull AppCompatTextView tvSave) {
    // Only the root is kept privately. Every other argument becomes a public field.
    this.rootView = rootView;
    this.constraintLayoutCollage = constraintLayoutCollage;
    this.constraintLayoutSticker = constraintLayoutSticker;
    this.cvAdd = cvAdd;
    this.etInputText = etInputText;
    this.flConstraintCollage = flConstraintCollage;
    this.flFreeStyle = flFreeStyle;
    this.flGalleryFragmentContainer = flGalleryFragmentContainer;
    this.flSticker = flSticker;
    this.flStickerBase = flStickerBase;
    this.ivAddTextAlignCenter = ivAddTextAlignCenter;
    this.ivAddTextAlignLeft = ivAddTextAlignLeft;
    this.ivAddTextAlignRight = ivAddTextAlignRight;
    this.ivBack = ivBack;
    this.ivBackgroundBluDone = ivBackgroundBluDone;
    this.ivBackgroundTabMoreDone = ivBackgroundTabMoreDone;
    this.ivCascadeDone = ivCascadeDone;
    this.ivCollageSelectFilterDone = ivCollageSelectFilterDone;
    this.ivDrawSubDone = ivDrawSubDone;
    this.ivFreeStyleBg = ivFreeStyleBg;
    this.ivFreeStyleRandom = ivFreeStyleRandom;
    this.ivImageStickerDone = ivImageStickerDone;
    this.ivImageStickerSubCategoryDone = ivImageStickerSubCategoryDone;
    this.ivInputTextBack = ivInputTextBack;
    this.ivInputTextDone = ivInputTextDone;
    this.ivLayoutTabDone = ivLayoutTabDone;
    this.ivRedo = ivRedo;
    this.ivReset = ivReset;
    this.ivSelectBgColorDone = ivSelectBgColorDone;
    this.ivSelectSwapClose = ivSelectSwapClose;
    this.ivStatusBar = ivStatusBar;
    this.ivTextStickerTabDone = ivTextStickerTabDone;
    this.ivUndo = ivUndo;
    // Receives the nested binding that bind built with LayoutProgressBinding.bind, not the raw
    // view found under that ID.
    this.layProgress = layProgress;
    this.llAddPhotoOnPhoto = llAddPhotoOnPhoto;
    this.llAddTextAlign = llAddTextAlign;
    this.llAddTextAlignCenter = llAddTextAlignCenter;
    this.llAddTextAlignLeft = llAddTextAlignLeft;
    this.llAddTextAlignRight = llAddTextAlignRight;
    this.llAddTextBase = llAddTextBase;
    this.llAddTextOpacity = llAddTextOpacity;
    this.llAddTextShadow = llAddTextShadow;
    this.llAddTextSpacing = llAddTextSpacing;
    this.llAddTextStroke = llAddTextStroke;
    this.llAddToGrid = llAddToGrid;
    this.llBackground = llBackground;
    this.llBackgroundBlurSub = llBackgroundBlurSub;
    this.llBackgroundMoreSub = llBackgroundMoreSub;
    this.llBgBlur = llBgBlur;
    this.llBgCustom = llBgCustom;
    this.llBgMore = llBgMore;
    this.llBgPng = llBgPng;
    this.llBgSelect = llBgSelect;
    this.llBlurSelectImage = llBlurSelectImage;
    this.llBorder = llBorder;
    this.llBottomCollageSelect = llBottomCollageSelect;
    this.llCascadeSub = llCascadeSub;
    this.llCollageCrop = llCollageCrop;
    this.llCollageDelete = llCollageDelete;
    this.llCollageFilter = llCollageFilter;
    this.llCollageFlipHorizontal = llCollageFlipHorizontal;
    this.llCollageFlipVertical = llCollageFlipVertical;
    this.llCollageReplace = llCollageReplace;
    this.llCollageRotate = llCollageRotate;
    this.llCollageSelectFilter = llCollageSelectFilter;
    this.llCollageSwap = llCollageSwap;
    this.llCorner = llCorner;
    this.llDrawBrushEraseSub = llDrawBrushEraseSub;
    this.llDrawHeader = llDrawHeader;
    this.llDrawSub = llDrawSub;
    this.llImageStickerSub = llImageStickerSub;
    this.llImageStickerSubCategory = llImageStickerSubCategory;
    this.llInputText = llInputText;
    this.llLayoutTab = llLayoutTab;
    this.llProgressCollage = llProgressCollage;
    this.llSelectBgColorSub = llSelectBgColorSub;
    this.llSelectSwap = llSelectSwap;
    this.llSpace = llSpace;
    this.llTextStickerBottom = llTextStickerBottom;
    this.pbCollageSelectFilter = pbCollageSelectFilter;
    this.rcAddTextBaseColor = rcAddTextBaseColor;
    this.rcAddTextColor = rcAddTextColor;
    this.rcAddTextFont = rcAddTextFont;
    this.rcAddTextPattern = rcAddTextPattern;
    this.rcAddTextShadowColor = rcAddTextShadowColor;
    this.rcAddTextStrokeColor = rcAddTextStrokeColor;
    this.rcBackgroundMore = rcBackgroundMore;
    this.rcBackgroundMoreTab = rcBackgroundMoreTab;
    this.rcBlurImages = rcBlurImages;
    this.rcBorderColor = rcBorderColor;
    this.rcBottom = rcBottom;
    this.rcCollageSelectFilter = rcCollageSelectFilter;
    this.rcDrawColor = rcDrawColor;
    this.rcLayout = rcLayout;
    this.rcLayoutTab = rcLayoutTab;
    this.rcRatio = rcRatio;
    this.rcSelectBgColor = rcSelectBgColor;
    this.rcStickerCategoryBottom = rcStickerCategoryBottom;
    this.rcStickerSubCategoryBottom = rcStickerSubCategoryBottom;
    this.rcTextStickerTab = rcTextStickerTab;
    this.rlBlurHeader = rlBlurHeader;
    this.rlBottomBase = rlBottomBase;
    this.rlBottomMain = rlBottomMain;
    this.rlCollageView = rlCollageView;
    // Same object as rootView, assigned under a second name.
    this.rlTop = rlTop;
    this.sbAddTextBaseOpacity = sbAddTextBaseOpacity;
    this.sbAddTextBaseRoundCorner = sbAddTextBaseRoundCorner;
    this.sbAddTextBlur = sbAddTextBlur;
    this.sbAddTextOffsetX = sbAddTextOffsetX;
    this.sbAddTextOffsetY = sbAddTextOffsetY;
    this.sbAddTextOpacity = sbAddTextOpacity;
    this.sbAddTextSpacingLetter = sbAddTextSpacingLetter;
    this.sbAddTextSpacingLine = sbAddTextSpacingLine;
    this.sbAddTextStrokeSize = sbAddTextStrokeSize;
    this.sbBgBlur = sbBgBlur;
    this.sbCascade = sbCascade;
    this.sbCascadeBlur = sbCascadeBlur;
    this.sbCorner = sbCorner;
    this.sbDrawSize = sbDrawSize;
    this.sbSize = sbSize;
    this.sbSpace = sbSpace;
    this.stickerView = stickerView;
    this.stickerViewFreeStyle = stickerViewFreeStyle;
    this.tvAddTextAlignCenter = tvAddTextAlignCenter;
    this.tvAddTextAlignLeft = tvAddTextAlignLeft;
    this.tvAddTextAlignRight = tvAddTextAlignRight;
    this.tvDrawBrush = tvDrawBrush;
    this.tvDrawErase = tvDrawErase;
    this.tvImageStickerSubCategory = tvImageStickerSubCategory;
    this.tvSave = tvSave;
  }

  /**
   * Required by ViewBinding. The return type narrows View to RelativeLayout, which is safe because
   * bind has already cast the root to that class before construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was handed to bind, or in the inflate path, the view that inflate just
    // created.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching.
   */
  @NonNull
  public static ActivityCollageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's own layout_ attributes from the XML are dropped. The caller decides where the
    // returned root goes, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the root is added
   * with parent.addView and a null parent throws a NullPointerException there. When attachToParent
   * is false, parent may be null and is used only to give the root layout params.
   */
  @NonNull
  public static ActivityCollageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the inflated root, and bind would then search and cast the wrong view. Passing the parent
    // still lets the root keep layout params that fit that container.
    View root = inflater.inflate(R.layout.activity_collage_editor, parent, false);
    // Attaching is done by hand after inflation, so root is always the layout's own top view
    // whether or not it joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing or mistyped child makes this throw after the view is inflated, and after it has
    // been added to the parent if attaching was requested.
    return bind(root);
  }

  /**
   * Works on a tree inflated from activity_collage_editor by any means, not only by inflate. The
   * view passed in must be that layout's root RelativeLayout, since it is cast to RelativeLayout
   * without a check.
   */
  @NonNull
  public static ActivityCollageEditorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // The labelled block turns every failed lookup into one exit: break missingId jumps past the
    // return to the error code at the end. Lookups run in alphabetical order of ID name, so when
    // several views are missing, the error names the one that comes first in that order. For
    // example, if both ivUndo and llSpace are absent, the loop stops at ivUndo and llSpace is
    // never looked up.
    missingId: {
      // id is declared outside the block and reassigned just before each lookup, so after a break
      // it still holds the ID that failed. The locals declared inside the block go out of scope at
      // the break, and only the number is needed.
      id = R.id.constraintLayoutCollage;
      // findChildViewById searches the root's descendants but skips the root itself. Its generic
      // return type takes the type of the variable it is assigned to, so a view of the wrong class
      // fails here with a ClassCastException instead of reaching the null check.
      ConstraintLayout constraintLayoutCollage = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this ID. That is the only condition that leads
      // to the missing-ID exception.
      if (constraintLayoutCollage == null) {
        break missingId;
      }

      // When a later lookup fails, the views already found are simply dropped. Finding a view does
      // not change it, so there is nothing to undo before the exception.
      id = R.id.constraintLayoutSticker;
      ConstraintLayout constraintLayoutSticker = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSticker == null) {
        break missingId;
      }

      id = R.id.cvAdd;
      CardView cvAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.etInputText;
      AppCompatEditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.flConstraintCollage;
      FrameLayout flConstraintCollage = ViewBindings.findChildViewById(rootView, id);
      if (flConstraintCollage == null) {
        break missingId;
      }

      id = R.id.flFreeStyle;
      FrameLayout flFreeStyle = ViewBindings.findChildViewById(rootView, id);
      if (flFreeStyle == null) {
        break missingId;
      }

      id = R.id.flGalleryFragmentContainer;
      FrameLayout flGalleryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGalleryFragmentContainer == null) {
        break missingId;
      }

      id = R.id.flSticker;
      FrameLayout flSticker = ViewBindings.findChildViewById(rootView, id);
      if (flSticker == null) {
        break missingId;
      }

      id = R.id.flStickerBase;
      FrameLayout flStickerBase = ViewBindings.findChildViewById(rootView, id);
      if (flStickerBase == null) {
        break missingId;
      }

      // The first of several lookups that return one of the project's own widget classes. The
      // layout must declare exactly this class, or a subclass of it, for this ID.
      id = R.id.ivAddTextAlignCenter;
      BottomAppCompatImageView ivAddTextAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTextAlignCenter == null) {
        break missingId;
      }

      id = R.id.ivAddTextAlignLeft;
      BottomAppCompatImageView ivAddTextAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTextAlignLeft == null) {
        break missingId;
      }

      id = R.id.ivAddTextAlignRight;
      BottomAppCompatImageView ivAddTextAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTextAlignRight == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackgroundBluDone;
      AppCompatImageView ivBackgroundBluDone = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundBluDone == null) {
        break missingId;
      }

      id = R.id.ivBackgroundTabMoreDone;
      AppCompatImageView ivBackgroundTabMoreDone = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundTabMoreDone == null) {
        break missingId;
      }

      id = R.id.ivCascadeDone;
      AppCompatImageView ivCascadeDone = ViewBindings.findChildViewById(rootView, id);
      if (ivCascadeDone == null) {
        break missingId;
      }

      id = R.id.ivCollageSelectFilterDone;
      AppCompatImageView ivCollageSelectFilterDone = ViewBindings.findChildViewById(rootView, id);
      if (ivCollageSelectFilterDone == null) {
        break missingId;
      }

      id = R.id.ivDrawSubDone;
      AppCompatImageView ivDrawSubDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawSubDone == null) {
        break missingId;
      }

      // Same rule for FreeStyleBgAppCompatImageView: a plain ImageView under this ID would pass
      // the null check in principle but fail at the cast first.
      id = R.id.ivFreeStyleBg;
      FreeStyleBgAppCompatImageView ivFreeStyleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeStyleBg == null) {
        break missingId;
      }

      id = R.id.ivFreeStyleRandom;
      AppCompatImageView ivFreeStyleRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeStyleRandom == null) {
        break missingId;
      }

      id = R.id.ivImageStickerDone;
      AppCompatImageView ivImageStickerDone = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStickerDone == null) {
        break missingId;
      }

      id = R.id.ivImageStickerSubCategoryDone;
      AppCompatImageView ivImageStickerSubCategoryDone = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStickerSubCategoryDone == null) {
        break missingId;
      }

      id = R.id.ivInputTextBack;
      AppCompatImageView ivInputTextBack = ViewBindings.findChildViewById(rootView, id);
      if (ivInputTextBack == null) {
        break missingId;
      }

      id = R.id.ivInputTextDone;
      AppCompatImageView ivInputTextDone = ViewBindings.findChildViewById(rootView, id);
      if (ivInputTextDone == null) {
        break missingId;
      }

      id = R.id.ivLayoutTabDone;
      AppCompatImageView ivLayoutTabDone = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutTabDone == null) {
        break missingId;
      }

      // ivRedo, ivReset and ivUndo share the BottomAppCompatImageView type. Only their IDs tell
      // them apart, so the ID on each line must match the variable it fills.
      id = R.id.ivRedo;
      BottomAppCompatImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.ivReset;
      BottomAppCompatImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.ivSelectBgColorDone;
      AppCompatImageView ivSelectBgColorDone = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBgColorDone == null) {
        break missingId;
      }

      id = R.id.ivSelectSwapClose;
      AppCompatImageView ivSelectSwapClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSwapClose == null) {
        break missingId;
      }

      id = R.id.ivStatusBar;
      AppCompatImageView ivStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBar == null) {
        break missingId;
      }

      id = R.id.ivTextStickerTabDone;
      AppCompatImageView ivTextStickerTabDone = ViewBindings.findChildViewById(rootView, id);
      if (ivTextStickerTabDone == null) {
        break missingId;
      }

      // This is the last image lookup. If the loop gets here, every earlier ID in the alphabetical
      // order has already been found.
      id = R.id.ivUndo;
      BottomAppCompatImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      // Looked up as a plain View because this field holds a binding. The view's concrete class is
      // checked inside LayoutProgressBinding.bind, not here.
      id = R.id.layProgress;
      // The null check below comes before the nested bind, so LayoutProgressBinding.bind is never
      // given null from this path.
      View layProgress = ViewBindings.findChildViewById(rootView, id);
      if (layProgress == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from that binding's own checks and is not routed
      // through missingId, so its message will name an ID inside the progress layout rather than
      // one listed here.
      LayoutProgressBinding binding_layProgress = LayoutProgressBinding.bind(layProgress);

      // The alphabetical sequence picks up again after the nested binding. A failure from here on
      // is reported only after layProgress and its binding have both been built.
      id = R.id.llAddPhotoOnPhoto;
      LinearLayout llAddPhotoOnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llAddPhotoOnPhoto == null) {
        break missingId;
      }

      id = R.id.llAddTextAlign;
      LinearLayout llAddTextAlign = ViewBindings.findChildViewById(rootView, id);
      if (llAddTextAlign == null) {
        break missingId;
      }

      id = R.id.llAddTextAlignCenter;
      LinearLayout llAddTextAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (llAddTextAlignCenter == null) {
        break missingId;
      }

      id = R.id.llAddTextAlignLeft;
      LinearLayout llAddTextAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (llAddTextAlignLeft == null) {
        break missingId;
      }

      id = R.id.llAddTextAlignRight;
      LinearLayout llAddTextAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (llAddTextAlignRight == null) {
        break missingId;
      }

      id = R.id.llAddTextBase;
      LinearLayout llAddTextBase = ViewBindings.findChildViewById(rootView, id);
      if (llAddTextBase == null) {
        break missingId;
      }

      id = R.id.llAddTextOpacity;
      LinearLayout llAddTextOpacity = ViewBindings.findChildViewById(rootView, id);
      if (llAddTextOpacity == null) {
        break missingId;
      }

      id = R.id.llAddTextShadow;
      LinearLayout llAddTextShadow = ViewBindings.findChildViewById(rootView, id);
      if (llAddTextShadow == null) {
        break missingId;
      }

      id = R.id.llAddTextSpacing;
      LinearLayout llAddTextSpacing = ViewBindings.findChildViewById(rootView, id);
      if (llAddTextSpacing == null) {
        break missingId;
      }

      id = R.id.llAddTextStroke;
      LinearLayout llAddTextStroke = ViewBindings.findChildViewById(rootView, id);
      if (llAddTextStroke == null) {
        break missingId;
      }

      // If the layout reuses an ID, findChildViewById returns only one of the matching views, and
      // only that one is bound. The binding cannot tell duplicates apart.
      id = R.id.llAddToGrid;
      LinearLayout llAddToGrid = ViewBindings.findChildViewById(rootView, id);
      if (llAddToGrid == null) {
        break missingId;
      }

      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.llBackgroundBlurSub;
      LinearLayout llBackgroundBlurSub = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundBlurSub == null) {
        break missingId;
      }

      id = R.id.llBackgroundMoreSub;
      LinearLayout llBackgroundMoreSub = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundMoreSub == null) {
        break missingId;
      }

      id = R.id.llBgBlur;
      LinearLayout llBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (llBgBlur == null) {
        break missingId;
      }

      id = R.id.llBgCustom;
      LinearLayout llBgCustom = ViewBindings.findChildViewById(rootView, id);
      if (llBgCustom == null) {
        break missingId;
      }

      id = R.id.llBgMore;
      LinearLayout llBgMore = ViewBindings.findChildViewById(rootView, id);
      if (llBgMore == null) {
        break missingId;
      }

      id = R.id.llBgPng;
      LinearLayout llBgPng = ViewBindings.findChildViewById(rootView, id);
      if (llBgPng == null) {
        break missingId;
      }

      id = R.id.llBgSelect;
      LinearLayout llBgSelect = ViewBindings.findChildViewById(rootView, id);
      if (llBgSelect == null) {
        break missingId;
      }

      id = R.id.llBlurSelectImage;
      LinearLayout llBlurSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (llBlurSelectImage == null) {
        break missingId;
      }

      id = R.id.llBorder;
      LinearLayout llBorder = ViewBindings.findChildViewById(rootView, id);
      if (llBorder == null) {
        break missingId;
      }

      id = R.id.llBottomCollageSelect;
      LinearLayout llBottomCollageSelect = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCollageSelect == null) {
        break missingId;
      }

      id = R.id.llCascadeSub;
      LinearLayout llCascadeSub = ViewBindings.findChildViewById(rootView, id);
      if (llCascadeSub == null) {
        break missingId;
      }

      id = R.id.llCollageCrop;
      LinearLayout llCollageCrop = ViewBindings.findChildViewById(rootView, id);
      if (llCollageCrop == null) {
        break missingId;
      }

      id = R.id.llCollageDelete;
      LinearLayout llCollageDelete = ViewBindings.findChildViewById(rootView, id);
      if (llCollageDelete == null) {
        break missingId;
      }

      id = R.id.llCollageFilter;
      LinearLayout llCollageFilter = ViewBindings.findChildViewById(rootView, id);
      if (llCollageFilter == null) {
        break missingId;
      }

      id = R.id.llCollageFlipHorizontal;
      LinearLayout llCollageFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llCollageFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.llCollageFlipVertical;
      LinearLayout llCollageFlipVertical = ViewBindings.findChildViewById(rootView, id);
      if (llCollageFlipVertical == null) {
        break missingId;
      }

      id = R.id.llCollageReplace;
      LinearLayout llCollageReplace = ViewBindings.findChildViewById(rootView, id);
      if (llCollageReplace == null) {
        break missingId;
      }

      id = R.id.llCollageRotate;
      LinearLayout llCollageRotate = ViewBindings.findChildViewById(rootView, id);
      if (llCollageRotate == null) {
        break missingId;
      }

      id = R.id.llCollageSelectFilter;
      LinearLayout llCollageSelectFilter = ViewBindings.findChildViewById(rootView, id);
      if (llCollageSelectFilter == null) {
        break missingId;
      }

      id = R.id.llCollageSwap;
      LinearLayout llCollageSwap = ViewBindings.findChildViewById(rootView, id);
      if (llCollageSwap == null) {
        break missingId;
      }

      id = R.id.llCorner;
      LinearLayout llCorner = ViewBindings.findChildViewById(rootView, id);
      if (llCorner == null) {
        break missingId;
      }

      id = R.id.llDrawBrushEraseSub;
      LinearLayout llDrawBrushEraseSub = ViewBindings.findChildViewById(rootView, id);
      if (llDrawBrushEraseSub == null) {
        break missingId;
      }

      id = R.id.llDrawHeader;
      LinearLayout llDrawHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDrawHeader == null) {
        break missingId;
      }

      id = R.id.llDrawSub;
      LinearLayout llDrawSub = ViewBindings.findChildViewById(rootView, id);
      if (llDrawSub == null) {
        break missingId;
      }

      id = R.id.llImageStickerSub;
      LinearLayout llImageStickerSub = ViewBindings.findChildViewById(rootView, id);
      if (llImageStickerSub == null) {
        break missingId;
      }

      id = R.id.llImageStickerSubCategory;
      LinearLayout llImageStickerSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (llImageStickerSubCategory == null) {
        break missingId;
      }

      id = R.id.llInputText;
      LinearLayout llInputText = ViewBindings.findChildViewById(rootView, id);
      if (llInputText == null) {
        break missingId;
      }

      id = R.id.llLayoutTab;
      LinearLayout llLayoutTab = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutTab == null) {
        break missingId;
      }

      id = R.id.llProgressCollage;
      LinearLayout llProgressCollage = ViewBindings.findChildViewById(rootView, id);
      if (llProgressCollage == null) {
        break missingId;
      }

      id = R.id.llSelectBgColorSub;
      LinearLayout llSelectBgColorSub = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBgColorSub == null) {
        break missingId;
      }

      id = R.id.llSelectSwap;
      LinearLayout llSelectSwap = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSwap == null) {
        break missingId;
      }

      id = R.id.llSpace;
      LinearLayout llSpace = ViewBindings.findChildViewById(rootView, id);
      if (llSpace == null) {
        break missingId;
      }

      id = R.id.llTextStickerBottom;
      LinearLayout llTextStickerBottom = ViewBindings.findChildViewById(rootView, id);
      if (llTextStickerBottom == null) {
        break missingId;
      }

      // A ProgressBar is required like any other view here. Its visibility in the inflated layout
      // has no effect on the lookup, because hidden views are still in the tree.
      id = R.id.pbCollageSelectFilter;
      ProgressBar pbCollageSelectFilter = ViewBindings.findChildViewById(rootView, id);
      if (pbCollageSelectFilter == null) {
        break missingId;
      }

      // The RecyclerView lookups follow. Each must be a RecyclerView or a subclass, and none is
      // given an adapter here.
      id = R.id.rcAddTextBaseColor;
      RecyclerView rcAddTextBaseColor = ViewBindings.findChildViewById(rootView, id);
      if (rcAddTextBaseColor == null) {
        break missingId;
      }

      id = R.id.rcAddTextColor;
      RecyclerView rcAddTextColor = ViewBindings.findChildViewById(rootView, id);
      if (rcAddTextColor == null) {
        break missingId;
      }

      id = R.id.rcAddTextFont;
      RecyclerView rcAddTextFont = ViewBindings.findChildViewById(rootView, id);
      if (rcAddTextFont == null) {
        break missingId;
      }

      id = R.id.rcAddTextPattern;
      RecyclerView rcAddTextPattern = ViewBindings.findChildViewById(rootView, id);
      if (rcAddTextPattern == null) {
        break missingId;
      }

      id = R.id.rcAddTextShadowColor;
      RecyclerView rcAddTextShadowColor = ViewBindings.findChildViewById(rootView, id);
      if (rcAddTextShadowColor == null) {
        break missingId;
      }

      id = R.id.rcAddTextStrokeColor;
      RecyclerView rcAddTextStrokeColor = ViewBindings.findChildViewById(rootView, id);
      if (rcAddTextStrokeColor == null) {
        break missingId;
      }

      id = R.id.rcBackgroundMore;
      RecyclerView rcBackgroundMore = ViewBindings.findChildViewById(rootView, id);
      if (rcBackgroundMore == null) {
        break missingId;
      }

      id = R.id.rcBackgroundMoreTab;
      RecyclerView rcBackgroundMoreTab = ViewBindings.findChildViewById(rootView, id);
      if (rcBackgroundMoreTab == null) {
        break missingId;
      }

      id = R.id.rcBlurImages;
      RecyclerView rcBlurImages = ViewBindings.findChildViewById(rootView, id);
      if (rcBlurImages == null) {
        break missingId;
      }

      id = R.id.rcBorderColor;
      RecyclerView rcBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (rcBorderColor == null) {
        break missingId;
      }

      // rcBottom is found the same way as the more specific lists. There is no order among these
      // lookups beyond the alphabetical one.
      id = R.id.rcBottom;
      RecyclerView rcBottom = ViewBindings.findChildViewById(rootView, id);
      if (rcBottom == null) {
        break missingId;
      }

      id = R.id.rcCollageSelectFilter;
      RecyclerView rcCollageSelectFilter = ViewBindings.findChildViewById(rootView, id);
      if (rcCollageSelectFilter == null) {
        break missingId;
      }

      id = R.id.rcDrawColor;
      RecyclerView rcDrawColor = ViewBindings.findChildViewById(rootView, id);
      if (rcDrawColor == null) {
        break missingId;
      }

      id = R.id.rcLayout;
      RecyclerView rcLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcLayout == null) {
        break missingId;
      }

      id = R.id.rcLayoutTab;
      RecyclerView rcLayoutTab = ViewBindings.findChildViewById(rootView, id);
      if (rcLayoutTab == null) {
        break missingId;
      }

      id = R.id.rcRatio;
      RecyclerView rcRatio = ViewBindings.findChildViewById(rootView, id);
      if (rcRatio == null) {
        break missingId;
      }

      id = R.id.rcSelectBgColor;
      RecyclerView rcSelectBgColor = ViewBindings.findChildViewById(rootView, id);
      if (rcSelectBgColor == null) {
        break missingId;
      }

      id = R.id.rcStickerCategoryBottom;
      RecyclerView rcStickerCategoryBottom = ViewBindings.findChildViewById(rootView, id);
      if (rcStickerCategoryBottom == null) {
        break missingId;
      }

      id = R.id.rcStickerSubCategoryBottom;
      RecyclerView rcStickerSubCategoryBottom = ViewBindings.findChildViewById(rootView, id);
      if (rcStickerSubCategoryBottom == null) {
        break missingId;
      }

      id = R.id.rcTextStickerTab;
      RecyclerView rcTextStickerTab = ViewBindings.findChildViewById(rootView, id);
      if (rcTextStickerTab == null) {
        break missingId;
      }

      // The RelativeLayout children come next. rlTop belongs alphabetically after rlCollageView
      // but is not searched for, as explained at the next lookup.
      id = R.id.rlBlurHeader;
      RelativeLayout rlBlurHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlBlurHeader == null) {
        break missingId;
      }

      id = R.id.rlBottomBase;
      RelativeLayout rlBottomBase = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBase == null) {
        break missingId;
      }

      id = R.id.rlBottomMain;
      RelativeLayout rlBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomMain == null) {
        break missingId;
      }

      // Last lookup before the root is taken. If this fails, rlTop is never assigned, which does
      // not matter because the method throws.
      id = R.id.rlCollageView;
      RelativeLayout rlCollageView = ViewBindings.findChildViewById(rootView, id);
      if (rlCollageView == null) {
        break missingId;
      }

      // rlTop is the root view of the layout itself
      RelativeLayout rlTop = (RelativeLayout) rootView;

      // rlTop is filled just above with a cast, not a search. findChildViewById skips the view it
      // is called on, so a search for the root would return null and always fail. The cast throws
      // a ClassCastException if the root is not a RelativeLayout, and that happens before any
      // object is built.
      id = R.id.sbAddTextBaseOpacity;
      AppCompatSeekBar sbAddTextBaseOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbAddTextBaseOpacity == null) {
        break missingId;
      }

      id = R.id.sbAddTextBaseRoundCorner;
      AppCompatSeekBar sbAddTextBaseRoundCorner = ViewBindings.findChildViewById(rootView, id);
      if (sbAddTextBaseRoundCorner == null) {
        break missingId;
      }

      id = R.id.sbAddTextBlur;
      AppCompatSeekBar sbAddTextBlur = ViewBindings.findChildViewById(rootView, id);
      if (sbAddTextBlur == null) {
        break missingId;
      }

      id = R.id.sbAddTextOffsetX;
      AppCompatSeekBar sbAddTextOffsetX = ViewBindings.findChildViewById(rootView, id);
      if (sbAddTextOffsetX == null) {
        break missingId;
      }

      id = R.id.sbAddTextOffsetY;
      AppCompatSeekBar sbAddTextOffsetY = ViewBindings.findChildViewById(rootView, id);
      if (sbAddTextOffsetY == null) {
        break missingId;
      }

      id = R.id.sbAddTextOpacity;
      AppCompatSeekBar sbAddTextOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbAddTextOpacity == null) {
        break missingId;
      }

      id = R.id.sbAddTextSpacingLetter;
      AppCompatSeekBar sbAddTextSpacingLetter = ViewBindings.findChildViewById(rootView, id);
      if (sbAddTextSpacingLetter == null) {
        break missingId;
      }

      id = R.id.sbAddTextSpacingLine;
      AppCompatSeekBar sbAddTextSpacingLine = ViewBindings.findChildViewById(rootView, id);
      if (sbAddTextSpacingLine == null) {
        break missingId;
      }

      id = R.id.sbAddTextStrokeSize;
      AppCompatSeekBar sbAddTextStrokeSize = ViewBindings.findChildViewById(rootView, id);
      if (sbAddTextStrokeSize == null) {
        break missingId;
      }

      // sbBgBlur, sbCascade and sbCascadeBlur are separate seek bars. Each has its own ID and
      // field, even where their names are similar.
      id = R.id.sbBgBlur;
      AppCompatSeekBar sbBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (sbBgBlur == null) {
        break missingId;
      }

      id = R.id.sbCascade;
      AppCompatSeekBar sbCascade = ViewBindings.findChildViewById(rootView, id);
      if (sbCascade == null) {
        break missingId;
      }

      id = R.id.sbCascadeBlur;
      AppCompatSeekBar sbCascadeBlur = ViewBindings.findChildViewById(rootView, id);
      if (sbCascadeBlur == null) {
        break missingId;
      }

      id = R.id.sbCorner;
      AppCompatSeekBar sbCorner = ViewBindings.findChildViewById(rootView, id);
      if (sbCorner == null) {
        break missingId;
      }

      id = R.id.sbDrawSize;
      AppCompatSeekBar sbDrawSize = ViewBindings.findChildViewById(rootView, id);
      if (sbDrawSize == null) {
        break missingId;
      }

      id = R.id.sbSize;
      AppCompatSeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.sbSpace;
      AppCompatSeekBar sbSpace = ViewBindings.findChildViewById(rootView, id);
      if (sbSpace == null) {
        break missingId;
      }

      // The two StickerView lookups are independent. A layout that keeps one and drops the other
      // still fails, naming whichever of the two is missing first.
      id = R.id.stickerView;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.stickerViewFreeStyle;
      StickerView stickerViewFreeStyle = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewFreeStyle == null) {
        break missingId;
      }

      // The BottomAppCompatTextView lookups must match the project's text widget class exactly, in
      // the same way as the BottomAppCompatImageView ones above.
      id = R.id.tvAddTextAlignCenter;
      BottomAppCompatTextView tvAddTextAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTextAlignCenter == null) {
        break missingId;
      }

      id = R.id.tvAddTextAlignLeft;
      BottomAppCompatTextView tvAddTextAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTextAlignLeft == null) {
        break missingId;
      }

      id = R.id.tvAddTextAlignRight;
      BottomAppCompatTextView tvAddTextAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTextAlignRight == null) {
        break missingId;
      }

      id = R.id.tvDrawBrush;
      AppCompatTextView tvDrawBrush = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawBrush == null) {
        break missingId;
      }

      id = R.id.tvDrawErase;
      AppCompatTextView tvDrawErase = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawErase == null) {
        break missingId;
      }

      id = R.id.tvImageStickerSubCategory;
      AppCompatTextView tvImageStickerSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvImageStickerSubCategory == null) {
        break missingId;
      }

      // The final lookup. Only when it succeeds does control fall through to the return, which
      // therefore runs with every required variable non-null.
      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast again for the first parameter. Since rlTop was cast from the same
      // reference, the instance stores one object under two fields.
      return new ActivityCollageEditorBinding((RelativeLayout) rootView, constraintLayoutCollage,
          constraintLayoutSticker, cvAdd, etInputText, flConstraintCollage, flFreeStyle,
          flGalleryFragmentContainer, flSticker, flStickerBase, ivAddTextAlignCenter,
          ivAddTextAlignLeft, ivAddTextAlignRight, ivBack, ivBackgroundBluDone, ivBackgroundTabMoreDone,
          ivCascadeDone, ivCollageSelectFilterDone, ivDrawSubDone, ivFreeStyleBg, ivFreeStyleRandom,
          ivImageStickerDone, ivImageStickerSubCategoryDone, ivInputTextBack, ivInputTextDone,
          ivLayoutTabDone, ivRedo, ivReset, ivSelectBgColorDone, ivSelectSwapClose, ivStatusBar,
          ivTextStickerTabDone, ivUndo, binding_layProgress, llAddPhotoOnPhoto, llAddTextAlign,
          llAddTextAlignCenter, llAddTextAlignLeft, llAddTextAlignRight, llAddTextBase,
          llAddTextOpacity, llAddTextShadow, llAddTextSpacing, llAddTextStroke, llAddToGrid,
          llBackground, llBackgroundBlurSub, llBackgroundMoreSub, llBgBlur, llBgCustom, llBgMore,
          llBgPng, llBgSelect, llBlurSelectImage, llBorder, llBottomCollageSelect, llCascadeSub,
          llCollageCrop, llCollageDelete, llCollageFilter, llCollageFlipHorizontal,
          llCollageFlipVertical, llCollageReplace, llCollageRotate, llCollageSelectFilter,
          llCollageSwap, llCorner, llDrawBrushEraseSub, llDrawHeader, llDrawSub, llImageStickerSub,
          llImageStickerSubCategory, llInputText, llLayoutTab, llProgressCollage, llSelectBgColorSub,
          llSelectSwap, llSpace, llTextStickerBottom, pbCollageSelectFilter, rcAddTextBaseColor,
          rcAddTextColor, rcAddTextFont, rcAddTextPattern, rcAddTextShadowColor, rcAddTextStrokeColor,
          rcBackgroundMore, rcBackgroundMoreTab, rcBlurImages, rcBorderColor, rcBottom,
          rcCollageSelectFilter, rcDrawColor, rcLayout, rcLayoutTab, rcRatio, rcSelectBgColor,
          rcStickerCategoryBottom, rcStickerSubCategoryBottom, rcTextStickerTab, rlBlurHeader,
          rlBottomBase, rlBottomMain, rlCollageView, rlTop, sbAddTextBaseOpacity,
          sbAddTextBaseRoundCorner, sbAddTextBlur, sbAddTextOffsetX, sbAddTextOffsetY,
          sbAddTextOpacity, sbAddTextSpacingLetter, sbAddTextSpacingLine, sbAddTextStrokeSize,
          sbBgBlur, sbCascade, sbCascadeBlur, sbCorner, sbDrawSize, sbSize, sbSpace, stickerView,
          stickerViewFreeStyle, tvAddTextAlignCenter, tvAddTextAlignLeft, tvAddTextAlignRight,
          tvDrawBrush, tvDrawErase, tvImageStickerSubCategory, tvSave);
    }
    // Reached only by a break, when id holds the first missing ID. getResourceName gives the full
    // "package:type/entry" form, so a missing ivBack produces a name ending in ":id/ivBack".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a missing required view. With ivBack absent, the message
    // reads "Missing required view with ID: " followed by that full resource name, so the exact
    // layout entry can be found from the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
