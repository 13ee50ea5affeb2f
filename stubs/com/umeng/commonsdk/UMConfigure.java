package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Stand-in for the Umeng common SDK (not the real SDK): there is no analytics service behind it,
 * so each call logs what it gets.
 */
public class UMConfigure {
    private static final String TAG = "UMConfigure";
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }

    public static void preInit(Context context, String appkey, String channel) {
        Log.i(TAG, "preInit appkey:" + appkey + " channel:" + channel);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init appkey:" + appkey + " channel:" + channel + " deviceType:" + deviceType);
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        Log.i(TAG, "submitPolicyGrantResult " + granted);
    }

    /**
     * The stand-in device has no advertising id, so the answer is empty.
     */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        Log.i(TAG, "getOaid");
        listener.onGetOaid("");
    }
}
