package xx.yy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridalix.sdk.MainActivity;
import com.pridalix.sdk.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import xx.yy.mobrain.AdConfig;
import xx.yy.mobrain.MSession;

/**
 * Ad units without ids: each load fails, is logged, and the next call loads again. A reward unit
 * id of "100" grants the reward at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSDK.class)
public class AdLoadFailTest {

    @Test
    public void emptyAdUnitIdsFailAndRecover() throws Exception {
        // before any ad class loads, as each reads its id then
        MSession.adConfig = new AdConfig(new JSONObject().put("mobrain_id_reward", "100"));
        MainActivity main = AppHost.startMain().get();

        GameSDK.showRewardAd();
        AppHost.idle(100);
        assertEquals(List.of(true), ShadowGameSDK.rewards);

        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.show_insert).performClick();
            main.findViewById(R.id.insert_full_ad).performClick();
            GameSDK.showFull();
            GameSDK.showNative();
            GameSDK.showBanner(3);
            AppHost.idle(300);
            assertFalse(YouySDK.unionAD.InsertFullAdIsShow());
            assertFalse(YouySDK.unionAD.FeedIsShow());
            assertNull(AppHost.adOnTop(main));
        }
        assertTrue(AppHost.logged("TTMediationSDK_RENRITIX_Interstitial", "load interaction ad error : 40001"));
        assertTrue(AppHost.logged("TTMediationSDK_RENRITIX_Banner", "load banner ad error : 40001"));
        assertFalse(AppHost.logged("TTMediationSDK_RENRITIX_Interstitial", "已经显示了"));
        assertFalse(AppHost.logged("TTMediationSDK_RENRITIX_FullVideo", "已经显示了"));

        // a failed splash load ends the splash at once
        List<String> finished = new ArrayList<>();
        YouySDK.unionAD.showSplashAd(main, () -> finished.add("finish"));
        AppHost.idle(100);
        assertEquals(List.of("finish"), finished);
    }
}
