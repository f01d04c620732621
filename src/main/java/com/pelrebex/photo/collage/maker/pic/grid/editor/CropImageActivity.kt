/*
 * Lets the user flip, rotate and crop the bitmap shared through Utility.bitmapCrop, storing each
 * result back in that field for the caller to read after this screen closes. Without a bitmap the
 * screen closes at once; all four buttons share one listener that picks the action by comparing
 * the clicked view by reference.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityCropImageBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class CropImageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCropImageBinding
    private lateinit var mActivity: Activity
    /**
     * Full display size from the system Resources, used as the bounds for createBitmapDependMaxWH
     * both on entry and on Done.
     */
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        Utility.changeStatusBarColor(this, Color.WHITE, Color.BLACK)
        Utility.changeLanguage(this)
        binding = ActivityCropImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        screenWidth = Resources.getSystem().displayMetrics.widthPixels
        screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // The image comes only through the static field, so with none set the screen closes before
        // any listener is attached.
        if(Utility.bitmapCrop == null){
            finish()
            return
        }
        Utility.bitmapCrop = Utility.createBitmapDependMaxWH(Utility.bitmapCrop!!, screenWidth, screenHeight)
        binding.cropImageView.setImageBitmap(Utility.bitmapCrop)
        binding.ivBack.setOnClickListener(onClickListener())
        binding.ivFlip.setOnClickListener(onClickListener())
        binding.ivRotate.setOnClickListener(onClickListener())
        binding.ivDone.setOnClickListener(onClickListener())
    }

    private fun onClickListener(): View.OnClickListener {
        return View.OnClickListener { view: View ->
            if (!Utility.stopClick()) {
                return@OnClickListener
            }
            if (view === binding.ivBack) {
                onBackPressedDispatcher.onBackPressed()
            } else if (view === binding.ivFlip) {
                if (Utility.bitmapCrop != null) {
                    Utility.bitmapCrop = Utility.flip(Utility.bitmapCrop!!, true, false)
                    binding.cropImageView.setImageBitmap(Utility.bitmapCrop)
                }
            } else if (view === binding.ivRotate) {
                if (Utility.bitmapCrop != null) {
                    // Each result is stored back in the shared field, so a later tap rotates,
                    // flips or crops the already edited bitmap.
                    Utility.bitmapCrop = Utility.rotate(Utility.bitmapCrop!!, 90f)
                    binding.cropImageView.setImageBitmap(Utility.bitmapCrop)
                }
            } else if (view === binding.ivDone) {
                // If getCroppedImage returns null or a call throws, the shared bitmap keeps its
                // old value and no result is set; finish runs either way.
                try {
                    Utility.bitmapCrop = Utility.createBitmapDependMaxWH(
                        binding.cropImageView.getCroppedImage()!!,
                        screenWidth, screenHeight
                    )
                    setResult(RESULT_OK)
                } catch (ignore: Exception) {

                }
                finish()
            }
        }
    }
}
