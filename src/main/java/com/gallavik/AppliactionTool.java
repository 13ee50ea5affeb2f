/*
 * Finds the running Application without being handed a Context, by walking framework classes
 * through reflection, and caches it in a static field. getContext falls back to that lookup, and
 * getTargetSdkVersion reads the target SDK level through it, yielding 0 when either step fails.
 */
package com.gallavik;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppliactionTool {

    private static Application application;
    private static Context context;

    public static Application getApplication() {
        if (null != application) {
            return application;
        }
        try {
            // The chain is: RuntimeInit's static mApplicationObject holds an ApplicationThread,
            // whose this$0 outer reference is the ActivityThread, whose getApplication gives the
            // app. Any missing class, field or method lands in the catch, prints the trace and
            // leaves the result null, so the next call tries the whole chain again.
            Class<?> clazz = Class.forName("com.android.internal.os.RuntimeInit");
            Field field = clazz.getDeclaredField("mApplicationObject");
            field.setAccessible(true);
            Object obj = field.get(clazz);
            clazz = Class.forName("android.app.ActivityThread$ApplicationThread");
            field = clazz.getDeclaredField("this$0");
            field.setAccessible(true);
            obj = field.get(obj);
            clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getMethod("getApplication");
            method.setAccessible(true);
            application = (Application) method.invoke(obj);
            if (null != application) {
                return application;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return application;
    }

    public static Context getContext() {
        if (null != context) {
            return context;
        }
        return getApplication();
    }

    public static int getTargetSdkVersion() {
        // Returns 0 when no context can be found.
        if (null == getContext()) {
            return 0;
        }
        PackageManager pm = getContext().getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (null != appInfo) {
            return appInfo.targetSdkVersion;
        }
        return 0;
    }
}
