/*
 * Stands in for an ad, analytics and compliance bridge: apart from the reward callback, the
 * implemented methods do nothing but announce their name and arguments in a short toast, and no ad
 * is loaded or shown. Messages come from callers' threads and from Timer threads, so each one goes
 * through showToast, which posts to the main thread. A few overloads schedule a single delayed
 * call to another overload on a fresh Timer. The query methods return fixed answers: the loaded
 * checks give true and notInShieldedArea gives false.
 */
package com.gallavik;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class XlabHelper {

    public static void showToast(final String message) {
        // Posted to the main looper, because the scheduled calls below come from a Timer thread.
        // Nothing is shown while the app cannot be found.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The context is looked up when the post runs on the main thread, not when the message
            // is queued; getContext caches the Application after its first successful lookup.
            if (null != AppliactionTool.getContext()) {
                Toast.makeText(AppliactionTool.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Plain codes 1 to 7 that callers pass as gravity; in this class they only appear in toast
     * text.
     */
    public static final int GRAVITY_CENTER = 2;
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_BOTTOM = 3;
    public static final int GRAVITY_TOP_LEFT = 4;
    public static final int GRAVITY_TOP_RIGHT = 5;
    public static final int GRAVITY_BOTTOM_LEFT = 6;
    public static final int GRAVITY_BOTTOM_RIGHT = 7;

    public static native void rewarded(boolean ret);


    public static void setInGameScene(boolean showOrHide) {
        showToast("called setInGameScene " + showOrHide);
    }

    public static void showBannerAd(int gravity) {
        showToast("called showBannerAd " + gravity);
    }

    public static void showBannerAd(int gravity, float y) {
        showToast("called showBannerAd (" + gravity + " , " + y + ")");
    }

    public static void moveBanner(int gravity, int y) {
        showToast("called moveBanner (" + gravity + " , " + y + ")");
    }


    public static void show2BannerAd(int g1) {
        showToast("called show2BannerAd (" +g1 + ")");
    }

    public static void hideBannerAd() {
        showToast("called hideBannerAd" );
    }

    public static void hideBanenrAd(float opet) {
        showToast("called hideBanenrAd (" + opet+")");
    }

    public static void showNativeAd(int gravity) {
        showToast("called showNativeAd ( "+gravity+" )" );
    }

    public static void showNativeAd(int gravity, int ox, int oy) {
        showToast("called showNativeAd (" + gravity + " , " + ox + " , " + oy + ")");
    }

    /**
     * Overload choice matters: an int second argument selects this delayed version, while a float
     * selects the opet version. The delay is used as milliseconds, so 500 shows the native toast
     * half a second later.
     */
    public static void showNativeAd(int gravity, int delay) {
        showToast("called schedule showNativeAd ( " + gravity + " , " + delay + " )");
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showNativeAd(gravity);
                // Each call owns a new Timer; cancelling it after its one task ends that Timer's
                // thread.
                timer.cancel();
            }
        }, delay);
    }

    public static void showNativeAd(int gravity, float opet) {
        showToast("called showNativeAd ( " + gravity + " , " + opet + " )");
    }

    public static void showNativeAd(int gravity, int progress, int ox, int oy) {
        showToast("called showNativeAd (" + gravity + " , " + progress + " , " + ox + " , " + oy + ")");
    }

    public static void showNativeAd(int gravity, float opet, int ox, int oy) {
        showToast("called showNativeAd ( " + gravity + " , " + opet + " , " + ox + " , " + oy + " )");
    }

    public static void hideNativeAd() {
        showToast("called hideNativeAd");
    }

    public static void hideNativeAd(float opet) {
        showToast("called hideNativeAd ( " + opet + " )");
    }

    public static void showFeedInterstitialAd() {
        showToast("called showFeedInterstitialAd");
    }

    /**
     * Returns true unconditionally, so a check against it never blocks a show call.
     */
    public static boolean isInterstitialAdLoaded() {
        showToast("called isInterstitialAdLoaded");
        return true;
    }

    public static void showInterstitialAd() {
        showToast("called showInterstitialAd");
    }

    /**
     * Here the int is taken as seconds: prob 3 gives 3 * 1000L = 3000 ms, and the long literal
     * keeps the multiplication in long arithmetic.
     */
    public static void showInterstitialAd(int prob) {
        showToast("called schedule showInterstitialAd ( " + prob + " )");

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showInterstitialAd();
                timer.cancel();
            }
        }, prob * 1000L);
    }

    public static void showInterstitialAd(float prob) {
        showToast("called showInterstitialAd ( " + prob + " )");
    }

    public static void showInterstitialAd(boolean nativeDisplay) {
        showToast("called showInterstitialAd ( " + nativeDisplay + " )");
    }

    public static boolean isRewardVideoAdLoaded() {
        showToast("called isRewardVideoAdLoaded");
        return true;
    }

    /**
     * Receives the reward outcome; showRewardVideoAd calls it synchronously on the caller's thread
     * with true.
     */
    public interface Action {
        void onReward(boolean ret);
    }

    /**
     * No ad stands behind this bridge, so the reward is reported as granted at once.
     */
    public static void showRewardVideoAd(Action callback) {
        showToast("called showRewardVideoAd");
        // callback must be non-null; when it is null the call throws here, after the toast has
        // already been posted.
        callback.onReward(true);
    }

    public static void showRewardVideoAdImpl() {
        // Queues two toasts in order: the call notice, then the reward result with true.
        showRewardVideoAd(new Action() {
            @Override
            public void onReward(boolean ret) {
                showToast("called showRewardVideoAd " + ret);
            }
        });
    }

    public static void onEventRegister() {
        showToast("called onEventRegister");
    }

    public static void onEventPurchase() {
        showToast("called onEventPurchase");
    }

    public static void intervalNativeAd(int probability, boolean isCenter) {
        showToast("called intervalNativeAd ( " + probability + " , " + isCenter + " )");
    }

    public static void intervalNativeAd(int probability, int interval, boolean isCenter) {
        showToast("called intervalNativeAd( " + probability + " , " + interval + " , " + isCenter + " )");
    }

    public static void intervalNativeAd(int probability, int gravity, boolean isCenter, int nWidth, int nHeight) {
        showToast("called intervalNativeAd( " + probability + " , " + gravity + " , " + isCenter + " , " + nWidth + " , " + nHeight + " )");
    }

    public static void intervalInterstitialAd(int probability, boolean isNativeDisplay) {
        showToast("called intervalInterstitialAd ( " + probability + " , " + isNativeDisplay + " )");
    }

    public static void showAntiAddictionTips() {
        showToast("called showAntiAddictionTips");
    }

    public static void showAuthenticationDialog() {
        showToast("called showAuthenticationDialog");
    }

    public static void appExit() {
        showToast("called appExit");
    }

    public static void log(String log) {
        showToast("called log ( " + log + " )");
    }

    /**
     * Returns false unconditionally, after posting the toast.
     */
    public static boolean notInShieldedArea() {
        showToast("called notInShieldedArea");
        return false;
    }

}
