/*
 * Loads interstitial-full ads for one activity, one at a time, and exposes the latest for showing.
 */
package xx.yy.mobrain.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

public class AdInterstitialFullManager extends AdBaseManager<GMInterstitialFullAd> {
    private final GMInterstitialFullAdLoadCallback mCallback;

    public AdInterstitialFullManager(Activity activity, GMInterstitialFullAdLoadCallback callback) {
        super(activity);
        mCallback = callback;
    }

    public void loadAdWithCallback(String adUnitId) {
        // The previous ad is destroyed before the new load starts.
        replaceAd(new GMInterstitialFullAd(mActivity, adUnitId)).loadAd(mCallback);
    }

    public GMInterstitialFullAd getGMInterstitialFullAd() {
        // Null until the first load.
        return mAd;
    }
}
