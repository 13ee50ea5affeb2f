package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): one native ad. A template (express) ad
 * renders into a brown placeholder 320x180dp. It has no video and no dislike dialog.
 */
public class GMNativeAd {
    private final Activity activity;
    private final boolean express;
    private final GMAdEcpmInfo ecpm;
    private GMAdEcpmInfo showEcpm;
    private GMNativeExpressAdListener listener;
    private View expressView;

    GMNativeAd(Activity activity, boolean express, GMAdEcpmInfo ecpm) {
        this.activity = activity;
        this.express = express;
        this.ecpm = ecpm;
    }

    public boolean isExpressAd() {
        return express;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(GMVideoListener listener) {
    }

    public View getExpressView() {
        return expressView;
    }

    /**
     * Null until the ad has been rendered and shown.
     */
    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    /**
     * Answers on the main looper with the rendered size in pixels, then reports the ad shown.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            float density = activity.getResources().getDisplayMetrics().density;
            expressView = GMBaseAd.placeholder(activity, Color.rgb(78, 52, 46));
            showEcpm = ecpm;
            listener.onRenderSuccess(320 * density, 180 * density);
            listener.onAdShow();
        });
    }

    /**
     * Nothing plays in the placeholder, so there is nothing to resume.
     */
    public void resume() {
    }
}
