/*
 * Loads one splash ad unit, draws it in a full-screen FrameLayout added over the given Activity's
 * decor view, and tells the caller through SplashListener when the splash is over. Each show
 * stores the caller's listener, destroys any earlier manager and builds a new one, so the
 * callbacks capture that call's Activity. Load failure, timeout, skip and dismiss call onFinish;
 * show failure instead removes the overlay and loads again. The overlay is shared state: the
 * load-success callback creates it, and the skip, dismiss and show-failure callbacks remove and
 * null it.
 */
package xx.yy.mobrain.core;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import xx.yy.mobrain.MSession;
import xx.yy.mobrain.manager.AdSplashManager;
import xx.yy.mobrain.util.UIUtils;

public class SplashAd {

    private static final SplashAd instance = new SplashAd();
    private AdSplashManager mAdSplashManager;
    private GMSplashAdListener mSplashAdListener;
    /**
     * Non-null only between a successful load and the skip, dismiss or show failure that follows
     * it.
     */
    private FrameLayout frameLayout;
    private final static String TAG = "TTMediationSDK_RENRITIX_" + SplashAd.class.getSimpleName();
    /**
     * Read once per instance, at class load through the static instance.
     */
    private String mAdUnitId = MSession.adConfig.getIdSplashAd();

    /**
     * This must be non-null before any callback fires, because load failure, timeout, skip and
     * dismiss all call onFinish without checking.
     */
    SplashListener mSplashListener;

    public static SplashAd getInstance() {
        return instance;
    }

    /**
     * The listener is replaced on every call, and the loader is built again for the given Activity,
     * so the ad is drawn over and removed from that Activity.
     */
    public void show(final Activity activity, SplashListener splashListener) {
        mSplashListener = splashListener;
        Log.e(TAG, "id:" + mAdUnitId);

        //初始化加载器基础信息
        initLoader(activity);
        //加载开屏广告
        mAdSplashManager.loadSplashAd(mAdUnitId);
    }

    /**
     * 初始化加载器基础信息
     */
    private void initLoader(final Activity activity) {
        if (mAdSplashManager != null) {
            // The earlier manager is destroyed before it is replaced, so a repeated show does not
            // keep the old loader running.
            mAdSplashManager.destroy();
        }
        mSplashAdListener = new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdShowFail(AdError adError) {
                Log.d(TAG, "onAdShowFail");
                // Removing the overlay before reloading stops the next load success from adding a
                // new FrameLayout on top of the old one.
                if (frameLayout != null) {
                    ((ViewGroup) activity.getWindow().getDecorView()).removeView(frameLayout);
                    frameLayout = null;
                }
                if (mAdSplashManager != null) {
                    // Show failure does not call onFinish; it retries the load with the same
                    // manager, so the caller keeps waiting for a later result.
                    mAdSplashManager.loadSplashAd(mAdUnitId);
                }
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip");
                // onFinish runs before the overlay is removed, for skip and dismiss alike.
                mSplashListener.onFinish();
                if (frameLayout != null) {
                    ViewGroup decorView = ((ViewGroup) activity.getWindow().getDecorView());
                    decorView.removeView(frameLayout);
                    frameLayout = null;
                }
            }

            @Override
            public void onAdDismiss() {
                Log.d(TAG, "onAdDismiss");
                mSplashListener.onFinish();
                if (frameLayout != null) {
                    ViewGroup decorView = ((ViewGroup) activity.getWindow().getDecorView());
                    decorView.removeView(frameLayout);
                    frameLayout = null;
                }
            }
        };
        // mSplashAdListener must be built before this line because it is passed to the manager
        // here.
        mAdSplashManager = new AdSplashManager(activity, false, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d(TAG, adError.message);
                Log.e(TAG, "load splash ad error : " + adError.code + ", " + adError.message);
                // The ad object may be null on failure, so its load info is logged only when it
                // exists.
                if (mAdSplashManager.getSplashAd() != null) {
                    Log.d(TAG, "ad load infos: " + mAdSplashManager.getSplashAd().getAdLoadInfoList());
                }
                // No overlay is left behind on failure, because the overlay is created only on
                // load success.
                mSplashListener.onFinish();
            }

            @Override
            public void onAdLoadTimeout() {
                Log.e(TAG, "load splash ad timeout");
                mSplashListener.onFinish();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                Log.e(TAG, "load splash ad success ");
                mAdSplashManager.printInfo();
                // The overlay is sized to the screen as reported by UIUtils and added to the decor
                // view, so it covers the whole window above the Activity's content.
                frameLayout = new FrameLayout(activity);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity)));
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                decorView.addView(frameLayout);
                //开始渲染广告
                mAdSplashManager.getSplashAd().showAd(frameLayout);
            }

        }, mSplashAdListener);
    }

    /**
     * Activity生命周期-onDestroy
     */
    public void onDestroy() {
        // Unlike initLoader's replacement, this leaves mAdSplashManager and the overlay fields as
        // they are.
        if (mAdSplashManager != null) {
            //销毁开屏广告对象，释放资源。
            mAdSplashManager.destroy();
        }
    }

    /**
     * Single-event callback for the caller; onFinish carries no reason, so failure, timeout, skip
     * and dismiss look the same.
     */
    public interface SplashListener {
        void onFinish();
    }
}
