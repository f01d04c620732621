/*
 * Declares the app's Retrofit calls. Each method returns a Call that sends nothing until `execute`
 * or `enqueue`, and each Call can run only once. Gson parses the reply into the response type
 * named on the method. The form calls repeat the same device fields, but the methods take them in
 * different orders, so each caller must match its own method's order.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit

import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.BgResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.CollageFeaturedLayoutResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.FeedbackResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.FreeStyleResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PatternResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PhotoAdsResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.ServerResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.StickerResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.category.CategoriesResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getElements.ElementResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getFrames.FrameResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.templateResponce.TemplateResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The app's server: one dispatcher (Constant.apiMethod) takes every call as a form whose "method"
 * field names the action; photo ads come from Constant.apiMethodAds. Arguments are in the order
 * the screens pass them.
 */
interface ApiInterface {
    /**
     * Method name first and credentials last. Every argument is a String, so swapped values still
     * compile and are sent under the wrong field names.
     */
    @FormUrlEncoded
    @POST(Constant.apiMethod)
    fun getCategories(
        @Field("method") method: String,
        @Field("country") country: String,
        @Field("device_id") deviceId: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String,
        @Field("api_key") apiKey: String,
        @Field("auth") auth: String,
        @Field("package_name") packageName: String
    ): Call<CategoriesResponse>

    /**
     * Credentials first, then method and device details. Retrofit writes form fields in parameter
     * order.
     */
    @FormUrlEncoded
    @POST(Constant.apiMethod)
    fun getStickers(
        @Field("api_key") apiKey: String,
        @Field("auth") auth: String,
        @Field("package_name") packageName: String,
        @Field("method") method: String,
        @Field("country") country: String,
        @Field("device_id") deviceId: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String
    ): Call<StickerResponse>

    /**
     * Same form as `getStickers`. The reply is parsed as CollageFeaturedLayoutResponse.
     */
    @FormUrlEncoded
    @POST(Constant.apiMethod)
    fun getCollageFeaturedLayout(
        @Field("api_key") apiKey: String,
        @Field("auth") auth: String,
        @Field("package_name") packageName: String,
        @Field("method") method: String,
        @Field("country") country: String,
        @Field("device_id") deviceId: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String
    ): Call<CollageFeaturedLayoutResponse>

    /**
     * Same fields and order as the sticker call, with LayoutResponse as the reply type.
     */
    @FormUrlEncoded
    @POST(Constant.apiMethod)
    fun getCollageLayout(
        @Field("api_key") apiKey: String,
        @Field("auth") auth: String,
        @Field("package_name") packageName: String,
        @Field("method") method: String,
        @Field("country") country: String,
        @Field("device_id") deviceId: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String
    ): Call<LayoutResponse>

    /**
     * Parsed into FreeStyleResponse, with the same credentials-first order as the other layout
     * calls.
     */
    @FormUrlEncoded
    @POST(Constant.apiMethod)
    fun getFreeStyleLayout(
        @Field("api_key") apiKey: String,
        @Field("auth") auth: String,
        @Field("package_name") packageName: String,
        @Field("method") method: String,
        @Field("country") country: String,
        @Field("device_id") deviceId: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String
    ): Call<FreeStyleResponse>

    /**
     * Credentials-first order; the reply is parsed into BgResponse.
     */
    @FormUrlEncoded
    @POST(Constant.apiMethod)
    fun getBgImages(
        @Field("api_key") apiKey: String,
        @Field("auth") auth: String,
        @Field("package_name") packageName: String,
        @Field("method") method: String,
        @Field("country") country: String,
        @Field("device_id") deviceId: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String
    ): Call<BgResponse>

    /**
     * Same form as `getBgImages`, but parsed into PatternResponse.
     */
    @FormUrlEncoded
    @POST(Constant.apiMethod)
    fun getPatterns(
        @Field("api_key") apiKey: String,
        @Field("auth") auth: String,
        @Field("package_name") packageName: String,
        @Field("method") method: String,
        @Field("country") country: String,
        @Field("device_id") deviceId: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String
    ): Call<PatternResponse>

    /**
     * A plain GET with no form, so it sends no credentials or device fields. The path is resolved
     * against the client's base URL.
     */
    @GET(Constant.apiMethodAds)
    fun getPhotoAds(): Call<PhotoAdsResponse>

    /**
     * Method-first order, like `getCategories`, with ElementResponse as the reply.
     */
    @FormUrlEncoded
    @POST(Constant.apiMethod)
    fun getElements(
        @Field("method") method: String,
        @Field("country") country: String,
        @Field("device_id") deviceId: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String,
        @Field("api_key") apiKey: String,
        @Field("auth") auth: String,
        @Field("package_name") packageName: String
    ): Call<ElementResponse>

    /**
     * Same method-first order as `getElements`, parsed into FrameResponse.
     */
    @FormUrlEncoded
    @POST(Constant.apiMethod)
    fun getFrames(
        @Field("method") method: String,
        @Field("country") country: String,
        @Field("device_id") deviceId: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String,
        @Field("api_key") apiKey: String,
        @Field("auth") auth: String,
        @Field("package_name") packageName: String
    ): Call<FrameResponse>

    /**
     * `is_debug` goes as a String after `device_type`. The caller converts any flag to text
     * itself.
     */
    @FormUrlEncoded
    @POST(Constant.apiMethod)
    fun getTemplates(
        @Field("method") method: String,
        @Field("country") country: String,
        @Field("device_id") deviceId: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String,
        @Field("is_debug") isDebugTemplate: String,
        @Field("api_key") apiKey: String,
        @Field("auth") auth: String,
        @Field("package_name") packageName: String
    ): Call<TemplateResponse>

    /**
     * Adds `template_id` straight after the method name. The reply is the general ServerResponse.
     */
    @FormUrlEncoded
    @POST(Constant.apiMethod)
    fun templateDownloaded(
        @Field("method") method: String,
        @Field("template_id") templateId: String,
        @Field("country") country: String,
        @Field("device_id") deviceId: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String,
        @Field("api_key") apiKey: String,
        @Field("auth") auth: String,
        @Field("package_name") packageName: String
    ): Call<ServerResponse>

    /**
     * Adds `email` and `message` after the method name, in the credentials-first order, and
     * expects FeedbackResponse back.
     */
    @FormUrlEncoded
    @POST(Constant.apiMethod)
    fun sendFeedback(
        @Field("api_key") apiKey: String,
        @Field("auth") auth: String,
        @Field("package_name") packageName: String,
        @Field("method") method: String,
        @Field("email") email: String,
        @Field("message") message: String,
        @Field("country") country: String,
        @Field("device_id") deviceId: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String
    ): Call<FeedbackResponse>
}
