/*
 * Exercises TemplatesActivity against ContentServer. setUp resets the database singleton, starts
 * the server on a free port, points the app at it and makes the active network report internet
 * access; tearDown stops the server and clears the property. Each test seeds two categories and
 * some templates in category 1, waits for the pager that a worker thread fills, lays out the first
 * page's rows and clicks a template card. The cases are a free download opening
 * EditTemplateActivity and leaving the zip, a video-locked template unlocked through its dialog, a
 * download failing after the server stops, a subscriber opening a free template at once, and the
 * rows' item decoration count after a purchase result.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.AppDatabase
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.TemplateCategory
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.Templates
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import server.ContentServer
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class TemplatesActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test has its own server.
     */
    private val server = ContentServer()
    /**
     * Ends in a slash; the template image and zip URLs are built on it.
     */
    private var base = ""

    @Before
    fun setUp() {
        AppDatabase.destroyDatabaseInstance() // the database of this test's application, not an earlier one's
        base = "http://127.0.0.1:${server.start(0)}/"
        // The property carries the server address for this test.
        System.setProperty("collage.server", base)
        // the device is online: its default network reaches the internet
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The INTERNET capability is attached to the active network, so connectivity checks see
        // the device as online.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("collage.server")
    }

    /**
     * The shadow of the main looper, shared by the waiting helpers below.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    /** The templates screen over the stored categories 1 and 2 with these templates of category 1 (id to isPremium). */
    private fun templates(vararg premium: Pair<String, Int>): TemplatesActivity {
        val db = AppDatabase.getLocalDatabase(RuntimeEnvironment.getApplication())!!
        db.dAOTemplateCategory().insertOrUpdate(TemplateCategory("1", "Birthday"))
        db.dAOTemplateCategory().insertOrUpdate(TemplateCategory("2", "Love"))
        // Each template belongs to category "1", with its image and zip under base/files/, a size
        // of 1080×1350, and the given premium value p.
        for ((id, p) in premium) db.dAOTemplate().insertOrUpdate(Templates(id, "1", "${base}files/template_$id.png",
            "${base}files/template_$id.zip", 1080, 1350, p, emptyList()))
        return Robolectric.buildActivity(TemplatesActivity::class.java).setup().get().also { activity ->
            // The categories are read on a worker thread, which posts the pages back.
            val pager = activity.findViewById<ViewPager2>(R.id.pagerTemplate)!!
            // Waits up to 200 rounds of 20 ms, about 4 s, for the adapter that the worker thread
            // posts.
            for (i in 0 until 200) {
                looper.idle()
                if (pager.adapter != null) break
                Thread.sleep(20)
            }
            // One more idle runs whatever setting the adapter posted.
            looper.idle()
        }
    }

    /** The first category's page of templates, laid out. */
    private fun rows(activity: TemplatesActivity): RecyclerView {
        val pager = activity.findViewById<ViewPager2>(R.id.pagerTemplate)!!
        // Child 0 of the pager is its internal RecyclerView; its first holder is the page for
        // category 1.
        val rows = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<RecyclerView>(R.id.recTemplate)!!
        // An exact 640×2000 measure and layout give both template rows child views, which
        // getChildAt(0) and getChildAt(1) rely on.
        rows.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 640, 2000)
        return rows
    }

    /** Runs the looper (an ad plays for its while) and the download until the screen starts another. */
    private fun nextStarted(activity: TemplatesActivity): Intent? {
        // At most 100 rounds of 100 ms looper time plus 50 ms sleep: 10 s of looper time and 5 s
        // of wall time. Returns null if nothing was started.
        for (i in 0 until 100) {
            looper.idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun listsTheStoredTemplatesAndAFreeTapDownloadsAndOpensTheEditor() {
        // Premium value 0 is free; 2 is expected to show the badge.
        val activity = templates("101" to 0, "102" to 2)
        // One category entry for each of the two seeded categories.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recCategory)!!.adapter!!.itemCount)
        val pager = activity.findViewById<ViewPager2>(R.id.pagerTemplate)!!
        assertEquals(2, pager.adapter!!.itemCount)

        // the first category's page lists its two templates; only the premium one wears a badge
        val rows = rows(activity)
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.imgPremium)!!.visibility)
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById<View>(R.id.imgPremium)!!.visibility)

        Utility.setTapFlag(true)
        rows.getChildAt(0).findViewById<View>(R.id.cardTemplateData)!!.performClick()
        val next = nextStarted(activity)
        assertNotNull("the editor opens once the template is downloaded", next)
        assertEquals(EditTemplateActivity::class.java.name, next!!.component!!.className)
        // The extras carry the category id and the template id of the clicked card.
        assertEquals("1", next.getStringExtra("catId"))
        assertEquals("101", next.getStringExtra("templateId"))
        val file = File(Utility.getTemplateFilePath(activity, "template_101.zip"))
        // use closes the zip; the check is that the downloaded archive contains the template's
        // image.
        assertTrue(ZipFile(file).use { zip -> zip.getEntry("template_101.png") != null })
    }

    @Test
    fun aVideoLockedTemplateOpensTheEditorOnceTheAdIsWatchedAndItIsDownloaded() {
        // Premium value 1 is expected to show the unlock dialog instead of downloading.
        val activity = templates("102" to 1)
        rows(activity).getChildAt(0).findViewById<View>(R.id.cardTemplateData)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.text_unlock), dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        Constant.LAST_CLICK_TIME = 0
        dialog.findViewById<View>(R.id.tvYes)!!.performClick()   // Watch

        val next = nextStarted(activity)
        assertEquals(EditTemplateActivity::class.java.name, next!!.component!!.className)
        assertEquals("102", next.getStringExtra("templateId"))
        assertTrue(File(Utility.getTemplateFilePath(activity, "template_102.zip")).length() > 0)
    }

    @Test
    fun aFailedDownloadOpensNoEditorAndCachesNothing() {
        val activity = templates("101" to 0)
        // The server stops after the screen is built but before the click, so only the download
        // fails.
        server.stop()
        Utility.setTapFlag(true)
        rows(activity).getChildAt(0).findViewById<View>(R.id.cardTemplateData)!!.performClick()
        assertNull("no editor opens on a failed download", nextStarted(activity))
        assertEquals(activity.getString(R.string.text_downloading_fail), ShadowToast.getTextOfLatestToast())
        // A failed download must leave no file behind, complete or partial.
        assertFalse(File(Utility.getTemplateFilePath(activity, "template_101.zip")).exists())
    }

    @Test
    fun aFreeTemplateOpensTheEditorAfterAVideoUnlock() {
        val activity = templates("101" to 0, "102" to 1)
        val rows = rows(activity)
        // Child 1 is template 102, which has premium value 1.
        rows.getChildAt(1).findViewById<View>(R.id.cardTemplateData)!!.performClick()
        Constant.LAST_CLICK_TIME = 0
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes)!!.performClick()   // Watch
        assertEquals("102", nextStarted(activity)!!.getStringExtra("templateId"))
        // then a subscriber, so no interstitial: the free template opens at once
        Utility.setPurchasedSubs(activity, true)
        Constant.LAST_CLICK_TIME = 0
        rows.getChildAt(0).findViewById<View>(R.id.cardTemplateData)!!.performClick()
        // The safe call makes a null result fail as an inequality rather than as a
        // NullPointerException.
        assertEquals("101", nextStarted(activity)?.getStringExtra("templateId"))
    }

    @Test
    fun rowsBoundAgainAfterAPurchaseKeepOneSpacing() {
        val activity = templates("101" to 0, "102" to 2)
        // Template 102 has premium value 2; its dialog's Yes starts the premium screen.
        rows(activity).getChildAt(1).findViewById<View>(R.id.cardTemplateData)!!.performClick()
        Constant.LAST_CLICK_TIME = 0
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes)!!.performClick()   // Subscribe
        val premium = shadowOf(activity).nextStartedActivity
        Utility.setPurchasedSubs(activity, true)
        // Delivers RESULT_OK as if the premium screen had returned after the purchase was
        // recorded.
        shadowOf(activity).receiveResult(premium, Activity.RESULT_OK, null)
        looper.idleFor(Duration.ofMillis(100))
        // rows() lays out the rebound page again, and it must still carry exactly one decoration.
        assertEquals(1, rows(activity).itemDecorationCount)
    }
}
