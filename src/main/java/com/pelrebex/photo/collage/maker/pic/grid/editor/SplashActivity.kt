/*
 * Shows the animated launch screen and, while it plays, refreshes the app's remote content.
 * onCreate opens the local database, prepares the SVG logo, then starts the animation chain and
 * getData, in that order. getData enqueues requests for stickers, layouts, backgrounds, patterns
 * and photo ads, and then starts the category, template, element and frame requests. Stickers,
 * layouts, backgrounds, patterns, photo ads and frames are cached as Gson JSON in shared
 * preferences, each with a fetch timestamp. Categories, templates and elements are upserted into
 * database tables, and the full list of received ids is then passed to a DAO delete call. Leaving
 * the screen depends only on the animation chain, so it never waits for a request to finish.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.jaredrummler.android.widget.AnimatedSvgView
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivitySplashBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.AppDatabase
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.Elements
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.SubElementsObject
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.TemplateCategory
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.TemplateSubObject
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.Templates
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.ApiClient
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.BgResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.CollageFeaturedLayoutResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.FreeStyleResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PatternResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PhotoAdsResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.StickerResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.category.CategoriesResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getElements.ElementResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getElements.SubElementsItem
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getFrames.FrameResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.templateResponce.SubObjectsItem
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.templateResponce.TemplateResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.draw_svg.AppIconSVG

import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * No call enqueued here is kept or cancelled, so each callback runs whenever its response arrives,
 * separately from the animation and from navigation.
 */
class SplashActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setSvg and startAnim use it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySplashBinding
    /**
     * Nullable but set in onCreate before getData runs; every callback dereferences it with !!, so
     * a null here would throw at the first database write.
     */
    var db: AppDatabase? = null
    /**
     * Anonymous callbacks and listeners below pass this as their Context, because a bare this
     * inside them would refer to the callback object itself.
     */
    lateinit var mActivity: Activity

    /**
     * Mirrors template categories into the local category table. Each received item is upserted,
     * then the complete id list is handed once to deleteAllNotIn. Example: received ids 3 and 7
     * give two insertOrUpdate calls followed by deleteAllNotIn([3, 7]). A null data list skips
     * both steps, while an empty list still calls deleteAllNotIn with an empty array.
     */
    private fun getCategories() {
        // This call puts the action name first and the key, auth and package last, an order that
        // must match ApiClient's getCategories declaration; the sticker-style calls use a
        // different order.
        ApiClient.getClient().getCategories(
            "getCategories",
            Utility.getCountry(mActivity),
            Utility.getDeviceId(mActivity),
            Utility.getManufacture(),
            Utility.getModelName(),
            Utility.getOsVersion(),
            Utility.getAppVersion(mActivity),
            "0",
            "YOUR_API_KEY",
            Utility.getAuth(mActivity),
            packageName
        )
            .enqueue(object : Callback<CategoriesResponse> {
                @SuppressLint("CommitPrefEdits")
                override fun onResponse(
                    call: Call<CategoriesResponse>?,
                    response: Response<CategoriesResponse>?
                ) {
                    // An unsuccessful HTTP code falls through and writes nothing; a successful
                    // response with a null body throws at the body()!! on the next line.
                    if (response!!.isSuccessful) {
                        // status is matched as an integer for this response type; any value other
                        // than 1 and 2 is ignored.
                        when (response.body()!!.status) {
                            1 -> {
                                if (response.body()!!.data != null) {
                                    // Collected across the whole loop so the delete call
                                    // afterwards receives every id that arrived in this response.
                                    val dbDataCategoryId: MutableList<String> = ArrayList()
                                    for (dataItem in response.body()!!.data!!) {
                                        // A null item or null catId throws here, before that item
                                        // is written; items earlier in the list stay upserted, and
                                        // the delete below is never reached.
                                        dbDataCategoryId.add(dataItem!!.catId!!)
                                        db!!.dAOTemplateCategory().insertOrUpdate(
                                            TemplateCategory(
                                                dataItem.catId!!,
                                                dataItem.catName
                                            )
                                        )
                                    }
                                    // Runs once, after the loop, with the full id array.
                                    db!!.dAOTemplateCategory()
                                        .deleteAllNotIn(dbDataCategoryId.toTypedArray())
                                }
                            }
                            2 -> {
                                // Status 2 writes nothing to the database and only records 2
                                // through Utility.setResponseStatus.
                                Utility.setResponseStatus(2)
                            }
                        }
                    }
                }

                // Network and conversion failures are dropped silently, and the stored categories
                // stay as they were.
                override fun onFailure(call: Call<CategoriesResponse>?, t: Throwable?) {
                }
            })
    }

    /**
     * Enqueues seven independent requests, then starts four more through the helper methods.
     * enqueue returns at once, so all eleven requests are in flight together and their callbacks
     * can arrive in any order. Each preference-backed request writes two keys on status "1": a
     * JSON payload and the fetch time in epoch milliseconds as a decimal string, which a reader
     * can compare with the current time.
     */
    private fun getData() {
        // The six calls in this shape pass key, auth and package name first and the action name
        // after them, each ending with the literal "0".
        ApiClient.getClient().getStickers(
            "YOUR_API_KEY",
            Utility.getAuth(mActivity),
            packageName,
            "getSticker",
            Utility.getCountry(mActivity),
            Utility.getDeviceId(mActivity),
            Utility.getManufacture(),
            Utility.getModelName(),
            Utility.getOsVersion(),
            Utility.getAppVersion(mActivity),
            "0"
        ).enqueue(object : Callback<StickerResponse> {
            override fun onFailure(call: Call<StickerResponse>, t: Throwable) {
                Utility.printLog(mActivity, "getStickers Fail = " + t.message)
            }

            override fun onResponse(
                call: Call<StickerResponse>,
                response: Response<StickerResponse>
            ) {
                // Logged before the success check, so the URL and body are printed even for an
                // error response; a successful response is logged a second time below.
                Utility.printLog(mActivity, "getSticker url1 = " + call.request().url())
                Utility.printLog(
                    mActivity,
                    "getStickers response1 = " + response.body()
                )
                // A successful HTTP code with a null body writes nothing and leaves the stored
                // sticker JSON untouched.
                if (response.isSuccessful && response.body() != null) {
                    Utility.printLog(mActivity, "getSticker url = " + call.request().url())

                    Utility.printLog(
                        mActivity,
                        "getStickers response = " + response.body()
                    )

                    // status is a String for this response type, so it is compared with "1" and
                    // "2"; any other value leaves the preferences as they were.
                    if (response.body()?.status == "1") {
                        val gson = Gson()
                        // Only the data part is serialized here, while the layout, pattern and
                        // photo-ads calls store the whole body, so whatever reads stickerResponse
                        // must parse a data value rather than a full StickerResponse.
                        val jsonString = gson.toJson(response.body()?.data)
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "stickerResponse",
                            jsonString
                        )
                        // Written after the payload; timeInMillis plus "" turns the millisecond
                        // count into a plain decimal string.
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "stickerResponseTime",
                            Calendar.getInstance().timeInMillis.toString() + ""
                        )
                    } else if (response.body()?.status == "2") {
                        // Status 2 stores nothing, so the previously cached stickers and their
                        // time stay in place.
                        Utility.setResponseStatus(2)
                    }
                }
            }
        })

        // Same shape as the sticker request, under the collageFeaturedLayout keys.
        ApiClient.getClient().getCollageFeaturedLayout(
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
        ).enqueue(object : Callback<CollageFeaturedLayoutResponse> {
            override fun onFailure(call: Call<CollageFeaturedLayoutResponse>, t: Throwable) {
                Utility.printLog(
                    mActivity,
                    "getCollageFeaturedLayout Fail = " + t.message
                )
            }

            override fun onResponse(
                call: Call<CollageFeaturedLayoutResponse>,
                response: Response<CollageFeaturedLayoutResponse>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    Utility.printLog(
                        mActivity,
                        "getCollageFeaturedLayout url = " + call.request().url()
                    )

                    Utility.printLog(
                        mActivity,
                        "getCollageFeaturedLayout response = " + response.body()
                    )

                    if (response.body()?.status == "1") {
                        val gson = Gson()
                        // The whole response body is serialized here, status field included.
                        val jsonString = gson.toJson(response.body())
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "collageFeaturedLayoutResponse",
                            jsonString
                        )
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "collageFeaturedLayoutResponseTime",
                            Calendar.getInstance().timeInMillis.toString() + ""
                        )
                    } else if (response.body()?.status == "2") {
                        Utility.setResponseStatus(2)
                    }
                }
            }
        })

        // The only preference-backed request whose callback also calls Utility.downloadData.
        ApiClient.getClient().getCollageLayout(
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
        ).enqueue(object : Callback<LayoutResponse> {
            override fun onFailure(call: Call<LayoutResponse>, t: Throwable) {
                Utility.printLog(mActivity, "getCollageLayout Fail = " + t.message)
                // Runs on failure as well, so downloadData is started even when no new layout JSON
                // was saved.
                Utility.downloadData(mActivity)
            }

            override fun onResponse(
                call: Call<LayoutResponse>,
                response: Response<LayoutResponse>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    Utility.printLog(
                        mActivity,
                        "getCollageLayout url = " + call.request().url()
                    )

                    Utility.printLog(
                        mActivity,
                        "getCollageLayout response = " + response.body()
                    )

                    if (response.body()?.status == "1") {
                        val gson = Gson()
                        val jsonString = gson.toJson(response.body())
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "collageLayoutResponse",
                            jsonString
                        )
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "collageLayoutResponseTime",
                            Calendar.getInstance().timeInMillis.toString() + ""
                        )
                    } else if (response.body()?.status == "2") {
                        Utility.setResponseStatus(2)
                    }

                    // Runs for any status once the body is non-null, after the preference writes
                    // for status 1; an unsuccessful HTTP code or a null body is the only path on
                    // which downloadData is not called.
                    Utility.downloadData(mActivity)
                }
            }
        })

        // Same shape again, storing the whole body under the freeStyleLayout keys.
        ApiClient.getClient().getFreeStyleLayout(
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
        ).enqueue(object : Callback<FreeStyleResponse> {
            override fun onFailure(call: Call<FreeStyleResponse>, t: Throwable) {
                Utility.printLog(mActivity, "getFreeStyleLayout Fail = " + t.message)
            }

            override fun onResponse(
                call: Call<FreeStyleResponse>,
                response: Response<FreeStyleResponse>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    Utility.printLog(
                        mActivity,
                        "getFreeStyleLayout url = " + call.request().url()
                    )

                    Utility.printLog(
                        mActivity,
                        "getFreeStyleLayout response = " + response.body()
                    )

                    if (response.body()?.status == "1") {
                        val gson = Gson()
                        val jsonString = gson.toJson(response.body())
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "freeStyleLayoutResponse",
                            jsonString
                        )
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "freeStyleLayoutResponseTime",
                            Calendar.getInstance().timeInMillis.toString() + ""
                        )
                    } else if (response.body()?.status == "2") {
                        Utility.setResponseStatus(2)
                    }
                }
            }
        })

        // Like stickers, only the data part is stored, under bgResponse.
        ApiClient.getClient().getBgImages(
            "YOUR_API_KEY",
            Utility.getAuth(mActivity),
            packageName,
            "getBackgrounds",
            Utility.getCountry(mActivity),
            Utility.getDeviceId(mActivity),
            Utility.getManufacture(),
            Utility.getModelName(),
            Utility.getOsVersion(),
            Utility.getAppVersion(mActivity),
            "0"
        ).enqueue(object : Callback<BgResponse> {
            override fun onFailure(call: Call<BgResponse>, t: Throwable) {
                Utility.printLog(mActivity, "getBgImages Fail = " + t.message)
            }

            override fun onResponse(call: Call<BgResponse>, response: Response<BgResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    Utility.printLog(mActivity, "getBgImages url = " + call.request().url())

                    Utility.printLog(mActivity, "getBgImages response = " + response.body())

                    if (response.body()?.status == "1") {
                        val gson = Gson()
                        val jsonString = gson.toJson(response.body()?.data)
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "bgResponse",
                            jsonString
                        )
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "bgResponseTime",
                            Calendar.getInstance().timeInMillis.toString() + ""
                        )
                    } else if (response.body()?.status == "2") {
                        Utility.setResponseStatus(2)
                    }
                }
            }
        })

        // Stores the whole body under the pattern keys.
        ApiClient.getClient().getPatterns(
            "YOUR_API_KEY",
            Utility.getAuth(mActivity),
            packageName,
            "getPatterns",
            Utility.getCountry(mActivity),
            Utility.getDeviceId(mActivity),
            Utility.getManufacture(),
            Utility.getModelName(),
            Utility.getOsVersion(),
            Utility.getAppVersion(mActivity),
            "0"
        ).enqueue(object : Callback<PatternResponse> {
            override fun onFailure(call: Call<PatternResponse>, t: Throwable) {
                Utility.printLog(mActivity, "getPatterns Fail = " + t.message)
            }

            override fun onResponse(
                call: Call<PatternResponse>,
                response: Response<PatternResponse>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    Utility.printLog(mActivity, "getPatterns url = " + call.request().url())

                    Utility.printLog(mActivity, "getPatterns response = " + response.body())

                    if (response.body()?.status == "1") {
                        val gson = Gson()
                        val jsonString = gson.toJson(response.body())
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "patternResponse",
                            jsonString
                        )
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "patternResponseTime",
                            Calendar.getInstance().timeInMillis.toString() + ""
                        )
                    } else if (response.body()?.status == "2") {
                        Utility.setResponseStatus(2)
                    }
                }
            }
        })


        // Takes no arguments, unlike the other requests, and handles only status "1"; a status of
        // "2" is not forwarded to setResponseStatus.
        ApiClient.getClient().getPhotoAds().enqueue(object : Callback<PhotoAdsResponse> {
            override fun onResponse(
                call: Call<PhotoAdsResponse>,
                response: Response<PhotoAdsResponse>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    Utility.printLog(mActivity, "getPhotoAds url = " + call.request().url())
                    Utility.printLog(mActivity, "getPhotoAds response = " + response.body())
                    // The body was checked non-null just above, so the !! here does not throw.
                    if (response.body()!!.status == "1") {
                        val gson = Gson()
                        val jsonString = gson.toJson(response.body())
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "photoAdsResponse",
                            jsonString
                        )
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "photoAdsResponseTime",
                            Calendar.getInstance().timeInMillis.toString() + ""
                        )
                    }
                }
            }

            override fun onFailure(call: Call<PhotoAdsResponse>, t: Throwable) {
                Utility.printLog(mActivity, "getPhotoAds Fail = " + t.message)
            }
        })

        // Started once the seven requests above are enqueued, not once they finish. These four
        // store into the database tables or, for frames, into frameResponse.
        getCategories()
        getTemplates()
        getElements()
        getFrameData()
    }

    /**
     * Mirrors element categories into the local element table. For each category, its sub-elements
     * are converted by castFromApiSubObjToDbSubObjForElement into a fresh list, and the category
     * is upserted with that list. After the loop, every received categoryId goes to
     * deleteAllFormCategoryIdNotIn. Example: categories with 2 and 0 sub-elements produce two
     * upserts carrying lists of sizes 2 and 0, then one delete call with both ids.
     */
    private fun getElements() {
        ApiClient.getClient().getElements(
            "getElements", Utility.getCountry(mActivity),
            Utility.getDeviceId(
                mActivity
            ), Utility.getManufacture(),
            Utility.getModelName(), Utility.getOsVersion(), Utility.getAppVersion(
                mActivity
            ), "0",
            "YOUR_API_KEY", Utility.getAuth(mActivity), packageName
        )
            .enqueue(object : Callback<ElementResponse> {
                @SuppressLint("CommitPrefEdits")
                override fun onResponse(
                    call: Call<ElementResponse>?,
                    response: Response<ElementResponse>?
                ) {
                    // Unlike getCategories, data is not checked for null here; a null data list,
                    // item or required field throws inside the loop.
                    if (response!!.isSuccessful) {
                        when (response.body()!!.status) {
                            1 -> {
                                val dbDataCategoryId: MutableList<String> = ArrayList()
                                for (j in response.body()!!.data!!.indices) {
                                    // Created per category, so one category's elements never carry
                                    // over into the next.
                                    val dbSubObject = ArrayList<SubElementsObject>()
                                    val data = response.body()!!.data!![j]!!
                                    dbDataCategoryId.add(data.categoryId!!)

                                    for (subIndex in data.subElements!!.indices) {
                                        val subObject =
                                            data.subElements!![subIndex]!!
                                        val subObjectsObject =
                                            castFromApiSubObjToDbSubObjForElement(
                                                subObject
                                            )
                                        dbSubObject.add(subObjectsObject)
                                    }
                                    db!!.dAOElement().insertOrUpdate(
                                        Elements(
                                            data.categoryId!!,
                                            data.thumbImage!!,
                                            data.categoryName!!,
                                            data.backColor!!,
                                            dbSubObject
                                        )
                                    )
                                }
                                // Reached only if every category converted without a null; an
                                // exception earlier in the loop skips it.
                                db!!.dAOElement().deleteAllFormCategoryIdNotIn(dbDataCategoryId.toTypedArray())
                            }
                            2 -> {
                                Utility.setResponseStatus(2)
                            }
                        }
                    }
                }

                // Only the stack trace is printed; the stored elements stay as they were.
                override fun onFailure(call: Call<ElementResponse>?, t: Throwable?) {
                    t!!.printStackTrace()
                }
            })
    }

    /**
     * Caches frame data in preferences, like the sticker and background requests, but reads status
     * as an integer.
     */
    private fun getFrameData() {
        ApiClient.getClient().getFrames(
            "getFrames", Utility.getCountry(mActivity),
            Utility.getDeviceId(
                mActivity
            ), Utility.getManufacture(), Utility.getModelName(),
            Utility.getOsVersion(), Utility.getAppVersion(mActivity), "0",
            "YOUR_API_KEY", Utility.getAuth(mActivity),
            packageName
        ).enqueue(object : Callback<FrameResponse> {
            override fun onFailure(call: Call<FrameResponse>, t: Throwable) {
                Utility.printLog(mActivity, "getFrames Fail = " + t.message)
            }

            override fun onResponse(
                call: Call<FrameResponse>,
                response: Response<FrameResponse>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    Utility.printLog(mActivity, "getFrames url = " + call.request().url())

                    Utility.printLog(mActivity, "getFrames response = " + response.body())

                    if (response.isSuccessful) {
                        if (response.isSuccessful && response.body() == null) return

                        // Matched as an integer here; values other than 1 and 2 store nothing.
                        when (response.body()!!.status) {
                            1 -> {
                                val gson = Gson()
                                // Only data is stored, and its time key is written right after it.
                                val jsonString = gson.toJson(response.body()?.data)
                                SharedPreferenceHelper.setSharedPreferenceString(
                                    mActivity,
                                    "frameResponse",
                                    jsonString
                                )
                                SharedPreferenceHelper.setSharedPreferenceString(
                                    mActivity,
                                    "frameResponseTime",
                                    Calendar.getInstance().timeInMillis.toString() + ""
                                )
                            }
                            2 -> {
                                Utility.setResponseStatus(2)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Mirrors regular templates into the local template table, with the same upsert-then-delete
     * shape as getElements; each template's sub-objects are converted by
     * castFromApiSubObjToDbSubObjForTemplate. Constant.isDebugTemplate is sent as an extra request
     * parameter just before the key.
     */
    private fun getTemplates() {
        ApiClient.getClient().getTemplates(
            "getRegularTemplates",
            Utility.getCountry(this),
            Utility.getDeviceId(this),
            Utility.getManufacture(),
            Utility.getModelName(),
            Utility.getOsVersion(),
            Utility.getAppVersion(this),
            "0",
            Constant.isDebugTemplate,
            "YOUR_API_KEY",
            Utility.getAuth(mActivity),
            packageName
        )
            .enqueue(object : Callback<TemplateResponse> {
                // Prints the stack trace and logs the message; the stored templates are left as
                // they were.
                override fun onFailure(call: Call<TemplateResponse>?, t: Throwable?) {
                    t!!.printStackTrace()
                    Utility.printLog(mActivity, "getRegularTemplates error = " + t.message)
                }

                @SuppressLint("CommitPrefEdits")
                override fun onResponse(
                    call: Call<TemplateResponse>?,
                    response: Response<TemplateResponse>?
                ) {
                    // Logged before the success check, so error responses are recorded too, with
                    // whatever body they carry.
                    Utility.printLog(
                        mActivity,
                        "getRegularTemplates isSuccessful = " + response!!.isSuccessful +
                                ", body = " + response.body()
                    )

                    if (response.isSuccessful) {
                        when (response.body()!!.status) {
                            1 -> {
                                // Declared outside the loop but reassigned to a fresh ArrayList
                                // for each template, so sub-objects never leak from one template
                                // into the next.
                                var dbSubObject: MutableList<TemplateSubObject>
                                var apiSubObject: List<SubObjectsItem?>
                                val dbDataTemplateId: MutableList<String> = ArrayList()
                                // apiData and response.body()!!.data!! refer to the same list, so
                                // the loop's indices match the items read from apiData.
                                val apiData = response.body()!!.data!!
                                for (j in response.body()!!
                                    .data!!.indices) {
                                    dbSubObject = ArrayList()
                                    val data = apiData[j]!!
                                    // Recorded before the sub-objects are converted; a null among
                                    // them throws after the id is added but before the template is
                                    // stored, and the delete below is then skipped.
                                    dbDataTemplateId.add(data.templateId!!)

                                    apiSubObject = data.subObjects!!
                                    for (subIndex in apiSubObject.indices) {
                                        val subObject = apiSubObject[subIndex]!!
                                        val subObjectsObject = castFromApiSubObjToDbSubObjForTemplate(subObject)
                                        dbSubObject.add(subObjectsObject)
                                    }

                                    // The trailing 0 (downloadCount) is the same for every template
                                    // stored from this call; all other fields come from the API
                                    // item and each must be non-null, or the !! throws.
                                    db!!.dAOTemplate().insertOrUpdate(Templates(data.templateId!!, data.catId!!, data.previewUrl!!, data.templateUrl!!, data.imageWidth!!, data.imageHeight!!, data.isPremium!!, dbSubObject, 0))
                                }

                                // Runs once, with every templateId from this response, after all
                                // the upserts.
                                db!!.dAOTemplate().deleteAllFormTemplateIdNotIn(dbDataTemplateId.toTypedArray())
                            }
                            2 -> {
                                // Status 2 changes no rows and only records 2 through
                                // Utility.setResponseStatus.
                                Utility.setResponseStatus(2)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Configures the logo view from an AppIconSVG: glyph path strings, fill and trace colours, the
     * viewport the paths are drawn in, and a fixed residue colour. rebuildGlyphData is called last
     * so it works from the values just set. It has to run before startAnim calls svgView.start().
     */
    private fun setSvg(svg: AppIconSVG) {
        binding.svgView.setGlyphStrings(svg.glyphs)
        binding.svgView.fillColors = svg.colors
        binding.svgView.setViewportSize(svg.width, svg.height)
        binding.svgView.traceResidueColor = 0x32000000
        binding.svgView.traceColors = svg.colors
        binding.svgView.rebuildGlyphData()
    }

    /**
     * Chain: iv1, then tvAppName with the SVG trace, then tvBottom. The screen moves on only after
     * the SVG finishes, then iv4, then ivDelay; the tvAppName and tvBottom animations are not awaited.
     */
    private fun startAnim() {

        // The first step; everything else on the screen starts from this animation's end callback.
        val iv1Animation: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_splash_1)
        binding.iv1.startAnimation(iv1Animation)

        iv1Animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // tvAppName is made visible just before its own animation, so whatever visibility
                // the layout gives it holds until iv1's animation ends.
                val appNameAnimation: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_splash_3)
                binding.tvAppName.visibility = View.VISIBLE
                binding.tvAppName.startAnimation(appNameAnimation)

                appNameAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        val bottomAnimation: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_splash_2)
                        binding.tvBottom.visibility = View.VISIBLE
                        binding.tvBottom.startAnimation(bottomAnimation)
                    }
                })

                // Started at the same moment as the tvAppName animation, so the two run together;
                // navigation follows this view's finished state, not appNameAnimation's end.
                binding.svgView.start()
                // Only the finished state continues the sequence; any other state is ignored.
                binding.svgView.setOnStateChangeListener { state: Int ->
                    if (state == AnimatedSvgView.STATE_FINISHED) {
                        // Loads anim_splash_2 again as a separate Animation instance from the one
                        // used for tvBottom, so each listener is attached to its own animation.
                        val iv4Animation: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_splash_2)
                        binding.iv4.visibility = View.VISIBLE
                        binding.iv4.startAnimation(iv4Animation)

                        iv4Animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationRepeat(animation: Animation?) {
                            }

                            override fun onAnimationStart(animation: Animation?) {
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                // Navigation waits for the end of this ivDelay animation, so the
                                // duration in anim_splash_5 sets the pause after iv4 finishes.
                                val delayAnimation: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_splash_5)
                                binding.ivDelay.startAnimation(delayAnimation)

                                delayAnimation.setAnimationListener(object : Animation.AnimationListener {
                                    override fun onAnimationRepeat(animation: Animation?) {
                                    }

                                    override fun onAnimationStart(animation: Animation?) {
                                    }

                                    override fun onAnimationEnd(animation: Animation?) {
                                        // Utility.isFirstTime picks the target: true goes to
                                        // LanguageActivity, false to MainActivity. finish() then
                                        // removes the splash from the back stack, so Back does not
                                        // return to it.
                                        startActivity(Intent(mActivity, if (Utility.isFirstTime(mActivity)) LanguageActivity::class.java else MainActivity::class.java))
                                        finish()
                                    }
                                })
                            }

                        })
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
    }

    /**
     * Copies the four fields a stored sub-element needs. A null in any of them throws before
     * anything is built, and that exception ends the whole getElements loop.
     */
    fun castFromApiSubObjToDbSubObjForElement(subObjectsItem: SubElementsItem): SubElementsObject {
        val elementId = subObjectsItem.elementId!!
        val imageUrl = subObjectsItem.imageUrl!!
        val isPremium = subObjectsItem.isPremium!!
        val isEditable = subObjectsItem.isEditable!!
        return SubElementsObject(elementId, imageUrl, isPremium, isEditable)
    }

    /**
     * Builds a stored template sub-object from an API item by position, so the argument order must
     * track TemplateSubObject's constructor, and every field must be non-null. subObjectId becomes
     * a String, and textSize, shadowRadius, shadowX and shadowY are converted with toFloat.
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
     * Order matters here. mActivity and db are assigned before anything reads them, and setSvg
     * prepares the glyphs before startAnim starts the view. getData comes last, so requests are
     * enqueued after the animation chain is already running, and the screen leaves on the
     * animation's schedule rather than when data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeStatusBarColor(this, Color.WHITE, Utility.getColorFromAttrs(this, R.attr.appBackground))
        // Runs before the layout is inflated, so inflation happens after any locale change Utility
        // makes.
        Utility.changeLanguage(this)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come before startAnim, getData and addFontInDBFromBackground, which all read
        // mActivity.
        mActivity = this
        // The result is asserted non-null, so a null database throws here in onCreate rather than
        // later inside a callback.
        db = AppDatabase.getLocalDatabase(this)!!
        // Uses the database just opened and runs before any request is enqueued.
        Utility.addFontInDBFromBackground(mActivity, db!!)
        setSvg(AppIconSVG.AppIcon)
        startAnim()
        getData()
    }
}
