package xx.yy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's side of GameSDK.onReward, which its native library implements on a device.
 */
@Implements(GameSDK.class)
public class ShadowGameSDK {
    public static final List<Boolean> rewards = new ArrayList<>();

    @Implementation
    protected static void onReward(boolean isComplete) {
        System.out.println("game: GameSDK.onReward(" + isComplete + ")");
        rewards.add(isComplete);
    }
}
