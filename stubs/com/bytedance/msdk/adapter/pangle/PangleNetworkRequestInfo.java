package com.bytedance.msdk.adapter.pangle;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): the pangle network as a fallback. The
 * stand-in has no network to sign in to, so the app id is not used.
 */
public class PangleNetworkRequestInfo extends GMNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String adUnitId) {
        super(adUnitId);
    }
}
