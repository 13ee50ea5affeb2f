/*
 * Routes each UnionAD call to the singleton that owns that ad kind, storing the config in MSession
 * on init so those singletons can read their unit ids. Preload starts loads for the feed and the
 * full-screen kinds, and destroy releases every singleton's ad while the singletons themselves
 * stay.
 */
package xx.yy.mobrain;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import xx.yy.common.UnionAD;
import xx.yy.mobrain.core.Banner;
import xx.yy.mobrain.core.Feed;
import xx.yy.mobrain.core.FullVideo;
import xx.yy.mobrain.core.InsertFullAd;
import xx.yy.mobrain.core.InsertFullAd2;
import xx.yy.mobrain.core.Interstitial;
import xx.yy.mobrain.core.Reward;
import xx.yy.mobrain.core.SplashAd;

/**
 * The Mobrain ad network behind YouySDK. YouySDK creates it by reflection before any config is
 * read, so the constructor touches nothing; init must run before the first ad call.
 */
public class Mobrain implements UnionAD {
    private static final String TAG = "TTMediationSDK_RENRITIX_" + Mobrain.class.getSimpleName();

    /**
     * A second init replaces the stored context and config for later loads.
     */
    @Override
    public void init(Context context, JSONObject config) {
        MSession.context = context;
        MSession.adConfig = new AdConfig(config);
        Log.e(TAG, "init appId:" + MSession.adConfig.getMobrainAppId());
    }

    /**
     * Nothing to do per activity beyond logging its class.
     */
    @Override
    public void activityOnCreate(Activity activity) {
        Log.e(TAG, "activityOnCreate:" + activity.getClass().getSimpleName());
    }

    /**
     * Banner and splash are loaded only when shown, so they are absent here.
     */
    @Override
    public void preload(Activity activity) {
        Feed.getInstance().justLoad(activity);
        Interstitial.getInstance().justLoad(activity);
        FullVideo.getInstance().justLoad(activity);
        InsertFullAd.getInstance().justLoad(activity);
        InsertFullAd2.getInstance().justLoad(activity);
        // The reward load takes the orientation current at preload time.
        Reward.getInstance().justLoad(activity, orientation(activity));
    }

    @Override
    public void showBanner(Activity activity, int gravity) {
        Banner.getInstance().showBanner(activity, gravity);
    }

    @Override
    public void hideBanner() {
        Banner.getInstance().hideBanner();
    }

    @Override
    public void showReward(Activity activity) {
        // Orientation is read again at show time, so a rotation since preload is passed on.
        Reward.getInstance().show(activity, orientation(activity));
    }

    @Override
    public void showFeed(Activity activity) {
        Feed.getInstance().show(activity);
    }

    @Override
    public void hideFeed() {
        Feed.getInstance().hide();
    }

    @Override
    public void preLoadFeed(Activity activity) {
        // The same feed load that preload starts, without the other kinds.
        Feed.getInstance().justLoad(activity);
    }

    @Override
    public void showInterstitial(Activity activity) {
        Interstitial.getInstance().show(activity);
    }

    @Override
    public void showFullAd(Activity activity) {
        FullVideo.getInstance().show(activity);
    }

    @Override
    public void showInsertFullAd(Activity activity) {
        InsertFullAd.getInstance().show(activity);
    }

    @Override
    public void showInsertFullAd2(Activity activity) {
        InsertFullAd2.getInstance().show(activity);
    }

    @Override
    public void showSplashAd(Activity activity, UnionAdSplashListener listener) {
        // The method reference adapts the listener to the callback type SplashAd expects.
        SplashAd.getInstance().show(activity, listener::onFinish);
    }

    @Override
    public boolean InsertFullAdIsShow() {
        return InsertFullAd.getInstance().isShow();
    }

    @Override
    public boolean InsertFullAd2IsShow() {
        return InsertFullAd2.getInstance().isShow();
    }

    @Override
    public boolean FeedIsShow() {
        return Feed.getInstance().isShow();
    }

    @Override
    public boolean isRewardShow() {
        // Read from a static field of Reward rather than from its instance.
        return Reward.isShow;
    }

    @Override
    public void onResume() {
        // Only the feed reacts to resume.
        Feed.getInstance().onResume();
    }

    @Override
    public void destroy() {
        // Banner removal is posted to the main thread, so it may finish after the other destroys.
        Banner.getInstance().hideBanner();
        Feed.getInstance().onDestroy();
        Interstitial.getInstance().onDestroy();
        FullVideo.getInstance().onDestroy();
        InsertFullAd.getInstance().onDestroy();
        InsertFullAd2.getInstance().onDestroy();
        Reward.getInstance().onDestroy();
        SplashAd.getInstance().onDestroy();
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT (1) and ORIENTATION_LANDSCAPE (2) are the ad SDK's
     * vertical and horizontal values.
     */
    private static int orientation(Activity activity) {
        // Read fresh on each call; an undefined orientation gives 0.
        return activity.getResources().getConfiguration().orientation;
    }
}
