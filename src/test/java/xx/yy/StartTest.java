package xx.yy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.pridalix.sdk.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xx.yy.common.helper.SPHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * First launch: no splash ad; after the user answers the permission request (here: denied),
     * MainActivity, named by meta-data bigun.sactivity, starts.
     */
    @Test
    public void firstLaunchStartsMainActivityFromMetaData() {
        assertEquals("", SPHelper.loadCustom("is_first"));
        Intent intent = AppHost.launch(false);

        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(AppHost.logged("TTMediationSDK_RENRITIX_SplashAd", "id:"));
        assertEquals("1", SPHelper.loadCustom("is_first"));
    }
}
