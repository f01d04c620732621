/*
 * Runs the home screen: Play Billing, consent-gated ads, in-app updates, a featured layout list,
 * and a gallery fragment for the collage, freestyle and featured-layout flows. Once billing
 * connects, startQueryTask stores prices and queryPurchase rewrites the stored purchase flags,
 * hiding the ad area when Utility.isPremium turns true. initData reads three layout lists from
 * JSON cached in shared preferences and fetches each through Retrofit only while its cache is
 * empty, with one in-flight flag per list; each connectivity gain retries. Permission denials are
 * replayed through onRequestPermissionsResult, and the bottom slot alternates between a native ad
 * and a cached photo ad.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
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
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ironsource.mediationsdk.IronSource
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.MaterialAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.OnItemSelect
import com.pelrebex.photo.collage.maker.pic.grid.editor.connectivity.ConnectionLiveData
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityMainBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GalleryFragment
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.ApiClient
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.CollageFeaturedLayoutResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.FreeStyleResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PhotoAdsResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.BetterActivityResult
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.ImageFileUtility
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

import java.util.ArrayList
import java.util.Calendar
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Most state lives in fields rather than locals because billing, Retrofit, ad and dialog callbacks
 * arrive later and read it. The lateinit fields are all assigned in onCreate, so nothing may touch
 * them before it runs.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Set to this as the first step of onCreate and passed as the context to most helper calls
     * here.
     */
    lateinit var mActivity: Activity
    /**
     * Replaced by a new instance each time setFeaturedAdapter runs. A reference kept from an
     * earlier call points at an adapter the RecyclerView no longer shows, and the new adapter's
     * selectedPosition starts over.
     */
    lateinit var materialAdapter: MaterialAdapter
    /**
     * Built once in onCreate with purchasesUpdatedListener. The queries in queryPurchase and
     * startQueryTask first run from startBillingConnection's OK setup callback.
     */
    lateinit var billingClient: BillingClient
    var mainSkuDetailsList: ArrayList<SkuDetails> = arrayListOf()
    /**
     * Null until checkForAppUpdate runs, and replaced with a new manager on each of its calls, so
     * onDestroy reaches it through a safe call.
     */
    var appUpdateManager: AppUpdateManager? = null
    /** The install listener that is registered, so the same one is unregistered. */
    private val installListener = installStateUpdatedListener()
    /**
     * Chooses the exit dialog. While false, the dialog with a Rate button is shown, and tapping
     * Rate sets it, so later back presses on this instance show the plain exit confirmation. It is
     * not stored, so a new activity starts at false again.
     */
    var isRate = false
    /**
     * Counts billing disconnects over the activity's whole life and is never reset, so at most
     * five reconnects are tried in total: disconnect number 5 still reconnects, number 6 stops.
     */
    var connectionRequestCounter = 0

    /**
     * This activity's own native ad for the bottom slot, separate from the Utility.nativeAd that
     * the exit dialogs show. loadNativeAds destroys any held ad before replacing it, and onDestroy
     * destroys the last one.
     */
    private var nativeAd: NativeAd? = null
    /**
     * True from the moment loadNativeAds requests an ad until the ad arrives or the load fails.
     * While it is true, further loadNativeAds calls return at once.
     */
    var nativeAdLoading = false

    //ads
    private var isShowBottomAd = false
    /**
     * Largest noOfLayouts among cached collage layouts, used as the gallery's selection maximum
     * for the collage button. It starts at 1 and initData only raises it: items with 4, 9 and 6
     * give 9, and a later cache with smaller counts leaves it at 9.
     */
    private var maxCollage = 1
    /**
     * Same rule for freestyle layouts, passed as the maximum when the freestyle button opens the
     * gallery.
     */
    private var maxFreeStyle = 1
    /**
     * Opened when a non-premium user taps a photo ad view; showPhotoAd overwrites it with the
     * appUrl of the randomly chosen ad.
     */
    private var photoAppUrl = "https://play.google.com/store/apps/details?id=com.example.photoapp"
    private lateinit var binding: ActivityMainBinding

    lateinit var betterActivityResult: BetterActivityResult<Intent, ActivityResult>
    /**
     * Each of these three flags is set just before its request is enqueued and cleared in both
     * Retrofit callbacks. A repeated call while a request is in flight therefore returns without
     * sending a second request.
     */
    var isWorkingCollageFeaturedLayoutData = false
    var isWorkingCollageLayoutData = false
    var isWorkingFreeStyleLayoutData = false
    /**
     * Featured layouts bound to rcMaterialHome, indexed by adapter position in itemSelect and
     * materialItemTap. Reassigning the field does not change the list an already built adapter
     * holds; setFeaturedAdapter builds a new adapter over the current list.
     */
    lateinit var arrayListLayout: ArrayList<LayoutData>
    /**
     * Token of the lifetime in-app purchase found by queryPurchase, used by consumePurchase. It
     * stays empty until such a purchase is found and is not cleared when a later query finds none.
     */
    var purchaseToken = ""
    private val updateRequestImmediate = 909
    /**
     * Passed to startUpdateFlowForResult; onActivityResult matches it to handle the outcome of the
     * flexible update flow.
     */
    private val updateRequestFlexible = 910

    /**
     * Setup order matters: views must exist before the back callback and click listeners touch
     * binding, and billing, consent, data and update work all start asynchronously, so their
     * results arrive after onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        // The language is changed before the layout is inflated, so the views are created after
        // the change.
        Utility.changeStatusBarColor(this, Color.WHITE, Color.BLACK)
        Utility.changeLanguage(mActivity)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered with this activity as lifecycle owner, so the back callback follows the
        // activity's lifecycle.
        onBack()

        // A VmPolicy built with no detect options turns off every VM-level StrictMode check for
        // the process.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        betterActivityResult = BetterActivityResult.registerActivityForResult(this)
        // The Play Billing library requires enablePendingPurchases before build; here it covers
        // one-time products. Purchase updates from the purchase flow reach
        // purchasesUpdatedListener.
        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener())
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
        // The connection is asynchronous; prices and purchase flags are queried only from its OK
        // callback.
        startBillingConnection()

        // Each button gets its own listener instance from onClickListener, but all of them share
        // one body that tells the views apart by reference.
        binding.rcMaterialHome.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.ivSetting.setOnClickListener(onClickListener())
        binding.ivPremium.setOnClickListener(onClickListener())
        binding.llCollage.setOnClickListener(onClickListener())
        binding.llFreeStyle.setOnClickListener(onClickListener())
        binding.llTemplates.setOnClickListener(onClickListener())
        binding.tvSeeAll.setOnClickListener(onClickListener())
        binding.ivPhotoAd.setOnClickListener(onClickListener())
        binding.flPhotoAdViewBottom.setOnClickListener(onClickListener())

        // An empty adapter is attached at once so the list has an adapter while data loads;
        // setFeaturedAdapter later swaps in a new one.
        arrayListLayout = arrayListOf()
        materialAdapter = MaterialAdapter(mActivity, arrayListLayout)
        binding.rcMaterialHome.adapter = materialAdapter

        // initGDPR gates Mobile Ads setup on consent, initData shows cached layouts or starts
        // fetches, onNetworkChange retries fetches on each reconnect, and the update check and
        // bottom ad finish later on their own callbacks.
        initGDPR()
        initData()
        onNetworkChange()
        checkForAppUpdate()
        displayBottomAd()

        // Removes a gallery fragment still held by the fragment manager, such as one restored with
        // saved state, so the home screen starts without it. Any exception from the lookup or
        // removal is ignored.
        try {
            val galleryFragment = Utility.getGalleryFragment(this)
            if (galleryFragment != null) {
                supportFragmentManager.beginTransaction().remove(galleryFragment).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
        }

        // For non-premium users the premium screen opens one second after creation when the stored
        // counter mod 3 is 2: counts 2, 5 and 8 open it, while 3 and 4 do not. The counter is read
        // before setCounterForPremium updates it.
        if (!Utility.isPremium(mActivity)) {
            if (Utility.getCounterForPremium(mActivity) % 3 == 2) {
                Handler(Looper.getMainLooper()).postDelayed({
                    // Utility.tapFlag is set before each programmatic callOnClick in this class,
                    // ahead of the listener's Utility.stopClick check.
                    Utility.tapFlag = true
                    binding.ivPremium.callOnClick()
                }, 1000)
            }
            Utility.setCounterForPremium(mActivity)
        }
    }

    /**
     * Pause and resume are forwarded to the IronSource SDK with this activity.
     */
    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    /**
     * Runs before super.onDestroy. When no update check ever ran, the manager is null and the safe
     * call skips unregistering.
     */
    override fun onDestroy() {
        appUpdateManager?.unregisterListener(installListener)
        nativeAd?.destroy()
        super.onDestroy()
    }

    //Check new build version available or not
    private fun checkForAppUpdate() {
        // A new manager is created on every call, including the repeat call from onActivityResult,
        // and stored in the field that onDestroy and the snackbar action use.
        appUpdateManager = AppUpdateManagerFactory.create(mActivity)
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager!!.appUpdateInfo

        // Start a flexible update when one is available.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                try {
                    // The updateRequestFlexible code sends the user's answer to onActivityResult.
                    // The install listener is registered only after the flow starts, and not at
                    // all when startUpdateFlowForResult throws.
                    appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, mActivity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), updateRequestFlexible)
                    appUpdateManager!!.registerListener(installListener)
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    //invoke after update build completely downloaded
    private fun popupForCompleteUpdate() {
        // An indefinite snackbar stays on rlBase until it is dismissed or its action is tapped.
        val snackbar = Snackbar.make(findViewById<View>(R.id.rlBase), resources.getString(R.string.textUpdateMessage), Snackbar.LENGTH_INDEFINITE)
        // completeUpdate installs the downloaded update and restarts the app; the listener is
        // unregistered in the same action.
        snackbar.setAction(resources.getString(R.string.textUpdateRestart)) {
            appUpdateManager!!.completeUpdate()
            appUpdateManager!!.unregisterListener(installListener)
        }
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.show()
    }

    //when update build version download,and popup show that update available
    private fun installStateUpdatedListener(): InstallStateUpdatedListener {
        // Only the DOWNLOADED status acts; every other install status, failures included, is
        // ignored, so the snackbar appears each time a download finishes.
        return InstallStateUpdatedListener { state: InstallState ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupForCompleteUpdate()
            }
        }
    }

    //initialise GDPR consent dialog
    private fun initGDPR() {
        // Premium users get neither the consent form nor this path into initMobileAds.
        if (Utility.isPremium(mActivity)) {
            return
        }

        // Must run first, because the next step dereferences Utility.consentInformation with !!.
        Utility.initConsentInformation(mActivity)

        // Both steps are asynchronous. After the info update succeeds, the form shows only if
        // required, and Mobile Ads start only if consent then allows ad requests, whether or not
        // the form reported an error.
        Utility.consentInformation!!.requestConsentInfoUpdate(mActivity, Utility.consentRequestParameters, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(mActivity) { loadAndShowError: FormError? ->
                if (Utility.canRequestAdsConsent(mActivity)) {
                    initMobileAds()
                }
            }
        }) { requestConsentError: FormError? ->
            // Consent gathering failed.
        }

        // Logged right after the request is sent and before its callbacks run, so it shows the
        // consent state known at that moment.
        Utility.printLog(mActivity, "canRequestAds = " + Utility.canRequestAdsConsent(mActivity))
    }

    // Initialize the Mobile Ads SDK if a consent has been given.
    private fun initMobileAds() {
        // Any exception is swallowed, so a failure leaves Mobile Ads uninitialised for this call.
        try {
            // The shared consent object is refreshed before consent is checked.
            Utility.consentInformation = UserMessagingPlatform.getConsentInformation(this)

            // check ads given
            if (Utility.canRequestAdsConsent(mActivity)) {
                // Initialize only once.
                if (Utility.isMobileAdsInitializeCalled.getAndSet(true)) {
                    return
                }

                // getAndSet marks the flag before initialization starts, so only the first caller
                // sharing that flag proceeds. initialize is called from an IO-dispatcher
                // coroutine, and its completion callback starts the three ad loads.
                CoroutineScope(Dispatchers.IO).launch {
                    // Initialize the Google Mobile Ads SDK on a background thread.
                    MobileAds.initialize(mActivity) { initializationStatus ->

                        //load admob ads once the SDK is initialized
                        Utility.loadAdmobInterstitialAds(mActivity)
                        Utility.loadNativeAds(mActivity)
                        Utility.loadAdmobReward(mActivity)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun purchasesUpdatedListener(): PurchasesUpdatedListener {
        // Only an OK result that carries a purchase list is handled; user cancellation and errors
        // fall through with nothing done.
        return PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending purchases are skipped until they reach PURCHASED, and already acknowledged ones
        // are not sent again. Play refunds purchases that stay unacknowledged for three days, so
        // this step must remain.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            // queryPurchase runs right away without waiting for the acknowledgement result,
            // refreshing the stored flags from Play's purchase list.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener())
            queryPurchase()
        }
    }

    private fun acknowledgePurchaseResponseListener(): AcknowledgePurchaseResponseListener {
        // The acknowledgement result is not inspected.
        return AcknowledgePurchaseResponseListener { }
    }

    //check app is purchased or not
    private fun queryPurchase() {
        // The two queries run independently and their callbacks may finish in either order. Each
        // callback clears only its own flag before scanning, and an exception thrown while
        // starting them clears both flags.
        try {
            //get active subscription list
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()) { billingResult, purchaseList ->
                Utility.setPurchasedSubs(mActivity, false)
                // A subscription counts only if it is PURCHASED and its product id is exactly
                // monthlymembership or yearlymembership. break leaves only the product loop, so
                // with two such purchases the last one scanned sets Constant.SKU_NAME.
                for (purchase in purchaseList) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (product in purchase.products) {
                            if (product == "monthlymembership" || product == "yearlymembership") {
                                Constant.SKU_NAME = product
                                Utility.setPurchasedSubs(mActivity, true)
                                break
                            }
                        }
                    }
                }

                // Posting through a main-looper Handler makes the adapter refresh run on the main
                // thread, 100 ms later.
                if (Utility.isPremium(mActivity)) {
                    binding.flAdBase.setVisibility(View.INVISIBLE)
                    Handler(Looper.getMainLooper()).postDelayed({
                        materialAdapter.notifyDataSetChanged()
                    }, 100)
                }

                //load admob interstitial ad
                Utility.loadAdmobInterstitialAds(mActivity)
                // displayBottomAd does nothing after its first call on this instance, so the
                // repeated calls from both queries have no further effect.
                displayBottomAd()
            }

            //get active one time product list
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { billingResult, purchaseList ->
                Utility.setPurchasedInApp(mActivity, false)
                for (purchase in purchaseList) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (product in purchase.products) {
                            // Unlike the subscription check, this matches any product id that
                            // contains lifetimemembership. The matched purchase's token is kept
                            // for consumePurchase.
                            if (product.contains("lifetimemembership")) {
                                purchaseToken = purchase.purchaseToken
                                Utility.setPurchasedInApp(mActivity, true)
                                break
                            }
                        }
                    }
                }

                if (Utility.isPremium(mActivity)) {
                    binding.flAdBase.setVisibility(View.INVISIBLE)
                    Handler(Looper.getMainLooper()).postDelayed({
                        materialAdapter.notifyDataSetChanged()
                    }, 100)
                }

                //load admob interstitial ad
                Utility.loadAdmobInterstitialAds(mActivity)
                displayBottomAd()
            }
        } catch (e: Exception) {
            // Reached only when starting a query throws; both flags are cleared and ads still
            // load.
            Utility.setPurchasedSubs(mActivity, false)
            Utility.setPurchasedInApp(mActivity, false)

            //load admob interstitial ad
            Utility.loadAdmobInterstitialAds(mActivity)
            displayBottomAd()
        }
    }

    private fun startBillingConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Prices and purchases are queried only after an OK setup; any other setup result
                // leaves the flags as stored from earlier runs.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    startQueryTask()
                    queryPurchase()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Each reconnect starts immediately, with no delay between attempts.
                connectionRequestCounter++
                if (connectionRequestCounter <= 5) {
                    startBillingConnection()
                }
            }
        })
    }

    private fun startQueryTask() {
        // Both subscriptions are asked for in one request. The callback's list holds
        // ProductDetails objects, whatever its name says.
        val skuList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId("monthlymembership").setProductType(BillingClient.ProductType.SUBS).build())
        skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId("yearlymembership").setProductType(BillingClient.ProductType.SUBS).build())
        val params = QueryProductDetailsParams.newBuilder().setProductList(skuList).build()
        billingClient.queryProductDetailsAsync(params) { billingResult, skuDetailsList ->
            for (productDetails in skuDetailsList) {
                when (productDetails.productId) {
                    "monthlymembership" -> {
                        // The stored price is the formatted price of the first pricing phase of
                        // the first offer.
                        val monthlyPrice = productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                        Utility.setInApp1MonthPrice(mActivity, monthlyPrice)
                    }
                    "yearlymembership" -> {
                        val yearlyPrice = productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                        Utility.setInApp1YearPrice(mActivity, yearlyPrice)
                    }
                }
            }
        }

        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId("lifetimemembership").setProductType(BillingClient.ProductType.INAPP).build())
        val paramsOneTime = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        // A separate request is used for the INAPP product, and its price comes from the one-time
        // offer details rather than from subscription phases.
        billingClient.queryProductDetailsAsync(paramsOneTime) { billingResult, skuDetailsList ->
            for (productDetails in skuDetailsList) {
                when (productDetails.productId) {
                    "lifetimemembership" -> {
                        val lifeTimePrice = productDetails.oneTimePurchaseOfferDetails!!.formattedPrice
                        Utility.setInAppLifeTimePrice(mActivity, lifeTimePrice)
                    }
                }
            }

            // Premium state is rechecked after the price query as well, hiding the ad area and
            // refreshing the list.
            if (Utility.isPremium(mActivity)) {
                binding.flAdBase.setVisibility(View.INVISIBLE)
                Handler(Looper.getMainLooper()).postDelayed({
                    materialAdapter.notifyDataSetChanged()
                }, 100)
            }
        }
    }

    /**
     * A type of 1 marks a user tap: it shows the progress overlay and a toast on failure, while
     * type 0 runs silently. The request starts only while no cached response exists and none is in
     * flight.
     */
    private fun getCollageFeaturedLayoutData(type: Int) {
        if (SharedPreferenceHelper.getSharedPreferenceString(mActivity, "collageFeaturedLayoutResponse", "").toString().isEmpty() && !isWorkingCollageFeaturedLayoutData) {
            isWorkingCollageFeaturedLayoutData = true

            if (type == 1) {
                binding.layProgress.llProgress.setVisibility(View.VISIBLE)
            }
            val call = ApiClient.getClient().getCollageFeaturedLayout(
                "YOUR_API_KEY",
                Utility.getAuth(mActivity),
                packageName,
                "getCollageFeaturedLayout",
                Utility.getCountry(mActivity),
                Utility.getDeviceId(mActivity),
                Utility.getManufacture(),
                Utility.getModelName(),
                Utility.getOsVersion(),
                Utility.getAppVersion(mActivity),
                "0"
            )

            // Retrofit on Android delivers these callbacks on the main thread, so they update
            // views directly. The overlay is hidden even for type 0, where it was never shown.
            call.enqueue(object : Callback<CollageFeaturedLayoutResponse> {
                override fun onResponse(call: Call<CollageFeaturedLayoutResponse>, response: Response<CollageFeaturedLayoutResponse>) {
                    binding.layProgress.llProgress.setVisibility(View.GONE)
                    isWorkingCollageFeaturedLayoutData = false
                    if (response.isSuccessful && response.body() != null) {
                        Utility.printLog(mActivity, "getCollageFeaturedLayout url = " + call.request().url())
                        Utility.printLog(mActivity, "getCollageFeaturedLayout response = " + response.body())
                        // Status "1" caches the body as JSON with the save time as epoch
                        // milliseconds in a string, then shows the list. Status "2" is passed to
                        // Utility.setResponseStatus. Any other status changes nothing and leaves
                        // the cache empty, so the next call requests the data again.
                        if (response.body()!!.status == "1") {
                            //save response to shared preferences
                            val json = Gson().toJson(response.body())
                            SharedPreferenceHelper.setSharedPreferenceString(mActivity, "collageFeaturedLayoutResponse", json)
                            val calendar = Calendar.getInstance()
                            SharedPreferenceHelper.setSharedPreferenceString(mActivity, "collageFeaturedLayoutResponseTime", calendar.timeInMillis.toString() + "")
                            // Unlike the other two fetches, this one fills the featured list
                            // directly instead of calling initData.
                            arrayListLayout = response.body()!!.data as ArrayList<LayoutData>
                            setFeaturedAdapter()
                        } else if (response.body()!!.status == "2") {
                            Utility.setResponseStatus(2)
                        }
                    }
                }

                override fun onFailure(call: Call<CollageFeaturedLayoutResponse>, t: Throwable) {
                    binding.layProgress.llProgress.setVisibility(View.GONE)
                    isWorkingCollageFeaturedLayoutData = false
                    Utility.printLog(mActivity, "getCollageFeaturedLayout Fail = " + t.message)
                    if (type == 1) {
                        Toast.makeText(mActivity, getString(R.string.msgDataNotFound), Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    private fun getCollageLayoutData(type: Int) {
        if (SharedPreferenceHelper.getSharedPreferenceString(mActivity, "collageLayoutResponse", "").toString().isEmpty() && !isWorkingCollageLayoutData) {
            isWorkingCollageLayoutData = true

            if (type == 1) {
                binding.layProgress.llProgress.setVisibility(View.VISIBLE)
            }
            val call = ApiClient.getClient().getCollageLayout(
                "YOUR_API_KEY",
                Utility.getAuth(mActivity),
                packageName,
                "getCollageLayout",
                Utility.getCountry(mActivity),
                Utility.getDeviceId(mActivity),
                Utility.getManufacture(),
                Utility.getModelName(),
                Utility.getOsVersion(),
                Utility.getAppVersion(mActivity),
                "0"
            )

            call.enqueue(object : Callback<LayoutResponse> {
                override fun onResponse(call: Call<LayoutResponse>, response: Response<LayoutResponse>) {
                    binding.layProgress.llProgress.setVisibility(View.GONE)
                    isWorkingCollageLayoutData = false
                    if (response.isSuccessful && response.body() != null) {
                        Utility.printLog(mActivity, "getCollageLayout url = " + call.request().url())
                        Utility.printLog(mActivity, "getCollageLayout response = " + response.body())
                        if (response.body()!!.status == "1") {
                            //save response to shared preferences
                            val json = Gson().toJson(response.body())
                            SharedPreferenceHelper.setSharedPreferenceString(mActivity, "collageLayoutResponse", json)
                            val calendar = Calendar.getInstance()
                            SharedPreferenceHelper.setSharedPreferenceString(mActivity, "collageLayoutResponseTime", calendar.timeInMillis.toString() + "")

                            // initData re-reads all three caches, which recomputes maxCollage from
                            // the new data and may start fetches for lists that are still empty. A
                            // type 1 call then repeats the collage tap so the user's action
                            // continues.
                            initData()
                            if (type == 1) {
                                Utility.tapFlag = true
                                binding.llCollage.callOnClick()
                            }
                        } else if (response.body()!!.status == "2") {
                            Utility.setResponseStatus(2)
                        }
                    }
                    // Utility.downloadData runs after every response, successful or not, and after
                    // a failure as well.
                    Utility.downloadData(mActivity)
                }

                override fun onFailure(call: Call<LayoutResponse>, t: Throwable) {
                    binding.layProgress.llProgress.setVisibility(View.GONE)
                    Utility.downloadData(mActivity)
                    isWorkingCollageLayoutData = false
                    Utility.printLog(mActivity, "getCollageLayout Fail = " + t.message)
                    if (type == 1) {
                        Toast.makeText(mActivity, getString(R.string.msgDataNotFound), Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    private fun getFreeStyleLayoutData(type: Int) {
        if (SharedPreferenceHelper.getSharedPreferenceString(mActivity, "freeStyleLayoutResponse", "").toString().isEmpty() && !isWorkingFreeStyleLayoutData) {
            isWorkingFreeStyleLayoutData = true

            if (type == 1) {
                binding.layProgress.llProgress.setVisibility(View.VISIBLE)
            }
            val call = ApiClient.getClient().getFreeStyleLayout(
                "YOUR_API_KEY",
                Utility.getAuth(mActivity),
                packageName,
                "getFreeStyleLayout",
                Utility.getCountry(mActivity),
                Utility.getDeviceId(mActivity),
                Utility.getManufacture(),
                Utility.getModelName(),
                Utility.getOsVersion(),
                Utility.getAppVersion(mActivity),
                "0"
            )

            call.enqueue(object : Callback<FreeStyleResponse> {
                override fun onResponse(call: Call<FreeStyleResponse>, response: Response<FreeStyleResponse>) {
                    binding.layProgress.llProgress.setVisibility(View.GONE)
                    isWorkingFreeStyleLayoutData = false
                    if (response.isSuccessful && response.body() != null) {
                        Utility.printLog(mActivity, "getFreeStyleLayout url = " + call.request().url())
                        Utility.printLog(mActivity, "getFreeStyleLayout response = " + response.body())
                        if (response.body()!!.status == "1") {
                            //save response to shared preferences
                            val json = Gson().toJson(response.body())
                            SharedPreferenceHelper.setSharedPreferenceString(mActivity, "freeStyleLayoutResponse", json)
                            val calendar = Calendar.getInstance()
                            SharedPreferenceHelper.setSharedPreferenceString(mActivity, "freeStyleLayoutResponseTime", calendar.timeInMillis.toString() + "")

                            // Same as the collage path, but this one repeats the freestyle tap and
                            // does not call Utility.downloadData.
                            initData()
                            if (type == 1) {
                                Utility.tapFlag = true
                                binding.llFreeStyle.callOnClick()
                            }
                        } else if (response.body()!!.status == "2") {
                            Utility.setResponseStatus(2)
                        }
                    }
                }

                override fun onFailure(call: Call<FreeStyleResponse>, t: Throwable) {
                    binding.layProgress.llProgress.setVisibility(View.GONE)
                    isWorkingFreeStyleLayoutData = false
                    Utility.printLog(mActivity, "getFreeStyleLayout Fail = " + t.message)
                    if (type == 1) {
                        Toast.makeText(mActivity, getString(R.string.msgDataNotFound), Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    /**
     * Reads each cache in turn. A cached list is parsed and applied; an empty one starts a silent
     * fetch (type 0), which returns at once if a request for that list is already in flight.
     */
    private fun initData() {
        //get collage feature layout details from shared preferences
        arrayListLayout = arrayListOf()
        // The featured list is reset on every call. When its cache is empty it stays empty until
        // the fetch stores data and setFeaturedAdapter runs.
        val collageFeaturedLayoutResponse = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "collageFeaturedLayoutResponse", "").toString()
        if (collageFeaturedLayoutResponse.isNotEmpty()) {
            val collageFeaturedLayout: CollageFeaturedLayoutResponse = Gson().fromJson(
                    collageFeaturedLayoutResponse, object : TypeToken<CollageFeaturedLayoutResponse?>() {}.type
            )
            arrayListLayout = collageFeaturedLayout.data as ArrayList<LayoutData>
            setFeaturedAdapter()
        } else {
            getCollageFeaturedLayoutData(0)
        }

        //get collage layout details from shared preferences
        val collageLayoutResponse = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "collageLayoutResponse", "").toString()
        if (collageLayoutResponse.isNotEmpty()) {
            val collageLayout: LayoutResponse = Gson().fromJson(
                collageLayoutResponse, object : TypeToken<LayoutResponse?>() {}.type
            )
            val arrayList = collageLayout.data
            // Keeps the largest noOfLayouts of all cached collage layouts; the cached data list
            // must be present, as the !! requires.
            for (item in arrayList!!) {
                if (item.noOfLayouts > maxCollage) {
                    maxCollage = item.noOfLayouts
                }
            }
        } else {
            getCollageLayoutData(0)
        }

        //get freestyle layout details from shared preferences
        val freeStyleLayoutResponse = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "freeStyleLayoutResponse", "").toString()
        if (freeStyleLayoutResponse.isNotEmpty()) {
            val freeStyleLayout: FreeStyleResponse = Gson().fromJson(
                freeStyleLayoutResponse, object : TypeToken<FreeStyleResponse?>() {}.type
            )
            val arrayList = freeStyleLayout.data
            // Same maximum scan for the freestyle layouts.
            for (item in arrayList!!) {
                if (item.noOfLayouts > maxFreeStyle) {
                    maxFreeStyle = item.noOfLayouts
                }
            }
        } else {
            getFreeStyleLayoutData(0)
        }
    }

    /**
     * Builds a new adapter over the current arrayListLayout on each call and installs the tap
     * handler on it. A tap runs a permission check, then either opens the gallery directly or
     * first shows an unlock dialog.
     */
    private fun setFeaturedAdapter() {
        materialAdapter = MaterialAdapter(mActivity, arrayListLayout)
        binding.rcMaterialHome.adapter = materialAdapter
        // With an empty list, the not-found text and the list keep whatever visibility they
        // already had.
        if (arrayListLayout.isNotEmpty()) {
            binding.tvMaterialNotFound.setVisibility(View.GONE)
            binding.rcMaterialHome.setVisibility(View.VISIBLE)
        }
        materialAdapter.setOnItemSelect(object : OnItemSelect {
            override fun itemSelect(position: Int) {
                // Recorded before the permission check so that onRequestPermissionsResult with
                // code 202 can replay the same item through callItemSelect.
                materialAdapter.selectedPosition = position
                // API 34 and up asks for full and user-selected media access, API 33 for images
                // only, and older versions for external storage. Only a Denied result stops here;
                // any other StorageAccess result continues.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (Utility.checkRunTimePermission(mActivity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED), 202) == Utility.StorageAccess.Denied) {
                        return
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (Utility.checkRunTimePermission(mActivity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 202) == Utility.StorageAccess.Denied) {
                        return
                    }
                } else {
                    if (Utility.checkRunTimePermission(mActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 202) == Utility.StorageAccess.Denied) {
                        return
                    }
                }

                val layoutData = arrayListLayout[position]
                // Free layouts (isPremium 0) and premium users go straight to materialItemTap.
                // isPremium 1 shows the watch-to-unlock dialog, and any other value, such as 2,
                // shows the subscribe dialog.
                if (Utility.isPremium(mActivity) || layoutData.isPremium == 0) {
                    materialItemTap(position)
                } else {
                    val dialog = Dialog(mActivity)
                    // Touching outside does not close the dialog, but back still can, since its
                    // cancelable setting is left as is.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.popup_custom_alert)
                    dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

                    val tvTitle = dialog.findViewById<AppCompatTextView>(R.id.tvTitle)
                    val tvMsg = dialog.findViewById<AppCompatTextView>(R.id.tvMsg)
                    val tvNo = dialog.findViewById<AppCompatTextView>(R.id.tvNo)
                    val tvYes = dialog.findViewById<AppCompatTextView>(R.id.tvYes)

                    if (layoutData.isPremium == 1) {
                        tvTitle.text = getString(R.string.text_unlock)
                        tvMsg.text = getString(R.string.text_video_template_desc)
                        tvYes.text = getString(R.string.text_watch)
                    } else {
                        tvTitle.text = getString(R.string.text_premium)
                        tvMsg.text = getString(R.string.msg_premium_template)
                        tvYes.text = getString(R.string.text_subscribe)
                    }

                    tvNo.text = getString(R.string.text_cancel)

                    // One MaterialItemSelectClickListener handles both buttons and is given the
                    // dialog, the layout and its position.
                    val itemSelectClickListener = MaterialItemSelectClickListener(tvYes, layoutData, this@MainActivity, dialog, position)
                    tvNo.setOnClickListener(itemSelectClickListener)
                    tvYes.setOnClickListener(itemSelectClickListener)

                    Utility.setDimAmount(dialog)
                    dialog.show()
                }
            }
        })
    }

    fun materialItemTap(position: Int) {
        // Offline, a non-editable layout is usable only if every sub-layout's shape file already
        // exists on disk, and the first missing file stops the scan. Online, or for an editable
        // layout, no check runs.
        var isDataAvailable = true
        val layoutData = arrayListLayout[position]
        if (!Utility.isOnline(mActivity)) {
            if (!layoutData.editable) {
                for (i in layoutData.subData!!.indices) {
                    val subLayout = layoutData.subData!![i]
                    val file = ImageFileUtility.getCollageLayoutFileName(mActivity, subLayout.shape)
                    if (!file.exists()) {
                        isDataAvailable = false
                        break
                    }
                }
            }
        }
        if (isDataAvailable) {
            val fragmentManager = supportFragmentManager
            val fragment = GalleryFragment()
            val transaction = fragmentManager.beginTransaction()
            // The commit is asynchronous, so the setters below configure the fragment object
            // before it is attached.
            transaction.add(R.id.flGalleryFragmentContainer, fragment, "myFragmentTag")
            transaction.commitAllowingStateLoss()
            fragment.setGalleryListener(GalleryItemTapListener(findViewById<View>(R.id.rlMain), this, fragment, position))
            // bringToFront moves the container above its siblings so the gallery draws over the
            // home screen.
            findViewById<FrameLayout>(R.id.flGalleryFragmentContainer).bringToFront()
            fragment.setCollageSingleMode(false)
            fragment.setIsScrapbook(false)
            fragment.setIsShape(false)
            // Minimum and maximum both equal the sub-layout count, so the user must pick exactly
            // that many photos: a layout with 3 sub-layouts needs exactly 3.
            fragment.setLimitMin(arrayListLayout[position].subData!!.size)
            fragment.setLimitMax(arrayListLayout[position].subData!!.size)
            binding.flGalleryFragmentContainer.setVisibility(View.VISIBLE)
        } else {
            Toast.makeText(mActivity, getString(R.string.msgConnectToInternet), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onNetworkChange() {
        // The observer is tied to this activity's lifecycle. Each time connectivity reports true,
        // the three fetches are retried, each returning at once when cached or in flight, and the
        // three ad types are requested again.
        ConnectionLiveData(mActivity).observe(this) { isNetworkAvailable: Boolean ->
            if (isNetworkAvailable) {
                getCollageLayoutData(0)
                getFreeStyleLayoutData(0)
                getCollageFeaturedLayoutData(0)

                //load admob ads when internet is connected
                Utility.loadAdmobInterstitialAds(mActivity)
                Utility.loadNativeAds(mActivity)
                Utility.loadAdmobReward(mActivity)
            }
        }
    }

    /**
     * Consumes the stored lifetime purchase token so the product can be bought again. The toast
     * shows for any billingResult, and the method returns true regardless of the result.
     */
    private fun consumePurchase(view: View?): Boolean {
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        val listener = ConsumeResponseListener { billingResult, purchaseToken -> Toast.makeText(mActivity, "Purchase consumed", Toast.LENGTH_LONG).show() }
        billingClient.consumeAsync(consumeParams, listener)
        return true
    }

    private fun onClickListener(): View.OnClickListener {
        // Utility.stopClick gates every tap before dispatch; views are then matched by reference.
        return View.OnClickListener { view ->

            //multiple click disabled
            if (!Utility.stopClick()) {
                return@OnClickListener
            }

            if (view === binding.ivSetting) {
                startActivity(Intent(mActivity, SettingActivity::class.java))
            } else if (view === binding.ivPremium) {
                startActivity(Intent(mActivity, PremiumActivity::class.java))
            } else if (view === binding.llCollage) {
                // Request code 201 lets onRequestPermissionsResult repeat this tap once access is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (Utility.checkRunTimePermission(mActivity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED), 201) == Utility.StorageAccess.Denied) {
                        return@OnClickListener
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (Utility.checkRunTimePermission(mActivity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 201) == Utility.StorageAccess.Denied) {
                        return@OnClickListener
                    }
                } else {
                    if (Utility.checkRunTimePermission(mActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 201) == Utility.StorageAccess.Denied) {
                        return@OnClickListener
                    }
                }

                // With no cached collage data, the tap starts a visible fetch whose success
                // repeats the tap; offline it only shows a toast. With data cached, the gallery
                // opens in collage mode with maxCollage as the selection limit.
                val collageLayoutResponse = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "collageLayoutResponse", "").toString()
                if (collageLayoutResponse.isEmpty()) {
                    if (Utility.isOnline(mActivity)) {
                        getCollageLayoutData(1)
                    } else {
                        Toast.makeText(mActivity, resources.getString(R.string.msgConnectToInternet), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val fragment = Utility.addNewGalleryFragment(mActivity as FragmentActivity, R.id.flGalleryFragmentContainer, findViewById(R.id.rlMain))
                    fragment.setCollageSingleMode(false)
                    fragment.setIsScrapbook(false)
                    fragment.setIsShape(false)
                    fragment.setLimitMax(maxCollage)
                    binding.flGalleryFragmentContainer.setVisibility(View.VISIBLE)
                }
            } else if (view === binding.llFreeStyle) {
                // Request code 203 lets onRequestPermissionsResult repeat the freestyle tap once
                // access is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (Utility.checkRunTimePermission(mActivity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED), 203) == Utility.StorageAccess.Denied) {
                        return@OnClickListener
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (Utility.checkRunTimePermission(mActivity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 203) == Utility.StorageAccess.Denied) {
                        return@OnClickListener
                    }
                } else {
                    if (Utility.checkRunTimePermission(mActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 203) == Utility.StorageAccess.Denied) {
                        return@OnClickListener
                    }
                }

                // Same flow as collage, but the gallery opens in scrapbook mode with maxFreeStyle
                // as the limit.
                val freeStyleLayoutResponse = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "freeStyleLayoutResponse", "").toString()
                if (freeStyleLayoutResponse.isEmpty()) {
                    if (Utility.isOnline(mActivity)) {
                        getFreeStyleLayoutData(1)
                    } else {
                        Toast.makeText(mActivity, resources.getString(R.string.msgConnectToInternet), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val fragment = Utility.addNewGalleryFragment(mActivity as FragmentActivity, R.id.flGalleryFragmentContainer, findViewById(R.id.rlMain))
                    fragment.setCollageSingleMode(false)
                    fragment.setIsScrapbook(true)
                    fragment.setIsShape(false)
                    fragment.setLimitMax(maxFreeStyle)
                    binding.flGalleryFragmentContainer.setVisibility(View.VISIBLE)
                }
            } else if (view === binding.llTemplates) {
                startActivity(Intent(mActivity, TemplatesActivity::class.java))
            } else if (view === binding.tvSeeAll) {
                startActivity(Intent(mActivity, MaterialActivity::class.java))
            } else if (view === binding.ivPhotoAd || view === binding.flPhotoAdViewBottom) {
                // Both photo-ad views open photoAppUrl, only for non-premium users. A failure to
                // start the viewer, such as no app handling the link, is ignored.
                if (photoAppUrl.isNotEmpty()) {
                    if (!Utility.isPremium(mActivity)) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(photoAppUrl)))
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    private fun onBack() {
        // The callback is always enabled, so the default back action never runs here. A visible
        // gallery fragment takes the press; otherwise the exit dialog decides whether to finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val galleryFragment = Utility.getGalleryFragment(this@MainActivity)
                if (galleryFragment != null && galleryFragment.isVisible) {
                    galleryFragment.onBackPressed()
                } else {
                    exitPopup()
                }
            }
        })
    }

    /**
     * Both variants share the same dialog setup. The native ad they show is Utility.nativeAd, not
     * this activity's nativeAd field.
     */
    private fun exitPopup() {
        if (isRate) {
            val dialogView = layoutInflater.inflate(R.layout.popup_custom_alert, null)
            val tvTitle = dialogView.findViewById<AppCompatTextView>(R.id.tvTitle)
            val tvMsg = dialogView.findViewById<AppCompatTextView>(R.id.tvMsg)
            val tvNo = dialogView.findViewById<AppCompatTextView>(R.id.tvNo)
            val tvYes = dialogView.findViewById<AppCompatTextView>(R.id.tvYes)
            val adsLayout = dialogView.findViewById<LinearLayout>(R.id.adsLayout)
            tvTitle.text = getString(R.string.text_exit)
            tvMsg.text = getString(R.string.msgExit)

            //native ad view
            if (!Utility.isPremium(mActivity) && Utility.nativeAd != null) {
                try {
                    // Inflate a layout and add it to the parent ViewGroup.
                    val adView = layoutInflater.inflate(R.layout.ad_unified2, null) as NativeAdView

                    // Populate the ad view with the ad data.
                    Utility.populateNativeAdView(Utility.nativeAd!!, adView)

                    // add the ad view to the ad view container
                    adsLayout.addView(adView)
                } catch (e: Exception) {
                }
            }

            // Declared before the listener and assigned once the dialog is built; taps can only
            // arrive after show, so the listener always finds it set.
            var alertDialog: AlertDialog? = null
            // "Yes" leaves the app, any other button only closes the dialog
            val listener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    alertDialog?.dismiss()
                    if (v == tvYes) {
                        finish()
                    }
                }
            }
            tvNo.setOnClickListener(listener)
            tvYes.setOnClickListener(listener)

            // Remove the dialog from the parent.
            if (dialogView.parent != null) {
                val parentViewGroup = dialogView.parent as ViewGroup
                parentViewGroup.removeView(dialogView)
            }

            //alert dialog create and show
            val builder = AlertDialog.Builder(this)
            builder.setView(dialogView)
            val dialog = builder.create()
            alertDialog = dialog

            // Cancelable, so back closes the dialog without leaving the app.
            dialog.setCancelable(true)
            // The window background is made transparent, so only the inflated layout is drawn.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            Utility.setDimAmount(dialog)
            dialog.show()
        } else {
            val dialogView = layoutInflater.inflate(R.layout.popup_exit, null)
            val ivClose = dialogView.findViewById<AppCompatImageView>(R.id.ivClose)
            val tvClose = dialogView.findViewById<AppCompatTextView>(R.id.tvClose)
            val tvRate = dialogView.findViewById<AppCompatTextView>(R.id.tvRate)
            val adsLayout = dialogView.findViewById<LinearLayout>(R.id.adsLayout)

            //native ad view
            if (!Utility.isPremium(mActivity) && Utility.nativeAd != null) {
                try {
                    // Inflate a layout and add it to the parent ViewGroup.
                    val adView = layoutInflater.inflate(R.layout.ad_unified2, null) as NativeAdView

                    // Populate the ad view with the ad data.
                    Utility.populateNativeAdView(Utility.nativeAd!!, adView)

                    // add the ad view to the ad view container
                    adsLayout.addView(adView)
                } catch (e: Exception) {
                }
            }

            var alertDialog: AlertDialog? = null
            // "Close" leaves the app, "Rate" opens the store page, the icon only closes the dialog
            val listener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    alertDialog?.dismiss()
                    if (v == tvClose) {
                        finish()
                    } else if (v == tvRate) {
                        // isRate is set before the store is opened, so the next exit shows the
                        // plain confirmation even if no app could open the link.
                        isRate = true
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            ivClose.setOnClickListener(listener)
            tvClose.setOnClickListener(listener)
            tvRate.setOnClickListener(listener)

            // Remove the dialog from the parent.
            if (dialogView.parent != null) {
                val parentViewGroup = dialogView.parent as ViewGroup
                parentViewGroup.removeView(dialogView)
            }

            //alert dialog create and show
            val builder = AlertDialog.Builder(this)
            builder.setView(dialogView)
            val dialog = builder.create()
            alertDialog = dialog

            dialog.setCancelable(true)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            Utility.setDimAmount(dialog)
            dialog.show()
        }
    }

    /**
     * Runs at most once per activity instance for non-premium users. isShowBottomAd is set before
     * either branch, so a later call does nothing, even after a failed load.
     */
    private fun displayBottomAd() {
        if (!Utility.isPremium(mActivity)) {
            if (!isShowBottomAd) {
                isShowBottomAd = true
                // The stored flag makes the ad alternate: a shown photo ad sets it true, so the
                // next instance tries a native ad, and a shown native ad sets it false, so the
                // next instance shows a photo ad first.
                if (Utility.isShowPhotoAd(mActivity)) {
                    loadNativeAds(mActivity)
                } else {
                    showPhotoAd()
                }
            }
        }
    }

    private fun showPhotoAd() {
        // Glide.with rejects a destroyed activity, so the method stops before reaching it.
        if (mActivity.isDestroyed) {
            return
        }

        // Photo ads come only from the cached photoAdsResponse JSON. With no cache, an online
        // device falls back to a native ad.
        val photoAdsResponse = SharedPreferenceHelper.getSharedPreferenceString(mActivity, "photoAdsResponse", "").toString()
        if (photoAdsResponse.isNotEmpty()) {
            val photoAds: PhotoAdsResponse = Gson().fromJson(
                photoAdsResponse, object : TypeToken<PhotoAdsResponse?>() {}.type
            )
            val arrayList = photoAds.photoNativeAds
            // A cached list without ads is taken as no cache.
            if (arrayList.isNullOrEmpty()) {
                if (Utility.isOnline(mActivity)) loadNativeAds(mActivity)
                return
            }
            binding.flAdView.setVisibility(View.GONE)
            binding.flPhotoAdView.setVisibility(View.VISIBLE)

            //preview random image load in ad layout
            Utility.photoAdRandomIndex = Random().nextInt(arrayList!!.size)
            photoAppUrl = arrayList[Utility.photoAdRandomIndex].appUrl

            val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            // The load is asynchronous, so the bottom frame set visible after into() appears first
            // and onResourceReady hides it later.
            Glide.with(mActivity)
                .load(arrayList[Utility.photoAdRandomIndex].native)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide continue its normal failure handling. The photo
                    // frame is hidden, and an online device requests a native ad instead.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        e!!.printStackTrace()
                        binding.flPhotoAdView.setVisibility(View.GONE)
                        if (Utility.isOnline(mActivity)) {
                            loadNativeAds(mActivity)
                        }
                        return false
                    }

                    // Returning false lets Glide set the image itself. Once it is ready, the
                    // bottom frame hides, the ad label appears, and the flag records that a photo
                    // ad was shown.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        binding.flPhotoAdViewBottom.setVisibility(View.GONE)
                        binding.tvPhotoAd.setVisibility(View.VISIBLE)

                        //set true if photo ad show
                        Utility.setShowPhotoAd(mActivity, true)
                        return false
                    }
                })
                .into(binding.ivPhotoAd)

            //photo ad show for bottom layout
            binding.flPhotoAdViewBottom.setVisibility(View.VISIBLE)
        } else {
            if (Utility.isOnline(mActivity)) {
                loadNativeAds(mActivity)
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for Constant.galleryImport are not handled here.
        if (requestCode == Constant.galleryImport) {
            return
        }

        // Stops at the first denied permission and skips granted ones. isPermissionAllow ends true
        // only if every result was granted or, on API 34 and up, the media recheck is not Denied.
        // An empty result leaves it false, so nothing is replayed.
        var isPermissionAllow = false
        for (i in grantResults.indices) {
            val permission = permissions[i]
            isPermissionAllow = grantResults[i] == PackageManager.PERMISSION_GRANTED
            if (isPermissionAllow) {
                continue
            }

            // partial media access also counts as allowed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Rechecks the media permissions with code -1; any result other than Denied counts
                // as allowed and ends the loop.
                if (Utility.checkRunTimePermission(mActivity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED), -1) != Utility.StorageAccess.Denied) {
                    isPermissionAllow = true
                    break
                }
            }

            //permission is not allow, show alert permission dialog
            if (!shouldShowRequestPermissionRationale(permission)) {
                // When no rationale should be shown, Utility.permissionError handles the denial.
                // Otherwise Utility.alertViewPermission gets the permissions and request code,
                // with a message only for codes 201 to 203 and an empty one for other codes.
                Utility.permissionError(mActivity)
            } else {
                var msg = ""
                when (requestCode) {
                    201, 202, 203 -> {
                        msg = getString(R.string.msgPermission1)
                    }
                }
                Utility.alertViewPermission(mActivity, msg, permissions, requestCode)
            }
            break
        }

        // An allowed result replays the blocked action: 201 repeats the collage tap, 202 the
        // featured item at selectedPosition, and 203 the freestyle tap; other codes do nothing.
        if (isPermissionAllow) {
            Utility.tapFlag = true
            when (requestCode) {
                201 -> {
                    binding.llCollage.callOnClick()
                }
                202 -> {
                    materialAdapter.callItemSelect(materialAdapter.selectedPosition)
                }
                203 -> {
                    binding.llFreeStyle.callOnClick()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // handle result of the update flow
        if (requestCode == updateRequestFlexible) {
            if (resultCode != RESULT_OK) {
                checkForAppUpdate()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, not only after billing queries, so returning to this screen
        // reapplies the premium state; Utility.authAlert also runs on each start.
        if (Utility.isPremium(mActivity)) {
            binding.flAdBase.setVisibility(View.INVISIBLE)
            Handler(Looper.getMainLooper()).postDelayed({
                materialAdapter.notifyDataSetChanged()
            }, 100)
        }

        Utility.authAlert(mActivity)
    }

    private fun loadNativeAds(activity: Activity) {
        // Returns while an ad is held, while a load is running or for premium users, so one
        // activity holds at most one native ad.
        if (nativeAd != null || nativeAdLoading || Utility.isPremium(activity)) {
            return
        }
        val builder = AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")
        // Ad callbacks arrive on the main thread after loadAd returns. An ad that arrives while
        // the activity is going away is destroyed and not shown.
        builder.forNativeAd { ad: NativeAd ->
            if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
                ad.destroy()
                return@forNativeAd
            }
            if (nativeAd != null) {
                nativeAd!!.destroy()
            }
            nativeAd = ad
            nativeAdLoading = false
            binding.flPhotoAdViewBottom.setVisibility(View.GONE)
            // A new ad_unified view replaces any previous content of flAdView, and the photo frame
            // is hidden in favour of the native ad.
            val adView = layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
            inflateNativeAdView(nativeAd!!, adView)
            binding.flAdView.removeAllViews()
            binding.flAdView.addView(adView)
            binding.flAdView.setVisibility(View.VISIBLE)
            binding.flPhotoAdView.setVisibility(View.GONE)

            //set false if native ad show
            Utility.setShowPhotoAd(mActivity, false)
        }
        val videoOptions = VideoOptions.Builder().build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            // A failed native load falls back to the cached photo ad. The flag is cleared after
            // that, so with no photo ad cached the fallback does not request a native ad again.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                binding.flAdView.setVisibility(View.GONE)
                showPhotoAd()
                nativeAdLoading = false
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
        // The bottom frame shows as a placeholder while the request runs. The flag can be set
        // after loadAd because the callbacks come later.
        binding.flPhotoAdViewBottom.setVisibility(View.VISIBLE)
        nativeAdLoading = true
    }

    /**
     * Every asset view is mapped before setNativeAd, which the SDK needs so it can attribute
     * clicks and impressions to those views. Headline and media are always filled, and each
     * optional asset is either filled or hidden.
     */
    private fun inflateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Set the media view.
        adView.mediaView = adView.findViewById(R.id.ad_media)

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline

        // Set the secondary views to be visible or hidden, depending on the availability of each
        // view's data in the ad.
        adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)
        // Missing text assets use INVISIBLE and keep their space, while a missing icon uses GONE
        // and collapses.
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
            (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon!!.drawable
            )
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

        // Register the native ad with the ad view.
        adView.setNativeAd(nativeAd)

        // Get the video controller for the ad.
        val vc = nativeAd.mediaContent!!.videoController

        // The lifecycle callbacks object overrides nothing, so video events keep their default
        // no-op handling.
        if (vc.hasVideoContent()) {
            // Listen for video lifecycle events.
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
            }
        }
    }
}
