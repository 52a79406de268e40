package com.garberio.android.application.survey;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.garberio.android.R;
import com.garberio.android.infrastructure.conductor.ConductorScreen;

import im.delight.android.webview.AdvancedWebView;

/**
 * Survey screen.
 */
public class SurveyScreen extends ConductorScreen {
    private static final String KEY_RESPONSE_TOKEN = "responseToken";

    private final String responseToken;

    /**
     * Create an instance of the survey screen.
     *
     * @param responseToken The response token.
     * @return The instance of the screen.
     */
    public static SurveyScreen create(String responseToken) {
        final Bundle args = new Bundle();
        // The token travels in the arguments Bundle, so the screen can be rebuilt from the Bundle
        // alone.
        args.putString(KEY_RESPONSE_TOKEN, responseToken);
        return new SurveyScreen(args);
    }

    /**
     * Construct a screen instance. Use {@link #create(String)} instead.
     */
    public SurveyScreen(Bundle args) {
        super(R.id.surveyScreen, args);
        // Bundle.getString yields null when the key is absent, and that null is passed on to the
        // view.
        this.responseToken = args.getString(KEY_RESPONSE_TOKEN);
    }

    @Override
    protected View createView(Context context) {
        return new SurveyScreenView(context).setResponseToken(responseToken);
    }

    /**
     * The survey's web view is destroyed with the screen's view, not when the view detaches.
     */
    @Override
    protected void onDestroyView(@NonNull View view) {
        ((AdvancedWebView) view.findViewById(R.id.survey)).onDestroy();
    }
}
