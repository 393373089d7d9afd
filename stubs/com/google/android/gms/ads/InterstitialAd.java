/*
 * Stand-in for Google Mobile Ads' InterstitialAd (the ad service is not rebuilt here): no network;
 * loadAd makes the ad ready at once, and show() shows nothing but logs "shown" under the tag
 * "InterstitialAd", so a run can tell that an ad was shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "shown " + adUnitId);
    }
}
