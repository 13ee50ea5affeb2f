package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.graphics.Color;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): a full-screen video ad, shown as a purple
 * placeholder; the user's tap ends the video and closes it.
 */
public class GMFullVideoAd extends GMBaseAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMFullVideoAdLoadCallback callback) {
        load(adUnitId, () -> {
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        }, callback::onFullVideoLoadFail);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        GMFullVideoAdListener l = listener;
        showFullScreen(activity, Color.rgb(106, 27, 154), l::onFullVideoAdShow, () -> {
            l.onVideoComplete();
            l.onFullVideoAdClosed();
        }, l::onFullVideoAdShowFail);
    }
}
