package com.umeng.cconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng remote-config SDK (not the real SDK): there is no config service behind
 * it, so the values are the defaults from the app's XML resource, read as
 * {@code <entry><key>k</key><value>v</value></entry>} pairs.
 */
public class UMRemoteConfig {
    private static final String TAG = "UMRemoteConfig";
    private static final UMRemoteConfig instance = new UMRemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    public static UMRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        Log.i(TAG, "autoUpdate " + settings.isAutoUpdateModeEnabled());
    }

    public void setDefaults(int xmlResId) {
        try (XmlResourceParser parser = application().getResources().getXml(xmlResId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    values.put(key, parser.getText().trim());
                    key = null;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setDefaults failed: " + e);
        }
    }

    /**
     * Null for a key that has no value.
     */
    public String getConfigValue(String key) {
        return values.get(key);
    }

    /**
     * The SDK is given no Context before setDefaults, so it asks the framework for the app.
     */
    private static Context application() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
