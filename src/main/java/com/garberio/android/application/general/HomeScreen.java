/*
 * Declares the home screen and keeps the bottom-navigation item that should be selected when its
 * view is created. The item id travels in the arguments Bundle, so a screen rebuilt from that
 * Bundle opens on the same tab.
 */
package com.garberio.android.application.general;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;

import com.garberio.android.R;
import com.garberio.android.infrastructure.conductor.ConductorScreen;

public class HomeScreen extends ConductorScreen {

    private static final String KEY_NAVIGATION_ITEM_ID = "navigationItemId";

    /**
     * Opens on the feedback tab by default.
     */
    public static HomeScreen create() {
        return create(R.id.homeNavigationFeedback);
    }

    public static HomeScreen create(@IdRes int navigationItemId) {
        Bundle args = new Bundle();
        args.putInt(KEY_NAVIGATION_ITEM_ID, navigationItemId);
        return new HomeScreen(args);
    }

    @IdRes
    private final int navigationItemId;

    public HomeScreen(Bundle args) {
        super(R.id.homeScreen, args);
        // Bundle.getInt gives 0 if the key is missing, so a Bundle not made by create(int) gives
        // an id of 0, which matches none of the tabs.
        navigationItemId = args.getInt(KEY_NAVIGATION_ITEM_ID);
    }

    @Override
    protected View createView(Context context) {
        return new HomeScreenView(context).setNavigationItemId(navigationItemId);
    }
}
