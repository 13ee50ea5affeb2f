/*
 * Loads two JSON configs from the app assets and builds a merged view of them. init stores the
 * context that getFromAssets needs, parses the base and ext texts, and fills allConfig with the
 * base keys first and the ext keys second. All three JSON objects start out empty, so reads made
 * before init return empty values rather than failing on null.
 */
package xx.yy.common;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import org.json.JSONObject;

class Config {
    public static Context mContext;
    private static final String TAG = "youy" + Config.class.getSimpleName();

    public static JSONObject configJson=new JSONObject();
    public static JSONObject extConfigJson=new JSONObject();
    public static JSONObject allConfig = new JSONObject();
    public static void init(Context context) {
        mContext = context;

        String configString = getFromAssets("RenriTix/config_base.txt");
        String extConfigString = getFromAssets("RenriTix/config_ext.txt");

        try {
            // An empty or malformed base asset throws here, which skips the ext parsing and the
            // merge; the three objects then keep their previous values.
            configJson = new JSONObject(configString);
            Log.e(TAG, "baseConfig:" + configJson.toString());
            if(extConfigString.length()>0) {
                extConfigJson = new JSONObject(extConfigString);
                Log.e(TAG, "extConfigJson:" + extConfigJson.toString());
                Iterator<String> keys = configJson.keys();
                while (keys.hasNext()){
                    String key = keys.next();
                    // Base keys are written first so the later ext loop overwrites duplicates,
                    // e.g. base {a:1,b:2} with ext {b:3} gives {a:1,b:3}.
                    allConfig.put(key,configJson.opt(key));
                }

                keys = extConfigJson.keys();
                while (keys.hasNext()){
                    String key = keys.next();
                    allConfig.put(key,extConfigJson.opt(key));
                }
            }else{
                // With no ext data, allConfig becomes the same object as configJson, not a
                // separate copy.
                allConfig = configJson;
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG,"获取config异常init:"+e);
        }

    }

    /**
     * Returns "" when the asset is missing or unreadable. The asset is closed either way. Lines
     * are joined with no separator, so the content must not rely on line breaks.
     */
    public static String getFromAssets(String fileName) {
        // mContext is set by init, so this must not be called before init.
        try (InputStream in = mContext.getResources().getAssets().open(fileName)) {
            InputStreamReader inputReader = new InputStreamReader(in);
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            String result = "";
            while ((line = bufReader.readLine()) != null) {
                result += line;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "获取config异常getFromAssets:"+e);
        }
        return "";
    }

}
