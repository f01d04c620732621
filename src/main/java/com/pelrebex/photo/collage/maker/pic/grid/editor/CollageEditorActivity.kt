package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.CollageBottomAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.LayoutAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.OnItemSelect
import com.pelrebex.photo.collage.maker.pic.grid.editor.collagelib.CollageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityCollageEditorBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.PopupCustomAlertBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.models.CollageBottomModel
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.CollageFeaturedLayoutResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.BetterActivityResult
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.ImageFileUtility
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.OnCustomAlert
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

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

        // The collage fills the canvas as a square; constraintLayoutSticker holds the sticker
        // layer in the same bounds.
        collageView = CollageView(this)
        collageView.id = View.generateViewId()
        collageView.progressView = binding.llProgressCollage
        binding.constraintLayoutCollage.addView(collageView, ConstraintLayout.LayoutParams(0, 0).apply {
            dimensionRatio = "1:1"
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })

        binding.rcLayout.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcBottom.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val bottomAdapter = CollageBottomAdapter(this,
            arrayListOf(CollageBottomModel(getString(R.string.text_layout), R.drawable.ic_grid)),
            resources.getDimensionPixelSize(R.dimen.bottom_menu_width), false)
        bottomAdapter.setOnItemSelect(object : OnItemSelect {
            override fun itemSelect(position: Int) {
                binding.llLayoutTab.visibility = View.VISIBLE
            }
        })
        binding.rcBottom.adapter = bottomAdapter

        binding.ivBack.setOnClickListener {
            if (Utility.stopClick()) onBackPressedDispatcher.onBackPressed()
        }
        binding.tvSave.setOnClickListener {
            if (Utility.stopClick()) save(false)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val gallery = Utility.getGalleryFragment(this@CollageEditorActivity)
                if (gallery != null && gallery.isVisible) {
                    supportFragmentManager.beginTransaction().hide(gallery).commitAllowingStateLoss()
                } else {
                    customAlert(getString(R.string.text_discard), getString(R.string.msgDiscard),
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
                getBitmapFromId(photoIds[i], orientations?.getOrNull(i) ?: 0)?.let { bitmaps.add(it) }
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
     * The picked photo from the media store, at most 1280 pixels a side and turned by its
     * orientation (degrees); null when it can't be read.
     */
    private fun getBitmapFromId(imageId: Long, orientation: Int): Bitmap? = try {
        val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId.toString())
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        // Decoded at the largest power-of-two reduction that keeps 1280 pixels on the longer side.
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
        val dialog = Dialog(mActivity)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(alertBinding.root)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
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

    fun setLayoutItemPos(position: Int) {
        layoutAdapter.selectedPosition = position
    }

    /** After a possible purchase: the locks of the layout strip follow the premium state. */
    fun premiumNotify() {
        layoutAdapter.notifyDataSetChanged()
    }

    /**
     * Draws the collage with its stickers, writes it as a JPEG into the save folder and opens the
     * preview with it (isFromAd: no interstitial there). Home in the preview returns RESULT_OK,
     * which closes the editor too.
     */
    fun save(isFromAd: Boolean) {
        try {
            val bitmap = collageView.createBitmap()
            binding.stickerView.deselectAll()
            val canvas = Canvas(bitmap)
            canvas.scale(bitmap.width / binding.stickerView.width.toFloat(), bitmap.height / binding.stickerView.height.toFloat())
            binding.stickerView.draw(canvas)
            val dir = File(Utility.getSaveFile(mActivity))
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "IMG_" + ImageFileUtility.getTimeStamp() + ImageFileUtility.JPG)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            val intent = Intent(mActivity, PreviewActivity::class.java)
            intent.putExtra("path", file.absolutePath)
            intent.putExtra("isFromAd", isFromAd)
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

    /** The popup_custom_alert with Yes and No; each closes it and tells onCustomAlert. */
    private fun customAlert(title: String, message: String, onCustomAlert: OnCustomAlert) {
        val alertBinding = PopupCustomAlertBinding.inflate(layoutInflater)
        val dialog = Dialog(mActivity)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(alertBinding.root)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        alertBinding.ivClose.visibility = View.GONE
        alertBinding.tvTitle.text = title
        alertBinding.tvMsg.text = message
        alertBinding.tvYes.text = getString(R.string.text_yes)
        alertBinding.tvNo.text = getString(R.string.text_no)
        alertBinding.tvYes.setOnClickListener {
            dialog.dismiss()
            onCustomAlert.onPositive()
        }
        alertBinding.tvNo.setOnClickListener {
            dialog.dismiss()
            onCustomAlert.onNegative()
        }
        Utility.setDimAmount(dialog)
        dialog.show()
    }
}
