package xx.yy.mobrain.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import xx.yy.mobrain.util.SplashUtils;

public class AdSplashManager extends AdBaseManager<GMSplashAd> {
    private final GMSplashAdLoadCallback mCallback;
    private final GMSplashAdListener mListener;

    /**
     * The flag is not used: the ad SDK takes no splash option.
     */
    public AdSplashManager(Activity activity, boolean flag, GMSplashAdLoadCallback callback, GMSplashAdListener listener) {
        super(activity);
        mCallback = callback;
        mListener = listener;
    }

    /**
     * Falls back to the network of SplashUtils when the mediation ad unit cannot serve.
     */
    public void loadSplashAd(String adUnitId) {
        GMSplashAd splashAd = replaceAd(new GMSplashAd(mActivity, adUnitId));
        splashAd.setAdSplashListener(mListener);
        splashAd.loadAd(SplashUtils.getGMNetworkRequestInfo(), mCallback);
    }

    public GMSplashAd getSplashAd() {
        return mAd;
    }

    public void printInfo() {
        printLoadAdInfo();
        printLoadFailAdnInfo();
    }
}
