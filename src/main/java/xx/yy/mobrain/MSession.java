package xx.yy.mobrain;

import android.content.Context;

/**
 * Set by Mobrain.init before any ad class loads; the ad classes read their ids from adConfig.
 */
public class MSession {
    public static Context context;
    public static AdConfig adConfig;
}
