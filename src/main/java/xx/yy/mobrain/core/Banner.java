/*
 * Keeps at most one banner ad and its view, doing all loading, adding and removal on the main
 * thread so the two fields need no locking; each show first tears down the previous banner.
 */
package xx.yy.mobrain.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;

import xx.yy.mobrain.MSession;
import xx.yy.mobrain.util.UIUtils;

/**
 * Singleton for the banner unit. The banner view lies over the activity's content at the game's
 * gravity code: 1 top, 2 centre, 3 bottom.
 */
public class Banner {

    /**
     * Created with the class, so every caller shares the same banner state.
     */
    private static final Banner instance = new Banner();
    private static final String TAG = "TTMediationSDK_RENRITIX_" + Banner.class.getSimpleName();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set before the load answers, so a hide during loading still destroys it.
     */
    private GMBannerAd mBannerAd;
    private View mBannerView;

    public static Banner getInstance() {
        return instance;
    }

    /**
     * Runs on the main thread, since AdPlan calls from its timer thread. A banner already shown is
     * replaced.
     */
    public void showBanner(Activity activity, int gravity) {
        handler.post(() -> {
            // Without this, a second show would leave the earlier view on screen.
            removeBanner();
            GMBannerAd bannerAd = new GMBannerAd(activity, MSession.adConfig.getIdBanner());
            mBannerAd = bannerAd;
            bannerAd.loadAd(new GMBannerAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(AdError adError) {
                    Log.e(TAG, "load banner ad error : " + adError.code + ", " + adError.message);
                }

                @Override
                public void onAdLoaded() {
                    Log.e(TAG, "load banner ad success, gravity:" + gravity);
                    // Example: gravity 2 gives CENTER_VERTICAL; 3, or any code other than 1 and 2,
                    // gives BOTTOM.
                    int vertical = gravity == 1 ? Gravity.TOP : gravity == 2 ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM;
                    mBannerView = bannerAd.getBannerView();
                    // The banner is laid over the game's content frame, full width, wrapped
                    // height.
                    FrameLayout content = activity.findViewById(android.R.id.content);
                    content.addView(mBannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, vertical | Gravity.CENTER_HORIZONTAL));
                }
            });
        });
    }

    public void hideBanner() {
        // Posted like show, so a hide queued after a show runs after it.
        handler.post(this::removeBanner);
    }

    private void removeBanner() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        // Does nothing when no view was added.
        UIUtils.removeFromParent(mBannerView);
        mBannerView = null;
    }
}
