/*
 * Shows a splash screen, may show a splash ad, then requests permissions and launches the activity
 * whose class name is stored in the meta-data entry bigun.sactivity. onCreate passes ad a
 * listener. When the ad ends or is skipped, that listener waits 100 ms on the main thread and then
 * calls splashFinish.
 */
package xx.yy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import xx.yy.common.CHParams;
import xx.yy.common.UnionAD;
import xx.yy.common.helper.PermissionHelper;
import xx.yy.common.helper.SPHelper;
import xx.yy.common.helper.UIHelper;
import xx.yy.umeng.Umeng;

public class BigunSplashActivity extends Activity {

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(UIHelper.layoutID("renritix_splash"));
        ad(() -> handler.postDelayed(this::splashFinish, 100));
    }

    private void splashFinish(){
        // The launch runs only from the permission callback and is posted back to the main thread.
        // A missing or unknown class name is caught, a toast is shown and the splash stays open.
        PermissionHelper.requestPermission(this,o -> {
            handler.post(()->{
                String mainActivity = CHParams.getMetaData("bigun.sactivity");
                try {
                    Class aClass = Class.forName(mainActivity);
                    Intent intent = new Intent(this, aClass);
                    startActivity(intent);
                    Log.e("BigunSplashActivity","触发闪屏");
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this,"错误8001！",Toast.LENGTH_LONG).show();
                }
            });
        });
    }

    private void ad(UnionAD.UnionAdSplashListener listener){
        String is_first = SPHelper.loadCustom("is_first");
        int is_show_ad = Umeng.getInstance().getConfigIntValue("open_splash");
        // is_first is still empty on the first launch, so the ad is never shown then. Later it is
        // shown only while the remote value open_splash is 0; otherwise the listener finishes at
        // once.
        if(!TextUtils.isEmpty(is_first) && is_show_ad == 0){
            YouySDK.unionAD.showSplashAd(this,listener);
        }else{
            listener.onFinish();
        }
        SPHelper.saveCustom("is_first","1");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
