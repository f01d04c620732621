/*
 * Runs the start flow with native graphics: splash, the first-run LanguageActivity, then
 * MainActivity, and checks that a chosen language is stored and applied. The splash is given a
 * loopback port where nothing listens. It is then driven by idling the looper and drawing its
 * window each round, until it starts another activity. The language tests clear the click throttle
 * before each row or Apply click.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The start: splash, the first-run language choice, then home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Lets the splash play its animations (the logo trace runs on the wall clock) until it opens a screen. */
    private fun splashOpens(): Intent {
        // Loopback port 9, where nothing listens, so the splash's requests fail.
        System.setProperty("collage.server", "http://127.0.0.1:9/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val root = splash.window.decorView
        // At most 200 rounds, each advancing the looper 100 ms and sleeping 30 ms: about 20 s of
        // looper time and 6 s of wall time. The loop returns at the first started activity and
        // throws after the last round.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            frame(root)
            shadowOf(app).nextStartedActivity?.let {
                // The splash must be finishing by the time it opens the next screen.
                assertTrue(splash.isFinishing)
                return it
            }
            Thread.sleep(30)
        }
        throw AssertionError("the splash opened no screen")
    }

    /** Draws the window as the display does each frame, at the current time (the logo advances only when drawn). */
    private fun frame(root: View) {
        // mAttachInfo and its mDrawingTime are hidden framework fields, so they are reached by
        // reflection with access forced.
        val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
        attachInfo.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(attachInfo, SystemClock.uptimeMillis())
        // Draws into an off-screen bitmap the size of the decor view; createBitmap throws if the
        // width or height is zero.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * The reified type parameter lets the activity class come from the call's type argument.
     */
    private inline fun <reified T : Activity> start(intent: Intent) =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    @Test
    fun firstRunAsksTheLanguageThenLaterRunsGoHome() {
        val first = splashOpens()
        // The first splash in this test's application is expected to open the language choice.
        assertEquals(LanguageActivity::class.java.name, first.component!!.className)
        val language = start<LanguageActivity>(first)
        Constant.LAST_CLICK_TIME = 0
        language.findViewById<View>(R.id.rlApply).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // A second splash, after Apply, is expected to go straight to home.
        assertEquals(MainActivity::class.java.name, splashOpens().component!!.className)
    }

    @Test
    fun aLanguageChoiceIsStoredAndApplied() {
        Utility.setIsFirstTime(app, false)
        val language = start<LanguageActivity>(Intent(app, LanguageActivity::class.java))
        val list = language.findViewById<RecyclerView>(R.id.rcLanguage)
        // indexOfFirst gives -1 if the list has no "de", and the holder lookup below would then
        // fail.
        val german = Utility.getLanguageList(language).indexOfFirst { it.shortName == "de" }
        // Scrolling and idling make sure the German row has a bound view holder.
        list.scrollToPosition(german)
        shadowOf(Looper.getMainLooper()).idle()
        Constant.LAST_CLICK_TIME = 0
        list.findViewHolderForAdapterPosition(german)!!.itemView.performClick()
        Constant.LAST_CLICK_TIME = 0 // the click throttle lets one tap a second through
        language.findViewById<View>(R.id.rlApply).performClick()

        assertEquals("de", SharedPreferenceHelper.getSharedPreferenceString(app, "whichLanguage", ""))
        val main = start<MainActivity>(shadowOf(app).nextStartedActivity)
        // MainActivity started afterwards runs with the German locale.
        assertEquals("de", main.resources.configuration.locales[0].language)
        // The stored selection position matches the index of the clicked row.
        assertEquals(german, Utility.getSelectedLanguagePosition(main))
    }
}
