/*
 * Keeps one shared instance that loads an express native ad through AdFeedManager and shows it
 * centred in a BPopWindow over the activity's content view. show() either starts a load, whose
 * callback displays the first ad, or displays the cached ad. justLoad() fills the cache without
 * displaying. Closing the popup by its button or by a dislike choice tears down the loader and at
 * once preloads again with the last activity, so the following show() can display from the cache.
 * onDestroy closes the popup without starting that preload.
 */
package xx.yy.mobrain.core;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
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

public class Feed_backup {

    /**
     * Eager singleton, created when the class initialises, so all callers share the loader, ad,
     * popup and flags.
     */
    private static final Feed_backup instance = new Feed_backup();

    private static final String TAG = "TTMediationSDK_RENRITIX_" + Feed_backup.class.getSimpleName();

    Activity mActivity;
    private AdFeedManager mAdFeedManager;
    private GMNativeAd mGMNativeAd;

    /**
     * Read once when the singleton is built; later config changes are not seen.
     */
    private String mAdUnitId = MSession.adConfig.getIdFeed();
    private int mStyleType = 1;
    private BPopWindow popWindow;

    /**
     * Gates show(): true from showAd until a close or a failed load.
     */
    private boolean isShow = false;
    /**
     * Chooses between loading and displaying in show(); set after a non-empty load, cleared on
     * close, failure or destroy.
     */
    private boolean hasCache = false;


    public static Feed_backup getInstance() {
        return instance;
    }

    /**
     * Read when the load finishes, so the latest of show() and justLoad() decides whether that
     * load displays.
     */
    boolean justLoad = false;

    public void show(Activity activity) {

        // Saved before the early return so the load callback and the preload after a close use the
        // latest activity.
        this.mActivity = activity;
        if (isShow) {
            Log.e(TAG, "已经显示了，不再调用");
            return;
        }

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
     * Also called from removeAdView after each close, with the last activity shown in.
     */
    public void justLoad(Activity activity) {
        justLoad = true;
        initLoader(activity);
        mAdFeedManager.loadAdWithCallback(mAdUnitId, 1, mStyleType);
    }

    public void hide() {
        removeAdView();
    }

    /**
     * The loader is built once until onDestroy or a close, and its callback shows the ad in the
     * activity of the latest show().
     */
    public void initLoader(Activity activity) {
        // Reuse keeps the first activity given to the loader until it is destroyed.
        if (mAdFeedManager != null) {
            return;
        }

        mAdFeedManager = new AdFeedManager(activity, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ttNativeAds) {
                mAdFeedManager.printLoadAdInfo();
                //用于输出失败adn抛错的错误信息
                mAdFeedManager.printLoadFailAdnInfo();
                // An empty or null result leaves hasCache false, so the next show() loads again.
                if (ttNativeAds == null || ttNativeAds.isEmpty()) {
                    Log.e(TAG, "on FeedAdLoaded: ad is null!");
                    return;
                }
                // Only the first ad is displayed; the loop below only logs each ad's ECPM data.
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
                // Displays whenever the load came from show(), without checking isShow.
                if (!justLoad) {
                    showAd(mActivity);
                }
                Log.e(TAG, "已缓存信息流！");
                hasCache = true;

            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Log.e(TAG, "load feed ad error : " + adError.code + ", " + adError.message);
                mAdFeedManager.printLoadFailAdnInfo();
                // Clearing both flags makes the next show() start a fresh load.
                isShow = false;
                hasCache = false;
            }
        });
    }


    /**
     * Rounds half up, e.g. 10.3dp at density 2 gives 20.6 + 0.5 = 21.1, cast to 21.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Sets isShow, so a show() while the popup is open returns early, whether the ad came from the
     * cache or straight from a load.
     */
    private void showAd(Activity activity) {
        isShow = true;
        View bannerView = null;
        if (mGMNativeAd.isExpressAd()) {
            // 模板
            bannerView = getExpressAdView(activity, null, mGMNativeAd);
        }

        if (bannerView != null) {
            // Portrait gives 80% of screen width by the full width, e.g. 864×1080 on a 1080 px
            // screen; landscape gives 320dp by the real screen height.
            int w = (int) (UIUtils.getScreenWidth(activity) * 0.8f), h = UIUtils.getScreenWidth(activity);

            if (!isPortrait(activity)) {
                w = dip2px(activity, 320);
                h = UIUtils.getRealHeight(activity);
            }
            popWindow = new BPopWindow(activity, bannerView,
                    w, h, false, false);
            View rootview = activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            // Centred on the content view with no offset.
            popWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }
    }

    private void removeAdView() {

        if (popWindow != null) {
            isShow = false;
            // The loader is destroyed and nulled before the preload below, so initLoader builds a
            // new one.
            mAdFeedManager.destroy();
            mAdFeedManager = null;
            hasCache = false;
            popWindow.closePopWin();
            popWindow = null;

            // Preloads with justLoad set, so the new ad is only cached and hasCache becomes true
            // on success.
            justLoad(mActivity);

        }
    }

    /**
     * Holds the frame that receives the rendered express view; stored as the inflated view's tag.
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
            // With a null parent and attachToRoot false, the view stays unattached until
            // BPopWindow takes it.
            convertView = inflater.inflate(UIHelper.layoutID("youysdk_ad_native_container"), adContainerViewItem, false);
            final ExpressAdViewHolder adViewHolder = new ExpressAdViewHolder();
            adViewHolder.mAdContainerView = convertView.findViewById(UIHelper.ID("iv_listitem_express"));
            convertView.setTag(adViewHolder);

            // Both the close button and a dislike choice end in removeAdView, which also starts
            // the next preload.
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

            // Set before render() below so the render result reaches this listener.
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
                        // Both orientations compute the same size; landscape also shrinks the view
                        // vertically.
                        if (isPortrait(activity)) {
                            // MATCH_PARENT and WRAP_CONTENT pass through; other sizes scale to
                            // screen width at the ad's aspect ratio, e.g. 600×300 on a 1080 px
                            // screen gives 1080×540.
                            if (width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                                sWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                                sHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                            } else {
                                sWidth = UIUtils.getScreenWidth(activity);
                                sHeight = (int) (sWidth * height / width);
                            }
                        } else {    //横屏时，缩小一点；
                            if (width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                                sWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                                sHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                            } else {
                                sWidth = UIUtils.getScreenWidth(activity);
                                // Scales height from 1 to 0.95 about the top-left pivot; with no
                                // duration it jumps to the end, and fill-after holds it there.
                                ScaleAnimation scaleAnim = new ScaleAnimation(1, 1,
                                        1, 0.95f);
                                scaleAnim.setFillAfter(true);
                                video.startAnimation(scaleAnim);
                                sHeight = (int) (sWidth * height / width);
                            }
                        }

                        if (video != null) {
                            // Detaching first avoids the exception addView throws for a view that
                            // already has a parent.
                            UIUtils.removeFromParent(video);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    sWidth, sHeight);
                            adViewHolder.mAdContainerView.removeAllViews();
                            // The params are set on the view itself, and the single-argument
                            // addView keeps them.
                            video.setLayoutParams(layoutParams);

                            adViewHolder.mAdContainerView.addView(video); //渲染view
                        }
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d(TAG, "onRenderFail   code=" + code + ",msg=" + msg);
                }
            });

            // The view arrives later in onRenderSuccess and fills the container inside the popup.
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
        // Resumes only the current ad; after destroy it is null and nothing happens.
        if(mGMNativeAd!=null){
            mGMNativeAd.resume();
        }
    }

    /**
     * Closes the popup and releases the loader and the ad, so the next show() loads afresh.
     */
    public void onDestroy() {
        // Closes the popup directly rather than through removeAdView, so no preload starts after
        // destroy.
        if (popWindow != null) {
            popWindow.closePopWin();
            popWindow = null;
        }
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
        mAdFeedManager = null;
        // Clearing isShow here lets the next show() go ahead even if the popup was open.
        isShow = false;
        hasCache = false;
        mGMNativeAd = null;
    }
}
