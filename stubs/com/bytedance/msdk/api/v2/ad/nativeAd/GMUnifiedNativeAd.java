package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): loads native ads for one ad unit.
 */
public class GMUnifiedNativeAd extends GMBaseAd {
    /**
     * The style of a template ad, which the SDK renders into a view itself.
     */
    public static final int TYPE_EXPRESS = 1;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(int count, int styleType, GMNativeAdLoadCallback callback) {
        load(adUnitId, () -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new GMNativeAd(activity, styleType == TYPE_EXPRESS, getBestEcpm()));
            }
            callback.onAdLoaded(ads);
        }, callback::onAdLoadedFail);
    }
}
