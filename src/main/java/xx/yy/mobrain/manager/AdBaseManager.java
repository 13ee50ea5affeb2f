package xx.yy.mobrain.manager;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * What the ad managers share: one ad object of the ad SDK at a time, for one activity, and the
 * logs of what the SDK reports about it.
 */
abstract class AdBaseManager<T extends GMBaseAd> {
    protected final String TAG = "TTMediationSDK_RENRITIX_" + getClass().getSimpleName();
    protected final Activity mActivity;
    protected T mAd;

    AdBaseManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * A new load replaces the previous ad object, whose pending answers are dropped.
     */
    protected T replaceAd(T ad) {
        destroy();
        mAd = ad;
        return ad;
    }

    public void printLoadAdInfo() {
        if (mAd != null) {
            Log.e(TAG, "load ad info: " + ecpmText(mAd.getBestEcpm()));
        }
    }

    /**
     * Each network's load attempt, failures included.
     */
    public void printLoadFailAdnInfo() {
        if (mAd != null) {
            Log.e(TAG, "ad load infos: " + mAd.getAdLoadInfoList());
        }
    }

    public void printShowAdInfo() {
        if (mAd != null) {
            Log.e(TAG, "show ad info: " + ecpmText(mAd.getShowEcpm()));
        }
    }

    public void destroy() {
        if (mAd != null) {
            mAd.destroy();
        }
    }

    private static String ecpmText(GMAdEcpmInfo info) {
        if (info == null) {
            return "none";
        }
        return "adNetworkPlatformName: " + info.getAdNetworkPlatformName() + "   adNetworkRitId：" + info.getAdNetworkRitId() + "   preEcpm: " + info.getPreEcpm();
    }
}
