/*
 * Shows an interstitial full-screen ad through AdInterstitialFullManager, taken from cache when
 * the SDK reports it ready and loaded first otherwise. show() and justLoad() share one loader that
 * is built lazily. The load callback shows the ad once it is cached, unless that load was a
 * preload. Closing the ad starts such a preload. isReady() is the deciding check: when it is
 * false, show() resets isShow and hasCache before going on, so leftover flags cannot block a new
 * attempt.
 */
package xx.yy.mobrain.core;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

import xx.yy.mobrain.MSession;
import xx.yy.mobrain.manager.AdInterstitialFullManager;

public class InsertFullAd {
    private static final String TAG = "TTMediationSDK_RENRITIX_" + InsertFullAd.class.getSimpleName();
    /**
     * Created at class initialization; the private constructor does nothing, so getInstance always
     * returns this object.
     */
    private static InsertFullAd instance = new InsertFullAd();
    private AdInterstitialFullManager mAdInterstitialFullManager;
    private GMInterstitialFullAdListener mGMInterstitialFullAdListener;
    /**
     * Read during class initialization, so MSession.adConfig must be set before this class is
     * first used.
     */
    private static final String mAdUnitId = MSession.adConfig.getIdInsertFullAd();
    private Activity mActivity;


    public static InsertFullAd getInstance() {
        return instance;
    }

    private InsertFullAd() {
    }

    /**
     * False whenever the manager or its ad object is missing, which includes before the first load
     * and after onDestroy.
     */
    public boolean isReady() {
        if (mAdInterstitialFullManager != null && mAdInterstitialFullManager.getGMInterstitialFullAd() != null) {
            return mAdInterstitialFullManager.getGMInterstitialFullAd().isReady();
        }
        return false;
    }

    private boolean isShow = false;
    private boolean hasCache = false;

    public void show(Activity activity) {
        Log.e(TAG, "isReady:" + isReady());
        // If an earlier show never displayed anything, for example because showInterFullAd found
        // the ad not ready, isShow would still be true; this reset lets the call go on.
        if (!isReady()) {
            isShow = false;
            hasCache = false;
        }
        if (isShow) {
            Log.e(TAG, "已经显示了，不再调用，hasCache:" + hasCache);
            return;
        }
        isShow = true;
        mActivity = activity;
        // Builds the loader only on the first call or after onDestroy; both branches below need
        // it.
        initLoader(activity);
        if (!hasCache) {
            // Ensures onInterstitialFullCached shows this load, even if a preload had set the
            // flag.
            isJustLoad = false;
            mAdInterstitialFullManager.loadAdWithCallback(mAdUnitId);
        } else {
            // hasCache can only be true here if isReady() was true, because of the reset above.
            showInterFullAd(activity);
        }
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * When true, onInterstitialFullCached only marks the cache and does not show.
     */
    private boolean isJustLoad = false;

    public void justLoad(Activity activity) {
        isJustLoad = true;
        initLoader(activity);
        mAdInterstitialFullManager.loadAdWithCallback(mAdUnitId);
    }

    private void initLoader(Activity activity) {
        if (mAdInterstitialFullManager != null) return;
        mAdInterstitialFullManager = new AdInterstitialFullManager(activity, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
                mAdInterstitialFullManager.printLoadFailAdnInfo();
                // Frees show() for a retry; hasCache is left as is, but show() clears it anyway
                // whenever isReady() is false.
                isShow = false;
            }

            @Override
            public void onInterstitialFullAdLoad() {
                Log.e(TAG, "load interaction ad success ! ");
                mAdInterstitialFullManager.printLoadAdInfo();
                mAdInterstitialFullManager.printLoadFailAdnInfo();
            }

            @Override
            public void onInterstitialFullCached() {
                Log.d(TAG, "onFullVideoCached....缓存成功！");
                hasCache = true;
                // Shows only when the load came from show(), not from a preload, in that show's
                // activity.
                if (!isJustLoad)
                    showInterFullAd(mActivity);
            }
        });

        mGMInterstitialFullAdListener = new GMInterstitialFullAdListener() {

            @Override
            public void onInterstitialFullShow() {
                Log.d(TAG, "onInterstitialFullShow");
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                Log.d(TAG, "onInterstitialFullShowFail");
                // A failed display also ends the showing state so show() can run again.
                isShow = false;
            }

            @Override
            public void onInterstitialFullClick() {
                Log.d(TAG, "onInterstitialFullClick");
            }

            @Override
            public void onInterstitialFullClosed() {
                Log.d(TAG, "onInterstitialFullClosed");
                isShow = false;
                // preload only; the reloaded ad must not pop up on its own
                isJustLoad = true;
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
                Log.d(TAG, "onSkippedVideo");
                // A skip also ends the showing state so show() can run again.
                isShow = false;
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

            }
        };
    }

    private void showInterFullAd(Activity activity) {
        // Does nothing if the ad is missing or not ready; isShow then stays true until the next
        // show() sees isReady() false and resets it.
        if (mAdInterstitialFullManager.getGMInterstitialFullAd() != null &&
                mAdInterstitialFullManager.getGMInterstitialFullAd().isReady()) {
            // The listener is attached to the current ad object right before showAd, so close and
            // failure callbacks update the flags.
            mAdInterstitialFullManager.getGMInterstitialFullAd().setAdInterstitialFullListener(mGMInterstitialFullAdListener);
            mAdInterstitialFullManager.getGMInterstitialFullAd().showAd(activity);
            mAdInterstitialFullManager.printShowAdInfo();
        }
    }

    /**
     * Only the manager is released; the next show() finds isReady() false, resets both flags and
     * builds a new loader.
     */
    public void onDestroy() {
        if (mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.destroy();
        }
        mAdInterstitialFullManager = null;
    }

}
