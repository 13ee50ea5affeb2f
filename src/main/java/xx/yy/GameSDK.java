/*
 * Static entry point for the game that forwards ad, analytics and lifecycle calls to YouySDK. The
 * ad methods add throttling per ad type. Each show call reads a setting from AdPlan, or from the
 * remote config for native ads. Depending on it, the call is forwarded at once, forwarded only if
 * enough time has passed since the last forwarded call of that type, or dropped. The timestamps of
 * the last calls are static, shared by every caller, and updated only when a call is forwarded.
 */
package xx.yy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import xx.yy.core.AdPlan;
import xx.yy.umeng.Umeng;

public class GameSDK {

    private static final String TAG = GameSDK.class.getSimpleName();

    /**
     * Epoch milliseconds of the last forwarded call per ad type; starting at 0 lets the first
     * throttled call through.
     */
    static long last_time_banner = 0;
    static long last_time_native = 0;
    static long last_time_insert = 0;
    static long last_time_full = 0;
    static long last_time_insert_full = 0;
    static long last_time_insert_full2 = 0;

    public static void setAdids(int banner,int native1,int insert,int full,int insert_full,int insert_full2){

    }

    public static void showBanner(int gravity){
        Log.e(TAG,"游戏调用showBanner:" + AdPlan.time_banner);
        // A time_banner of 0 forwards every call, a negative value is a minimum gap in seconds,
        // and a positive value forwards nothing.
        if(AdPlan.time_banner == 0){
            YouySDK.showBanner(gravity);
        }
        if(AdPlan.time_banner < 0){
            long cur_time_banner = System.currentTimeMillis();
            // Example: time_banner -30 gives a 30000 ms gap. With the last banner at 100000 ms, a
            // call at 120000 ms sees 20000, which is not above 30000, so it is skipped and the
            // timestamp stays at 100000.
            if(cur_time_banner - last_time_banner > Math.abs(AdPlan.time_banner)*1000L){
                YouySDK.showBanner(gravity);
                last_time_banner = cur_time_banner;
            }else{
                Log.e(TAG,"忽略调用，在时间间隔内");
            }
        }
    }

    public static void hideBanner(){
        YouySDK.hideBanner();
    }

    public static void showNative(){
        // Here the gap comes from the remote value time_native and is positive. A value of 0 goes
        // through performShowNative, which waits out any insert-full ad on screen. A positive
        // value forwards directly once the gap has passed, and a negative value does nothing.
        int time_native = Umeng.getInstance().getConfigIntValue("time_native");
        Log.e(TAG,"游戏调用showNative:" + time_native);
        if(time_native == 0){
            performShowNative();
        }
        if(time_native > 0){
            long cur_time_native = System.currentTimeMillis();
            if(cur_time_native - last_time_native > Math.abs(time_native)*1000L){
                YouySDK.showNative();
                last_time_native = cur_time_native;
            }else{
                Log.e(TAG,"忽略调用，在时间间隔内");
            }
        }
    }


    /**
     * Set while performShowNative is waiting, so the feed is preloaded once per wait rather than
     * on every 50 ms retry.
     */
    static boolean hasPreLoadFeed = false;

    private static void performShowNative(){
        // Polls every 50 ms on the main thread while either insert-full ad is showing. It then
        // shows the native ad and clears the preload flag for the next wait.
        if(YouySDK.unionAD.InsertFullAdIsShow() || YouySDK.unionAD.InsertFullAd2IsShow()){
            //如果插屏正在展示中。
            if(!hasPreLoadFeed){
                hasPreLoadFeed = true;
                YouySDK.unionAD.preLoadFeed(YSession.gameMainActivity);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    performShowNative();
                }
            },50);
        }else{
            YouySDK.showNative();
            hasPreLoadFeed = false;
        }
    }

    public static void hideNative(){
        YouySDK.hideNative();
    }

    /**
     * Same rule as showBanner, using AdPlan.time_insert and its own timestamp.
     */
    public static void showInsert(){
        Log.e(TAG,"游戏调用showInsert:" + AdPlan.time_insert);
        if(AdPlan.time_insert == 0){
            YouySDK.showInsert();
        }
        if(AdPlan.time_insert < 0){
            long cur_time_insert = System.currentTimeMillis();
            if(cur_time_insert - last_time_insert > Math.abs(AdPlan.time_insert)*1000L){
                YouySDK.showInsert();
                last_time_insert = cur_time_insert;
            }else{
                Log.e(TAG,"忽略调用，在时间间隔内");
            }
        }
    }

    public static void showFull(){
        Log.e(TAG,"游戏调用showFull:" + AdPlan.time_full);
        if(AdPlan.time_full == 0){
            YouySDK.showFull();
        }
        if(AdPlan.time_full < 0){
            long cur_time_full = System.currentTimeMillis();
            if(cur_time_full - last_time_full > Math.abs(AdPlan.time_full)*1000L){
                YouySDK.showFull();
                last_time_full = cur_time_full;
            }else{
                Log.e(TAG,"忽略调用，在时间间隔内");
            }
        }
    }

    /**
     * Each insert-full variant keeps its own timestamp, so showing one does not delay the other.
     */
    public static void showInsertFull(){
        Log.e(TAG,"showInsertFull:" + AdPlan.time_insert_full);
        if(AdPlan.time_insert_full == 0){
            YouySDK.showInsertFullAd();
        }
        if(AdPlan.time_insert_full < 0){
            long cur_time_insert_full = System.currentTimeMillis();
            if(cur_time_insert_full - last_time_insert_full > Math.abs(AdPlan.time_insert_full)*1000L){
                YouySDK.showInsertFullAd();
                last_time_insert_full = cur_time_insert_full;
            }else{
                Log.e(TAG,"忽略调用，在时间间隔内");
            }
        }
    }

    public static void showInsertFull2(){
        Log.e(TAG,"showInsertFull2:" + AdPlan.time_insert_full2);
        if(AdPlan.time_insert_full2 == 0){
            YouySDK.showInsertFullAd2();
        }
        if(AdPlan.time_insert_full2 < 0){
            long cur_time_insert_full2 = System.currentTimeMillis();
            if(cur_time_insert_full2 - last_time_insert_full2 > Math.abs(AdPlan.time_insert_full2)*1000L){
                YouySDK.showInsertFullAd2();
                last_time_insert_full2 = cur_time_insert_full2;
            }else{
                Log.e(TAG,"忽略调用，在时间间隔内");
            }
        }
    }

    public static void showRewardAd(){
        YouySDK.showRewardAd();
    }

    public static void showAuth(){
        YouySDK.showAuth();
    }

    public static void onRegister(){
        YouySDK.onRegister();
    }

    public static void onPurchase(){
        YouySDK.onPurchase();
    }

    /**
     * Only stores the flag in YSession.isInGame; this method triggers nothing else.
     */
    public static void isInGame(boolean is_in_game){
        YSession.isInGame = is_in_game;
    }

    public static void applicationAttachBase(Context base){
        YouySDK.applicationAttachBase(base);
    }

    public static void applicationOnCreate(Application application){
        YouySDK.applicationOnCreate(application);
    }

    public static void init(Activity activity){
        YouySDK.init(activity);
    }

    public static void onStop(){
        YouySDK.onStop();
    }

    public static void onStart(){
        YouySDK.onStart();
    }

    public static void onRestart(){
        YouySDK.onRestart();
    }

    public static void onResume(){
        YouySDK.onResume();
    }

    public static void onPause(){
        YouySDK.onPause();
    }

    public static void onDestroy(){
        YouySDK.onDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        YouySDK.onActivityResult(requestCode,resultCode,data);
    }

    public static void onNewIntent(Intent intent){
        YouySDK.onNewIntent(intent);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        YouySDK.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    public static void ext(Object object){
        YouySDK.ext(object);
    }

    /**
     * Declared native, so a loaded native library must supply its body; calling it before that
     * throws UnsatisfiedLinkError.
     */
    public static native void onReward(boolean isComplete);
}
