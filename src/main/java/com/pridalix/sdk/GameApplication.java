/*
 * Passes the application's two startup callbacks to GameSDK, each after the framework's own step:
 * the base context on attach, then the Application itself on create.
 */
package com.pridalix.sdk;

import android.app.Application;
import android.content.Context;

import xx.yy.GameSDK;

public class GameApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        GameSDK.applicationAttachBase(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GameSDK.applicationOnCreate(this);
    }
}
