/*
 * Robolectric tests open CreateFrameActivity the way the template editor does, with a red photo
 * from FolderMediaProvider and a list of frames whose images a local ContentServer serves. setUp
 * writes the photo and stores two frames as JSON under "frameResponse". The first frame is free
 * and has a front image; the second is for subscribers. frameScreen builds the screen and then
 * settle runs the main looper until the download progress overlay hides. tap clears the click time
 * before each click, and save checks that the screen closed with RESULT_OK before returning its
 * result intent. The tests cover colour choice, reopening for edit, the premium prompt, the
 * offline dialog and a failed download.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import media.FolderMediaProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import server.ContentServer
import java.io.File

/** The frame screen as the template editor starts it: a media-store photo, frames from the content server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateFrameActivityTest {
    /**
     * TemporaryFolder gives each test a fresh folder, so no test sees another test's Camera photo.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The server is started on port 0 in setUp, so it takes any free port, and tearDown stops it.
     */
    private val server = ContentServer()

    @Before
    fun setUp() {
        // A red photo in the media store (id 1).
        FolderMediaProvider.root = folder.newFolder("Camera")
        // The saved PNG's centre must equal Color.RED exactly, so the photo is one flat colour and
        // is stored as a lossless PNG at quality 100.
        val photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        File(FolderMediaProvider.root, "a.png").outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The provider is built only after a.png is on disk, and it is registered under the
        // authority "media".
        Robolectric.buildContentProvider(FolderMediaProvider::class.java).create("media")
        // The frames as the splash caches them: the server's frame 1 (free, its photo box 100..400 of
        // 500, a front around it) and frame 2 (subscription).
        val files = "http://127.0.0.1:${server.start(0)}/files/"
        // box sets both offsets, and the size is 500 - 2 * box. For frame 1, box 100 gives a
        // 300-wide box from 100 to 400. For frame 2, box 60 gives 380 wide, from 60 to 440. Frame
        // 2 gets an empty frontImage.
        fun frame(id: Int, premium: Int, box: Int, front: Boolean) = """{"frameId":"$id","is_premium":$premium,
            "isEditable":1,"thumbImage":"${files}frame_${id}_thumb.png","baseImage":"${files}frame_${id}_base.png",
            "frontImage":"${if (front) "${files}frame_${id}_front.png" else ""}","objectX":$box,"objectY":$box,
            "objectWidth":${500 - 2 * box},"objectHeight":${500 - 2 * box}}"""
        // The array order makes frame 1 framePos 0 and frame 2 framePos 1, which are the positions
        // the tests tap and check.
        SharedPreferenceHelper.setSharedPreferenceString(context, "frameResponse",
            "[${frame(1, 0, 100, true)},${frame(2, 1, 60, false)}]")
        // Every test starts online, and the offline test switches this off before it opens the
        // screen.
        online(true)
    }

    @After
    fun tearDown() = server.stop()

    private fun online(online: Boolean) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        // A fresh capabilities object is used each time, so when online is false it has no
        // INTERNET capability for the active network.
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Started as the template editor starts it; the frame's images download on a worker thread. */
    private fun frameScreen(extras: Intent.() -> Unit = {}): CreateFrameActivity {
        // The default extras come first, and the lambda runs after them, so it can add more extras
        // or override these.
        val intent = Intent(context, CreateFrameActivity::class.java).putExtra("imageId", 1L).putExtra("orientation", 0).apply(extras)
        return Robolectric.buildActivity(CreateFrameActivity::class.java, intent).setup().get().also { settle(it) }
    }

    /**
     * This loop sleeps 10 ms and idles the main looper so that work posted from the worker thread
     * can run. It stops once the progress overlay is not VISIBLE or after 10 s. On timeout it
     * returns quietly and leaves the failure to later asserts.
     */
    private fun settle(activity: CreateFrameActivity) {
        val end = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        } while (activity.binding.layProgress.llProgress.visibility == View.VISIBLE && System.currentTimeMillis() < end)
    }

    private fun tap(view: View) {
        // The click time is zeroed before every tap, so taps made in quick succession inside one
        // test are each handled.
        Constant.LAST_CLICK_TIME = 0
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every test that saves also checks that the screen is finishing with RESULT_OK.
     */
    private fun save(activity: CreateFrameActivity): Intent {
        tap(activity.binding.tvSave)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent
    }

    @Test
    fun aPhotoInATintedFrameIsSavedAsAPngAndReopensForEdit() {
        val activity = frameScreen()
        tap(activity.binding.tvColor)
        val blue = Color.parseColor("#3949AB")
        // The swatch is found with indexOf in arrayListColors, so "#3949AB" must be in that list.
        tap(activity.binding.recColors.findViewHolderForAdapterPosition(activity.arrayListColors.indexOf("#3949AB"))!!.itemView)
        val result = save(activity)

        assertEquals(0, result.getIntExtra("framePos", -1))
        assertEquals(blue, result.getIntExtra("frameColor", 0))
        assertEquals(1L, result.getLongExtra("imageId", 0))
        assertFalse(result.getBooleanExtra("isEdit", true))
        // The photo fills the frame's box, the tinted front surrounds it.
        val png = BitmapFactory.decodeFile(result.getStringExtra("framePath"))
        // The centre, 250 of a 500-wide frame, lies inside the 100..400 box. One tenth of the
        // width, 50, lies left of the box, in the tinted front.
        assertEquals(Color.RED, png.getPixel(png.width / 2, png.height / 2))
        assertEquals(blue, png.getPixel(png.width / 10, png.height / 2))

        // Frame on the sticker reopens it with the frame and colour it was made with.
        val edit = save(frameScreen { putExtra("isEdit", true).putExtra("framePos", 0).putExtra("frameColor", Color.GREEN) })
        assertTrue(edit.getBooleanExtra("isEdit", false))
        val edited = BitmapFactory.decodeFile(edit.getStringExtra("framePath"))
        assertEquals(Color.RED, edited.getPixel(edited.width / 2, edited.height / 2))
        assertEquals(Color.GREEN, edited.getPixel(edited.width / 10, edited.height / 2))
    }

    @Test
    fun theCustomColourFromTheWheelTintsTheFrame() {
        val activity = frameScreen()
        tap(activity.binding.tvColor)
        // Position 0 opens the colour-wheel dialog instead of applying a colour.
        tap(activity.binding.recColors.findViewHolderForAdapterPosition(0)!!.itemView)
        val dialog = ShadowDialog.getLatestDialog()
        // The wheel's lowest point: hue 90.
        val wheel = dialog.findViewById<View>(R.id.colorWheelView)
        // A single ACTION_DOWN lands at the horizontal middle, one pixel above the wheel's bottom
        // edge.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.width / 2f, wheel.height - 1f, 0))
        tap(dialog.findViewById(R.id.tvSelect))
        assertFalse(dialog.isShowing)
        val result = save(activity)
        val png = BitmapFactory.decodeFile(result.getStringExtra("framePath"))
        val picked = result.getIntExtra("frameColor", 0)
        // colorToHSV puts the hue at index 0, and the 2-degree margin allows for pixel rounding on
        // the wheel.
        assertEquals(90f, FloatArray(3).also { Color.colorToHSV(picked, it) }[0], 2f)
        assertEquals(picked, png.getPixel(png.width / 10, png.height / 2))
    }

    @Test
    fun aPremiumFrameAsksForTheSubscriptionAndOpensOnceItIsBought() {
        val activity = frameScreen()
        // Position 1 is frame 2, which has is_premium 1, so its row shows the premium badge.
        val premiumRow = activity.binding.recFrames.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, premiumRow.findViewById<View>(R.id.imgPremium).visibility)
        tap(premiumRow.findViewById(R.id.cardMain))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.text_premium), dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        // While the prompt is showing, the current frame stays 0.
        assertEquals(0, activity.curFrame)

        tap(dialog.findViewById(R.id.tvYes))
        val premium = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, premium.component!!.className)
        // The purchase flag is set before the result arrives, so the returning screen sees the
        // subscription.
        Utility.setPurchasedSubs(context, true)
        shadowOf(activity).receiveResult(premium, Activity.RESULT_OK, null)
        // settle waits again because the returning screen then starts downloading frame 2.
        settle(activity)
        assertEquals(1, activity.curFrame)
        assertEquals(1, save(activity).getIntExtra("framePos", -1))
    }

    @Test
    fun offlineWithoutTheFrameAsksForTheNetworkAndExitCancels() {
        // The screen must be opened offline, so the network is switched off before frameScreen.
        online(false)
        val activity = frameScreen()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.title_No_internet), dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        // tvNo is the exit button, which cancels the screen.
        tap(dialog.findViewById(R.id.tvNo))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aFrameThatFailsToDownloadLeavesTheShownFrameCurrent() {
        val activity = frameScreen()
        // With the subscription set, frame 2 opens without the prompt. With the server stopped,
        // its download fails.
        Utility.setPurchasedSubs(context, true)
        server.stop()
        tap(activity.binding.recFrames.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.cardMain))
        settle(activity)
        assertEquals(activity.getString(R.string.text_downloading_fail), ShadowToast.getTextOfLatestToast())
        // After the failure, the frame that is shown and saved is still frame 0.
        assertEquals(0, save(activity).getIntExtra("framePos", -1))
    }
}
