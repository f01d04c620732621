/*
 * Opens PremiumActivity with no store connection and checks plan selection. Lifetime is selected
 * at start, and each plan row's tag is "1" when it is selected and "0" otherwise. A tap on the
 * month row moves both the SKU and the tags, and Continue shows the purchase error while premium
 * stays off.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.os.Looper
import android.view.View
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    @Test
    fun lifetimeIsChosenAtStartAPlanTapChoosesItAndNothingIsBoughtWithoutTheStore() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Sets the tap flag before each click so the throttle never drops it, and returns the
        // clicked view.
        fun tap(id: Int) = activity.findViewById<View>(id)!!.also { Utility.setTapFlag(true); it.performClick() }
        assertEquals("lifetimemembership", activity.selectedSku)
        // The tags are the strings "0" and "1", listed in the order month, year, lifetime.
        assertEquals(listOf("0", "0", "1"), listOf(R.id.rlMonth, R.id.rlYear, R.id.rlLifetime).map { activity.findViewById<View>(it)!!.tag })

        tap(R.id.rlMonth)
        assertEquals("monthlymembership", activity.selectedSku)
        assertEquals(listOf("1", "0", "0"), listOf(R.id.rlMonth, R.id.rlYear, R.id.rlLifetime).map { activity.findViewById<View>(it)!!.tag })

        // no product came from the store here, so Continue buys nothing and premium stays off
        tap(R.id.rlContinue)
        assertEquals(activity.getString(R.string.msgErrorPurchase), ShadowToast.getTextOfLatestToast())
        assertFalse(Utility.isPremium(activity))
    }
}
