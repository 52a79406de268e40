/*
 * Shows the home screen as a vertical layout with three content screens and a bottom navigation
 * bar; the selected navigation item decides which single screen is visible. The Helper adds a
 * badge to the feedback and survey navigation items and fills them from repository counts of
 * unseen feedback and unanswered surveys. In onAttach it subscribes to item selections and both
 * counts, putting the subscriptions in the inherited disposables, and then syncs visibility with
 * the item already selected. The initial tab is set from outside with setNavigationItemId.
 */
package com.garberio.android.application.general;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.support.design.widget.RxBottomNavigationView;
import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.application.feedback.FeedbackListScreenView;
import com.garberio.android.application.survey.SurveyListScreenView;
import com.garberio.android.application.user.UserScreenView;
import com.garberio.android.model.FeedbackRepository;
import com.garberio.android.model.SurveyRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ViewSavedState;

public final class HomeScreenView extends LinearLayout {

    private final Helper helper;

    public HomeScreenView(Context context) {
        super(context);
        // The layout is inflated before the Helper is created, because the Helper's bound views
        // and badges are looked up in it.
        inflate(context, R.layout.home_screen, this);
        helper = Application.createViewHelper(this);
    }

    /**
     * Returns this so the screen can create the view and pick its tab in one expression.
     */
    public HomeScreenView setNavigationItemId(@IdRes int navigationItemId) {
        helper.setNavigationItemId(navigationItemId);
        return this;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f
        );
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, state));
    }

    public static final class HelperFactory implements ViewHelper.ViewHelperFactory<HomeScreenView, Helper> {

        private final FeedbackRepository feedbackRepository;
        private final SurveyRepository surveyRepository;

        public HelperFactory(FeedbackRepository feedbackRepository, SurveyRepository surveyRepository) {
            this.feedbackRepository = feedbackRepository;
            this.surveyRepository = surveyRepository;
        }

        @Override
        public Helper create(HomeScreenView view) {
            return new Helper(view, feedbackRepository, surveyRepository);
        }
    }

    /**
     * Shared state: the bound views, the two badge TextViews found once in the constructor, and
     * the subscriptions held in disposables.
     */
    static final class Helper extends ViewHelper<HomeScreenView> {

        private final FeedbackRepository feedbackRepository;
        private final SurveyRepository surveyRepository;
        private final TextView navigationFeedbackBadgeView;
        private final TextView navigationSurveyBadgeView;

        @BindView(R.id.feedbackListScreen)
        FeedbackListScreenView feedbackListScreenView;
        @BindView(R.id.surveyListScreen)
        SurveyListScreenView surveyListScreenView;
        @BindView(R.id.userScreen)
        UserScreenView userScreenView;

        @BindView(R.id.homeNavigation)
        BottomNavigationView navigationView;
        @BindView(R.id.homeNavigationFeedback)
        ViewGroup navigationFeedbackView;
        @BindView(R.id.homeNavigationSurvey)
        ViewGroup navigationSurveyView;

        Helper(HomeScreenView view, FeedbackRepository feedbackRepository, SurveyRepository surveyRepository) {
            super(view);
            this.feedbackRepository = feedbackRepository;
            this.surveyRepository = surveyRepository;

            view.setOrientation(VERTICAL);

            // The badge layout is attached to the navigation item and then found by id inside that
            // item only, so the two badges, which share an id, don't get mixed up.
            View.inflate(context, R.layout.bottom_navigation_item_badge, navigationFeedbackView);
            navigationFeedbackBadgeView = ButterKnife.findById(navigationFeedbackView, R.id.bottomNavigationItemBadge);

            View.inflate(context, R.layout.bottom_navigation_item_badge, navigationSurveyView);
            navigationSurveyBadgeView = ButterKnife.findById(navigationSurveyView, R.id.bottomNavigationItemBadge);
        }

        void setNavigationItemId(@IdRes int navigationItemId) {
            // Only changes the selection on the bar; which screen is visible follows from
            // setNavigationChild, either through the selection subscription or the call at the end
            // of onAttach.
            navigationView.setSelectedItemId(navigationItemId);
        }

        /**
         * Makes exactly one of the three screens visible and hides the other two. An id that
         * matches no case, such as 0, leaves visibility unchanged.
         */
        private void setNavigationChild(@IdRes int navigationItemId) {
            switch (navigationItemId) {
                case R.id.homeNavigationFeedback:
                    feedbackListScreenView.setVisibility(VISIBLE);
                    surveyListScreenView.setVisibility(GONE);
                    userScreenView.setVisibility(GONE);
                    break;
                case R.id.homeNavigationSurvey:
                    feedbackListScreenView.setVisibility(GONE);
                    surveyListScreenView.setVisibility(VISIBLE);
                    userScreenView.setVisibility(GONE);
                    break;
                case R.id.homeNavigationUser:
                    feedbackListScreenView.setVisibility(GONE);
                    surveyListScreenView.setVisibility(GONE);
                    userScreenView.setVisibility(VISIBLE);
            }
        }

        /**
         * The text is always updated, but at zero the badge is hidden. Example: 3 shows a badge
         * reading "3", while 0 hides it.
         */
        final void setNrOfUnseenFeedback(int nrOfUnseenFeedback) {
            navigationFeedbackBadgeView.setText(String.valueOf(nrOfUnseenFeedback));
            navigationFeedbackBadgeView.setVisibility(nrOfUnseenFeedback == 0 ? GONE : VISIBLE);
        }

        final void setNrOfUnansweredSurveys(int nrOfUnansweredSurveys) {
            navigationSurveyBadgeView.setText(String.valueOf(nrOfUnansweredSurveys));
            navigationSurveyBadgeView.setVisibility(nrOfUnansweredSurveys == 0 ? GONE : VISIBLE);
        }

        @Override
        protected void onAttach() {
            // Each tap on a navigation item switches the visible screen to that item's screen.
            disposables.add(
                    RxBottomNavigationView.itemSelections(navigationView)
                            .subscribe(menuItem -> setNavigationChild(menuItem.getItemId()))
            );

            disposables.add(
                    feedbackRepository.nrOfUnseenFeedback().subscribe(this::setNrOfUnseenFeedback)
            );

            disposables.add(
                    surveyRepository.nrOfUnansweredSurveys().subscribe(this::setNrOfUnansweredSurveys)
            );

            // Applies the current selection once straight away, so the visible screen matches the
            // bar even before any selection event arrives.
            setNavigationChild(navigationView.getSelectedItemId());
        }
    }
}
