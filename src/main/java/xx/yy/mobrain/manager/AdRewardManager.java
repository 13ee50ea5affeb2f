/*
 * Loads rewarded video ads for one activity and exposes the latest for showing; load answers go to
 * the callback given at construction.
 */
package xx.yy.mobrain.manager;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

public class AdRewardManager extends AdBaseManager<GMRewardAd> {
    private final GMRewardedAdLoadCallback mCallback;

    public AdRewardManager(Activity activity, GMRewardedAdLoadCallback callback) {
        super(activity);
        mCallback = callback;
    }

    /**
     * The SDK's ads fill the screen in either orientation, so it is only logged.
     */
    public void loadAdWithCallback(String adUnitId, int orientation) {
        Log.e(TAG, "load " + adUnitId + " orientation:" + orientation);
        // The previous reward ad is destroyed before this load.
        replaceAd(new GMRewardAd(mActivity, adUnitId)).loadAd(mCallback);
    }

    public GMRewardAd getGMRewardAd() {
        // Null until the first load.
        return mAd;
    }
}
