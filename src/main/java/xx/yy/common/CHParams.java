/*
 * Reads SDK settings for callers: getParams looks a key up in the ext JSON that Config loaded and
 * falls back to the base JSON, and getMetaData reads a value from the app manifest meta-data. init
 * has to run before getParams, because it loads both JSON objects from assets and then passes the
 * merged set to the ad layer.
 */
package xx.yy.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import xx.yy.YSession;
import xx.yy.YouySDK;

public class CHParams {
    private static final String TAG = "youy_" + CHParams.class.getSimpleName();

    // ext config takes precedence over the base config
    public static String getParams(String name){
        // optString returns "" for an absent key, so an empty ext value counts as missing and the
        // base value is used.
        String content = Config.extConfigJson.optString(name);
        if(content.length()>0){
            Log.e(TAG, "获取ext参数：" + content);
            return content;
        }
        Log.e(TAG, "获取base参数：" + content);
        return Config.configJson.optString(name);
    }

    public static void init(Context context){
        // Config.init must finish first so that allConfig already holds the merged data when it is
        // handed to unionAD.
        Config.init(context);
        YouySDK.unionAD.init(context,Config.allConfig);
    }

    public static String getMetaData(String name){
        ApplicationInfo appInfo=null;
        try {
            // Uses YSession.context, not the context given to init, so the session context must
            // already be set.
            appInfo = YSession.context.getPackageManager().getApplicationInfo(YSession.context.getPackageName(),PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(appInfo!=null && appInfo.metaData!=null){
            Object o = appInfo.metaData.get(name);
            if(o!=null) {
                // Any meta-data type is turned into text by string concatenation, e.g. an integer
                // 123 becomes "123", and then every "bigun" substring is removed; a missing
                // package info or key gives "".
                String result = o + "";
                result = result.replace("bigun", "");
                return result;
            }
        }
        return  "";
    }
}
