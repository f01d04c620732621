/*
 * Tests Utility and ImageFileUtility helpers under Robolectric. The click tests share the static
 * Constant.LAST_CLICK_TIME with the code under test, so the first step resets it. The permission
 * test maps granted media permissions to StorageAccess and reads the activity shadow to see
 * whether a request was made. The download test serves two zip files from a JDK HttpServer that
 * holds every reply until released, and points the app at it through the "collage.server"
 * property. The last test registers a fake downloads documents provider and checks that getPath
 * returns null for a non-numeric id.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.utility

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.app.Activity
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.provider.DocumentsContract
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility.StorageAccess
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class UtilityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun stopClickLetsOneTapASecondThroughAndTapFlagLetsAReplayThrough() {
        // Zero puts the last click far in the past, so the first call passes.
        Constant.LAST_CLICK_TIME = 0
        assertTrue(Utility.stopClick())
        assertFalse(Utility.stopClick())
        // The tap flag lets one click through inside the window and is cleared by that click.
        Utility.setTapFlag(true)
        assertTrue(Utility.stopClick())
        assertFalse(Utility.tapFlag)
        assertFalse(Utility.stopClick())
        // Moving the stored time back 1000 ms opens the window again, so the block lasts at most a
        // second.
        Constant.LAST_CLICK_TIME -= 1000
        assertTrue(Utility.stopClick())
    }

    @Test
    fun runtimePermissionsMapToStorageAccessAndRequestCodeMinusOneOnlyChecks() {
        // A set-up activity lets its shadow record the permission requests that
        // checkRunTimePermission makes.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val media = arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED)
        // Request code -1 only checks and asks for nothing, while 202 makes a request that carries
        // that code.
        assertEquals(StorageAccess.Denied, Utility.checkRunTimePermission(activity, media, -1))
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertEquals(StorageAccess.Denied, Utility.checkRunTimePermission(activity, media, 202))
        assertEquals(202, shadowOf(activity).lastRequestedPermission.requestCode)

        shadowOf(context).grantPermissions(READ_MEDIA_VISUAL_USER_SELECTED)
        assertEquals(StorageAccess.Partial, Utility.checkRunTimePermission(activity, media, -1))
        // user-selected access counts only where the caller asks for it
        assertEquals(StorageAccess.Denied, Utility.checkRunTimePermission(activity, arrayOf(READ_MEDIA_IMAGES), -1))
        shadowOf(context).grantPermissions(READ_MEDIA_IMAGES)
        // With READ_MEDIA_IMAGES granted the result is Full, even though the user-selected
        // permission is also granted.
        assertEquals(StorageAccess.Full, Utility.checkRunTimePermission(activity, media, -1))
        shadowOf(context).denyPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED)
        assertEquals(StorageAccess.Denied, Utility.checkRunTimePermission(activity, media, -1))
    }

    @Test
    fun premiumWhileASubscriptionOrTheLifetimeProductIsOwned() {
        // Either purchase flag alone makes the user premium; clearing the subscription with no
        // in-app purchase set ends it.
        assertFalse(Utility.isPremium(context))
        Utility.setPurchasedSubs(context, true)
        assertTrue(Utility.isPremium(context))
        Utility.setPurchasedSubs(context, false)
        assertFalse(Utility.isPremium(context))
        Utility.setPurchasedInApp(context, true)
        assertTrue(Utility.isPremium(context))
    }

    @Test
    fun downloadDataUnzipsBothLayoutZipsOnceAtATimeKeepingFilesAlreadyThere() {
        // Builds a zip archive in memory; a name ending in "/" such as "shapes/" is a directory
        // entry.
        fun zip(vararg entries: Pair<String, String>) = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { z -> entries.forEach { (name, text) -> z.putNextEntry(ZipEntry(name)); z.write(text.toByteArray()) } }
        }.toByteArray()
        // Keys are the request paths; any other path makes getValue throw inside the handler.
        val zips = mapOf(
            "/v2/collageLayoutPreview.zip" to zip("p1.png" to "new", "p2.png" to "p2"),
            "/v2/collageLayoutShape.zip" to zip("shapes/" to "", "shapes/s1.png" to "s1")
        )
        val requests = AtomicInteger()
        // Every reply waits on this latch, so the second downloadData call below runs while the
        // first is still blocked.
        val release = CountDownLatch(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests.incrementAndGet()
            // The 10-second cap keeps a server thread from waiting forever if the latch is never
            // released.
            release.await(10, TimeUnit.SECONDS)
            val body = zips.getValue(exchange.requestURI.path)
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("collage.server", "http://127.0.0.1:${server.address.port}/")
        try {
            val kept = ImageFileUtility.getCollageLayoutPreviewFileName(context, "https://host/p1.png")
            // A preview already on disk with other content; the zip's "new" must not replace it.
            kept.writeText("old")
            Utility.downloadData(context)
            Utility.downloadData(context) // while the first runs: nothing
            release.countDown()
            val shape = ImageFileUtility.getCollageLayoutFileName(context, "https://host/layouts/s1.png")
            val end = System.currentTimeMillis() + 10_000
            // The download runs off the test thread, so this polls for the last file for up to 10
            // seconds.
            while (!shape.exists() && System.currentTimeMillis() < end) Thread.sleep(20)

            assertEquals("s1", shape.readText())
            // Asked for as "p2.webp", the file holds the content of the p2.png entry.
            assertEquals("p2", ImageFileUtility.getCollageLayoutPreviewFileName(context, "p2.webp").readText())
            assertEquals("old", kept.readText())
            // Two requests, one per zip: the second downloadData call added none.
            assertEquals(2, requests.get())
        } finally {
            server.stop(0)
            // Stopping the server and clearing the property keep later tests from using a dead
            // address.
            System.clearProperty("collage.server")
        }
    }

    @Test
    fun aDownloadsDocumentWithANonNumericIdHasNoPath() {
        val downloads = ComponentName("com.android.providers.downloads", "Documents")
        shadowOf(context.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            authority = "com.android.providers.downloads.documents"; name = downloads.className; packageName = downloads.packageName
        })
        // The provider needs the documents-provider intent filter before the framework treats the
        // built URI as a document URI.
        shadowOf(context.packageManager).addIntentFilterForProvider(downloads, IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        // "msf:12" is not a plain number, and for that id getPath returns null.
        assertNull(ImageFileUtility.getPath(context, DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "msf:12")))
    }
}
