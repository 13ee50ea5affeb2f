package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): a network and ad unit to load from
 * directly when the mediation ad unit cannot serve.
 */
public abstract class GMNetworkRequestInfo {
    private final String networkName;
    private final String appId;
    private final String adUnitId;

    protected GMNetworkRequestInfo(String networkName, String appId, String adUnitId) {
        this.networkName = networkName;
        this.appId = appId;
        this.adUnitId = adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
