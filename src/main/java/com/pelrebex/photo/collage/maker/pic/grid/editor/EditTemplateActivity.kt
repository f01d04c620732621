package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.Manifest
import android.app.Activity
import android.app.Dialog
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
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Layout
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.FilterAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.OnItemSelect
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityEditTemplateBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.PopupCustomAlertBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.AppDatabase
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.TemplateSubObject
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.Templates
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GalleryFragment
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.BetterActivityResult
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.ImageFileUtility
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.shape.ShapeOfView
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.DrawableStickerElement
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.Sticker
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.TextSticker
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.zoomage.ZoomageView
import com.zomato.photofilters.FilterPack
import com.zomato.photofilters.utils.ThumbnailItem
import com.zomato.photofilters.utils.ThumbnailsManager
import java.io.File
import java.io.FileOutputStream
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
 * and opens the preview.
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
            binding.llAllImageFilter, binding.ivImageFilterDone)) {
            view.setOnClickListener(clickListener)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val gallery = Utility.getGalleryFragment(this@EditTemplateActivity)
                when {
                    gallery != null && binding.flGalleryFragmentContainer.visibility == View.VISIBLE -> gallery.onBackPressed()
                    panels.any { it.visibility == View.VISIBLE } -> {
                        selectSlot(null)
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
                    sticker.typeface = Typeface.create(subObject.fontName, Typeface.NORMAL)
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
                        sticker.setTextShadow(radius * scale, dx * scale, dy * scale, color(subObject.shadowColor, Constant.defaultTestStickerShadowColor), -1)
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

    /** The gallery, one photo at a time, for the selected slot. */
    private fun openGallery() {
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
                selectedSlot?.let { fillSlot(it, imageIdList[0], orientationList?.getOrNull(0) ?: 0) }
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
            val bitmap = getBitmapFromId(imageId, orientation)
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

    /**
     * The picked photo from the media store, at most 1280 pixels a side and turned by its
     * orientation (degrees); null when it can't be read.
     */
    private fun getBitmapFromId(imageId: Long, orientation: Int): Bitmap? = try {
        val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId.toString())
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        var sampleSize = 1
        while (maxOf(options.outWidth, options.outHeight) / (sampleSize * 2) >= 1280) sampleSize *= 2
        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }?.let {
            val bitmap = Utility.compressBitmap(it)!!
            if (orientation != 0) Utility.rotate(bitmap, orientation.toFloat()) else bitmap
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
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
            selectSlot(null)
            binding.stickerView.deselectAll()
            val bitmap = Bitmap.createBitmap(data.imageWidth!!, data.imageHeight!!, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.scale(bitmap.width / binding.relTemplate.width.toFloat(), bitmap.height / binding.relTemplate.height.toFloat())
            binding.relTemplate.draw(canvas)
            val dir = File(Utility.getSaveFile(mActivity))
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "IMG_" + ImageFileUtility.getTimeStamp() + ImageFileUtility.JPG)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            val intent = Intent(mActivity, PreviewActivity::class.java)
            intent.putExtra("path", file.absolutePath)
            intent.putExtra("isFromAd", false)
            betterActivityResult.launch(intent) { result ->
                if (result.resultCode == RESULT_OK) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(mActivity, getString(R.string.msgSomethingWentWrongTryAgain), Toast.LENGTH_SHORT).show()
        }
    }

    /** The popup_custom_alert asking to discard; Yes asks for a review and closes the editor. */
    private fun discardAlert() {
        val alertBinding = PopupCustomAlertBinding.inflate(layoutInflater)
        val dialog = Dialog(mActivity)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(alertBinding.root)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        alertBinding.ivClose.visibility = View.GONE
        alertBinding.tvTitle.text = getString(R.string.text_discard)
        alertBinding.tvMsg.text = getString(R.string.msgDiscard)
        alertBinding.tvYes.text = getString(R.string.text_yes)
        alertBinding.tvNo.text = getString(R.string.text_no)
        alertBinding.tvYes.setOnClickListener {
            dialog.dismiss()
            Utility.inAppReview(mActivity)
            finish()
        }
        alertBinding.tvNo.setOnClickListener { dialog.dismiss() }
        Utility.setDimAmount(dialog)
        dialog.show()
    }
}
