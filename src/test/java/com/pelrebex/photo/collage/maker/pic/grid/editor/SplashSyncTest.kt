/*
 * Starts SplashActivity against ContentServer on a loopback port and checks the eight
 * shared-preference caches and the template tables in three rounds. A reachable server fills them,
 * and authAlert then shows nothing. A raised minimum app version leaves the caches equal to the
 * first round, but authAlert then shows a dialog. A stopped server leaves the caches unchanged.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.os.Looper
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.AppDatabase
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ContentServer
import java.time.Duration

/** The start-up sync as SplashActivity runs it, against the content server on loopback. */
@RunWith(RobolectricTestRunner::class)
class SplashSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The eight cached replies whose values are compared before and after each sync.
     */
    private val caches = listOf("stickerResponse", "collageFeaturedLayoutResponse", "collageLayoutResponse",
        "freeStyleLayoutResponse", "bgResponse", "patternResponse", "photoAdsResponse", "frameResponse")

    /**
     * A missing key reads as "", so the map always has an entry for all eight keys.
     */
    private fun cached() = caches.associateWith { SharedPreferenceHelper.getSharedPreferenceString(app, it, "") }

    /** Starts the splash (which enqueues the sync) and lets the replies come in. */
    private fun sync(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Thirty sleeps of 50 ms give the network threads about 1.5 s of wall time. Each round
        // also advances the looper by 10 ms, so the replies they post are run.
        repeat(30) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return splash
    }

    @Test
    fun syncFillsCachesAndTablesAndKeepsThemWhenTheServerFails() {
        val server = ContentServer()
        // start(0) lets the system pick a free port and returns its number.
        System.setProperty("collage.server", "http://127.0.0.1:${server.start(0)}/")
        // Seeds a value that the sync must replace, as the assertNotEquals below checks.
        SharedPreferenceHelper.setSharedPreferenceString(app, "stickerResponse", "stale")

        val splash = sync()
        val filled = cached()
        // The key is passed as the failure message, so a failure names the empty cache.
        filled.forEach { (key, value) -> assertTrue(key, !value.isNullOrEmpty()) }
        assertNotEquals("stale", filled["stickerResponse"])
        val db = AppDatabase.getLocalDatabase(app)!!
        assertTrue(db.dAOTemplateCategory().getAllData().isNotEmpty())
        assertTrue(db.dAOTemplate().getAll().isNotEmpty())
        assertTrue(db.dAOElement().getAll().isNotEmpty())
        Utility.authAlert(splash)
        assertNull(ShadowDialog.getLatestDialog())

        // an app older than the server supports: status 2, which the update alert then shows
        server.minAppVersion = "999"
        val old = sync()
        // The version check must not change any cache the first round stored.
        assertEquals(filled, cached())
        Utility.authAlert(old)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)

        // no server: every request fails, and the stored caches stay as they were
        server.stop()
        sync()
        assertEquals(filled, cached())
    }
}
