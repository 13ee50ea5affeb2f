package xx.yy.common;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup over the activity, shown with showAtLocation and closed with closePopWin. Its context
 * is the content view's, which is inflated from the same activity.
 */
public class BPopWindow extends PopupWindow {

    public BPopWindow(Activity activity, View contentView, int width, int height, boolean focusable, boolean outsideTouchable) {
        super(contentView, width, height, focusable);
        setOutsideTouchable(outsideTouchable);
    }

    public void closePopWin() {
        dismiss();
    }
}
