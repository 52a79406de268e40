/*
 * Shows a form for writing feedback and posts it through a background task. The view inflates its
 * layout and gets its Helper from the application's registered factory, while HelperFactory
 * supplies the task manager, repository and navigation service. When the toolbar's done item is
 * tapped, the Helper validates the form and starts the create task under createTaskId. On attach
 * it hooks that task so that completion navigates back. The task id is written into the saved
 * state, so a recreated view refers to the same task.
 */
package com.garberio.android.application.feedback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.Feedback;
import com.garberio.android.model.FeedbackRepository;
import com.garberio.android.model.User;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ViewSavedState;
import com.garberio.android.utils.task.TaskManager;

import java.util.List;

public class FeedbackCreateScreenView extends CoordinatorLayout {

    private final Helper helper;

    // constructors
    public FeedbackCreateScreenView(final Context context) {
        super(context);
        inflate(context, R.layout.feedback_create_screen, this);
        // The assignment holds only while the factory registered for this view type returns this
        // Helper; any other type fails here with a ClassCastException.
        helper = Application.createViewHelper(this);
    }

    // lifecycle events
    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state together with the helper. onRestoreInstanceState passes the
        // state back through the same helper and gives only the returned value to the superclass.
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, state));
    }

    // classes
    public static final class HelperFactory implements ViewHelper.ViewHelperFactory<FeedbackCreateScreenView, Helper> {

        // fields
        private final TaskManager taskManager;
        private final FeedbackRepository feedbackRepository;
        private final NavigationService navigationService;

        // constructors
        public HelperFactory(
            final TaskManager taskManager,
            final FeedbackRepository feedbackRepository,
            final NavigationService navigationService) {

            // Holds the shared services so that each Helper this factory creates receives the same
            // instances.
            this.taskManager = taskManager;
            this.feedbackRepository = feedbackRepository;
            this.navigationService = navigationService;
        }

        // methods
        @Override
        public Helper create(final FeedbackCreateScreenView view) {
            return new Helper(
                view, this.taskManager, this.feedbackRepository, this.navigationService);
        }
    }

    static final class Helper extends ViewHelper<FeedbackCreateScreenView> {

        @BindView(R.id.toolbar)
        Toolbar toolbarView;

        @BindView(R.id.feedbackCreateRecipientsLabel)
        TextInputLayout recipientsLabelView;

        @BindView(R.id.feedbackCreateRecipients)
        FeedbackRecipientsView recipientsView;

        @BindView(R.id.feedbackCreateCategoryLabel)
        TextInputLayout categoryLabelView;

        @BindView(R.id.feedbackCreateCategory)
        FeedbackCategoryView categoryView;

        @BindView(R.id.feedbackCreateRating)
        FeedbackRatingView ratingView;

        @BindView(R.id.feedbackCreateCommentLabel)
        TextInputLayout commentLabelView;

        @BindView(R.id.feedbackCreateComment)
        EditText commentView;

        @BindView(R.id.feedbackCreateVisibility)
        FeedbackVisibilityView visibilityView;

        @BindView(R.id.feedbackCreateAnonymous)
        CheckBox anonymousView;

        // fields
        private final TaskManager taskManager;
        private final FeedbackRepository feedbackRepository;
        private final NavigationService navigationService;
        /**
         * Identifies the create task in TaskManager. The start, attach and detach calls all use
         * it, and on restore it is replaced by the saved value.
         */
        private String createTaskId = generateTaskId();

        // constructors
        Helper(final FeedbackCreateScreenView view,
               final TaskManager taskManager,
               final FeedbackRepository feedbackRepository,
               final NavigationService navigationService)
        {
            super(view);
            this.taskManager = taskManager;
            this.feedbackRepository = feedbackRepository;
            this.navigationService = navigationService;
            // Needs toolbarView to be bound already when super(view) returns, or this call throws
            // NullPointerException.
            this.toolbarView.inflateMenu(R.menu.feedback_create_screen);
        }

        private void onDoneButtonClick() {

            // Clears errors left from a previous attempt first, so only problems with the current
            // input stay shown.
            this.recipientsLabelView.setError(null);
            this.categoryLabelView.setError(null);
            this.commentLabelView.setError(null);

            final List<User> recipients = this.recipientsView.getRecipients();
            final Feedback.Category category = this.categoryView.getCategory();
            final int rating = this.ratingView.getFeedbackRating();
            // The comment is trimmed, so a comment made only of spaces counts as empty below.
            final String comment = this.commentView.getText().toString().trim();
            final String visibility = this.visibilityView.getFeedbackVisibility();
            final boolean anonymous = this.anonymousView.isChecked();

            // All three checks run rather than stopping at the first, so every problem shows at
            // once. For example, no recipients and a blank comment set two errors and no task
            // starts. Rating, visibility and the anonymous flag are not checked.
            boolean error = false;
            if (recipients.size() == 0) {
                this.recipientsLabelView.setError(
                    this.resources.getString(R.string.feedback_create_recipients_empty));
                error = true;
            }

            if (category == null) {
                this.categoryLabelView.setError(
                    this.resources.getString(R.string.feedback_create_category_empty));
                error = true;
            }

            if (TextUtils.isEmpty(comment)) {
                this.commentLabelView.setError(
                    this.resources.getString(R.string.feedback_create_comment_empty));
                error = true;
            }

            if (!error) {
                // Post feedback and return to previous screen on success
                final Feedback feedback = Feedback.create(
                    recipients, category, rating, comment, visibility, anonymous);
                // Starting the task under createTaskId lets the completion hook in onAttach, which
                // uses the same id, navigate back when the post finishes.
                this.taskManager.start(this.createTaskId, this.feedbackRepository.create(feedback));
            }
        }

        // lifecycle events
        @Override
        protected void onAttach() {

            super.onAttach();

            // Back button
            this.disposables.add(RxToolbar.navigationClicks(this.toolbarView)
                .subscribe(o -> this.navigationService.back()));

            // Done button
            this.disposables.add(RxToolbar.itemClicks(this.toolbarView)
                .filter(menuItem -> menuItem.getItemId() == R.id.feedbackCreateDoneButton)
                .subscribe(menuItem -> onDoneButtonClick()));

            // Post feedback task
            this.taskManager.attachCompletable(this.createTaskId, this.navigationService::back);
            this.taskManager.windowProgress(this.createTaskId);
        }

        @Override
        protected void onDetach() {
            // Pairs with the attachCompletable call in onAttach, using the same createTaskId.
            this.taskManager.detach(this.createTaskId);
        }

        @Override
        public void onSaveState(final Parcel parcel) {

            super.onSaveState(parcel);

            // Writes the task id after the superclass state. onRestoreState must read in the same
            // order, so it also reads the id last.
            parcel.writeString(this.createTaskId);
        }

        @Override
        public void onRestoreState(final Parcel parcel) {

            super.onRestoreState(parcel);

            // Replaces the freshly generated id with the saved one, so the restored view refers to
            // the task started before it was recreated.
            this.createTaskId = parcel.readString();
        }
    }
}
