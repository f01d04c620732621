/*
 * Shows collage templates by category, keeps the local database in step with the server, and opens
 * the editor once the chosen template file is on disk. Categories load from the database in
 * initData; when there are none, getCategories chains into getTemplates, which calls initData
 * again to build the screen. A template tap may first show an interstitial, a reward video or a
 * premium offer, while a download runs alongside it. The shared flags showAd, isDownloadComplete,
 * isRewardType and isRewardComplete decide which of the two finishing paths calls
 * startEditActivity.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.ironsource.mediationsdk.IronSource
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.CategoryTABAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.TemplateViewAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.connectivity.ConnectionLiveData
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityTemplatesBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.AppDatabase
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.TemplateCategory
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.TemplateSubObject
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.Templates
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.ApiClient
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.ServerResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.category.CategoriesResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.templateResponce.SubObjectsItem
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.templateResponce.TemplateResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.BetterActivityResult
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.util.concurrent.Executors

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fields are read and written on the main thread, except db and category, which initData's worker
 * thread assigns before it posts back to the main looper.
 */
class TemplatesActivity : AppCompatActivity() {
    /**
     * True from the start of getCategories until the templates step or a category failure clears
     * it; the connectivity observer checks it so a reconnect does not start a second chain.
     */
    var isApiCallRunning: Boolean = false
    /**
     * Set once a category request has been made, so a chain that ends with no categories shows the
     * empty-state text instead of starting another; the connectivity observer may still start one.
     */
    var isCategoriesRequested: Boolean = false
    /**
     * Set to this at the start of onCreate, before any listener or callback can read it.
     */
    var mActivity: Activity? = null
    /**
     * Assigned by initData on its worker thread, or by the connectivity observer if that runs
     * first; the isInitialized checks keep the observer from reading it unset.
     */
    lateinit var db: AppDatabase
    private lateinit var binding: ActivityTemplatesBinding
    lateinit var categoryAdapter: CategoryTABAdapter
    lateinit var templateViewAdapter: TemplateViewAdapter
    /**
     * The same list is given to both adapters, so the selected flags set in this class are what
     * the tab adapter draws.
     */
    lateinit var category: List<TemplateCategory>
    /**
     * The database row of the last tapped template; its isPremium value picks the ad path in the
     * tap handler.
     */
    var templateData: Templates? = null

    /**
     * Index of the highlighted tab and the current pager page; both listeners compare against it
     * first, so a tab tap that moves the pager does not repeat the highlight update in
     * onPageSelected.
     */
    var lastSelectedCatagory: Int = 0

    /**
     * Pixel size of the whole display, read from the system resources once in onCreate.
     */
    var screenWidth: Int = 0
    var screenHeight: Int = 0

    /**
     * Cross-fade setting handed to TemplateViewAdapter together with the Glide request manager.
     */
    var factory: DrawableCrossFadeFactory =
        DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

    /**
     * Ids of the last tapped template that has a database row; the dialogs, the download and the
     * editor intent all read these fields instead of taking them as arguments.
     */
    var catId: String = ""
    var templateId: String = ""
    lateinit var requestManager: RequestManager
    /**
     * True once the template file is on disk for the current tap; startEditActivity clears it so
     * the next tap starts fresh.
     */
    var isDownloadComplete: Boolean = false
    /**
     * Set when the reward video ends with success; cleared when the video dialog opens and again
     * when the editor starts.
     */
    var isRewardComplete: Boolean = false
    /**
     * Ad state for the current tap: 1 while an interstitial is on screen, 0 when nothing blocks
     * the editor. startEditActivity returns at once while it is 1, and interstitialClose sets it
     * back to 0.
     */
    var showAd: Int = 0
    /**
     * Read from the launching intent; when true, the chosen ids go back to the caller as a result
     * instead of starting a new editor.
     */
    var forChangeTemplate = false

    /**
     * Forwarded to the editor as an extra; this screen sets it false whenever it shows an
     * interstitial itself.
     */
    var needToShowAdd = false
    /**
     * Set when a reward is earned: that template's download then waits for isRewardComplete
     * instead of showAd before opening the editor. Each template tap clears it.
     */
    var isRewardType: Boolean = false

    // better activity result
    lateinit var betterActivityResult: BetterActivityResult<Intent, ActivityResult>

    /**
     * Builds the view, registers the back handler and the result launcher, preloads ads, shows
     * cached data through initData and then watches connectivity so an empty cache is filled once
     * the device is online.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        Utility.changeStatusBarColor(this, Color.WHITE, Color.BLACK)
        Utility.changeLanguage(this)

        binding = ActivityTemplatesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The callback is registered with this activity as its lifecycle owner, so it is removed
        // when the activity is destroyed.
        onBack()

        // Publishes the progress view through the companion field until onDestroy clears it.
        progress = binding.layProgress.llProgress

        screenWidth = Resources.getSystem().displayMetrics.widthPixels
        screenHeight = Resources.getSystem().displayMetrics.heightPixels

        forChangeTemplate = intent.getBooleanExtra("forChangeTemplate", false)

        // Registered here in onCreate, before showPremiumDialog or startEditActivity can launch
        // anything through it.
        betterActivityResult = BetterActivityResult.registerActivityForResult(this)

        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }


        // Both ad kinds are requested up front; the tap handler only checks whether one is ready
        // and never waits for a load.
        Utility.loadAdmobReward(mActivity!!)
        Utility.loadAdmobInterstitialAds(mActivity!!)


        // Shows whatever the database already holds; if it holds no categories and the device is
        // online, initData starts the network chain itself.
        initData()

        // Each online signal checks the cached categories; the isInitialized guards cover the case
        // where initData's worker thread has not yet assigned db or category.
        val connectionLiveData = ConnectionLiveData(this)
        connectionLiveData.observe(this) { value ->
            if (value) {
                if (isValidContextForGlide(mActivity)) {
                    if (!this::db.isInitialized) db = AppDatabase.getLocalDatabase(this)!!
                    if (!this::category.isInitialized) category =
                        db.dAOTemplateCategory().getAllData()

                    // An empty list means nothing has loaded yet, so the empty-state text is
                    // hidden and a fetch starts unless a chain from getCategories is still
                    // running.
                    if (category.isEmpty()) {
                        binding.txtEmptyData.visibility = View.GONE
                        if (!isApiCallRunning) getCategories()

                    }
                }

            }
        }


    }

    /**
     * Dropping the static reference stops the companion field from holding this activity's view
     * after it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        progress = null
    }

    /**
     * Starts the network chain: categories first, then getTemplates from the reply. The progress
     * view stays up until the templates step or a category failure hides it.
     */
    private fun getCategories() {
        isApiCallRunning = true
        isCategoriesRequested = true

        binding.layProgress.llProgress.visibility = View.VISIBLE
        // A local handle is used so the callback does not depend on the lateinit field having been
        // set yet.
        val db = AppDatabase.getLocalDatabase(this)!!
        ApiClient.getClient().getCategories(
            "getCategories",
            Utility.getCountry(this),
            Utility.getDeviceId(this),
            Utility.manufacture,
            Utility.modelName,
            Utility.osVersion,
            Utility.getAppVersion(this),
            "0",
            "YOUR_STATIC_KEY",
            Utility.getAuth(this),
            packageName
        ).enqueue(object : Callback<CategoriesResponse> {
            @SuppressLint("CommitPrefEdits")
            override fun onResponse(
                call: Call<CategoriesResponse>?,
                response: Response<CategoriesResponse>?
            ) {
                Utility.printLog(mActivity!!, "getCategories res = ${response!!.body()}")
                if (response.isSuccessful) {
                    // Status 1 syncs the categories it lists and then templates. Status 0, other
                    // codes and an unsuccessful reply go straight to templates with the cached
                    // categories. Status 2 stops here and leaves the progress view shown.
                    when (response.body()!!.status) {
                        1 -> {
                            if (response.body()!!.data != null) {
                                // Ids from the reply are collected so that rows missing from it
                                // can be removed afterwards. For example, cached a, b, c and a
                                // reply of a, c, d leave a, c, d: d is inserted, a and c are
                                // updated and b is deleted.
                                val categoryIds: MutableList<String> = ArrayList()
                                for (item in response.body()!!.data!!) {
                                    // A null item or catId throws NullPointerException and ends
                                    // the callback before the delete and before getTemplates runs.
                                    categoryIds.add(item!!.catId!!)
                                    db.dAOTemplateCategory()
                                        .insertOrUpdate(TemplateCategory(item.catId!!, item.catName))
                                }
                                // The delete runs only after every listed category is written, so
                                // none of the reply's rows is removed.
                                db.dAOTemplateCategory().deleteAllNotIn(categoryIds.toTypedArray())
                            }
                            getTemplates()
                        }
                        0 -> {
                            getTemplates()
                        }

                        2 -> {
                            Utility.setResponseStatus(2)
                        }

                        else -> {
                            getTemplates()
                        }
                    }
                } else getTemplates()
            }

            // A failed category request ends the chain here without calling getTemplates and shows
            // the empty-state text. isApiCallRunning is cleared so a later online signal can try
            // again.
            override fun onFailure(call: Call<CategoriesResponse>?, t: Throwable?) {
                binding.layProgress.llProgress.visibility = View.GONE
                binding.txtEmptyData.visibility = View.VISIBLE
                isApiCallRunning = false

            }
        })
    }

    /**
     * Second step of the chain. For every outcome except status 2 it hides the progress view,
     * clears isApiCallRunning and calls initData to rebuild the screen from the database.
     */
    private fun getTemplates() {
        val db = AppDatabase.getLocalDatabase(this)!!
        ApiClient.getClient().getTemplates(
            "getRegularTemplates",
            Utility.getCountry(this),
            Utility.getDeviceId(this),
            Utility.manufacture,
            Utility.modelName,
            Utility.osVersion,
            Utility.getAppVersion(this),
            "0",
            Constant.isDebugTemplate,
            "YOUR_STATIC_KEY",
            Utility.getAuth(this),
            packageName
        ).enqueue(object : Callback<TemplateResponse> {
            @SuppressLint("CommitPrefEdits")
            override fun onResponse(
                call: Call<TemplateResponse>,
                response: Response<TemplateResponse>
            ) {

                if (response.isSuccessful) {
                    when (response.body()!!.status) {
                        1 -> {
                            // Same sync as for categories, keyed by templateId: each template is
                            // upserted with its sub-objects, and then templates absent from the
                            // reply are deleted.
                            val templateIds: MutableList<String> = ArrayList()
                            for (i in response.body()!!.data!!.indices) {
                                val subObject: MutableList<TemplateSubObject> =
                                    ArrayList()
                                val item = response.body()!!.data!![i]!!
                                templateIds.add(item.templateId!!)
                                // Sub-objects keep the server's order; each one is converted by
                                // castFromApiSubObjToDbSubObjForTemplate, which throws on any null
                                // field.
                                for (j in item.subObjects!!.indices) {
                                    subObject.add(
                                        castFromApiSubObjToDbSubObjForTemplate(
                                            item.subObjects!![j]!!
                                        )
                                    )
                                }

                                // Every value passed here is required. A null one throws before
                                // this row is written, so templates earlier in the reply are
                                // already stored and the delete step does not run.
                                db.dAOTemplate().insertOrUpdate(
                                    Templates(
                                        item.templateId!!,
                                        item.catId!!,
                                        item.previewUrl!!,
                                        item.templateUrl!!,
                                        item.imageWidth!!,
                                        item.imageHeight!!,
                                        item.isPremium!!,
                                        subObject
                                    )
                                )
                            }
                            db.dAOTemplate().deleteAllFormTemplateIdNotIn(templateIds.toTypedArray())

                            binding.layProgress.llProgress.visibility = View.GONE
                            isApiCallRunning = false

                            // initData re-reads the categories written by getCategories and builds
                            // the adapters; templates are looked up later by id through db.
                            initData()
                        }
                        0 -> {
                            binding.layProgress.llProgress.visibility = View.GONE
                            isApiCallRunning = false

                            initData()
                        }

                        2 -> {
                            Utility.setResponseStatus(2)
                        }

                        else ->  {
                            binding.layProgress.llProgress.visibility = View.GONE
                            isApiCallRunning = false

                            initData()
                        }

                    }
                } else {
                    binding.layProgress.llProgress.visibility = View.GONE
                    isApiCallRunning = false

                    initData()
                }
            }

            // Unlike a category failure, a template failure still calls initData, so cached or
            // newly synced categories are shown.
            override fun onFailure(call: Call<TemplateResponse>, t: Throwable) {
                t.printStackTrace()
                binding.layProgress.llProgress.visibility = View.GONE
                isApiCallRunning = false

                initData()
            }

        })
    }

    /**
     * Reads the categories on a worker thread, then on the main thread selects the first tab and
     * builds both adapters and their listeners. With no categories it either starts getCategories
     * or shows the empty-state text and stops.
     */
    private fun initData() {
        try {
            // A new single-thread executor is made on every call; the shutdown after execute lets
            // it end once its one task is done.
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                db = AppDatabase.getLocalDatabase(this)!!
                category = db.dAOTemplateCategory().getAllData()
                // Views are touched only inside this post to the main looper, after the worker has
                // assigned category.
                Handler(Looper.getMainLooper()).post {
                    if (!this::category.isInitialized) return@post
                    if (category.isNotEmpty()) {
                        // The first category starts selected, matching the pager's initial page 0.
                        category[0].selected = true
                        lastSelectedCatagory = 0
                        binding.txtEmptyData.visibility = View.GONE
                    } else {
                        // With no categories, a fetch starts when online and none has been
                        // made yet. Otherwise the empty-state text is shown and no adapters are
                        // built.
                        if (Utility.isOnline(mActivity!!) && !isCategoriesRequested) {
                            getCategories()
                        } else {
                            binding.txtEmptyData.visibility = View.VISIBLE
                        }
                        return@post
                    }
                    // Adapters are built only while the activity is still alive, since Glide.with
                    // rejects an activity that is destroyed.
                    if (isValidContextForGlide(mActivity)) {
                        requestManager = Glide.with(mActivity!!)
                        val layoutManager =
                            LinearLayoutManager(mActivity!!, LinearLayoutManager.HORIZONTAL, false)
                        // Both adapters share the same category list, so an index is both a tab
                        // position and a pager page.
                        categoryAdapter = CategoryTABAdapter(mActivity!!, category)
                        templateViewAdapter = TemplateViewAdapter(
                            mActivity!!,
                            category,
                            db,
                            requestManager,
                            factory
                        )

                        binding.recCategory.layoutManager = layoutManager

                        // A tab tap moves the highlight and then the pager. For example, going
                        // from tab 0 to tab 2 clears 0, sets 2, stores 2 and sets currentItem to
                        // 2; onPageSelected then sees 2 already stored and returns.
                        categoryAdapter.onClickInterface(object : CategoryTABAdapter.OnClickListener {
                            override fun onClick(pos: Int) {
                                if (lastSelectedCatagory == pos) return
                                category[lastSelectedCatagory].selected = false
                                categoryAdapter.notifyItemChanged(lastSelectedCatagory)
                                category[pos].selected = true
                                categoryAdapter.notifyItemChanged(pos)

                                lastSelectedCatagory = pos
                                binding.pagerTemplate.currentItem = pos
                            }

                        })

                        binding.recCategory.adapter = categoryAdapter
                        templateViewAdapter.onClickInterface(object :
                            TemplateViewAdapter.OnClickListener {
                            // The tap needs a connection even when the file is cached. catId and
                            // templateId change only after a database row is found, so a failed
                            // lookup leaves the earlier choice in place.
                            override fun onClick(pos: Int, catId: String, templateId: String) {
                                if (!Utility.isOnline(mActivity!!)) {
                                    Toast.makeText(
                                        mActivity!!, resources.getString(
                                            R.string.msgConnectToInternet
                                        ), Toast.LENGTH_SHORT
                                    ).show()
                                    return
                                }
                                templateData =
                                    db.dAOTemplate()
                                        .findByCatIdAndTemplateId(catId, templateId)

                                if (templateData == null) {
                                    Toast.makeText(
                                        this@TemplatesActivity,
                                        resources.getString(R.string.text_error_to_load),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return
                                } else {
                                    this@TemplatesActivity.catId = catId
                                    this@TemplatesActivity.templateId = templateId
                                }

                                isRewardType = false
                                // Subscribers skip every ad and lock: showAd stays 0, so the
                                // editor opens as soon as the file is ready.
                                if (!Utility.isPremium(mActivity!!)) {
                                    showAd = 0
                                    // isPremium picks the path: 0 and unknown values get an
                                    // optional interstitial plus an immediate download, 1 asks for
                                    // a reward video and 2 offers a subscription. Only the 0 and
                                    // other paths start a download here; the dialogs start it
                                    // later.
                                    when (templateData!!.isPremium) {
                                        0 -> {
                                            // While the interstitial is shown, showAd is 1, so a
                                            // finished download cannot open the editor.
                                            // interstitialClose opens it once the ad is gone, so
                                            // the editor waits for whichever of the two ends last.
                                            if (Utility.isInterstitialLoaded()) {
                                                showAd = 1
                                                showInterstitialAds()
                                                needToShowAdd = false
                                            } else {
                                                showAd = 0
                                            }
                                            startDownloadTemplate(catId, templateId)
                                        }
                                        1 -> {
                                            showVideoDialog()
                                        }
                                        2 -> {
                                            showPremiumDialog()
                                        }

                                        else -> {
                                            if (Utility.isInterstitialLoaded()) {
                                                showAd = 1
                                                showInterstitialAds()
                                                needToShowAdd = false
                                            } else {
                                                showAd = 0
                                            }
                                            startDownloadTemplate(catId, templateId)
                                        }
                                    }
                                } else {
                                    showAd = 0
                                    startDownloadTemplate(catId, templateId)
                                }
                            }
                        })
                        binding.pagerTemplate.adapter = templateViewAdapter
                        // A limit equal to the category count keeps every category page built, so
                        // switching pages never rebuilds one.
                        binding.pagerTemplate.offscreenPageLimit = category.size
                        binding.pagerTemplate.registerOnPageChangeCallback(object :
                            ViewPager2.OnPageChangeCallback() {
                            // A swipe updates the tab highlight and scrolls the tab list to match;
                            // a page set by a tab tap returns at the first check.
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                if (lastSelectedCatagory == position) return

                                category[lastSelectedCatagory].selected = false
                                categoryAdapter.notifyItemChanged(lastSelectedCatagory)
                                category[position].selected = true
                                categoryAdapter.notifyItemChanged(position)

                                lastSelectedCatagory = position
                                binding.recCategory.scrollToPosition(position)
                            }
                        })
                    }
                }
            }
            executor.shutdown()

        } catch (e: Exception) {
            // Only errors raised while scheduling the task reach this block; an exception inside
            // the worker task is not caught here.
            e.printStackTrace()
        }
    }

    /**
     * Called when the ad closes or fails to show. If the download has already finished, this is
     * the point where the editor opens.
     */
    private fun interstitialClose() {
        // Clearing showAd first matters, because startEditActivity returns at once while it is
        // still 1.
        showAd = 0
        if (isDownloadComplete) startEditActivity()
    }

    /**
     * Returns false for a null context or for an activity that is finishing or destroyed; any
     * other context counts as valid.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            return !context.isDestroyed && !context.isFinishing
        }
        return true
    }

    /**
     * When a replacement template is being chosen, back returns RESULT_CANCELED and finishes.
     * Otherwise back does nothing while the progress view is visible, during a fetch or a
     * download.
     */
    private fun onBack() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (forChangeTemplate) {
                    // The cancel result carries this intent with no extras.
                    val intent = Intent(this@TemplatesActivity, EditTemplateActivity::class.java)

                    if (forChangeTemplate) {
                        binding.layProgress.llProgress.visibility = View.GONE
                        setResult(RESULT_CANCELED, intent)
                        finish()
                    }
                } else {
                    run {
                        if (binding.layProgress.llProgress.visibility != View.VISIBLE) {
                            finish()
                        }
                    }
                }
            }
        })
    }

    /**
     * Offers a subscription for a locked template and needs a connection. After PremiumActivity
     * returns, a user who is now premium gets the adapter redrawn and the stored template
     * downloaded; showAd is still 0 from the tap, so the editor opens when the file is ready.
     */
    internal fun showPremiumDialog() {
        if (!Utility.isOnline(mActivity!!)) {
            Toast.makeText(
                mActivity, resources
                    .getString(R.string.msgConnectToInternet), Toast.LENGTH_SHORT
            ).show()
            return
        }

        val dialog = Dialog(mActivity!!)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_custom_alert)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val tvTitle = dialog.findViewById<AppCompatTextView>(R.id.tvTitle)
        val tvMsg = dialog.findViewById<AppCompatTextView>(R.id.tvMsg)
        val tvNo = dialog.findViewById<AppCompatTextView>(R.id.tvNo)
        val tvYes = dialog.findViewById<AppCompatTextView>(R.id.tvYes)

        tvTitle.text = getString(R.string.text_premium)
        tvMsg.text = getString(R.string.msg_premium_template)
        tvYes.text = getString(R.string.text_subscribe)
        tvNo.text = getString(R.string.text_cancel)

        val clickListener = View.OnClickListener { view ->
            if (!Utility.stopClick()) return@OnClickListener
            if (view == tvYes) betterActivityResult.launch(
                Intent(
                    mActivity,
                    PremiumActivity::class.java
                )
            ) {
                if (Utility.isPremium(mActivity!!) && templateViewAdapter != null) {
                    templateViewAdapter.notifyDataSetChanged()
                    startDownloadTemplate(catId, templateId)
                }

            }
            // Both buttons close the dialog; only Yes launches the purchase screen first.
            dialog.dismiss()
        }
        tvNo.setOnClickListener(clickListener)
        tvYes.setOnClickListener(clickListener)
        Utility.setDimAmount(dialog)

        try {
            // The dialog is not shown once the activity is finishing, and any exception from show
            // is logged, not thrown.
            if (!isFinishing) dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showRewardSuccess() {
        if (isDownloadComplete) startEditActivity()
        isRewardComplete = true
    }

    /**
     * Offers a reward video for a type 1 template. The dialog is shown when online, or offline
     * when the template file is already cached; otherwise a toast asks for a connection.
     */
    internal fun showVideoDialog() {
        val data: Templates? = db.dAOTemplate().findByCatIdAndTemplateId(catId, templateId)
        // The file name is the URL text after the last slash: a URL ending in /files/t12.zip gives
        // t12.zip. With no slash, lastIndexOf gives -1, the start index is 0 and the whole string
        // is used.
        val fileName: String = data!!.templateUrl!!.substring(
            data.templateUrl!!

                .lastIndexOf('/') + 1
        )

        val myFile = File(Utility.getTemplateFilePath(this, fileName))
        // This reads as online, or offline with the file cached, because && binds tighter than ||.
        val isConnected = !Utility.isOnline(mActivity!!) && myFile.exists() || Utility.isOnline(
            mActivity!!
        )
        // Cleared before the dialog opens so a reward from an earlier tap cannot open this
        // template.
        isRewardComplete = false

        val dialog = Dialog(mActivity!!)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_custom_alert)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)


        val tvTitle = dialog.findViewById<AppCompatTextView>(R.id.tvTitle)
        val tvMsg = dialog.findViewById<AppCompatTextView>(R.id.tvMsg)
        val tvNo = dialog.findViewById<AppCompatTextView>(R.id.tvNo)
        val tvYes = dialog.findViewById<AppCompatTextView>(R.id.tvYes)

        tvTitle.text = getString(R.string.text_unlock)
        tvMsg.text = getString(R.string.text_video_template_desc)
        tvYes.text = getString(R.string.text_watch)
        tvNo.text = getString(R.string.text_cancel)

        val clickListener = View.OnClickListener { view ->
            if (!Utility.stopClick()) return@OnClickListener
            if (view == tvYes) {
                // On a successful reward the download starts with isRewardType and
                // isRewardComplete set, so whichever finish path runs opens the editor. When no ad
                // can be shown, showRewardAds returns false and only the toast appears.
                if (!Utility.showRewardAds(mActivity!!, object : Utility.RewardedCallback {
                        override fun onAdDismissed(isSuccess: Boolean) {
                            if (isSuccess) {
                                isRewardType = true
                                isRewardComplete = true
                                startDownloadTemplate(catId, templateId)
                                // Covers a file that finished before this point; startEditActivity
                                // clears isDownloadComplete, so a cached file that already opened
                                // the editor does not open it a second time.
                                if (isDownloadComplete) startEditActivity()

                            }
                        }
                    }))
                    Toast.makeText(
                        mActivity,
                        resources.getString(R.string.text_download_watch_message),
                        Toast.LENGTH_SHORT
                    )
                        .show()
            }
            dialog.dismiss()
        }
        tvNo.setOnClickListener(clickListener)
        tvYes.setOnClickListener(clickListener)
        Utility.setDimAmount(dialog)


        if (isConnected) {
            try {
                if (!isFinishing) dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else Toast.makeText(
            mActivity,
            resources.getString(R.string.msgConnectToInternet),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    /**
     * Makes sure the template file is on disk, reusing a cached copy, then opens the editor unless
     * an interstitial or a pending reward is in the way. Without a reward it opens when showAd is
     * 0; with a reward it opens when isRewardComplete is set, and otherwise hides the progress
     * view and waits.
     */
    internal fun startDownloadTemplate(
        catId: String,
        templateId: String,
    ) {
        // A blocked click returns before the progress view shows, so nothing changes.
        if (!Utility.stopClick()) return
        binding.layProgress.llProgress.visibility = View.VISIBLE
        // Cleared on each call so a finish flag from an earlier template is not reused.
        isDownloadComplete = false

        val data: Templates? = db.dAOTemplate().findByCatIdAndTemplateId(catId, templateId)
        val url = data!!.templateUrl
        val fileName: String = data.templateUrl!!.substring(
            data.templateUrl!!
                .lastIndexOf('/') + 1
        )

        val myFile = File(Utility.getTemplateFilePath(this, fileName))

        if (myFile.exists()) {
            isDownloadComplete = true

            // On the non-reward path with showAd at 1 the progress view stays up;
            // interstitialClose opens the editor when the ad closes.
            if (!isRewardType) {
                if (showAd == 0) startEditActivity()
            } else if (isRewardComplete) startEditActivity() else binding.layProgress.llProgress.visibility =
                View.GONE
        } else {
            if (!Utility.isOnline(mActivity!!)) {
                binding.layProgress.llProgress.visibility = View.GONE
                Toast.makeText(
                    mActivity!!,
                    resources.getString(R.string.msgConnectToInternet),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return
            }

            // Network I/O stays off the main thread. Each call creates a new single-thread
            // executor, which ends once its one task has run.
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                // to go background thread
                try {
                    val templateUrl = URL(url)
                    val connection = templateUrl.openConnection()
                    connection.connect()
                    connection.contentLength
                    // Copies the stream in 1024-byte chunks until read returns -1; both streams
                    // are closed by use, also when an exception is thrown.
                    BufferedInputStream(templateUrl.openStream()).use { inputStream: InputStream ->
                        FileOutputStream(myFile.absolutePath).use { outputStream: OutputStream ->
                            val buffer = ByteArray(1024)
                            var count: Int

                            while ((inputStream.read(buffer).also { count = it }) != -1) {
                                outputStream.write(buffer, 0, count)
                            }
                            outputStream.flush()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A partial file is not kept, or it would be taken for a cached template.
                    myFile.delete()
                }
                // The finish decision runs on the main thread, where the ad callbacks also change
                // the same flags and views.
                Handler(Looper.getMainLooper()).post {
                    //background end - to get back to foreground thread
                    // A failed download opens nothing: the progress view hides and a toast says so.
                    if (!myFile.exists()) {
                        binding.layProgress.llProgress.visibility = View.GONE
                        Toast.makeText(
                            mActivity!!,
                            resources.getString(R.string.text_downloading_fail),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return@post
                    }
                    isDownloadComplete = true
                    // The counter is reported only for a fresh download, not for a file found in
                    // the cache.
                    updateDownloadCounter()

                    if (!isRewardType) {
                        if (showAd == 0) startEditActivity() else if (showAd == 3) binding.layProgress.llProgress.visibility =
                            View.GONE
                    } else if (isRewardComplete) startEditActivity() else binding.layProgress.llProgress.visibility =
                        View.GONE

                }

            }
            executor.shutdown()
        }
    }

    /**
     * Returns at once while an interstitial is up; the ad's close callback calls it again.
     * Otherwise it clears the finish flags and either hands the ids back to the caller or launches
     * the editor with them.
     */
    internal fun startEditActivity() {
        if (showAd == 1) return

        isDownloadComplete = false
        isRewardComplete = false
        val intent = Intent(this@TemplatesActivity, EditTemplateActivity::class.java)
        intent.putExtra("catId", catId)
        intent.putExtra("templateId", templateId)
        intent.putExtra("needToShowAdd", needToShowAdd)
        Utility.printLog("_test", "catId = $catId, templateId = $templateId")
        if (forChangeTemplate) {
            setResult(RESULT_OK, intent)
            binding.layProgress.llProgress.visibility = View.GONE
            finish()
        } else {
            binding.layProgress.llProgress.visibility = View.GONE
            // When the editor comes back with RESULT_OK, this screen passes RESULT_OK up and
            // finishes too; any other result leaves it open for another choice.
            betterActivityResult.launch(intent) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Reports the current templateId to the server when Constant.UPDATE_DOWNLOAD_COUNTER is set;
     * neither the reply nor a failure is acted on.
     */
    private fun updateDownloadCounter() {
        try {
            if (!Constant.UPDATE_DOWNLOAD_COUNTER) return
            ApiClient.getClient().templateDownloaded(
                "templateDownloaded",
                templateId, Utility.getCountry(mActivity!!), Utility.getDeviceId(mActivity!!),
                Utility.manufacture, Utility.modelName, Utility.osVersion,
                Utility.getAppVersion(mActivity!!), "0",
                "YOUR_STATIC_KEY", Utility.getAuth(mActivity!!),
                packageName
            ).enqueue(object : Callback<ServerResponse> {
                @SuppressLint("CommitPrefEdits")
                override fun onResponse(
                    call: Call<ServerResponse>?,
                    response: Response<ServerResponse>?
                ) {
                }

                override fun onFailure(call: Call<ServerResponse>?, t: Throwable?) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies a server sub-object into the database type field by field, in the constructor's
     * order. Every field is required, and a null one throws NullPointerException. The id becomes a
     * String, and textSize, shadowRadius, shadowX and shadowY become Float.
     */
    fun castFromApiSubObjToDbSubObjForTemplate(subObjectsItem: SubObjectsItem): TemplateSubObject {
        return TemplateSubObject(
            subObjectsItem.subObjectWidth!!,
            subObjectsItem.subObjectHeight!!,
            subObjectsItem.subObjectX!!,
            subObjectsItem.subObjectY!!,
            subObjectsItem.subObjectRotation!!,
            subObjectsItem.subObjectType!!,
            subObjectsItem.subObjectText!!,
            subObjectsItem.subObjectUrl!!,
            subObjectsItem.subObjectColor!!,
            subObjectsItem.subObjectId!!.toString(),
            subObjectsItem.fontName!!,
            subObjectsItem.textAlignment!!,
            subObjectsItem.letterSpacing!!,
            subObjectsItem.linSpacing!!,
            subObjectsItem.textCaseStyle!!,
            subObjectsItem.textAlpha!!,
            subObjectsItem.flipHorizontal!!,
            subObjectsItem.flipVertical!!,
            subObjectsItem.textSize!!.toFloat(),
            subObjectsItem.shadowRadius!!.toFloat(),
            subObjectsItem.shadowColor!!,
            subObjectsItem.shadowX!!.toFloat(),
            subObjectsItem.shadowY!!.toFloat()
        )
    }

    /**
     * Shows the loaded AdMob interstitial, or an IronSource one when AdMob has none; both paths
     * end in interstitialClose once the ad is dismissed or fails to show.
     */
    fun showInterstitialAds() {
        if (Utility.mInterstitialAd != null) {
            // The callback is attached before show so that dismissal and failure both reach
            // interstitialClose.
            Utility.mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // A new ad is requested on dismissal, since onAdShowedFullScreenContent
                    // already cleared the one that was shown.
                    Utility.loadAdmobInterstitialAds(this@TemplatesActivity)
                    interstitialClose()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Code to be invoked when the ad failed to show.
                    Utility.printLog("_test", "onAdFailedToShowFullScreenContent adError = " + adError.message)
                    interstitialClose()
                }

                override fun onAdShowedFullScreenContent() {
                    // Code to be invoked when the ad showed full screen content.
                    Utility.mInterstitialAd = null
                }
            }
            Utility.mInterstitialAd!!.show(this@TemplatesActivity)
        } else if (IronSource.isInterstitialReady()) {
            Utility.showIronSourceInterstitial(object : Utility.RewardedCallback {
                override fun onAdDismissed(isAdShowedSuccessfully: Boolean) {
                    // The editor join runs whether the IronSource ad was shown or failed to show.
                    interstitialClose()
                }
            })
        }
    }

    companion object {
        /**
         * This static field holds a view of this activity until the activity is destroyed.
         */
        @SuppressLint("StaticFieldLeak")
        var progress: LinearLayout? = null
    }
}
