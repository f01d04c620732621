/*
 * Lets the user pick the app language from a list, and on first launch also acts as the step that
 * leads on to MainActivity. onCreate reads the first-time flag and clears it in storage at once,
 * then seeds the adapter with the saved language position. The Apply control compares the
 * adapter's current pick with that starting position. If they differ, it stores the new language's
 * short name and a changed flag, then restarts MainActivity. The back callback sends a first-time
 * user on to MainActivity instead of only closing.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.LanguageAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityLanguageBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class LanguageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLanguageBinding
    /**
     * Holds the position saved at start; the adapter tracks the user's current pick in its own
     * selectedPos, and Apply compares the two.
     */
    var selectedPos = 0
    lateinit var languageAdapter: LanguageAdapter
    var isFirstTime = false
    private lateinit var mActivity: Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        Utility.changeStatusBarColor(this, Color.WHITE, Color.BLACK)
        Utility.changeLanguage(mActivity)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBack()
        // The flag is read and then cleared right away, so any later opening of this screen counts
        // as not first, even if the user leaves without applying.
        isFirstTime = Utility.isFirstTime(mActivity)
        Utility.setIsFirstTime(mActivity, false)
        binding.tvApply.text =
            if (isFirstTime) getString(R.string.textContinue) else getString(R.string.textApply)
        selectedPos = Utility.getSelectedLanguagePosition(mActivity)
        Utility.printLog("_test", "selectedPos = $selectedPos")
        Utility.printLog("_test", "CurrentLocal = " + Utility.getCurrentLocale(mActivity).language)
        languageAdapter = LanguageAdapter(mActivity, selectedPos)
        binding.rcLanguage.adapter = languageAdapter
        // Scrolls so the saved choice is visible when the list first appears.
        binding.rcLanguage.scrollToPosition(selectedPos)
        binding.ivBack.setOnClickListener(onClickListener())
        binding.rlApply.setOnClickListener(onClickListener())
    }

    private fun onBack() {
        // Bound to this activity's lifecycle and enabled from the start, so it handles both system
        // back and the ivBack click routed through the dispatcher.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFirstTime) {
                    val main = Intent(mActivity, MainActivity::class.java)
                    // With CLEAR_TOP and NEW_TASK, an existing MainActivity in the task has the
                    // activities above it removed instead of a second copy being stacked on top.
                    main.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(main)
                    finish()
                } else {
                    finish()
                }
            }
        })
    }

    private fun onClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!Utility.stopClick()) return
                if (view == binding.ivBack) {
                    onBackPressedDispatcher.onBackPressed()
                } else if (view == binding.rlApply) {
                    // For example, with saved position 0 and the user picking 3, the two differ,
                    // so the short name of item 3 is stored with isLanguageChanged and
                    // MainActivity is restarted.
                    if (selectedPos != languageAdapter.selectedPos) {
                        SharedPreferenceHelper.setSharedPreferenceBoolean(mActivity, "isLanguageChanged", true)
                        SharedPreferenceHelper.setSharedPreferenceString(
                            mActivity,
                            "whichLanguage",
                            (languageAdapter.arrayList[languageAdapter.selectedPos]).shortName
                        )
                        val main = Intent(mActivity, MainActivity::class.java)
                        main.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(main)
                    } else {
                        // An unchanged pick on first run goes through the back callback, which
                        // opens MainActivity and finishes; the return skips the extra finish
                        // below.
                        if (isFirstTime) {
                            onBackPressedDispatcher.onBackPressed()
                            return
                        }
                    }
                    // Reached after a language change or an unchanged pick on a later run, and in
                    // both cases this screen closes.
                    finish()
                }
            }
        }
    }
}
