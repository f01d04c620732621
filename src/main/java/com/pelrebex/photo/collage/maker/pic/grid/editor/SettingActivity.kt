/*
 * Settings screen that routes each tapped row to back navigation, a store or web page, a share
 * chooser or another screen. onCreate inflates the binding and attaches a click listener to ten
 * views. The listener first asks Utility.stopClick() whether to act, then picks the branch by
 * matching the clicked view. The save-path row needs write-storage permission below Android 13.
 * When the request with code 201 returns fully granted, onRequestPermissionsResult clicks that row
 * again. onStart rewrites the shown save path each time the screen becomes visible, so a path
 * chosen in SavePathActivity appears on return.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivitySettingBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

/**
 * Show the setting screen to setup the specific settings
 */
class SettingActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is attached or onStart runs; both read it.
     */
    private lateinit var binding: ActivitySettingBinding
    /**
     * Points to this activity once onCreate assigns it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: Activity

    /**
     * For handle the event on click
     */
    private fun onClickListener(): View.OnClickListener {
        return View.OnClickListener { v ->
            if (!Utility.stopClick()) return@OnClickListener
            // Each branch compares the clicked view with a bound view; a view matching none does
            // nothing.
            when (v) {
                binding.ivBack -> {
                    onBackPressedDispatcher.onBackPressed()
                }

                binding.cvSubscriptions -> {
                    try {
                        val formatString = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
                        // The two %s slots are filled in order: first Constant.SKU_NAME, then the
                        // package name.
                        val url = String.format(formatString, Constant.SKU_NAME, applicationContext.packageName)


                        val browserIntent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                url
                            )
                        )

                        startActivity(browserIntent)
                    } catch (e: Exception) {
                        // Reached when startActivity throws, for example when no installed app can
                        // open the URL.
                        Toast.makeText(
                            mActivity,
                            resources.getString(R.string.text_app_not_found),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                binding.llLanguage -> {
                    startActivity(Intent(mActivity, LanguageActivity::class.java))
                }

                // On API 33 and up the check short-circuits and the screen opens directly. Below
                // that, any StorageAccess result other than Denied opens it. Request code 201 is
                // the value onRequestPermissionsResult matches to replay this click.
                binding.llSavePath -> {
                    // Storage write permission is only needed below Android 13
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                        Utility.checkRunTimePermission(
                            mActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            201
                        ) != Utility.StorageAccess.Denied
                    ) {
                        startActivity(Intent(mActivity, SavePathActivity::class.java))
                    }
                }

                binding.llFaq -> {
                    startActivity(Intent(mActivity, FaqActivity::class.java))
                }

                binding.llFeedback -> {
                    startActivity(Intent(mActivity, FeedbackActivity::class.java))
                }

                binding.llRateApp -> {
                    // Any failure to open the store page is swallowed silently.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "http://play.google.com/store/apps/details?id=" + packageName
                                )
                            )
                        )
                    } catch (anfe: Exception) {
                    }
                }

                binding.llShareApp -> {
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            mActivity.resources.getString(R.string.app_name)
                        )
                        var shareMessage = getString(R.string.msg_share)
                        shareMessage =
                            "$shareMessage\n\nhttps://play.google.com/store/apps/details?id=${packageName}"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)

                        // The chooser makes the system show its app picker with the given title.
                        startActivity(
                            Intent.createChooser(
                                shareIntent,
                                getString(R.string.text_share_title)
                            )
                        )
                    } catch (e: java.lang.Exception) {
                    }
                }

                binding.llTermsCondition -> {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://appmaker.example/app/collagemaker/termsofuse.html")
                            )
                        )
                    } catch (t: Exception) {
                    }
                }

                binding.llPrivacyPolicy -> {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://appmaker.example/app/collagemaker/privacy-policy.html")
                            )
                        )
                    } catch (t: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Called when the activity is starting. This is where most initialization should go:
     *
     * @param savedInstanceState<b> If the activity is being re-initialized after
     * previously being shut down then this Bundle contains the data it most
     * recently supplied in onSaveInstanceState(Bundle).
     * </b>**Note: Otherwise it is null.**
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any code reads mActivity.
        mActivity = this

        Utility.changeStatusBarColor(this, Color.WHITE, Color.BLACK)
        Utility.changeLanguage(this)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each view gets its own listener instance. They all behave the same because the listener
        // keeps no state.
        binding.ivBack.setOnClickListener(onClickListener())
        binding.llLanguage.setOnClickListener(onClickListener())
        binding.cvSubscriptions.setOnClickListener(onClickListener())
        binding.llSavePath.setOnClickListener(onClickListener())
        binding.llFaq.setOnClickListener(onClickListener())
        binding.llFeedback.setOnClickListener(onClickListener())
        binding.llRateApp.setOnClickListener(onClickListener())
        binding.llShareApp.setOnClickListener(onClickListener())
        binding.llTermsCondition.setOnClickListener(onClickListener())
        binding.llPrivacyPolicy.setOnClickListener(onClickListener())
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Starts false, so an empty grantResults array leaves it false and nothing below runs.
        var allPermissionClear = false
        for (i in grantResults.indices) {
            val permission = permissions[i]
            // Overwritten on each pass, but the loop breaks at the first denial. After the loop it
            // is true only if every result was granted.
            allPermissionClear = grantResults[i] == PackageManager.PERMISSION_GRANTED
            if (!allPermissionClear) {
                // When the rationale check returns false after a denial, permissionError is shown.
                // Otherwise an alert gets the same permissions and request code.
                if (!shouldShowRequestPermissionRationale(permission)) {
                    Utility.permissionError(mActivity)
                } else {
                    val msg = getString(R.string.msgPermission2)
                    Utility.alertViewPermission(mActivity, msg, permissions, requestCode)
                }
                break
            }
        }
        if (allPermissionClear) {
            Utility.setTapFlag(true)
            // Only request 201, from the save-path row, replays a click.
            if (requestCode == 201) {
                // Runs the save-path branch again, including the stopClick() gate and the
                // permission check, which now lets SavePathActivity open.
                binding.llSavePath.callOnClick()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs on first display and on every return, so the label always shows the current
        // save path.
        binding.tvSavePath.text=Utility.getSaveFile(mActivity)
    }
}
