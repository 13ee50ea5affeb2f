/*
 * Taps the privacy popup's exit button and runs the looper for 3 s. It then checks that no consent
 * value was stored and that neither analytics nor the reward ad load has logged anything.
 */
package xx.yy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.PopupWindow;

import com.pridalix.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xx.yy.common.helper.SPHelper;

/**
 * The privacy popup's exit: no consent, and nothing that waits for it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyExitTest {

    @Test
    public void exitStoresNoConsentAndStartsNothing() {
        AppHost.startMain();
        PopupWindow privacy = AppHost.popup();
        privacy.getContentView().findViewById(R.id.exit).performClick();
        AppHost.idle(3000);

        assertFalse(privacy.isShowing());
        assertEquals("", SPHelper.loadCustom("has_privacy"));
        // Called after exit to show that game events still log no analytics event.
        GameSDK.onRegister();
        assertFalse(AppHost.logged("MobclickAgent", "onEvent"));
        assertFalse(AppHost.logged("UMConfigure", "init appkey"));
        assertFalse(AppHost.logged("TTMediationSDK_RENRITIX_AdRewardManager", "load"));
    }
}
