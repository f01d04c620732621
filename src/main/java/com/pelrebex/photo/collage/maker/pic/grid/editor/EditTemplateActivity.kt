package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.AddTextColorAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.AddTextShadowColorAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.CollageBottomAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.ElementAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.ElementTABAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.FilterAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.FontListAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.OnItemSelect
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.PatternAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityEditTemplateBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.PopupCustomAlertBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.PopupCustomColorBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.AppDatabase
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.Elements
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.SubElementsObject
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.TemplateSubObject
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.Templates
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GalleryFragment
import com.pelrebex.photo.collage.maker.pic.grid.editor.models.CollageBottomModel
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PatternResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.BetterActivityResult
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.FontCache
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.ImageFileUtility
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.OnCustomAlert
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.shape.ShapeOfView
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.DrawableStickerElement
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.Sticker
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.StickerView
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.TextSticker
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.zoomage.ZoomageView
import com.zomato.photofilters.FilterPack
import com.zomato.photofilters.utils.ThumbnailItem
import com.zomato.photofilters.utils.ThumbnailsManager
import top.defaults.colorpicker.ColorObserver
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.Executors
import java.util.zip.ZipFile
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The template editor, opened by TemplatesActivity with the chosen template (catId, templateId):
 * the template drawn at its shape scaled to the canvas, its photo slots, and its texts and elements
 * as stickers. A slot takes a photo from the gallery, which pans and zooms inside the slot's mask; a
 * filled slot is replaced, turned, filtered or emptied. Another template can take this one's place
 * (the photos move over in order), and Save draws the template at its own size into the save folder
 * and opens the preview. Texts are added and edited through the input overlay and styled in the
 * text panel; elements come from the DB's element categories, and a photo in a frame from
 * CreateFrameActivity; a selected element is coloured, moved a layer and (a frame) framed again.
 */
class EditTemplateActivity : AppCompatActivity() {
    lateinit var binding: ActivityEditTemplateBinding
    lateinit var mActivity: Activity
    lateinit var betterActivityResult: BetterActivityResult<Intent, ActivityResult>
    var catId: String = ""
    var templateId: String = ""
    var needToShowAdd = false

    /** The template shown; null until it is read. */
    var template: Templates? = null

    /** A photo slot: its view, the photo as picked and turned (original) and as shown (filtered). */
    class Slot(val subObject: TemplateSubObject, val view: ShapeOfView, val image: ZoomageView) {
        var original: Bitmap? = null
        var photo: Bitmap? = null
        var filterPos = 0
    }

    /** The photo slots, in the template's order. */
    val slots = ArrayList<Slot>()
    var selectedSlot: Slot? = null
    var filterAdapter: FilterAdapter? = null
    var arrayListFilter: List<ThumbnailItem> = emptyList()

    /** The panels over the menu, at most one open (openPanel); Back closes it. */
    val panels = ArrayList<View>()

    /** The targets of the custom colour dialog (PopupSelectColorOnClickListener). */
    enum class SelectColorOption { TEXT_COLOR, ADD_TEXT_SHADOW, ADD_TEXT_STROKE, ADD_TEXT_BASE, IMAGE_STICKER }

    /** The colour the custom colour dialog shows; Select hands it on. */
    var selectedColor = Color.WHITE
    var addTextColorAdapter: AddTextColorAdapter? = null
    var addTextPatternAdapter: PatternAdapter? = null
    var addTextShadowColorAdapter: AddTextShadowColorAdapter? = null
    var addTextStrokeColorAdapter: AddTextColorAdapter? = null
    var addTextBaseColorAdapter: AddTextColorAdapter? = null
    var imageStickerColorAdapter: AddTextColorAdapter? = null

    /** The selected text sticker, which the text panel styles. */
    var currentTextSticker: TextSticker? = null

    /** The selected element (or frame) sticker, which linStickerSubOption acts on. */
    var currentDrawableSticker: DrawableStickerElement? = null

    /** The text sticker the text input edits; null when it makes a new one. */
    private var editingText: TextSticker? = null

    /** "Custom Color", then R.array.colors: the entries of every colour list. */
    private val colors = ArrayList<String>()

    /** The element categories of the DB and the adapter of the open one's elements. */
    var elements: List<Elements> = emptyList()
    var elementAdapter: ElementAdapter? = null

    /** Elements that keep their own colours (not editable). */
    private val fixedColor = HashSet<Sticker>()

    /** Each frame sticker's photo: its media-store id and orientation, which a new frame for it needs. */
    private val framePhotos = HashMap<Sticker, Pair<Long, Int>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        betterActivityResult = BetterActivityResult.registerActivityForResult(this)
        Utility.changeStatusBarColor(this, Color.WHITE, Color.BLACK)
        Utility.changeLanguage(this)
        binding = ActivityEditTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        catId = intent.getStringExtra("catId") ?: ""
        templateId = intent.getStringExtra("templateId") ?: ""
        needToShowAdd = intent.getBooleanExtra("needToShowAdd", false)

        panels.addAll(listOf(binding.linImageOption, binding.linImageFilterOption, binding.linSticker,
            binding.linStickerSubOption, binding.linTextStickerOption))
        binding.rcImageFilter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val clickListener = View.OnClickListener { view -> if (Utility.stopClick()) onClick(view) }
        for (view in listOf(binding.ivBack, binding.tvSave, binding.llPhoto, binding.llTemplates, binding.llReplaceImage,
            binding.llRotateImage, binding.llFilterImage, binding.llDeleteImage, binding.ivImageOptionDone,
            binding.llAllImageFilter, binding.ivImageFilterDone, binding.llSticker, binding.llTextSticker,
            binding.ivImageStickerTabDone, binding.llImageStickerFrame, binding.llImageStickerBack,
            binding.llImageStickerFront, binding.ivImageStickerOptionDone, binding.ivTextStickerTabDone,
            binding.ivInputTextBack, binding.ivInputTextDone)) {
            view.setOnClickListener(clickListener)
        }
        colors.add("Custom Color")
        colors.addAll(resources.getStringArray(R.array.colors))
        initStickers()
        initText()
        initElements()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val gallery = Utility.getGalleryFragment(this@EditTemplateActivity)
                when {
                    gallery != null && binding.flGalleryFragmentContainer.visibility == View.VISIBLE -> gallery.onBackPressed()
                    binding.llInputText.visibility == View.VISIBLE -> closeTextInput()
                    panels.any { it.visibility == View.VISIBLE } -> {
                        selectSlot(null)
                        deselectStickers()
                        openPanel(null)
                    }
                    else -> discardAlert()
                }
            }
        })
        loadTemplate(catId, templateId, emptyList())
    }

    private fun onClick(view: View) {
        val slot = selectedSlot
        when (view) {
            binding.ivBack -> onBackPressedDispatcher.onBackPressed()
            binding.tvSave -> save()
            // the first empty slot, else the selected or first one
            binding.llPhoto -> (slots.firstOrNull { it.photo == null } ?: slot ?: slots.firstOrNull())?.let { slotTap(it) }
            binding.llTemplates -> changeTemplate()
            binding.llReplaceImage -> if (slot != null) openGallery()
            binding.llRotateImage -> if (slot?.original != null) {
                slot.original = Utility.rotate(slot.original!!, 90f)
                setPhoto(slot, slot.original, Utility.rotate(slot.photo!!, 90f))
            }
            binding.llFilterImage -> if (slot?.original != null) showFilters(slot)
            binding.llDeleteImage -> if (slot != null) {
                setPhoto(slot, null, null)
                selectSlot(null)
                openPanel(null)
            }
            binding.ivImageOptionDone -> {
                selectSlot(null)
                openPanel(null)
            }
            binding.llAllImageFilter -> filterAdapter?.let { adapter ->
                for (each in slots) if (each.original != null) applyFilter(each, adapter.selectedPosition)
            }
            binding.ivImageFilterDone -> openPanel(binding.linImageOption)
            binding.llSticker -> {
                selectSlot(null)
                binding.stickerView.deselectAll()
                openPanel(binding.linSticker)
            }
            binding.llTextSticker -> openTextInput(null)
            binding.ivImageStickerTabDone -> openPanel(null)
            binding.llImageStickerFrame -> currentDrawableSticker?.let { sticker ->
                val photo = framePhotos[sticker]
                if (sticker.isForFrame && photo != null) openFrame(photo.first, photo.second, sticker)
                else openGallery { imageId, orientation -> openFrame(imageId, orientation, null) }
            }
            binding.llImageStickerBack -> binding.stickerView.sendBackward()
            binding.llImageStickerFront -> binding.stickerView.bringForward()
            binding.ivImageStickerOptionDone, binding.ivTextStickerTabDone -> deselectStickers()
            binding.ivInputTextBack -> closeTextInput()
            binding.ivInputTextDone -> textInputDone()
        }
    }

    /** Shows panel over the menu and hides the others; null closes them all and shows the menu. */
    fun openPanel(panel: View?) {
        for (view in panels) view.visibility = if (view === panel) View.VISIBLE else View.GONE
        binding.linMainBottom.visibility = if (panel == null) View.VISIBLE else View.GONE
    }

    /**
     * Reads the template's row and its downloaded file (a zip of its images, each named as the end of
     * the URL its sub-object gives) off the main thread, behind layProgress, then shows it. A file
     * that can't be read leaves the template without its images and says so. photos: slots of the
     * template shown before, whose photos fill the new slots in order.
     */
    private fun loadTemplate(catId: String, templateId: String, photos: List<Slot>) {
        binding.layProgress.llProgress.visibility = View.VISIBLE
        val executorService = Executors.newSingleThreadExecutor()
        executorService.execute {
            val data = AppDatabase.getLocalDatabase(mActivity)!!.dAOTemplate().findByCatIdAndTemplateId(catId, templateId)
            val images = HashMap<String, Bitmap>()
            var fileRead = false
            try {
                val fileName = data!!.templateUrl!!.substringAfterLast('/')
                ZipFile(Utility.getTemplateFilePath(mActivity, fileName)).use { zip ->
                    for (entry in zip.entries()) {
                        zip.getInputStream(entry).use { BitmapFactory.decodeStream(it) }?.let { images[entry.name] = it }
                    }
                }
                fileRead = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Handler(Looper.getMainLooper()).post {
                binding.layProgress.llProgress.visibility = View.GONE
                if (isDestroyed) return@post
                if (data == null) {
                    Toast.makeText(mActivity, getString(R.string.text_error_to_load), Toast.LENGTH_SHORT).show()
                    if (template == null) finish()
                    return@post
                }
                if (!fileRead) Toast.makeText(mActivity, getString(R.string.text_downloading_fail), Toast.LENGTH_SHORT).show()
                this.catId = catId
                this.templateId = templateId
                showTemplate(data, images, photos)
            }
            executorService.shutdown()
        }
    }

    /** Sizes relTemplate to the template's shape in the canvas, then places its sub-objects. */
    private fun showTemplate(data: Templates, images: Map<String, Bitmap>, photos: List<Slot>) {
        template = data
        selectSlot(null)
        openPanel(null)
        slots.clear()
        binding.frameImgContainer.removeAllViews()
        binding.stickerView.removeAllStickers()
        deselectStickers()
        fixedColor.clear()
        framePhotos.clear()
        binding.imgTemplate.setImageDrawable(null)
        afterLayout(binding.relDummy) {
            val scale = min(binding.relDummy.width / data.imageWidth!!.toFloat(), binding.relDummy.height / data.imageHeight!!.toFloat())
            binding.relTemplate.layoutParams.width = (data.imageWidth!! * scale).roundToInt()
            binding.relTemplate.layoutParams.height = (data.imageHeight!! * scale).roundToInt()
            afterLayout(binding.relTemplate) { placeObjects(data, images, photos) }
        }
    }

    /** Runs action once view has been laid out again. */
    private fun afterLayout(view: View, action: () -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        })
        view.requestLayout()
    }

    /**
     * Every sub-object at its place, size, turn and flips scaled from the template's pixels. The
     * encodings are those the content server's catalogue states (stubs/server/data/templates.json):
     * subObjectType 1 background image, 2 photo slot (its image is the slot's mask), 3 text,
     * 4 element; textAlignment 0 left, 1 centre, 2 right; textCaseStyle 0 as written, 1 capitals,
     * 2 small letters, 3 title case (TextSticker's CASE_*); letterSpacing in tenths of an em.
     */
    private fun placeObjects(data: Templates, images: Map<String, Bitmap>, photos: List<Slot>) {
        val scale = binding.relTemplate.width / data.imageWidth!!.toFloat()
        for (subObject in data.subObjects) {
            val image = images[subObject.subObjectUrl.orEmpty().substringAfterLast('/')]
            when (subObject.subObjectType) {
                1 -> if (image != null) {
                    // the first background is imgTemplate, a further one an image view over it
                    val view = if (binding.imgTemplate.drawable == null) binding.imgTemplate else AppCompatImageView(this).also {
                        it.scaleType = ImageView.ScaleType.FIT_XY
                        binding.frameImgContainer.addView(it, FrameLayout.LayoutParams(0, 0))
                    }
                    view.setImageBitmap(image)
                    place(view, subObject, scale)
                }
                2 -> addSlot(subObject, image, scale)
                3 -> {
                    val sticker = TextSticker(this)
                    sticker.text = subObject.subObjectText.orEmpty()
                    sticker.typeface = typeface(subObject.fontName)
                    subObject.textSize?.takeIf { it > 0f }?.let { sticker.textSize = it * scale }
                    sticker.setColor(color(subObject.subObjectColor, Constant.defaultTextStickerColor), -1)
                    sticker.textAlign = when (subObject.textAlignment) {
                        0 -> Layout.Alignment.ALIGN_NORMAL
                        2 -> Layout.Alignment.ALIGN_OPPOSITE
                        else -> Layout.Alignment.ALIGN_CENTER
                    }
                    sticker.caseStyle = subObject.textCaseStyle ?: TextSticker.CASE_ORIGINAL
                    sticker.letterSpacing = (subObject.letterSpacing ?: 0) / 10f
                    sticker.lineSpacing = (subObject.linSpacing ?: 0) * scale
                    sticker.setAlpha(subObject.textAlpha ?: 255)
                    val radius = subObject.shadowRadius ?: 0f
                    val dx = subObject.shadowX ?: 0f
                    val dy = subObject.shadowY ?: 0f
                    if (radius > 0f || dx != 0f || dy != 0f) {
                        sticker.setTextShadow(radius * scale, dx * scale, dy * scale, color(subObject.shadowColor, Constant.defaultTextStickerShadowColor), -1)
                    }
                    placeSticker(sticker, subObject, scale, sticker.textAlign)
                }
                4 -> if (image != null) {
                    val sticker = DrawableStickerElement(BitmapDrawable(resources, image),
                        ((subObject.subObjectWidth ?: 0.0) * scale).roundToInt().coerceAtLeast(1),
                        ((subObject.subObjectHeight ?: 0.0) * scale).roundToInt().coerceAtLeast(1), subObject.subObjectUrl)
                    sticker.setColor(color(subObject.subObjectColor, Constant.defaultElementStickerColor))
                    placeSticker(sticker, subObject, scale, Layout.Alignment.ALIGN_CENTER)
                }
            }
        }
        binding.stickerView.deselectAll()
        for ((old, slot) in photos.zip(slots)) {
            slot.filterPos = old.filterPos
            setPhoto(slot, old.original, old.photo)
        }
    }

    /** The font of that name in the DB's FontData (the app's bundled fonts), else the system's family of that name. */
    private fun typeface(fontName: String?): Typeface? {
        val font = fontName?.let { AppDatabase.getLocalDatabase(mActivity)!!.dAOFontData().findByName(it) }
        return font?.let { FontCache.get(mActivity, "${it.fontPath}/${it.fileName}", it.isLocal) } ?: Typeface.create(fontName, Typeface.NORMAL)
    }

    private fun color(value: String?, default: String): Int =
        try {
            Color.parseColor(value)
        } catch (e: Exception) {
            Color.parseColor(default)
        }

    /** The view at the sub-object's box, turned about its centre, flipped as it says. */
    private fun place(view: View, subObject: TemplateSubObject, scale: Float) {
        view.layoutParams.width = ((subObject.subObjectWidth ?: 0.0) * scale).roundToInt()
        view.layoutParams.height = ((subObject.subObjectHeight ?: 0.0) * scale).roundToInt()
        view.requestLayout()
        view.x = ((subObject.subObjectX ?: 0.0) * scale).toFloat()
        view.y = ((subObject.subObjectY ?: 0.0) * scale).toFloat()
        view.rotation = subObject.subObjectRotation ?: 0f
        view.scaleX = if (subObject.flipHorizontal == 1) -1f else 1f
        view.scaleY = if (subObject.flipVertical == 1) -1f else 1f
    }

    /**
     * The sticker in the sub-object's box: centred on its middle line, at the side align says,
     * flipped, turned about the box's centre.
     */
    private fun placeSticker(sticker: Sticker, subObject: TemplateSubObject, scale: Float, align: Layout.Alignment) {
        binding.stickerView.addSticker(sticker)
        val left = ((subObject.subObjectX ?: 0.0) * scale).toFloat()
        val top = ((subObject.subObjectY ?: 0.0) * scale).toFloat()
        val width = ((subObject.subObjectWidth ?: 0.0) * scale).toFloat()
        val height = ((subObject.subObjectHeight ?: 0.0) * scale).toFloat()
        val x = when (align) {
            Layout.Alignment.ALIGN_NORMAL -> left
            Layout.Alignment.ALIGN_OPPOSITE -> left + width - sticker.width
            else -> left + (width - sticker.width) / 2f
        }
        sticker.isFlippedHorizontally = subObject.flipHorizontal == 1
        sticker.isFlippedVertically = subObject.flipVertical == 1
        val matrix = Matrix()
        matrix.setScale(if (sticker.isFlippedHorizontally) -1f else 1f, if (sticker.isFlippedVertically) -1f else 1f,
            sticker.width / 2f, sticker.height / 2f)
        matrix.postTranslate(x, top + (height - sticker.height) / 2f)
        matrix.postRotate(subObject.subObjectRotation ?: 0f, left + width / 2f, top + height / 2f)
        sticker.setMatrix(matrix)
    }

    /**
     * A photo slot: the photo (ic_place_holder until there is one) pans and zooms in a view clipped
     * by the mask; a tap on it is the slot's tap.
     */
    private fun addSlot(subObject: TemplateSubObject, mask: Bitmap?, scale: Float) {
        val view = ShapeOfView(this)
        // without a mask the whole box shows (ShapeOfView with no shape would show nothing)
        view.setDrawable1(if (mask != null) BitmapDrawable(resources, mask) else ColorDrawable(Color.BLACK))
        val image = ZoomageView(this)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        view.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding.frameImgContainer.addView(view, FrameLayout.LayoutParams(0, 0))
        place(view, subObject, scale)
        val slot = Slot(subObject, view, image)
        view.setOnClickListener { if (Utility.stopClick()) slotTap(slot) }
        // The zoomable photo takes the touches; a tap without a move still reaches the slot.
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = view.performClick()
        })
        image.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            false
        }
        setPhoto(slot, null, null)
        slots.add(slot)
    }

    private fun setPhoto(slot: Slot, original: Bitmap?, photo: Bitmap?) {
        slot.original = original
        slot.photo = photo
        if (photo == null) slot.image.setImageResource(R.drawable.ic_place_holder) else slot.image.setImageBitmap(photo)
        slot.image.isZoomable = photo != null
        slot.image.isTranslatable = photo != null
    }

    /** An empty slot takes a photo from the gallery; a filled one opens its tools. */
    private fun slotTap(slot: Slot) {
        binding.stickerView.deselectAll()
        selectSlot(slot)
        if (slot.photo == null) openGallery() else openPanel(binding.linImageOption)
    }

    /** Marks slot with a frame in frameImgContainerSelected; null takes the frame away. */
    private fun selectSlot(slot: Slot?) {
        selectedSlot = slot
        binding.frameImgContainerSelected.removeAllViews()
        if (slot == null) return
        val frame = View(this)
        frame.background = GradientDrawable().apply {
            setStroke(Utility.dpToPx(2), ContextCompat.getColor(mActivity, R.color.stickerBorderColor))
        }
        binding.frameImgContainerSelected.addView(frame, FrameLayout.LayoutParams(slot.view.layoutParams.width, slot.view.layoutParams.height))
        frame.x = slot.view.x
        frame.y = slot.view.y
        frame.rotation = slot.view.rotation
    }

    /** The gallery, one photo at a time, for the selected slot (or for onPicked: its media-store id and orientation). */
    private fun openGallery(onPicked: (Long, Int) -> Unit = { imageId, orientation -> selectedSlot?.let { fillSlot(it, imageId, orientation) } }) {
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            else -> arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (Utility.checkRunTimePermission(this, permissions, 203) == Utility.StorageAccess.Denied) return
        val fragment = Utility.addNewGalleryFragment(this, R.id.flGalleryFragmentContainer, binding.root)
        fragment.setCollageSingleMode(true)
        fragment.setGalleryListener(object : GalleryFragment.GalleryListener {
            override fun onGalleryCancel() {
                closeGallery()
                // an empty slot's tap leaves no tools open: nothing stays selected
                if (binding.linImageOption.visibility != View.VISIBLE) selectSlot(null)
            }

            override fun onGalleryOkImageArray(imageIdList: LongArray, orientationList: IntArray?, isScrapBook: Boolean, isShape: Boolean) {
                closeGallery()
                onPicked(imageIdList[0], orientationList?.getOrNull(0) ?: 0)
            }
        })
        binding.flGalleryFragmentContainer.visibility = View.VISIBLE
    }

    private fun closeGallery() {
        Utility.getGalleryFragment(this)?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        binding.flGalleryFragmentContainer.visibility = View.GONE
    }

    /** The picked photo into slot, read off the main thread; a new photo starts unfiltered. */
    private fun fillSlot(slot: Slot, imageId: Long, orientation: Int) {
        binding.layProgress.llProgress.visibility = View.VISIBLE
        val executorService = Executors.newSingleThreadExecutor()
        executorService.execute {
            val bitmap = Utility.getBitmapFromId(mActivity, imageId, orientation)
            Handler(Looper.getMainLooper()).post {
                binding.layProgress.llProgress.visibility = View.GONE
                if (bitmap == null) {
                    Toast.makeText(mActivity, getString(R.string.msgSomethingWrongSelectOtherImage), Toast.LENGTH_SHORT).show()
                } else if (slot in slots) {
                    slot.filterPos = 0
                    setPhoto(slot, bitmap, bitmap)
                    // a replaced photo keeps its tools open; a new one leaves the slot
                    if (binding.linImageOption.visibility != View.VISIBLE) selectSlot(null)
                }
            }
            executorService.shutdown()
        }
    }

    /** The filters as thumbnails of the slot's photo; the slot's own filter is marked. */
    private fun showFilters(slot: Slot) {
        val thumb = Utility.createBitmapDependMaxWH(slot.original!!, 160, 160)
        for (filter in FilterPack.getFilterPack(this)) {
            ThumbnailsManager.addThumb(ThumbnailItem().also {
                it.image = thumb
                it.filter = filter
            })
        }
        arrayListFilter = ThumbnailsManager.processThumbs(this)
        val adapter = FilterAdapter(this, arrayListFilter)
        adapter.setBitmapBg(thumb)
        adapter.selectedPosition = slot.filterPos
        adapter.setOnItemSelect(object : OnItemSelect {
            override fun itemSelect(position: Int) {
                selectedSlot?.let { applyFilter(it, position) }
                adapter.selectedPosition = position
            }
        })
        filterAdapter = adapter
        binding.rcImageFilter.adapter = adapter
        openPanel(binding.linImageFilterOption)
    }

    /** Filter position of the list on the slot's unfiltered photo. */
    private fun applyFilter(slot: Slot, position: Int) {
        val original = slot.original ?: return
        slot.filterPos = position
        setPhoto(slot, original, arrayListFilter[position].filter.processFilter(original.copy(Bitmap.Config.ARGB_8888, true)))
    }

    /**
     * TemplatesActivity picks another template; it takes this one's place with the photos moved
     * over in order. Cancelled, nothing changes.
     */
    private fun changeTemplate() {
        val intent = Intent(mActivity, TemplatesActivity::class.java)
        intent.putExtra("forChangeTemplate", true)
        betterActivityResult.launch(intent) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                loadTemplate(data.getStringExtra("catId") ?: "", data.getStringExtra("templateId") ?: "", slots.filter { it.photo != null })
            }
        }
    }

    /**
     * Draws the template with its slots and stickers at the template's size, writes it as a JPEG
     * into the save folder and opens the preview. Home in the preview returns RESULT_OK, which
     * closes the editor too.
     */
    fun save() {
        val data = template ?: return
        try {
            val slot = selectedSlot
            selectSlot(null)
            binding.stickerView.deselectAll()
            val bitmap = Bitmap.createBitmap(data.imageWidth!!, data.imageHeight!!, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.scale(bitmap.width / binding.relTemplate.width.toFloat(), bitmap.height / binding.relTemplate.height.toFloat())
            binding.relTemplate.draw(canvas)
            selectSlot(slot) // drawn without its frame; its open tools still act on it
            Utility.saveAndPreview(this, betterActivityResult, bitmap, false, false)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(mActivity, getString(R.string.msgSomethingWentWrongTryAgain), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A touch on a sticker selects it and opens its panel (text or element); a double tap on a text
     * edits it; a touch beside every sticker closes their panels.
     */
    private fun initStickers() {
        binding.stickerView.onStickerOperationListener = object : StickerView.OnStickerOperationListener {
            override fun onStickerSelected(sticker: Sticker) {
                selectSlot(null)
                if (sticker is TextSticker) selectText(sticker)
                if (sticker is DrawableStickerElement) selectElement(sticker)
            }

            override fun onStickerDeselected() = deselectStickers()

            override fun onStickerDoubleTapped(sticker: Sticker) {
                if (sticker is TextSticker) openTextInput(sticker)
            }

            override fun onStickerDeleted(sticker: Sticker) {
                fixedColor.remove(sticker)
                framePhotos.remove(sticker)
                if (sticker === currentTextSticker || sticker === currentDrawableSticker) deselectStickers()
            }
        }
    }

    /** No sticker selected; the text or element options, if open, close. */
    private fun deselectStickers() {
        binding.stickerView.deselectAll()
        currentTextSticker = null
        currentDrawableSticker = null
        if (binding.linTextStickerOption.visibility == View.VISIBLE || binding.linStickerSubOption.visibility == View.VISIBLE) openPanel(null)
    }

    /** onChange with the progress at each change that the user makes on seekBar. */
    private fun onSeek(seekBar: SeekBar, onChange: (Int) -> Unit) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) onChange(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * A colour list on recyclerView: "Custom Color" first, which opens the custom colour dialog
     * for option, then R.array.colors; a tap on a listed colour selects it and hands it to onColor
     * with its position.
     */
    private fun colorAdapter(recyclerView: RecyclerView, option: SelectColorOption, onColor: (color: Int, position: Int) -> Unit): AddTextColorAdapter {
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
     * current; Select gives selectedColor to option's target through
     * PopupSelectColorOnClickListener, with pos the list's custom entry.
     */
    private fun popupSelectColor(pos: Int, option: SelectColorOption, current: Int) {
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
        val listener = PopupSelectColorOnClickListener(popupBinding.ivClose, dialog, popupBinding.tvSelect, option, this, pos)
        popupBinding.ivClose.setOnClickListener(listener)
        popupBinding.tvSelect.setOnClickListener(listener)
        Utility.setDimAmount(dialog)
        dialog.show()
    }

    /**
     * change on the selected text sticker, shown at once; the text keeps its centre when its size
     * changes. Nothing when no text is selected.
     */
    private fun styleText(change: (TextSticker) -> Unit) {
        val sticker = currentTextSticker ?: return
        val before = sticker.mappedCenterPoint
        change(sticker)
        val after = sticker.mappedCenterPoint
        sticker.matrix.postTranslate(before.x - after.x, before.y - after.y)
        binding.stickerView.invalidate()
    }

    /** The text panel's tabs, each with the views it shows. */
    private val textTabs: List<List<View>> by lazy {
        listOf(listOf(binding.rcAddTextFont), listOf(binding.rcAddTextColor, binding.rcAddTextPattern),
            listOf(binding.llAddTextShadow), listOf(binding.llAddTextStroke), listOf(binding.llAddTextBase),
            listOf(binding.llAddTextSpacing), listOf(binding.llAddTextAlign), listOf(binding.llAddTextOpacity),
            listOf(binding.llTextStyle), listOf(binding.llTextSize), listOf(binding.llTextMove), listOf(binding.llTextRotation))
    }

    private fun showTextTab(tab: Int) {
        textTabs.forEachIndexed { i, views -> views.forEach { it.visibility = if (i == tab) View.VISIBLE else View.GONE } }
    }

    /**
     * The text panel (linTextStickerOption): its tabs and, in each, the lists, sliders and buttons
     * that style the selected text at once.
     */
    private fun initText() {
        val tabs = arrayListOf(CollageBottomModel(getString(R.string.text_font), R.drawable.ic_text),
            CollageBottomModel(getString(R.string.text_color), R.drawable.ic_color),
            CollageBottomModel(getString(R.string.text_shadow), R.drawable.ic_offset_y),
            CollageBottomModel(getString(R.string.text_stroke), R.drawable.ic_stroke),
            CollageBottomModel(getString(R.string.text_text_base), R.drawable.ic_square),
            CollageBottomModel(getString(R.string.text_spacing), R.drawable.ic_letter_space),
            CollageBottomModel(getString(R.string.text_align), R.drawable.ic_align_center),
            CollageBottomModel(getString(R.string.text_opacity), R.drawable.ic_opacity),
            CollageBottomModel(getString(R.string.textStyle), R.drawable.ic_title_case),
            CollageBottomModel(getString(R.string.textSize), R.drawable.ic_zoom_in),
            CollageBottomModel(getString(R.string.textPosition), R.drawable.ic_up_arrow),
            CollageBottomModel(getString(R.string.textRotation), R.drawable.ic_rotate))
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
            addTextPatternAdapter?.selectedPosition = -1
        }
        initTextPattern()

        val shadowAdapter = AddTextShadowColorAdapter(mActivity, colors, Utility.dpToPx(40))
        shadowAdapter.onItemSelect = object : OnItemSelect {
            override fun itemSelect(position: Int) {
                if (position == 0) {
                    popupSelectColor(position, SelectColorOption.ADD_TEXT_SHADOW, shadowAdapter.customColor)
                } else {
                    shadowAdapter.selectedPosition = position
                    styleText { textShadow(it, Color.parseColor(colors[position]), position, it.shadowDx, it.shadowDy) }
                }
            }
        }
        addTextShadowColorAdapter = shadowAdapter
        binding.rcAddTextShadowColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcAddTextShadowColor.adapter = shadowAdapter
        for (seekBar in listOf(binding.sbAddTextBlur, binding.sbAddTextShadowOpacity)) {
            onSeek(seekBar) { styleText { textShadow(it, it.shadowColor, it.shadowColorPos, it.shadowDx, it.shadowDy) } }
        }
        // the nudges move the shadow by 2 dp a tap
        val step = Utility.dpToPx(2).toFloat()
        for ((view, move) in listOf(binding.llTextShadowMoveUp to (0f to -step), binding.llTextShadowMoveDown to (0f to step),
                binding.llTextShadowMoveLeft to (-step to 0f), binding.llTextShadowMoveRight to (step to 0f))) {
            view.setOnClickListener {
                styleText { textShadow(it, it.shadowColor, it.shadowColorPos, it.shadowDx + move.first, it.shadowDy + move.second) }
            }
        }
        binding.llTextShadowNone.setOnClickListener {
            styleText { it.setTextShadow(0f, 0f, 0f, Color.TRANSPARENT, -1, it.shadowOpacityFactor) }
            shadowAdapter.selectedPosition = -1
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
                showTextStyle()
            }
        }
        for ((case, view) in listOf(TextSticker.CASE_ORIGINAL to binding.llTextStyleOrg, TextSticker.CASE_CAPITAL to binding.llTextStyleCapital,
                TextSticker.CASE_SMALL to binding.llTextStyleSmall, TextSticker.CASE_TITLE to binding.llTextStyleTitle)) {
            view.setOnClickListener {
                styleText { it.caseStyle = case }
                showTextStyle()
            }
        }
        binding.llTextZoomIn.setOnClickListener { styleText { it.textSize *= 1.1f } }
        binding.llTextZoomOut.setOnClickListener { styleText { it.textSize /= 1.1f } }
        // a move is 4 dp a tap
        val move = Utility.dpToPx(4).toFloat()
        for ((view, by) in listOf(binding.llTextMoveUp to (0f to -move), binding.llTextMoveDown to (0f to move),
                binding.llTextMoveLeft to (-move to 0f), binding.llTextMoveRight to (move to 0f))) {
            view.setOnClickListener {
                currentTextSticker?.matrix?.postTranslate(by.first, by.second)
                binding.stickerView.invalidate()
            }
        }
        // The text turns about its centre to the bar's angle (0..360 degrees).
        onSeek(binding.sbRotation) { progress ->
            currentTextSticker?.let {
                val centre = it.mappedCenterPoint
                it.matrix.postRotate(progress - it.currentAngle, centre.x, centre.y)
                binding.stickerView.invalidate()
            }
        }
    }

    /**
     * The shadow in color (slot pos) at the opacity and blur of the shadow's sliders, offset by
     * dx, dy; a colour that carries an opacity already takes the slider's in its place.
     */
    private fun textShadow(sticker: TextSticker, color: Int, pos: Int, dx: Float, dy: Float) {
        val factor = binding.sbAddTextShadowOpacity.progress / binding.sbAddTextShadowOpacity.max.toFloat()
        sticker.setTextShadow(binding.sbAddTextBlur.progress / 4f, dx, dy, Utility.adjustAlpha(color or Color.BLACK, factor), pos, factor)
    }

    /** Text patterns of the cached "patternResponse": a tap downloads the pattern (progress on its row) and fills the text with it. */
    private fun initTextPattern() {
        val json = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "patternResponse", "").orEmpty()
        val patterns = (if (json.isEmpty()) null else Gson().fromJson<PatternResponse>(json, PatternResponseTypeToken().type))?.data.orEmpty()
        val adapter = PatternAdapter(mActivity, patterns)
        adapter.onItemSelect = object : OnItemSelect {
            override fun itemSelect(position: Int) {
                val pattern = patterns[position]
                if (pattern.isProgressVisible) return
                pattern.isProgressVisible = true
                adapter.notifyItemChanged(position)
                download(pattern.imagePath, ImageFileUtility.getPatternFileName(mActivity, pattern.imagePath.orEmpty())) { file ->
                    pattern.isProgressVisible = false
                    adapter.notifyItemChanged(position)
                    val bitmap = file?.let { BitmapFactory.decodeFile(it.path) }
                    if (bitmap != null && currentTextSticker != null) {
                        styleText { it.setPattern(bitmap, position) }
                        adapter.selectedPosition = position
                        addTextColorAdapter?.selectedPosition = -1
                    }
                }
            }
        }
        addTextPatternAdapter = adapter
        binding.rcAddTextPattern.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcAddTextPattern.adapter = adapter
    }

    /** The alignment and case buttons of the selected text marked. */
    private fun showTextStyle() {
        val sticker = currentTextSticker ?: return
        binding.ivAddTextAlignLeft.setSelection(sticker.textAlign == Layout.Alignment.ALIGN_NORMAL)
        binding.tvAddTextAlignLeft.setSelection(sticker.textAlign == Layout.Alignment.ALIGN_NORMAL)
        binding.ivAddTextAlignCenter.setSelection(sticker.textAlign == Layout.Alignment.ALIGN_CENTER)
        binding.tvAddTextAlignCenter.setSelection(sticker.textAlign == Layout.Alignment.ALIGN_CENTER)
        binding.ivAddTextAlignRight.setSelection(sticker.textAlign == Layout.Alignment.ALIGN_OPPOSITE)
        binding.tvAddTextAlignRight.setSelection(sticker.textAlign == Layout.Alignment.ALIGN_OPPOSITE)
        binding.ivTextStyleOrg.setSelection(sticker.caseStyle == TextSticker.CASE_ORIGINAL)
        binding.tvTextStyleOrg.setSelection(sticker.caseStyle == TextSticker.CASE_ORIGINAL)
        binding.ivTextStyleCapital.setSelection(sticker.caseStyle == TextSticker.CASE_CAPITAL)
        binding.tvTextStyleCapital.setSelection(sticker.caseStyle == TextSticker.CASE_CAPITAL)
        binding.ivTextStyleSmall.setSelection(sticker.caseStyle == TextSticker.CASE_SMALL)
        binding.tvTextStyleSmall.setSelection(sticker.caseStyle == TextSticker.CASE_SMALL)
        binding.ivTextStyleTitle.setSelection(sticker.caseStyle == TextSticker.CASE_TITLE)
        binding.tvTextStyleTitle.setSelection(sticker.caseStyle == TextSticker.CASE_TITLE)
    }

    /** sticker becomes the one the text panel styles (opened at colour), its lists and sliders showing its choices. */
    private fun selectText(sticker: TextSticker) {
        currentDrawableSticker = null
        currentTextSticker = sticker
        addTextColorAdapter?.selectedPosition = sticker.colorPos
        addTextPatternAdapter?.selectedPosition = sticker.patternPos
        addTextShadowColorAdapter?.selectedPosition = sticker.shadowColorPos
        addTextStrokeColorAdapter?.selectedPosition = sticker.strokeColorPos
        addTextBaseColorAdapter?.selectedPosition = sticker.textBaseColorPos
        binding.sbAddTextBlur.progress = (sticker.shadowRadius * 4).roundToInt()
        binding.sbAddTextShadowOpacity.progress = (sticker.shadowOpacityFactor * binding.sbAddTextShadowOpacity.max).roundToInt()
        binding.sbAddTextStrokeSize.progress = sticker.strokeWidth
        binding.sbAddTextBaseRoundCorner.progress = sticker.textBaseCorner
        binding.sbAddTextBaseOpacity.progress = sticker.textBaseOpacity
        binding.sbAddTextSpacingLetter.progress = (sticker.letterSpacing * 100).roundToInt()
        binding.sbAddTextSpacingLine.progress = sticker.lineSpacing.roundToInt()
        binding.sbAddTextOpacity.progress = sticker.alpha
        binding.sbRotation.progress = ((sticker.currentAngle + 360) % 360).roundToInt()
        showTextStyle()
        if (binding.linTextStickerOption.visibility != View.VISIBLE) {
            openPanel(binding.linTextStickerOption)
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
     * and shadow colours, added to the sticker layer and selected; blank text changes nothing.
     */
    private fun textInputDone() {
        val text = binding.etInputText.text.toString()
        closeTextInput()
        if (text.isBlank()) return
        val sticker = editingText ?: TextSticker(mActivity).also {
            it.setColor(Color.parseColor(Constant.defaultTextStickerColor), -1)
            it.setTextShadow(0f, 0f, 0f, Color.parseColor(Constant.defaultTextStickerShadowColor), -1)
        }
        if (editingText == null) {
            sticker.text = text
            binding.stickerView.addSticker(sticker)
        } else {
            currentTextSticker = sticker
            styleText { it.text = text }
        }
        binding.stickerView.invalidate()
        selectSlot(null)
        selectText(sticker)
    }

    /**
     * The element panel (linSticker): the DB's element categories, the open one's elements below;
     * and the colour list of a selected element (linStickerSubOption).
     */
    private fun initElements() {
        elements = AppDatabase.getLocalDatabase(mActivity)!!.dAOElement().getAll()
        val tabAdapter = ElementTABAdapter(mActivity, ArrayList(elements))
        tabAdapter.setOnItemSelect(object : OnItemSelect {
            override fun itemSelect(position: Int) {
                elements.forEachIndexed { i, category -> category.isSelected = i == position }
                tabAdapter.notifyDataSetChanged()
                showElements(elements[position].subElements)
            }
        })
        binding.recElementCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recElementCategory.adapter = tabAdapter
        binding.recElements.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        if (elements.isNotEmpty()) tabAdapter.onItemSelect!!.itemSelect(0)
        imageStickerColorAdapter = colorAdapter(binding.rcAddImageColor, SelectColorOption.IMAGE_STICKER) { color, pos ->
            currentDrawableSticker?.let {
                it.setColor(color)
                it.setColorPos(pos)
                binding.stickerView.invalidate()
            }
        }
    }

    private fun showElements(items: List<SubElementsObject>) {
        val adapter = ElementAdapter(mActivity, items)
        adapter.onItemSelect = object : OnItemSelect {
            override fun itemSelect(position: Int) = elementTap(adapter, items[position], position)
        }
        elementAdapter = adapter
        binding.recElements.adapter = adapter
    }

    /**
     * A free element (or any, for a premium user) downloads and goes on the sticker layer; a locked
     * one asks first: an ad-locked one to watch a rewarded ad, a premium one to subscribe.
     */
    private fun elementTap(adapter: ElementAdapter, item: SubElementsObject, position: Int) {
        if (item.isDownloading) return
        val lock = item.is_premium?.toIntOrNull() ?: Constant.lockNone
        if (lock == Constant.lockNone || Utility.isPremium(mActivity)) {
            downloadElement(adapter, item, position)
            return
        }
        val alertBinding = PopupCustomAlertBinding.inflate(layoutInflater)
        val dialog = Utility.customDialog(mActivity, alertBinding.root)
        val ad = lock == Constant.lockAd
        alertBinding.tvTitle.text = getString(if (ad) R.string.text_unlock else R.string.text_premium)
        alertBinding.tvMsg.text = getString(if (ad) R.string.text_video_template_desc else R.string.msg_premium_template)
        alertBinding.tvYes.text = getString(if (ad) R.string.text_watch else R.string.text_subscribe)
        alertBinding.tvNo.text = getString(R.string.text_cancel)
        alertBinding.tvNo.setOnClickListener { dialog.dismiss() }
        alertBinding.tvYes.setOnClickListener {
            if (!Utility.stopClick()) return@setOnClickListener
            dialog.dismiss()
            if (!ad) {
                // premium is asked again on return: coming back does not mean it was bought
                betterActivityResult.launch(Intent(mActivity, PremiumActivity::class.java)) {
                    if (Utility.isPremium(mActivity)) {
                        adapter.notifyDataSetChanged()
                        downloadElement(adapter, item, position)
                    }
                }
            } else if (!Utility.isOnline(mActivity)) {
                Toast.makeText(mActivity, getString(R.string.msgConnectToInternet), Toast.LENGTH_SHORT).show()
            } else if (!Utility.showRewardAds(mActivity, object : Utility.RewardedCallback {
                    override fun onAdDismissed(isSuccess: Boolean) {
                        if (!isSuccess) return
                        // watched: the element stays unlocked while the editor is open
                        item.is_premium = Constant.lockNone.toString()
                        downloadElement(adapter, item, position)
                    }
                })) {
                Toast.makeText(mActivity, getString(R.string.text_download_watch_message), Toast.LENGTH_SHORT).show()
            }
        }
        Utility.setDimAmount(dialog)
        dialog.show()
    }

    /** The element's image, downloaded once (progress on its row), as a sticker; editable ones in the default element colour. */
    private fun downloadElement(adapter: ElementAdapter, item: SubElementsObject, position: Int) {
        item.isDownloading = true
        adapter.notifyItemChanged(position)
        download(item.imageUrl, File(Utility.getStickerFilePath(mActivity, "Elements", "element_${item.elementId}.png"))) { file ->
            item.isDownloading = false
            adapter.notifyItemChanged(position)
            val bitmap = file?.let { BitmapFactory.decodeFile(it.path) }
            if (bitmap == null) {
                Toast.makeText(mActivity, getString(R.string.text_downloading_fail), Toast.LENGTH_SHORT).show()
                return@download
            }
            val sticker = DrawableStickerElement(BitmapDrawable(resources, bitmap), bitmap.width, bitmap.height, file.path)
            sticker.setStickerId(item.elementId?.toIntOrNull() ?: 0)
            if (item.isEditable == "1") sticker.setColor(Color.parseColor(Constant.defaultElementStickerColor)) else fixedColor.add(sticker)
            selectSlot(null)
            binding.stickerView.addSticker(sticker)
            selectElement(sticker)
        }
    }

    /**
     * url into file, off the main thread unless the file is there already; then done on the main
     * thread with the file, or null when the download failed (nothing is left of it).
     */
    private fun download(url: String?, file: File, done: (File?) -> Unit) {
        if (file.exists()) {
            done(file)
            return
        }
        val executorService = Executors.newSingleThreadExecutor()
        executorService.execute {
            val loaded = try {
                val part = File(file.path + ".part")
                URL(url).openStream().use { input -> FileOutputStream(part).use { input.copyTo(it) } }
                part.renameTo(file)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            Handler(Looper.getMainLooper()).post { if (!isDestroyed) done(if (loaded) file else null) }
            executorService.shutdown()
        }
    }

    /** sticker becomes the one linStickerSubOption acts on; its colours show unless it keeps its own. */
    private fun selectElement(sticker: DrawableStickerElement) {
        currentTextSticker = null
        currentDrawableSticker = sticker
        val colourable = !sticker.isForFrame && sticker !in fixedColor
        binding.rcAddImageColor.visibility = if (colourable) View.VISIBLE else View.GONE
        imageStickerColorAdapter?.selectedPosition = sticker.colorPos
        openPanel(binding.linStickerSubOption)
    }

    /**
     * CreateFrameActivity on the photo imageId (turned by orientation); for edit, the frame sticker
     * whose frame and colour it opens with, and which its result takes the place of. Its result,
     * a PNG of the photo in the frame, goes on the sticker layer as a frame sticker.
     */
    private fun openFrame(imageId: Long, orientation: Int, edit: DrawableStickerElement?) {
        val intent = Intent(mActivity, CreateFrameActivity::class.java)
        intent.putExtra("imageId", imageId)
        intent.putExtra("orientation", orientation)
        if (edit != null) {
            intent.putExtra("isEdit", true)
            intent.putExtra("framePos", edit.frameId)
            intent.putExtra("frameColor", edit.initFrameColor)
        }
        betterActivityResult.launch(intent) { result ->
            val data = result.data
            val path = data?.getStringExtra("framePath")
            if (result.resultCode != RESULT_OK || data == null || path == null) return@launch
            val bitmap = BitmapFactory.decodeFile(path) ?: return@launch
            val sticker = DrawableStickerElement(BitmapDrawable(resources, bitmap), bitmap.width, bitmap.height, path)
            sticker.setForFrame(true)
            sticker.setFrameId(data.getIntExtra("framePos", 0))
            sticker.setInitFrameColor(data.getIntExtra("frameColor", 0))
            sticker.setFrameImagePath(path)
            framePhotos[sticker] = data.getLongExtra("imageId", imageId) to data.getIntExtra("orientation", orientation)
            if (edit == null || !binding.stickerView.replace(edit, sticker)) binding.stickerView.addSticker(sticker)
            if (edit != null) framePhotos.remove(edit)
            selectElement(sticker)
        }
    }

    /** The popup_custom_alert asking to discard; Yes asks for a review and closes the editor. */
    private fun discardAlert() {
        Utility.customAlert(mActivity, getString(R.string.text_discard), getString(R.string.msgDiscard), object : OnCustomAlert {
            override fun onPositive() {
                Utility.inAppReview(mActivity)
                finish()
            }

            override fun onNegative() {}
        })
    }
}
