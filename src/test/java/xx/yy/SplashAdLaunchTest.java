/*
 * Marks the app as already launched with is_first, then builds the splash screen twice with
 * different cached open_splash values to compare when the ad shows and when permissions are
 * requested.
 */
package xx.yy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.pridalix.sdk.MainActivity;
import com.pridalix.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xx.yy.common.helper.SPHelper;
import xx.yy.umeng.Umeng;

/**
 * A later launch shows the splash ad first when open_splash is 0; the splash_ad button then shows
 * it over MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdLaunchTest {

    @Test
    public void laterLaunchShowsSplashAdBeforePermissions() {
        SPHelper.saveCustom("is_first", "1");
        Umeng.getInstance().cacheSave("open_splash", "1");
        BigunSplashActivity noAd = Robolectric.buildActivity(BigunSplashActivity.class).setup().get();
        AppHost.idle(200);
        assertNull(AppHost.adOnTop(noAd));
        // With open_splash 1 there is no ad, and the permission request comes at once.
        assertNotNull(shadowOf(noAd).getLastRequestedPermission());

        Umeng.getInstance().cacheSave("open_splash", "0");
        BigunSplashActivity splash = Robolectric.buildActivity(BigunSplashActivity.class).setup().get();
        AppHost.idle(200);
        assertNotNull(AppHost.adOnTop(splash));
        // The ad holds back the permission request until it is gone, after about 3 s.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        AppHost.idle(3000);
        assertNull(AppHost.adOnTop(splash));
        assertNotNull(shadowOf(splash).getLastRequestedPermission());

        // The cached open_splash is still 0 here, so this launch shows the ad too; startMain's
        // launch idles 5 s, longer than the ad runs, so the permission request is there to answer.
        MainActivity main = AppHost.startMain().get();
        AppHost.agreePrivacy();
        main.findViewById(R.id.splash_ad).performClick();
        AppHost.idle(200);
        assertNotNull(AppHost.adOnTop(main));
        AppHost.idle(3000);
        assertNull(AppHost.adOnTop(main));
    }
}
