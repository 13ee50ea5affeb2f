package xx.yy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.pridalix.sdk.MainActivity;
import com.pridalix.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import xx.yy.common.helper.SPHelper;
import xx.yy.core.SDKManager;

/**
 * Banner, feed and splash ads on MainActivity after consent, the SDK commands, and destroy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSDK.class)
public class AdsViewTest {

    private MainActivity main;

    /**
     * The banner lying over the content at the given gravity, or null.
     */
    private FrameLayout.LayoutParams banner() {
        ViewGroup content = main.findViewById(android.R.id.content);
        return content.getChildCount() > 1 ? (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams() : null;
    }

    private static Object command(String event, Object gravity) {
        Map<String, Object> command = new HashMap<>();
        command.put("event", event);
        command.put("gravity", gravity);
        return SDKManager.getInstance().command(command);
    }

    @Test
    public void bannerFeedSplashAndCommands() {
        ActivityController<MainActivity> controller = AppHost.startMain();
        main = controller.get();
        AppHost.agreePrivacy();

        // banner: at the centre from the button, removed by the game, top from a command
        main.findViewById(R.id.show_banner).performClick();
        AppHost.idle(100);
        assertEquals(Gravity.CENTER, banner().gravity);
        GameSDK.hideBanner();
        AppHost.idle(100);
        assertNull(banner());
        command("showBanner", 1);
        AppHost.idle(100);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, banner().gravity);
        command("hideBanner", null);
        SPHelper.saveCustom("time_banner", "-888");
        GameSDK.showBanner(2);
        AppHost.idle(100);
        assertNull(banner());

        // feed: a popup after 100 ms, closed by its close button, or by the game
        main.findViewById(R.id.show_feed).performClick();
        AppHost.idle(50);
        assertFalse(YouySDK.unionAD.FeedIsShow());
        AppHost.idle(100);
        PopupWindow feed = AppHost.popup();
        assertTrue(feed.isShowing());
        feed.getContentView().findViewById(R.id.close).performClick();
        assertFalse(feed.isShowing());
        GameSDK.showNative();
        AppHost.idle(200);
        assertTrue(AppHost.popup().isShowing());
        GameSDK.hideNative();
        assertFalse(AppHost.popup().isShowing());

        // the feed waits while an insert-full ad shows
        main.findViewById(R.id.insert_full_ad).performClick();
        AppHost.idle(100);
        GameSDK.showNative();
        AppHost.idle(500);
        assertFalse(YouySDK.unionAD.FeedIsShow());
        AppHost.adOnTop(main).performClick();
        AppHost.idle(300);
        assertTrue(AppHost.popup().isShowing());
        command("hideNative", null);
        assertFalse(AppHost.popup().isShowing());

        // splash ad over MainActivity, gone by itself
        main.findViewById(R.id.splash_ad).performClick();
        AppHost.idle(100);
        assertNotNull(AppHost.adOnTop(main));
        AppHost.idle(3000);
        assertNull(AppHost.adOnTop(main));
        assertEquals(true, command("isRewardVideoAdLoaded", null));

        // destroy unregisters the reward receiver and ends the analytics session
        controller.pause().stop().destroy();
        YSession.context.sendBroadcast(new Intent("mobrain.onReward").putExtra("is_success", true));
        AppHost.idle(100);
        assertTrue(ShadowGameSDK.rewards.isEmpty());
        assertTrue(AppHost.logged("MobclickAgent", "onKillProcess"));
    }
}
