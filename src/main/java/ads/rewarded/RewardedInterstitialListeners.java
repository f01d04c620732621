/*
 * Static attach and detach hooks for a rewarded interstitial adapter listener; both ignore the
 * listener.
 */
package ads.rewarded;

import com.applovin.mediation.adapter.listeners.MaxRewardedInterstitialAdapterListener;

/**
 * Declared abstract with only static methods, so callers never need an instance.
 */
public abstract class RewardedInterstitialListeners {
    public static void attachListener(MaxRewardedInterstitialAdapterListener _listener) {
        // do nothing.
    }

    public static void detachListener(MaxRewardedInterstitialAdapterListener _listener) {
        // do nothing.
    }
}
