/*
 * Runs the app database, the Glide setup and the DAOs under Robolectric on a plain Application.
 * The sync helper replays a server reply the way the comment above it describes, and one test
 * feeds it two replies in a row. That test then drops the shared instance and reopens the same
 * file to read back what survived. Other tests check that repeated lookups share one instance
 * while the in-memory database is a separate one, and that Glide's registry resolves a GlideUrl to
 * the OkHttp loader.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.db

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication is still on tools/left-out.txt
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Drops the shared instance after each test, so the next getLocalDatabase call builds a fresh
     * one instead of reusing this test's instance.
     */
    @After
    fun close() = AppDatabase.destroyDatabaseInstance()

    /**
     * The fixed X of 0.5 lets the read-back check a numeric field of the stored sub-object list as
     * well as its text.
     */
    private fun sub(text: String) = TemplateSubObject().apply { subObjectText = text; subObjectX = 0.5 }

    // One reply as SplashActivity stores it: upsert every item, then delete what the reply lacks
    private fun sync(db: AppDatabase, cats: Map<String, String>, templates: List<Pair<String, String>>, elements: List<String>) {
        cats.forEach { (id, name) -> db.dAOTemplateCategory().insertOrUpdate(TemplateCategory(id, name)) }
        // Upsert comes first and the prune second, so every row the reply lists survives the
        // prune; in the second reply this drops c1.
        db.dAOTemplateCategory().deleteAllNotIn(cats.keys.toTypedArray())
        templates.forEach { (id, cat) ->
            db.dAOTemplate().insertOrUpdate(Templates(id, cat, "p$id", "t$id", 100, 200, 0, mutableListOf(sub(id)), 0))
        }
        // In the second reply t1 disappears, t2 moves from c1 to c3 and t3 is new.
        db.dAOTemplate().deleteAllFormTemplateIdNotIn(templates.map { it.first }.toTypedArray())
        elements.forEach {
            db.dAOElement().insertOrUpdate(Elements(it, "thumb$it", "n$it", "#fff", listOf(SubElementsObject("e$it", "u", "0", "1"))))
        }
        // The second reply lists only "b", so "a" is removed.
        db.dAOElement().deleteAllFormCategoryIdNotIn(elements.toTypedArray())
    }

    @Test
    fun splashSyncUpsertsThenDropsWhatTheReplyNoLongerHas() {
        val db = AppDatabase.getLocalDatabase(context)!!
        sync(db, mapOf("c1" to "One", "c2" to "Two"), listOf("t1" to "c1", "t2" to "c2"), listOf("a", "b"))
        sync(db, mapOf("c2" to "Two renamed", "c3" to "Three"), listOf("t2" to "c3", "t3" to "c3"), listOf("b"))

        AppDatabase.destroyDatabaseInstance()
        // getLocalDatabase builds a new instance on the same file: the rows are on disk
        val again = AppDatabase.getLocalDatabase(context)!!
        // "Two renamed" shows the upsert replaced c2's row instead of keeping the first name.
        assertEquals(listOf(TemplateCategory("c2", "Two renamed"), TemplateCategory("c3", "Three")),
            again.dAOTemplateCategory().getAllData())
        assertEquals(listOf("t2", "t3"), again.dAOTemplate().findByCatId("c3").map { it.templateId })
        assertNull(again.dAOTemplate().findById("t1"))
        // t2 is found under c3, its new category, with the sub-object list that was stored for it.
        val t2 = again.dAOTemplate().findByCatIdAndTemplateId("c3", "t2")!!
        assertEquals("t2", t2.subObjects.single().subObjectText)
        assertEquals(0.5, t2.subObjects.single().subObjectX!!, 0.0)
        assertEquals(listOf("b"), again.dAOElement().getAll().map { it.categoryId })
        assertEquals("eb", again.dAOElement().findByCatId("b")!!.subElements.single().elementId)
    }

    @Test
    fun callersShareOneDatabaseAndInMemoryIsItsOwn() {
        val db = AppDatabase.getLocalDatabase(context)
        // A second call returns the very same object, not a second database.
        assertSame(db, AppDatabase.getLocalDatabase(context))
        val memory = AppDatabase.getInMemoryDatabase(context)!!
        assertNotSame(db, memory)
        // The test owns the in-memory database, so it closes it here.
        memory.close()
    }

    @Test
    fun glideUsesTheGeneratedModuleWithTheOkHttpLoader() {
        // Only asks the registry which loaders handle the model; nothing is fetched from the
        // address.
        val loaders = Glide.get(context).registry.getModelLoaders(GlideUrl("http://127.0.0.1/a.png"))
        assertTrue(loaders.any { it is OkHttpUrlLoader })
    }
}
