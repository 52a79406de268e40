/*
 * Debug Application variant that enables StrictMode's default checks before the base setup runs
 * and logs through Timber's DebugTree.
 */
package com.garberio.android;

import android.os.StrictMode;

import timber.log.Timber;

public class DebugApplication extends Application {
    @Override
    public void onCreate() {
        StrictMode.enableDefaults();
        super.onCreate();
    }

    @Override
    protected void setupTimber() {
        Timber.plant(new Timber.DebugTree());
    }
}
