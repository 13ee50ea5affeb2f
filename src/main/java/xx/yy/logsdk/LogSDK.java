package xx.yy.logsdk;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import xx.yy.YSession;

/**
 * The game's register and purchase events and its sessions, sent to the analytics once the user
 * has consented (init). Nothing is reported before init.
 */
public class LogSDK {
    private static final String TAG = "youy_" + LogSDK.class.getSimpleName();

    private static boolean isInit = false;

    public static void init(Activity activity, String id, String channel) {
        Log.e(TAG, "init id:" + id + " channel:" + channel);
        isInit = true;
        MobclickAgent.onResume(activity);
    }

    public static void onRegister() {
        if (isInit) {
            MobclickAgent.onEvent(YSession.context, "register");
        }
    }

    public static void onPurchase() {
        if (isInit) {
            MobclickAgent.onEvent(YSession.context, "purchase");
        }
    }

    public static void onResume(Activity activity) {
        if (isInit) {
            MobclickAgent.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        if (isInit) {
            MobclickAgent.onPause(activity);
        }
    }
}
