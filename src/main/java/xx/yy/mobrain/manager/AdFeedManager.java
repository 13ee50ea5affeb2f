/*
 * Loads native feed ads for one activity, reporting to a callback shared across loads.
 */
package xx.yy.mobrain.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;

public class AdFeedManager extends AdBaseManager<GMUnifiedNativeAd> {
    /**
     * Shared by every load.
     */
    private final GMNativeAdLoadCallback mCallback;

    public AdFeedManager(Activity activity, GMNativeAdLoadCallback callback) {
        super(activity);
        mCallback = callback;
    }

    /**
     * styleType 1 asks for template (express) ads.
     */
    public void loadAdWithCallback(String adUnitId, int count, int styleType) {
        // replaceAd destroys the previous ad first; count is how many ads to request.
        replaceAd(new GMUnifiedNativeAd(mActivity, adUnitId)).loadAd(count, styleType, mCallback);
    }
}
