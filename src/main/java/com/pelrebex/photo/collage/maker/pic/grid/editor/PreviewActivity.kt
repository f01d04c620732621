/*
 * Shows an image saved to a file whose path arrives in the "path" intent extra, lets the user
 * share it through a chooser or to one named app, and fills a bottom slot with an ad for users who
 * are not premium. onCreate decodes the file, wires every button to one click handler and calls
 * displayBottomAd. displayBottomAd starts either the cached photo ad (showPhotoAd) or a network
 * native ad (loadNativeAds). Each of these can fall back to the other when it fails. The nativeAd
 * field and the nativeAdLoading flag keep a second native request from starting while one is
 * pending or held, and onDestroy releases the held ad.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityPreviewBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PhotoAdsResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PhotoNativeAdsData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import java.io.File
import java.lang.reflect.Type

class PreviewActivity : AppCompatActivity() {

    /**
     * The native ad now on screen, or null until one arrives. While it is set, loadNativeAds sends
     * no new request. onDestroy releases it.
     */
    private var nativeAd: NativeAd? = null
    /**
     * True from the moment a request is sent until the ad arrives or the request fails, so
     * overlapping requests are not sent.
     */
    var nativeAdLoading = false
    /**
     * Set in onCreate from the "path" extra. share and shareToApp assert it is non-null with !!,
     * so they rely on onCreate having succeeded.
     */
    var imagePath: File? = null
    lateinit var bitmapPreview: Bitmap
    private lateinit var binding: ActivityPreviewBinding
    lateinit var mActivity: Activity

    /**
     * Where a tap on the photo ad leads. It stays empty until showPhotoAd picks an ad, so taps
     * before that do nothing.
     */
    private var photoAppUrl: String = ""

    /**
     * Maps the tag code of a share button to a target. Code 2 opens the generic chooser, and codes
     * 3 to 6 send to one app by package name. Any other code does nothing.
     */
    private fun afterDownload(pos: Int) {
        when (pos) {
            2 -> share()
            3 -> shareToApp("com.whatsapp")
            4 -> shareToApp("com.facebook.katana")
            5 -> shareToApp("com.instagram.android")
            6 -> shareToApp("com.snapchat.android")
        }
    }

    /**
     * Premium users get no ad. For other users, the Utility flag decides whether the cached photo
     * ad or a network native ad is tried first.
     */
    private fun displayBottomAd() {
        if (!Utility.isPremium(mActivity)) {
            if (Utility.isShowPhotoAd(mActivity)) {
                showPhotoAd()
            } else {
                loadNativeAds(mActivity)
            }
        }
    }

    /**
     * Registers each asset view with the ad view and fills it. Headline and media are required,
     * and media content is asserted with !!. Missing optional text fields become INVISIBLE so the
     * layout keeps their space. A missing icon uses GONE, which collapses its space.
     */
    private fun inflateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline
        adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)

        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // setNativeAd comes after every asset view is registered and filled, so the view the SDK
        // tracks is already complete.
        adView.setNativeAd(nativeAd)

        val mediaContent = nativeAd.mediaContent!!
        val videoController = mediaContent.videoController

        if (videoController.hasVideoContent()) {
            // The callback only forwards onVideoEnd to super, so it adds no behaviour of its own.
            videoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        }
    }

    /**
     * Sends at most one native request at a time. It is skipped when an ad is already held, when a
     * request is in flight, or when the user is premium.
     */
    private fun loadNativeAds(activity: Activity) {
        if (nativeAd == null && !nativeAdLoading && !Utility.isPremium(activity)) {
            val builder =
                AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")
            builder.forNativeAd { nativeAd: NativeAd? ->
                if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
                    nativeAd!!.destroy()
                    return@forNativeAd
                }
                // Any ad held from before is destroyed before it is replaced, so only one is kept
                // alive.
                this.nativeAd?.destroy()
                this.nativeAd = nativeAd
                nativeAdLoading = false
                binding.layProgress.llProgress.visibility = View.GONE
                val adView =
                    layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
                inflateNativeAdView(this.nativeAd!!, adView)
                binding.flAdView.removeAllViews()
                binding.flAdView.addView(adView)
                binding.flAdView.visibility = View.VISIBLE
                // Native and photo ads share the slot, so showing one hides the other.
                binding.flPhotoAdView.visibility = View.GONE
            }
            val videoOptions =
                VideoOptions.Builder()
                    .build()
            val adOptions =
                NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
            val adLoader = builder.withAdListener(object : AdListener() {
                // When the native ad fails, this falls back to the cached photo ad in the same
                // slot. The flag is cleared after that, so with no photo ad cached the fallback
                // does not request a native ad again at once.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    binding.layProgress.llProgress.visibility = View.GONE
                    binding.flAdView.visibility = View.GONE
                    showPhotoAd()
                    nativeAdLoading = false
                }
            }).build()
            adLoader.loadAd(AdRequest.Builder().build())
            binding.layProgress.llProgress.visibility = View.VISIBLE
            // The flag is set right after the request is sent, so any further call sees a request
            // pending until a callback clears it.
            nativeAdLoading = true
        }
    }

    private fun onClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!Utility.stopClick()) return

                when {
                    view == binding.ivBack -> onBackPressedDispatcher.onBackPressed()
                    view == binding.ivHome -> {
                        // Home differs from back only by setting RESULT_OK before leaving, so the
                        // calling screen can tell the two apart.
                        setResult(Activity.RESULT_OK)
                        onBackPressedDispatcher.onBackPressed()
                    }
                    view == binding.ivPhotoAd -> {
                        if (photoAppUrl.isNotEmpty()) {
                            try {
                                // If no app can open the URL, the exception is swallowed and the
                                // tap does nothing.
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(photoAppUrl)
                                    )
                                )
                            } catch (ex: Exception) {
                            }
                        }
                    }
                    else -> {
                        // share buttons carry their target code in the view tag
                        afterDownload(view.tag.toString().toInt())
                    }
                }
            }
        }
    }

    private fun share() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                mActivity,
                mActivity.applicationContext.packageName + ".provider",
                imagePath!!
            )
        } else {
            Uri.fromFile(imagePath!!)
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.text_share)
            )
        )
    }

    /**
     * Addresses one package directly, though the intent still goes through a chooser. If the app
     * is not installed, or anything throws (for example, a path outside the provider's roots), it
     * falls back to the generic share().
     */
    private fun shareToApp(packageName: String) {
        try {
            if (Utility.appInstalledOrNot(mActivity, packageName)) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                shareIntent.setPackage(packageName)
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        mActivity,
                        mActivity.applicationContext.packageName + ".provider",
                        imagePath!!
                    )
                } else {
                    Uri.fromFile(imagePath!!)
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.text_share)
                    )
                )
                // Returning here skips the fallback share below once the targeted share has
                // started.
                return
            }
            share()
        } catch (exception: Exception) {
            share()
        }
    }

    /**
     * Reads the cached JSON under the "photoAdsResponse" preference, parses it with Gson, and
     * loads one ad image into the photo slot with a crossfade. With no cache, or a cached list
     * that is empty, it asks for a native ad instead, but only when online.
     */
    private fun showPhotoAd() {
        // This also runs from ad callbacks that can arrive late, so nothing is bound once the
        // activity is destroyed.
        if (mActivity.isDestroyed) return

        val adsString =
            SharedPreferenceHelper.getSharedPreferenceString(mActivity, "photoAdsResponse", "").toString()

        if (adsString.isNotEmpty()) {
            val photoAdsType: Type = object : TypeToken<PhotoAdsResponse?>() {}.type
            val photoAdsResponse: PhotoAdsResponse = Gson().fromJson(adsString, photoAdsType)

            val mPhotoNativeAds: ArrayList<PhotoNativeAdsData> =
                (photoAdsResponse.photoNativeAds as ArrayList<PhotoNativeAdsData>)
            // A cached list without ads is taken as no cache.
            if (mPhotoNativeAds.isEmpty()) {
                if (Utility.isOnline(mActivity)) loadNativeAds(mActivity)
                return
            }

            binding.flAdView.visibility = View.GONE
            binding.flPhotoAdView.visibility = View.VISIBLE

            // Takes the entry after Utility.photoAdRandomIndex and wraps to the start. With 3 ads,
            // an index of 0 gives 1, and an index of 2 gives 3, which wraps to 0.
            val index = (Utility.photoAdRandomIndex + 1).let { nextIndex ->
                if (nextIndex >= mPhotoNativeAds.size) 0 else nextIndex
            }

            photoAppUrl = mPhotoNativeAds[index].appUrl

            val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

            Glide.with(mActivity).load(mPhotoNativeAds[index].native)
                .transition(
                    DrawableTransitionOptions.withCrossFade(factory)
                )
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        e!!.printStackTrace()

                        // Glide may report the failure after the screen is gone. In that case no
                        // views are changed and no native request is made.
                        if (mActivity.isDestroyed) return false

                        binding.layProgress.llProgress.visibility = View.GONE
                        binding.flPhotoAdView.visibility = View.GONE

                        if (Utility.isOnline(mActivity)) {
                            loadNativeAds(mActivity)
                        }

                        // Returning false leaves the failure to Glide's default handling for the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (!mActivity.isDestroyed) {
                            binding.layProgress.llProgress.visibility = View.GONE
                            binding.tvPhotoAd.visibility = View.VISIBLE
                        }
                        // Returning false lets Glide set the drawable on ivPhotoAd itself. This
                        // listener only hides the spinner and shows the ad label.
                        return false
                    }
                })
                .into(binding.ivPhotoAd)

            // The spinner shows while the image loads. Either listener callback hides it again.
            binding.layProgress.llProgress.visibility = View.VISIBLE
        } else if (Utility.isOnline(mActivity)) {
            loadNativeAds(mActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before anything else because displayBottomAd and the ad helpers all read mActivity.
        mActivity = this

        Utility.changeStatusBarColor(
            this,
            Color.WHITE, Color.BLACK
        )
        Utility.changeLanguage(this)

        binding = ActivityPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An empty VM policy has no detections. Setting it replaces whatever VM policy was in
        // force for the process.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        val isFromAd = intent.getBooleanExtra("isFromAd", false)
        // The interstitial is skipped when the caller says this screen was reached from an ad.
        if (!isFromAd) {
            Utility.showAdmobInterstitialAds(mActivity)
        }

        displayBottomAd()

        binding.ivBack.setOnClickListener(onClickListener())
        binding.ivHome.setOnClickListener(onClickListener())
        binding.ivShare.setOnClickListener(onClickListener())
        binding.ivWhatsappShare.setOnClickListener(onClickListener())
        binding.ivFacebookShare.setOnClickListener(onClickListener())
        binding.ivInstagramShare.setOnClickListener(onClickListener())
        binding.ivSnapchatShare.setOnClickListener(onClickListener())
        binding.ivPhotoAd.setOnClickListener(onClickListener())

        // Any failure here shows a toast and closes the screen. A missing extra becomes the path
        // "null", which fails to decode. decodeFile returning null fails when it is assigned to
        // the non-null bitmapPreview.
        try {
            imagePath = File(intent.getStringExtra("path").toString())
            bitmapPreview = BitmapFactory.decodeFile(imagePath!!.absolutePath)
            // Rejects a decoded image with zero width or height, just like an unreadable file.
            if (bitmapPreview.width < 1 || bitmapPreview.height < 1) {
                throw Exception("bitmap error")
            }
            binding.ivPreview.setImageBitmap(bitmapPreview)

            // Strips a leading part of the path for display. If the default dir is /a/b/c/d and
            // the image is /a/b/c/d/x.jpg, Android R and later remove /a/b and show /c/d/x.jpg.
            // Older versions remove /a/b/c and show /d/x.jpg. replace removes every occurrence,
            // not only the prefix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val str = imagePath!!.absolutePath
                val file = Utility.getDefaultDirFile(mActivity)
                binding.tvPath.text = (str.replace(
                    file.parentFile?.parent.toString(), ""
                            ))
            } else {
                val file = Utility.getDefaultDirFile(mActivity).parent
                binding.tvPath.text = file?.let {
                    imagePath!!.absolutePath.replace(it, "")
                }
            }
        } catch (e: Exception) {
            Toast.makeText(
                mActivity, getString(R.string.msgSomethingWrongTryAgain), Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    override fun onDestroy() {
        // The held ad is released before the activity is torn down. If no ad ever loaded, it stays
        // null and nothing happens.
        nativeAd?.destroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so a user who became premium has the ad area hidden when the
        // screen returns. It is never made visible again here.
        if (Utility.isPremium(mActivity)) {
            binding.flAdBasePreview.visibility = View.INVISIBLE
        }
    }
}
