/*
 * Gathers app-wide settings in a companion object. Endpoints, ad and store identifiers, social app
 * package names and lock levels are compile-time constants, while a handful of vars act as
 * process-wide state that any caller may read or change. hostUrl rewrites a URL's scheme and host
 * to a server named by a system property, and leaves the URL as given when that property is unset.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.utility

class Constant {
    companion object {

        const val apiCollageLayoutPreview =
            "https://assets.example/v2/collageLayoutPreview.zip"

        const val apiCollageLayoutShape =
            "https://assets.example/v2/collageLayoutShape.zip"

        const val apiMethod = "collagemaker/apis-v3.php"

        const val AD_INTERSTITIAL_ID = "YOUR_AD_INTERSTITIAL_ID"
        const val AD_NATIVE_ID = "YOUR_AD_NATIVE_ID"
        const val AD_REWARDED_ID = "YOUR_AD_REWARDED_ID"
        const val AD_REWARDED_INTERSTITIAL_ID =
            "YOUR_AD_REWARDED_INTERSTITIAL_ID"

        const val apiMethodAds = "ads/photoadsapi.php"
        const val BASE_URL = "https://photo-app.example/app/"

        /**
         * The one setting that points the app at a server: the system property "collage.server", a
         * base URL such as http://127.0.0.1:8080/ that takes the place of the host of BASE_URL and of
         * the layout zips. Unset, the constants stand.
         */
        fun hostUrl(url: String): String =
            System.getProperty("collage.server")?.let { url.replaceFirst(Regex("^https?://[^/]+/"), it) } ?: url
        const val SKU_NAME_1_MONTH = "monthlymembership"
        const val SKU_NAME_1_YEAR = "yearlymembership"
        const val SKU_NAME_LIFE_TIME = "lifetimemembership"
        /**
         * The format string has two %s slots, filled in order by the SKU and then the package
         * name.
         */
        const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
        const val isUnderDevelop = false

        const val whatsappPackageName = "com.whatsapp"
        const val instagramPackageName = "com.instagram.android"
        const val snapchatPackageName = "com.snapchat.android"
        const val facebookPackageName = "com.facebook.katana"

        var SKU_NAME = ""

        var isDebugTemplate = "1"

        var IRON_SOURCE_APP_ID = "YOUR_IRON_SOURCE_APP_ID"

        var defaultTextStickerColor = "#000000"

        var defaultElementStickerColor = "#000000"

        var defaultTextStickerShadowColor = "#FFFFFF"

        const val baseFolderName = "Collage Maker - Photo Editor"

        var UPDATE_DOWNLOAD_COUNTER = false

        /**
         * The three lock levels are plain ints: none, ad and premium.
         */
        const val lockNone = 0
        const val lockAd = 1
        const val lockPremium = 2

        val galleryImport = 112233

        var LAST_CLICK_TIME: Long = 0


    }

}
