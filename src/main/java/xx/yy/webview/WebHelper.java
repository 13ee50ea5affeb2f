package xx.yy.webview;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public class WebHelper {

    /**
     * The pages answer through JsInterface, so JavaScript is on and the interface is registered.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public static void setUpWebConfig(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(webView), JsInterface.INTERFACE_NAME);
    }
}
