package xx.yy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridalix.sdk.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import xx.yy.webview.JsInterface;

/**
 * What Android and the user do around the app: start it, answer its permission request, start the
 * activity it asks for and run its main looper.
 */
public class AppHost {

    /**
     * Set at process start on a device; AppliactionTool reads it.
     */
    public static void setApplicationObject() throws Exception {
        Field field = Class.forName("com.android.internal.os.RuntimeInit").getDeclaredField("mApplicationObject");
        field.setAccessible(true);
        field.set(null, ActivityThread.currentActivityThread().getApplicationThread());
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Launches BigunSplashActivity, lets a splash ad run out, answers the permission request with
     * grant (or deny) and gives back the Intent that the splash screen started, or null.
     */
    public static Intent launch(boolean grant) {
        ActivityController<BigunSplashActivity> splash = Robolectric.buildActivity(BigunSplashActivity.class).setup();
        idle(5000);
        ShadowActivity shadow = shadowOf(splash.get());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        shadow.getNextStartedActivity(); // the system's permission dialog
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(100);
        return shadow.getNextStartedActivity();
    }

    /**
     * The app from its launcher to MainActivity.
     */
    public static ActivityController<MainActivity> startMain() {
        Intent intent = launch(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle(100);
        return main;
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The user's tap on the privacy popup's agree button.
     */
    public static void agreePrivacy() {
        popup().getContentView().findViewById(com.pridalix.sdk.R.id.agree).performClick();
        idle(100);
    }

    /**
     * The ad placeholder lying on top of the activity's window (a splash ad's in its own layer), or
     * null.
     */
    public static View adOnTop(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View top = decor.getChildAt(decor.getChildCount() - 1);
        if (top instanceof FrameLayout && ((ViewGroup) top).getChildCount() == 1) {
            top = ((ViewGroup) top).getChildAt(0);
        }
        return top instanceof TextView && "Ad".contentEquals(((TextView) top).getText()) ? top : null;
    }

    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /**
     * The page's bridge in the popup's WebView, as the page's script sees it.
     */
    public static JsInterface js(PopupWindow popup) {
        WebView webView = popup.getContentView().findViewById(com.pridalix.sdk.R.id.webview);
        return (JsInterface) shadowOf(webView).getJavascriptInterface(JsInterface.INTERFACE_NAME);
    }

    public static String url(PopupWindow popup) {
        return shadowOf((WebView) popup.getContentView().findViewById(com.pridalix.sdk.R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Runs the main looper until the condition holds, for work done on other threads (5 s at most).
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        return condition.getAsBoolean();
    }
}
