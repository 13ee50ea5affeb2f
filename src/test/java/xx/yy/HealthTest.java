/*
 * Uses the privacy popup's bridge to check the page's toast and log calls, then times the health
 * advice popup against the main looper's clock.
 */
package xx.yy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import xx.yy.common.TipsManager;
import xx.yy.webview.JsInterface;

/**
 * The health advice for 1.5 s, and the pages' toast and log.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {

    @Test
    public void healthAdviceShowsThenCallsBack() {
        AppHost.startMain();
        JsInterface page = AppHost.js(AppHost.popup());
        // Called on the bridge directly, as the page's script would call it.
        page.showToast("请输入18位身份证号码");
        page.print("submit real name");
        AppHost.idle(100);
        assertEquals("请输入18位身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.logged("JsInterface", "来自h5消息:submit real name"));

        List<Boolean> answers = new ArrayList<>();
        TipsManager.getInstance().showHealth((data, isSuccess) -> answers.add(isSuccess));
        PopupWindow health = AppHost.popup();
        // At 1400 ms the advice is still up and the callback has not run; 100 ms more reaches 1.5
        // s, when the advice closes and answers true once.
        AppHost.idle(1400);
        assertTrue(health.isShowing());
        assertTrue(answers.isEmpty());
        AppHost.idle(100);
        assertFalse(health.isShowing());
        assertEquals(List.of(true), answers);
    }
}
