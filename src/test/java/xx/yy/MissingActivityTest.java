/*
 * Points the meta-data that names the activity to start at a class that does not exist, then runs
 * the launch with permissions granted.
 */
package xx.yy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xx.yy.common.CHParams;

/**
 * Meta-data bigun.sactivity naming no class: the error toast, and the splash screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingActivityTest {

    @Test
    public void unknownActivityShowsErrorToast() {
        assertEquals("", CHParams.getMetaData("no.such.key"));
        // The change is made in the package info that the app reads at launch, so it must come
        // before AppHost.launch.
        shadowOf(YSession.context.getPackageManager()).getInternalMutablePackageInfo(YSession.context.getPackageName())
                .applicationInfo.metaData.putString("bigun.sactivity", "xx.yy.NoSuchActivity");

        // Null means the splash screen started no activity.
        assertNull(AppHost.launch(true));
        assertEquals("错误8001！", ShadowToast.getTextOfLatestToast());
    }
}
