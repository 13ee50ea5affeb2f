/*
 * Shows one rewarded ad unit through a single shared instance that wraps AdRewardManager, and
 * reports the reward outcome as an app broadcast. show either displays an ad marked cached or
 * starts a load; the load callbacks only set hasCache and mLoadSuccess, so an ad loaded by show is
 * displayed by a later show call. Video completion, skip and error each call notifyResult, which
 * broadcasts the result and starts the next load. hasCache, mLoadSuccess and isShow are shared
 * between the public calls and the SDK callbacks, and onDestroy drops the manager so the next call
 * rebuilds it.
 */
package xx.yy.mobrain.core;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import java.util.Map;

import xx.yy.mobrain.MSession;
import xx.yy.mobrain.manager.AdRewardManager;

public class Reward {

    private final static String TAG = "TTMediationSDK_RENRITIX_" + Reward.class.getSimpleName();
    private static final Reward instance = new Reward();
    /**
     * Read once per instance, at class load through the static instance.
     */
    private String mAdUnitVerticalId = MSession.adConfig.getIdReward();
    private AdRewardManager mAdRewardManager;
    private boolean mLoadSuccess;
    private boolean mIsLoadedAndShow;
    /**
     * Orientation of the latest show; notifyResult reuses it for the reload that follows each
     * result.
     */
    int mOrientation;
    private GMRewardedAdListener mGMRewardedAdListener;
    private GMRewardedAdListener mGMRewardedPlayAgainListener;
    /**
     * Public and static so other code can read it; show sets it but never checks it, so it does
     * not block a second show.
     */
    public static boolean isShow = false;
    /**
     * Set by the cached callback and cleared by a load failure or onDestroy; a successful display
     * leaves it set.
     */
    private boolean hasCache = false;

    public static Reward getInstance() {
        return instance;
    }

    /**
     * 播放激励广告
     *
     * @param orientation 广告方向
     */
    public void show(final Activity activity, final int orientation) {
        // With the unit id equal to "100" no ad is loaded and the reward is granted at once; if no
        // manager exists yet, notifyResult starts no reload.
        if (mAdUnitVerticalId.equals("100")) {
            notifyResult(true);
            return;
        }
        mOrientation = orientation;
        Log.e(TAG, "id:" + mAdUnitVerticalId);
        //初始化加载器基础信息
        initAdLoader(activity);
        isShow = true;
        if (!hasCache) {
            // The cached callback only marks hasCache, so the ad loaded here is displayed by a
            // later show.
            mAdRewardManager.loadAdWithCallback(mAdUnitVerticalId, orientation);
        } else {
            showRewardAd(activity);
        }
    }

    /**
     * Loads with the given orientation but does not store it in mOrientation, so the reload after
     * a result still uses the last show's value.
     */
    public void justLoad(final Activity activity, final int orientation) {
        //初始化加载器基础信息
        initAdLoader(activity);
        //加载激励广告
        mAdRewardManager.loadAdWithCallback(mAdUnitVerticalId, orientation);
    }

    /**
     * Sends the result as a broadcast on MSession.context with action mobrain.onReward and boolean
     * extra is_success, then starts the next load if a manager exists.
     */
    private void notifyResult(boolean isSuccess) {
        Log.e(TAG, "是否发放激励奖励:" + isSuccess);
        Intent intent = new Intent();
        intent.setAction("mobrain.onReward");
        intent.putExtra("is_success", isSuccess);
        MSession.context.sendBroadcast(intent);
        if (mAdRewardManager != null) {
            // The reload runs after every result, failures included, so a cached ad can be ready
            // for the next show.
            mAdRewardManager.loadAdWithCallback(mAdUnitVerticalId, mOrientation);
        }
    }

    /**
     * 初始化加载器基础信息
     */
    private void initAdLoader(final Activity activity) {
        if (mAdRewardManager != null) {
            return;
        }
        mGMRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "onRewardedAdShow");
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                // A null error is ignored entirely, which leaves isShow set.
                if (adError == null) {
                    return;
                }
                Log.d(TAG, "onRewardedAdShowFail, errCode: " + adError.code + ", errMsg: " + adError.message);
                isShow = false;
            }

            @Override
            public void onRewardClick() {
                Log.d(TAG, "onRewardClick");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG, "onRewardedAdClosed");
                isShow = false;
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete");
                // Completion and skip both report success, so a skipped video is rewarded the same
                // as a finished one.
                notifyResult(true);
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError");
                notifyResult(false);
                // Error reports failure and releases isShow; completion releases nothing, leaving
                // that to close.
                isShow = false;
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {

                Log.d(TAG, "onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo---gomore跳过广告");
                notifyResult(true);
                isShow = false;
            }
        };
        // Attached as the play-again listener; it only logs and never calls notifyResult, so a
        // replay sends no reward broadcast.
        mGMRewardedPlayAgainListener = new GMRewardedAdListener() {

            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "onRewardedAdShow---play again");
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                if (adError == null) {
                    return;
                }
                Log.d(TAG, "onRewardedAdShowFail---play again, errCode: " + adError.code + ", errMsg: " + adError.message);
            }

            @Override
            public void onRewardClick() {
                Log.d(TAG, "onRewardClick---play again");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG, "onRewardedAdClosed---play again");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete---play again");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError---play again");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                //直接获取平台传递的激励数据
                Map<String, Object> customData = rewardItem.getCustomData();
                if (customData != null) {
                    String adnName = (String) customData.get("adnName");
                    switch (adnName) {
                        case "gdt":
                            Logger.d(TAG, "rewardItem gdt: " + customData.get("transId"));
                            break;
                        default:
                            break;
                    }
                }
                Log.d(TAG, "onRewardVerify---play again");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo---穿山甲跳过");
            }
        };
        //激励广告管理类
        mAdRewardManager = new AdRewardManager(activity, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // mLoadSuccess gates showRewardAd. Failure clears it, and load or cache success
                // sets it. Failure also clears hasCache, so the next show loads again.
                mLoadSuccess = false;
                hasCache = false;
                //加载广告失败
                Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                //激励视频广告失败回调
                mAdRewardManager.printLoadFailAdnInfo();
            }

            @Override
            public void onRewardVideoAdLoad() {
                // Both this event and the cached event set mLoadSuccess, but only the cached event
                // sets hasCache.
                mLoadSuccess = true;
                //广告加载成功
                Log.e(TAG, "load RewardVideo ad success !");
                //广告信息
                mAdRewardManager.printLoadAdInfo();
                //广告加载失败后尝试的广告平台信息
                mAdRewardManager.printLoadFailAdnInfo();
            }

            @Override
            public void onRewardVideoCached() {
                mLoadSuccess = true;
                Log.d(TAG, "onRewardVideoCached....缓存成功");
                hasCache = true;
            }
        });
    }


    /**
     * 展示广告
     */
    private void showRewardAd(final Activity activity) {
        // Three gates must pass: a load succeeded, a manager and ad exist, and the ad is ready. If
        // any fails, nothing is shown and no flag changes, so isShow stays set.
        if (mLoadSuccess) {
            if (mAdRewardManager != null && mAdRewardManager.getGMRewardAd() != null
                    && mAdRewardManager.getGMRewardAd().isReady()) {
                mAdRewardManager.getGMRewardAd().setRewardAdListener(mGMRewardedAdListener);
                //复玩监听回调
                mAdRewardManager.getGMRewardAd().setRewardPlayAgainListener(mGMRewardedPlayAgainListener);
                mAdRewardManager.getGMRewardAd().showRewardAd(activity);
                mAdRewardManager.printShowAdInfo();
                // For example, a show after this display finds hasCache still true and calls here,
                // but shows nothing until the reload from notifyResult sets mLoadSuccess again.
                mLoadSuccess = false;
            }
        }
    }

    /**
     * Activity生命周期-onDestroy
     */
    public void onDestroy() {
        if (mAdRewardManager != null) {
            //销毁广告对象，释放资源。
            mAdRewardManager.destroy();
        }
        // The next show or justLoad rebuilds both listeners and the manager; mLoadSuccess is left
        // as it was.
        mAdRewardManager = null;
        isShow = false;
        hasCache = false;
    }
}
