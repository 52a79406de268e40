/*
 * Declares the launch screen, which has no arguments and builds a LaunchScreenView when its view
 * is needed.
 */
package com.garberio.android.application.general;

import android.content.Context;
import android.view.View;

import com.garberio.android.R;
import com.garberio.android.infrastructure.conductor.ConductorScreen;

public final class LaunchScreen extends ConductorScreen {

    public static LaunchScreen create() {
        return new LaunchScreen();
    }

    public LaunchScreen() {
        super(R.id.launchScreen);
    }

    @Override
    protected View createView(Context context) {
        return new LaunchScreenView(context);
    }
}
