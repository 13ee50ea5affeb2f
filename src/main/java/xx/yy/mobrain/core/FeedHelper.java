package xx.yy.mobrain.core;

import android.util.Log;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

public class FeedHelper {

    /**
     * Logs the network and eCPM that served the ad, once it has been shown.
     */
    public static void printInfo(String tag, GMNativeAd ad) {
        GMAdEcpmInfo showEcpm = ad.getShowEcpm();
        if (showEcpm == null) {
            Log.e(tag, "showEcpm: none");
            return;
        }
        Log.e(tag, "adNetworkPlatformName: " + showEcpm.getAdNetworkPlatformName()
                + "   adNetworkRitId：" + showEcpm.getAdNetworkRitId() + "   preEcpm: " + showEcpm.getPreEcpm());
    }
}
