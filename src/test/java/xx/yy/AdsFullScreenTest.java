package xx.yy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridalix.sdk.MainActivity;
import com.pridalix.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.yy.core.SDKManager;

/**
 * The full-screen ads on MainActivity after consent, each shown and closed by the user's tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSDK.class)
public class AdsFullScreenTest {

    private MainActivity main;

    @Test
    public void fullScreenAdsShowAndCloseOnTap() {
        main = AppHost.startMain().get();
        AppHost.agreePrivacy();
        // the preload after consent caches the ads without showing any
        assertNull(AppHost.adOnTop(main));

        // interstitial: shows, closes on tap, and shows again on the next call
        main.findViewById(R.id.show_insert).performClick();
        AppHost.idle(100);
        AppHost.adOnTop(main).performClick();
        assertNull(AppHost.adOnTop(main));
        main.findViewById(R.id.show_insert).performClick();
        AppHost.idle(100);
        AppHost.adOnTop(main).performClick();

        // insert-full: shown at once from the cache, InsertFullAdIsShow until it closes
        main.findViewById(R.id.insert_full_ad).performClick();
        assertNotNull(AppHost.adOnTop(main));
        assertTrue(YouySDK.unionAD.InsertFullAdIsShow());
        AppHost.adOnTop(main).performClick();
        assertFalse(YouySDK.unionAD.InsertFullAdIsShow());

        // insert-full 2 after 500 ms
        main.findViewById(R.id.demo_login).performClick();
        AppHost.idle(400);
        assertNull(AppHost.adOnTop(main));
        AppHost.idle(200);
        assertTrue(YouySDK.unionAD.InsertFullAd2IsShow());
        AppHost.adOnTop(main).performClick();

        // full-screen video, from the game and from a command
        GameSDK.showFull();
        AppHost.idle(100);
        AppHost.adOnTop(main).performClick();
        Map<String, Object> command = new HashMap<>();
        command.put("event", "showFullAd");
        assertEquals(true, SDKManager.getInstance().command(command));
        AppHost.idle(100);
        AppHost.adOnTop(main).performClick();

        // reward video: its end reaches the game
        main.findViewById(R.id.show_reward).performClick();
        AppHost.idle(100);
        assertTrue(YouySDK.unionAD.isRewardShow());
        AppHost.adOnTop(main).performClick();
        AppHost.idle(100);
        assertFalse(YouySDK.unionAD.isRewardShow());
        assertEquals(List.of(true), ShadowGameSDK.rewards);
    }
}
