package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.graphics.Color;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): a rewarded video, shown as an orange
 * placeholder; the user's tap ends the video and closes it. It offers no play-again, so the
 * play-again listener is kept and never called.
 */
public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;
    private GMRewardedAdListener playAgainListener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMRewardedAdLoadCallback callback) {
        load(adUnitId, () -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
        this.playAgainListener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        showFullScreen(activity, Color.rgb(230, 81, 0), l::onRewardedAdShow, () -> {
            l.onVideoComplete();
            l.onRewardedAdClosed();
        }, l::onRewardedAdShowFail);
    }
}
