// Stand-in for the Google Mobile Ads SDK (no registry here serves the API the app calls): nothing is fetched or drawn.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
