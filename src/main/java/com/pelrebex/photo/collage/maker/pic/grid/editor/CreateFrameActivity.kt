/*
 * Lets the user pick a photo-frame template, tint its overlay and place a MediaStore photo inside
 * it, then saves the composed view as a PNG and returns its path with the chosen frame settings.
 * onCreate builds the UI and waits for the first layout pass. Once shapeView has a size,
 * loadFrames, loadColors and initData run in that order. startDownloadFrame fetches a frame's base
 * and front images on a worker thread, then posts back to the main thread to draw them and
 * position the photo on a 500 x 500 grid scaled to shapeView. The download paths share curFrame,
 * oldFrameDownloadPosition, netDialogDisplay and the shared dialog, which together decide whether
 * a result is shown, dropped or rolled back to the last frame that was shown.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Dialog
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.AddTextColorAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.FrameAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.OnItemSelect
import com.pelrebex.photo.collage.maker.pic.grid.editor.connectivity.ConnectionLiveData
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityCreateFrameBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getFrames.FrameItem
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.BetterActivityResult
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors
import top.defaults.colorpicker.AlphaSliderView
import top.defaults.colorpicker.BrightnessSliderView
import top.defaults.colorpicker.ColorObserver
import top.defaults.colorpicker.ColorWheelView

class CreateFrameActivity : AppCompatActivity() {

    lateinit var betterActivityResult: BetterActivityResult<Intent, ActivityResult>
    internal lateinit var binding: ActivityCreateFrameBinding
    /**
     * Bottom sheet for the color panel; the Frames and Color tabs hide one sheet and expand the
     * other, so normally only one is open.
     */
    lateinit var bsLeyColor: BottomSheetBehavior<LinearLayout>
    lateinit var bsLeyFrames: BottomSheetBehavior<LinearLayout>
    /**
     * Set to this in onCreate and used as the Context inside listeners and callbacks, where a bare
     * this would mean the anonymous object.
     */
    lateinit var createFrameActivity: CreateFrameActivity

    /**
     * Index into frameItems of the frame the user wants shown. It is rolled back to
     * oldFrameDownloadPosition when a download fails and is returned as "framePos" on save.
     */
    var curFrame = 0
    var frameAdapter: FrameAdapter? = null
    var frameItems: ArrayList<FrameItem>? = null
    /**
     * True when the launching intent has an "isEdit" extra. It then makes a shown frame reapply
     * customSelectedColor and keeps getUserBitmapData from compressing the photo a second time.
     */
    var isEdit = false
    /**
     * Tint applied to imgOverlay. In edit mode it starts from the "frameColor" extra, changes with
     * each palette pick and is returned as "frameColor".
     */
    var customSelectedColor = 0
    var screenHeight = 0
    var screenWidth = 0
    /**
     * Working color of the palette and picker; the picker observer overwrites it only with
     * user-made changes.
     */
    var selectedColor = 0
    /**
     * Measured size of shapeView in pixels. It stays 0 until the global-layout listener in
     * setTemplateData runs, and the frame placement math scales by it.
     */
    var shapeHeight = 0f
    var shapeWidth = 0f
    /**
     * Photo shown inside the frame. It is loaded the first time a frame is successfully shown, if
     * still null.
     */
    var userBitmap: Bitmap? = null
    var imageId: Long = 0L
    var orientation: Int = 0
    var arrayListColors: ArrayList<String> = ArrayList()
    lateinit var addTextColorAdapter: AddTextColorAdapter
    /**
     * Starts true and turns false once the no-internet dialog has been shown or a cached base file
     * is found. After that, offline attempts get only a toast.
     */
    var netDialogDisplay = true
    /**
     * One Dialog instance created in onCreate and used for the no-internet prompt. The
     * ConnectionLiveData observer checks its isShowing flag to decide whether to retry.
     */
    lateinit var dialog: Dialog
    /**
     * Label of the palette entry that opens the custom picker; it matches the literal added first
     * to arrayListColors in onCreate.
     */
    var customColor: String = "Custom Color"
    var url: String = ""
    /**
     * Absolute paths of the base and front image files of the frame being shown. The front path is
     * empty when the frame has no front image.
     */
    var selectedPatternBack: String = ""
    var selectedPatternFront: String = ""
    /**
     * Index of the last frame that was shown successfully, or -1 before the first one. Failed
     * downloads restore the selection to it, and a new download clears its isDownloading flag.
     */
    var oldFrameDownloadPosition = -1

    /**
     * Resolves a MediaStore image id to a content URI, decodes it, shrinks it with
     * Utility.compressBitmap, rotates it by orientation and returns a mutable bitmap. Returns null
     * when the descriptor cannot be opened or decoding yields no bitmap.
     */
    private fun getBitmapFromId(imageID: Long, orientation: Int): Bitmap? {
        val uri = Uri.withAppendedPath(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageID.toString()
        )
        val options = BitmapFactory.Options()
        // The bounds-only pass fills options.outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true

        val assetFileDescriptor: AssetFileDescriptor? = try {
            // A FileNotFoundException, for example when the id is not in the store, ends the
            // method with null.
            contentResolver.openAssetFileDescriptor(uri, "r")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }

        if (assetFileDescriptor == null) {
            return null
        }

        BitmapFactory.decodeFileDescriptor(
            assetFileDescriptor.fileDescriptor, null, options
        )
        val decodeOptions = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFileDescriptor(
            assetFileDescriptor.fileDescriptor, null, decodeOptions
        )
        // The descriptor is closed only after both decode passes have used it.
        assetFileDescriptor.close()

        if (bitmap != null) {
            val compBitmap = Utility.compressBitmap(bitmap)
            val rotatedBitmap = rotateImage(compBitmap!!, orientation)
            // rotateImage hands back its input for orientation 0, so the compressed bitmap is
            // recycled only when a different bitmap came back.
            if (compBitmap != rotatedBitmap) {
                compBitmap.recycle()
            }
            // A mutable result is returned as is. Otherwise a mutable ARGB_8888 copy replaces it
            // and the immutable one is recycled.
            if (rotatedBitmap.isMutable) {
                return rotatedBitmap
            }
            val copy = rotatedBitmap.copy(Bitmap.Config.ARGB_8888, true)
            if (copy != rotatedBitmap) {
                rotatedBitmap.recycle()
            }
            return copy
        }
        return null
    }

    /**
     * Loads the photo only when the intent carries both "imageId" and "orientation", and keeps
     * them so save can return them. In edit mode the photo is not compressed again.
     */
    private fun getUserBitmapData() {
        if (intent.hasExtra("imageId") && intent.hasExtra("orientation")) {
            imageId = intent.getLongExtra("imageId", 0L)
            orientation = intent.getIntExtra("orientation", 0)
            userBitmap = getBitmapFromId(imageId, orientation)
            if (!isEdit) {
                userBitmap = Utility.compressBitmap(userBitmap)
            }
            binding.imgTemplate.setImageBitmap(userBitmap)
        }
    }

    /**
     * Needs frameItems from loadFrames. With an "isEdit" extra it restores the frame index and
     * tint that a previous save returned as "framePos" and "frameColor"; otherwise it starts from
     * curFrame 0. Both paths highlight the thumbnail and download the frame into files named
     * "frame_base_" or "frame_front_" plus frameId.
     */
    private fun initData() {
        if (frameItems != null) {
            if (intent.hasExtra("isEdit")) {
                isEdit = true
                curFrame = intent.getIntExtra("framePos", 0)
                frameAdapter!!.setSelectedThumb(frameItems!![curFrame].thumbImage!!)
                frameAdapter!!.notifyDataSetChanged()
                customSelectedColor = intent.getIntExtra("frameColor", 0)
                startDownloadFrame(
                    frameItems!![curFrame].baseImage!!,
                    frameItems!![curFrame].frontImage!!,
                    "frame_base_" + frameItems!![curFrame].frameId,
                    "frame_front_" + frameItems!![curFrame].frameId,
                    curFrame
                )
            } else {
                frameAdapter!!.setSelectedThumb(frameItems!![curFrame].thumbImage!!)
                frameAdapter!!.notifyDataSetChanged()
                startDownloadFrame(
                    frameItems!![curFrame].baseImage!!,
                    frameItems!![curFrame].frontImage!!,
                    "frame_base_" + frameItems!![curFrame].frameId,
                    "frame_front_" + frameItems!![curFrame].frameId,
                    curFrame
                )
            }
        }
    }

    /**
     * Shows the palette as an 8-column vertical grid. Entry 0 opens the custom color picker; every
     * other entry is parsed as a color string and becomes both selectedColor and the overlay tint.
     */
    private fun loadColors() {
        binding.recColors.layoutManager =
            GridLayoutManager(createFrameActivity, 8, RecyclerView.VERTICAL, false)
        addTextColorAdapter = AddTextColorAdapter(createFrameActivity, arrayListColors)
        addTextColorAdapter.setOnItemSelect(object : OnItemSelect {
            override fun itemSelect(position: Int) {
                // When Utility.stopClick() returns false and the currently selected entry is not
                // the custom one, the tap is ignored.
                if (!Utility.stopClick()) {
                    if (arrayListColors[addTextColorAdapter.selectedPosition] != customColor) {
                        return
                    }
                }
                if (arrayListColors[position] == "Custom Color") {
                    // The picker gets the palette position; the -1 argument is not read by
                    // popupSelectColor.
                    popupSelectColor(position, -1)
                } else {
                    // Color.parseColor throws IllegalArgumentException for strings it cannot
                    // parse, so each palette entry must be a valid color string.
                    val color = Color.parseColor(arrayListColors[position])
                    addTextColorAdapter.selectedPosition = position
                    selectedColor = color
                    customSelectedColor = color
                    binding.imgOverlay.setColorFilter(customSelectedColor)
                }
            }
        })
        binding.recColors.adapter = addTextColorAdapter
    }

    /**
     * Builds the frame list only from the JSON cached in shared preferences under "frameResponse",
     * read with Gson through a TypeToken for ArrayList<FrameItem>. The adapter and horizontal list
     * are set up only when that list has at least one item.
     */
    private fun loadFrames() {
        val frameResponse = SharedPreferenceHelper.getSharedPreferenceString(
            createFrameActivity,
            "frameResponse",
            ""
        )!!
        val type = object : TypeToken<ArrayList<FrameItem>>() {}.type
        frameItems = ArrayList()
        frameItems!!.addAll(Gson().fromJson<ArrayList<FrameItem>>(frameResponse, type))
        if (frameItems != null && frameItems!!.size > 0) {
            frameAdapter = FrameAdapter(
                createFrameActivity, frameItems!!,
                Glide.with(createFrameActivity)
            )
            frameAdapter!!.setOnItemSelect(object : OnItemSelect {
                override fun itemSelect(position: Int) {
                    // A non-premium user tapping a frame with isPremium == 1 gets either an
                    // offline toast or the premium dialog, which keeps the current selection;
                    // Subscribe opens the premium screen (ItemSelectClickListener).
                    if (!Utility.isPremium(createFrameActivity)) {
                        if (frameItems!![position].isPremium == 1) {
                            if (!Utility.isOnline(createFrameActivity)) {
                                Toast.makeText(
                                    createFrameActivity,
                                    resources.getString(R.string.msgConnectToInternet),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                            // A local Dialog separate from the shared dialog field, so the
                            // ConnectionLiveData retry never reacts to the premium prompt.
                            val dialog = Dialog(createFrameActivity)
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setContentView(R.layout.popup_custom_alert)
                            dialog.window!!
                                .setBackgroundDrawableResource(android.R.color.transparent)
                            val tvTitle =
                                dialog.findViewById<AppCompatTextView>(R.id.tvTitle)
                            val tvMsg =
                                dialog.findViewById<AppCompatTextView>(R.id.tvMsg)
                            val tvNo =
                                dialog.findViewById<AppCompatTextView>(R.id.tvNo)
                            val tvYes =
                                dialog.findViewById<AppCompatTextView>(R.id.tvYes)
                            tvTitle.text = getString(R.string.text_premium)
                            tvMsg.text = getString(R.string.msg_premium_template)
                            tvYes.text = getString(R.string.text_subscribe)
                            tvNo.text = getString(R.string.text_cancel)
                            val itemSelectClickListener =
                                ItemSelectClickListener(tvYes, this@CreateFrameActivity, dialog, position)
                            tvNo.setOnClickListener(itemSelectClickListener)
                            tvYes.setOnClickListener(itemSelectClickListener)
                            Utility.setDimAmount(dialog)
                            dialog.show()
                            return
                        }
                    }
                    // curFrame is updated before the download starts, because the posted result
                    // shows a frame only when its position still equals curFrame. Tapping another
                    // frame mid-download makes the older result get dropped.
                    curFrame = position
                    binding.recFrames.scrollToPosition(position)
                    frameAdapter!!.setSelectedThumb(frameItems!![position].thumbImage!!)
                    frameAdapter!!.notifyDataSetChanged()
                    startDownloadFrame(
                        frameItems!![position].baseImage!!,
                        frameItems!![position].frontImage!!,
                        "frame_base_" + frameItems!![position].frameId,
                        "frame_front_" + frameItems!![position].frameId,
                        position
                    )
                }
            })
            binding.recFrames.layoutManager =
                LinearLayoutManager(createFrameActivity, RecyclerView.HORIZONTAL, false)
            binding.recFrames.adapter = frameAdapter
        }
    }

    /**
     * Does anything only when the device is offline. It fills the shared dialog with the
     * no-internet layout and hands the retry arguments to the click listener. Its only caller
     * reaches it only while netDialogDisplay is true, and it sets that flag to false, so the
     * dialog is set up at most once. That matters because requestWindowFeature must come before
     * content is added.
     */
    private fun networkErrorDisplay(baseImage: String, frontImage: String, baseFileName: String, frontFileName: String, position: Int) {
        if (!Utility.isOnline(createFrameActivity)) {
            dialog.setCanceledOnTouchOutside(false)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_custom_alert)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            val tvTitle: AppCompatTextView = dialog.findViewById(R.id.tvTitle)
            val ivClose: AppCompatImageView = dialog.findViewById(R.id.ivClose)
            val tvMsg: AppCompatTextView = dialog.findViewById(R.id.tvMsg)
            val tvNo: AppCompatTextView = dialog.findViewById(R.id.tvNo)
            val tvYes: AppCompatTextView = dialog.findViewById(R.id.tvYes)
            tvMsg.text = getString(R.string.msgConnectToInternet)
            tvTitle.text = getString(R.string.title_No_internet)
            tvYes.text = getString(R.string.textRetry)
            tvNo.text = getString(R.string.text_exit)
            // "Exit" closes the screen, "Retry" restarts the download once online
            val networkErrorClickListener = NetworkErrorClickListener(
                tvNo, this, tvYes, baseImage, frontImage, baseFileName, frontFileName, position
            )
            tvNo.setOnClickListener(networkErrorClickListener)
            tvYes.setOnClickListener(networkErrorClickListener)
            Utility.setDimAmount(dialog)
            dialog.show()
            netDialogDisplay = false
        }
    }

    /**
     * Back, including the imgBack button that goes through the same dispatcher, finishes with
     * RESULT_CANCELED and no result extras.
     */
    private fun onBack() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_CANCELED)
                finish()
            }
        })
    }

    /**
     * Opens the custom color picker, starting from the adapter's stored custom color or from 0
     * when reading it throws. The brightness and alpha sliders are bound to the wheel so they
     * follow its color.
     */
    private fun popupSelectColor(pos: Int, currentColor: Int) {
        selectedColor = 0
        try {
            selectedColor = addTextColorAdapter.customColor
        } catch (e: Exception) {
        }
        val dialog = Dialog(this)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_custom_color)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val ivClose = dialog.findViewById<AppCompatImageView>(R.id.ivClose)
        val colorWheelView = dialog.findViewById<ColorWheelView>(R.id.colorWheelView)
        val brightnessSliderView = dialog.findViewById<BrightnessSliderView>(R.id.brightnessSliderView)
        val alphaSliderView = dialog.findViewById<AlphaSliderView>(R.id.alphaSliderView)
        val tvSelect = dialog.findViewById<AppCompatTextView>(R.id.tvSelect)
        brightnessSliderView.selectorPaint.color =
            Utility.getColorFromAttrs(createFrameActivity, R.attr.bottomSelect)
        alphaSliderView.selectorPaint.color =
            Utility.getColorFromAttrs(createFrameActivity, R.attr.bottomSelect)
        brightnessSliderView.bind(colorWheelView)
        alphaSliderView.bind(colorWheelView)
        // Only user-made changes update selectedColor, so the programmatic setColor below, with
        // fromUser false, does not overwrite it.
        val colorObserver = ColorObserver { color: Int, fromUser: Boolean, _: Boolean ->
            if (fromUser) {
                selectedColor = color
            }
        }
        colorWheelView.subscribe(colorObserver)
        brightnessSliderView.subscribe(colorObserver)
        alphaSliderView.subscribe(colorObserver)
        colorWheelView.setColor(selectedColor, false)
        alphaSliderView.visibility = View.VISIBLE
        // "Select" applies the picked color to the frame overlay, both buttons close the popup
        val popupColorClickListener = PopupSelectFrameColorClickListener(
            ivClose, dialog, tvSelect, this, pos
        )
        ivClose.setOnClickListener(popupColorClickListener)
        tvSelect.setOnClickListener(popupColorClickListener)
        dialog.show()
    }

    /**
     * Rotates by 90, 180 or 270 degrees. Orientation 0 returns the same bitmap, and any other
     * value goes through createBitmap with an identity matrix. For 90 or 270 the sides swap, so a
     * 400 x 300 bitmap comes back as 300 x 400.
     */
    private fun rotateImage(bitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        when (orientation) {
            90 -> matrix.postRotate(90.0f)
            180 -> matrix.postRotate(180.0f)
            270 -> matrix.postRotate(270.0f)
        }
        return if (orientation != 0) Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        ) else bitmap
    }

    /**
     * Defers the frame, color and initial-download setup until shapeView has been laid out,
     * because the placement math needs its measured width and height. If the observer is not
     * alive, nothing is loaded.
     */
    private fun setTemplateData() {
        val viewTreeObserver = binding.shapeView.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Global layout fires on every layout pass, so the listener removes itself
                    // first to run the setup only once.
                    binding.shapeView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    shapeHeight = binding.shapeView.height.toFloat()
                    shapeWidth = binding.shapeView.width.toFloat()
                    loadFrames()
                    loadColors()
                    initData()
                }
            })
        }
    }

    /**
     * Marks this position as downloading and clears the flag on the last frame that was shown. If
     * the base file is not cached and the device is offline, the first attempt opens the
     * no-internet dialog and later attempts show only a toast, which makes the last frame that was
     * shown current again. The highlight then goes back to that frame. A cached base file skips the
     * network check and turns the dialog off for later calls.
     */
    internal fun startDownloadFrame(baseImage: String, frontImage: String, baseFileName: String, frontFileName: String, position: Int) {
        // Only one frame shows the downloading state at a time, so the previous frame's flag is
        // cleared first.
        if (oldFrameDownloadPosition != -1 && frameItems!![oldFrameDownloadPosition].isDownloading) {
            frameItems!![oldFrameDownloadPosition].isDownloading = false
            frameAdapter!!.notifyItemChanged(oldFrameDownloadPosition)
        }
        frameItems!![position].isDownloading = true
        frameAdapter!!.notifyItemChanged(position)
        // A cached base file skips the connectivity check entirely; only a missing base file needs
        // the network.
        if (!File(Utility.getFrameFilePath(createFrameActivity, baseFileName)).exists()) {
            if (!Utility.isOnline(createFrameActivity)) {
                if (netDialogDisplay) {
                    networkErrorDisplay(baseImage, frontImage, baseFileName, frontFileName, position)
                } else {
                    Toast.makeText(
                        createFrameActivity,
                        getString(R.string.msgConnectToInternet),
                        Toast.LENGTH_SHORT
                    ).show()
                    // With no dialog to retry it, the frame still shown stays the current one.
                    if (oldFrameDownloadPosition != -1) curFrame = oldFrameDownloadPosition
                }
                // The offline path shows no download, so the spinner flag set above is cleared
                // right away.
                frameItems!![position].isDownloading = false
                frameAdapter!!.notifyItemChanged(position)
                if (oldFrameDownloadPosition != -1) {
                    frameAdapter!!.setSelectedThumb(frameItems!![oldFrameDownloadPosition].thumbImage!!)
                    frameAdapter!!.setSelectedPosition(oldFrameDownloadPosition)
                    frameAdapter!!.notifyItemChanged(oldFrameDownloadPosition)
                }
                return
            }
        } else {
            netDialogDisplay = false
        }
        // The progress overlay stays visible until the posted main-thread block hides it.
        binding.layProgress.llProgress.visibility = View.VISIBLE
        // The base image is fetched first, then the front image if frontImage is not empty. Files
        // are cached under names such as "frame_base_<frameId>", so picking the same frame again
        // reuses them. Exceptions are only printed; success is judged later by whether the base
        // file exists. The executor ends once its one task has run.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            // This download's own paths, read by the main-thread block posted below; another
            // frame's download cannot overwrite them, and a failed one leaves them empty.
            var basePath = ""
            var frontPath = ""
            try {
                url = frontImage
                val baseFile = File(Utility.getFrameFilePath(createFrameActivity, baseFileName))
                // Each file is downloaded only when it is missing, so cached frames cost no
                // network access.
                if (!baseFile.exists()) {
                    val baseUrl = URL(baseImage)
                    // use closes the network stream; the whole image is read into memory before it
                    // is written.
                    val baseBytes = baseUrl.openStream().use { it.readBytes() }
                    val baseOutputStream = DataOutputStream(FileOutputStream(baseFile))
                    baseOutputStream.write(baseBytes)
                    baseOutputStream.flush()
                    baseOutputStream.close()
                }
                // basePath is set only after the base file exists. If the front download then
                // throws, basePath keeps its value and frontPath stays empty, so the frame is
                // shown without an overlay image.
                basePath = baseFile.absolutePath
                if (!frontImage.equals("", ignoreCase = true)) {
                    val frontFile = File(Utility.getFrameFilePath(createFrameActivity, frontFileName))
                    if (!frontFile.exists()) {
                        val frontUrl = URL(frontImage)
                        val frontBytes = frontUrl.openStream().use { it.readBytes() }
                        val frontOutputStream = DataOutputStream(FileOutputStream(frontFile))
                        frontOutputStream.write(frontBytes)
                        frontOutputStream.flush()
                        frontOutputStream.close()
                    }
                    frontPath = frontFile.absolutePath
                } else {
                    frontPath = ""
                }
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
            // Views may be touched only on the main thread, so all UI updates and state changes
            // are posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                // Any finished download hides the progress overlay.
                binding.layProgress.llProgress.visibility = View.GONE
                // A result for a frame the user has left is not drawn. For example, tap frame 3,
                // then frame 5, and when frame 3's result arrives curFrame is 5, so only frame 3's
                // downloading flag is cleared.
                if (position == curFrame) {
                    if (!basePath.equals("", ignoreCase = true)) {
                        selectedPatternBack = basePath
                        selectedPatternFront = frontPath

                        // The frame is shown only when the base file exists on disk. Otherwise the
                        // last shown frame is current again, with its highlight, and a failure toast
                        // appears.
                        if (File(Utility.getFrameFilePath(createFrameActivity, baseFileName)).exists()) {
                            val baseDrawable = Drawable.createFromPath(selectedPatternBack)
                            binding.shapeView.setDrawable1(baseDrawable)
                            if (!selectedPatternFront.equals("", ignoreCase = true)) {
                                binding.imgOverlay.setImageBitmap(
                                    BitmapFactory.decodeFile(
                                        selectedPatternFront
                                    )
                                )
                            } else {
                                binding.imgOverlay.setImageDrawable(null)
                            }
                            if (isEdit) {
                                binding.imgOverlay.setColorFilter(customSelectedColor)
                            }
                            // object size and position are given on a 500 x 500 grid
                            val objectWidth = frameItems!![curFrame].objectWidth!!
                            val objectHeight = frameItems!![curFrame].objectHeight!!
                            val shapeWidthValue = shapeWidth.toDouble()
                            val widthValue = objectWidth.toDouble()
                            val scaledWidth = shapeWidthValue * widthValue / 500.0
                            val heightValue = objectHeight.toDouble()
                            val shapeHeightValue = shapeHeight.toDouble()
                            val scaledHeight = shapeHeightValue * heightValue / 500.0
                            val objectX = frameItems!![curFrame].objectX!!
                            val objectY = frameItems!![curFrame].objectY!!
                            // Worked example: with shapeWidth 1000 and objectWidth 250, the photo
                            // is 1000 * 250 / 500 = 500 px wide, and objectX 100 puts its left
                            // edge at 200 px.
                            val scaledX = objectX.toDouble() * shapeWidth / 500.0
                            val scaledY = objectY.toDouble() * shapeHeight / 500.0
                            val layoutParams = binding.imgTemplate.layoutParams
                            layoutParams.height = scaledHeight.toInt()
                            layoutParams.width = scaledWidth.toInt()
                            binding.imgTemplate.layoutParams = layoutParams
                            binding.imgTemplate.x = scaledX.toFloat()
                            binding.imgTemplate.y = scaledY.toFloat()
                            binding.imgTemplate.reset(false)
                            binding.imgTemplate.refreshDrawableState()
                            binding.imgTemplate.requestLayout()
                            binding.imgTemplate.postInvalidate()
                            // The photo is decoded only after the first frame has been shown.
                            if (userBitmap == null) {
                                getUserBitmapData()
                            }
                            if (userBitmap != null) {
                                binding.imgTemplate.setImageBitmap(userBitmap)
                            }
                            // Recorded as the last good frame, so later failures roll the
                            // selection back to it.
                            oldFrameDownloadPosition = position
                        } else {
                            if (oldFrameDownloadPosition != -1) {
                                curFrame = oldFrameDownloadPosition
                                frameAdapter!!.setSelectedThumb(frameItems!![oldFrameDownloadPosition].thumbImage!!)
                                frameAdapter!!.setSelectedPosition(oldFrameDownloadPosition)
                                frameAdapter!!.notifyItemChanged(oldFrameDownloadPosition)
                            }
                            Toast.makeText(
                                createFrameActivity,
                                resources.getString(R.string.text_downloading_fail),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        if (oldFrameDownloadPosition != -1) {
                            curFrame = oldFrameDownloadPosition
                            frameAdapter!!.setSelectedThumb(frameItems!![oldFrameDownloadPosition].thumbImage!!)
                            frameAdapter!!.setSelectedPosition(oldFrameDownloadPosition)
                            frameAdapter!!.notifyItemChanged(oldFrameDownloadPosition)
                        }
                        Toast.makeText(
                            createFrameActivity,
                            resources.getString(R.string.text_downloading_fail),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // The downloading flag is cleared whether the result was shown, rolled back or
                // dropped.
                frameItems!![position].isDownloading = false
                frameAdapter!!.notifyItemChanged(position)
            }
        }
        // shutdown accepts no new tasks but lets the one already submitted run to completion.
        executor.shutdown()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Utility.changeStatusBarColor(
            this,
            Color.WHITE,
            Color.BLACK
        )
        Utility.changeLanguage(this)
        binding = ActivityCreateFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBack()
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
        createFrameActivity = this
        // Created once here and reused by networkErrorDisplay and the connectivity observer.
        dialog = Dialog(createFrameActivity)
        screenWidth = Resources.getSystem().displayMetrics.widthPixels
        screenHeight = Resources.getSystem().displayMetrics.heightPixels
        bsLeyColor = BottomSheetBehavior.from(binding.leyColor)
        bsLeyFrames = BottomSheetBehavior.from(binding.leyFrames)
        // The custom entry goes first, so palette position 0 always opens the picker.
        arrayListColors.add("Custom Color")
        arrayListColors.addAll(resources.getStringArray(R.array.colors).toList())
        betterActivityResult = BetterActivityResult.registerActivityForResult(this)
        binding.imgBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Save draws leyContainer at its measured size into a new bitmap and writes it as a PNG.
        // Bitmap.createBitmap throws if either measured side is 0.
        binding.tvSave.setOnClickListener {
            binding.shapeView.setWillNotDraw(true)
            val bitmap = Bitmap.createBitmap(
                binding.leyContainer.measuredWidth,
                binding.leyContainer.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            binding.leyContainer.draw(Canvas(bitmap))
            // Names the file by second, so two saves within the same second go to the same path.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(
                Date()
            )
            val file = File(Utility.getStickerFilePath(createFrameActivity, "CustomSticker",
                timeStamp + ".png"))
            val scaledBitmap =
                Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
            try {
                val fileOutputStream: OutputStream = FileOutputStream(file)
                // PNG is lossless, so the quality value 100 does not change the output.
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                Toast.makeText(createFrameActivity, getString(R.string.msgSomethingWentWrongTryAgain), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(createFrameActivity, getString(R.string.msgSomethingWentWrongTryAgain), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The result carries what a later edit session reads back: framePos and frameColor
            // feed initData, and imageId and orientation feed getUserBitmapData. initData checks
            // only that an "isEdit" extra exists, not its value.
            val intent = Intent()
            intent.putExtra("framePath", file.absolutePath)
            intent.putExtra("framePos", curFrame)
            intent.putExtra("frameColor", customSelectedColor)
            intent.putExtra("imageId", imageId)
            intent.putExtra("orientation", orientation)
            intent.putExtra("isEdit", isEdit)
            setResult(RESULT_OK, intent)
            finish()
        }
        // Starts with the Frames tab selected, its sheet expanded and the color sheet hidden.
        binding.imgFrame.setSelection(true)
        binding.imgColor.setSelection(false)
        bsLeyFrames.state = BottomSheetBehavior.STATE_EXPANDED
        bsLeyColor.state = BottomSheetBehavior.STATE_HIDDEN
        binding.tvFrame.setOnClickListener {
            binding.tvFrame.setBackgroundResource(R.drawable.rect_select)
            binding.tvColor.setBackgroundResource(0)
            binding.imgFrame.setSelection(true)
            binding.imgColor.setSelection(false)
            if (bsLeyColor.state == BottomSheetBehavior.STATE_EXPANDED) {
                bsLeyColor.state = BottomSheetBehavior.STATE_HIDDEN
            }
            if (bsLeyFrames.state == BottomSheetBehavior.STATE_HIDDEN) {
                bsLeyFrames.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Does nothing until loadFrames has run. The color sheet opens only for a frame with
        // isEditable == 1; otherwise the Frames tab highlight comes back and a toast explains the
        // frame cannot be recolored.
        binding.tvColor.setOnClickListener {
            if (frameItems == null) {
                return@setOnClickListener
            }
            binding.tvColor.setBackgroundResource(R.drawable.rect_select)
            binding.tvFrame.setBackgroundResource(0)
            if (curFrame >= frameItems!!.size) {
                return@setOnClickListener
            }
            if (frameItems!![curFrame].isEditable == 1) {
                binding.imgFrame.setSelection(false)
                binding.imgColor.setSelection(true)
                if (bsLeyFrames.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bsLeyFrames.state = BottomSheetBehavior.STATE_HIDDEN
                }
                if (bsLeyColor.state == BottomSheetBehavior.STATE_HIDDEN) {
                    bsLeyColor.state = BottomSheetBehavior.STATE_EXPANDED
                }
                return@setOnClickListener
            }
            binding.tvFrame.setBackgroundResource(R.drawable.rect_select)
            binding.tvColor.setBackgroundResource(0)
            Toast.makeText(
                this,
                resources.getString(R.string.text_frame_not_editable),
                Toast.LENGTH_SHORT
            ).show()
        }
        // When the network returns while the shared no-internet dialog is showing, the dialog is
        // dismissed and the current frame's download is retried.
        ConnectionLiveData(this).observe(this) { isNetworkAvailable ->
            if (isNetworkAvailable) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                    startDownloadFrame(
                        frameItems!![curFrame].baseImage!!,
                        frameItems!![curFrame].frontImage!!,
                        "frame_base_" + frameItems!![curFrame].frameId,
                        "frame_front_" + frameItems!![curFrame].frameId,
                        curFrame
                    )
                }
            }
        }
        // Runs last, so every view and listener above is ready before the first frame download
        // starts.
        setTemplateData()
    }
}
