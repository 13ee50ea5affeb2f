/*
 * Plays one full-screen video ad through AdFullVideoManager, either straight from cache or after a
 * load that plays once it is cached. show() and justLoad() share the loader built by initAdLoader.
 * The flags isShow, hasCache and isJustLoad link these calls to the SDK callbacks and decide
 * whether a cached ad plays. Closing an ad starts a preload so the next show() can play without
 * waiting, and onDestroy drops the loader so the next call rebuilds it.
 */
package xx.yy.mobrain.core;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;

import java.util.Map;

import xx.yy.mobrain.MSession;
import xx.yy.mobrain.manager.AdFullVideoManager;

public class FullVideo {


    /**
     * Created at class initialization through the private constructor, which reads
     * MSession.adConfig at that moment.
     */
    private static final FullVideo instance = new FullVideo();
    /**
     * Built in initAdLoader and attached to the ad right before each play.
     */
    private GMFullVideoAdListener mTTFullVideoAdListener;
    private static final String TAG = "TTMediationSDK_RENRITIX_" + FullVideo.class.getSimpleName();

    private AdFullVideoManager mAdFullVideoManager;

    private String mAdUnitVerticalId;
    private Activity mActivity;

    public static FullVideo getInstance() {
        return instance;
    }

    private FullVideo() {
        this.mAdUnitVerticalId =MSession.adConfig.getIdFullScreenAd();
    }


    private boolean isShow = false;
    private boolean hasCache = false;

    public void show(Activity activity) {
        if (isShow) {
            Log.e(TAG, "已经显示了，不再调用");
            return;
        }
        Log.e(TAG, "id:" + mAdUnitVerticalId);
        // Set before any load, so repeated show() calls while loading or playing return early;
        // close, show failure, load failure or onDestroy clear it.
        isShow = true;
        mActivity = activity;
        if (!hasCache) {
            Log.e(TAG, "没有缓存，将会先缓存再播放！");
            // Ensures onFullVideoCached plays this load, even if a preload had set the flag.
            isJustLoad = false;
            initAdLoader(activity);
            mAdFullVideoManager.loadAdWithCallback(mAdUnitVerticalId, 1);
        } else {
            Log.e(TAG, "有缓存，直接播放！");
            showAd(activity);
        }
    }

    /**
     * When true, onFullVideoCached only marks the cache and does not play.
     */
    boolean isJustLoad = false;

    public void justLoad(Activity activity) {
        isJustLoad = true;
        initAdLoader(activity);
        mAdFullVideoManager.loadAdWithCallback(mAdUnitVerticalId, 1);
    }

    /**
     * Built once until onDestroy. Closing the ad preloads with the activity of the latest show, and
     * onFullVideoCached plays into it.
     */
    private void initAdLoader(Activity activity) {
        if (mAdFullVideoManager != null) return;
        mTTFullVideoAdListener = new GMFullVideoAdListener() {

            @Override
            public void onFullVideoAdShow() {
                Log.d(TAG, "onFullVideoAdShow");
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                Log.d(TAG, "onFullVideoAdShowFail");
                // Frees show() to try again after a failed display.
                isShow = false;
            }

            @Override
            public void onFullVideoAdClick() {
                Log.d(TAG, "onFullVideoAdClick");
            }

            @Override
            public void onFullVideoAdClosed() {
                Log.d(TAG, "onFullVideoAdClosed");
                // Preloads into the last show()'s activity; justLoad sets isJustLoad, so the new
                // ad waits in cache instead of playing on its own.
                justLoad(mActivity);
                isShow = false;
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
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                Map<String, Object> customRewardData = rewardItem.getCustomData();
                if (customRewardData != null) {
                    // Only the name "gdt" logs the transaction id from the custom data; other
                    // names reach just the final log line.
                    String adnName = (String) customRewardData.get("adnName");
                    switch (adnName) {
                        case "gdt":
                            Logger.d(TAG, "rewardItem gdt: " + customRewardData.get("transId"));
                            break;
                    }
                }
                Log.d(TAG, "onRewardVerify");
            }
        };

        mAdFullVideoManager = new AdFullVideoManager(activity, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                Log.e(TAG, "onFullVideoLoadFail....全屏加载失败！");
                mAdFullVideoManager.printLoadFailAdnInfo();
                // hasCache keeps its value here, so if an earlier ad is still cached, show() plays
                // that one next time.
                isShow = false;
            }

            @Override
            public void onFullVideoAdLoad() {
                Log.d(TAG, "onFullVideoAdLoad....加载成功！");
                mAdFullVideoManager.printLoadAdInfo();
                mAdFullVideoManager.printLoadFailAdnInfo();
            }

            @Override
            public void onFullVideoCached() {
                Log.d(TAG, "onFullVideoCached....缓存成功！");
                // Marked before playing; showAd clears it again once showFullAd returns.
                hasCache = true;
                // Plays only for loads started by show(), into that call's stored activity.
                if (!isJustLoad)
                    showAd(mActivity);
            }
        });
    }

    private void showAd(Activity activity) {
        Log.d(TAG, "调用了播放全屏");
        // On any exception both flags are reset and show() is called again, which starts a fresh
        // load and plays once it is cached. A played ad is no longer cached.
        try {
            // The listener is set on the current ad object each time, so close and failure
            // callbacks reach this class.
            mAdFullVideoManager.getFullVideoAd().setFullVideoAdListener(mTTFullVideoAdListener);
            mAdFullVideoManager.getFullVideoAd().showFullAd(activity);
            hasCache = false;
            mAdFullVideoManager.printShowAdInfo();
        } catch (Exception e) {

            Log.d(TAG, "有异常！" + e.toString());
            Log.d(TAG, "将重试");
            isShow=false;
            hasCache=false;
            show(activity);
        }
    }


    /**
     * After this, initAdLoader sees a null manager and builds a new one on the next show() or
     * justLoad().
     */
    public void onDestroy() {
        if (mAdFullVideoManager != null) {
            mAdFullVideoManager.destroy();
        }
        mAdFullVideoManager = null;
        isShow = false;
        hasCache = false;
    }

}
