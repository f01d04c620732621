/*
 * Shows a catalogue of collage layouts, lets the user pick one, then opens a photo picker and the
 * collage editor. The list comes from two server responses cached as JSON in shared preferences:
 * featured layouts first, then grid layouts grouped by photo count. When a cache entry is empty it
 * is fetched with Retrofit, and a successful fetch rebuilds the list. setAdapter clears the list
 * and adds the featured section, then setCollageData appends the grid sections, so the two must
 * run in that order. A tap passes a storage-permission check and a premium gate before
 * materialItemTap shows the picker; a permission grant replays the saved tap.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.MaterialListAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.OnItemSelect
import com.pelrebex.photo.collage.maker.pic.grid.editor.connectivity.ConnectionLiveData
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityMaterialBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GalleryFragment
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.ApiClient
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.CollageFeaturedLayoutResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutImage
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.BetterActivityResult
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.ImageFileUtility
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import java.util.Calendar
import java.util.Collections
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("DEPRECATION", "NotifyDataSetChanged")
class MaterialActivity : AppCompatActivity() {
    /**
     * Set to this at the start of onCreate; every helper, request and callback below uses it as
     * its context.
     */
    @Suppress("DEPRECATION")
    lateinit var mActivity: Activity
    private lateinit var binding: ActivityMaterialBinding
    /**
     * Mixed list the adapter renders: String entries are section headers and LayoutData entries
     * are tappable layouts. It is handed to the adapter in onCreate and afterwards only mutated,
     * never reassigned, so each change is followed by notifyDataSetChanged.
     */
    lateinit var arrayListLayout: ArrayList<Any>
    lateinit var materialListAdapter: MaterialListAdapter
    /**
     * Registered in onCreate and used to launch the editor and premium screens with inline result
     * callbacks.
     */
    lateinit var betterActivityResult: BetterActivityResult<Intent, ActivityResult>
    /**
     * Stops a second request of the same kind from being enqueued while one is in flight; each
     * flag is cleared in both onResponse and onFailure.
     */
    var isWorkingCollageFeaturedLayoutData = false
    var isWorkingCollageLayoutData = false

    /**
     * Fetches featured layouts only when no cached JSON exists and no request is running,
     * otherwise does nothing. A type of 1 adds a toast on network failure; callers in this class
     * pass 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getCollageFeaturedLayoutData(type: Int) {
        val collageLayoutResponse = SharedPreferenceHelper.getSharedPreferenceString(
            mActivity, "collageFeaturedLayoutResponse", ""
        ).toString()
        if (collageLayoutResponse.isEmpty() && !isWorkingCollageFeaturedLayoutData) {
            isWorkingCollageFeaturedLayoutData = true
            ApiClient.client.getCollageFeaturedLayout(
                "API_KEY_PLACEHOLDER", Utility.getAuth(mActivity), packageName, "getCollageFeaturedLayout",
                Utility.getCountry(mActivity), Utility.getDeviceId(mActivity), Utility.getManufacture(),
                Utility.getModelName(), Utility.getOsVersion(), Utility.getAppVersion(mActivity),
                "0"
            ).enqueue(object : Callback<CollageFeaturedLayoutResponse?> {
                @SuppressLint("ImplicitIndexing")
                override fun onResponse(
                    call: Call<CollageFeaturedLayoutResponse?>,
                    response: Response<CollageFeaturedLayoutResponse?>
                ) {
                    isWorkingCollageFeaturedLayoutData = false
                    if (response.isSuccessful && response.body() != null) {
                        Utility.printLog(mActivity, "getCollageFeaturedLayout url = " + call.request().url())
                        val baseModel = response.body()!!
                        Utility.printLog(mActivity, "getCollageFeaturedLayout response = $baseModel")
                        // Status "1" stores the whole response plus the fetch time in
                        // milliseconds. Any other status leaves the cache empty, so a later call
                        // fetches again.
                        when (baseModel.status) {
                            "1" -> {
                                val json = Gson().toJson(baseModel)
                                SharedPreferenceHelper.setSharedPreferenceString(mActivity, "collageFeaturedLayoutResponse", json)
                                val calendar = Calendar.getInstance()
                                SharedPreferenceHelper.setSharedPreferenceString(mActivity, "collageFeaturedLayoutResponseTime", "" + calendar.timeInMillis)
                                // The cache is now non-empty, so setAdapter builds the list
                                // instead of calling back into this fetch.
                                setAdapter()
                            }
                            "2" -> Utility.setResponseStatus(2)
                        }
                    }
                }

                override fun onFailure(call: Call<CollageFeaturedLayoutResponse?>, t: Throwable) {
                    isWorkingCollageFeaturedLayoutData = false
                    Utility.printLog(mActivity, "getCollageFeaturedLayout Fail = " + t.message)
                    // Nothing is cached on failure, so the next connectivity event from
                    // onNetworkChange triggers another attempt.
                    if (type == 1) Toast.makeText(mActivity, getString(R.string.msgDataNotFound), Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * Same cache-or-fetch pattern as the featured request, but Utility.downloadData runs after
     * every outcome, and a failure still calls setCollageData.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getCollageLayoutData(type: Int) {
        val collageLayoutResponse = SharedPreferenceHelper.getSharedPreferenceString(
            mActivity, "collageLayoutResponse", ""
        ).toString()
        if (collageLayoutResponse.isEmpty() && !isWorkingCollageLayoutData) {
            isWorkingCollageLayoutData = true
            ApiClient.client.getCollageLayout(
                "API_KEY_PLACEHOLDER", Utility.getAuth(mActivity), packageName, "getCollageLayout",
                Utility.getCountry(mActivity), Utility.getDeviceId(mActivity), Utility.getManufacture(),
                Utility.getModelName(), Utility.getOsVersion(), Utility.getAppVersion(mActivity),
                "0"
            ).enqueue(object : Callback<LayoutResponse?> {
                override fun onResponse(call: Call<LayoutResponse?>, response: Response<LayoutResponse?>) {
                    isWorkingCollageLayoutData = false
                    if (response.isSuccessful && response.body() != null) {
                        Utility.printLog(mActivity, "getCollageLayout url = " + call.request().url())
                        val baseModel = response.body()!!
                        Utility.printLog(mActivity, "getCollageLayout response = $baseModel")
                        when (baseModel.status) {
                            "1" -> {
                                val json = Gson().toJson(baseModel)
                                SharedPreferenceHelper.setSharedPreferenceString(mActivity, "collageLayoutResponse", json)
                                val calendar = Calendar.getInstance()
                                SharedPreferenceHelper.setSharedPreferenceString(mActivity, "collageLayoutResponseTime", "" + calendar.timeInMillis)
                                setCollageData()
                            }
                            "2" -> Utility.setResponseStatus(2)
                        }
                    }

                    // Reached for successful, non-"1" and unsuccessful HTTP responses alike.
                    Utility.downloadData(mActivity)
                }

                override fun onFailure(call: Call<LayoutResponse?>, t: Throwable) {
                    Utility.downloadData(mActivity)
                    Utility.printLog(mActivity, "getCollageLayout Fail = " + t.message)
                    if (type == 1) {
                        Toast.makeText(mActivity, getString(R.string.msgDataNotFound), Toast.LENGTH_SHORT).show()
                    }
                    // The in-flight flag is cleared only after setCollageData, so an empty cache
                    // does not enqueue a new request at once.
                    setCollageData()
                    isWorkingCollageLayoutData = false
                }
            })
        }
    }

    /**
     * Opens the photo picker for one layout. Minimum and maximum picks both equal the number of
     * subData entries; for example, a layout with 3 entries requires exactly 3 photos. subData
     * must be non-null whenever this point is reached.
     */
    @Suppress("DEPRECATION")
    fun materialItemTap(layoutModel: LayoutData) {
        // Offline, a non-editable layout can only be opened when all of its shape files are already stored
        val isDataAvailable = Utility.isOnline(mActivity) || layoutModel.editable || layoutModel.subData!!.all { ImageFileUtility.getCollageLayoutFileName(mActivity, it.shape).exists() }
        // Offline taps on layouts whose shape files are missing stop here, before any fragment is
        // added.
        if (!isDataAvailable) {
            Toast.makeText(mActivity, getString(R.string.msgConnectToInternet), Toast.LENGTH_SHORT).show()
            return
        }
        // commitAllowingStateLoss lets this run from activity-result and ad callbacks even after
        // the activity state has been saved.
        val galleryFragment = GalleryFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.flGalleryFragmentContainer, galleryFragment, "myFragmentTag")
        fragmentTransaction.commitAllowingStateLoss()

        @Suppress("DEPRECATION") val mainLayout = findViewById<View>(R.id.llMain)
        // Cancel removes the fragment. Each tap adds a fresh GalleryFragment to the container.
        galleryFragment.setGalleryListener(object : GalleryFragment.GalleryListener {
            override fun onGalleryCancel() {
                if (mainLayout.visibility != View.VISIBLE) mainLayout.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction().remove(galleryFragment).commitAllowingStateLoss()
            }

            // Passes the chosen photo ids, their orientations and the layout id to the editor. A
            // RESULT_OK from the editor also closes this screen.
            override fun onGalleryOkImageArray(
                imageIdList: LongArray, orientationList: IntArray?, isScrapBook: Boolean, isShape: Boolean
            ) {
                val intent = Intent(mActivity, CollageEditorActivity::class.java)
                intent.putExtra("photo_id_list", imageIdList)
                intent.putExtra("photo_orientation_list", orientationList)
                intent.putExtra("is_scrap_book", isScrapBook)
                intent.putExtra("is_shape", isShape)
                intent.putExtra("id", layoutModel.id)
                betterActivityResult.launch(intent) { activityResult: ActivityResult ->
                    if (activityResult.resultCode == RESULT_OK) finish()
                }
            }
        })
        // Raises the container above the list so the picker draws on top.
        findViewById<FrameLayout>(R.id.flGalleryFragmentContainer).bringToFront()

        // The transaction above is committed asynchronously, so these settings reach the fragment
        // before it is attached on a later main-thread pass.
        galleryFragment.setCollageSingleMode(false)
        galleryFragment.setIsScrapbook(false)
        galleryFragment.setIsShape(false)
        galleryFragment.setLimitMin(layoutModel.subData!!.size)
        galleryFragment.setLimitMax(layoutModel.subData!!.size)
    }

    /**
     * A back press first goes to a visible gallery fragment so the fragment can handle it itself;
     * only when no gallery is showing does it finish the activity.
     */
    private fun onBack() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment = Utility.getGalleryFragment(this@MaterialActivity)
                if (fragment != null && fragment.isVisible) {
                    fragment.onBackPressed()
                } else finish()
            }
        })
    }

    /**
     * A tap is dropped when Utility.stopClick returns false. The back icon goes through the
     * dispatcher so it follows the same path as the system back button.
     */
    private fun onClickListener(): View.OnClickListener {
        return View.OnClickListener { view ->
            if (!Utility.stopClick()) return@OnClickListener
            if (view === binding.ivBack) onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Retries the featured fetch each time connectivity is reported as available. Repeated events
     * enqueue nothing while the cache is filled or a request is running.
     */
    private fun onNetworkChange() {
        val mNetworkChange = ConnectionLiveData(mActivity)
        mNetworkChange.observe(this) { isNetworkAvailable ->
            if (isNetworkAvailable) getCollageFeaturedLayoutData(0)
        }
    }

    /**
     * Rebuilds the list from the featured cache: it clears the list, adds the "Featured" header
     * and then the featured items. When the featured data is empty the list is not cleared, but
     * the grid sections are still appended. When nothing is cached it starts the fetch, and a
     * success calls this method again.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setAdapter() {
        val sharedPreferenceString = SharedPreferenceHelper.getSharedPreferenceString(
            mActivity, "collageFeaturedLayoutResponse", ""
        ).toString()
        if (sharedPreferenceString.isNotEmpty()) {
            val baseModel = Gson().fromJson<CollageFeaturedLayoutResponse>(sharedPreferenceString, object : TypeToken<CollageFeaturedLayoutResponse?>() {}.type)
            val itemArrayList = baseModel.data as ArrayList<LayoutData>
            if (itemArrayList.isNotEmpty()) {
                binding.tvDataNotFound.visibility = View.GONE
                binding.rcMaterial.visibility = View.VISIBLE
                arrayListLayout.clear()
                @Suppress("DEPRECATION") arrayListLayout.add(getString(R.string.textFeatured))
                arrayListLayout.addAll(itemArrayList)
                materialListAdapter.notifyDataSetChanged()
            }
            // Grid sections always follow the featured block, whether or not the featured data had
            // items.
            setCollageData()
        } else getCollageFeaturedLayoutData(0)
    }

    /**
     * Appends one header per grid group, followed by that group's layouts, sorted by noOfLayouts
     * in ascending order. For example, groups with 4, 2 and 1 photos become "1 " plus the singular
     * grid text, then "2 " and "4 " with the plural text. It never clears the list; only
     * setAdapter does.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setCollageData() {
        val sharedPreferenceString = SharedPreferenceHelper.getSharedPreferenceString(
            mActivity, "collageLayoutResponse", ""
        ).toString()
        if (sharedPreferenceString.isNotEmpty()) {
            val baseModel = Gson().fromJson<LayoutResponse>(sharedPreferenceString, object : TypeToken<LayoutResponse?>() {}.type)
            val sortedList = baseModel.data as ArrayList<LayoutImage>
            // Collections.sort is stable, so groups with equal counts keep the server's order.
            Collections.sort(sortedList) { image1, image2 -> image1.noOfLayouts.compareTo(image2.noOfLayouts) }
            for (gridModels in sortedList) {
                if (gridModels.noOfLayouts == 1) {
                    arrayListLayout.add(gridModels.noOfLayouts.toString() + " " + getString(R.string.text_grid))
                } else {
                    arrayListLayout.add(gridModels.noOfLayouts.toString() + " " + getString(R.string.textGrids))
                }
                arrayListLayout.addAll(gridModels.layouts as ArrayList<LayoutData>)
            }
            materialListAdapter.notifyDataSetChanged()
        } else getCollageLayoutData(0)
    }

    /**
     * mActivity is assigned first because every later step uses it. The adapter is built around
     * the empty list before setAdapter fills it, and the network observer starts last.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        Utility.changeStatusBarColor(mActivity, android.graphics.Color.WHITE, android.graphics.Color.BLACK)
        Utility.changeLanguage(mActivity)
        binding = ActivityMaterialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBack()
        betterActivityResult = BetterActivityResult.registerActivityForResult(this)
        arrayListLayout = ArrayList()
        materialListAdapter = MaterialListAdapter(mActivity, arrayListLayout)
        binding.rcMaterial.adapter = materialListAdapter
        materialListAdapter.setOnItemSelect(object : OnItemSelect {
            override fun itemSelect(position: Int) {
                // Saved so onRequestPermissionsResult can replay this exact tap through
                // callItemSelect once access is granted.
                materialListAdapter.selectedPosition = position
                val permission: Array<String>
                // API 34 and above asks for full or user-selected media access, API 33 for
                // READ_MEDIA_IMAGES, and older versions for WRITE_EXTERNAL_STORAGE. Request code
                // 202 is the one onRequestPermissionsResult replays.
                permission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }

                val storageAccess = Utility.checkRunTimePermission(mActivity, permission, 202)
                // Full or partial access both proceed. On denial nothing happens here, and the
                // permission result callback handles the rest.
                if (storageAccess != Utility.StorageAccess.Denied) {
                    // Header strings in the list are ignored when tapped.
                    if (arrayListLayout[position] is LayoutData) {
                        val layoutModel = arrayListLayout[position] as LayoutData
                        // isPremium 0 is free, 1 unlocks through a rewarded ad, and any other
                        // non-zero value needs a subscription. Premium users skip the dialog
                        // entirely.
                        if (!Utility.isPremium(mActivity) && layoutModel.isPremium != 0) {
                            val dialog = Dialog(mActivity)
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setContentView(R.layout.popup_custom_alert)
                            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                            val tvTitle = dialog.findViewById<AppCompatTextView>(R.id.tvTitle)
                            val tvMsg = dialog.findViewById<AppCompatTextView>(R.id.tvMsg)
                            val tvNo = dialog.findViewById<AppCompatTextView>(R.id.tvNo)
                            val tvYes = dialog.findViewById<AppCompatTextView>(R.id.tvYes)
                            if (layoutModel.isPremium == 1) {
                                tvTitle.text = getString(R.string.text_unlock)
                                tvMsg.text = getString(R.string.text_video_template_desc)
                                tvYes.text = getString(R.string.text_watch)
                            } else {
                                tvTitle.text = getString(R.string.text_premium)
                                tvMsg.text = getString(R.string.msg_premium_template)
                                tvYes.text = getString(R.string.text_subscribe)
                            }
                            tvNo.text = getString(R.string.text_cancel)
                            val listener = View.OnClickListener { view ->
                                if (!Utility.stopClick()) return@OnClickListener
                                if (view === tvYes) {
                                    if (layoutModel.isPremium == 1) {
                                        // A false return means no ad could be shown, so a toast
                                        // appears. When an ad is shown, the layout opens only if
                                        // onAdDismissed reports success.
                                        if (!Utility.showRewardAds(
                                                mActivity,
                                                object : Utility.RewardedCallback {
                                                    override fun onAdDismissed(isSuccess: Boolean) {
                                                        if (isSuccess) materialItemTap(layoutModel)
                                                    }
                                                })
                                        ) Toast.makeText(
                                            mActivity,
                                            resources.getString(R.string.text_download_watch_message),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        val intent = Intent(mActivity, PremiumActivity::class.java)
                                        // Runs whatever the result code is; the premium state is
                                        // checked again and the layout opens only if it is now
                                        // active.
                                        betterActivityResult.launch(intent) {
                                            if (Utility.isPremium(mActivity)) {
                                                materialItemTap(layoutModel)
                                                materialListAdapter.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                }
                                // Both buttons close the dialog, including after launching an ad
                                // or the premium screen.
                                dialog.dismiss()
                            }
                            tvNo.setOnClickListener(listener)
                            tvYes.setOnClickListener(listener)
                            Utility.setDimAmount(dialog)
                            dialog.show()
                        } else materialItemTap(layoutModel)
                    }
                }
            }
        })
        // Four columns; the span lookup below gives header rows all 4 spans and layout items 1
        // span each.
        val layoutManager = GridLayoutManager(mActivity, 4)
        binding.rcMaterial.layoutManager = layoutManager
        try {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (materialListAdapter.getItemViewType(position) == materialListAdapter.getHeaderView()) 4 else 1
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.ivBack.setOnClickListener(onClickListener())
        // Builds the list from whatever is cached and starts any missing fetch; the observer below
        // then retries the featured fetch when connectivity returns.
        setAdapter()
        onNetworkChange()
    }

    /**
     * Handles the storage request made on a tap and, when access ends up available, replays the
     * saved tap. Results for Constant.galleryImport return at once.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constant.galleryImport) return
        var isPermissionAllowed = false
        for (i in grantResults.indices) {
            val permission = permissions[i]
            val isPermissionAvailable = grantResults[i] == PackageManager.PERMISSION_GRANTED
            // Overwritten on every pass. With all results granted it ends true; an empty result
            // array, as with a cancelled request, leaves it false.
            isPermissionAllowed = isPermissionAvailable
            if (!isPermissionAvailable) {
                // On API 34 and above, a denied full-access entry still counts as success when the
                // user-selected access check does not return Denied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (Utility.checkRunTimePermission(
                            mActivity, arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            ), -1
                        ) != Utility.StorageAccess.Denied
                    ) isPermissionAllowed = true
                    else if (!shouldShowRequestPermissionRationale(permission)) {
                        Utility.permissionError(mActivity)
                        isPermissionAllowed = false
                    } else {
                        var permissionMsg = ""
                        if (requestCode == 202) permissionMsg = getString(R.string.msgPermission1)
                        Utility.alertViewPermission(mActivity, permissionMsg, permissions, requestCode)
                        isPermissionAllowed = false
                    }
                } else if (!shouldShowRequestPermissionRationale(permission)) {
                    Utility.permissionError(mActivity)
                    isPermissionAllowed = false
                } else {
                    var permissionMsg = ""
                    if (requestCode == 202) permissionMsg = getString(R.string.msgPermission1)
                    Utility.alertViewPermission(mActivity, permissionMsg, permissions, requestCode)
                    isPermissionAllowed = false
                }
                // Stops at the first denied entry, so isPermissionAllowed reflects that decision and
                // not later entries.
                break
            }
        }

        // Re-runs the item selection for the position saved in itemSelect, which repeats the
        // premium gate and opens the picker.
        if (isPermissionAllowed) {
            Utility.setTapFlag(true)
            if (requestCode == 202) {
                materialListAdapter.callItemSelect(materialListAdapter.selectedPosition)
            }
        }
    }
}
