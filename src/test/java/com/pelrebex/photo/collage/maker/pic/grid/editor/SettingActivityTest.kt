/*
 * Opens SettingActivity and checks that the save-path row shows Utility.getSaveFile's value. It
 * then clicks each of four rows in turn, expects the matching activity intent for each, and starts
 * that activity from the intent.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.os.Looper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Test
    fun rowsOpenTheirScreensWhichShowTheirViews() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val tvSavePath = settings.findViewById<android.widget.TextView>(R.id.tvSavePath)!!
        assertEquals(Utility.getSaveFile(settings), tvSavePath.text.toString())

        // Maps each row id to the activity class its click should start.
        val rows = mapOf(
            R.id.llLanguage to LanguageActivity::class.java, R.id.llSavePath to SavePathActivity::class.java,
            R.id.llFaq to FaqActivity::class.java, R.id.llFeedback to FeedbackActivity::class.java
        )
        for ((row, screen) in rows) {
            Utility.setTapFlag(true) // each tap passes the once-a-second throttle
            settings.findViewById<android.view.View>(row)!!.performClick()
            // nextStartedActivity removes the intent it returns, so each pass sees only its own
            // row's intent.
            val next = shadowOf(settings).nextStartedActivity
            assertEquals(screen.name, next.component!!.className)
            // the screen it opens inflates its own layout through its binding
            Robolectric.buildActivity(screen.asSubclass(Activity::class.java), next).setup()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
