/*
 * Single activity that hosts every screen through a navigation service and picks the first screen
 * on a fresh start. onCreate hands the content view and saved state to the service. Only when the
 * service has no root does it read the launch intent: a VIEW intent with a data URI opens the
 * survey screen, and anything else opens the launch screen. Back presses go to the service first,
 * and the base context is wrapped so that view inflation passes through ViewPump.
 */
package com.garberio.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.garberio.android.application.general.LaunchScreen;
import com.garberio.android.application.survey.SurveyScreen;
import com.garberio.android.infrastructure.conductor.ConductorNavigationService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class Activity extends AppCompatActivity {

    private ConductorNavigationService navigationService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it applies to the window the base class
        // sets up.
        setTheme(R.style.Theme_Application);
        super.onCreate(savedInstanceState);

        ApplicationComponent component = Application.applicationComponent(this);

        navigationService = component.conductorNavigationService();
        navigationService.onCreate(this, (ViewGroup) findViewById(android.R.id.content), savedInstanceState);

        // A root that already exists, such as one rebuilt from savedInstanceState, is kept as it
        // is, and the intent is not applied again.
        if (!navigationService.hasRoot()) {
            // No root exists.
            final Intent intent = getIntent();
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
                // View intent was triggered.
                final Uri uri = intent.getData();
                if (uri != null) {
                    // Launch survey screen for associated response token.
                    final String responseToken = uri.getLastPathSegment();
                    navigationService.set(SurveyScreen.create(responseToken));
                    // Returning here skips the default launch screen set below.
                    return;
                }
            }
            // Default entry point.
            navigationService.set(LaunchScreen.create());
        }
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs only when the service reports that it did not
        // consume the press.
        if (!navigationService.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the toolbar-replacing interceptor installed in
        // Application act on views inflated in this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
