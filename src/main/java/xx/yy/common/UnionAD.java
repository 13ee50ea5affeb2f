/*
 * Contract each ad network fulfils: set up from a JSON config, preload, show and hide every ad
 * kind for an activity, report which ones are visible, and follow resume and teardown.
 */
package xx.yy.common;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * One ad network behind YouySDK. Each ad call of the game goes through it.
 */
public interface UnionAD {

    /**
     * Called when the splash ends; in Mobrain this also happens at once after a failed splash
     * load.
     */
    interface UnionAdSplashListener {
        void onFinish();
    }

    void init(Context context, JSONObject config);

    void activityOnCreate(Activity activity);

    void preload(Activity activity);

    void showBanner(Activity activity, int gravity);

    void hideBanner();

    void showReward(Activity activity);

    void showFeed(Activity activity);

    void hideFeed();

    void preLoadFeed(Activity activity);

    void showInterstitial(Activity activity);

    void showFullAd(Activity activity);

    void showInsertFullAd(Activity activity);

    void showInsertFullAd2(Activity activity);

    void showSplashAd(Activity activity, UnionAdSplashListener listener);

    boolean InsertFullAdIsShow();

    boolean InsertFullAd2IsShow();

    boolean FeedIsShow();

    boolean isRewardShow();

    void onResume();

    void destroy();
}
