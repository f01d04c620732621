package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.AddTextColorAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.AddTextShadowColorAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.BgTabAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.BgTabImagesAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.BlurBgImagesAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.CollageBottomAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.FilterAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.FontListAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.LayoutAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.LayoutTabAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.OnItemSelect
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.PatternAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.RatioAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.StickerAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.StickerCategoryAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.collagelib.CollageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityCollageEditorBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.PopupCustomAlertBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.PopupCustomColorBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.AppDatabase
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GalleryFragment
import com.pelrebex.photo.collage.maker.pic.grid.editor.models.BgTabModel
import com.pelrebex.photo.collage.maker.pic.grid.editor.models.CollageBottomModel
import com.pelrebex.photo.collage.maker.pic.grid.editor.models.RatioModel
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.BgData
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.CollageFeaturedLayoutResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.FreeStyleResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutSubData
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PatternResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.StickerData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.BetterActivityResult
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.FontCache
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.ImageFileUtility
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.DrawView
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.FreeStyleBgAppCompatImageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.DrawableSticker
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.Sticker
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.StickerView
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.TextSticker
import com.zomato.photofilters.FilterPack
import com.zomato.photofilters.utils.ThumbnailItem
import com.zomato.photofilters.utils.ThumbnailsManager
import top.defaults.colorpicker.ColorObserver
import java.io.File
import java.net.URL
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

/** The collage editor: the photos picked in the gallery, in a layout of as many cells. */
class CollageEditorActivity : AppCompatActivity() {
    lateinit var binding: ActivityCollageEditorBinding
    lateinit var mActivity: Activity
    lateinit var betterActivityResult: BetterActivityResult<Intent, ActivityResult>
    lateinit var collageView: CollageView
    lateinit var layoutAdapter: LayoutAdapter

    /** The photos as decoded, in pick order: photo i is shown in cell i. */
    var bitmapList = ArrayList<Bitmap>()

    /** The layouts for as many cells as there are photos (initLayoutList). */
    var arrayListLayout = ArrayList<LayoutData>()

    /** Extra is_scrap_book: free style instead of a grid. */
    var isFreeStyle = false

    /** Extra is_shape. */
    private var isShape = false

    /** Extra id: the featured layout to open with, -1 for none. */
    private var layoutId = -1

    /** What the custom colour dialog colours (PopupSelectColorClickListener). */
    enum class SelectColorOption { BG_COLOR, TEXT_COLOR, ADD_TEXT_SHADOW, ADD_TEXT_STROKE, ADD_TEXT_BASE, DRAW_COLOR, FREE_STYLE_BORDER }

    /** The colour picked in the custom colour dialog. */
    var selectedColor = 0

    // The colour lists of the panels (colorAdapter), and the other lists and views that the
    // colour dialog's Select updates.
    lateinit var selectBgColorAdapter: AddTextColorAdapter
    lateinit var freeStyleBorderColorAdapter: AddTextColorAdapter
    lateinit var addTextColorAdapter: AddTextColorAdapter
    lateinit var addTextShadowColorAdapter: AddTextShadowColorAdapter
    lateinit var addTextStrokeColorAdapter: AddTextColorAdapter
    lateinit var addTextBaseColorAdapter: AddTextColorAdapter
    lateinit var drawColorAdapter: AddTextColorAdapter
    lateinit var addTextPatternAdapter: PatternAdapter
    lateinit var blurBgImagesAdapter: BlurBgImagesAdapter
    lateinit var drawView: DrawView

    /** The selected text sticker, which the text panels style. */
    var textSticker: TextSticker? = null

    /** The text sticker the text input edits; null when it makes a new one. */
    private var editingText: TextSticker? = null

    /** Brush or eraser, drawn with while the draw panel is open. */
    private var drawMode = DrawView.EraseMode.BRUSH

    /** Free style: each photo's cell (fractions of the canvas), from the cached free-style layout for as many photos. */
    private var freeStyleCells: List<LayoutSubData> = emptyList()

    /** Free style: the photos wait for the canvas to take its bounds. */
    private var freeStylePending = false

    /** The server background in use (-1 none), and the last one before a colour replaced it. */
    var bgTabSubSelectedPosition = -1
    var bgTabSubSelectedPositionTemp = -1

    lateinit var ratioAdapter: RatioAdapter
    private lateinit var layoutTabAdapter: LayoutTabAdapter

    /** The server backgrounds ("bgResponse"): a tab a category, its images in bgTabImagesAdapter. */
    private val bgTabs = ArrayList<BgTabModel>()
    private lateinit var bgTabAdapter: BgTabAdapter
    var bgTabImagesAdapter: BgTabImagesAdapter? = null

    /** Counts background downloads: one that finishes after a later one started (or a stop) is not shown. */
    private var bgDownloadGeneration = 0

    /** The blur of the background photo (sbBgBlur), 0 for a server background. */
    var blurRadius = 20

    // Save after a rewarded ad (SaveClickListener).
    var isAdVideo = false
    var isFromAdVideo = false

    /** The transparent background: its checkerboard (in constraintLayoutCollage) shows, Save writes a PNG. */
    private val isPng: Boolean get() = binding.constraintLayoutCollage.visibility == View.VISIBLE

    /** The filter list open in llCollageSelectFilter, and its thumbnails (the first is the original). */
    lateinit var filterAdapter: FilterAdapter
    var arrayListFilter: ArrayList<ThumbnailItem>? = null

    /** The cell whose photo swaps with the next cell tapped (llSelectSwap), -1 when not swapping. */
    private var swapIndex = -1

    /**
     * The panels over the main menu, one open at a time (showPanel). A grid's layout strip
     * (llLayoutTab) is open when no other is.
     */
    private val panels: List<View> by lazy {
        val parent = binding.llLayoutTab.parent as ViewGroup
        (0 until parent.childCount).map { parent.getChildAt(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        betterActivityResult = BetterActivityResult.registerActivityForResult(this)
        Utility.changeStatusBarColor(this, Color.WHITE, Color.BLACK)
        Utility.changeLanguage(this)
        binding = ActivityCollageEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val photoIds = intent.getLongArrayExtra("photo_id_list") ?: LongArray(0)
        val orientations = intent.getIntArrayExtra("photo_orientation_list")
        isFreeStyle = intent.getBooleanExtra("is_scrap_book", false)
        isShape = intent.getBooleanExtra("is_shape", false)
        layoutId = intent.getIntExtra("id", -1)

        // The collage fills the canvas as a square, under the sticker layer in the same bounds
        // (constraintLayoutSticker); constraintLayoutCollage behind them holds the transparent
        // background's checkerboard.
        collageView = CollageView(this)
        collageView.id = View.generateViewId()
        collageView.progressView = binding.llProgressCollage
        binding.constraintLayoutSticker.addView(collageView, 0, canvasParams())

        initDraw()
        initFreeStyle()
        initSticker()
        initText()
        initCascade()
        binding.rcLayout.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        setMenu()
        initLayoutTab()
        initBackground()
        closePanel()
        initCellTools()
        initAdd()
        for (done in listOf(binding.ivLayoutTabDone, binding.ivCollageSelectFilterDone, binding.ivSelectBgColorDone,
                binding.ivBackgroundBluDone, binding.ivBackgroundTabMoreDone, binding.ivCascadeDone, binding.ivImageStickerDone,
                binding.ivImageStickerSubCategoryDone, binding.ivTextStickerTabDone, binding.ivDrawSubDone)) {
            done.setOnClickListener { closePanel() }
        }

        binding.ivBack.setOnClickListener {
            if (Utility.stopClick()) onBackPressedDispatcher.onBackPressed()
        }
        binding.tvSave.setOnClickListener {
            if (Utility.stopClick()) {
                if (isPremiumBgInUse()) premiumSaveAlert() else save(false)
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val gallery = Utility.getGalleryFragment(this@CollageEditorActivity)
                if (binding.llInputText.visibility == View.VISIBLE) {
                    closeTextInput()
                } else if (gallery != null && gallery.isVisible) {
                    gallery.onBackPressed()
                } else if (!closePanel()) {
                    Utility.customAlert(mActivity, getString(R.string.text_discard), getString(R.string.msgDiscard),
                        ExitAlertListener(this@CollageEditorActivity))
                }
            }
        })

        // The photos are decoded and the layouts read off the main thread, behind
        // llProgressCollage (showLayout hides it).
        binding.llProgressCollage.visibility = View.VISIBLE
        val executorService = Executors.newSingleThreadExecutor()
        executorService.execute {
            val bitmaps = ArrayList<Bitmap>()
            for (i in photoIds.indices) {
                Utility.getBitmapFromId(mActivity, photoIds[i], orientations?.getOrNull(i) ?: 0)?.let { bitmaps.add(it) }
            }
            bitmapList = bitmaps
            initLayoutList(bitmaps.size)
            Handler(Looper.getMainLooper()).post {
                if (!isDestroyed) showCollage(bitmaps.size < photoIds.size)
            }
            executorService.shutdown()
        }
    }

    /**
     * The main menu: an entry per panel, those that apply to a grid or to free style. Each opens
     * its panel over the menu. Layout is the grid's alone, Cascade free style's alone (it
     * arranges the free-style photos).
     */
    private fun setMenu() {
        val entries = ArrayList<CollageBottomModel>()
        val opens = ArrayList<() -> Unit>()
        fun entry(text: Int, icon: Int, open: () -> Unit) {
            entries.add(CollageBottomModel(getString(text), icon))
            opens.add(open)
        }
        if (!isFreeStyle) entry(R.string.text_layout, R.drawable.ic_grid) { showLayoutTab(1) }
        entry(R.string.text_ratio, R.drawable.ic_ratio_1x1) { showLayoutTab(0) }
        entry(R.string.text_border, R.drawable.ic_collage_border) { showLayoutTab(2) }
        entry(R.string.text_background, R.drawable.ic_background) { showPanel(binding.llBackground) }
        entry(R.string.text_filter, R.drawable.ic_filter) {
            showFilter(false, if (isFreeStyle) bitmapList[0] else collageView.createBitmap(), null)
        }
        entry(R.string.text_sticker, R.drawable.ic_sticker) { showPanel(binding.llImageStickerSub) }
        entry(R.string.text_text, R.drawable.ic_text) { openTextInput(null) }
        entry(R.string.text_draw, R.drawable.ic_draw) { showPanel(binding.llDrawSub) }
        if (isFreeStyle) entry(R.string.text_cascade, R.drawable.ic_cascade) {
            showPanel(binding.llCascadeSub)
            cascade(false)
        }
        entry(R.string.text_add, R.drawable.ic_add) { showPanel(binding.cvAdd) }
        binding.rcBottom.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val bottomAdapter = CollageBottomAdapter(this, entries, resources.getDimensionPixelSize(R.dimen.bottom_menu_width), false)
        bottomAdapter.setOnItemSelect(object : OnItemSelect {
            override fun itemSelect(position: Int) {
                opens[position]()
            }
        })
        binding.rcBottom.adapter = bottomAdapter
    }

    /** Opens panel over the main menu (null: none), closing the one that was open. */
    fun showPanel(panel: View?) {
        panels.forEach { it.visibility = if (it == panel) View.VISIBLE else View.GONE }
        setDrawing(panel == binding.llDrawSub)
    }

    /** Closes the open panel, back to the layout strip in a grid; false when none was open. */
    fun closePanel(): Boolean {
        val home: View? = if (isFreeStyle) null else binding.llLayoutTab
        val wasOpen = panels.any { it != home && it.visibility == View.VISIBLE } || binding.rcLayoutTab.visibility == View.VISIBLE
        showPanel(home)
        if (home != null) showLayoutTab(-1)
        return wasOpen
    }

    fun isShowBottomSheetView(panel: View): Boolean = panel.visibility == View.VISIBLE

    /**
     * A colour list on recyclerView: "Custom Color" first, which opens the custom colour dialog
     * for option, then R.array.colors; a tap on a listed colour selects it and hands it to
     * onColor with its position.
     */
    fun colorAdapter(recyclerView: RecyclerView, option: SelectColorOption, onColor: (color: Int, position: Int) -> Unit): AddTextColorAdapter {
        val colors = arrayListOf("Custom Color")
        colors.addAll(resources.getStringArray(R.array.colors))
        val adapter = AddTextColorAdapter(mActivity, colors)
        adapter.onItemSelect = object : OnItemSelect {
            override fun itemSelect(position: Int) {
                if (position == 0) {
                    popupSelectColor(position, option, adapter.customColor)
                } else {
                    adapter.selectedPosition = position
                    onColor(Color.parseColor(colors[position]), position)
                }
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        return adapter
    }

    /**
     * The custom colour dialog (the colour wheel with its brightness slider), starting at
     * current; Select gives selectedColor to option's target through PopupSelectColorClickListener,
     * with pos the list's custom entry.
     */
    fun popupSelectColor(pos: Int, option: SelectColorOption, current: Int) {
        selectedColor = current
        val popupBinding = PopupCustomColorBinding.inflate(layoutInflater)
        val dialog = Utility.customDialog(mActivity, popupBinding.root)
        popupBinding.brightnessSliderView.bind(popupBinding.colorWheelView)
        val colorObserver = ColorObserver { color: Int, fromUser: Boolean, _: Boolean ->
            if (fromUser) selectedColor = color
        }
        popupBinding.colorWheelView.subscribe(colorObserver)
        popupBinding.brightnessSliderView.subscribe(colorObserver)
        popupBinding.colorWheelView.setColor(current, false)
        val listener = PopupSelectColorClickListener(popupBinding.ivClose, dialog, popupBinding.tvSelect, option, this, pos)
        popupBinding.ivClose.setOnClickListener(listener)
        popupBinding.tvSelect.setOnClickListener(listener)
        Utility.setDimAmount(dialog)
        dialog.show()
    }

    /**
     * The gallery over the editor: single, one tap picks a photo; else min to max of them and OK.
     * The pick closes it and goes to onPicked (media-store ids and orientations); Back or cancel
     * closes it.
     */
    fun openGallery(single: Boolean, min: Int, max: Int, onPicked: (LongArray, IntArray?) -> Unit) {
        val fragment = GalleryFragment()
        fragment.setCollageSingleMode(single)
        fragment.setIsScrapbook(isFreeStyle)
        fragment.setIsShape(isShape)
        fragment.setLimitMin(min)
        fragment.setLimitMax(max)
        fragment.setGalleryListener(object : GalleryFragment.GalleryListener {
            override fun onGalleryCancel() {
                supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }

            override fun onGalleryOkImageArray(imageIdList: LongArray, orientationList: IntArray?, isScrapBook: Boolean, isShape: Boolean) {
                supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                onPicked(imageIdList, orientationList)
            }
        })
        supportFragmentManager.beginTransaction().replace(R.id.flGalleryFragmentContainer, fragment, "myFragmentTag")
            .commitAllowingStateLoss()
    }

    /**
     * Rebuilds arrayListLayout for count photos from the cached layouts ("collageLayoutResponse"),
     * with the featured layout of the extra id first when it is not among them. Runs on a worker
     * thread: it touches no view, and the list is replaced, not changed, so the adapter and the
     * collage keep the old one until setAdapter.
     */
    fun initLayoutList(count: Int) {
        val list = ArrayList<LayoutData>()
        val gson = Gson()
        val layoutResponse = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "collageLayoutResponse", "").orEmpty()
        if (layoutResponse.isNotEmpty()) {
            val response: LayoutResponse? = gson.fromJson(layoutResponse, LayoutResponseType().type)
            response?.data?.firstOrNull { it.noOfLayouts == count }?.layouts?.let { list.addAll(it) }
        }
        if (layoutId != -1 && list.none { it.id == layoutId }) {
            val featuredResponse = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "collageFeaturedLayoutResponse", "").orEmpty()
            if (featuredResponse.isNotEmpty()) {
                val featured: CollageFeaturedLayoutResponse? = gson.fromJson(featuredResponse, CollageFeaturedLayoutResponseType().type)
                featured?.data?.firstOrNull { it.id == layoutId && it.subData?.size == count }?.let { list.add(0, it) }
            }
        }
        arrayListLayout = list
    }

    /** The layout strip over arrayListLayout, which the collage view picks from too. */
    fun setAdapter() {
        collageView.layouts = arrayListLayout
        layoutAdapter = LayoutAdapter(mActivity, arrayListLayout)
        layoutAdapter.onItemSelect = object : OnItemSelect {
            override fun itemSelect(position: Int) {
                layoutItemTap(position)
            }
        }
        binding.rcLayout.adapter = layoutAdapter
        setBlurAdapter()
    }

    /**
     * The photos in the layout of the extra id, else in the first free one. The featured layout
     * was unlocked on the screen it was chosen on, so it opens without the premium dialog.
     */
    private fun showCollage(someNotLoaded: Boolean) {
        if (someNotLoaded) {
            Toast.makeText(mActivity, getString(R.string.collage_lib_loading_error_message), Toast.LENGTH_SHORT).show()
        }
        collageView.setBitmaps(bitmapList)
        setAdapter()
        setVisibilityForSingleImage()
        if (isFreeStyle) {
            showFreeStyle()
            return
        }
        if (arrayListLayout.isEmpty()) {
            collageView.hideProgress()
            return
        }
        var position = arrayListLayout.indexOfFirst { it.id == layoutId }
        if (position < 0) {
            position = arrayListLayout.indexOfFirst { it.isPremium == 0 }.coerceAtLeast(0)
            layoutItemTap(position)
        } else {
            if (arrayListLayout[position].isPremium == 1) arrayListLayout[position].isPremium = 4
            collageView.showLayout(position)
            setLayoutItemPos(position)
        }
        binding.rcLayout.scrollToPosition(position)
    }

    /**
     * Shows layout position when it is free (isPremium 0, or 4 once unlocked by an ad) or the
     * user is premium; a locked one asks first (PremiumDialogClickListener: an ad, or premium).
     */
    fun layoutItemTap(position: Int) {
        val layoutData = arrayListLayout[position]
        if (layoutData.isPremium == 0 || layoutData.isPremium == 4 || Utility.isPremium(mActivity)) {
            collageView.showLayout(position)
            setLayoutItemPos(position)
            return
        }
        val alertBinding = PopupCustomAlertBinding.inflate(layoutInflater)
        val dialog = Utility.customDialog(mActivity, alertBinding.root)
        if (layoutData.isPremium == 1) {
            alertBinding.tvTitle.text = getString(R.string.text_unlock)
            alertBinding.tvMsg.text = getString(R.string.text_video_template_desc)
            alertBinding.tvYes.text = getString(R.string.text_watch)
        } else {
            alertBinding.tvTitle.text = getString(R.string.text_premium)
            alertBinding.tvMsg.text = getString(R.string.msg_premium_template)
            alertBinding.tvYes.text = getString(R.string.text_subscribe)
        }
        alertBinding.tvNo.text = getString(R.string.text_cancel)
        val premiumDialogClickListener = PremiumDialogClickListener(alertBinding.tvYes, layoutData, this, position, dialog)
        alertBinding.tvNo.setOnClickListener(premiumDialogClickListener)
        alertBinding.tvYes.setOnClickListener(premiumDialogClickListener)
        Utility.setDimAmount(dialog)
        dialog.show()
    }

    /**
     * The selected cell's tools: a tap on a cell selects it and shows llBottomCollageSelect, a tap
     * between the cells hides it. In swap mode (llSelectSwap) the next cell tapped swaps photos
     * with the selected one.
     */
    private fun initCellTools() {
        collageView.onCellSelectListener = CollageView.OnCellSelectListener { index ->
            if (swapIndex >= 0 && index >= 0 && index != swapIndex) {
                collageView.swap(swapIndex, index)
                endSwap()
            } else if (index >= 0) {
                showPanel(binding.llBottomCollageSelect)
            } else {
                endSwap()
                closePanel()
            }
        }
        cellTool(binding.llCollageReplace) { index ->
            openGallery(true, 1, 1) { ids, orientations ->
                decodePicked(ids, orientations, {}) { bitmaps -> bitmaps.firstOrNull()?.let { setCellPhoto(index, it) } }
            }
        }
        cellTool(binding.llCollageSwap) { index ->
            swapIndex = index
            binding.llSelectSwap.visibility = View.VISIBLE
        }
        binding.ivSelectSwapClose.setOnClickListener { endSwap() }
        cellTool(binding.llCollageCrop) { index ->
            Utility.bitmapCrop = bitmapList[index]
            betterActivityResult.launch(Intent(mActivity, CropImageActivity::class.java)) { result ->
                if (result.resultCode == RESULT_OK) Utility.bitmapCrop?.let { setCellPhoto(index, it) }
            }
        }
        cellTool(binding.llCollageRotate) { collageView.rotateSelected(90f) }
        cellTool(binding.llCollageFlipHorizontal) { collageView.flipSelected(true) }
        cellTool(binding.llCollageFlipVertical) { collageView.flipSelected(false) }
        // Filter and delete act on the selected photo sticker in free style.
        binding.llCollageFilter.setOnClickListener {
            if (!Utility.stopClick()) return@setOnClickListener
            val sticker = binding.stickerViewFreeStyle.currentSticker as? DrawableSticker
            if (isFreeStyle && sticker != null) {
                showFilter(true, sticker.bitmapCopy!!, sticker)
            } else if (!isFreeStyle && collageView.selectedShapeIndex in bitmapList.indices) {
                showFilter(true, bitmapList[collageView.selectedShapeIndex], null)
            }
        }
        binding.llCollageDelete.setOnClickListener {
            if (!Utility.stopClick()) return@setOnClickListener
            if (if (isFreeStyle) binding.stickerViewFreeStyle.currentSticker != null else collageView.selectedShapeIndex in bitmapList.indices) {
                closePanel()
                Utility.customAlert(mActivity, getString(R.string.text_delete), getString(R.string.msgDeleteCollageImage), CollageSelectedAlertListener(this))
            }
        }
    }

    /** view's tap runs action with the selected cell, when one is. */
    private fun cellTool(view: View, action: (index: Int) -> Unit) {
        view.setOnClickListener {
            val index = collageView.selectedShapeIndex
            if (Utility.stopClick() && index in bitmapList.indices) action(index)
        }
    }

    private fun endSwap() {
        swapIndex = -1
        binding.llSelectSwap.visibility = View.GONE
    }

    /** Photo index becomes bitmap (replaced or cropped), unfiltered. */
    private fun setCellPhoto(index: Int, bitmap: Bitmap) {
        bitmapList[index] = bitmap
        collageView.setBitmapAt(index, bitmap)
    }

    /** With one photo there is none to swap with and none to delete: those tools hide. */
    fun setVisibilityForSingleImage() {
        val visibility = if (bitmapList.size > 1) View.VISIBLE else View.GONE
        if (!isFreeStyle) binding.llCollageSwap.visibility = visibility
        binding.llCollageDelete.visibility = visibility
    }

    /**
     * The filter list in llCollageSelectFilter: for source alone (tag "0": the selected cell, or
     * sticker in free style) or for every photo. The thumbnails of the filter pack are made from
     * source off the main thread, behind pbCollageSelectFilter; the first is the original.
     */
    private fun showFilter(selectedOnly: Boolean, source: Bitmap, sticker: DrawableSticker?) {
        binding.llCollageSelectFilter.tag = if (selectedOnly) "0" else "1"
        binding.rcCollageSelectFilter.adapter = null
        binding.pbCollageSelectFilter.visibility = View.VISIBLE
        showPanel(binding.llCollageSelectFilter)
        val thumb = Utility.createBitmapDependMaxWH(source, 200, 200)
        val executorService = Executors.newSingleThreadExecutor()
        executorService.execute {
            for (filter in FilterPack.getFilterPack(mActivity)) {
                ThumbnailsManager.addThumb(ThumbnailItem().also { it.image = thumb; it.filter = filter })
            }
            val thumbs = ArrayList(ThumbnailsManager.processThumbs(mActivity))
            Handler(Looper.getMainLooper()).post {
                if (isDestroyed) return@post
                arrayListFilter = thumbs
                filterAdapter = FilterAdapter(mActivity, thumbs)
                filterAdapter.setBitmapBg(thumb)
                filterAdapter.setOnItemSelect(FilterItemSelectListener(this, source, sticker))
                binding.rcCollageSelectFilter.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
                binding.rcCollageSelectFilter.adapter = filterAdapter
                binding.pbCollageSelectFilter.visibility = View.GONE
            }
            executorService.shutdown()
        }
    }

    /**
     * The Add panel (cvAdd): gallery photos as new cells of the grid, in the first free layout for
     * the new count; or one as a sticker over the collage.
     */
    private fun initAdd() {
        binding.llAddToGrid.setOnClickListener {
            if (!Utility.stopClick()) return@setOnClickListener
            val response: LayoutResponse? = Gson().fromJson(
                SharedPreferenceHelper.getSharedPreferenceString(mActivity, "collageLayoutResponse", "").orEmpty(), LayoutResponseType().type)
            val max = response?.data?.maxOfOrNull { it.noOfLayouts } ?: 0
            closePanel()
            openGallery(false, 1, max - bitmapList.size) { ids, orientations ->
                decodePicked(ids, orientations, { initLayoutList(bitmapList.size + it.size) }) { bitmaps ->
                    bitmapList.addAll(bitmaps)
                    collageView.setBitmaps(bitmapList)
                    setAdapter()
                    setVisibilityForSingleImage()
                    if (arrayListLayout.isNotEmpty()) {
                        val position = arrayListLayout.indexOfFirst { it.isPremium == 0 }.coerceAtLeast(0)
                        layoutItemTap(position)
                        binding.rcLayout.scrollToPosition(position)
                    }
                }
            }
        }
        binding.llAddPhotoOnPhoto.setOnClickListener {
            if (!Utility.stopClick()) return@setOnClickListener
            closePanel()
            openGallery(true, 1, 1) { ids, orientations ->
                decodePicked(ids, orientations, {}) { bitmaps ->
                    bitmaps.firstOrNull()?.let { binding.stickerView.addSticker(DrawableSticker(BitmapDrawable(resources, it))) }
                }
            }
        }
    }

    /**
     * The picked photos decoded off the main thread behind layProgress; onWorker runs there too
     * with them, then onDecoded on the main thread.
     */
    private fun decodePicked(ids: LongArray, orientations: IntArray?, onWorker: (List<Bitmap>) -> Unit, onDecoded: (List<Bitmap>) -> Unit) {
        binding.layProgress.llProgress.visibility = View.VISIBLE
        val executorService = Executors.newSingleThreadExecutor()
        executorService.execute {
            val bitmaps = ids.indices.mapNotNull { Utility.getBitmapFromId(mActivity, ids[it], orientations?.getOrNull(it) ?: 0) }
            onWorker(bitmaps)
            Handler(Looper.getMainLooper()).post {
                binding.layProgress.llProgress.visibility = View.GONE
                if (!isDestroyed) onDecoded(bitmaps)
            }
            executorService.shutdown()
        }
    }

    fun setLayoutItemPos(position: Int) {
        layoutAdapter.selectedPosition = position
    }

    /** After a possible purchase: the locks of the layout strip follow the premium state. */
    fun premiumNotify() {
        layoutAdapter.notifyDataSetChanged()
        bgTabImagesAdapter?.notifyDataSetChanged()
    }

    /**
     * Draws the collage (or the free-style canvas) with its drawing and stickers, writes it as a
     * JPEG (a PNG with the transparent background) into the save folder and opens the preview with
     * it (isFromAd: no interstitial there). Home in the preview returns RESULT_OK, which closes the
     * editor too.
     */
    fun save(isFromAd: Boolean) {
        try {
            val bitmap = canvasBitmap()
            binding.stickerView.deselectAll()
            val canvas = Canvas(bitmap)
            canvas.scale(bitmap.width / binding.stickerView.width.toFloat(), bitmap.height / binding.stickerView.height.toFloat())
            binding.stickerView.draw(canvas)
            Utility.saveAndPreview(this, betterActivityResult, bitmap, isPng, isFromAd)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(mActivity, getString(R.string.msgSomethingWentWrongTryAgain), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The picture under the sticker layer: the free-style canvas (background, photos, drawing), or
     * the collage with the drawing over it; the drawing's cursor and the free-style button left out.
     */
    private fun canvasBitmap(): Bitmap {
        drawView.setIsSave(true)
        val bitmap: Bitmap
        if (isFreeStyle) {
            binding.stickerViewFreeStyle.deselectAll()
            binding.ivFreeStyleRandom.visibility = View.INVISIBLE
            bitmap = Bitmap.createBitmap(binding.flFreeStyle.width, binding.flFreeStyle.height, Bitmap.Config.ARGB_8888)
            binding.flFreeStyle.draw(Canvas(bitmap))
            binding.ivFreeStyleRandom.visibility = View.VISIBLE
        } else {
            bitmap = collageView.createBitmap()
            val canvas = Canvas(bitmap)
            canvas.scale(bitmap.width / drawView.width.toFloat(), bitmap.height / drawView.height.toFloat())
            drawView.draw(canvas)
        }
        drawView.setIsSave(false)
        return bitmap
    }

    /**
     * Clip-art: the categories of the cached "stickerResponse"; a category opens its stickers, and
     * a sticker, once downloaded, goes on the sticker layer (StickerSelectListener).
     */
    private fun initSticker() {
        val json = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "stickerResponse", "").orEmpty()
        val categories = (if (json.isEmpty()) null else Gson().fromJson<StickerData>(json, StickerDataTypeToken().type))?.category.orEmpty()
        val categoryAdapter = StickerCategoryAdapter(this, categories)
        categoryAdapter.onItemSelect = object : OnItemSelect {
            override fun itemSelect(position: Int) {
                binding.tvImageStickerSubCategory.text = categories[position].categoryName
                val stickerAdapter = StickerAdapter(mActivity, categories[position].stickersList.orEmpty())
                stickerAdapter.onStickerSelect = StickerSelectListener(this@CollageEditorActivity)
                binding.rcStickerSubCategoryBottom.adapter = stickerAdapter
                showPanel(binding.llImageStickerSubCategory)
            }
        }
        binding.rcStickerCategoryBottom.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcStickerCategoryBottom.adapter = categoryAdapter
        binding.rcStickerSubCategoryBottom.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /** The text panel's tabs: font, colour and pattern, shadow, stroke, base, spacing, alignment, opacity. */
    private val textTabs: List<List<View>> by lazy {
        listOf(listOf(binding.rcAddTextFont), listOf(binding.rcAddTextColor, binding.rcAddTextPattern),
            listOf(binding.llAddTextShadow), listOf(binding.llAddTextStroke), listOf(binding.llAddTextBase),
            listOf(binding.llAddTextSpacing), listOf(binding.llAddTextAlign), listOf(binding.llAddTextOpacity))
    }

    private fun showTextTab(tab: Int) {
        textTabs.forEachIndexed { i, views -> views.forEach { it.visibility = if (i == tab) View.VISIBLE else View.GONE } }
    }

    /** change on the selected text sticker, shown at once; nothing when none is selected. */
    private fun styleText(change: (TextSticker) -> Unit) {
        textSticker?.let {
            change(it)
            binding.stickerView.invalidate()
        }
    }

    /**
     * Text: the input overlay makes a text sticker (or edits one, on a double tap); selecting one
     * opens the text panel, whose tabs' lists and sliders style it.
     */
    private fun initText() {
        binding.ivInputTextDone.setOnClickListener { textInputDone() }
        binding.ivInputTextBack.setOnClickListener { closeTextInput() }
        binding.stickerView.onStickerOperationListener = object : StickerView.OnStickerOperationListener {
            override fun onStickerSelected(sticker: Sticker) {
                if (sticker is TextSticker) selectText(sticker)
            }

            override fun onStickerDoubleTapped(sticker: Sticker) {
                if (sticker is TextSticker) openTextInput(sticker)
            }

            override fun onStickerDeleted(sticker: Sticker) {
                if (sticker !== textSticker) return
                textSticker = null
                if (binding.llTextStickerBottom.visibility == View.VISIBLE) closePanel()
            }
        }
        val tabs = arrayListOf(CollageBottomModel(getString(R.string.text_font), R.drawable.ic_text),
            CollageBottomModel(getString(R.string.text_color), R.drawable.ic_color),
            CollageBottomModel(getString(R.string.text_shadow), R.drawable.ic_offset_y),
            CollageBottomModel(getString(R.string.text_stroke), R.drawable.ic_stroke),
            CollageBottomModel(getString(R.string.text_text_base), R.drawable.ic_square),
            CollageBottomModel(getString(R.string.text_spacing), R.drawable.ic_letter_space),
            CollageBottomModel(getString(R.string.text_align), R.drawable.ic_align_center),
            CollageBottomModel(getString(R.string.text_opacity), R.drawable.ic_opacity))
        val tabAdapter = CollageBottomAdapter(this, tabs, resources.getDimensionPixelSize(R.dimen.bottom_menu_width), false)
        tabAdapter.setOnItemSelect(object : OnItemSelect {
            override fun itemSelect(position: Int) = showTextTab(position)
        })
        binding.rcTextStickerTab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcTextStickerTab.adapter = tabAdapter

        // Fonts: those the app lists in its database (its bundled fonts).
        val fonts = ArrayList(AppDatabase.getLocalDatabase(mActivity)!!.dAOFontData().getAll())
        val fontAdapter = FontListAdapter(mActivity, fonts)
        fontAdapter.setOnItemSelect(object : OnItemSelect {
            override fun itemSelect(position: Int) {
                fontAdapter.setSelectedPosition(position)
                styleText { it.typeface = FontCache.get(mActivity, "${fonts[position].fontPath}/${fonts[position].fileName}", fonts[position].isLocal) }
            }
        })
        binding.rcAddTextFont.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcAddTextFont.adapter = fontAdapter

        addTextColorAdapter = colorAdapter(binding.rcAddTextColor, SelectColorOption.TEXT_COLOR) { color, pos ->
            styleText { it.setColor(color, pos) }
            addTextPatternAdapter.selectedPosition = -1
        }
        initTextPattern()

        val colors = arrayListOf("Custom Color")
        colors.addAll(resources.getStringArray(R.array.colors))
        addTextShadowColorAdapter = AddTextShadowColorAdapter(mActivity, colors, Utility.dpToPx(40))
        addTextShadowColorAdapter.onItemSelect = object : OnItemSelect {
            override fun itemSelect(position: Int) {
                if (position == 0) {
                    popupSelectColor(position, SelectColorOption.ADD_TEXT_SHADOW, addTextShadowColorAdapter.customColor)
                } else {
                    addTextShadowColorAdapter.selectedPosition = position
                    styleText { textShadow(it, Color.parseColor(colors[position]), position) }
                }
            }
        }
        binding.rcAddTextShadowColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcAddTextShadowColor.adapter = addTextShadowColorAdapter
        for (seekBar in listOf(binding.sbAddTextBlur, binding.sbAddTextOffsetX, binding.sbAddTextOffsetY)) {
            onSeek(seekBar) { styleText { textShadow(it, it.shadowColor, it.shadowColorPos) } }
        }

        addTextStrokeColorAdapter = colorAdapter(binding.rcAddTextStrokeColor, SelectColorOption.ADD_TEXT_STROKE) { color, pos ->
            styleText { it.setStroke(color, binding.sbAddTextStrokeSize.progress, pos) }
        }
        onSeek(binding.sbAddTextStrokeSize) { size -> styleText { it.setStroke(it.strokeColor, size, it.strokeColorPos) } }

        addTextBaseColorAdapter = colorAdapter(binding.rcAddTextBaseColor, SelectColorOption.ADD_TEXT_BASE) { color, pos ->
            styleText { it.setTextBase(color, pos, binding.sbAddTextBaseRoundCorner.progress, binding.sbAddTextBaseOpacity.progress) }
        }
        for (seekBar in listOf(binding.sbAddTextBaseRoundCorner, binding.sbAddTextBaseOpacity)) {
            onSeek(seekBar) {
                styleText { it.setTextBase(it.textBaseColor, it.textBaseColorPos, binding.sbAddTextBaseRoundCorner.progress, binding.sbAddTextBaseOpacity.progress) }
            }
        }

        // Letter spacing in hundredths of an em, line spacing in pixels.
        onSeek(binding.sbAddTextSpacingLetter) { progress -> styleText { it.letterSpacing = progress / 100f } }
        onSeek(binding.sbAddTextSpacingLine) { progress -> styleText { it.lineSpacing = progress.toFloat() } }
        onSeek(binding.sbAddTextOpacity) { progress -> styleText { it.setAlpha(progress) } }
        for ((align, view) in listOf(Layout.Alignment.ALIGN_NORMAL to binding.llAddTextAlignLeft,
                Layout.Alignment.ALIGN_CENTER to binding.llAddTextAlignCenter, Layout.Alignment.ALIGN_OPPOSITE to binding.llAddTextAlignRight)) {
            view.setOnClickListener {
                styleText { it.textAlign = align }
                showTextAlign(align)
            }
        }
    }

    /** The shadow in color (slot pos) with the blur and the offsets of the shadow's sliders (offsets centred on 0). */
    private fun textShadow(sticker: TextSticker, color: Int, pos: Int) {
        val centre = binding.sbAddTextOffsetX.max / 2f
        sticker.setTextShadow(binding.sbAddTextBlur.progress.toFloat(), binding.sbAddTextOffsetX.progress - centre,
            binding.sbAddTextOffsetY.progress - centre, color, pos)
    }

    /** Text patterns of the cached "patternResponse": a tap downloads the pattern (progress on its row) and fills the text with it. */
    private fun initTextPattern() {
        val json = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "patternResponse", "").orEmpty()
        val patterns = (if (json.isEmpty()) null else Gson().fromJson<PatternResponse>(json, PatternResponseTypeToken().type))?.data.orEmpty()
        addTextPatternAdapter = PatternAdapter(mActivity, patterns)
        addTextPatternAdapter.onItemSelect = object : OnItemSelect {
            override fun itemSelect(position: Int) {
                val pattern = patterns[position]
                if (pattern.isProgressVisible) return
                pattern.isProgressVisible = true
                addTextPatternAdapter.notifyItemChanged(position)
                val file = ImageFileUtility.getPatternFileName(mActivity, pattern.imagePath.orEmpty())
                Executors.newSingleThreadExecutor().execute {
                    val bitmap = if (Utility.downloadFile(pattern.imagePath.orEmpty(), file)) BitmapFactory.decodeFile(file.path) else null
                    runOnUiThread {
                        pattern.isProgressVisible = false
                        addTextPatternAdapter.notifyItemChanged(position)
                        if (bitmap != null && textSticker != null) {
                            styleText { it.setPattern(bitmap, position) }
                            addTextPatternAdapter.selectedPosition = position
                            addTextColorAdapter.selectedPosition = -1
                        }
                    }
                }
            }
        }
        binding.rcAddTextPattern.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcAddTextPattern.adapter = addTextPatternAdapter
    }

    private fun showTextAlign(align: Layout.Alignment) {
        binding.ivAddTextAlignLeft.setSelection(align == Layout.Alignment.ALIGN_NORMAL)
        binding.tvAddTextAlignLeft.setSelection(align == Layout.Alignment.ALIGN_NORMAL)
        binding.ivAddTextAlignCenter.setSelection(align == Layout.Alignment.ALIGN_CENTER)
        binding.tvAddTextAlignCenter.setSelection(align == Layout.Alignment.ALIGN_CENTER)
        binding.ivAddTextAlignRight.setSelection(align == Layout.Alignment.ALIGN_OPPOSITE)
        binding.tvAddTextAlignRight.setSelection(align == Layout.Alignment.ALIGN_OPPOSITE)
    }

    /** sticker becomes the one the text panel styles (opened at colour), its lists showing its choices. */
    private fun selectText(sticker: TextSticker) {
        textSticker = sticker
        addTextColorAdapter.selectedPosition = sticker.colorPos
        addTextPatternAdapter.selectedPosition = sticker.patternPos
        addTextShadowColorAdapter.selectedPosition = sticker.shadowColorPos
        addTextStrokeColorAdapter.selectedPosition = sticker.strokeColorPos
        addTextBaseColorAdapter.selectedPosition = sticker.textBaseColorPos
        showTextAlign(sticker.textAlign)
        if (binding.llTextStickerBottom.visibility != View.VISIBLE) {
            showPanel(binding.llTextStickerBottom)
            showTextTab(1)
        }
    }

    /** The text input over the editor, with sticker's text to edit, or empty for a new text sticker. */
    private fun openTextInput(sticker: TextSticker?) {
        editingText = sticker
        binding.etInputText.setText(sticker?.text.orEmpty())
        binding.etInputText.setSelection(binding.etInputText.length())
        binding.llInputText.visibility = View.VISIBLE
        Utility.showKeyboard(mActivity, binding.etInputText)
    }

    private fun closeTextInput() {
        Utility.hideKeyboardFrom(mActivity, binding.etInputText)
        binding.llInputText.visibility = View.GONE
    }

    /**
     * The typed text into the sticker being edited, or into a new one in Constant's default text
     * and shadow colours, added to the sticker layer; blank text changes nothing.
     */
    private fun textInputDone() {
        val text = binding.etInputText.text.toString()
        closeTextInput()
        if (text.isBlank()) return
        val sticker = editingText ?: TextSticker(mActivity).also {
            it.textColor = Color.parseColor(Constant.defaultTextStickerColor)
            it.setTextShadow(0f, 0f, 0f, Color.parseColor(Constant.defaultTextStickerShadowColor), -1)
        }
        sticker.text = text
        if (editingText == null) binding.stickerView.addSticker(sticker)
        binding.stickerView.invalidate()
        selectText(sticker)
    }

    /**
     * The drawing layer over the canvas, under the sticker layer: in free style on the free-style
     * canvas (whose size changes it follows), else over the collage in the sticker layer's bounds.
     */
    private fun initDraw() {
        drawView = DrawView(this)
        if (isFreeStyle) {
            binding.flFreeStyle.addView(drawView, binding.flFreeStyle.indexOfChild(binding.ivFreeStyleRandom),
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        } else {
            binding.constraintLayoutSticker.addView(drawView, binding.constraintLayoutSticker.indexOfChild(binding.stickerView),
                ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = R.id.stickerView
                    bottomToBottom = R.id.stickerView
                    startToStart = R.id.stickerView
                    endToEnd = R.id.stickerView
                })
        }
        drawView.setIvUndoRedo(binding.ivUndo, binding.ivReset, binding.ivRedo)
        drawColorAdapter = colorAdapter(binding.rcDrawColor, SelectColorOption.DRAW_COLOR) { color, _ -> drawView.drawColor = color }
        drawView.setEraseSize(binding.sbDrawSize)
        onSeek(binding.sbDrawSize) { drawView.setEraseSize(binding.sbDrawSize) }
        binding.tvDrawBrush.setOnClickListener { setDrawMode(DrawView.EraseMode.BRUSH) }
        binding.tvDrawErase.setOnClickListener { setDrawMode(DrawView.EraseMode.ERASE) }
        binding.ivUndo.setOnClickListener { drawView.undo() }
        binding.ivRedo.setOnClickListener { drawView.redo() }
        binding.ivReset.setOnClickListener { drawView.reset() }
        setDrawMode(drawMode)
    }

    private fun setDrawMode(mode: DrawView.EraseMode) {
        drawMode = mode
        binding.tvDrawBrush.setTextColor(Utility.getColorFromAttrs(this, if (mode == DrawView.EraseMode.BRUSH) R.attr.bottomSelect else R.attr.bottomNormal))
        binding.tvDrawErase.setTextColor(Utility.getColorFromAttrs(this, if (mode == DrawView.EraseMode.ERASE) R.attr.bottomSelect else R.attr.bottomNormal))
        if (binding.llDrawSub.visibility == View.VISIBLE) drawView.mode = mode
    }

    /** A finger draws while the draw panel is open; the stickers stay still under it meanwhile. */
    private fun setDrawing(drawing: Boolean) {
        drawView.mode = if (drawing) drawMode else DrawView.EraseMode.NONE
        binding.stickerView.isLocked = drawing
        binding.stickerViewFreeStyle.isLocked = drawing
    }

    /**
     * Free style: no grid. The photos are stickers on the free-style canvas (flFreeStyle, over a
     * white background), which takes the sticker layer's bounds and, when those change (a ratio),
     * keeps each photo's relative place (StickerSizeChangeListener, through the drawing layer's
     * size change). The sticker layer (clip-art and text) stays over it.
     */
    private fun initFreeStyle() {
        if (!isFreeStyle) return
        binding.flConstraintCollage.visibility = View.GONE
        collageView.visibility = View.GONE
        binding.flFreeStyle.visibility = View.VISIBLE
        binding.flStickerBase.bringToFront()
        binding.ivFreeStyleBg.setBackgroundColor(Color.WHITE)
        binding.stickerView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> fitFreeStyle(view.width, view.height) }
        // After the layout pass, so that the drawing layer has had its size change first.
        binding.stickerViewFreeStyle.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> view.post { placePendingFreeStyle() } }
        binding.ivFreeStyleRandom.setOnClickListener { placeFreeStyle(Random.Default) }
        // A photo selected: the tools that act on a free-style photo, filter and delete.
        for (tool in listOf(binding.llCollageReplace, binding.llCollageSwap, binding.llCollageCrop, binding.llCollageRotate,
                binding.llCollageFlipHorizontal, binding.llCollageFlipVertical, binding.llAddToGrid)) {
            tool.visibility = View.GONE
        }
        binding.stickerViewFreeStyle.onStickerOperationListener = object : StickerView.OnStickerOperationListener {
            override fun onStickerSelected(sticker: Sticker) = showPanel(binding.llBottomCollageSelect)

            override fun onStickerDeselected() {
                if (binding.llBottomCollageSelect.visibility == View.VISIBLE) closePanel()
            }
        }
    }

    private fun fitFreeStyle(width: Int, height: Int) {
        val canvas = binding.flFreeStyle
        if (width == 0 || (width == canvas.width && height == canvas.height)) return
        if (canvas.width > 0 && canvas.height > 0) {
            drawView.setOnDrawViewSizeChange(StickerSizeChangeListener(this, ArrayList(binding.stickerViewFreeStyle.stickers), canvas.width, canvas.height))
        }
        canvas.layoutParams = RelativeLayout.LayoutParams(width, height).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
    }

    /** The photos as stickers on the free-style canvas, in the cells of the cached free-style layout for as many. */
    private fun showFreeStyle() {
        binding.llProgressCollage.visibility = View.GONE
        val json = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "freeStyleLayoutResponse", "").orEmpty()
        val response = if (json.isEmpty()) null else Gson().fromJson<FreeStyleResponse>(json, FreeStyleResponseType().type)
        freeStyleCells = response?.data?.firstOrNull { it.noOfLayouts == bitmapList.size }?.layouts?.firstOrNull()?.subData.orEmpty()
        freeStylePending = true
        placePendingFreeStyle()
    }

    /** Adds and places the decoded photos once the free-style canvas has the sticker layer's bounds. */
    private fun placePendingFreeStyle() {
        val canvas = binding.stickerViewFreeStyle
        if (!freeStylePending || canvas.width == 0 || canvas.width != binding.stickerView.width || canvas.height != binding.stickerView.height) return
        freeStylePending = false
        for ((i, bitmap) in bitmapList.withIndex()) {
            val sticker = DrawableSticker(BitmapDrawable(resources, bitmap))
            sticker.isFreeStyle = true
            sticker.bitmapIndex = i
            canvas.addSticker(sticker)
        }
        placeFreeStyle(null)
    }

    /**
     * Each photo fitted into its cell of the free-style layout, in order; with random, into the
     * cells shuffled and turned by up to 15 degrees (ivFreeStyleRandom). Without cells for every
     * photo they stay where they are.
     */
    private fun placeFreeStyle(random: Random?) {
        val canvas = binding.stickerViewFreeStyle
        val stickers = canvas.stickers
        if (freeStyleCells.size < stickers.size) return
        val cells = if (random == null) freeStyleCells else freeStyleCells.shuffled(random)
        stickers.forEachIndexed { i, sticker ->
            val cell = cells[i]
            val scale = min(cell.width * canvas.width / sticker.width, cell.height * canvas.height / sticker.height)
            val centreX = (cell.x + cell.width / 2) * canvas.width
            val centreY = (cell.y + cell.height / 2) * canvas.height
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            matrix.postTranslate(centreX - sticker.width * scale / 2, centreY - sticker.height * scale / 2)
            matrix.postRotate(random?.nextInt(-15, 16)?.toFloat() ?: 0f, centreX, centreY)
            sticker.setMatrix(matrix)
        }
        canvas.deselectAll()
    }

    private fun initCascade() {
        onSeek(binding.sbCascade) { cascade(false) }
        onSeek(binding.sbCascadeBlur) { cascade(true) }
    }

    /**
     * Cascade (free style): the photos stacked like cascaded windows, each fitted into half the
     * canvas, the first at the top left and each next one further down to the right, sbCascade
     * setting how far (at most across the other half). With blur, the photos under the top one are
     * blurred by sbCascadeBlur, the lower the more, from their unfiltered photos.
     */
    private fun cascade(blur: Boolean) {
        val canvas = binding.stickerViewFreeStyle
        val stickers = canvas.stickers
        val last = max(1, stickers.size - 1)
        val step = binding.sbCascade.progress / binding.sbCascade.max.toFloat() / last / 2
        stickers.forEachIndexed { i, sticker ->
            val scale = min(canvas.width / 2f / sticker.width, canvas.height / 2f / sticker.height)
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            matrix.postTranslate(canvas.width * step * i, canvas.height * step * i)
            sticker.setMatrix(matrix)
            val photo = (sticker as? DrawableSticker)?.bitmapCopy
            if (blur && sticker is DrawableSticker && photo != null) {
                val radius = binding.sbCascadeBlur.progress * (stickers.size - 1 - i) / last
                sticker.setBitmap(if (radius == 0) photo
                    else Bitmap.createScaledBitmap(FreeStyleBgAppCompatImageView.blur(photo, radius), photo.width, photo.height, true))
            }
        }
        canvas.deselectAll()
    }

    /** Constraints that fit a view of the canvas into its parent in the canvas' ratio (square at first). */
    private fun canvasParams() = ConstraintLayout.LayoutParams(0, 0).apply {
        dimensionRatio = "1:1"
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }

    /** onChange hears each progress of seekBar, onStop the end of a touch on it. */
    private fun onSeek(seekBar: SeekBar, onStop: () -> Unit = {}, onChange: (Int) -> Unit) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onChange(progress)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) = onStop()
        })
    }

    /**
     * The layout strip's tabs (ratio, layout, border), the ratios, and the border: spacing and
     * corners of the cells in a grid, the photos' border size and colour in free style.
     */
    private fun initLayoutTab() {
        layoutTabAdapter = LayoutTabAdapter(mActivity, arrayListOf(getString(R.string.text_ratio), getString(R.string.text_layout), getString(R.string.text_border)))
        layoutTabAdapter.onItemSelect = object : OnItemSelect {
            override fun itemSelect(position: Int) {
                showLayoutTab(position)
            }
        }
        binding.rcLayoutTab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcLayoutTab.adapter = layoutTabAdapter

        val ratios = arrayListOf(
            RatioModel(getString(R.string.text_1_1), R.drawable.ic_ratio_1x1, 1f, 1f),
            RatioModel(getString(R.string.text_2_3), R.drawable.ic_ratio_2x3, 2f, 3f),
            RatioModel(getString(R.string.text_3_2), R.drawable.ic_ratio_3x2, 3f, 2f),
            RatioModel(getString(R.string.text_3_4), R.drawable.ic_ratio_3x4, 3f, 4f),
            RatioModel(getString(R.string.text_4_3), R.drawable.ic_ratio_4x3, 4f, 3f),
            RatioModel(getString(R.string.text_4_5), R.drawable.ic_ratio_4x5, 4f, 5f),
            RatioModel(getString(R.string.text_5_4), R.drawable.ic_ratio_5x4, 5f, 4f))
        ratioAdapter = RatioAdapter(mActivity, ratios, resources.displayMetrics.widthPixels)
        ratioAdapter.onItemSelect = object : OnItemSelect {
            override fun itemSelect(position: Int) {
                ratioAdapter.selectedPosition = position
                setRatio(ratios[position])
            }
        }
        binding.rcRatio.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcRatio.adapter = ratioAdapter

        val density = resources.displayMetrics.density
        onSeek(binding.sbSpace) { collageView.space = it * density }
        onSeek(binding.sbCorner) { collageView.cornerRadius = it * density }
        onSeek(binding.sbSize) { size ->
            binding.stickerViewFreeStyle.stickers.forEach { (it as? DrawableSticker)?.setBorder(size * density) }
            binding.stickerViewFreeStyle.invalidate()
        }
        binding.sbSpace.progress = resources.getInteger(R.integer.default_space_value)
        binding.sbSize.progress = resources.getInteger(R.integer.default_size_value)
        freeStyleBorderColorAdapter = colorAdapter(binding.rcBorderColor, SelectColorOption.FREE_STYLE_BORDER) { color, _ ->
            binding.stickerViewFreeStyle.setBorderColor(color)
        }
        binding.llSpace.visibility = if (isFreeStyle) View.GONE else View.VISIBLE
        binding.llCorner.visibility = binding.llSpace.visibility
        binding.sbSize.visibility = if (isFreeStyle) View.VISIBLE else View.GONE
        binding.rcBorderColor.visibility = binding.sbSize.visibility
    }

    /**
     * The layout strip open at tab (0 ratio, 1 layout, 2 border) under its tabs and done; -1:
     * the layout list alone, the grid's home panel.
     */
    private fun showLayoutTab(tab: Int) {
        showPanel(binding.llLayoutTab)
        layoutTabAdapter.selectedPosition = if (tab == -1) 1 else tab
        binding.rcLayoutTab.visibility = if (tab == -1 || isFreeStyle) View.GONE else View.VISIBLE
        binding.ivLayoutTabDone.visibility = if (tab == -1) View.GONE else View.VISIBLE
        binding.rcRatio.visibility = if (tab == 0) View.VISIBLE else View.GONE
        binding.rcLayout.visibility = if (tab == -1 || tab == 1) View.VISIBLE else View.GONE
        binding.llBorder.visibility = if (tab == 2) View.VISIBLE else View.GONE
    }

    /** The canvas in the ratio mulX:mulY: the collage, the sticker layer and all that shares their bounds. */
    private fun setRatio(ratio: RatioModel) {
        for (layout in listOf(binding.constraintLayoutCollage, binding.constraintLayoutSticker)) {
            for (i in 0 until layout.childCount) {
                val child = layout.getChildAt(i)
                (child.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "${ratio.mulX}:${ratio.mulY}"
                child.requestLayout()
            }
        }
    }

    /**
     * The background panel and its sub-panels: a colour (or a custom one), a blurred photo, the
     * transparent PNG background, a photo of one's own, and the server's backgrounds.
     */
    private fun initBackground() {
        binding.llBgSelect.setOnClickListener { showPanel(binding.llSelectBgColorSub) }
        binding.llBgBlur.setOnClickListener { showPanel(binding.llBackgroundBlurSub) }
        binding.llBgPng.setOnClickListener { setPngBackground() }
        binding.llBgMore.setOnClickListener { showPanel(binding.llBackgroundMoreSub) }
        // A photo of one's own becomes the first of the blur list, and the background.
        binding.llBgCustom.setOnClickListener {
            openGallery(true, 1, 1) { ids, orientations ->
                Utility.getBitmapFromId(mActivity, ids[0], orientations?.getOrNull(0) ?: 0)?.let {
                    blurBgImagesAdapter.customImage = ImageFileUtility.saveBitmap(mActivity, it, "BG_" + ImageFileUtility.getTimeStamp(), ImageFileUtility.JPG)
                    setBlurBackground(0)
                    showPanel(binding.llBackgroundBlurSub)
                }
            }
        }

        selectBgColorAdapter = colorAdapter(binding.rcSelectBgColor, SelectColorOption.BG_COLOR) { color, position ->
            clearBackgroundSelection()
            selectBgColorAdapter.selectedPosition = position
            if (isFreeStyle) {
                binding.ivFreeStyleBg.setBlurRadius(0)
                binding.ivFreeStyleBg.setBackgroundColor(color)
            } else {
                collageView.displayMode = CollageView.DISPLAY_COLOR
                collageView.setBgColor(color)
            }
        }

        binding.rcBlurImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        setBlurAdapter()
        binding.sbBgBlur.progress = blurRadius
        onSeek(binding.sbBgBlur, onStop = {
            if (blurBgImagesAdapter.selectedPosition != -1) {
                if (isFreeStyle) binding.ivFreeStyleBg.setBlurRadius(blurRadius)
                else collageView.setBlurredBitmap(blurRadius, true, collageView.originalBitmap)
            }
        }) { blurRadius = it }

        // The checkerboard behind the collage while the background is transparent.
        binding.constraintLayoutCollage.addView(View(this).apply { setBackgroundResource(R.drawable.bg_transparency_pattern) }, canvasParams())
        binding.constraintLayoutCollage.visibility = View.GONE

        val bgResponse = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "bgResponse", "").orEmpty()
        if (bgResponse.isNotEmpty()) {
            val bgData: BgData? = Gson().fromJson(bgResponse, BgDataTypeToken().type)
            bgData?.category?.forEach { (name, list) ->
                bgTabs.add(BgTabModel().apply { catName = name; arrayList = list })
            }
        }
        bgTabAdapter = BgTabAdapter(mActivity, bgTabs)
        bgTabAdapter.onItemSelect = object : OnItemSelect {
            override fun itemSelect(position: Int) {
                showBgTab(position)
            }
        }
        binding.rcBackgroundMoreTab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcBackgroundMoreTab.adapter = bgTabAdapter
        binding.rcBackgroundMore.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        if (bgTabs.isNotEmpty()) showBgTab(0)
    }

    /** The blur list over the photos (and the custom image, when there is one, first). */
    private fun setBlurAdapter() {
        blurBgImagesAdapter = BlurBgImagesAdapter(mActivity, bitmapList.toTypedArray<Bitmap?>())
        blurBgImagesAdapter.onItemSelect = object : OnItemSelect {
            override fun itemSelect(position: Int) {
                setBlurBackground(position)
            }
        }
        binding.rcBlurImages.adapter = blurBgImagesAdapter
    }

    /** The background is row position of the blur list, blurred by blurRadius. */
    private fun setBlurBackground(position: Int) {
        val customImage = blurBgImagesAdapter.customImage
        val fromPhotos = customImage == null || position > 0
        val bitmap = (if (fromPhotos) bitmapList.getOrNull(if (customImage == null) position else position - 1)
            else BitmapFactory.decodeFile(customImage)) ?: return
        clearBackgroundSelection()
        blurBgImagesAdapter.selectedPosition = position
        if (isFreeStyle) {
            binding.ivFreeStyleBg.setBlurBitmap(blurRadius, bitmap, fromPhotos)
        } else {
            collageView.displayMode = CollageView.DISPLAY_BLUR
            collageView.setBlurredBitmap(blurRadius, true, bitmap)
        }
    }

    /** The transparent background: the checkerboard on screen, a PNG when saved. */
    private fun setPngBackground() {
        clearBackgroundSelection()
        if (isFreeStyle) {
            binding.ivFreeStyleBg.setBackgroundColor(Color.TRANSPARENT)
        } else {
            collageView.displayMode = CollageView.DISPLAY_COLOR
            collageView.setBgColor(Color.TRANSPARENT)
        }
        binding.constraintLayoutCollage.visibility = View.VISIBLE
    }

    /** Before another background: no list keeps a selection, and the transparent one ends. */
    private fun clearBackgroundSelection() {
        binding.constraintLayoutCollage.visibility = View.GONE
        if (bgTabSubSelectedPosition != -1) bgTabSubSelectedPositionTemp = bgTabSubSelectedPosition
        bgTabSubSelectedPosition = -1
        bgTabImagesAdapter?.selectedPosition = -1
        blurBgImagesAdapter.selectedPosition = -1
        selectBgColorAdapter.selectedPosition = -1
    }

    /** The server backgrounds of category tab position. */
    private fun showBgTab(position: Int) {
        bgTabAdapter.selectedPosition = position
        val tab = bgTabs[position]
        val adapter = BgTabImagesAdapter(mActivity, tab.arrayList.orEmpty())
        adapter.selectedPosition = if (bgTabSubSelectedPosition != -1) tab.selectedIndex else -1
        adapter.onItemSelect = BgItemSelectListener(this)
        bgTabImagesAdapter = adapter
        binding.rcBackgroundMore.adapter = adapter
    }

    /**
     * Server background position of the open tab: its image, downloaded first to
     * ImageFileUtility.getBgFileName with progress on its row, becomes the background.
     */
    fun downloadBg(position: Int) {
        val adapter = bgTabImagesAdapter ?: return
        val tab = bgTabs[bgTabAdapter.selectedPosition]
        val bgSubData = adapter.getBgSubData(position)
        val file = ImageFileUtility.getBgFileName(mActivity, tab.catName.orEmpty(), "image", bgSubData.image.orEmpty())
        val generation = ++bgDownloadGeneration
        if (file.exists()) {
            setServerBackground(tab, position, file)
            return
        }
        bgSubData.isProgressVisible = true
        adapter.lastRunningPos = position
        adapter.notifyItemChanged(position)
        Thread {
            val loaded = try {
                val bytes = URL(bgSubData.image).openStream().use { it.readBytes() }
                file.writeBytes(bytes)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                file.delete()
                false
            }
            Handler(Looper.getMainLooper()).post {
                bgSubData.isProgressVisible = false
                bgTabImagesAdapter?.notifyDataSetChanged()
                if (generation == bgDownloadGeneration && !isDestroyed) {
                    if (loaded) setServerBackground(tab, position, file)
                    else Toast.makeText(mActivity, getString(R.string.text_downloading_fail), Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /** The running background download is no longer shown when it ends; its row's progress goes. */
    fun stopBgDownloading() {
        bgDownloadGeneration++
        val adapter = bgTabImagesAdapter ?: return
        adapter.getBgSubData(adapter.lastRunningPos).isProgressVisible = false
        adapter.notifyItemChanged(adapter.lastRunningPos)
    }

    /** The downloaded file of the server background position of tab as the background, unblurred. */
    private fun setServerBackground(tab: BgTabModel, position: Int, file: File) {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return
        clearBackgroundSelection()
        bgTabs.forEach { it.selectedIndex = -1 }
        tab.selectedIndex = position
        bgTabSubSelectedPosition = position
        if (bgTabs[bgTabAdapter.selectedPosition] == tab) bgTabImagesAdapter?.selectedPosition = position
        // Unblurred: blurRadius (which a filter blurs the background photo again by) goes to 0.
        binding.sbBgBlur.progress = 0
        blurRadius = 0
        if (isFreeStyle) {
            binding.ivFreeStyleBg.setBlurBitmap(0, bitmap, false)
        } else {
            collageView.displayMode = CollageView.DISPLAY_BLUR
            collageView.setBlurredBitmap(0, true, bitmap)
        }
    }

    /** A locked server background is the background, and the user isn't premium. */
    private fun isPremiumBgInUse(): Boolean = bgTabSubSelectedPosition != -1 && !Utility.isPremium(mActivity) &&
        bgTabs.any { it.selectedIndex != -1 && it.arrayList!![it.selectedIndex].isPremium != Constant.lockNone }

    /** Save with a locked background: premium (Yes) or a rewarded ad, then the save (No). */
    private fun premiumSaveAlert() {
        val alertBinding = PopupCustomAlertBinding.inflate(layoutInflater)
        val dialog = Utility.customDialog(mActivity, alertBinding.root)
        alertBinding.tvTitle.text = getString(R.string.text_premium)
        alertBinding.tvMsg.text = getString(R.string.msg_premium_background)
        alertBinding.tvYes.text = getString(R.string.text_subscribe)
        alertBinding.tvNo.text = getString(R.string.text_watch)
        val saveClickListener = SaveClickListener(alertBinding.tvYes, this, alertBinding.tvNo, dialog)
        alertBinding.tvYes.setOnClickListener(saveClickListener)
        alertBinding.tvNo.setOnClickListener(saveClickListener)
        alertBinding.ivClose.setOnClickListener { dialog.dismiss() }
        Utility.setDimAmount(dialog)
        dialog.show()
    }
}
