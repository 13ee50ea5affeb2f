/*
 * Collects the manifest permissions still denied, requests them in one batch, and reports through
 * a single static callback once the activity forwards the system's answer to
 * onRequestPermissionsResult.
 */
package xx.yy.common.helper;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the manifest's requested permissions that are not granted yet. The callback runs once
 * the user has answered, whether granted or not, or at once when nothing is missing.
 */
public class PermissionHelper {
    private static final String TAG = "youy_" + PermissionHelper.class.getSimpleName();
    private static final int REQUEST_CODE = 1024;

    public interface PermissionCallback {
        void onResult(boolean allGranted);
    }

    /**
     * Holds only the latest requester; a second request before the first answer replaces it.
     */
    private static PermissionCallback callback;

    public static void requestPermission(Activity activity, PermissionCallback cb) {
        callback = cb;
        List<String> missing = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (missing.isEmpty()) {
            cb.onResult(true);
            return;
        }
        Log.e(TAG, "申请权限：" + missing);
        // The runtime request API exists from Android 6.0 (API 23).
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or with no request made, are ignored.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        boolean allGranted = true;
        // An empty grantResults, as Android delivers for an interrupted request, leaves allGranted
        // true; one denial among three makes it false.
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        Log.e(TAG, "权限结果：" + allGranted);
        callback.onResult(allGranted);
    }
}
