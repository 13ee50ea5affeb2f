package xx.yy.webview;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import xx.yy.YSession;
import xx.yy.common.TipsManager;
import xx.yy.http.Action;
import xx.yy.umeng.Umeng;

public class JsInterface {
    private static final String TAG = JsInterface.class.getSimpleName();

    public static final String INTERFACE_NAME = "RenriTixSDK";

    private WebView webView;
    public JsInterface(WebView webView){
        this.webView = webView;
    }
    private Handler handler = new Handler(Looper.getMainLooper());

    @JavascriptInterface
    public void common(String json){
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG,"js调用android："+json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String type = jsonObject.optString("type");
                    JSONObject data = jsonObject.optJSONObject("data");
                    switch (type){
                        case "privacy_agree":
                            TipsManager.getInstance().closePrivacy();
                            break;
                        case "privacy_quit":
                            YSession.gameMainActivity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                            break;
                        case "addiction_submit":
                            TipsManager.getInstance().closeAddiction();
                            break;
                        case "real_name_identity":
                            String name = data.optString("name");
                            String idCode = data.optString("idCode");

                            int open_auth = Umeng.getInstance().getConfigIntValue("open_auth");
                            if(open_auth == 1){
                                Log.e(TAG,"实名认证采用方式1,真的");
                                //走正常验证
                                Action.idcardValidate(idCode, name, (o, isSuccess) -> {
                                    if (isSuccess) {
                                        TipsManager.getInstance().closeAuthWin();
                                    } else {
                                        handler.post(() -> Toast.makeText(webView.getContext(), "实名认证失败！", Toast.LENGTH_LONG).show());
                                    }
                                });
                            }
                            if(open_auth == 2){
                                Log.e(TAG,"实名认证采用方式2,假的");
                                //直接返回成功
                                TipsManager.getInstance().closeAuthWin();
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void showToast(String msg){
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(YSession.gameMainActivity,msg,Toast.LENGTH_LONG).show();
            }
        });
    }

    @JavascriptInterface
    public void print(String msg){
        Log.e(TAG,"来自h5消息:"+msg);
    }
}
