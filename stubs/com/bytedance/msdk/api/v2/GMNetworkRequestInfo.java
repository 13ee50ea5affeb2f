package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): an ad unit of one network, to load from
 * directly when the mediation ad unit cannot serve.
 */
public abstract class GMNetworkRequestInfo {
    private final String adUnitId;

    protected GMNetworkRequestInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
