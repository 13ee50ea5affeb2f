/*
 * Loads full-screen video ads for one activity and exposes the latest one for showing.
 */
package xx.yy.mobrain.manager;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;

public class AdFullVideoManager extends AdBaseManager<GMFullVideoAd> {
    /**
     * The same callback receives every load's answer.
     */
    private final GMFullVideoAdLoadCallback mCallback;

    public AdFullVideoManager(Activity activity, GMFullVideoAdLoadCallback callback) {
        super(activity);
        mCallback = callback;
    }

    /**
     * The SDK's ads fill the screen in either orientation, so it is only logged.
     */
    public void loadAdWithCallback(String adUnitId, int orientation) {
        Log.e(TAG, "load " + adUnitId + " orientation:" + orientation);
        // Destroys the previous ad before loading the new one.
        replaceAd(new GMFullVideoAd(mActivity, adUnitId)).loadAd(mCallback);
    }

    public GMFullVideoAd getFullVideoAd() {
        // Null until the first load.
        return mAd;
    }
}
