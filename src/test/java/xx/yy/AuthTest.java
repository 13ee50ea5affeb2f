/*
 * Drives the anti-addiction tips and the real-name popup through their page bridges, against a
 * local check service that the test starts on its default port and stops after the test. The
 * cached open_auth value picks the path: 0 opens nothing, 1 sends each name and ID pair to the
 * service, and 2 lets any pair through. Answers from the service come on another thread, so the
 * test polls the main looper with AppHost.waitFor.
 */
package xx.yy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import realname.RealNameServer;
import xx.yy.common.helper.SPHelper;
import xx.yy.umeng.Umeng;
import xx.yy.webview.JsInterface;

/**
 * Anti-addiction tips, then the real-name check through the check service.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void identity(JsInterface page, String name, String idCode) {
        // Sends the message that the auth page's script would post, through the same bridge object
        // the WebView holds.
        page.common("{\"type\":\"real_name_identity\",\"data\":{\"name\":\"" + name + "\",\"idCode\":\"" + idCode + "\"}}");
    }

    /**
     * Opens the tips, submits them, and gives back the real-name popup.
     */
    private static PopupWindow openAuth() {
        GameSDK.showAuth();
        AppHost.idle(100);
        PopupWindow tips = AppHost.popup();
        assertEquals("file:///android_asset/RenriTix/addiction_tips.html", AppHost.url(tips));
        // Submitting the tips closes them and opens the real-name page, which becomes the latest
        // popup.
        AppHost.js(tips).common("{\"type\":\"addiction_submit\"}");
        AppHost.idle(100);
        assertFalse(tips.isShowing());
        PopupWindow auth = AppHost.popup();
        assertEquals("file:///android_asset/RenriTix/auth.html", AppHost.url(auth));
        return auth;
    }

    @Test
    public void realNameCheckAcceptsOnlyAValidPair() throws Exception {
        server = RealNameServer.start(RealNameServer.DEFAULT_PORT);
        AppHost.startMain();
        PopupWindow privacy = AppHost.popup();

        Umeng.getInstance().cacheSave("open_auth", "0");
        GameSDK.showAuth();
        AppHost.idle(100);
        // With open_auth 0 no popup opens, so the latest popup is still the privacy one from
        // startup.
        assertSame(privacy, AppHost.popup());

        Umeng.getInstance().cacheSave("open_auth", "1");
        PopupWindow auth = openAuth();
        identity(AppHost.js(auth), "张三", "110105194912310021");
        assertTrue(AppHost.waitFor(() -> "实名认证失败！".equals(ShadowToast.getTextOfLatestToast())));
        // Clears the last toast so that the next wait can only pass on a new failure toast.
        ShadowToast.reset();
        identity(AppHost.js(auth), "", "11010519491231002X");
        assertTrue(AppHost.waitFor(() -> "实名认证失败！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(auth.isShowing());

        // This pair has the same digits as the first rejected pair but a different last character,
        // and it has a name; it is the one accepted, and the popup closes.
        identity(AppHost.js(auth), "张三", "11010519491231002X");
        assertTrue(AppHost.waitFor(() -> !auth.isShowing()));
        assertEquals("yes", SPHelper.loadCustom("has_auth"));
        GameSDK.showAuth();
        AppHost.idle(100);
        // Once has_auth is yes, showAuth opens nothing new.
        assertSame(auth, AppHost.popup());

        // with open_auth 2 any pair passes
        SPHelper.saveCustom("has_auth", "");
        Umeng.getInstance().cacheSave("open_auth", "2");
        PopupWindow auth2 = openAuth();
        identity(AppHost.js(auth2), "", "1");
        AppHost.idle(100);
        assertFalse(auth2.isShowing());
    }
}
