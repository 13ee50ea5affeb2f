package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): what every ad object shares. A load
 * answers on the main looper and fails for an empty ad unit id; there is no network behind it, so
 * an ad is a plain placeholder (a solid shape with the word Ad).
 */
public abstract class GMBaseAd {
    public static final int ERROR_EMPTY_AD_UNIT_ID = 40001;
    public static final int ERROR_NOT_READY = 40002;
    private static final String NETWORK = "stand-in";

    protected final Activity activity;
    protected final String adUnitId;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> adLoadInfoList = new ArrayList<>();
    private GMAdEcpmInfo bestEcpm;
    private GMAdEcpmInfo showEcpm;
    private boolean ready;
    private boolean destroyed;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Loads the ad unit unitId. Either callback runs later on the main looper, and neither once
     * the ad is destroyed.
     */
    protected void load(String unitId, Runnable onLoaded, Consumer<AdError> onFail) {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(unitId)) {
                adLoadInfoList.add(NETWORK + ": failed " + ERROR_EMPTY_AD_UNIT_ID);
                onFail.accept(new AdError(ERROR_EMPTY_AD_UNIT_ID, "ad unit id is empty"));
                return;
            }
            adLoadInfoList.add(NETWORK + ": loaded " + unitId);
            bestEcpm = new GMAdEcpmInfo(NETWORK, unitId, "0");
            ready = true;
            onLoaded.run();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return bestEcpm;
    }

    /**
     * Null until the ad has been shown.
     */
    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public List<String> getAdLoadInfoList() {
        return adLoadInfoList;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }

    /**
     * Marks the loaded ad as used: it is shown once.
     */
    protected void markShown() {
        ready = false;
        showEcpm = bestEcpm;
    }

    /**
     * Shows the placeholder over the whole activity, at once on the main thread and posted to it
     * from any other. onShow runs when it shows; the user's tap removes it and runs onClose. An ad
     * that is not loaded, or was shown already, is not shown: onFail runs instead.
     */
    protected void showFullScreen(Activity host, int color, Runnable onShow, Runnable onClose, Consumer<AdError> onFail) {
        if (!ready) {
            onFail.accept(new AdError(ERROR_NOT_READY, "ad is not ready"));
            return;
        }
        markShown();
        Runnable show = () -> {
            ViewGroup decorView = (ViewGroup) host.getWindow().getDecorView();
            View view = placeholder(host, color);
            view.setOnClickListener(v -> {
                decorView.removeView(view);
                onClose.run();
            });
            decorView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            onShow.run();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            handler.post(show);
        }
    }

    /**
     * A solid shape in the ad type's colour with the word Ad, at least 50dp high.
     */
    public static TextView placeholder(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(32);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
