/*
 * Gathers the helpers that screens call directly: device details for requests, values kept through
 * SharedPreferenceHelper, a once-a-second click throttle, locale and window styling, and runtime
 * permission checks. It also scales and saves bitmaps, runs background downloads into app storage,
 * and loads and shows ads. State lives in object-level fields such as the loaded ads, bitmapCrop,
 * responseStatus and tapFlag, so it is shared by every activity for the life of the process. Ads
 * follow a load-then-show cycle: a load claims its unit in loadingAds, and its callback releases
 * the claim and stores the ad. The AdMob show methods clear the stored ad before showing it and
 * request a new one once it is dismissed.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.utility

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import com.pelrebex.photo.collage.maker.pic.grid.editor.CollageEditorActivity
import com.pelrebex.photo.collage.maker.pic.grid.editor.PreviewActivity
import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.PopupCustomAlertBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.AppDatabase
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.FontData
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GalleryFragment
import com.pelrebex.photo.collage.maker.pic.grid.editor.models.LanguageModel
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipInputStream
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Helpers every screen shares: request identity, state kept in preferences, the click throttle,
 * language and theme, permissions, bitmaps, files, background downloads and the ads.
 */
object Utility {

    // ---- request identity ----

    @JvmField
    val manufacture: String = Build.MANUFACTURER

    /**
     * These three are read once, when the object is first used; the getters below return the same
     * values to callers that prefer a function.
     */
    @JvmField
    val modelName: String = Build.MODEL

    @JvmField
    val osVersion: String = Build.VERSION.RELEASE

    fun getManufacture(): String = manufacture

    fun getModelName(): String = modelName

    fun getOsVersion(): String = osVersion

    /** The SHA-256 of the certificate the app is signed with, so the server can tell its own builds. */
    fun getAuth(context: Context): String = try {
        val pm = context.packageManager
        // From API 28 the signing-info API is used. signingInfo may be null, and that case falls
        // through to the empty string.
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.apkContentsSigners
        else @Suppress("DEPRECATION") pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        // Only the first signer is hashed. Each digest byte becomes two lower-case hex digits, so
        // the result has 64 characters. Any exception along the way yields an empty string.
        signatures?.firstOrNull()?.let { signature ->
            MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()).joinToString("") { "%02x".format(it) }
        } ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The network's country, else the SIM's, else the locale's, upper case. */
    fun getCountry(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Each candidate may be null or empty. For example, a device with no SIM and no network
        // but a locale of en_US gives "US". When all three are empty the result is an empty
        // string.
        return listOf(tm?.networkCountryIso, tm?.simCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrEmpty() }.orEmpty().uppercase(Locale.ROOT)
    }

    /**
     * A null from the settings provider becomes an empty string.
     */
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getAppVersion(context: Context): String = try {
        // versionName is null when the manifest sets none; that case and a missing package both
        // give an empty string.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    // ---- state kept in preferences ----

    private const val PURCHASED_SUBS = "purchasedSubs"
    /**
     * setPurchasedSubs and setPurchasedInApp write these two flags separately, and isPremium reads
     * them together. Clearing one therefore keeps premium while the other is still true.
     */
    private const val PURCHASED_IN_APP = "purchasedInApp"

    /** Premium while a subscription or the lifetime product is owned, as the billing queries last found. */
    fun isPremium(context: Context): Boolean =
        SharedPreferenceHelper.getSharedPreferenceBoolean(context, PURCHASED_SUBS, false) ||
                SharedPreferenceHelper.getSharedPreferenceBoolean(context, PURCHASED_IN_APP, false)

    fun setPurchasedSubs(context: Context, purchased: Boolean) =
        SharedPreferenceHelper.setSharedPreferenceBoolean(context, PURCHASED_SUBS, purchased)

    fun setPurchasedInApp(context: Context, purchased: Boolean) =
        SharedPreferenceHelper.setSharedPreferenceBoolean(context, PURCHASED_IN_APP, purchased)

    /**
     * Prices are stored as the display strings the caller passes. They read back as an empty
     * string until one has been set.
     */
    fun getInApp1MonthPrice(context: Context): String =
        SharedPreferenceHelper.getSharedPreferenceString(context, "inApp1MonthPrice", "") ?: ""

    fun setInApp1MonthPrice(context: Context, price: String) =
        SharedPreferenceHelper.setSharedPreferenceString(context, "inApp1MonthPrice", price)

    fun getInApp1YearPrice(context: Context): String =
        SharedPreferenceHelper.getSharedPreferenceString(context, "inApp1YearPrice", "") ?: ""

    fun setInApp1YearPrice(context: Context, price: String) =
        SharedPreferenceHelper.setSharedPreferenceString(context, "inApp1YearPrice", price)

    fun getInAppLifeTimePrice(context: Context): String =
        SharedPreferenceHelper.getSharedPreferenceString(context, "inAppLifeTimePrice", "") ?: ""

    fun setInAppLifeTimePrice(context: Context, price: String) =
        SharedPreferenceHelper.setSharedPreferenceString(context, "inAppLifeTimePrice", price)

    /** How many launches have counted towards the premium prompt. */
    fun getCounterForPremium(context: Context): Int =
        SharedPreferenceHelper.getSharedPreferenceInt(context, "counterForPremium", 0)

    /**
     * This takes no value and increments instead: it reads the stored count and writes it back
     * plus one, so the first call turns 0 into 1.
     */
    fun setCounterForPremium(context: Context) =
        SharedPreferenceHelper.setSharedPreferenceInt(context, "counterForPremium", getCounterForPremium(context) + 1)

    /**
     * Defaults to false until setShowPhotoAd stores a value.
     */
    fun isShowPhotoAd(context: Context): Boolean =
        SharedPreferenceHelper.getSharedPreferenceBoolean(context, "isShowPhotoAd", false)

    fun setShowPhotoAd(context: Context, show: Boolean) =
        SharedPreferenceHelper.setSharedPreferenceBoolean(context, "isShowPhotoAd", show)

    /**
     * Defaults to true, so a fresh install counts as first time until setIsFirstTime(false) is
     * called.
     */
    fun isFirstTime(context: Context): Boolean =
        SharedPreferenceHelper.getSharedPreferenceBoolean(context, "isFirstTime", true)

    fun setIsFirstTime(context: Context, firstTime: Boolean) =
        SharedPreferenceHelper.setSharedPreferenceBoolean(context, "isFirstTime", firstTime)

    /** The folder pictures are saved to; the default folder until the user picks one. */
    fun getSaveFile(context: Context): String {
        // The default is the app's base folder inside the public Pictures folder. It is used only
        // when no path has been saved, and the elvis covers the nullable return type.
        val default = getDefaultDirFile(context).absolutePath
        return SharedPreferenceHelper.getSharedPreferenceString(context, "saveFile", default) ?: default
    }

    fun setSaveFile(context: Context, path: String) =
        SharedPreferenceHelper.setSharedPreferenceString(context, "saveFile", path)

    /** The server's status for this app in this run: 2 means the app is too old (see authAlert). */
    private var responseStatus = 0

    /**
     * Held only in memory, so it is 0 again in each new process. authAlert does nothing until this
     * is set to 2.
     */
    fun setResponseStatus(status: Int) {
        responseStatus = status
    }

    // ---- click throttle ----

    /** Set before a replayed click (callOnClick) so the next stopClick lets it through. */
    @JvmField
    var tapFlag = false

    fun setTapFlag(flag: Boolean) {
        tapFlag = flag
    }

    /** True when a tap may go on: once a second, except the one tap that tapFlag lets through. */
    fun stopClick(): Boolean {
        // The flag is consumed here, so only one tap skips the time check. LAST_CLICK_TIME is not
        // touched for that tap, so it does not delay the next ordinary tap.
        if (tapFlag) {
            tapFlag = false
            return true
        }
        val now = System.currentTimeMillis()
        // Example: a tap at 10,000 ms after an accepted tap at 9,400 ms is rejected (600 < 1000).
        // A rejected tap does not move the stored time, so the window is always measured from the
        // last accepted tap.
        if (now - Constant.LAST_CLICK_TIME < 1000) return false
        Constant.LAST_CLICK_TIME = now
        return true
    }

    // ---- language, theme, views ----

    fun getLanguageList(context: Context): ArrayList<LanguageModel> = arrayListOf(
        R.string.text_lang_arabic to "ar", R.string.text_lang_bulgarian to "bg", R.string.text_lang_chinese to "zh",
        R.string.text_lang_dutch to "nl", R.string.text_lang_english to "en", R.string.text_lang_finnish to "fi",
        R.string.text_lang_french to "fr", R.string.text_lang_german to "de", R.string.text_lang_greek to "el",
        R.string.text_lang_gujarati to "gu", R.string.text_lang_hindi to "hi", R.string.text_lang_indonesian to "id",
        R.string.text_lang_italian to "it", R.string.text_lang_japanese to "ja", R.string.text_lang_korean to "ko",
        R.string.text_lang_malay to "ms", R.string.text_lang_persian to "fa", R.string.text_lang_polish to "pl",
        R.string.text_lang_portuguese to "pt", R.string.text_lang_romanian to "ro", R.string.text_lang_russian to "ru",
        R.string.text_lang_spanish to "es", R.string.text_lang_swedish to "sv", R.string.text_lang_thai to "th",
        R.string.text_lang_turkish to "tr", R.string.text_lang_vietnamese to "vi"
    ).mapTo(ArrayList()) { (name, code) -> LanguageModel(context.getString(name), code) }

    /** The language LanguageActivity stored, or the device's until one was chosen. */
    fun getCurrentLocale(context: Context): Locale =
        if (SharedPreferenceHelper.getSharedPreferenceBoolean(context, "isLanguageChanged", false))
            /**
             * The stored value is a language code from getLanguageList, such as "fr", with "en"
             * when the key is missing. Without a saved choice the system's first locale is used.
             * changeLanguage only updates the activity's resources, so it does not affect that
             * value.
             */
            Locale(SharedPreferenceHelper.getSharedPreferenceString(context, "whichLanguage", "en") ?: "en")
        else Resources.getSystem().configuration.locales[0]

    /** The current language's row in getLanguageList, English's when it is not listed. */
    fun getSelectedLanguagePosition(context: Context): Int {
        val list = getLanguageList(context)
        val language = getCurrentLocale(context).language
        // Both sides go through Locale, so the stored code and the current language are compared
        // in the same form Locale reports.
        val index = list.indexOfFirst { Locale(it.shortName).language == language }
        // If no row matches, the English row is returned, which is index 4 in the list above.
        return if (index >= 0) index else list.indexOfFirst { it.shortName == "en" }
    }

    /** Puts the chosen language on the activity's resources; called before setContentView. */
    fun changeLanguage(activity: Activity) {
        // Without a saved choice the activity keeps the system language and nothing is changed.
        if (!SharedPreferenceHelper.getSharedPreferenceBoolean(activity, "isLanguageChanged", false)) return
        val locale = getCurrentLocale(activity)
        // Setting the process default too makes Locale-dependent formatting follow the chosen
        // language, not only resource lookups.
        Locale.setDefault(locale)
        // The locale is set on a copy of the current configuration, so other settings such as
        // density and orientation are kept.
        val configuration = Configuration(activity.resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
    }

    /**
     * The answer comes from the chosen locale's script, so for example "ar" and "fa" give false.
     */
    fun isLtrLng(context: Context): Boolean =
        TextUtils.getLayoutDirectionFromLocale(getCurrentLocale(context)) == View.LAYOUT_DIRECTION_LTR

    /** Status and navigation bar colours, with dark icons on a light bar. */
    fun changeStatusBarColor(activity: Activity, statusBarColor: Int, navigationBarColor: Int) {
        val window = activity.window
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navigationBarColor
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // A luminance above 0.5 counts as light and switches to dark icons. For example, white
        // (1.0) gets dark icons and black (0.0) keeps light ones.
        controller.isAppearanceLightStatusBars = ColorUtils.calculateLuminance(statusBarColor) > 0.5
        controller.isAppearanceLightNavigationBars = ColorUtils.calculateLuminance(navigationBarColor) > 0.5
    }

    fun getColorFromAttrs(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // When the attribute points to a colour resource, the colour is loaded from it. Otherwise
        // the attribute held a literal colour, which resolveAttribute left in data. An attribute
        // that does not resolve returns data's default, 0.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /**
     * Uses the system display density, not a context's. For example, 16 dp at density 2.75 gives
     * 44 px after rounding.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * Each RGB channel is inverted and alpha is kept. For example, 0xFF3366CC becomes 0xFFCC9933.
     */
    fun getComplementaryColor(color: Int): Int =
        Color.argb(Color.alpha(color), 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color))

    /**
     * Only alpha is scaled. For example, alpha 200 with factor 0.5 becomes 100, and the RGB
     * channels are unchanged.
     */
    fun adjustAlpha(color: Int, factor: Float): Int =
        Color.argb((Color.alpha(color) * factor).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))

    /** A dialog of the app's own popups: root alone, no title, on a clear window, kept on a touch outside. */
    fun customDialog(activity: Activity, root: View): Dialog {
        val dialog = Dialog(activity)
        dialog.setCanceledOnTouchOutside(false)
        // The title feature has to be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        // The clear window background means only the content view's own background is drawn.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    /** The popup_custom_alert with Yes and No; each closes it and tells onCustomAlert. */
    fun customAlert(activity: Activity, title: String, message: String, onCustomAlert: OnCustomAlert) {
        val alertBinding = PopupCustomAlertBinding.inflate(activity.layoutInflater)
        val dialog = customDialog(activity, alertBinding.root)
        // The close icon is hidden, so Yes and No are the only buttons. Back still cancels the
        // dialog, because only outside touches are blocked, and then neither callback runs.
        alertBinding.ivClose.visibility = View.GONE
        alertBinding.tvTitle.text = title
        alertBinding.tvMsg.text = message
        alertBinding.tvYes.text = activity.getString(R.string.text_yes)
        alertBinding.tvNo.text = activity.getString(R.string.text_no)
        alertBinding.tvYes.setOnClickListener {
            // The dialog is dismissed before the callback, so a callback that finishes the
            // activity or opens another dialog starts with this popup already closed.
            dialog.dismiss()
            onCustomAlert.onPositive()
        }
        alertBinding.tvNo.setOnClickListener {
            dialog.dismiss()
            onCustomAlert.onNegative()
        }
        setDimAmount(dialog)
        dialog.show()
    }

    /**
     * Dims what lies behind the dialog to 70 percent; a dialog with no window is left as it is.
     */
    fun setDimAmount(dialog: Dialog) {
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setDimAmount(0.7f)
    }

    fun showKeyboard(context: Context, view: View) {
        // Focus is requested first because the input method attaches to the focused view.
        // SHOW_IMPLICIT is a request that the system may ignore.
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Uses the view's window token, so the keyboard closes only when the view is attached to a
     * window.
     */
    fun hideKeyboardFrom(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** A name a folder can take: not empty, not . or .., none of \ / : * ? " < > |. */
    fun isValidFolderName(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." && name.none { it in "\\/:*?\"<>|" || it < ' ' }

    fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Checks only that the active network claims internet capability, not that it was
        // validated. No active network gives null and so false.
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    fun appInstalledOrNot(context: Context, packageName: String): Boolean = try {
        // On Android 11 and later the package must be visible to this app through manifest
        // queries, or it reads as not installed.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Asks Play for the in-app review sheet; nothing happens when Play cannot show it. */
    fun inAppReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        // launchReviewFlow runs only with the ReviewInfo from a successful request. A failed
        // request is silent, and the caller gets no signal either way.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
        }
    }

    /** After the server answered status 2, a dialog that only leads to the store page, each time the screen starts. */
    fun authAlert(activity: Activity) {
        // Any other status, including the starting 0, shows nothing.
        if (responseStatus != 2) return
        showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.msgOldApp),
            activity.getString(R.string.textInstall), null) {
            // The market scheme opens the Play Store app. When no app handles it, the web page on
            // play.google.com is opened instead.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
            }
        }
    }

    /** The app's popup_custom_alert; without a no-button it can't be dismissed but by its yes-button. */
    private fun showAlert(activity: Activity, title: String, message: String, yes: String, no: String?, onYes: () -> Unit) {
        val binding = PopupCustomAlertBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Back closes the dialog only when a no-button is given.
        dialog.setCancelable(no != null)
        binding.ivClose.visibility = View.GONE
        binding.tvTitle.text = title
        binding.tvMsg.text = message
        binding.tvYes.text = yes
        // cvNo, not just tvNo, is hidden, so the whole no-button area disappears and its listener
        // below cannot be tapped.
        if (no == null) binding.cvNo.visibility = View.GONE else binding.tvNo.text = no
        binding.tvNo.setOnClickListener { dialog.dismiss() }
        binding.tvYes.setOnClickListener {
            // Dismiss runs before onYes, so onYes can start another activity without leaving the
            // dialog on screen.
            dialog.dismiss()
            onYes()
        }
        setDimAmount(dialog)
        dialog.show()
    }

    /**
     * Uses the context's class name as the tag, such as the activity's simple class name.
     */
    fun printLog(context: Context, message: String) = printLog(context.javaClass.simpleName, message)

    fun printLog(tag: String, message: String) {
        // Nothing is logged unless Constant.isUnderDevelop is true.
        if (Constant.isUnderDevelop) Log.d(tag, message)
    }

    // ---- runtime permissions ----

    enum class StorageAccess { Full, Partial, Denied }

    /**
     * Full when every permission is granted, Partial when only the user-selected photos are
     * (API 34+). Otherwise Denied, after asking for the permissions with requestCode, except that
     * requestCode -1 only checks.
     */
    fun checkRunTimePermission(activity: Activity, permissions: Array<String>, requestCode: Int): StorageAccess {
        fun granted(permission: String) =
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        // An empty array passes all(), so it returns Full without asking.
        if (permissions.all { granted(it) }) return StorageAccess.Full
        // From API 34 a user may grant access to chosen photos only.
        // READ_MEDIA_VISUAL_USER_SELECTED is then granted while other permissions in the array are
        // not. This counts as Partial only when the caller listed that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED in permissions &&
            granted(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        ) return StorageAccess.Partial
        // The request is asynchronous: the answer reaches the activity's
        // onRequestPermissionsResult with this requestCode. Denied here therefore means "not
        // granted yet", not a final refusal.
        if (requestCode != -1) ActivityCompat.requestPermissions(activity, permissions, requestCode)
        return StorageAccess.Denied
    }

    /** After "don't ask again": the way to the app's settings page. */
    fun permissionError(activity: Activity) {
        // Leads to the system page for this package, where the user can switch the permissions on.
        // Cancel only closes the dialog.
        showAlert(activity, activity.getString(R.string.textPermissionDenied), activity.getString(R.string.msgPermissionEnable),
            activity.getString(R.string.text_setting), activity.getString(R.string.text_cancel)) {
            // The package URI selects this app's details page. Nothing here reports when the user
            // comes back, so the permissions have to be checked again afterwards.
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)))
        }
    }

    /** Why the permissions are needed, then the request again. */
    fun alertViewPermission(activity: Activity, message: String, permissions: Array<out String>, requestCode: Int) {
        // The same requestCode is passed again, so the activity's onRequestPermissionsResult sees
        // the retry as it saw the first request. Cancel asks nothing.
        showAlert(activity, activity.getString(R.string.text_permission), message,
            activity.getString(R.string.text_allow), activity.getString(R.string.text_cancel)) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    }

    // ---- bitmaps ----

    /** Handed from the editors to CropImageActivity and back. */
    var bitmapCrop: Bitmap? = null

    /** Scaled down to fit maxWidth x maxHeight, keeping its shape; a bitmap that fits is returned as is. */
    fun createBitmapDependMaxWH(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        if (bitmap.width <= maxWidth && bitmap.height <= maxHeight) return bitmap
        // The smaller ratio wins so both sides fit. For example, 4000x3000 into 1280x1280 gives
        // scale 0.32 and a 1280x960 result.
        val scale = min(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        // Each side is at least 1 px, so a very thin image still gives a valid bitmap. Filtering
        // smooths the downscale.
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt().coerceAtLeast(1),
            (bitmap.height * scale).roundToInt().coerceAtLeast(1), true)
    }

    fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val matrix = Matrix()
        // A negative scale mirrors the image, and createBitmap shifts the result back to start at
        // 0,0. Both flags together equal a 180-degree turn. With neither flag the matrix is the
        // identity, and createBitmap returns the source bitmap itself.
        matrix.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        // For angles other than multiples of 90 the output grows to hold the rotated bounds. For 0
        // the source bitmap itself is returned.
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * An editor's picture written into the save folder as IMG_<time stamp>, a PNG (png) or a JPEG,
     * then its preview (isFromAd: no interstitial there). Home in the preview returns RESULT_OK,
     * which closes the editor with RESULT_OK too.
     */
    fun saveAndPreview(activity: Activity, launcher: BetterActivityResult<Intent, ActivityResult>, bitmap: Bitmap, png: Boolean, isFromAd: Boolean) {
        val dir = File(getSaveFile(activity))
        // If the folder cannot be made, FileOutputStream below throws and the exception reaches
        // the caller.
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "IMG_" + ImageFileUtility.getTimeStamp() + if (png) ImageFileUtility.PNG else ImageFileUtility.JPG)
        // Quality 100 matters only for JPEG, since PNG ignores it. The stream is closed before the
        // preview opens, so the file is complete when PreviewActivity reads it.
        FileOutputStream(file).use { bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it) }
        val intent = Intent(activity, PreviewActivity::class.java)
        intent.putExtra("path", file.absolutePath)
        intent.putExtra("isFromAd", isFromAd)
        // This callback replaces any earlier one on the launcher. Any result other than RESULT_OK
        // leaves the editor open.
        launcher.launch(intent) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    /**
     * A photo of the media store, at most 1280 pixels a side and turned by its
     * orientation (degrees); null when it can't be read.
     */
    fun getBitmapFromId(context: Context, imageId: Long, orientation: Int): Bitmap? = try {
        val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId.toString())
        val options = BitmapFactory.Options()
        // The first pass reads only the header to learn outWidth and outHeight without allocating
        // pixels. The stream is opened twice because the first pass consumes it.
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        // Decoded at the largest power-of-two reduction that keeps 1280 pixels on the longer side.
        var sampleSize = 1
        // Example: with 5000 px on the longer side, 5000/2 = 2500 ≥ 1280 gives 2, then 5000/4 =
        // 1250 stops the loop. The image decodes at 2500 and is scaled to 1280 below. If the
        // header could not be read, the sizes are -1 and sampleSize stays 1.
        while (maxOf(options.outWidth, options.outHeight) / (sampleSize * 2) >= 1280) sampleSize *= 2
        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false
        // If the second decode returns null, the let is skipped and the result is null.
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }?.let {
            // Sampling alone can leave nearly twice 1280 on a side, so this step sets the exact
            // bound. Rotation comes after it, so a 90-degree turn only swaps width and height.
            val bitmap = compressBitmap(it)!!
            if (orientation != 0) rotate(bitmap, orientation.toFloat()) else bitmap
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** At most 1280 pixels a side. */
    fun compressBitmap(bitmap: Bitmap?): Bitmap? = bitmap?.let { createBitmapDependMaxWH(it, 1280, 1280) }

    /**
     * A mutable ARGB_8888 copy, so editing it leaves the source untouched; both bitmaps take
     * memory while both are held.
     */
    fun getCopyBitmap(bitmap: Bitmap): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    /** Maps progress out of max onto min..maxValue. */
    fun getSeekbarProgress(max: Int, progress: Int, min: Float, maxValue: Float): Float =
        min + (maxValue - min) * progress / max

    // ---- files and background jobs ----

    fun getDefaultDirFile(context: Context): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constant.baseFolderName)

    /**
     * Creates the folder under internal storage each time a path is asked for, so callers can
     * write to the path at once. The file itself is not created.
     */
    private fun privateFile(context: Context, folder: String, fileName: String): String {
        val dir = File(context.filesDir, folder)
        dir.mkdirs()
        return File(dir, fileName).absolutePath
    }

    fun getTemplateFilePath(context: Context, fileName: String): String = privateFile(context, "Templates", fileName)

    fun getFrameFilePath(context: Context, fileName: String): String = privateFile(context, "Frames", fileName)

    /**
     * The folder is whatever subfolder name the caller passes, created under filesDir like the
     * others.
     */
    fun getStickerFilePath(context: Context, folder: String, fileName: String): String =
        privateFile(context, folder, fileName)

    /**
     * Returns false if any part could not be deleted; what was already deleted stays deleted.
     */
    fun deleteDir(dir: File): Boolean = dir.deleteRecursively()

    /**
     * Fetches url into file unless it is there already; blocking, so off the main thread. Written
     * aside first, so a broken download leaves no file. True when the file is there.
     */
    fun downloadFile(url: String, file: File): Boolean {
        // An existing file counts as done, because only a completed download is renamed to this
        // name.
        if (file.exists()) return true
        try {
            val part = File(file.path + ".part")
            URL(url).openStream().use { input -> FileOutputStream(part).use { input.copyTo(it) } }
            // The rename's own result is ignored; the exists check below reports whether the file
            // got its final name.
            part.renameTo(file)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A failed fetch can leave the .part file behind. The next call overwrites it, since
        // FileOutputStream truncates the file.
        return file.exists()
    }

    // ---- the gallery ----

    /** The gallery fragment added last with the tag "myFragmentTag", if any. */
    fun getGalleryFragment(activity: FragmentActivity): GalleryFragment? =
        activity.supportFragmentManager.findFragmentByTag("myFragmentTag") as GalleryFragment?

    /**
     * A new gallery in the container, over mainLayout. Cancel removes it and shows mainLayout again;
     * OK opens the collage editor with the picked photos.
     */
    fun addNewGalleryFragment(activity: FragmentActivity, containerId: Int, mainLayout: View): GalleryFragment {
        val fragment = GalleryFragment()
        // commitAllowingStateLoss lets the add run even after onSaveInstanceState, but the add may
        // then be lost if the activity is recreated.
        activity.supportFragmentManager.beginTransaction().add(containerId, fragment, "myFragmentTag")
            .commitAllowingStateLoss()
        // The container is raised so the gallery draws above its siblings in the same parent.
        activity.findViewById<View>(containerId).bringToFront()
        fragment.setGalleryListener(object : GalleryFragment.GalleryListener {
            override fun onGalleryCancel() {
                // Nothing in this method hides mainLayout; Cancel only makes it visible again.
                mainLayout.visibility = View.VISIBLE
                activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }

            override fun onGalleryOkImageArray(imageIdList: LongArray, orientationList: IntArray?, isScrapBook: Boolean, isShape: Boolean) {
                // On OK the gallery fragment stays added, and the editor starts on top of this
                // activity. Ids and orientations travel as arrays, and orientationList may be
                // null.
                val intent = Intent(activity, CollageEditorActivity::class.java)
                intent.putExtra("photo_id_list", imageIdList)
                intent.putExtra("photo_orientation_list", orientationList)
                intent.putExtra("is_scrap_book", isScrapBook)
                intent.putExtra("is_shape", isShape)
                activity.startActivity(intent)
            }
        })
        return fragment
    }

    /**
     * Guards downloadData across threads: only the caller that flips it from false to true starts
     * a thread. The thread resets it when done, even after an exception.
     */
    private val isDownloading = AtomicBoolean(false)

    /**
     * Fetches the layout preview and shape zips and unzips them, on a thread of its own, into the
     * files ImageFileUtility looks the layouts up in; a file already there is kept. A call while
     * one runs does nothing.
     */
    fun downloadData(context: Context) {
        if (!isDownloading.compareAndSet(false, true)) return
        // Only the application context reaches the thread, so the thread does not keep an activity
        // alive.
        val appContext = context.applicationContext
        Thread {
            try {
                // Previews are fetched before shapes. Each unzipFrom catches its own errors, so a
                // failed preview zip still lets the shape zip run.
                unzipFrom(Constant.apiCollageLayoutPreview) { ImageFileUtility.getCollageLayoutPreviewFileName(appContext, it) }
                unzipFrom(Constant.apiCollageLayoutShape) { ImageFileUtility.getCollageLayoutFileName(appContext, it) }
            } finally {
                isDownloading.set(false)
            }
        }.start()
    }

    private fun unzipFrom(url: String, target: (String) -> File) {
        try {
            // Constant.hostUrl turns the api path into the full address. The zip is unpacked as it
            // streams in, so it is never stored whole.
            ZipInputStream(URL(Constant.hostUrl(url)).openStream().buffered()).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    // Directory entries are skipped, so only file entries reach target.
                    if (entry.isDirectory) continue
                    val file = target(entry.name)
                    // An existing file is skipped without reading its entry; the next nextEntry
                    // call moves past the unread data.
                    if (file.exists()) continue
                    // Written aside first, so a broken download never passes for a file that is there.
                    val part = File(file.path + ".part")
                    // copyTo stops at the end of the current entry, not at the end of the whole
                    // zip.
                    FileOutputStream(part).use { zip.copyTo(it) }
                    part.renameTo(file)
                }
            }
        } catch (e: Exception) {
            // Any failure ends the loop. Files already renamed stay, so a later call fetches the
            // zip again and writes only the missing ones.
            e.printStackTrace()
        }
    }

    /** Lists the fonts bundled in assets/fonts into the FontData table (loaded with FontCache from "fonts/<file>"). */
    fun addFontInDBFromBackground(context: Context, db: AppDatabase) {
        // Only the application's assets reach the thread, so it holds no activity.
        val assets = context.applicationContext.assets
        Thread {
            try {
                // A null list counts as no fonts. Every name is passed to insertOrUpdate on each
                // call, whether or not a row for it exists already.
                for (fileName in assets.list("fonts").orEmpty()) {
                    // The display name is the file name without its extension; for example,
                    // MyFont.ttf gives MyFont.
                    db.dAOFontData().insertOrUpdate(FontData(0, fileName, fileName.substringBeforeLast('.'), "fonts", true))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    // ---- consent and ads ----

    var consentInformation: ConsentInformation? = null
    /**
     * lateinit: reading it before initConsentInformation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentRequestParameters: ConsentRequestParameters
    val isMobileAdsInitializeCalled = AtomicBoolean(false)

    fun initConsentInformation(activity: Activity) {
        consentRequestParameters = ConsentRequestParameters.Builder().build()
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
    }

    /**
     * Asks the consent SDK on each call rather than reading the stored consentInformation, so it
     * works before initConsentInformation.
     */
    fun canRequestAdsConsent(context: Context): Boolean =
        UserMessagingPlatform.getConsentInformation(context).canRequestAds()

    /**
     * One callback type serves both interstitials and rewards. For interstitials true means
     * closed, for rewards it means the reward was earned, and false means the ad was not shown.
     */
    interface RewardedCallback {
        fun onAdDismissed(isSuccess: Boolean)
    }

    /**
     * Held in the object, so an ad loaded on one screen can be shown on another. The show methods
     * clear the field before showing, since an AdMob ad shows only once.
     */
    var mInterstitialAd: InterstitialAd? = null
    var nativeAd: NativeAd? = null
    private var rewardedAd: RewardedAd? = null
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    /** Picked by MainActivity's photo ad, the next one is shown by PreviewActivity. */
    var photoAdRandomIndex = 0

    /** Ad units with a load under way, so each unit loads once at a time. */
    private val loadingAds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** When AdMob has no interstitial, IronSource's is loaded for TemplatesActivity to fall back on. */
    fun loadAdmobInterstitialAds(activity: Activity) {
        // The claim in loadingAds comes last in the check, so it is taken only when a load really
        // starts. Premium users never load.
        if (isPremium(activity) || mInterstitialAd != null || !loadingAds.add(Constant.AD_INTERSTITIAL_ID)) return
        InterstitialAd.load(activity, Constant.AD_INTERSTITIAL_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                loadingAds.remove(Constant.AD_INTERSTITIAL_ID)
                mInterstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loadingAds.remove(Constant.AD_INTERSTITIAL_ID)
                // The IronSource interstitial is loaded only after an AdMob failure, so
                // isInterstitialLoaded can still be true without an AdMob ad.
                IronSource.loadInterstitial()
            }
        })
    }

    fun isInterstitialLoaded(): Boolean = mInterstitialAd != null || IronSource.isInterstitialReady()

    fun showAdmobInterstitialAds(activity: Activity) {
        val ad = mInterstitialAd
        if (ad == null || isPremium(activity)) return
        // Cleared before show, so a second call cannot show the same ad. The dismiss callback then
        // loads the next one.
        mInterstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = loadAdmobInterstitialAds(activity)
        }
        ad.show(activity)
    }

    /** The callback hears true once the ad is closed, false when it could not be shown. */
    fun showIronSourceInterstitial(callback: RewardedCallback) {
        // The listener is set anew for each show and replaces any earlier one, so only the latest
        // callback hears the result.
        IronSource.setLevelPlayInterstitialListener(object : LevelPlayInterstitialListener {
            override fun onAdReady(info: AdInfo?) {}
            override fun onAdLoadFailed(error: IronSourceError?) {}
            override fun onAdOpened(info: AdInfo?) {}
            override fun onAdShowSucceeded(info: AdInfo?) {}
            override fun onAdClicked(info: AdInfo?) {}
            override fun onAdShowFailed(error: IronSourceError?, info: AdInfo?) = callback.onAdDismissed(false)
            override fun onAdClosed(info: AdInfo?) {
                callback.onAdDismissed(true)
                // Reloads after closing, so the next fallback interstitial is requested at once.
                IronSource.loadInterstitial()
            }
        })
        IronSource.showInterstitial()
    }

    fun loadNativeAds(activity: Activity) {
        if (isPremium(activity) || nativeAd != null || !loadingAds.add(Constant.AD_NATIVE_ID)) return
        AdLoader.Builder(activity, Constant.AD_NATIVE_ID).forNativeAd { ad ->
            loadingAds.remove(Constant.AD_NATIVE_ID)
            nativeAd = ad
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                loadingAds.remove(Constant.AD_NATIVE_ID)
            }
        }).build().loadAd(AdRequest.Builder().build())
    }

    /** Fills the ad_unified views of adView from the ad; an asset the ad lacks is hidden. */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // The asset views are found by the ad_unified ids and registered with adView before
        // setNativeAd, so the SDK knows which views show which asset.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as? TextView)?.text = nativeAd.headline
        // Media content is set only when the ad has it.
        nativeAd.mediaContent?.let { adView.mediaView?.setMediaContent(it) }
        for ((view, text) in listOf(adView.bodyView to nativeAd.body, adView.callToActionView to nativeAd.callToAction,
            adView.priceView to nativeAd.price, adView.storeView to nativeAd.store, adView.advertiserView to nativeAd.advertiser)) {
            (view as? TextView)?.text = text
            // INVISIBLE rather than GONE keeps each text's space, so the layout does not shift
            // when an asset is missing.
            view?.visibility = if (text == null) View.INVISIBLE else View.VISIBLE
        }
        (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
        // The icon is GONE instead, so its space collapses when the ad has none.
        adView.iconView?.visibility = if (nativeAd.icon == null) View.GONE else View.VISIBLE
        nativeAd.starRating?.let { (adView.starRatingView as? RatingBar)?.rating = it.toFloat() }
        adView.starRatingView?.visibility = if (nativeAd.starRating == null) View.INVISIBLE else View.VISIBLE
        // setNativeAd comes last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
    }

    /** Loads the rewarded and the rewarded-interstitial ad, each unless one is loaded or loading. */
    fun loadAdmobReward(activity: Activity) {
        val request = AdRequest.Builder().build()
        // The two units are independent: one may load while the other is already held or still
        // loading.
        if (rewardedAd == null && loadingAds.add(Constant.AD_REWARDED_ID)) {
            RewardedAd.load(activity, Constant.AD_REWARDED_ID, request, object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    loadingAds.remove(Constant.AD_REWARDED_ID)
                    rewardedAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loadingAds.remove(Constant.AD_REWARDED_ID)
                }
            })
        }
        if (rewardedInterstitialAd == null && loadingAds.add(Constant.AD_REWARDED_INTERSTITIAL_ID)) {
            RewardedInterstitialAd.load(activity, Constant.AD_REWARDED_INTERSTITIAL_ID, request,
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        loadingAds.remove(Constant.AD_REWARDED_INTERSTITIAL_ID)
                        rewardedInterstitialAd = ad
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        loadingAds.remove(Constant.AD_REWARDED_INTERSTITIAL_ID)
                    }
                })
        }
    }

    /**
     * Shows the rewarded ad (IronSource's rewarded video when AdMob has none) and returns whether
     * one is shown; the callback then hears, once the ad is closed, whether the reward was earned.
     */
    fun showRewardAds(activity: Activity, callback: RewardedCallback): Boolean {
        // Without an AdMob ad the IronSource path decides, and it returns false when it has no
        // video either.
        val ad = rewardedAd ?: return showIronSourceReward(callback)
        rewardedAd = null
        // earned is shared by both callbacks: the reward listener sets it during the ad and the
        // dismiss callback reads it afterwards. A closed ad without a reward reports false.
        var earned = false
        ad.fullScreenContentCallback = rewardDismissed(activity, callback) { earned }
        ad.show(activity) { earned = true }
        return true
    }

    /** showRewardAds with the rewarded-interstitial ad. */
    fun showRewardInterstitialAds(activity: Activity, callback: RewardedCallback): Boolean {
        // The same flow as showRewardAds, but with its own slot, so using one kind leaves the
        // other loaded.
        val ad = rewardedInterstitialAd ?: return showIronSourceReward(callback)
        rewardedInterstitialAd = null
        var earned = false
        ad.fullScreenContentCallback = rewardDismissed(activity, callback) { earned }
        ad.show(activity) { earned = true }
        return true
    }

    private fun rewardDismissed(activity: Activity, callback: RewardedCallback, earned: () -> Boolean) =
        object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // earned() is read at dismissal, after any reward callback has run. Both outcomes
                // then call loadAdmobReward.
                callback.onAdDismissed(earned())
                loadAdmobReward(activity)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                // A failed show reports false, since the ad never ran.
                callback.onAdDismissed(false)
                loadAdmobReward(activity)
            }
        }

    private fun showIronSourceReward(callback: RewardedCallback): Boolean {
        // Shows only when IronSource reports a video available. The listener is replaced each
        // time, so an earlier caller's callback is no longer called.
        if (!IronSource.isRewardedVideoAvailable()) return false
        var earned = false
        IronSource.setLevelPlayRewardedVideoListener(object : LevelPlayRewardedVideoListener {
            override fun onAdAvailable(info: AdInfo?) {}
            override fun onAdUnavailable() {}
            override fun onAdOpened(info: AdInfo?) {}
            override fun onAdClicked(placement: Placement?, info: AdInfo?) {}
            override fun onAdRewarded(placement: Placement?, info: AdInfo?) {
                earned = true
            }

            override fun onAdShowFailed(error: IronSourceError?, info: AdInfo?) = callback.onAdDismissed(false)
            // Closing reports earned as onAdRewarded left it. Unlike the AdMob path, nothing is
            // reloaded here.
            override fun onAdClosed(info: AdInfo?) = callback.onAdDismissed(earned)
        })
        IronSource.showRewardedVideo()
        return true
    }
}
