/*
 * Keeps one shared instance that loads an express native ad through AdFeedManager and shows it
 * centred in a BPopWindow over the activity's content view. show() either starts a load, so that
 * the load callback displays the first returned ad, or displays the cached ad at once. justLoad()
 * loads without displaying. The flags isShow and hasCache, the loader, the current ad and the
 * popup are state shared by all callers. A close click or a dislike choice runs removeAdView,
 * which clears that state so the next show() starts a new load.
 */
package xx.yy.mobrain.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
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

import java.util.List;

import xx.yy.common.BPopWindow;
import xx.yy.common.helper.UIHelper;
import xx.yy.mobrain.MSession;
import xx.yy.mobrain.manager.AdFeedManager;
import xx.yy.mobrain.util.UIUtils;

public class Feed {

    /**
     * Eager singleton, created when the class initialises, so every caller of getInstance shares
     * the fields below.
     */
    private static final Feed instance = new Feed();

    private static final String TAG = "TTMediationSDK_RENRITIX_" + Feed.class.getSimpleName();

    Activity mActivity;
    private AdFeedManager mAdFeedManager;
    private GMNativeAd mGMNativeAd;

    /**
     * Read once when the singleton is built; later changes to the config are not seen by this
     * instance.
     */
    private String mAdUnitId = MSession.adConfig.getIdFeed();
    private int mStyleType = 1;
    private BPopWindow popWindow;

    /**
     * True from showAd until removeAdView or a failed load; while true, show() returns without
     * doing anything.
     */
    private boolean isShow = false;
    /**
     * Set after a non-empty load and cleared on close, failure or destroy; show() uses it to
     * choose between loading and displaying mGMNativeAd.
     */
    private boolean hasCache = false;


    public static Feed getInstance() {
        return instance;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Read by onAdLoaded when the load finishes, not when it starts, so a show() made while a
     * preload is pending turns that load into a displaying one.
     */
    boolean justLoad = false;

    public void show(Activity activity) {

        // Stored before the isShow check so that a pending load callback displays in the activity
        // of the latest call.
        this.mActivity = activity;
        if (isShow) {
            Log.e(TAG, "已经显示了，不再调用");
            return;
        }

        // With no cache the popup appears only later, from onAdLoaded; with a cache it appears
        // now.
        if (!hasCache) {
            justLoad = false;
            initLoader(activity);
            mAdFeedManager.loadAdWithCallback(mAdUnitId, 1, mStyleType);
        } else {
            Log.e(TAG, "已经缓存了，直接调用！");
            showAd(activity);
            isShow = true;
        }

    }

    /**
     * Starts the same load as show() but leaves the ad cached; a later show() then takes the
     * hasCache branch.
     */
    public void justLoad(Activity activity) {
        Log.e(TAG, "==========> 预加载信息流");
        justLoad = true;
        initLoader(activity);
        mAdFeedManager.loadAdWithCallback(mAdUnitId, 1, mStyleType);
    }

    public void hide() {
        removeAdView();
    }

    /**
     * The loader and its callback are built once until onDestroy or a close. An ad shown from a
     * load uses the activity of the latest show().
     */
    public void initLoader(Activity activity) {
        // An existing loader is reused, so the activity passed here only matters for the first
        // build.
        if (mAdFeedManager != null) {
            return;
        }

        mAdFeedManager = new AdFeedManager(activity, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ttNativeAds) {
                mAdFeedManager.printLoadAdInfo();
                //用于输出失败adn抛错的错误信息
                mAdFeedManager.printLoadFailAdnInfo();
                // A null or empty result leaves hasCache false, so the next show() loads again.
                if (ttNativeAds == null || ttNativeAds.isEmpty()) {
                    Log.e(TAG, "on FeedAdLoaded: ad is null!");
                    return;
                }
                // Only the first ad is kept for display; the loop below only logs each ad's ECPM
                // data.
                mGMNativeAd = ttNativeAds.get(0);
                for (GMNativeAd ttNativeAd : ttNativeAds) {
                    //获取广告平台ECPM信息
                    GMAdEcpmInfo showEcpm = ttNativeAd.getShowEcpm();
                    if (showEcpm != null) {
                        Log.e("TTMediationSDK", "   ");
                        Log.e("TTMediationSDK", "adNetworkPlatformName: " + showEcpm.getAdNetworkPlatformName()
                                + "   adNetworkRitId：" + showEcpm.getAdNetworkRitId() + "   preEcpm: " + showEcpm.getPreEcpm());
                    }
                }
                // The isShow check stops a second popup when a show() from the cache has already
                // displayed.
                if (!justLoad && !isShow) {
                    showAd(mActivity);
                }
                Log.e(TAG, "已缓存信息流！");
                hasCache = true;

            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Log.e(TAG, "load feed ad error : " + adError.code + ", " + adError.message);
                mAdFeedManager.printLoadFailAdnInfo();
                // Clearing both flags makes the next show() start a new load.
                isShow = false;
                hasCache = false;
            }
        });
    }


    /**
     * Rounds half up to whole pixels, e.g. 10.3dp at density 2 gives 20.6 + 0.5 = 21.1, cast to
     * 21.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Needs mGMNativeAd to be set; only express ads produce a view here, and isShow is set before
     * that check.
     */
    private void showAd(Activity activity) {
        isShow = true;
        View bannerView = null;
        if (mGMNativeAd.isExpressAd()) {
            // 模板
            bannerView = getExpressAdView(activity, null, mGMNativeAd);
        }

        if (bannerView != null) {
            // Portrait gives 320dp wide with wrapped height; landscape gives 300dp wide and full
            // screen height, e.g. 900 px wide at density 3.
            int w = dip2px(activity, 320), h = ViewGroup.LayoutParams.WRAP_CONTENT;

            if (!isPortrait(activity)) {
                w = dip2px(activity, 300);
                h = UIUtils.getScreenHeight(activity);
            }
            bannerView.setBackgroundColor(Color.TRANSPARENT);

            popWindow = new BPopWindow(activity, bannerView,
                    w, h, false, false);
            // The popup is anchored to the content view and centred with no offset.
            View rootview = activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            popWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Does nothing unless a popup is open. Dropping the manager and the cache makes the
     * next show() build a new loader and load a fresh ad.
     */
    private void removeAdView() {

        if (popWindow != null) {
            isShow = false;
            if (mAdFeedManager != null) {
                mAdFeedManager.destroy();
            }
            mAdFeedManager = null;
            hasCache = false;
            mGMNativeAd = null;
            popWindow.closePopWin();
            popWindow = null;
        }
    }

    /**
     * Holds the frame that receives the rendered express view; it is also stored as the inflated
     * view's tag.
     */
    private static class ExpressAdViewHolder {
        FrameLayout mAdContainerView;
    }

    /**
     * 模板渲染
     */
    private View getExpressAdView(Activity activity, ViewGroup adContainerViewItem, GMNativeAd ttNativeAd) {
        View convertView = null;
        try {
            LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
            // With a null parent and attachToRoot false, the returned view is not attached
            // anywhere until BPopWindow takes it.
            convertView = inflater.inflate(UIHelper.layoutID("youysdk_ad_native_container"), adContainerViewItem, false);
            final ExpressAdViewHolder adViewHolder = new ExpressAdViewHolder();
            adViewHolder.mAdContainerView = convertView.findViewById(UIHelper.ID("iv_listitem_express"));
            convertView.setTag(adViewHolder);

            // The close button and a dislike choice share the same teardown.
            convertView.findViewById(UIHelper.ID("close")).setOnClickListener(v -> {
                removeAdView();
            });

            if (ttNativeAd.hasDislike()) {
                ttNativeAd.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        removeAdView();
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "dislike 点击了取消");
                        // The popup stays open after a cancel, so show() keeps returning early.
                        isShow = popWindow != null && popWindow.isShowing();
                    }

                    @Override
                    public void onRefuse() {
                    }

                    @Override
                    public void onShow() {
                    }
                });

            }

            // Registered before render() below, so the render result reaches this listener.
            ttNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {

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

                    if (adViewHolder.mAdContainerView != null) {
                        View video = ttNativeAd.getExpressView(); //获取view
                        int sWidth;
                        int sHeight;

                        // MATCH_PARENT and WRAP_CONTENT pass through as they are; other sizes
                        // scale to screen width at the ad's aspect ratio, e.g. 600×300 on a 1080
                        // px screen gives 1080×540.
                        if (width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            sWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                            sHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            sWidth = UIUtils.getScreenWidth(activity);
                            sHeight = (int) (sWidth * height / width);
                        }

                        if (video != null) {
                            // Detaching first avoids the exception addView throws for a view that
                            // still has a parent.
                            UIUtils.removeFromParent(video);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    sWidth, sHeight);
                            adViewHolder.mAdContainerView.removeAllViews();
                            adViewHolder.mAdContainerView.addView(video, layoutParams); //渲染view
                        }
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d(TAG, "onRenderFail   code=" + code + ",msg=" + msg);
                }
            });

            // The rendered view arrives later in onRenderSuccess, which fills the container inside
            // the popup.
            ttNativeAd.render();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * 当前设备是否为竖屏
     *
     * @param context 上下文
     * @return {@code true}: 竖屏<br>{@code false}: 横屏
     */
    public static boolean isPortrait(Context context) {
        // A square screen counts as portrait.
        return deviceWidth(context) <= deviceHeight(context);
    }

    public static int deviceWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int deviceHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public void onResume(){
        // Only the current ad is resumed; nothing happens after a close or destroy has cleared it.
        if(mGMNativeAd!=null){
            mGMNativeAd.resume();
        }
    }

    /**
     * Closes the popup and releases the loader and the ad, so the next show() loads afresh.
     */
    public void onDestroy() {
        removeAdView();
        // removeAdView only releases when a popup is open; these lines also release a loader or ad
        // left by a preload.
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
        mAdFeedManager = null;
        hasCache = false;
        mGMNativeAd = null;
    }
}
