/*
 * Checks that the bridge's ad calls do nothing until the host registers the application object,
 * and that after it each call shows a toast naming it.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xx.yy.AppHost;

/**
 * The bridge's calls show what was called; AppliactionTool finds the app once the host has set
 * RuntimeInit's application object.
 */
@RunWith(RobolectricTestRunner.class)
public class XlabHelperTest {

    @Test
    public void bridgeCallsShowToastsOfTheRunningApp() throws Exception {
        // No application has been registered yet.
        assertNull(AppliactionTool.getApplication());
        // no app found yet: no target SDK and no toast, and no crash
        assertEquals(0, AppliactionTool.getTargetSdkVersion());
        XlabHelper.showBannerAd(3);
        AppHost.idle(10);
        assertNull(ShadowToast.getLatestToast());
        // From here the running test application is found.
        AppHost.setApplicationObject();
        assertSame(RuntimeEnvironment.getApplication(), AppliactionTool.getApplication());
        // 30 is the target SDK the running test application reports.
        assertEquals(30, AppliactionTool.getTargetSdkVersion());

        XlabHelper.showBannerAd(3);
        AppHost.idle(10);
        assertEquals("called showBannerAd 3", ShadowToast.getTextOfLatestToast());
        XlabHelper.showNativeAd(1, 200);
        AppHost.idle(10);
        // showNativeAd toasts its scheduling first and the call itself later.
        assertEquals("called schedule showNativeAd ( 1 , 200 )", ShadowToast.getTextOfLatestToast());
        // Waits on a condition rather than a fixed idle, since the delayed call arrives later.
        assertTrue(AppHost.waitFor(() -> "called showNativeAd ( 1 )".equals(ShadowToast.getTextOfLatestToast())));
        XlabHelper.showRewardVideoAdImpl();
        AppHost.idle(10);
        // The Impl call reports true in its toast.
        assertEquals("called showRewardVideoAd true", ShadowToast.getTextOfLatestToast());
    }
}
