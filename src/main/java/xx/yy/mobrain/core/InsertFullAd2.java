/*
 * Shows one interstitial-full ad unit through a single shared instance that wraps
 * AdInterstitialFullManager. show either displays a cached ad at once or starts a load, and the
 * load callback's cached event then displays it in the Activity that show stored. The isShow and
 * hasCache flags are shared between the public calls and the SDK callbacks: isShow turns a second
 * show into a no-op, and hasCache picks between loading and displaying. initLoader must run before
 * any load or display, and onDestroy drops the manager so the next call builds a fresh one.
 */
package xx.yy.mobrain.core;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

import java.util.Map;

import xx.yy.mobrain.MSession;
import xx.yy.mobrain.manager.AdInterstitialFullManager;

/**
 * Singleton for one interstitial-full ad unit. The isShow flag blocks a second show until a load
 * fails, a show fails, the ad is not ready, or the ad is closed or skipped.
 */
public class InsertFullAd2 {

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares the same flags
     * and manager.
     */
    private static InsertFullAd2 instance = new InsertFullAd2();
    private AdInterstitialFullManager mAdInterstitialFullManager;
    private GMInterstitialFullAdListener mGMInterstitialFullAdListener;
    private final static String TAG = "TTMediationSDK_RENRITIX_" + InsertFullAd2.class.getSimpleName();
    /**
     * Read once when the class is initialised, so MSession.adConfig must be set before
     * InsertFullAd2 is first used, and later config changes are not seen.
     */
    private static final String mAdUnitId = MSession.adConfig.getIdInsertFullAd2();
    /**
     * True from the moment show is accepted until the ad closes, is skipped or fails; while true,
     * show returns without doing anything.
     */
    private boolean isShow = false;
    /**
     * Set by the cached callback and cleared only when showInterFullAd finds no ready ad, or by
     * onDestroy. A successful display leaves it true, so the next show goes straight to
     * showInterFullAd instead of loading.
     */
    private boolean hasCache = false;
    /**
     * Activity passed to the latest show; the cached callback uses it when the ad arrives after
     * show has returned.
     */
    private Activity mActivity;

    public boolean isShow() {
        return isShow;
    }


    private InsertFullAd2() {

    }

    public static InsertFullAd2 getInstance() {
        return instance;
    }

    /**
     * 显示插全屏广告
     */
    public void show(final Activity activity) {
        if (isShow) {
            Log.e(TAG, "已经显示了，不再调用");
            return;
        }
        //正常执行
        isShow = true;
        // Stored before initLoader so that a cached callback firing later displays in this
        // Activity.
        mActivity = activity;
        //初始化加载器基础信息
        initLoader(activity);
        //加载广告
        if (!hasCache) {
            // With nothing cached, this call requests a load, and the ad is shown once it is
            // cached.
            mAdInterstitialFullManager.loadAdWithCallback(mAdUnitId);
        } else {
            showInterFullAd(activity);
        }
    }

    /**
     * Preloads without setting isShow, so when the ad is cached the callback only sets hasCache,
     * and a later show then displays it directly.
     */
    public void justLoad(final Activity activity) {
        //初始化加载器基础信息
        initLoader(activity);
        //加载广告
        mAdInterstitialFullManager.loadAdWithCallback(mAdUnitId);
    }


    /**
     * 初始化加载器基础信息
     */
    private void initLoader(final Activity activity) {
        // The manager and both listeners are built once until onDestroy. A cached ad is shown in
        // the Activity of the latest show.
        if (mAdInterstitialFullManager != null) {
            return;
        }
        mAdInterstitialFullManager = new AdInterstitialFullManager(activity, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
                mAdInterstitialFullManager.printLoadFailAdnInfo();
                // A failed load releases isShow so show can try again, and leaves hasCache as it
                // was.
                isShow = false;
            }

            @Override
            public void onInterstitialFullAdLoad() {
                Log.e(TAG, "load interaction ad success ! ");
                mAdInterstitialFullManager.printLoadAdInfo();
                // Logs only; displaying waits for onInterstitialFullCached rather than this load
                // event.
                mAdInterstitialFullManager.printLoadFailAdnInfo();
            }

            @Override
            public void onInterstitialFullCached() {
                Log.d(TAG, "onFullVideoCached....缓存成功！");
                // This flag switches show from loading to displaying. A show waiting for this load
                // displays it now.
                hasCache = true;
                if (isShow)
                    showInterFullAd(mActivity);
            }
        });
        //插全屏广告视频页面状态回调监听
        mGMInterstitialFullAdListener = new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                Log.d(TAG, "onInterstitialFullShow");
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                Log.d(TAG, "onInterstitialFullShowFail");
                // Releases isShow while hasCache stays true, so the next show goes to
                // showInterFullAd rather than loading.
                isShow = false;
            }

            @Override
            public void onInterstitialFullClick() {
                Log.d(TAG, "onInterstitialFullClick");
            }

            @Override
            public void onInterstitialFullClosed() {
                isShow = false;
                Log.d(TAG, "onInterstitialFullClosed:" + isShow);
                // Requests the next ad right after close, so a later show can find hasCache set by
                // the resulting cached event.
                mAdInterstitialFullManager.loadAdWithCallback(mAdUnitId);
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError");
            }

            @Override
            public void onSkippedVideo() {
                // Skip releases isShow but, unlike close, starts no new load.
                isShow = false;
                Log.d(TAG, "onSkippedVideo:" + isShow);
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "onAdLeftApplication");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // Reads the custom data only; neither switch branch acts on it.
                Map<String, Object> customData = rewardItem.getCustomData();
                if (customData != null) {
                    String adnName = (String) customData.get("adnName");
                    switch (adnName) {
                        case "gdt":
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }


    /**
     * 显示插全屏广告
     */
    private void showInterFullAd(final Activity activity) {
        // Both a non-null ad and isReady are required; for example, hasCache true with an ad that
        // is no longer ready falls to the else branch and resets both flags.
        if ((mAdInterstitialFullManager.getGMInterstitialFullAd() != null) && mAdInterstitialFullManager.getGMInterstitialFullAd().isReady()) {
            // The listener is attached on each display, before showAd, so close and skip events
            // reach this class and release isShow.
            mAdInterstitialFullManager.getGMInterstitialFullAd().setAdInterstitialFullListener(mGMInterstitialFullAdListener);
            mAdInterstitialFullManager.getGMInterstitialFullAd().showAd(activity);//展示插全屏广告
            mAdInterstitialFullManager.printShowAdInfo();
        } else {
            Log.e(TAG, "广告没准备好！");
            // Nothing is shown, so the next show is free to load again.
            isShow = false;
            hasCache = false;
        }
    }


    /**
     * Activity生命周期-onDestroy
     */
    public void onDestroy() {
        if (mAdInterstitialFullManager != null) {
            //销毁插全屏广告对象，释放资源。
            mAdInterstitialFullManager.destroy();
        }
        // Nulling the manager makes the next initLoader build a new manager and new listeners.
        mAdInterstitialFullManager = null;
        isShow = false;
        hasCache = false;
    }
}
