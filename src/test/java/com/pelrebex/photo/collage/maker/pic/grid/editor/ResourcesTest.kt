/*
 * Loads resources through a themed context. One test inflates the exit popup through its view
 * binding and checks its text, an id and the empty ads container. The other test loads an
 * animation and resolves a theme attribute, to check that both resource types are found in the
 * table.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.PopupExitBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /**
     * The wrapper applies R.style.Theme, which resolveAttribute for bottomSelect needs below.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme)

    @Test
    fun committedBindingInflatesItsLayoutThroughThePinnedIds() {
        val binding = PopupExitBinding.inflate(LayoutInflater.from(context))
        assertEquals(context.getString(R.string.msgExit), binding.tvMsg.text.toString())
        assertEquals(R.id.tvRate, binding.tvRate.id)
        // The ads container is inflated empty.
        assertTrue(binding.adsLayout.childCount == 0)
    }

    @Test
    fun swappedAnimAndAttrNumbersResolve() {
        // anim and attr swapped their type byte in R.java: both must still load from the table
        val animation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.anim_splash_1)
        assertTrue(animation.duration > 0)
        val value = android.util.TypedValue()
        // The third argument, true, makes resolveAttribute follow references down to the final
        // value.
        assertTrue(context.theme.resolveAttribute(R.attr.bottomSelect, value, true))
        // The attribute resolves to the primary colour's value.
        assertEquals(context.getColor(R.color.colorPrimary), value.data)
    }
}
