/*
 * Checks how the editor opens, how it saves and previews, and how it closes. A featured layout id
 * in the intent overrides the default grid choice, and without one the first layout not locked is
 * shown. The locked one opens only once the subscription flag is set. Save writes into
 * Utility.getSaveFile's folder and starts PreviewActivity. The test then builds that preview from
 * the same intent to check sharing, and hands RESULT_OK back so the editor finishes. Back, whether
 * by the system or by ivBack, must confirm through a dialog before discarding.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Native graphics mode lets the saved PNG hold real colours for colourAt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageEditorActivityTest : CollageEditorTestBase() {
    @Test
    fun featuredLayoutOpensWithThePhotosAndSaveOpensThePreviewOfTheirPicture() {
        // Id 9 exists only in the cached featured reply (rows, premium 1), so selecting it shows
        // the editor looked the id up there.
        val activity = editor("id" to 9)
        assertEquals(9, activity.arrayListLayout[activity.layoutAdapter.selectedPosition].id)

        tap(activity.binding.tvSave)
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        val file = File(preview.getStringExtra("path")!!)
        // Comparing parent folders checks where the file went without depending on its generated
        // name.
        assertEquals(File(Utility.getSaveFile(context)), file.parentFile)
        // The default true would make this pass only if the editor puts false itself.
        assertFalse(preview.getBooleanExtra("isFromAd", true))
        // The featured rows: the red photo above the blue one.
        val saved = BitmapFactory.decodeFile(file.path)
        assertEquals(Color.RED, colourAt(saved, 0.5f, 0.25f))
        assertEquals(Color.BLUE, colourAt(saved, 0.5f, 0.75f))

        // Share in the preview asks for a chooser of the picture, as a content URI of the app's provider.
        // with a cached photo-ad reply without ads, the preview opens with no photo ad
        SharedPreferenceHelper.setSharedPreferenceString(context, "photoAdsResponse", """{"status":"1","photoNativeAds":[]}""")
        Utility.setShowPhotoAd(context, true)
        val shown = Robolectric.buildActivity(PreviewActivity::class.java, preview).setup().get()
        tap(shown.findViewById(R.id.ivShare))
        val chooser = shadowOf(shown).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The stream is read from the chooser's wrapped ACTION_SEND intent, not from the chooser.
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${context.packageName}.provider", uri.authority)
        // Reading the URI back through the content resolver and matching the width shows the
        // provider serves the saved file.
        assertEquals(saved.width, context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }.width)

        // Home in the preview closes the editor with RESULT_OK too.
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK, null)
        // The editor finishes on the preview's RESULT_OK and passes the same code on.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutAnIdTheFirstFreeLayoutOpensAndALockedOneOnlyForPremium() {
        // Without an id, position 0 is layout id 2, the columns, with red left and blue right.
        val activity = editor()
        val collage = activity.collageView
        assertEquals(0, activity.layoutAdapter.selectedPosition)
        assertEquals(Color.RED, colourAt(collage.createBitmap(), 0.25f, 0.5f))
        assertEquals(Color.BLUE, colourAt(collage.createBitmap(), 0.75f, 0.5f))

        // Row 1 is layout id 3, marked is_premium 2, and shows the premium badge.
        val lockedRow = activity.binding.rcLayout.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, lockedRow.findViewById<View>(R.id.ivPremium)!!.visibility)
        tap(lockedRow.findViewById<View>(R.id.flBase)!!)
        // Without a subscription the tap changes nothing: the selection stays at 0, and blue stays
        // on the right.
        assertEquals(0, activity.layoutAdapter.selectedPosition)
        assertEquals(Color.BLUE, colourAt(collage.createBitmap(), 0.75f, 0.5f))

        // Once the flag is set, the same tap selects the rows layout, red above blue.
        Utility.setPurchasedSubs(context, true)
        tap(lockedRow.findViewById<View>(R.id.flBase)!!)
        assertEquals(1, activity.layoutAdapter.selectedPosition)
        assertEquals(Color.RED, colourAt(collage.createBitmap(), 0.5f, 0.25f))
        assertEquals(Color.BLUE, colourAt(collage.createBitmap(), 0.5f, 0.75f))
    }

    @Test
    fun backAsksBeforeItDiscards() {
        val activity = editor()
        // System back goes through the dispatcher and must open the discard dialog, not finish.
        activity.onBackPressedDispatcher.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.msgDiscard), dialog.findViewById<TextView>(R.id.tvMsg)!!.text.toString())
        tap(dialog.findViewById<View>(R.id.tvNo)!!)
        // No only dismisses: the activity stays open.
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        // The toolbar's back shows the same dialog, and its Yes finishes the editor.
        tap(activity.binding.ivBack)
        dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById<View>(R.id.tvYes)!!)
        assertTrue(activity.isFinishing)
    }
}
