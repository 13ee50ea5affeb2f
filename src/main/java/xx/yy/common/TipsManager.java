/*
 * Shows the SDK's popups over the game activity: a timed health notice, a privacy dialog, an
 * anti-addiction web page and a real-name web page. Each popup inflates a layout found by name
 * through UIHelper, wraps it in a BPopWindow and centers it on the activity. The privacy and
 * real-name pages are skipped when SharedPreferences already holds "yes" or when the remote switch
 * reads 0, and the close methods write that flag. showAuth chains onto showAddiction, so the
 * real-name page opens only after closeAddiction runs the stored callback.
 */
package xx.yy.common;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import xx.yy.YSession;
import xx.yy.common.helper.SPHelper;
import xx.yy.common.helper.UIHelper;
import xx.yy.umeng.Umeng;
import xx.yy.webview.WebHelper;

public class TipsManager {
    private Handler mHandler  = new Handler(Looper.getMainLooper());
    private static TipsManager instance = null;
    private TipsManager(){

    }
    /**
     * Lazy singleton with no locking, so first access should come from a single thread.
     */
    public static TipsManager getInstance(){
        if (instance == null) {
            instance = new TipsManager();
        }
        return instance;
    }

    public void showHealth(ICallback cb){
        String resourceName = "renritix_health_view";
        // Needs YSession.gameMainActivity to be set; the layout ID comes from its name at runtime.
        View healthView = LayoutInflater.from(YSession.gameMainActivity).inflate(UIHelper.layoutID(resourceName), null);
        BPopWindow healthPopWindow = new BPopWindow(YSession.gameMainActivity,healthView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true,false);
        View activityRootView = YSession.gameMainActivity.getWindow().getDecorView();
        healthPopWindow.showAtLocation(activityRootView,Gravity.CENTER, 0, 0);

        // After 1500 ms the popup closes and cb receives "" and true; cb must not be null.
        new Handler(Looper.getMainLooper()).postDelayed( new Runnable() {
            @Override
            public void run() {
                healthPopWindow.closePopWin();
                cb.onFinish("",true);
            }
        }, 1500);
    }

    private View mMessageWin = null;
    private BPopWindow authPopWindow;
    public void showAuth(){
        // Posting to the main looper lets showAuth be called from any thread, since all view work
        // happens inside the posted block.
        mHandler.post(()->{
            String has_auth = SPHelper.loadCustom("has_auth");

            int open_auth = Umeng.getInstance().getConfigIntValue("open_auth");
            if(has_auth.equals("yes") || (open_auth==0)) {
                return;
            }
            // This callback runs only from closeAddiction, so the real-name page waits until the
            // addiction page is dismissed.
            showAddiction((data, isSuccess)->{
                String resourceName = "renritix_real_name_view";
                View authView = LayoutInflater.from(YSession.gameMainActivity).inflate(UIHelper.layoutID(resourceName), null);
                authPopWindow = new BPopWindow(YSession.gameMainActivity,authView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true,false);
                View activityRootView = YSession.gameMainActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                authPopWindow.showAtLocation(activityRootView,Gravity.CENTER, 0, 0);

                WebView webView = authView.findViewById(UIHelper.ID("webview"));
                WebHelper.setUpWebConfig(webView);
                webView.loadUrl("file:///android_asset/RenriTix/auth.html");
            });
        });

    }
    /**
     * Marks auth as done only if the real-name window was created; calling it earlier does
     * nothing.
     */
    public void closeAuthWin(){
        if(authPopWindow!=null){
            authPopWindow.closePopWin();
            SPHelper.saveCustom("has_auth","yes");
        }
    }

    ICallback privacyCallback;
    private BPopWindow privacyPopWindow;
    /**
     * Unlike showAuth, this does not post to mHandler, so its view work runs on the caller's
     * thread.
     */
    public void showPrivacy(ICallback cb){
        privacyCallback = cb;
        String has_privacy = SPHelper.loadCustom("has_privacy");
        int open_privacy = Umeng.getInstance().getConfigIntValue("open_privacy");
        if(has_privacy.equals("yes") || (open_privacy==0)) {
            // When the dialog was already accepted or is switched off, cb gets null and true at
            // once and no window is shown.
            privacyCallback.onFinish(null,true);
            return;
        }

        String resourceName = "renritix_privacy_view";
        View privacyView = LayoutInflater.from(YSession.gameMainActivity).inflate(UIHelper.layoutID(resourceName), null);
        privacyPopWindow = new BPopWindow(YSession.gameMainActivity,privacyView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true,false);
        View activityRootView = YSession.gameMainActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        privacyPopWindow.showAtLocation(activityRootView,Gravity.CENTER, 0, 0);

        WebView webView = privacyView.findViewById(UIHelper.ID("webview"));
        WebHelper.setUpWebConfig(webView);
        // The URL comes from the "privacy" key, so a value in the ext config replaces the one in
        // the base config.
        String url=CHParams.getParams("privacy");
        webView.loadUrl(url);

        privacyView.findViewById(UIHelper.ID("exit")).setOnClickListener((v)->{
            // Exit only closes the window: no flag is saved and privacyCallback is not called.
            privacyPopWindow.closePopWin();
        });

        privacyView.findViewById(UIHelper.ID("agree")).setOnClickListener((v)-> {
            closePrivacy();
        });
    }
    public void closePrivacy(){
        if(privacyPopWindow!=null){
            privacyPopWindow.closePopWin();
            SPHelper.saveCustom("has_privacy","yes");
            // Agreeing saves the flag before notifying, so later showPrivacy calls return at once.
            privacyCallback.onFinish(null,true);
        }
    }

    ICallback showAddictionCallback;
    private BPopWindow addictionPopWindow;
    /**
     * The callback is stored before posting, so a second call before closeAddiction replaces the
     * earlier callback.
     */
    public void showAddiction(ICallback cb){
        showAddictionCallback = cb;
        mHandler.post(()->{
            String resourceName = "renritix_webview";
            View addictionView = LayoutInflater.from(YSession.gameMainActivity).inflate(UIHelper.layoutID(resourceName), null);
            addictionPopWindow = new BPopWindow(YSession.gameMainActivity,addictionView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true,false);
            View activityRootView = YSession.gameMainActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            addictionPopWindow.showAtLocation(activityRootView,Gravity.CENTER, 0, 0);

            WebView webView = addictionView.findViewById(UIHelper.ID("webview"));
            WebHelper.setUpWebConfig(webView);
            webView.loadUrl("file:///android_asset/RenriTix/addiction_tips.html");
        });

    }
    public void closeAddiction(){
        if(addictionPopWindow!=null){
            addictionPopWindow.closePopWin();
            // Passes "" and true to whichever callback showAddiction stored last, e.g. the one
            // that opens the real-name page.
            showAddictionCallback.onFinish("",true);
        }
    }
}
