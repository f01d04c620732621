// Stand-in for the Google Mobile Ads SDK (no registry here serves the API the app calls): nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** What the stand-in's loads and full-screen ads share: results arrive later on the main thread, as the SDK's do. */
public final class StandIn {
    private StandIn() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Shows nothing: reports the ad shown, hands out the reward if there is one, then dismisses it. */
    public static void showFullScreen(FullScreenContentCallback callback, Runnable reward) {
        if (callback != null) callback.onAdShowedFullScreenContent();
        if (reward != null) reward.run();
        post(() -> { if (callback != null) callback.onAdDismissedFullScreenContent(); });
    }
}
