/*
 * Dagger module that supplies the Application it was constructed with, along with values derived
 * from it: the input method and account system services and the default shared preferences. Each
 * static provider receives the Application through this module's own binding.
 */
package com.garberio.android;

import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import dagger.Provides;

@dagger.Module
class AndroidModule {

    private final android.app.Application application;

    AndroidModule(android.app.Application application) {
        this.application = application;
    }

    @Provides
    android.app.Application application() {
        return application;
    }

    @Provides
    static InputMethodManager inputMethodManager(android.app.Application application) {
        return getSystemService(application, Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    static AccountManager accountManager(android.app.Application application) {
        return getSystemService(application, Context.ACCOUNT_SERVICE);
    }

    @Provides
    static SharedPreferences sharedPreferences(android.app.Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Lint is silenced because the service name arrives as a parameter rather than a constant. The
     * cast to T is unchecked, so requesting the wrong type fails with ClassCastException where the
     * result is assigned.
     */
    @SuppressLint("WrongConstant")
    private static <T> T getSystemService(android.app.Application application, String name) {
        return (T) application.getSystemService(name);
    }
}
