/*
 * Runs the real start path with native graphics so the window can be drawn, and streams every log
 * line to standard output. It then composes a PNG of the activity with its latest popup drawn
 * centred on top.
 */
package xx.yy;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import com.pridalix.sdk.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * The app's start, run as a user would on a 360x640dp phone: from the launcher to MainActivity
 * with its privacy popup. Prints the app's log and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = ShadowGameSDK.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Logs written before the stream is set, during application creation, are printed here.
        // The index follows Android's priority values, so Log.DEBUG (3) prints D.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("  VDIWEA".charAt(item.type) + "/" + item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        AppHost.setApplicationObject();
        MainActivity main = AppHost.startMain().get();

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            View content = popup.getContentView();
            // A popup is not part of the decor view, so it is drawn separately and shifted to the
            // centre: on a screen 360 px wide, a popup 300 px wide starts at x = 30.
            canvas.translate((screen.getWidth() - content.getWidth()) / 2f, (screen.getHeight() - content.getHeight()) / 2f);
            content.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/screen.png");
    }
}
