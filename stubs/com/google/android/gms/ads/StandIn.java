// Stand-in for the Google Mobile Ads SDK (no registry here serves the API the app calls): nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** What the stand-in's loads and full-screen ads share: results arrive later on the main thread, as the SDK's do. */
public final class StandIn {
    /** How long a full-screen ad plays before it reports, as the wall clock counts. */
    public static final long PLAY_MS = 1500;

    private StandIn() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Shows nothing: reports the ad shown, and once it has played for PLAY_MS hands out the reward
     * if there is one, then dismisses it.
     */
    public static void showFullScreen(FullScreenContentCallback callback, Runnable reward) {
        if (callback != null) callback.onAdShowedFullScreenContent();
        play(System.currentTimeMillis() + PLAY_MS, () -> {
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    /** Runs end on the main looper once the wall clock reaches until (a paused test looper may get there first). */
    private static void play(long until, Runnable end) {
        long left = until - System.currentTimeMillis();
        if (left <= 0) end.run();
        else new Handler(Looper.getMainLooper()).postDelayed(() -> play(until, end), left);
    }
}
