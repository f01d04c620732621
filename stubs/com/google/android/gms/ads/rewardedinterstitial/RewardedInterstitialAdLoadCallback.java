// Stand-in for the Google Mobile Ads SDK (no registry here serves the API the app calls): nothing is fetched or drawn.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {}
