/*
 * Sets the static AdPlan.time_insert directly and the cached time_native through Umeng, then calls
 * GameSDK twice in quick succession to see which second call is dropped.
 */
package xx.yy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridalix.sdk.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xx.yy.core.AdPlan;
import xx.yy.umeng.Umeng;

/**
 * The game's calls against the intervals: a negative one throttles, a positive one leaves the ad to
 * the plan; the feed's positive time_native throttles.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCallIntervalTest {

    @Test
    public void callsAreThrottledByTheirInterval() {
        MainActivity main = AppHost.startMain().get();

        AdPlan.time_insert = -60;
        GameSDK.showInsert();
        AppHost.idle(100);
        // Closes the first interstitial so that the next call finds nothing on top.
        AppHost.adOnTop(main).performClick();
        GameSDK.showInsert();
        AppHost.idle(100);
        // The second call comes only 100 ms after the first, well inside the 60 s of -60, so it is
        // dropped and logged.
        assertNull(AppHost.adOnTop(main));
        assertTrue(AppHost.logged("GameSDK", "忽略调用，在时间间隔内"));
        AdPlan.time_insert = 5;
        GameSDK.showInsert();
        AppHost.idle(100);
        // A positive interval leaves the choice to AdPlan, which shows nothing here.
        assertNull(AppHost.adOnTop(main));

        Umeng.getInstance().cacheSave("time_native", "60");
        GameSDK.showNative();
        AppHost.idle(200);
        assertTrue(AppHost.popup().isShowing());
        GameSDK.hideNative();
        // The second feed comes within 60 s of the first, so it is throttled and the popup stays
        // hidden.
        GameSDK.showNative();
        AppHost.idle(200);
        assertFalse(AppHost.popup().isShowing());
    }
}
