package com.pelrebex.photo.collage.maker.pic.grid.editor

import com.google.android.gms.ads.VideoController

/**
 * Listens to the video lifecycle events via a VideoController's
 * [com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks].
 */
class VideoEndCallback : VideoController.VideoLifecycleCallbacks(){
    /** Called when playback ends (i.e. once the video has been watched until the end).  */
    override fun onVideoEnd() {
        // This adds nothing beyond the base class, so the end of a video triggers no extra action.
        super.onVideoEnd()
    }
}
