package com.bytedance.msdk.adapter.util;

import android.util.Log;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): its debug log.
 */
public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
