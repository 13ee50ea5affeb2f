/*
 * Follows the consent path from the privacy page. Before agreement, no analytics event is logged.
 * Agreeing through the page's bridge closes the popup, stores has_privacy and starts analytics and
 * the reward ad load, and later events and lifecycle calls are then logged.
 */
package xx.yy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import xx.yy.common.TipsManager;
import xx.yy.common.helper.SPHelper;

/**
 * The privacy page's agree: consent is stored, then analytics and ads start.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreeTest {

    @Test
    public void agreeOnThePageStartsAnalyticsAndAds() {
        ActivityController<?> main = AppHost.startMain();
        PopupWindow privacy = AppHost.popup();
        assertTrue(privacy.isShowing());
        assertEquals("file:///android_asset/RenriTix/privacy.html", AppHost.url(privacy));
        GameSDK.onRegister();
        // Before consent, onRegister leaves no analytics event in the log.
        assertFalse(AppHost.logged("MobclickAgent", "onEvent"));

        AppHost.js(privacy).common("{\"type\":\"privacy_agree\"}");
        AppHost.idle(100);
        assertFalse(privacy.isShowing());
        assertEquals("yes", SPHelper.loadCustom("has_privacy"));
        assertTrue(AppHost.logged("UMConfigure", "init appkey"));
        // The reward ad id loaded here is the one ConfigTest reads from the ad config.
        assertTrue(AppHost.logged("TTMediationSDK_RENRITIX_AdRewardManager", "load 945000007"));

        GameSDK.onRegister();
        GameSDK.onPurchase();
        // Pausing the activity is what logs the onPause line checked below.
        main.pause();
        assertTrue(AppHost.logged("MobclickAgent", "onEvent register"));
        assertTrue(AppHost.logged("MobclickAgent", "onEvent purchase"));
        assertTrue(AppHost.logged("MobclickAgent", "onPause MainActivity"));

        // the next start asks no more
        List<Boolean> answers = new ArrayList<>();
        // With consent stored, the callback answers true at once, without showing the page or
        // running the looper.
        TipsManager.getInstance().showPrivacy((data, isAgree) -> answers.add(isAgree));
        assertEquals(List.of(true), answers);
    }
}
