package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.graphics.Color;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): an interstitial, shown as a blue
 * placeholder that the user closes by tapping.
 */
public class GMInterstitialAd extends GMBaseAd {
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMInterstitialAdLoadCallback callback) {
        load(adUnitId, callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        showFullScreen(activity, Color.rgb(21, 101, 192), listener::onInterstitialShow, listener::onInterstitialClosed,
                listener::onInterstitialShowFail);
    }
}
