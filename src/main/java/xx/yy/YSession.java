/*
 * Static state shared across the SDK: game activity, app context, ad and in-game flags.
 */
package xx.yy;

import android.app.Activity;
import android.content.Context;

public class YSession {
    public static Activity gameMainActivity;
    public static Context context;
    public static boolean enableAD = true;
    public static boolean isInGame = false;
}
