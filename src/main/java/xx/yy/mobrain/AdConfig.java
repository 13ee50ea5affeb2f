/*
 * Reads the ad unit ids for each ad kind from one JSON config, one key per getter.
 */
package xx.yy.mobrain;

import org.json.JSONObject;

/**
 * The Mobrain app id and ad unit ids, from the keys of RenriTix/config_base.txt (or config_ext.txt).
 * A missing key gives "".
 */
public class AdConfig {
    /**
     * Read on every call, so later changes to the same JSONObject show through.
     */
    private final JSONObject config;

    /**
     * The config must not be null; every getter reads from it.
     */
    public AdConfig(JSONObject config) {
        this.config = config;
    }

    public String getMobrainAppId() {
        // optString gives "" for a missing key and converts other values, so 100 becomes "100".
        return config.optString("mobrain_app_id");
    }

    public String getIdBanner() {
        return config.optString("mobrain_id_banner");
    }

    public String getIdFeed() {
        return config.optString("mobrain_id_feed");
    }

    public String getIdFullScreenAd() {
        return config.optString("mobrain_id_full");
    }

    public String getIdInsertFullAd() {
        return config.optString("mobrain_id_insert_full");
    }

    public String getIdInsertFullAd2() {
        return config.optString("mobrain_id_insert_full2");
    }

    public String getIdInterstitial() {
        return config.optString("mobrain_id_interstitial");
    }

    public String getIdReward() {
        return config.optString("mobrain_id_reward");
    }

    public String getIdSplashAd() {
        return config.optString("mobrain_id_splash");
    }
}
