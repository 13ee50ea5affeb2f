/*
 * Shows one native express feed ad in a popup centred over the activity's content view, and
 * preloads the next ad once that popup closes. show() either displays an ad that is already loaded
 * or starts a load through AdFeedManager, whose onAdLoaded callback then displays it. justLoad()
 * loads without displaying. The flags isShow, hasCache and justLoad are shared between the public
 * calls and the SDK callbacks, and together they decide whether a finished load is shown.
 * getExpressAdView builds the ad card and wires its listeners, and removeAdView closes the popup,
 * drops the loader and starts the preload.
 */
package xx.yy.mobrain.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

import java.util.List;

import xx.yy.common.BPopWindow;
import xx.yy.common.helper.UIHelper;
import xx.yy.mobrain.MSession;
import xx.yy.mobrain.manager.AdFeedManager;
import xx.yy.mobrain.util.UIUtils;

public class Feed_backup2 {

    /**
     * Created when the class is initialized, and the constructor reads MSession.adConfig, so that
     * config must already be set by then; getInstance returns this shared object.
     */
    private static final Feed_backup2 instance = new Feed_backup2();

    private static final String TAG = "TTMediationSDK_RENRITIX_" + Feed_backup2.class.getSimpleName();
    /**
     * Created lazily by initLoader and set back to null by removeAdView and onDestroy; a null
     * value is what lets initLoader build a fresh loader.
     */
    private AdFeedManager mAdFeedManager;
    /**
     * Child of parentView; showAd clears it and puts the ad view into it before creating the
     * popup.
     */
    private FrameLayout mFeedContainer;
    /**
     * First ad from the latest successful load; showAd renders it and onResume forwards resume to
     * it.
     */
    private GMNativeAd mGMNativeAd;
    /**
     * Non-null only while the popup is open, which is the condition removeAdView checks before
     * doing anything.
     */
    private BPopWindow popWindow;
    Context mContext;
    Activity mActivity;
    private View parentView;

    private String mAdUnitId;
    private int mStyleType;

    public static Feed_backup2 getInstance() {
        return instance;
    }

    public Feed_backup2() {
        // The feed unit id is read once here, so later config changes do not reach this instance.
        this.mAdUnitId = MSession.adConfig.getIdFeed();
        this.mStyleType = 1;
    }

    /**
     * Set only by showAd and cleared on close, destroy or load failure, so it stays false while a
     * load is still pending.
     */
    private boolean isShow = false;
    /**
     * Set once onAdLoaded has stored an ad; show() then displays mGMNativeAd directly instead of
     * loading again.
     */
    private boolean hasCache = false;

    public void show(Activity activity) {
        // Stored before the isShow check so the onAdLoaded callback shows into the activity of the
        // most recent call.
        mActivity = activity;
        if (isShow) {
            Log.e(TAG, "已经显示了，不再调用");
            return;
        }
        if (!hasCache) {
            // Clearing the flag makes the pending load display when it finishes, even if an
            // earlier justLoad call had set it.
            justLoad = false;
            initLoader(activity);
            mAdFeedManager.loadAdWithCallback(mAdUnitId, 1, mStyleType);
        } else {
            Log.e(TAG, "已经缓存了，直接调用！");
            showAd(activity);
            isShow=true;
        }
    }

    public void hide() {
        removeAdView();
    }

    /**
     * When true, onAdLoaded only caches the ad; show() clears it and justLoad() sets it.
     */
    boolean justLoad = false;

    public void justLoad(Activity activity) {
        justLoad = true;
        initLoader(activity);
        mAdFeedManager.loadAdWithCallback(mAdUnitId, 1, mStyleType);
    }

    /**
     * Builds the view tree and loader only once; later calls return early until removeAdView or
     * onDestroy sets mAdFeedManager to null. onAdLoaded shows into the activity of the latest show.
     */
    public void initLoader(Activity activity) {
        if (mAdFeedManager != null) return;
        // Inflated without a parent; only its feed_container child is kept and used.
        parentView = LayoutInflater.from(activity).inflate(UIHelper.layoutID("youysdk_ad_native_parent"), null);
        mFeedContainer = parentView.findViewById(UIHelper.ID("feed_container"));
        mAdFeedManager = new AdFeedManager(activity, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                mAdFeedManager.printLoadAdInfo();
                mAdFeedManager.printLoadFailAdnInfo();
                if (ads == null || ads.isEmpty()) {
                    Log.e(TAG, "on FeedAdLoaded: ad is null!");
                    return;
                }
                // Only the first ad is kept for display, while the loop below logs the eCPM info
                // of every returned ad.
                mGMNativeAd = ads.get(0);
                for (GMNativeAd ttNativeAd : ads) {
                    GMAdEcpmInfo gmAdEcpmInfo = ttNativeAd.getShowEcpm();
                    if (gmAdEcpmInfo != null) {
                        Log.e("TTMediationSDK", "   ");
                        Log.e("TTMediationSDK", "adNetworkPlatformName: " + gmAdEcpmInfo.getAdNetworkPlatformName() + "   adNetworkRitId：" + gmAdEcpmInfo.getAdNetworkRitId() + "   preEcpm: " + gmAdEcpmInfo.getPreEcpm());
                    }
                }
                // Shows only for a load started by show(), and not while a popup is already open.
                if (!justLoad && !isShow) {
                    showAd(mActivity);
                }
                Log.e(TAG, "已缓存信息流！");
                // Set after the possible showAd call; removeAdView and onDestroy clear it again,
                // and until then show() reuses this same ad.
                hasCache = true;
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Log.e(TAG, "load feed ad error : " + adError.code + ", " + adError.message);
                mAdFeedManager.printLoadFailAdnInfo();
                // A failed load leaves nothing to display, so both flags drop and the next show()
                // loads again.
                isShow = false;
                hasCache = false;
            }
        });
    }



    /**
     * Rounds to the nearest pixel: at density 3.0, 320 dp gives 320 * 3 + 0.5 = 960.5, which the
     * cast turns into 960.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void showAd(Activity activity) {
        // Set first so that a load finishing while this ad is displayed does not open a second
        // popup.
        isShow = true;
        // getExpressAdView inflates with this context and casts it to Activity for the dislike
        // callback, so it must be set before that call.
        mContext = activity;
        FeedHelper.printInfo(TAG, mGMNativeAd);
        View view = getExpressAdView(mFeedContainer, mGMNativeAd);
        mFeedContainer.removeAllViews();
        mFeedContainer.addView(view);
        if (view != null) {

            // A portrait popup is 80% of the screen width wide and one screen width tall: on a
            // 1080 px wide screen that is 864 by 1080.
            int w = (int) (0.8f * UIUtils.getScreenWidth(activity));
            int h = UIUtils.getScreenWidth(activity);
            // Landscape uses a fixed 320 dp width and the real screen height instead.
            if (!isPortrait(activity)) {
                w = dip2px(activity, 320);
                h = UIUtils.getRealHeight(activity);
            }
            // Kept in popWindow so removeAdView and onDestroy can close it later.
            popWindow = new BPopWindow(activity, view, w, h, false, false);
            view.setBackgroundColor(Color.WHITE);
            // Anchored to the activity's content view and centred with no offset.
            View rootview = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            popWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Acts only while a popup is open. The manager must be set to null before justLoad runs,
     * because initLoader only builds a new manager when mAdFeedManager is null. The popup closes,
     * then the next ad is preloaded.
     */
    private void removeAdView() {
        if (popWindow != null) {
            isShow = false;
            mAdFeedManager.destroy();
            mFeedContainer.removeAllViews();
            mAdFeedManager = null;
            hasCache = false;
            popWindow.closePopWin();
            popWindow = null;

            justLoad(mActivity);
        }
    }

    /**
     * Holds the inner frame that receives the rendered express view; the holder is stored as the
     * card's tag.
     */
    private static class ExpressAdViewHolder {
        FrameLayout mAdContainerView;
    }

    /**
     * Inflates the ad card, wires the close, dislike, express and video listeners to the ad, then
     * calls render(). The rendered view arrives later in onRenderSuccess and goes into the
     * holder's frame. Any exception is printed, and the card built so far is returned, or null if
     * inflation failed.
     */
    private View getExpressAdView(ViewGroup parent, final GMNativeAd ad) {
        View convertView = null;
        try {
            convertView = LayoutInflater.from(mContext.getApplicationContext()).inflate(UIHelper.layoutID("youysdk_ad_native_container2"), parent, false);
            ExpressAdViewHolder adViewHolder = new ExpressAdViewHolder();
            adViewHolder.mAdContainerView = convertView.findViewById(UIHelper.ID("iv_listitem_express"));
            convertView.setTag(adViewHolder);
            // The close button and a dislike choice both go through removeAdView, which also
            // starts the next preload.
            convertView.findViewById(UIHelper.ID("close")).setOnClickListener(view -> {
                Log.e(TAG, "手动关闭广告!");
                removeAdView();
            });
            if (ad.hasDislike()) {
                // mContext was set from an Activity in showAd, so this cast holds when called from
                // there.
                ad.setDislikeCallback((Activity) mContext, new GMDislikeCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int i, String s) {
                        removeAdView();
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "dislike 点击了取消");
                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdShow() {
                    Log.d(TAG, "onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick");
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    Log.d(TAG, "onRenderSuccess");
                    if (adViewHolder.mAdContainerView == null) {
                        return;
                    }
                    View video = ad.getExpressView();
                    int sWidth;
                    int sHeight;
                    // Unless the size is exactly -1 by -2, the height is scaled to the full screen
                    // width while keeping the aspect ratio: width 600 and height 400 on a 1080 px
                    // screen give 1080 by 720. Only -1 with -2 passes through unchanged, which
                    // Android reads as MATCH_PARENT and WRAP_CONTENT.
                    if ((width != -1) || (height != -2)) {
                        sWidth = UIUtils.getScreenWidth(mContext);
                        sHeight = (int) (sWidth * height / width);
                    } else {
                        sWidth = -1;
                        sHeight = -2;
                    }
                    if (video != null) {
                        // A view cannot have two parents, so the express view is detached from any
                        // earlier parent first.
                        UIUtils.removeFromParent(video);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(sWidth, sHeight);
                        adViewHolder.mAdContainerView.removeAllViews();
                        adViewHolder.mAdContainerView.addView(video, layoutParams);
                    }
                }

                @Override
                public void onRenderFail(View view, String s, int code) {
                    Log.d(TAG, "onRenderFail   code=" + code + ",msg=" + s);
                }
            });
            ad.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted");
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.d(TAG, "onVideoError");
                }
            });

            // Called only after every listener is set, so the render and video callbacks reach
            // them.
            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    public static boolean isPortrait(Context context) {
        // The <= makes a square display count as portrait.
        return deviceWidth(context) <= deviceHeight(context);
    }

    public static int deviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int deviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    public void onResume() {
        // Before the first load there is no ad to resume.
        if (mGMNativeAd != null) {
            mGMNativeAd.resume();
        }
    }


    /**
     * Closes the popup, releases the manager and drops the ad reference, so the next show() builds
     * a new loader and loads afresh.
     */
    public void onDestroy() {
        if (popWindow != null) {
            popWindow.closePopWin();
            popWindow = null;
        }
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
        mAdFeedManager = null;
        isShow = false;
        hasCache = false;
        mGMNativeAd = null;
    }

}
