/*
 * Gives typed, non-null references to the views of the activity_edit_template layout, so callers
 * use fields instead of repeated id lookups. A caller either calls one of the two inflate methods,
 * which inflate that layout and pass its root to bind, or calls bind directly on a root it already
 * has. bind searches for each listed id in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. Otherwise it passes every found view, plus a nested
 * LayoutProgressBinding, to the private constructor, and the resulting object only stores those
 * references and returns the root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatImageView;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatTextView;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.StickerView;

/**
 * Instances come only from bind, because the constructor is private, so a caller never holds a
 * partly filled binding: either every field is set or bind throws. Nothing here changes after
 * construction, since all fields are final.
 */
public final class ActivityEditTemplateBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; callers reach it through getRoot. It is filled from bind's
   * own View argument, cast to LinearLayout, rather than from any lookup, so it is the root itself
   * and not a child of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * appBarLayout is the first id bind checks. Because bind stops at the first missing id, an error
   * naming a later field means every id before it in this list was found.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The view fields are public and final: callers can read and use the views directly but cannot
   * point a field at another view. They all belong to the one tree this binding was made from;
   * inflating again yields a separate binding with separate views.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The lookup result in bind is assigned straight to a variable of this type, so the layout must
   * put an AppCompatEditText, or a subclass of it, under R.id.etInputText; a view of another class
   * there fails the cast instead of counting as missing.
   */
  @NonNull
  public final AppCompatEditText etInputText;

  /**
   * Like the other FrameLayout fields, this one is only held here; this class adds no children or
   * fragments to it, so whatever goes into it is placed by the caller.
   */
  @NonNull
  public final FrameLayout flGalleryFragmentContainer;

  @NonNull
  public final FrameLayout frameImgContainer;

  /**
   * Looked up under an id of its own, separate from frameImgContainer's, so the layout needs both;
   * a layout with only one of the two makes bind throw.
   */
  @NonNull
  public final FrameLayout frameImgContainerSelected;

  @NonNull
  public final FrameLayout frmMain;

  /**
   * Plain AppCompatImageView, like ivBack and the other non-Bottom image fields; the
   * Bottom-prefixed types come from the app's widget package and are only stored here, with no
   * extra setup.
   */
  @NonNull
  public final AppCompatImageView imgTemplate;

  /**
   * The Center, Left and Right image views share their suffixes with ll and tv fields further
   * down. Each of these is its own lookup with its own id, so a layout that keeps the text but
   * drops an icon still fails in bind.
   */
  @NonNull
  public final BottomAppCompatImageView ivAddTextAlignCenter;

  @NonNull
  public final BottomAppCompatImageView ivAddTextAlignLeft;

  @NonNull
  public final BottomAppCompatImageView ivAddTextAlignRight;

  /**
   * Nothing in this class attaches click listeners or images to ivBack or to any other image
   * field, so their behavior comes entirely from the code holding the binding.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivImageFilterDone;

  @NonNull
  public final AppCompatImageView ivImageOptionDone;

  @NonNull
  public final BottomAppCompatImageView ivImageStickerBack;

  @NonNull
  public final BottomAppCompatImageView ivImageStickerFront;

  @NonNull
  public final AppCompatImageView ivImageStickerOptionDone;

  @NonNull
  public final AppCompatImageView ivImageStickerTabDone;

  @NonNull
  public final AppCompatImageView ivInputTextBack;

  @NonNull
  public final AppCompatImageView ivInputTextDone;

  @NonNull
  public final AppCompatImageView ivStatusBar;

  @NonNull
  public final AppCompatImageView ivTextStickerTabDone;

  /**
   * The four text style image views are checked in bind in the order Capital, Org, Small, Title,
   * which is also their order here and in the constructor.
   */
  @NonNull
  public final BottomAppCompatImageView ivTextStyleCapital;

  @NonNull
  public final BottomAppCompatImageView ivTextStyleOrg;

  @NonNull
  public final BottomAppCompatImageView ivTextStyleSmall;

  @NonNull
  public final BottomAppCompatImageView ivTextStyleTitle;

  /**
   * A nested binding, not a view: bind finds the view under R.id.layProgress, builds this with
   * LayoutProgressBinding.bind and keeps only the result. The included view itself is not stored
   * in any field here, so callers reach its contents through this object's own members.
   */
  @NonNull
  public final LayoutProgressBinding layProgress;

  @NonNull
  public final RelativeLayout leyContainer;

  /**
   * The lin- and ll-prefixed fields are all plain LinearLayout references; the prefix makes no
   * difference to this class. Each one is looked up under an id spelled the same as its field
   * name.
   */
  @NonNull
  public final LinearLayout linImageFilterOption;

  @NonNull
  public final LinearLayout linImageOption;

  @NonNull
  public final LinearLayout linMainBottom;

  @NonNull
  public final LinearLayout linSticker;

  @NonNull
  public final LinearLayout linStickerSubOption;

  @NonNull
  public final LinearLayout linTextStickerOption;

  /**
   * llAddTextAlign is a separate id from the three llAddTextAlign Center, Left and Right fields
   * after it, so the layout needs all four.
   */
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

  /**
   * From llAllImageFilter to llTemplates the LinearLayout fields are declared in alphabetical
   * order, matching bind and the constructor; keeping that shared order makes a missing or swapped
   * argument easier to spot in the long constructor call.
   */
  @NonNull
  public final LinearLayout llAllImageFilter;

  @NonNull
  public final LinearLayout llDeleteImage;

  @NonNull
  public final LinearLayout llFilterImage;

  @NonNull
  public final LinearLayout llImageStickerBack;

  @NonNull
  public final LinearLayout llImageStickerFrame;

  @NonNull
  public final LinearLayout llImageStickerFront;

  @NonNull
  public final LinearLayout llInputText;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llReplaceImage;

  @NonNull
  public final LinearLayout llRotateImage;

  @NonNull
  public final LinearLayout llSticker;

  @NonNull
  public final LinearLayout llTemplates;

  /**
   * The move Down, Left, Right and Up fields sit after llTextMove, and the shadow move fields with
   * the same suffixes come later; they are separate ids, so text move and shadow move views never
   * stand in for one another.
   */
  @NonNull
  public final LinearLayout llTextMove;

  @NonNull
  public final LinearLayout llTextMoveDown;

  @NonNull
  public final LinearLayout llTextMoveLeft;

  @NonNull
  public final LinearLayout llTextMoveRight;

  @NonNull
  public final LinearLayout llTextMoveUp;

  @NonNull
  public final LinearLayout llTextRotation;

  @NonNull
  public final LinearLayout llTextShadowMoveDown;

  @NonNull
  public final LinearLayout llTextShadowMoveLeft;

  @NonNull
  public final LinearLayout llTextShadowMoveRight;

  @NonNull
  public final LinearLayout llTextShadowMoveUp;

  /**
   * llTextShadowNone is required like every other id here; there is no optional view in this
   * binding, so a layout that leaves it out makes bind throw even if the shadow move views exist.
   */
  @NonNull
  public final LinearLayout llTextShadowNone;

  @NonNull
  public final LinearLayout llTextSize;

  @NonNull
  public final LinearLayout llTextSticker;

  @NonNull
  public final LinearLayout llTextStyle;

  @NonNull
  public final LinearLayout llTextStyleCapital;

  @NonNull
  public final LinearLayout llTextStyleOrg;

  @NonNull
  public final LinearLayout llTextStyleSmall;

  @NonNull
  public final LinearLayout llTextStyleTitle;

  @NonNull
  public final LinearLayout llTextZoomIn;

  @NonNull
  public final LinearLayout llTextZoomOut;

  /**
   * pbCollageSelectFilterNew and progressBar are two separate ProgressBar lookups, both required.
   * Neither is related by this class to layProgress, whose contents are bound elsewhere.
   */
  @NonNull
  public final ProgressBar pbCollageSelectFilterNew;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This class sets no adapter on this RecyclerView or on the other RecyclerView fields down to
   * recElements, so each shows no items until a caller attaches an adapter.
   */
  @NonNull
  public final RecyclerView rcAddImageColor;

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
  public final RecyclerView rcImageFilter;

  @NonNull
  public final RecyclerView rcTextStickerTab;

  /**
   * recElementCategory and recElements use a rec prefix where the lists above use rc; the ids
   * match the field names, so renaming one means changing both the layout id and the R.id
   * reference in bind.
   */
  @NonNull
  public final RecyclerView recElementCategory;

  @NonNull
  public final RecyclerView recElements;

  /**
   * relDummy and relTemplate are RelativeLayout lookups like leyContainer; this class reads
   * nothing from them and only stores the references.
   */
  @NonNull
  public final RelativeLayout relDummy;

  @NonNull
  public final RelativeLayout relTemplate;

  /**
   * The seek bar fields keep the range and progress the layout gives them; no listener or maximum
   * is set here, so callers that react to changes must register and read them themselves.
   */
  @NonNull
  public final AppCompatSeekBar sbAddTextBaseOpacity;

  @NonNull
  public final AppCompatSeekBar sbAddTextBaseRoundCorner;

  @NonNull
  public final AppCompatSeekBar sbAddTextBlur;

  @NonNull
  public final AppCompatSeekBar sbAddTextOpacity;

  @NonNull
  public final AppCompatSeekBar sbAddTextShadowOpacity;

  @NonNull
  public final AppCompatSeekBar sbAddTextSpacingLetter;

  @NonNull
  public final AppCompatSeekBar sbAddTextSpacingLine;

  @NonNull
  public final AppCompatSeekBar sbAddTextStrokeSize;

  @NonNull
  public final AppCompatSeekBar sbRotation;

  /**
   * The one field whose id differs from its name: bind looks it up under R.id.sticker_view, so a
   * search of the layout for stickerView will not find it. The view under that id must be a
   * StickerView from the app's widget package, or the cast in bind fails.
   */
  @NonNull
  public final StickerView stickerView;

  /**
   * The BottomAppCompatTextView fields for align and text style share suffixes with the
   * BottomAppCompatImageView fields above; each is still its own required id.
   */
  @NonNull
  public final BottomAppCompatTextView tvAddTextAlignCenter;

  @NonNull
  public final BottomAppCompatTextView tvAddTextAlignLeft;

  @NonNull
  public final BottomAppCompatTextView tvAddTextAlignRight;

  /**
   * tvSave is the only plain AppCompatTextView field; every other text view field is a
   * BottomAppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final BottomAppCompatTextView tvTextStyleCapital;

  @NonNull
  public final BottomAppCompatTextView tvTextStyleOrg;

  @NonNull
  public final BottomAppCompatTextView tvTextStyleSmall;

  @NonNull
  public final BottomAppCompatTextView tvTextStyleTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * Arguments are matched by position only, and many share a type, so swapping two LinearLayout
   * arguments in bind's call still compiles but puts views in the wrong fields. A new view needs a
   * field, a parameter, an assignment here, a lookup in bind and an argument at the matching
   * position in that call.
   */
  private ActivityEditTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatEditText etInputText, @NonNull FrameLayout flGalleryFragmentContainer,
      @NonNull FrameLayout frameImgContainer, @NonNull FrameLayout frameImgContainerSelected,
      @NonNull FrameLayout frmMain, @NonNull AppCompatImageView imgTemplate,
      @NonNull BottomAppCompatImageView ivAddTextAlignCenter,
      @NonNull BottomAppCompatImageView ivAddTextAlignLeft,
      @NonNull BottomAppCompatImageView ivAddTextAlignRight, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivImageFilterDone,
      @NonNull AppCompatImageView ivImageOptionDone,
      @NonNull BottomAppCompatImageView ivImageStickerBack,
      @NonNull BottomAppCompatImageView ivImageStickerFront,
      @NonNull AppCompatImageView ivImageStickerOptionDone,
      @NonNull AppCompatImageView ivImageStickerTabDone,
      @NonNull AppCompatImageView ivInputTextBack, @NonNull AppCompatImageView ivInputTextDone,
      @NonNull AppCompatImageView ivStatusBar, @NonNull AppCompatImageView ivTextStickerTabDone,
      @NonNull BottomAppCompatImageView ivTextStyleCapital,
      @NonNull BottomAppCompatImageView ivTextStyleOrg,
      @NonNull BottomAppCompatImageView ivTextStyleSmall,
      @NonNull BottomAppCompatImageView ivTextStyleTitle, @NonNull LayoutProgressBinding layProgress,
      @NonNull RelativeLayout leyContainer, @NonNull LinearLayout linImageFilterOption,
      @NonNull LinearLayout linImageOption, @NonNull LinearLayout linMainBottom,
      @NonNull LinearLayout linSticker, @NonNull LinearLayout linStickerSubOption,
      @NonNull LinearLayout linTextStickerOption, @NonNull LinearLayout llAddTextAlign,
      @NonNull LinearLayout llAddTextAlignCenter, @NonNull LinearLayout llAddTextAlignLeft,
      @NonNull LinearLayout llAddTextAlignRight, @NonNull LinearLayout llAddTextBase,
      @NonNull LinearLayout llAddTextOpacity, @NonNull LinearLayout llAddTextShadow,
      @NonNull LinearLayout llAddTextSpacing, @NonNull LinearLayout llAddTextStroke,
      @NonNull LinearLayout llAllImageFilter, @NonNull LinearLayout llDeleteImage,
      @NonNull LinearLayout llFilterImage, @NonNull LinearLayout llImageStickerBack,
      @NonNull LinearLayout llImageStickerFrame, @NonNull LinearLayout llImageStickerFront,
      @NonNull LinearLayout llInputText, @NonNull LinearLayout llPhoto,
      @NonNull LinearLayout llReplaceImage, @NonNull LinearLayout llRotateImage,
      @NonNull LinearLayout llSticker, @NonNull LinearLayout llTemplates,
      @NonNull LinearLayout llTextMove, @NonNull LinearLayout llTextMoveDown,
      @NonNull LinearLayout llTextMoveLeft, @NonNull LinearLayout llTextMoveRight,
      @NonNull LinearLayout llTextMoveUp, @NonNull LinearLayout llTextRotation,
      @NonNull LinearLayout llTextShadowMoveDown, @NonNull LinearLayout llTextShadowMoveLeft,
      @NonNull LinearLayout llTextShadowMoveRight, @NonNull LinearLayout llTextShadowMoveUp,
      @NonNull LinearLayout llTextShadowNone, @NonNull LinearLayout llTextSize,
      @NonNull LinearLayout llTextSticker, @NonNull LinearLayout llTextStyle,
      @NonNull LinearLayout llTextStyleCapital, @NonNull LinearLayout llTextStyleOrg,
      @NonNull LinearLayout llTextStyleSmall, @NonNull LinearLayout llTextStyleTitle,
      @NonNull LinearLayout llTextZoomIn, @NonNull LinearLayout llTextZoomOut,
      @NonNull ProgressBar pbCollageSelectFilterNew, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcAddImageColor, @NonNull RecyclerView rcAddTextBaseColor,
      @NonNull RecyclerView rcAddTextColor, @NonNull RecyclerView rcAddTextFont,
      @NonNull RecyclerView rcAddTextPattern, @NonNull RecyclerView rcAddTextShadowColor,
      @NonNull RecyclerView rcAddTextStrokeColor, @NonNull RecyclerView rcImageFilter,
      @NonNull RecyclerView rcTextStickerTab, @NonNull RecyclerView recElementCategory,
      @NonNull RecyclerView recElements, @NonNull RelativeLayout relDummy,
      @NonNull RelativeLayout relTemplate, @NonNull AppCompatSeekBar sbAddTextBaseOpacity,
      @NonNull AppCompatSeekBar sbAddTextBaseRoundCorner, @NonNull AppCompatSeekBar sbAddTextBlur,
      @NonNull AppCompatSeekBar sbAddTextOpacity, @NonNull AppCompatSeekBar sbAddTextShadowOpacity,
      @NonNull AppCompatSeekBar sbAddTextSpacingLetter,
      @NonNull AppCompatSeekBar sbAddTextSpacingLine,
      @NonNull AppCompatSeekBar sbAddTextStrokeSize, @NonNull AppCompatSeekBar sbRotation,
      @NonNull StickerView stickerView, @NonNull BottomAppCompatTextView tvAddTextAlignCenter,
      @NonNull BottomAppCompatTextView tvAddTextAlignLeft,
      @NonNull BottomAppCompatTextView tvAddTextAlignRight, @NonNull AppCompatTextView tvSave,
      @NonNull BottomAppCompatTextView tvTextStyleCapital,
      @NonNull BottomAppCompatTextView tvTextStyleOrg,
      @NonNull BottomAppCompatTextView tvTextStyleSmall,
      @NonNull BottomAppCompatTextView tvTextStyleTitle) {
    // Only stores references: no listener, text or visibility is set, so each view keeps the state
    // inflation gave it until a caller changes it.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.etInputText = etInputText;
    this.flGalleryFragmentContainer = flGalleryFragmentContainer;
    this.frameImgContainer = frameImgContainer;
    this.frameImgContainerSelected = frameImgContainerSelected;
    this.frmMain = frmMain;
    this.imgTemplate = imgTemplate;
    this.ivAddTextAlignCenter = ivAddTextAlignCenter;
    this.ivAddTextAlignLeft = ivAddTextAlignLeft;
    this.ivAddTextAlignRight = ivAddTextAlignRight;
    this.ivBack = ivBack;
    this.ivImageFilterDone = ivImageFilterDone;
    this.ivImageOptionDone = ivImageOptionDone;
    this.ivImageStickerBack = ivImageStickerBack;
    this.ivImageStickerFront = ivImageStickerFront;
    this.ivImageStickerOptionDone = ivImageStickerOptionDone;
    this.ivImageStickerTabDone = ivImageStickerTabDone;
    this.ivInputTextBack = ivInputTextBack;
    this.ivInputTextDone = ivInputTextDone;
    this.ivStatusBar = ivStatusBar;
    this.ivTextStickerTabDone = ivTextStickerTabDone;
    this.ivTextStyleCapital = ivTextStyleCapital;
    this.ivTextStyleOrg = ivTextStyleOrg;
    this.ivTextStyleSmall = ivTextStyleSmall;
    this.ivTextStyleTitle = ivTextStyleTitle;
    // Stores the nested binding object that bind passed in; the raw View found under
    // R.id.layProgress is not kept.
    this.layProgress = layProgress;
    this.leyContainer = leyContainer;
    this.linImageFilterOption = linImageFilterOption;
    this.linImageOption = linImageOption;
    this.linMainBottom = linMainBottom;
    this.linSticker = linSticker;
    this.linStickerSubOption = linStickerSubOption;
    this.linTextStickerOption = linTextStickerOption;
    this.llAddTextAlign = llAddTextAlign;
    this.llAddTextAlignCenter = llAddTextAlignCenter;
    this.llAddTextAlignLeft = llAddTextAlignLeft;
    this.llAddTextAlignRight = llAddTextAlignRight;
    this.llAddTextBase = llAddTextBase;
    this.llAddTextOpacity = llAddTextOpacity;
    this.llAddTextShadow = llAddTextShadow;
    this.llAddTextSpacing = llAddTextSpacing;
    this.llAddTextStroke = llAddTextStroke;
    this.llAllImageFilter = llAllImageFilter;
    this.llDeleteImage = llDeleteImage;
    this.llFilterImage = llFilterImage;
    this.llImageStickerBack = llImageStickerBack;
    this.llImageStickerFrame = llImageStickerFrame;
    this.llImageStickerFront = llImageStickerFront;
    this.llInputText = llInputText;
    this.llPhoto = llPhoto;
    this.llReplaceImage = llReplaceImage;
    this.llRotateImage = llRotateImage;
    this.llSticker = llSticker;
    this.llTemplates = llTemplates;
    this.llTextMove = llTextMove;
    this.llTextMoveDown = llTextMoveDown;
    this.llTextMoveLeft = llTextMoveLeft;
    this.llTextMoveRight = llTextMoveRight;
    this.llTextMoveUp = llTextMoveUp;
    this.llTextRotation = llTextRotation;
    this.llTextShadowMoveDown = llTextShadowMoveDown;
    this.llTextShadowMoveLeft = llTextShadowMoveLeft;
    this.llTextShadowMoveRight = llTextShadowMoveRight;
    this.llTextShadowMoveUp = llTextShadowMoveUp;
    this.llTextShadowNone = llTextShadowNone;
    this.llTextSize = llTextSize;
    this.llTextSticker = llTextSticker;
    this.llTextStyle = llTextStyle;
    this.llTextStyleCapital = llTextStyleCapital;
    this.llTextStyleOrg = llTextStyleOrg;
    this.llTextStyleSmall = llTextStyleSmall;
    this.llTextStyleTitle = llTextStyleTitle;
    this.llTextZoomIn = llTextZoomIn;
    this.llTextZoomOut = llTextZoomOut;
    this.pbCollageSelectFilterNew = pbCollageSelectFilterNew;
    this.progressBar = progressBar;
    this.rcAddImageColor = rcAddImageColor;
    this.rcAddTextBaseColor = rcAddTextBaseColor;
    this.rcAddTextColor = rcAddTextColor;
    this.rcAddTextFont = rcAddTextFont;
    this.rcAddTextPattern = rcAddTextPattern;
    this.rcAddTextShadowColor = rcAddTextShadowColor;
    this.rcAddTextStrokeColor = rcAddTextStrokeColor;
    this.rcImageFilter = rcImageFilter;
    this.rcTextStickerTab = rcTextStickerTab;
    this.recElementCategory = recElementCategory;
    this.recElements = recElements;
    this.relDummy = relDummy;
    this.relTemplate = relTemplate;
    this.sbAddTextBaseOpacity = sbAddTextBaseOpacity;
    this.sbAddTextBaseRoundCorner = sbAddTextBaseRoundCorner;
    this.sbAddTextBlur = sbAddTextBlur;
    this.sbAddTextOpacity = sbAddTextOpacity;
    this.sbAddTextShadowOpacity = sbAddTextShadowOpacity;
    this.sbAddTextSpacingLetter = sbAddTextSpacingLetter;
    this.sbAddTextSpacingLine = sbAddTextSpacingLine;
    this.sbAddTextStrokeSize = sbAddTextStrokeSize;
    this.sbRotation = sbRotation;
    this.stickerView = stickerView;
    this.tvAddTextAlignCenter = tvAddTextAlignCenter;
    this.tvAddTextAlignLeft = tvAddTextAlignLeft;
    this.tvAddTextAlignRight = tvAddTextAlignRight;
    this.tvSave = tvSave;
    this.tvTextStyleCapital = tvTextStyleCapital;
    this.tvTextStyleOrg = tvTextStyleOrg;
    this.tvTextStyleSmall = tvTextStyleSmall;
    this.tvTextStyleTitle = tvTextStyleTitle;
  }

  /**
   * Returns the same LinearLayout on every call, the instance bind cast from its argument; it is
   * the object to attach to a window or parent, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater has no container to
   * build the root's layout parameters from, so the root's layout_ attributes in the XML are not
   * applied, and the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityEditTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves two roles: during inflation it supplies the root's layout parameters, and when
   * attachToParent is true it receives the root through addView. If attachToParent is true, parent
   * must not be null, since addView is called on it directly and would throw NullPointerException.
   */
  @NonNull
  public static ActivityEditTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever the caller asked, because LayoutInflater with true returns parent
    // instead of the inflated root; bind would then search and cast parent, not the new tree.
    View root = inflater.inflate(R.layout.activity_edit_template, parent, false);
    // Adds the root at the end of parent's children, using the layout parameters built during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always runs on the inflated root. If it throws, a root already added to parent when
    // attachToParent was true stays attached, so a failed bind can leave the new tree in parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a LinearLayout holding all the listed ids, whether it
   * came from inflate or elsewhere. No view is optional: the first lookup that returns null ends
   * the method with a NullPointerException and no binding is built.
   */
  @NonNull
  public static ActivityEditTemplateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block carries the control flow: its only normal exit is the return at its end,
    // so falling out of it always means a break for a missing view. The String named missingId
    // after the block is a separate local; Java keeps labels and variables in different
    // namespaces.
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the right view:
      // at any break, id holds the id just searched. Java accepts reading id after the block
      // because every path out of it passes this first assignment.
      id = R.id.appBarLayout;
      // findChildViewById returns null when the id is not found; its result type is taken from the
      // variable it is assigned to, so no explicit cast appears.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // From here on each lookup repeats the same three steps: set id, search, break on null. A
      // new required view follows this pattern at the position that matches its field.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.etInputText;
      AppCompatEditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.flGalleryFragmentContainer;
      FrameLayout flGalleryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGalleryFragmentContainer == null) {
        break missingId;
      }

      id = R.id.frameImgContainer;
      FrameLayout frameImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameImgContainer == null) {
        break missingId;
      }

      id = R.id.frameImgContainerSelected;
      FrameLayout frameImgContainerSelected = ViewBindings.findChildViewById(rootView, id);
      if (frameImgContainerSelected == null) {
        break missingId;
      }

      id = R.id.frmMain;
      FrameLayout frmMain = ViewBindings.findChildViewById(rootView, id);
      if (frmMain == null) {
        break missingId;
      }

      id = R.id.imgTemplate;
      AppCompatImageView imgTemplate = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplate == null) {
        break missingId;
      }

      // The align image views are checked Center, Left, Right. With Left and Right both missing,
      // the break happens at Left and the message names ivAddTextAlignLeft; Right is never
      // searched.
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

      id = R.id.ivImageFilterDone;
      AppCompatImageView ivImageFilterDone = ViewBindings.findChildViewById(rootView, id);
      if (ivImageFilterDone == null) {
        break missingId;
      }

      id = R.id.ivImageOptionDone;
      AppCompatImageView ivImageOptionDone = ViewBindings.findChildViewById(rootView, id);
      if (ivImageOptionDone == null) {
        break missingId;
      }

      // ivImageStickerBack is checked before ivImageStickerFront, so with both absent only the
      // Back id appears in the error.
      id = R.id.ivImageStickerBack;
      BottomAppCompatImageView ivImageStickerBack = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStickerBack == null) {
        break missingId;
      }

      id = R.id.ivImageStickerFront;
      BottomAppCompatImageView ivImageStickerFront = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStickerFront == null) {
        break missingId;
      }

      id = R.id.ivImageStickerOptionDone;
      AppCompatImageView ivImageStickerOptionDone = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStickerOptionDone == null) {
        break missingId;
      }

      id = R.id.ivImageStickerTabDone;
      AppCompatImageView ivImageStickerTabDone = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStickerTabDone == null) {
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

      // Text style image ids are checked Capital, Org, Small, Title; if Org and Title were both
      // absent, the exception would name ivTextStyleOrg and never reach Title.
      id = R.id.ivTextStyleCapital;
      BottomAppCompatImageView ivTextStyleCapital = ViewBindings.findChildViewById(rootView, id);
      if (ivTextStyleCapital == null) {
        break missingId;
      }

      id = R.id.ivTextStyleOrg;
      BottomAppCompatImageView ivTextStyleOrg = ViewBindings.findChildViewById(rootView, id);
      if (ivTextStyleOrg == null) {
        break missingId;
      }

      id = R.id.ivTextStyleSmall;
      BottomAppCompatImageView ivTextStyleSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivTextStyleSmall == null) {
        break missingId;
      }

      id = R.id.ivTextStyleTitle;
      BottomAppCompatImageView ivTextStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTextStyleTitle == null) {
        break missingId;
      }

      id = R.id.layProgress;
      // Fetched as a plain View, because only the nested binding built from it is kept; the null
      // check covers the included view itself, not anything inside it.
      View layProgress = ViewBindings.findChildViewById(rootView, id);
      if (layProgress == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception LayoutProgressBinding.bind throws
      // surfaces before a later missing id in this method could be reported.
      LayoutProgressBinding bindingLayProgress = LayoutProgressBinding.bind(layProgress);

      id = R.id.leyContainer;
      RelativeLayout leyContainer = ViewBindings.findChildViewById(rootView, id);
      if (leyContainer == null) {
        break missingId;
      }

      id = R.id.linImageFilterOption;
      LinearLayout linImageFilterOption = ViewBindings.findChildViewById(rootView, id);
      if (linImageFilterOption == null) {
        break missingId;
      }

      id = R.id.linImageOption;
      LinearLayout linImageOption = ViewBindings.findChildViewById(rootView, id);
      if (linImageOption == null) {
        break missingId;
      }

      id = R.id.linMainBottom;
      LinearLayout linMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (linMainBottom == null) {
        break missingId;
      }

      id = R.id.linSticker;
      LinearLayout linSticker = ViewBindings.findChildViewById(rootView, id);
      if (linSticker == null) {
        break missingId;
      }

      id = R.id.linStickerSubOption;
      LinearLayout linStickerSubOption = ViewBindings.findChildViewById(rootView, id);
      if (linStickerSubOption == null) {
        break missingId;
      }

      id = R.id.linTextStickerOption;
      LinearLayout linTextStickerOption = ViewBindings.findChildViewById(rootView, id);
      if (linTextStickerOption == null) {
        break missingId;
      }

      // llAddTextAlign is searched before the Center, Left and Right ll fields; the four ids are
      // independent, so finding one says nothing about the rest.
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

      id = R.id.llAllImageFilter;
      LinearLayout llAllImageFilter = ViewBindings.findChildViewById(rootView, id);
      if (llAllImageFilter == null) {
        break missingId;
      }

      id = R.id.llDeleteImage;
      LinearLayout llDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteImage == null) {
        break missingId;
      }

      id = R.id.llFilterImage;
      LinearLayout llFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (llFilterImage == null) {
        break missingId;
      }

      id = R.id.llImageStickerBack;
      LinearLayout llImageStickerBack = ViewBindings.findChildViewById(rootView, id);
      if (llImageStickerBack == null) {
        break missingId;
      }

      id = R.id.llImageStickerFrame;
      LinearLayout llImageStickerFrame = ViewBindings.findChildViewById(rootView, id);
      if (llImageStickerFrame == null) {
        break missingId;
      }

      id = R.id.llImageStickerFront;
      LinearLayout llImageStickerFront = ViewBindings.findChildViewById(rootView, id);
      if (llImageStickerFront == null) {
        break missingId;
      }

      id = R.id.llInputText;
      LinearLayout llInputText = ViewBindings.findChildViewById(rootView, id);
      if (llInputText == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.llReplaceImage;
      LinearLayout llReplaceImage = ViewBindings.findChildViewById(rootView, id);
      if (llReplaceImage == null) {
        break missingId;
      }

      id = R.id.llRotateImage;
      LinearLayout llRotateImage = ViewBindings.findChildViewById(rootView, id);
      if (llRotateImage == null) {
        break missingId;
      }

      id = R.id.llSticker;
      LinearLayout llSticker = ViewBindings.findChildViewById(rootView, id);
      if (llSticker == null) {
        break missingId;
      }

      id = R.id.llTemplates;
      LinearLayout llTemplates = ViewBindings.findChildViewById(rootView, id);
      if (llTemplates == null) {
        break missingId;
      }

      // llTextMove comes before its Down, Left, Right, Up fields, which are checked in
      // alphabetical, not spatial, order; a layout missing both Up and Down is reported as missing
      // llTextMoveDown.
      id = R.id.llTextMove;
      LinearLayout llTextMove = ViewBindings.findChildViewById(rootView, id);
      if (llTextMove == null) {
        break missingId;
      }

      id = R.id.llTextMoveDown;
      LinearLayout llTextMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (llTextMoveDown == null) {
        break missingId;
      }

      id = R.id.llTextMoveLeft;
      LinearLayout llTextMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (llTextMoveLeft == null) {
        break missingId;
      }

      id = R.id.llTextMoveRight;
      LinearLayout llTextMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (llTextMoveRight == null) {
        break missingId;
      }

      id = R.id.llTextMoveUp;
      LinearLayout llTextMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (llTextMoveUp == null) {
        break missingId;
      }

      id = R.id.llTextRotation;
      LinearLayout llTextRotation = ViewBindings.findChildViewById(rootView, id);
      if (llTextRotation == null) {
        break missingId;
      }

      // The shadow move ids follow the same Down, Left, Right, Up order, then llTextShadowNone.
      id = R.id.llTextShadowMoveDown;
      LinearLayout llTextShadowMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (llTextShadowMoveDown == null) {
        break missingId;
      }

      id = R.id.llTextShadowMoveLeft;
      LinearLayout llTextShadowMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (llTextShadowMoveLeft == null) {
        break missingId;
      }

      id = R.id.llTextShadowMoveRight;
      LinearLayout llTextShadowMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (llTextShadowMoveRight == null) {
        break missingId;
      }

      id = R.id.llTextShadowMoveUp;
      LinearLayout llTextShadowMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (llTextShadowMoveUp == null) {
        break missingId;
      }

      id = R.id.llTextShadowNone;
      LinearLayout llTextShadowNone = ViewBindings.findChildViewById(rootView, id);
      if (llTextShadowNone == null) {
        break missingId;
      }

      id = R.id.llTextSize;
      LinearLayout llTextSize = ViewBindings.findChildViewById(rootView, id);
      if (llTextSize == null) {
        break missingId;
      }

      id = R.id.llTextSticker;
      LinearLayout llTextSticker = ViewBindings.findChildViewById(rootView, id);
      if (llTextSticker == null) {
        break missingId;
      }

      id = R.id.llTextStyle;
      LinearLayout llTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (llTextStyle == null) {
        break missingId;
      }

      id = R.id.llTextStyleCapital;
      LinearLayout llTextStyleCapital = ViewBindings.findChildViewById(rootView, id);
      if (llTextStyleCapital == null) {
        break missingId;
      }

      id = R.id.llTextStyleOrg;
      LinearLayout llTextStyleOrg = ViewBindings.findChildViewById(rootView, id);
      if (llTextStyleOrg == null) {
        break missingId;
      }

      id = R.id.llTextStyleSmall;
      LinearLayout llTextStyleSmall = ViewBindings.findChildViewById(rootView, id);
      if (llTextStyleSmall == null) {
        break missingId;
      }

      id = R.id.llTextStyleTitle;
      LinearLayout llTextStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTextStyleTitle == null) {
        break missingId;
      }

      id = R.id.llTextZoomIn;
      LinearLayout llTextZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (llTextZoomIn == null) {
        break missingId;
      }

      id = R.id.llTextZoomOut;
      LinearLayout llTextZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (llTextZoomOut == null) {
        break missingId;
      }

      // Both ProgressBar ids are required, pbCollageSelectFilterNew first.
      id = R.id.pbCollageSelectFilterNew;
      ProgressBar pbCollageSelectFilterNew = ViewBindings.findChildViewById(rootView, id);
      if (pbCollageSelectFilterNew == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The RecyclerView ids are checked next, rc-prefixed ones first and the two rec-prefixed
      // ones last.
      id = R.id.rcAddImageColor;
      RecyclerView rcAddImageColor = ViewBindings.findChildViewById(rootView, id);
      if (rcAddImageColor == null) {
        break missingId;
      }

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

      id = R.id.rcImageFilter;
      RecyclerView rcImageFilter = ViewBindings.findChildViewById(rootView, id);
      if (rcImageFilter == null) {
        break missingId;
      }

      id = R.id.rcTextStickerTab;
      RecyclerView rcTextStickerTab = ViewBindings.findChildViewById(rootView, id);
      if (rcTextStickerTab == null) {
        break missingId;
      }

      id = R.id.recElementCategory;
      RecyclerView recElementCategory = ViewBindings.findChildViewById(rootView, id);
      if (recElementCategory == null) {
        break missingId;
      }

      id = R.id.recElements;
      RecyclerView recElements = ViewBindings.findChildViewById(rootView, id);
      if (recElements == null) {
        break missingId;
      }

      // relDummy and relTemplate are required like the rest; the exception does not tell
      // containers apart from controls, only which id was missing.
      id = R.id.relDummy;
      RelativeLayout relDummy = ViewBindings.findChildViewById(rootView, id);
      if (relDummy == null) {
        break missingId;
      }

      id = R.id.relTemplate;
      RelativeLayout relTemplate = ViewBindings.findChildViewById(rootView, id);
      if (relTemplate == null) {
        break missingId;
      }

      // The seek bar ids come after the RelativeLayout ones; sbRotation is the last of them.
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

      id = R.id.sbAddTextOpacity;
      AppCompatSeekBar sbAddTextOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbAddTextOpacity == null) {
        break missingId;
      }

      id = R.id.sbAddTextShadowOpacity;
      AppCompatSeekBar sbAddTextShadowOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbAddTextShadowOpacity == null) {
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

      id = R.id.sbRotation;
      AppCompatSeekBar sbRotation = ViewBindings.findChildViewById(rootView, id);
      if (sbRotation == null) {
        break missingId;
      }

      // The only id spelled with an underscore. A missing sticker view produces a message ending
      // in id/sticker_view, not stickerView, which is worth knowing when matching an error to a
      // field.
      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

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

      // An error naming tvSave means every align text view before it was found and no text style
      // text view was searched.
      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Text style text views are checked Capital, Org, Small, Title, the same order as their
      // image views; since the image view group is searched earlier, a suffix missing from both
      // groups is reported under its image view name.
      id = R.id.tvTextStyleCapital;
      BottomAppCompatTextView tvTextStyleCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStyleCapital == null) {
        break missingId;
      }

      id = R.id.tvTextStyleOrg;
      BottomAppCompatTextView tvTextStyleOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStyleOrg == null) {
        break missingId;
      }

      id = R.id.tvTextStyleSmall;
      BottomAppCompatTextView tvTextStyleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStyleSmall == null) {
        break missingId;
      }

      // Last lookup; past this check every local is non-null, which the NonNull annotations on the
      // constructor parameters and fields depend on.
      id = R.id.tvTextStyleTitle;
      BottomAppCompatTextView tvTextStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStyleTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after every lookup passes, so a root of another
      // class ends in ClassCastException here rather than in the missing-view exception.
      // bindingLayProgress, not the View layProgress, goes in the layProgress parameter's
      // position.
      return new ActivityEditTemplateBinding((LinearLayout) rootView, appBarLayout, constraintLayout,
          etInputText, flGalleryFragmentContainer, frameImgContainer, frameImgContainerSelected,
          frmMain, imgTemplate, ivAddTextAlignCenter, ivAddTextAlignLeft, ivAddTextAlignRight,
          ivBack, ivImageFilterDone, ivImageOptionDone, ivImageStickerBack, ivImageStickerFront,
          ivImageStickerOptionDone, ivImageStickerTabDone, ivInputTextBack, ivInputTextDone,
          ivStatusBar, ivTextStickerTabDone, ivTextStyleCapital, ivTextStyleOrg, ivTextStyleSmall,
          ivTextStyleTitle, bindingLayProgress, leyContainer, linImageFilterOption, linImageOption,
          linMainBottom, linSticker, linStickerSubOption, linTextStickerOption, llAddTextAlign,
          llAddTextAlignCenter, llAddTextAlignLeft, llAddTextAlignRight, llAddTextBase,
          llAddTextOpacity, llAddTextShadow, llAddTextSpacing, llAddTextStroke, llAllImageFilter,
          llDeleteImage, llFilterImage, llImageStickerBack, llImageStickerFrame, llImageStickerFront,
          llInputText, llPhoto, llReplaceImage, llRotateImage, llSticker, llTemplates, llTextMove,
          llTextMoveDown, llTextMoveLeft, llTextMoveRight, llTextMoveUp, llTextRotation,
          llTextShadowMoveDown, llTextShadowMoveLeft, llTextShadowMoveRight, llTextShadowMoveUp,
          llTextShadowNone, llTextSize, llTextSticker, llTextStyle, llTextStyleCapital, llTextStyleOrg,
          llTextStyleSmall, llTextStyleTitle, llTextZoomIn, llTextZoomOut, pbCollageSelectFilterNew,
          progressBar, rcAddImageColor, rcAddTextBaseColor, rcAddTextColor, rcAddTextFont,
          rcAddTextPattern, rcAddTextShadowColor, rcAddTextStrokeColor, rcImageFilter,
          rcTextStickerTab, recElementCategory, recElements, relDummy, relTemplate,
          sbAddTextBaseOpacity, sbAddTextBaseRoundCorner, sbAddTextBlur, sbAddTextOpacity,
          sbAddTextShadowOpacity, sbAddTextSpacingLetter, sbAddTextSpacingLine, sbAddTextStrokeSize,
          sbRotation, stickerView, tvAddTextAlignCenter, tvAddTextAlignLeft, tvAddTextAlignRight,
          tvSave, tvTextStyleCapital, tvTextStyleOrg, tvTextStyleSmall, tvTextStyleTitle);
    }
    // Reached only through a break, so id holds the id of the missing view. getResourceName on the
    // root's Resources resolves that int to the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form. For example, a
    // missing tvSave gives "Missing required view with ID:
    // com.pelrebex.photo.collage.maker.pic.grid.editor:id/tvSave". The type is
    // NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
