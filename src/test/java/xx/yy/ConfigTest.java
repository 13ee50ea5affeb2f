/*
 * Checks, without launching any activity, the state that the application's creation under
 * Robolectric has already built: the ad adapter, the channel params, the reward ad id, the
 * meta-data naming the main activity, and the cached remote-config defaults.
 */
package xx.yy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xx.yy.common.CHParams;
import xx.yy.common.helper.SPHelper;
import xx.yy.mobrain.MSession;
import xx.yy.mobrain.Mobrain;
import xx.yy.umeng.Umeng;

/**
 * What the application's start sets up: config, the ad adapter and the remote-config defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void applicationStartReadsConfigAndRemoteDefaults() {
        assertTrue(YouySDK.unionAD instanceof Mobrain);
        assertEquals("demo", CHParams.getParams("umeng_channel"));
        assertEquals("5f2b7c1ab4fa6023ce1a0001", CHParams.getParams("umeng_key"));
        // An unknown key gives an empty string, not null.
        assertEquals("", CHParams.getParams("no_such_key"));
        assertEquals("945000007", MSession.adConfig.getIdReward());
        assertEquals("com.pridalix.sdk.MainActivity", CHParams.getMetaData("bigun.sactivity"));

        assertEquals(1, Umeng.getInstance().getConfigIntValue("open_privacy"));
        assertEquals(1, Umeng.getInstance().getConfigIntValue("open_auth"));
        // A missing remote-config key reads as 0.
        assertEquals(0, Umeng.getInstance().getConfigIntValue("no_such_key"));
        // every interval that AdPlan reads is cached
        assertEquals("0", SPHelper.loadCustom("time_full"));
    }
}
