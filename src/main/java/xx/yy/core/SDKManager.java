/*
 * Routes ad commands from the game, named by strings, to the YouySDK ad layer and passes reward
 * results back. Creating the singleton registers a broadcast receiver on the game activity for the
 * reward action, so YSession.gameMainActivity must be set before this class is first used.
 * onDestroy unregisters the receiver and destroys the ad layer.
 */
package xx.yy.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Map;

import xx.yy.GameSDK;
import xx.yy.YSession;
import xx.yy.YouySDK;
import xx.yy.common.UnionAD;

public class SDKManager {
    /**
     * Created when the class loads, which is when the receiver gets registered.
     */
    private static final SDKManager instance = new SDKManager();

    private SDKManager(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mobrain.onReward");
        YSession.gameMainActivity.registerReceiver(receiver,intentFilter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("mobrain.onReward")){
                // A missing extra counts as false before the result goes to GameSDK.onReward.
                boolean res = intent.getBooleanExtra("is_success",false);

                GameSDK.onReward(res);
            }
        }
    };

    public static SDKManager getInstance(){
        return instance;
    }


    /**
     * action must hold a String "event"; switching on a null String throws NullPointerException.
     */
    public Object command(Map<String, Object> action){
        switch ((String) action.get("event")){
            case "showBanner":
                // "gravity" must be an Integer; unboxing a missing value throws.
                int gravity = (Integer)action.get("gravity");
                YouySDK.unionAD.showBanner(YSession.gameMainActivity,gravity);
                break;
            case "hideBanner":
                YouySDK.unionAD.hideBanner();
                break;
            case "showInterstitialAd":
                YouySDK.unionAD.showInterstitial(YSession.gameMainActivity);
                break;
            case "showRewardAd":
                YouySDK.unionAD.showReward(YSession.gameMainActivity);
                break;
            case "showNative":
                YouySDK.unionAD.showFeed(YSession.gameMainActivity);
                break;
            case "hideNative":
                YouySDK.unionAD.hideFeed();
                break;
            case "showSplashAd":
                YouySDK.unionAD.showSplashAd(YSession.gameMainActivity, new UnionAD.UnionAdSplashListener() {
                    @Override
                    public void onFinish() {

                    }
                });
                // Splash and full/insert commands return true; both load queries return true
                // without asking the ad layer; every other event returns null.
                return true;
            case "showFullAd":
            case "showInsert":
                YouySDK.unionAD.showFullAd(YSession.gameMainActivity);
                return true;

            case "isInterstitialAdLoaded":
            case "isRewardVideoAdLoaded":
                return true;
        }

        return null;
    }

    public void onDestroy(){
        if (receiver != null) {
            try {
                YSession.gameMainActivity.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        YouySDK.unionAD.destroy();
    }

    public void onResume() {
        YouySDK.unionAD.onResume();
    }
}
