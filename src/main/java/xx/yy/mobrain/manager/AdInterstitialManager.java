/*
 * Loads interstitial ads for one activity and exposes the current one to the caller that shows it.
 */
package xx.yy.mobrain.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

public class AdInterstitialManager extends AdBaseManager<GMInterstitialAd> {
    private final GMInterstitialAdLoadCallback mCallback;

    public AdInterstitialManager(Activity activity, GMInterstitialAdLoadCallback callback) {
        super(activity);
        mCallback = callback;
    }

    public void loadAdWithCallback(String adUnitId) {
        // Replaces and destroys the previous ad first.
        replaceAd(new GMInterstitialAd(mActivity, adUnitId)).loadAd(mCallback);
    }

    public GMInterstitialAd getInterstitialAd() {
        // Null before any load.
        return mAd;
    }
}
