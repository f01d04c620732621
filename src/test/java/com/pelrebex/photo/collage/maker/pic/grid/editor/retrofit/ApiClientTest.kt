/*
 * Exercises the HTTP client against a local content server that is started once per class. Its
 * address is published as the "collage.server" system property before any test instance exists, so
 * the api field sees it when it is created. The helpers a and b pass the shared device fields in
 * the two argument orders the interface uses. body runs each call synchronously, fails with the
 * request URL if the reply is not a success, and returns the parsed body. The one test walks the
 * endpoints in turn, reusing a template id from one reply in a later call.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit

import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.templateResponce.SubObjectsItem
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Call
import server.ContentServer

/**
 * Every call of ApiInterface, made through ApiClient with the arguments in the order the screens
 * pass them, against the content server of stubs/ on a free loopback port: each reply parses into
 * its model with the status and the data the callers read.
 */
class ApiClientTest {
    companion object {
        /**
         * Held in the companion so one server serves every test in the class.
         */
        private val server = ContentServer()
        private const val PKG = "com.pelrebex.photo.collage.maker.pic.grid.editor"

        @BeforeClass @JvmStatic
        fun start() {
            // Port 0 lets the system pick a free port; the server's start result is put into the
            // base URL.
            System.setProperty("collage.server", "http://127.0.0.1:${server.start(0)}/")
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /**
     * Built per test instance, which JUnit creates after start() has already set the property.
     */
    private val api = ApiClient.getClient()
    /**
     * Seven device fields, passed in this same order by every call below.
     */
    private val dev = arrayOf("US", "device-1", "Maker", "Model", "15", "1.0", "0")

    private fun <T> body(call: Call<T>): T = call.execute().let {
        // The request URL is the failure message, so a failing assert names the endpoint that
        // failed.
        assertTrue(call.request().url().toString(), it.isSuccessful)
        it.body()!!
    }

    /** The arguments of order A: key, auth, package, action, then the device fields. */
    private fun <T> a(f: (String, String, String, String, String, String, String, String, String, String, String) -> Call<T>, action: String) =
        body(f("YOUR_API_KEY", "auth", PKG, action, dev[0], dev[1], dev[2], dev[3], dev[4], dev[5], dev[6]))

    /** The arguments of order B: action, the device fields, then key, auth, package. */
    private fun <T> b(f: (String, String, String, String, String, String, String, String, String, String, String) -> Call<T>, action: String) =
        body(f(action, dev[0], dev[1], dev[2], dev[3], dev[4], dev[5], dev[6], "YOUR_API_KEY", "auth", PKG))

    @Test
    fun everyCallParsesWithTheDataItsCallersRead() {
        // getClient hands back the very object held in ApiClient.client.
        assertTrue(ApiClient.client === api)
        // The order-B replies carry an Int status, so they are checked against 1; the order-A
        // replies below compare against the string "1".
        b(api::getCategories, "getCategories").let { r ->
            assertEquals(1, r.status)
            assertTrue(r.data!!.isNotEmpty() && r.data!!.all { it!!.catId != null })
        }
        a(api::getStickers, "getSticker").let { assertEquals("1", it.status); assertFalse(it.data!!.category!!.isEmpty()) }
        a(api::getCollageFeaturedLayout, "getCollageFeaturedLayout").let { r ->
            assertEquals("1", r.status)
            assertTrue(r.data!!.isNotEmpty() && r.data!!.all { l -> l.subData!!.isNotEmpty() && l.subData!!.all { it.shape.isNotEmpty() } })
        }
        a(api::getCollageLayout, "getCollageLayout").let { r ->
            assertEquals("1", r.status)
            assertTrue(r.data!!.isNotEmpty() && r.data!!.all { it.noOfLayouts > 0 && it.layouts!!.isNotEmpty() })
        }
        a(api::getFreeStyleLayout, "getFreeStyleLayout").let { r ->
            assertEquals("1", r.status)
            assertTrue(r.data!!.isNotEmpty() && r.data!!.all { it.noOfLayouts > 0 })
        }
        a(api::getBgImages, "getBackgrounds").let { r ->
            assertEquals("1", r.status)
            assertTrue(r.data!!.category!!.isNotEmpty() && r.data!!.category!!.values.all { l -> l.isNotEmpty() && l.all { it.image != null && it.thumb != null } })
        }
        a(api::getPatterns, "getPatterns").let { assertEquals("1", it.status); assertFalse(it.data!!.isEmpty()) }
        // The ads call takes no arguments.
        body(api.getPhotoAds()).let { assertEquals("1", it.status); assertFalse(it.photoNativeAds!!.isEmpty()) }
        b(api::getElements, "getElements").let { r ->
            assertEquals(1, r.status)
            assertTrue(r.data!!.isNotEmpty() && r.data!!.all { c ->
                c!!.categoryId != null && c.thumbImage != null && c.categoryName != null && c.backColor != null &&
                    c.subElements!!.all { it!!.elementId != null && it.imageUrl != null && it.isPremium != null && it.isEditable != null }
            })
        }
        b(api::getFrames, "getFrames").let { r ->
            assertEquals(1, r.status)
            assertTrue(r.data!!.isNotEmpty() && r.data!!.all { it!!.baseImage != null && it.frontImage != null })
        }
        // Templates use their own order: action, the device fields, a "1", then the static key,
        // auth and package.
        val templates = body(api.getTemplates("getRegularTemplates", dev[0], dev[1], dev[2], dev[3], dev[4], dev[5], dev[6], "1", "YOUR_STATIC_KEY", "auth", PKG))
        assertEquals(1, templates.status)
        // SplashActivity and TemplatesActivity take every field of a template and its sub-objects with !!
        val fields = SubObjectsItem::class.java.declaredFields.onEach { it.isAccessible = true }
        assertTrue(templates.data!!.isNotEmpty() && templates.data!!.all { t ->
            listOf(t.templateId, t.catId, t.previewUrl, t.templateUrl, t.imageWidth, t.imageHeight, t.isPremium).all { it != null } &&
                t.subObjects!!.isNotEmpty() && t.subObjects!!.all { o -> fields.all { it.get(o) != null } }
        })
        // The first template's id feeds the download-count call, which uses the template argument
        // order with the id after the action.
        val id = templates.data!![0].templateId!!
        assertEquals(1, body(api.templateDownloaded("templateDownloaded", id, dev[0], dev[1], dev[2], dev[3], dev[4], dev[5], dev[6], "YOUR_STATIC_KEY", "auth", PKG)).status)
        // Feedback follows order A with the email and message between the action and the device
        // fields; the server's feedback record shows the email arrived.
        assertEquals(1, body(ApiClient.client.sendFeedback("YOUR_API_KEY", "auth", PKG, "sendFeedback", "a@b.example", "Hello", dev[0], dev[1], dev[2], dev[3], dev[4], dev[5], dev[6])).status)
        assertEquals("a@b.example", server.feedback.last()["email"])
    }
}
