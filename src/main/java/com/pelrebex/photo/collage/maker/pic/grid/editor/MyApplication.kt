/*
 * Prepares process-wide services in onCreate. It raises Glide's memory category, relaxes the
 * StrictMode thread policy, starts the Mobile Ads SDK when consent allows, and initializes
 * IronSource for interstitial and rewarded video. myContext is set first because initMobileAds
 * reads it from a background coroutine. Errors from the Glide, ads and IronSource setup are
 * caught, so the app still starts if any of them fails.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Application
import android.content.Context
import android.os.StrictMode
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.mediationsdk.IronSource
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyApplication : Application() {
    var myContext: Context? = null

    var instance: MyApplication? = null
        /**
         * Only the getter is synchronized; the field is assigned once, in onCreate.
         */
        @Synchronized get() = field

    private fun initMobileAds() {
        try {
            Utility.consentInformation = UserMessagingPlatform.getConsentInformation(this)
            // Ads start only when the stored consent already permits requests; otherwise nothing
            // is initialized here.
            if (Utility.consentInformation!!.canRequestAds()) {
                // Check if MobileAds.initialize has been called.
                if (Utility.isMobileAdsInitializeCalled.getAndSet(true)) {
                    // getAndSet checks and marks the shared flag atomically, so any later call
                    // that sees true returns without initializing again.
                    return
                }

                // Initialize the Mobile Ads SDK.
                CoroutineScope(Dispatchers.IO).launch {
                    // Initialization runs on an IO thread, and its completion status is handed to
                    // onInitComplete.
                    MobileAds.initialize(myContext!!) { initializationStatus: InitializationStatus ->
                        onInitComplete(
                            initializationStatus
                        )
                    }
                }

            }
        } catch (e: java.lang.Exception) {
        }
    }

    private fun onInitComplete(initializationStatus: InitializationStatus) {
    }

    override fun onCreate() {
        super.onCreate()
        myContext = this
        instance = this
        try {
            Glide.get(this).setMemoryCategory(MemoryCategory.HIGH)
        } catch (e: Exception) {
        }
        // permitAll lets disk and network work on the main thread run without StrictMode flagging
        // it.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        )
        initMobileAds()

        try {
            // IronSource is initialized with applicationContext and the key from Constant, and
            // only for the interstitial and rewarded video units.
            IronSource.init(
                applicationContext,
                Constant.IRON_SOURCE_APP_ID,
                IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO
            );
        } catch (e: Exception) {
        }
    }
}
