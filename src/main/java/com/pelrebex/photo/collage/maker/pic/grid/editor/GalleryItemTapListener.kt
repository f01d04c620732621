/*
 * Passes GalleryFragment results back to MainActivity for one chosen layout. Cancelling makes the
 * main layout visible again and hides the fragment. Confirming packs the selected photo ids,
 * orientations, the scrapbook and shape flags, and the layout's id into an intent that opens
 * CollageEditorActivity.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.content.Intent
import android.view.View
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GalleryFragment
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData

class GalleryItemTapListener(
    private val mainLayoutToHide: View,
    private val activity: MainActivity,
    private val galleryFragment: GalleryFragment,
    private val position: Int
) : GalleryFragment.GalleryListener {

    override fun onGalleryCancel() {
        if (mainLayoutToHide.visibility != View.VISIBLE)
            mainLayoutToHide.visibility = View.VISIBLE
        // commitAllowingStateLoss lets the hide go through even after the activity's state is
        // saved, at the cost that the change may be lost on restore.
        activity.supportFragmentManager.beginTransaction().hide(galleryFragment)
            .commitAllowingStateLoss()
    }

    override fun onGalleryOkImageArray(
        imageIdList: LongArray,
        orientationList: IntArray?,
        isScrapBook: Boolean,
        isShape: Boolean
    ) {
        val intent = Intent(activity.mActivity, CollageEditorActivity::class.java)
        intent.putExtra("photo_id_list", imageIdList)
        intent.putExtra("photo_orientation_list", orientationList)
        intent.putExtra("is_scrap_book", isScrapBook)
        intent.putExtra("is_shape", isShape)
        // The position is fixed at construction, so arrayListLayout must still hold a LayoutData
        // at that index when the gallery confirms; otherwise the lookup or cast throws.
        intent.putExtra("id", (activity.arrayListLayout[position] as LayoutData).id)
        activity.mActivity.startActivity(intent)
    }
}
