package xx.yy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pridalix.sdk.MainActivity;
import com.pridalix.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Full-screen ads asked for before their ad has loaded, a preload after a show, and ads after
 * MainActivity is made again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSDK.class)
public class AdsAgainTest {

    @Test
    public void adsAskedForAgainShowOnceLoaded() {
        ActivityController<MainActivity> controller = AppHost.startMain();
        MainActivity main = controller.get();
        // insert-full 2 asked for right after consent, before the preload has answered
        AppHost.popup().getContentView().findViewById(R.id.agree).performClick();
        YouySDK.unionAD.showInsertFullAd2(main);
        AppHost.idle(100);
        AppHost.adOnTop(main).performClick();

        // an interstitial shown once, then a preload: the preload shows nothing
        GameSDK.showInsert();
        AppHost.idle(100);
        AppHost.adOnTop(main).performClick();
        YouySDK.unionAD.preload(main);
        AppHost.idle(100);
        assertNull(AppHost.adOnTop(main));

        // MainActivity made again, as on a rotation: each ad is shown in the new one, and again at
        // once after the close, once the next ad has loaded
        controller.recreate();
        MainActivity again = controller.get();
        AppHost.idle(100);
        for (Runnable show : new Runnable[]{GameSDK::showInsert, GameSDK::showFull, YouySDK::showInsertFullAd}) {
            show.run();
            AppHost.idle(100);
            AppHost.adOnTop(again).performClick();
            show.run();
            AppHost.idle(100);
            assertNotNull(AppHost.adOnTop(again));
            AppHost.adOnTop(again).performClick();
        }
    }
}
