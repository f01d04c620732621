package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import com.google.gson.Gson
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.AppDatabase
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.TemplateCategory
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.Templates
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.templateResponce.TemplateResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.DrawableStickerElement
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.TextSticker
import media.FolderMediaProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import server.ContentServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.math.abs

/** The template editor on templates that TemplatesActivity syncs and downloads from the content server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditTemplateActivityTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private val server = ContentServer()

    @Before
    fun setUp() {
        base = "http://127.0.0.1:${server.start(0)}/"
        System.setProperty("collage.server", base)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // one green photo, 300 x 200, in the media store
        FolderMediaProvider.root = folder.newFolder("Camera")
        val photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        File(FolderMediaProvider.root, "a.png").outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Robolectric.buildContentProvider(FolderMediaProvider::class.java).create("media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("collage.server")
    }

    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 300) {
            if (condition()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private var base = ""
    private var templates: TemplatesActivity? = null

    /**
     * The server's templates stored as TemplatesActivity stores them; then TemplatesActivity
     * downloads this one and hands the intent that opens the editor.
     */
    private fun download(catId: String, templateId: String): Intent {
        val activity = templates ?: run {
            val db = AppDatabase.getLocalDatabase(app)!!
            val connection = URL("${base}app/" + Constant.apiMethod).openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.outputStream.use {
                it.write("method=getRegularTemplates&is_debug=1&package_name=${app.packageName}&app_version=${Utility.getAppVersion(app)}".toByteArray())
            }
            val reply = connection.inputStream.reader().use { Gson().fromJson(it, TemplateResponse::class.java) }
            val cast = Robolectric.buildActivity(TemplatesActivity::class.java).get()
            for (item in reply.data!!.map { it!! }) {
                db.dAOTemplateCategory().insertOrUpdate(TemplateCategory(item.catId!!, item.catId))
                db.dAOTemplate().insertOrUpdate(Templates(item.templateId!!, item.catId!!, item.previewUrl, item.templateUrl, item.imageWidth,
                    item.imageHeight, item.isPremium, item.subObjects!!.map { cast.castFromApiSubObjToDbSubObjForTemplate(it!!) }))
            }
            Robolectric.buildActivity(TemplatesActivity::class.java).setup().get().also { templates = it }
        }
        idleUntil { activity.db.dAOTemplate().findById(templateId) != null }
        activity.catId = catId
        activity.templateId = templateId
        Utility.setTapFlag(true)
        activity.startDownloadTemplate(catId, templateId)
        var next: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    private fun open(intent: Intent): EditTemplateActivity {
        val activity = Robolectric.buildActivity(EditTemplateActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.frameImgContainer.run { childCount > 0 && !isLayoutRequested } }
        return activity
    }

    private fun tap(view: View) {
        Constant.LAST_CLICK_TIME = 0
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A slot taps through to the gallery, whose first album's first photo fills it. */
    private fun fill(activity: EditTemplateActivity, slot: EditTemplateActivity.Slot) {
        tap(slot.view)
        val grid = activity.findViewById<GridView>(R.id.gridView)
        grid.performItemClick(null, 0, 0)
        grid.performItemClick(null, 0, 0)
        idleUntil { slot.photo != null }
    }

    /** The view as it draws itself: a slot's mask leaves its outside transparent. */
    private fun drawn(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    private fun isGreen(pixel: Int) = Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60

    @Test
    fun theDownloadedTemplateOpensWithItsObjectsAtTheScaledPlaces() {
        val intent = download("1", "101")
        assertEquals(EditTemplateActivity::class.java.name, intent.component!!.className)
        val activity = open(intent)
        val scale = activity.binding.relTemplate.width / 1080f
        assertEquals(1350 * scale, activity.binding.relTemplate.height.toFloat(), 1f)
        // the circle slot at 190, 180, 700 x 700, empty, clipped by its mask
        val slot = activity.slots.single()
        assertEquals(190 * scale, slot.view.x, 1f)
        assertEquals(180 * scale, slot.view.y, 1f)
        assertEquals(700 * scale, slot.view.layoutParams.width.toFloat(), 1f)
        assertNull(slot.photo)
        assertEquals(0, Color.alpha(drawn(slot.view).getPixel(5, 5)))
        // the text centred in its box (140, 960, 800 x 160) at its size; the star turned by 15 degrees
        val text = activity.binding.stickerView.stickers.filterIsInstance<TextSticker>().single()
        assertEquals("Happy Birthday", text.text)
        assertEquals(72 * scale, text.textSize, 0.5f)
        assertEquals(540 * scale, text.mappedCenterPoint.x, 1f)
        assertEquals(1040 * scale, text.mappedCenterPoint.y, 1f)
        val star = activity.binding.stickerView.stickers.filterIsInstance<DrawableStickerElement>().single()
        assertEquals(15f, star.currentAngle, 0.5f)
        assertEquals(150 * scale, star.mappedCenterPoint.x, 1f)
        assertNull(activity.binding.stickerView.currentSticker)
    }

    @Test
    fun aPickedPhotoFillsItsSlotAndIsInTheSavedPicture() {
        val activity = open(download("1", "101"))
        tap(activity.binding.llPhoto)
        val grid = activity.findViewById<GridView>(R.id.gridView)
        assertEquals(View.VISIBLE, activity.binding.flGalleryFragmentContainer.visibility)
        grid.performItemClick(null, 0, 0)
        grid.performItemClick(null, 0, 0)
        val slot = activity.slots.single()
        idleUntil { slot.photo != null }
        assertEquals(View.GONE, activity.binding.flGalleryFragmentContainer.visibility)

        tap(activity.binding.tvSave)
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        val saved = BitmapFactory.decodeFile(preview.getStringExtra("path"))
        assertEquals(1080, saved.width)
        assertEquals(1350, saved.height)
        // green inside the circle, the background in the slot's corner outside it
        assertTrue(isGreen(saved.getPixel(540, 530)))
        assertFalse(isGreen(saved.getPixel(200, 190)))

        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun rotateFilterOneOrAllAndDeleteActOnTheSlotAndBackClosesBeforeItAsks() {
        val activity = open(download("1", "102"))
        val (first, second) = activity.slots
        fill(activity, first)
        fill(activity, second)
        tap(first.view)
        assertEquals(View.VISIBLE, activity.binding.linImageOption.visibility)
        assertEquals(1, activity.binding.frameImgContainerSelected.childCount)

        val width = first.original!!.width
        tap(activity.binding.llRotateImage)
        assertEquals(width, first.original!!.height)
        assertEquals(width, first.photo!!.height)

        // the grey filter on the selected slot, then on every slot
        tap(activity.binding.llFilterImage)
        activity.filterAdapter!!.onItemSelect!!.itemSelect(6)
        val grey = first.photo!!.getPixel(10, 10)
        assertEquals(Color.red(grey), Color.green(grey))
        assertTrue(isGreen(first.original!!.getPixel(10, 10)))
        assertTrue(isGreen(second.photo!!.getPixel(10, 10)))
        tap(activity.binding.llAllImageFilter)
        assertEquals(grey, second.photo!!.getPixel(10, 10))

        tap(activity.binding.ivImageFilterDone)
        tap(activity.binding.llDeleteImage)
        assertNull(first.photo)
        assertNull(activity.selectedSlot)
        assertEquals(View.VISIBLE, activity.binding.linMainBottom.visibility)

        tap(second.view)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, activity.binding.linImageOption.visibility)
        assertNull(ShadowDialog.getLatestDialog())
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.msgDiscard), dialog.findViewById<TextView>(R.id.tvMsg)!!.text.toString())
        tap(dialog.findViewById<View>(R.id.tvYes)!!)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun changeTemplateLoadsThePickedOneWithThePhotosAndCancelKeepsIt() {
        val other = download("2", "202")
        val activity = open(download("1", "101"))
        fill(activity, activity.slots.single())
        val photo = activity.slots.single().photo

        tap(activity.binding.llTemplates)
        var picker = shadowOf(activity).nextStartedActivity
        assertEquals(TemplatesActivity::class.java.name, picker.component!!.className)
        assertTrue(picker.getBooleanExtra("forChangeTemplate", false))
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null)
        assertEquals("101", activity.template!!.templateId)

        tap(activity.binding.llTemplates)
        picker = shadowOf(activity).nextStartedActivity
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, other)
        idleUntil { activity.template!!.templateId == "202" && activity.slots.isNotEmpty() }
        assertEquals("202", activity.templateId)
        assertEquals(photo, activity.slots.single().photo)
        assertTrue(activity.binding.stickerView.stickers.isEmpty())
        assertEquals(activity.binding.relTemplate.width, activity.binding.relTemplate.height)
    }

    @Test
    fun aTemplateWhoseFileIsMissingStillOpensAndSaysSo() {
        val intent = download("1", "101")
        File(Utility.getTemplateFilePath(app, "template_101.zip")).delete()
        val activity = open(intent)
        assertEquals(app.getString(R.string.text_downloading_fail), ShadowToast.getTextOfLatestToast())
        val slot = activity.slots.single()
        assertNotEquals(0, Color.alpha(drawn(slot.view).getPixel(5, 5)))
        assertEquals("Happy Birthday", activity.binding.stickerView.stickers.filterIsInstance<TextSticker>().single().text)
        assertTrue(abs(activity.binding.relTemplate.width * 1350f / 1080f - activity.binding.relTemplate.height) <= 1f)
    }
}
