/*
 * Core of the SDK behind GameSDK. It picks an ad network implementation when the class loads,
 * gates most ad calls on YSession.enableAD and UmengParams switches, and sets up analytics. The
 * application callbacks each run once, storing the context and reading channel parameters. init
 * then stores the game activity and, after the privacy prompt is accepted, starts LogSDK, Umeng,
 * AdPlan and ad preloading. Ads show on YSession.gameMainActivity, so init must run before any
 * show call.
 */
package xx.yy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import xx.yy.common.CHParams;
import xx.yy.common.TipsManager;
import xx.yy.common.UnionAD;
import xx.yy.core.AdPlan;
import xx.yy.core.SDKManager;
import xx.yy.core.UmengParams;
import xx.yy.logsdk.LogSDK;
import xx.yy.umeng.Umeng;

public class YouySDK {

    private static final String VERSION = "1.0.1";

    private static final String TAG = YouySDK.class.getSimpleName();
    /**
     * Resolved once when the class loads, and every ad method uses this same instance.
     */
    public static UnionAD unionAD = getUnionAD();

    /**
     * Tries Mobrain first and falls back to Topon by reflection, so whichever class is packaged
     * wins. Each needs a public no-argument constructor, and null is returned when neither can be
     * loaded or created.
     */
    private static UnionAD getUnionAD(){
        try {
            Class<?> mobrain = Class.forName("xx.yy.mobrain.Mobrain");
            return (UnionAD) mobrain.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> topon = Class.forName("xx.yy.topon.Topon");
            return (UnionAD) topon.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only UmengParams gates banners; enableAD is not checked here or in hideBanner.
     */
    public static void showBanner(int gravity){
        if(UmengParams.getInstance().canShowBanner()){
            unionAD.showBanner(YSession.gameMainActivity,gravity);
        }
    }

    public static void hideBanner(){
        unionAD.hideBanner();
    }

    public static void showRewardAd(){
        if(YSession.enableAD){
            unionAD.showReward(YSession.gameMainActivity);
        }
    }

    public static void showNative(){
        if(YSession.enableAD){
            if(UmengParams.getInstance().canShowNative()){
                // The feed is shown 100 ms later on the main thread, reading gameMainActivity at
                // that moment rather than at call time.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        unionAD.showFeed(YSession.gameMainActivity);
                    }
                },100);
            }
        }
    }

    public static void hideNative(){
        if(YSession.enableAD){
            unionAD.hideFeed();
        }
    }

    public static void showInsert(){
        if(YSession.enableAD){
            unionAD.showInterstitial(YSession.gameMainActivity);
        }
    }

    public static void showFull(){
        if(YSession.enableAD){
            unionAD.showFullAd(YSession.gameMainActivity);
        }
    }

    public static void showInsertFullAd(){
        if(YSession.enableAD){
            if(UmengParams.getInstance().canShowInsert_full()){
                unionAD.showInsertFullAd(YSession.gameMainActivity);
            }
        }
    }

    public static void showInsertFullAd2(){
        if(YSession.enableAD){
            if(UmengParams.getInstance().canShowInsert_full2()){
                // Delayed 500 ms on the main thread; the switch is checked now, not when the ad is
                // shown.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        unionAD.showInsertFullAd2(YSession.gameMainActivity);
                    }
                },500);
            }
        }
    }

    public static void showAuth() {
        TipsManager.getInstance().showAuth();
    }

    public static void onRegister(){
        LogSDK.onRegister();
    }

    public static void onPurchase(){
        LogSDK.onPurchase();
    }

    private static boolean isInitBase = false;
    public static void applicationAttachBase(Context base) {
        // Repeated calls return here, so only the first call logs the version.
        if(isInitBase){
            return;
        }
        isInitBase = true;
        Log.e("youysdk","哈哈：applicationAttachBase");
        Log.e("youysdk","SDKVersion:" + VERSION);
    }

    private static boolean isInitCreate = false;
    public static void applicationOnCreate(Application application) {
        Log.e("youysdk","哈哈：applicationOnCreate");
        // The guard comes after the log, so the log line prints on every call while setup runs
        // once. CHParams.init runs before the Umeng keys are read from it.
        if(isInitCreate){
            return;
        }
        isInitCreate = true;
        YSession.context = application;
        CHParams.init(application);
        Umeng.getInstance().preInitUmeng(application,CHParams.getParams("umeng_key"),CHParams.getParams("umeng_channel"));
    }

    public static void init(Activity activity){
        YSession.gameMainActivity = activity;
        unionAD.activityOnCreate(activity);
        // Posting to the decor view defers the privacy prompt until the window is attached and
        // this message is reached. unionAD.activityOnCreate has already run before the prompt.
        YSession.gameMainActivity.getWindow().getDecorView().post(()->{
            TipsManager.getInstance().showPrivacy((o,isAgree) -> {
                // On refusal nothing here is started, so analytics, the ad plan and preloading
                // stay uninitialised.
                if(isAgree){
                    LogSDK.init(activity,CHParams.getParams("logsdk_id"),CHParams.getParams("logsdk_channel"));
                    Umeng.getInstance().initUmeng(activity,CHParams.getParams("umeng_key"),CHParams.getParams("umeng_channel"));
                    AdPlan.getInstance().initPlan();
                    unionAD.preload(activity);
                }
            });
        });
    }

    public static void onStop(){
        Log.e("youysdk","哈哈：onStop");
    }

    public static void onStart(){
        Log.e("youysdk","哈哈：onStart");
    }

    public static void onRestart(){
        Log.e("youysdk","哈哈：onRestart");
    }

    public static void onResume(){
        Log.e("youysdk","哈哈：onResume");
        SDKManager.getInstance().onResume();
        LogSDK.onResume(YSession.gameMainActivity);
    }

    public static void onPause(){
        Log.e("youysdk","哈哈：onPause");
        LogSDK.onPause(YSession.gameMainActivity);
    }

    public static void onDestroy(){
        Log.e("youysdk","哈哈：onDestroy");
        SDKManager.getInstance().onDestroy();
        // Reports process termination to Umeng using the application context stored by
        // applicationOnCreate.
        Umeng.getInstance().onKillProcess(YSession.context);
    }

    /**
     * Only logs; the request code, result and intent are not used here.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.e("youysdk","哈哈：onActivityResult");
    }

    public static void onNewIntent(Intent intent){
        Log.e("youysdk","哈哈：onNewIntent");
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Log.e("youysdk","哈哈：onRequestPermissionsResult");
    }

    public static void ext(Object object){
        Log.e("youysdk","哈哈：ext");
    }

}
