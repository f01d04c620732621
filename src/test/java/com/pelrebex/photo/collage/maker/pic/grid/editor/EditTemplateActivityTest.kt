/*
 * Robolectric tests run EditTemplateActivity on templates that come from a local ContentServer,
 * reached through the "collage.server" system property. setUp starts the server, fakes an internet
 * connection, puts one green photo in FolderMediaProvider and grants the media permissions.
 * download fetches the template list over HTTP and stores it in AppDatabase the way
 * TemplatesActivity stores it. It then makes one TemplatesActivity per test download a template
 * and returns the intent that activity starts. open builds the editor from that intent and waits
 * until its slots are laid out. The helpers tap, fill, touch, seek and tapItem imitate the user.
 * drawn and count read pixels from what a view draws. The tests cover object placement, filling
 * and saving photos, the slot tools, changing templates, a missing template file, text styling,
 * server elements and photo frames.
 */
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
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.AppDatabase
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.Elements
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.SubElementsObject
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.TemplateCategory
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.Templates
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getElements.ElementResponse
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
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
        AppDatabase.destroyDatabaseInstance() // the database of this test's application, not an earlier one's
        base = "http://127.0.0.1:${server.start(0)}/"
        // The property is set after start so it can carry the chosen port. tearDown clears it so
        // the next test never reads a stopped server's address.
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
        // These grants let the gallery list the media-store photo without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("collage.server")
    }

    /**
     * Each of up to 300 rounds checks condition first, then sleeps 20 ms and advances the main
     * looper by 50 ms. On timeout it returns without failing, so the caller's next assert or !!
     * reports the problem.
     */
    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 300) {
            if (condition()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * JUnit creates a new instance for each test, so base and the cached TemplatesActivity last
     * for one test only.
     */
    private var base = ""
    private var templates: TemplatesActivity? = null

    /** The content server's reply to method, as the app's ApiClient reads it. */
    private fun <T> post(method: String, type: Class<T>): T {
        // The request is a form-encoded POST to base + "app/" + Constant.apiMethod, with
        // is_debug=1, the package name and the app version.
        val connection = URL("${base}app/" + Constant.apiMethod).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use {
            it.write("method=$method&is_debug=1&package_name=${app.packageName}&app_version=${Utility.getAppVersion(app)}".toByteArray())
        }
        // Gson maps the JSON reply onto type. An HTTP error status makes inputStream throw instead
        // of returning data.
        return connection.inputStream.reader().use { Gson().fromJson(it, type) }
    }

    /**
     * The server's templates stored as TemplatesActivity stores them; then TemplatesActivity
     * downloads this one and hands the intent that opens the editor.
     */
    private fun download(catId: String, templateId: String): Intent {
        // The first call in a test fetches and stores every template and then sets up
        // TemplatesActivity. Later calls reuse that activity and do not store again.
        val activity = templates ?: run {
            val db = AppDatabase.getLocalDatabase(app)!!
            val reply = post("getRegularTemplates", TemplateResponse::class.java)
            // This activity is only built, never set up, and is used solely to convert API
            // sub-objects into database ones.
            val cast = Robolectric.buildActivity(TemplatesActivity::class.java).get()
            for (item in reply.data!!.map { it!! }) {
                // Each category is stored with its catId as both key and name.
                db.dAOTemplateCategory().insertOrUpdate(TemplateCategory(item.catId!!, item.catId))
                db.dAOTemplate().insertOrUpdate(Templates(item.templateId!!, item.catId!!, item.previewUrl, item.templateUrl, item.imageWidth,
                    item.imageHeight, item.isPremium, item.subObjects!!.map { cast.castFromApiSubObjToDbSubObjForTemplate(it!!) }))
            }
            Robolectric.buildActivity(TemplatesActivity::class.java).setup().get().also { templates = it }
        }
        // The activity may read the database off the main thread, so the loop waits until the row
        // can be found.
        idleUntil { activity.db.dAOTemplate().findById(templateId) != null }
        activity.catId = catId
        activity.templateId = templateId
        Utility.setTapFlag(true)
        activity.startDownloadTemplate(catId, templateId)
        var next: Intent? = null
        // next captures the first activity TemplatesActivity starts. If nothing starts within the
        // loop's limit, next!! throws.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    private fun open(intent: Intent): EditTemplateActivity {
        val activity = Robolectric.buildActivity(EditTemplateActivity::class.java, intent).setup().get()
        // The loop waits for slots in frameImgContainer and for no pending layout, so slot
        // positions and sizes are final before any assert.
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
        // The gallery's album level and photo level share R.id.gridView, so the same view takes
        // both clicks.
        val grid = activity.findViewById<GridView>(R.id.gridView)
        grid.performItemClick(null, 0, 0)
        grid.performItemClick(null, 0, 0)
        idleUntil { slot.photo != null }
    }

    /** The view as it draws itself: a slot's mask leaves its outside transparent. */
    private fun drawn(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /**
     * The thresholds are loose so that scaling and resampling of the green photo still count as
     * green.
     */
    private fun isGreen(pixel: Int) = Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60

    /** How many pixels of view, as it draws itself, are exactly color. */
    private fun count(view: View, color: Int) = drawn(view).let { bitmap ->
        IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }.count { it == color }
    }

    /** Item position of list tapped, scrolled to it first. */
    private fun tapItem(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        // Idling for 100 ms lets the RecyclerView bind the holder after scrolling. Without it,
        // findViewHolderForAdapterPosition can return null for an item off screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** A finger down and up at x, y of view, times times in quick succession. */
    private fun touch(view: View, x: Float, y: Float, times: Int = 1) {
        val start = SystemClock.uptimeMillis()
        for (time in 0 until times) for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).withIndex()) {
            // Each press goes down at start + time * 100 and up 30 ms later. With times 2, the two
            // presses are 100 ms apart and read as a double tap. The events are dispatched at
            // once, without advancing the clock.
            val down = start + time * 100L
            MotionEvent.obtain(down, down + i * 30L, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user drags bar to progress. */
    private fun seek(bar: SeekBar, progress: Int) {
        // Setting progress in code reports fromUser false, so the listener is also called directly
        // with true, as a drag would do.
        bar.progress = progress
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, progress, true)
    }

    @Test
    fun theDownloadedTemplateOpensWithItsObjectsAtTheScaledPlaces() {
        val intent = download("1", "101")
        assertEquals(EditTemplateActivity::class.java.name, intent.component!!.className)
        val activity = open(intent)
        // The template is 1080 units wide, so scale maps template units to pixels. For example,
        // 540 px wide gives 0.5, and the height must then be 675.
        val scale = activity.binding.relTemplate.width / 1080f
        assertEquals(1350 * scale, activity.binding.relTemplate.height.toFloat(), 1f)
        // the circle slot at 190, 180, 700 x 700, empty, clipped by its mask
        val slot = activity.slots.single()
        // The slot's template place, scaled. At scale 0.5 the slot sits at x 95, y 90 and is 350
        // wide.
        assertEquals(190 * scale, slot.view.x, 1f)
        assertEquals(180 * scale, slot.view.y, 1f)
        assertEquals(700 * scale, slot.view.layoutParams.width.toFloat(), 1f)
        assertNull(slot.photo)
        // (5, 5) is in the square's corner, outside the circle, so the mask leaves it fully
        // transparent.
        assertEquals(0, Color.alpha(drawn(slot.view).getPixel(5, 5)))
        // the text centred in its box (140, 960, 800 x 160) at its size; the star turned by 15 degrees
        val text = activity.binding.stickerView.stickers.filterIsInstance<TextSticker>().single()
        assertEquals("Happy Birthday", text.text)
        assertEquals(72 * scale, text.textSize, 0.5f)
        // The box centre is 140 + 800 / 2 = 540 and 960 + 160 / 2 = 1040.
        assertEquals(540 * scale, text.mappedCenterPoint.x, 1f)
        assertEquals(1040 * scale, text.mappedCenterPoint.y, 1f)
        val star = activity.binding.stickerView.stickers.filterIsInstance<DrawableStickerElement>().single()
        assertEquals(15f, star.currentAngle, 0.5f)
        assertEquals(150 * scale, star.mappedCenterPoint.x, 1f)
        // Opening a template leaves every sticker unselected.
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
        // The saved picture is 1080 x 1350, the template's own size, whatever the display scale.
        assertEquals(1080, saved.width)
        assertEquals(1350, saved.height)
        // green inside the circle, the background in the slot's corner outside it
        assertTrue(isGreen(saved.getPixel(540, 530)))
        assertFalse(isGreen(saved.getPixel(200, 190)))

        // When the preview returns RESULT_OK, the editor also finishes with RESULT_OK.
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun afterSaveAndBackTheSlotsOpenToolsStillActOnIt() {
        val activity = open(download("1", "101"))
        val slot = activity.slots.single()
        fill(activity, slot)
        // Tapping the filled slot selects it. The asserts below show that the selection and its
        // option panel survive a cancelled preview.
        tap(slot.view)
        tap(activity.binding.tvSave)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_CANCELED, null)
        assertEquals(View.VISIBLE, activity.binding.linImageOption.visibility)
        tap(activity.binding.llReplaceImage)
        assertEquals(View.VISIBLE, activity.binding.flGalleryFragmentContainer.visibility)
    }

    @Test
    fun rotateFilterOneOrAllAndDeleteActOnTheSlotAndBackClosesBeforeItAsks() {
        val activity = open(download("1", "102"))
        // Template 102 has two slots, and both are filled so that the filter can be applied to one
        // slot or to all.
        val (first, second) = activity.slots
        fill(activity, first)
        fill(activity, second)
        tap(first.view)
        assertEquals(View.VISIBLE, activity.binding.linImageOption.visibility)
        // The selected slot shows as one child of frameImgContainerSelected.
        assertEquals(1, activity.binding.frameImgContainerSelected.childCount)

        val width = first.original!!.width
        tap(activity.binding.llRotateImage)
        // A quarter turn swaps the sides, so the old width becomes the height of both original and
        // photo.
        assertEquals(width, first.original!!.height)
        assertEquals(width, first.photo!!.height)

        // the grey filter on the selected slot, then on every slot
        tap(activity.binding.llFilterImage)
        // The adapter's callback is called directly with item 6, the grey filter.
        activity.filterAdapter!!.onItemSelect!!.itemSelect(6)
        val grey = first.photo!!.getPixel(10, 10)
        assertEquals(Color.red(grey), Color.green(grey))
        // The filter changes only photo. original stays green, and the second slot is untouched
        // until llAllImageFilter.
        assertTrue(isGreen(first.original!!.getPixel(10, 10)))
        assertTrue(isGreen(second.photo!!.getPixel(10, 10)))
        tap(activity.binding.llAllImageFilter)
        assertEquals(grey, second.photo!!.getPixel(10, 10))

        tap(activity.binding.ivImageFilterDone)
        tap(activity.binding.llDeleteImage)
        // Delete clears the photo and the selection, and the main bottom bar comes back.
        assertNull(first.photo)
        assertNull(activity.selectedSlot)
        assertEquals(View.VISIBLE, activity.binding.linMainBottom.visibility)

        tap(second.view)
        // The first back only closes the slot options, with no dialog. The second back asks to
        // discard.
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
        // 202 is downloaded first, so its intent can serve later as the picker's result.
        val other = download("2", "202")
        val activity = open(download("1", "101"))
        fill(activity, activity.slots.single())
        val photo = activity.slots.single().photo

        tap(activity.binding.llTemplates)
        var picker = shadowOf(activity).nextStartedActivity
        assertEquals(TemplatesActivity::class.java.name, picker.component!!.className)
        assertTrue(picker.getBooleanExtra("forChangeTemplate", false))
        // Cancelling the picker keeps template 101.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null)
        assertEquals("101", activity.template!!.templateId)

        tap(activity.binding.llTemplates)
        picker = shadowOf(activity).nextStartedActivity
        // The result is the intent TemplatesActivity made for 202, the same intent that would open
        // the editor on it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, other)
        idleUntil { activity.template!!.templateId == "202" && activity.slots.isNotEmpty() }
        assertEquals("202", activity.templateId)
        // The photo moves into the new template's slot, while the old template's stickers are
        // dropped and the new layout is square.
        assertEquals(photo, activity.slots.single().photo)
        assertTrue(activity.binding.stickerView.stickers.isEmpty())
        assertEquals(activity.binding.relTemplate.width, activity.binding.relTemplate.height)
    }

    @Test
    fun aTemplateWhoseFileIsMissingStillOpensAndSaysSo() {
        val intent = download("1", "101")
        // The zip is deleted after the download and before the editor opens.
        File(Utility.getTemplateFilePath(app, "template_101.zip")).delete()
        val activity = open(intent)
        assertEquals(app.getString(R.string.text_downloading_fail), ShadowToast.getTextOfLatestToast())
        val slot = activity.slots.single()
        // Without the file there is no mask, so the corner pixel is no longer transparent. The
        // text and the 1080 x 1350 shape still come through.
        assertNotEquals(0, Color.alpha(drawn(slot.view).getPixel(5, 5)))
        assertEquals("Happy Birthday", activity.binding.stickerView.stickers.filterIsInstance<TextSticker>().single().text)
        assertTrue(abs(activity.binding.relTemplate.width * 1350f / 1080f - activity.binding.relTemplate.height) <= 1f)
    }

    @Test
    fun theTemplatesTextIsDrawnInItsColourAndTheTextPanelStylesItAtOnce() {
        val activity = open(download("1", "101"))
        val view = activity.binding.stickerView
        val text = view.stickers.filterIsInstance<TextSticker>().single()
        val pink = Color.parseColor("#D81B60")
        assertEquals(pink, text.textColor)
        // More than 50 exactly pink pixels show that the text is drawn in its stored colour.
        assertTrue(count(view, pink) > 50)
        // a touch selects it and opens the text panel
        touch(view, text.mappedCenterPoint.x, text.mappedCenterPoint.y)
        assertSame(text, activity.currentTextSticker)
        assertEquals(View.VISIBLE, activity.binding.linTextStickerOption.visibility)
        // a stroke colour shows once the stroke has a size
        val indigo = Color.parseColor("#3949AB")
        // Tab 3 shows the stroke controls, and colour 6 is the indigo. No indigo is drawn until
        // the stroke size is above zero.
        tapItem(activity.binding.rcTextStickerTab, 3)
        tapItem(activity.binding.rcAddTextStrokeColor, 6)
        assertEquals(0, count(view, indigo))
        seek(activity.binding.sbAddTextStrokeSize, 6)
        assertTrue(count(view, indigo) > 50)
        // capitals: wider about the same centre; a move right
        val width = text.width
        val centre = text.mappedCenterPoint
        tap(activity.binding.llTextStyleCapital)
        // Capitals make the text wider, but its mapped centre stays in place.
        assertTrue(text.width > width)
        assertEquals(centre.x, text.mappedCenterPoint.x, 1f)
        tap(activity.binding.llTextMoveRight)
        // One move right shifts the centre by dpToPx(4).
        assertEquals(centre.x + Utility.dpToPx(4), text.mappedCenterPoint.x, 1f)
        // the custom colour dialog's colour, as the wheel gives it
        tapItem(activity.binding.rcAddTextColor, 0)
        // Position 0 opens the custom colour dialog. selectedColor is set directly in place of a
        // wheel touch, and Select applies it.
        activity.selectedColor = Color.BLUE
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSelect)!!)
        assertEquals(Color.BLUE, text.textColor)
        // The custom colour leaves position 0 selected in the colour adapter.
        assertEquals(0, activity.addTextColorAdapter!!.selectedPosition)
        assertTrue(count(view, Color.BLUE) > 50)
    }

    @Test
    fun theTextInputAddsATextAndADoubleTapEditsIt() {
        val activity = open(download("1", "101"))
        tap(activity.binding.llTextSticker)
        activity.binding.etInputText.setText("Hi")
        tap(activity.binding.ivInputTextDone)
        val text = activity.currentTextSticker!!
        assertEquals("Hi", text.text)
        // A new text is selected and placed last, on top of the others.
        assertSame(text, activity.binding.stickerView.stickers.last())
        // A double tap on a text reopens the input holding its current text.
        touch(activity.binding.stickerView, text.mappedCenterPoint.x, text.mappedCenterPoint.y, 2)
        assertEquals(View.VISIBLE, activity.binding.llInputText.visibility)
        assertEquals("Hi", activity.binding.etInputText.text.toString())
        activity.binding.etInputText.setText("Hello")
        tap(activity.binding.ivInputTextDone)
        // Editing changes the same sticker in place. The count of 2 is the template's text plus
        // this one.
        assertEquals("Hello", text.text)
        assertEquals(2, activity.binding.stickerView.stickers.filterIsInstance<TextSticker>().size)
    }

    @Test
    fun anElementFromTheServerIsAddedRecolouredAndSentALayerBackAndALockedOneAsksFirst() {
        // the server's element categories, stored as the splash stores them
        for (item in post("getElements", ElementResponse::class.java).data!!.map { it!! }) {
            // Each server category is stored with its sub-elements, keyed by categoryId.
            AppDatabase.getLocalDatabase(app)!!.dAOElement().insertOrUpdate(Elements(item.categoryId!!, item.thumbImage!!, item.categoryName,
                item.backColor, item.subElements!!.map { SubElementsObject(it!!.elementId!!, it.imageUrl!!, it.isPremium!!, it.isEditable!!) }))
        }
        val activity = open(download("1", "101"))
        val view = activity.binding.stickerView
        tap(activity.binding.llSticker)
        tapItem(activity.binding.recElements, 0)
        // Three stickers means the template's text, its star and the added element.
        idleUntil { view.stickers.size == 3 }
        val star = activity.currentDrawableSticker!!
        // 11 is the first element of the first category on the server.
        assertEquals(11, star.stickerId)
        assertEquals(View.VISIBLE, activity.binding.linStickerSubOption.visibility)
        val centre = star.mappedCenterPoint
        // The element draws black at its centre until colour 3 recolours it to #E53935.
        assertEquals(Color.BLACK, drawn(view).getPixel(centre.x.toInt(), centre.y.toInt()))
        tapItem(activity.binding.rcAddImageColor, 3)
        assertEquals(Color.parseColor("#E53935"), drawn(view).getPixel(centre.x.toInt(), centre.y.toInt()))
        tap(activity.binding.llImageStickerBack)
        // Back moves the element from the top, index 2, down one layer to index 1.
        assertSame(star, view.stickers[1])

        // the second category's second element is for subscribers: it asks, and adds nothing
        tap(activity.binding.ivImageStickerOptionDone)
        tap(activity.binding.llSticker)
        tapItem(activity.binding.recElementCategory, 1)
        tapItem(activity.binding.recElements, 1)
        // A locked element opens a dialog whose yes button reads subscribe. Confirming starts
        // PremiumActivity, and the sticker count stays 3.
        val tvYes = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvYes)!!
        assertEquals(activity.getString(R.string.text_subscribe), tvYes.text.toString())
        tap(tvYes)
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(3, view.stickers.size)
    }

    /** CreateFrameActivity's result: a PNG of colour at framePath, with the frame and colour it had. */
    private fun frameResult(color: Int, framePos: Int, frameColor: Int): Intent {
        // Each file is named after framePos. The two calls in a test use 0 and 2, so the names
        // never clash.
        val file = folder.newFile("frame$framePos.png")
        file.outputStream().use { Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The extras match those CreateFrameActivity returns on save.
        return Intent().putExtra("framePath", file.path).putExtra("framePos", framePos).putExtra("frameColor", frameColor)
            .putExtra("imageId", 1L).putExtra("orientation", 0).putExtra("isEdit", false)
    }

    @Test
    fun aPhotoInAFrameComesBackAsAStickerAndFrameAgainReplacesIt() {
        val activity = open(download("1", "101"))
        val view = activity.binding.stickerView
        // on the selected star, Frame asks the gallery for a photo, then CreateFrameActivity
        val star = view.stickers.filterIsInstance<DrawableStickerElement>().single()
        // The touch selects the star, so the Frame button acts on it.
        touch(view, star.mappedCenterPoint.x, star.mappedCenterPoint.y)
        tap(activity.binding.llImageStickerFrame)
        val grid = activity.findViewById<GridView>(R.id.gridView)
        grid.performItemClick(null, 0, 0)
        grid.performItemClick(null, 0, 0)
        var frame = shadowOf(activity).nextStartedActivity
        assertEquals(CreateFrameActivity::class.java.name, frame.component!!.className)
        assertEquals(1L, frame.getLongExtra("imageId", 0))
        // A first frame request carries no isEdit extra, so CreateFrameActivity starts fresh.
        assertFalse(frame.hasExtra("isEdit"))
        shadowOf(activity).receiveResult(frame, Activity.RESULT_OK, frameResult(Color.BLUE, 0, Color.RED))
        val first = activity.currentDrawableSticker!!
        // A framed sticker is flagged isForFrame, and its colour row is hidden.
        assertTrue(first.isForFrame)
        assertEquals(View.GONE, activity.binding.rcAddImageColor.visibility)
        val index = view.stickers.indexOf(first)
        val centre = first.mappedCenterPoint
        assertEquals(Color.BLUE, drawn(view).getPixel(centre.x.toInt(), centre.y.toInt()))

        // Frame on it opens its photo, frame and colour again; the new one takes its place
        tap(activity.binding.llImageStickerFrame)
        frame = shadowOf(activity).nextStartedActivity
        // On a framed sticker, Frame sends back the framePos, frameColor and imageId from the
        // first result.
        assertTrue(frame.hasExtra("isEdit"))
        assertEquals(0, frame.getIntExtra("framePos", -1))
        assertEquals(Color.RED, frame.getIntExtra("frameColor", 0))
        assertEquals(1L, frame.getLongExtra("imageId", 0))
        shadowOf(activity).receiveResult(frame, Activity.RESULT_OK, frameResult(Color.GREEN, 2, Color.YELLOW))
        val second = activity.currentDrawableSticker!!
        assertNotSame(first, second)
        assertFalse(first in view.stickers)
        // The new sticker replaces the old one at the same layer index and takes its frameId from
        // framePos 2.
        assertEquals(index, view.stickers.indexOf(second))
        assertEquals(2, second.frameId)
        assertEquals(Color.GREEN, drawn(view).getPixel(centre.x.toInt(), centre.y.toInt()))
    }
}
