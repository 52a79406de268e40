/*
 * Shows the details of one Feedback on a read-only screen. The constructor inflates the layout,
 * then a Helper from its factory fills the avatar and text views from the feedback once. On
 * attach, the helper maps toolbar navigation clicks to going back. Formatting is delegated to
 * Formatter, which also gets the current user from the repository when it builds the subject line.
 * Helper state is saved and restored through ViewSavedState alongside the layout's own state.
 */
package com.garberio.android.application.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.application.general.AvatarView;
import com.garberio.android.interfaces.Formatter;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.Feedback;
import com.garberio.android.model.User;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ViewSavedState;

/**
 * Built only in code with a Feedback, so there is no constructor for inflating it from XML.
 */
@SuppressLint("ViewConstructor")
public final class FeedbackScreenView extends CoordinatorLayout {

    private final Feedback feedback;
    private final Helper helper;

    public FeedbackScreenView(Context context, Feedback feedback) {
        super(context);
        // Inflation comes first and feedback is set before the helper is made, because the Helper
        // constructor writes into the layout's views and HelperFactory.create passes view.feedback
        // on.
        inflate(context, R.layout.feedback_screen, this);
        this.feedback = feedback;
        this.helper = Application.createViewHelper(this);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcel) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, parcel));
    }

    /**
     * Supplies the formatter, navigation service and user repository, plus the view's own
     * feedback, to each Helper.
     */
    public static final class HelperFactory implements ViewHelper.ViewHelperFactory<FeedbackScreenView, Helper> {

        private final Formatter formatter;
        private final NavigationService navigationService;
        private final UserRepository userRepository;

        public HelperFactory(Formatter formatter, NavigationService navigationService, UserRepository userRepository) {
            this.formatter = formatter;
            this.navigationService = navigationService;
            this.userRepository = userRepository;
        }

        @Override
        public Helper create(FeedbackScreenView view) {
            return new Helper(view, formatter, navigationService, userRepository, view.feedback);
        }

    }

    static final class Helper extends ViewHelper<FeedbackScreenView> {

        @BindView(R.id.toolbar)
        Toolbar toolbarView;
        @BindView(R.id.feedbackRecipientsAvatar)
        AvatarView recipientsAvatarView;
        @BindView(R.id.feedbackVisibility)
        TextView visibilityView;
        @BindView(R.id.feedbackRecipientsName)
        TextView recipientsNameView;
        @BindView(R.id.feedbackCreatedAt)
        TextView createdAtView;
        @BindView(R.id.feedbackRating)
        TextView ratingView;
        @BindView(R.id.feedbackCategoryName)
        TextView categoryNameView;
        @BindView(R.id.feedbackComment)
        TextView commentView;
        private final NavigationService navigationService;

        Helper(FeedbackScreenView view, Formatter formatter, NavigationService navigationService, UserRepository userRepository, Feedback feedback) {
            super(view);
            this.navigationService = navigationService;
            User from = feedback.from();
            // A feedback without a sender gives the avatar a null URL instead of failing.
            recipientsAvatarView.setAvatarUrl(from == null ? null : from.avatarUrl());
            visibilityView.setText(formatter.feedbackVisibility(feedback.visibility()));
            // The formatter gets both the feedback and the user from userRepository.get to build
            // the subject text.
            recipientsNameView.setText(formatter.feedbackSubject(feedback, userRepository.get()));
            createdAtView.setText(formatter.dateTime(feedback.createdAt()));
            ratingView.setText(formatter.feedbackRating(feedback.rating()));
            categoryNameView.setText(feedback.category().name());
            commentView.setText(feedback.comment());
        }

        @Override
        protected void onAttach() {
            // Each attach subscribes anew and keeps the subscription in the inherited disposables;
            // a navigation click calls navigationService.back.
            disposables.add(RxToolbar.navigationClicks(toolbarView)
                    .subscribe(ignore -> navigationService.back()));
        }

    }

}
