/*
 * Posts an ID number and name as a form to the configured real-name service on a new thread,
 * parses the JSON reply, and hands it to the callback on the main looper.
 */
package xx.yy.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import xx.yy.common.CHParams;
import xx.yy.common.ICallback;

/**
 * Requests to the SDK's services. Each runs off the main thread and calls back on it.
 */
public class Action {
    private static final String TAG = "youy_" + Action.class.getSimpleName();

    /**
     * Asks the real-name check service at config "realname_url" whether the ID number belongs to
     * the name. The answer is {"valid": true|false}; a network error counts as a failure.
     */
    public static void idcardValidate(String idCode, String name, ICallback cb) {
        // Bound to the main looper, so the callback runs on the UI thread whatever thread called.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject answer = null;
            try {
                // Encoding inside the try: a null argument throws and ends as a failure.
                String body = "idCode=" + URLEncoder.encode(idCode, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8");
                HttpURLConnection connection = (HttpURLConnection) new URL(CHParams.getParams("realname_url")).openConnection();
                // Five seconds each to connect and to read; a timeout ends as a failure.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // getInputStream throws for HTTP error statuses, so those count as failures too.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    // A reply that is not a JSON object throws here and leaves answer null.
                    answer = new JSONObject(bytes.toString("UTF-8"));
                }
            } catch (Exception e) {
                Log.e(TAG, "实名认证请求异常：" + e);
            }
            JSONObject result = answer;
            Log.e(TAG, "实名认证结果：" + result);
            // Success needs a parsed reply with valid true: {"valid":false} gives the data with
            // false, and no reply gives null with false.
            handler.post(() -> cb.onFinish(result, result != null && result.optBoolean("valid")));
        }).start();
    }
}
