package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.graphics.Color;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): an interstitial-full video ad, shown as a
 * teal placeholder; the user's tap ends the video and closes it.
 */
public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMInterstitialFullAdLoadCallback callback) {
        load(adUnitId, () -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMInterstitialFullAdListener l = listener;
        showFullScreen(activity, Color.rgb(0, 105, 92), l::onInterstitialFullShow, () -> {
            l.onVideoComplete();
            l.onInterstitialFullClosed();
        }, l::onInterstitialFullShowFail);
    }
}
