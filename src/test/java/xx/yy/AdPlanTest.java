/*
 * Drives AdPlan's timer with time_full cached as 1 and checks that a full video appears, is held
 * back while in game, and returns once the game flag clears.
 */
package xx.yy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridalix.sdk.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xx.yy.core.AdPlan;
import xx.yy.umeng.Umeng;

/**
 * The plan's one-second tick shows a timed full-screen video (preloaded, so shown from the timer's
 * thread), and holds it back while in game.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlanTest {

    @Test
    public void timedFullVideoWaitsWhileInGame() throws Exception {
        MainActivity main = AppHost.startMain().get();
        // Preloaded first so the timer's show finds an ad ready.
        YouySDK.unionAD.preload(main);
        AppHost.idle(100);
        Umeng.getInstance().cacheSave("time_full", "1");
        AdPlan.getInstance().initPlan();
        AppHost.idle(2000);
        assertTrue(AppHost.waitFor(() -> AppHost.adOnTop(main) != null));
        // initPlan picked up the cached interval.
        assertEquals(1, AdPlan.time_full);

        GameSDK.isInGame(true);
        Thread.sleep(1200);
        AppHost.adOnTop(main).performClick();
        // Longer than two ticks, so the plan runs while in game and must log the skip.
        Thread.sleep(2500);
        AppHost.idle(100);
        assertNull(AppHost.adOnTop(main));
        assertTrue(AppHost.logged("AdPlan", "忽略了事件消费"));

        GameSDK.isInGame(false);
        // With the game flag cleared, the next tick shows again.
        assertTrue(AppHost.waitFor(() -> AppHost.adOnTop(main) != null));
    }
}
