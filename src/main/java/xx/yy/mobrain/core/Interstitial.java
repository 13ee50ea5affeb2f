/*
 * Shows one interstitial ad unit through a single shared instance that wraps
 * AdInterstitialManager. There is no cache flag: every show starts a fresh load, and the load
 * callback displays the ad only while canShow is still set. isShow blocks overlapping shows and
 * canShow marks that a show is waiting; both are shared with the SDK callbacks. initLoader must
 * run before any load, and onDestroy drops the manager so the next call rebuilds it.
 */
package xx.yy.mobrain.core;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

import xx.yy.mobrain.MSession;
import xx.yy.mobrain.manager.AdInterstitialManager;

public class Interstitial {


    private static final Interstitial instance = new Interstitial();
    private GMInterstitialAdListener interstitialListener;
    private AdInterstitialManager mAdInterstitialManager;
    /**
     * Read once per instance at construction, which happens at class load through the static
     * instance, so MSession.adConfig must be ready first.
     */
    private String mAdUnitId = MSession.adConfig.getIdInterstitial();
    private final static String TAG = "TTMediationSDK_RENRITIX_" + Interstitial.class.getSimpleName();
    /**
     * While true, show returns at once, so a second call during a load or a display starts
     * nothing.
     */
    private boolean isShow = false;
    private boolean canShow = false;
    /**
     * Activity of the latest show, used by onInterstitialLoad because the load finishes after show
     * has returned.
     */
    private Activity mActivity;

    public static Interstitial getInstance() {
        return instance;
    }


    /**
     * 显示插屏广告
     */
    public void show(final Activity activity) {
        if (isShow) {
            Log.e(TAG, "已经显示了，不再调用");
            return;
        }
        //正常执行
        isShow = true;
        Log.e(TAG, "id:" + mAdUnitId);
        // Set until this show's load ends, so only that load goes straight to display, in this
        // show's Activity.
        canShow = true;
        mActivity = activity;

        //初始化加载器基础信息
        initLoader(activity);
        //加载插屏广告
        mAdInterstitialManager.loadAdWithCallback(mAdUnitId);
    }

    /**
     * Unless a show is waiting for its load, canShow is false, so this only loads.
     */
    public void justLoad(final Activity activity) {
        //初始化加载器基础信息
        initLoader(activity);
        //加载插屏广告
        mAdInterstitialManager.loadAdWithCallback(mAdUnitId);
    }

    /**
     * 初始化加载器基础信息
     */
    private void initLoader(final Activity activity) {
        if (mAdInterstitialManager != null) {
            return;
        }
        // Built once together with the manager; showAd attaches it to each ad before display.
        interstitialListener = new GMInterstitialAdListener() {
            @Override
            public void onInterstitialShow() {
                Log.d(TAG, "onInterstitialShow");
            }

            @Override
            public void onInterstitialShowFail(AdError adError) {
                Log.d(TAG, "onInterstitialShowFail");
                isShow = false;
            }

            @Override
            public void onInterstitialAdClick() {
                Log.d(TAG, "onInterstitialAdClick");
            }

            @Override
            public void onInterstitialClosed() {
                Log.d(TAG, "onInterstitialClosed");
                // Close, show failure, load failure and an ad not ready clear isShow.
                isShow = false;
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "onAdLeftApplication");
            }
        };

        mAdInterstitialManager = new AdInterstitialManager(activity, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
                mAdInterstitialManager.printLoadFailAdnInfo();
                isShow = false;
                // Clearing canShow here keeps a later justLoad from displaying its ad.
                canShow = false;
            }

            @Override
            public void onInterstitialLoad() {
                Log.e(TAG, "load interaction ad success ! ");
                //展示广告,请确保广告管理对象不为空，并且广告已经加载成功
                //建议展示之前调用isReady()检查广告是否准备好
                if (canShow) {
                    // Cleared before showAd so a further load event, such as one from justLoad,
                    // does not display again.
                    canShow = false;
                    showAd(mActivity);
                }
                if (mAdInterstitialManager != null) {
                    mAdInterstitialManager.printLoadAdInfo();
                }
            }
        });
    }


    /**
     * 显示插屏广告
     */
    private void showAd(final Activity activity) {
        // The listener is attached before showAd so that onInterstitialClosed can release isShow.
        // If the ad is not ready, nothing is shown and isShow is released.
        if ((mAdInterstitialManager.getInterstitialAd() != null && mAdInterstitialManager.getInterstitialAd().isReady())) {
            mAdInterstitialManager.getInterstitialAd().setAdInterstitialListener(interstitialListener);
            mAdInterstitialManager.getInterstitialAd().showAd(activity);
            mAdInterstitialManager.printShowAdInfo();
        } else {
            // canShow was already cleared by the caller, so only isShow needs releasing.
            isShow = false;
        }
    }

    /**
     * Activity生命周期-onDestroy
     */
    public void onDestroy() {
        if (mAdInterstitialManager != null) {
            //销毁广告对象，释放资源。
            mAdInterstitialManager.destroy();
        }
        // A null manager makes the next show or justLoad rebuild the manager and the listener.
        mAdInterstitialManager = null;
        isShow = false;
        canShow = false;
    }
}
