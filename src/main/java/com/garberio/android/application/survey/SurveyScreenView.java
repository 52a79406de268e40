/*
 * Shows a survey web page under a toolbar and keeps the web view in step with the screen's life
 * cycle. A caller sets a response token, and on first attach the helper loads the surveys base URL
 * with that token appended. Each attach registers the helper for back presses, routes toolbar
 * navigation clicks up to the home screen, and resumes the web view. Each detach pauses the web
 * view and unregisters the helper. When view state is saved, the web view's own state is written
 * after the helper base class's state and read back in the same order.
 */
package com.garberio.android.application.survey;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.application.general.HomeScreen;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ViewSavedState;

import im.delight.android.webview.AdvancedWebView;

public class SurveyScreenView extends CoordinatorLayout {

    private final Helper helper;

    public SurveyScreenView(Context context) {
        super(context);
        inflate(context, R.layout.survey_screen, this);
        // The layout is inflated first, so its toolbar and web view exist when the helper is
        // created for this view.
        this.helper = Application.createViewHelper(this);
    }

    /**
     * The token is only stored here. The first attach is the only place that reads it, so it must
     * be set before that attach to have any effect. Returning this allows chaining right after
     * construction.
     */
    public SurveyScreenView setResponseToken(String responseToken) {
        helper.setResponseToken(responseToken);
        return this;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Hands the helper and the layout's own state to ViewSavedState. The restore below passes
        // whatever ViewSavedState returns on to super.
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, state));
    }

    /**
     * Keeps the navigation service and base URL, so every helper it creates for a view shares the
     * same two.
     */
    public static final class HelperFactory
            implements ViewHelper.ViewHelperFactory<SurveyScreenView, Helper> {

        private final NavigationService navigationService;
        private final String surveysBaseUrl;

        public HelperFactory(NavigationService navigationService,
                             String surveysBaseUrl) {
            this.navigationService = navigationService;
            this.surveysBaseUrl = surveysBaseUrl;
        }

        @Override
        public Helper create(SurveyScreenView view) {
            return new Helper(view, navigationService, surveysBaseUrl);
        }
    }

    static final class Helper extends ViewHelper<SurveyScreenView>
            implements NavigationService.OnBackPressedListener {

        private final NavigationService navigationService;
        private final String surveysBaseUrl;
        @BindView(R.id.survey) AdvancedWebView surveyView;
        @BindView(R.id.toolbar) Toolbar toolbarView;
        /**
         * Stays null unless setResponseToken is called; while it is null, the first attach loads
         * nothing.
         */
        private String responseToken;

        Helper(SurveyScreenView view,
               NavigationService navigationService,
               String surveysBaseUrl) {
            super(view);
            this.navigationService = navigationService;
            this.surveysBaseUrl = surveysBaseUrl;
        }

        void setResponseToken(String responseToken) {
            this.responseToken = responseToken;
        }

        @Override
        public boolean onBackPressed() {
            // AdvancedWebView.onBackPressed returns false when it went back in its own history.
            // The negation therefore returns true exactly when the web view used up the press.
            return !surveyView.onBackPressed();
        }

        @Override
        protected void onAttach() {
            // This registration runs on every attach and is paired with the unregister in
            // onDetach, so the helper is listed only while it is attached.
            navigationService.registerOnBackPressedListener(this);

            // A toolbar navigation click goes up to the home screen created with
            // R.id.homeNavigationSurvey.
            disposables.add(
                    RxToolbar.navigationClicks(toolbarView)
                            .subscribe(o ->
                                    navigationService.up(
                                            HomeScreen.create(R.id.homeNavigationSurvey))
                            )
            );

            // Paired with onPause in onDetach, so the web view runs only while it is attached.
            surveyView.onResume();
        }

        @Override
        protected void onFirstAttach() {
            if (responseToken != null) {
                // The URL is built by plain concatenation, so the base URL must end where the
                // token belongs. For example, base "B/" and token "t1" give "B/t1".
                surveyView.loadUrl(surveysBaseUrl + responseToken);
            }
        }

        @Override
        protected void onDetach() {
            // Only paused: a later attach of this view resumes it, and the screen destroys it
            // with its view.
            surveyView.onPause();
            navigationService.unregisterOnBackPressedListener(this);
        }

        @Override
        public void onSaveState(Parcel state) {
            super.onSaveState(state);
            // The web view state goes into its own Bundle written after the base state.
            // onRestoreState reads it in the same order, so reordering either method would misread
            // the Parcel.
            Bundle surveyViewState = new Bundle();
            surveyView.saveState(surveyViewState);
            state.writeBundle(surveyViewState);
        }

        @Override
        public void onRestoreState(Parcel state) {
            super.onRestoreState(state);
            // The Helper's class loader is used to load any classes held in the bundle's contents.
            Bundle surveyViewState = state.readBundle(getClass().getClassLoader());
            surveyView.restoreState(surveyViewState);
        }
    }
}
