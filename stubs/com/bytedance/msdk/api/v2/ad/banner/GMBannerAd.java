package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): a banner, whose view is a green
 * placeholder strip.
 */
public class GMBannerAd extends GMBaseAd {

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMBannerAdLoadCallback callback) {
        load(adUnitId, callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    /**
     * The loaded banner's view; null before a load succeeds.
     */
    public View getBannerView() {
        if (!isReady()) {
            return null;
        }
        markShown();
        return placeholder(activity, Color.rgb(46, 125, 50));
    }
}
