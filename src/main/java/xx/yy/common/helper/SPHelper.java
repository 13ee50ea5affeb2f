package xx.yy.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import xx.yy.YSession;

/**
 * The same SharedPreferences file that Umeng caches the remote values in.
 */
public class SPHelper {
    private static final String SP_NAME = "anmSPCustom";

    private static SharedPreferences sp() {
        return YSession.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Gives "" for a key never saved.
     */
    public static String loadCustom(String key) {
        return sp().getString(key, "");
    }

    public static void saveCustom(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
