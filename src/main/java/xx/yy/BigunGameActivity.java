/*
 * Hosts the game and forwards its Android lifecycle to GameSDK: onCreate hands this activity to
 * GameSDK.init, and each other callback is passed on with the same arguments after the superclass
 * call has run. This includes activity results, new intents and permission results.
 */
package xx.yy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BigunGameActivity extends Activity {

    public BigunGameActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Through YouySDK.init this activity becomes YSession.gameMainActivity, the activity that
        // the ad calls display on.
        GameSDK.init(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSDK.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameSDK.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSDK.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSDK.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameSDK.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GameSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Ignores its int argument and builds the same activity as the no-argument constructor.
     */
    public BigunGameActivity(int i) {
    }
}
