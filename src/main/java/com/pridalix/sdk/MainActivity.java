/*
 * Demo screen whose buttons each trigger one ad or SDK action so they can be tried by hand; it
 * extends the SDK's game activity.
 */
package com.pridalix.sdk;

import android.os.Bundle;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import xx.yy.BigunGameActivity;
import xx.yy.GameSDK;
import xx.yy.YouySDK;
import xx.yy.core.SDKManager;
import xx.yy.mobrain.core.Banner;

public class MainActivity extends BigunGameActivity {

    private static final String TAG = "you_y" + MainActivity.class.getSimpleName();

    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.youy_activity_main);

        findViewById(R.id.show_banner).setOnClickListener(v -> {
            Banner.getInstance().showBanner(MainActivity.this, 2);
        });

        findViewById(R.id.demo_login).setOnClickListener(v -> {
            YouySDK.showInsertFullAd2();
        });

        findViewById(R.id.show_insert).setOnClickListener(v -> {
            GameSDK.showInsert();
        });


        findViewById(R.id.show_reward).setOnClickListener(v -> {
            GameSDK.showRewardAd();
        });

        findViewById(R.id.show_feed).setOnClickListener(v -> {
            YouySDK.showNative();
        });

        findViewById(R.id.splash_ad).setOnClickListener(v -> {
            // Unlike the other buttons, the splash ad is requested through a generic command map
            // whose event key names the action.
            Map<String, Object> map = new HashMap<>();
            map.put("event", "showSplashAd");
            SDKManager.getInstance().command(map);
        });

        findViewById(R.id.insert_full_ad).setOnClickListener(v -> {
            YouySDK.showInsertFullAd();
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer's background thread before the activity is torn down; a cancelled Timer
        // cannot be scheduled again.
        timer.cancel();
        super.onDestroy();
    }
}
