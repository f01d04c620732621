package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit

import android.os.Handler
import android.os.Looper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one client of the app's server. Built when first touched, so the address setting
 * (Constant.hostUrl) is read then; callers use both ApiClient.getClient() and ApiClient.client.
 */
object ApiClient {
    @JvmField
    val client: ApiInterface = Retrofit.Builder()
        .baseUrl(Constant.hostUrl(Constant.BASE_URL))
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient.Builder().build())
        // Replies come on the main thread, as Retrofit does by default on a device (on another
        // JVM, such as a test host, it would call back on OkHttp's threads).
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(ApiInterface::class.java)

    fun getClient(): ApiInterface = client
}
