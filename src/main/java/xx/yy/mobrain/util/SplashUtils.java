package xx.yy.mobrain.util;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import xx.yy.mobrain.MSession;

public class SplashUtils {
    public static GMNetworkRequestInfo getGMNetworkRequestInfo() {
        return new PangleNetworkRequestInfo(MSession.adConfig.getMobrainAppId(), MSession.adConfig.getIdSplashAd());
    }
}
