package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): a splash ad, shown as a dark grey
 * placeholder in the given container. The user's tap skips it; otherwise it is dismissed after
 * three seconds.
 */
public class GMSplashAd extends GMBaseAd {
    private static final long SHOW_MILLIS = 3000;
    private GMSplashAdListener listener;
    private boolean ended;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Without a mediation ad unit id, the fallback network's ad unit is loaded.
     */
    public void loadAd(GMNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        String unitId = TextUtils.isEmpty(adUnitId) && fallback != null ? fallback.getAdUnitId() : adUnitId;
        load(unitId, callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        markShown();
        View view = placeholder(container.getContext(), Color.rgb(55, 71, 79));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        view.setOnClickListener(v -> end(true));
        handler.postDelayed(() -> end(false), SHOW_MILLIS);
    }

    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdDismiss();
        }
    }
}
