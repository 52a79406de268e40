/*
 * Shows surveys in a pull-to-refresh list sorted by deadline, and opens a SurveyScreen when a
 * row's response button is tapped. The view inflates its layout and hands its logic to a Helper
 * obtained from Application.createViewHelper; HelperFactory builds Helpers from injected services.
 * The Helper loads page 1 through a TaskManager task keyed by findTaskId, on first attach and on
 * each swipe refresh. It puts the result into the SurveyAdapter and shows the task's progress on
 * the refresh spinner. The adapter keeps rows in a SortedList whose SortedListCallback orders and
 * compares them. Saved state holds the helper, the adapter rows, the task ID and the loading flag
 * in one Parcel, read back in the same order.
 */
package com.garberio.android.application.survey;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.SortedList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.application.general.AvatarView;
import com.garberio.android.interfaces.Formatter;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.Survey;
import com.garberio.android.model.SurveyRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ParcelUtils;
import com.garberio.android.utils.state.Stateful;
import com.garberio.android.utils.state.ViewSavedState;
import com.garberio.android.utils.task.TaskManager;

import java.util.List;

/**
 * Survey list view.
 */
public final class SurveyListView extends SwipeRefreshLayout {
    /**
     * Set once, in the constructor, after the layout has been inflated.
     */
    private final Helper helper;

    /**
     * Construct a survey list view.
     *
     * @param context The current context.
     */
    public SurveyListView(Context context) {
        this(context, null);
    }

    /**
     * Construct a survey list view.
     *
     * @param context The current context.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public SurveyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // This has to come before createViewHelper, because the Helper constructor calls methods
        // on listView, the RecyclerView with ID recycler that lives in this layout.
        inflate(context, R.layout.survey_list, this);

        this.helper = Application.createViewHelper(this);
    }

    // LIFECYCLE

    @Override
    protected Parcelable onSaveInstanceState() {
        // Hands the helper and the SwipeRefreshLayout's own state to ViewSavedState, which returns
        // the single Parcelable that gets kept.
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // ViewSavedState gets the saved Parcelable first and returns the part meant for the
        // superclass, mirroring the wrapping done in onSaveInstanceState.
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, state));
    }

    /**
     * {@link SurveyListView.Helper} factory class to be provided to dependency injection.
     */
    public static final class HelperFactory implements ViewHelper.ViewHelperFactory<SurveyListView, SurveyListView.Helper> {
        /**
         * These services are passed unchanged to every Helper, so all helpers made by one factory
         * share them.
         */
        private final TaskManager taskManager;
        private final SurveyRepository surveyRepository;
        private final Formatter formatter;
        private final NavigationService navigationService;

        /**
         * Construct a helper factory class.
         *
         * @param taskManager       The task manager.
         * @param surveyRepository  The survey repository.
         * @param formatter         The formatter.
         * @param navigationService The navigation service.
         */
        public HelperFactory(TaskManager taskManager, SurveyRepository surveyRepository, Formatter formatter, NavigationService navigationService) {
            this.taskManager = taskManager;
            this.surveyRepository = surveyRepository;
            this.formatter = formatter;
            this.navigationService = navigationService;
        }

        @Override
        public Helper create(SurveyListView view) {
            // Each call builds a new Helper bound to the given view.
            return new Helper(view, taskManager, surveyRepository, formatter, navigationService);
        }
    }

    /**
     * Implementation of {@link SortedListAdapterCallback} for {@link SurveyListView.SurveyAdapter.data}.
     */
    private static final class SortedListCallback extends SortedListAdapterCallback<Survey> {
        /**
         * Construct the callback.
         *
         * @param adapter The adapter to notify of item changes.
         */
        SortedListCallback(RecyclerView.Adapter adapter) {
            // SortedListAdapterCallback turns the sorted list's inserts, removals, moves and
            // changes into notify calls on this adapter, so the RecyclerView updates only the
            // affected rows.
            super(adapter);
        }

        @Override
        public int compare(Survey o1, Survey o2) {
            // Ascending by deadline, so the survey due soonest is at position 0.
            return o1.deadlineAt().compareTo(o2.deadlineAt());
        }

        @Override
        public boolean areContentsTheSame(Survey oldItem, Survey newItem) {
            // When two surveys have equal ids but equals returns false, SortedList reports a
            // change and the row is rebound.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Survey item1, Survey item2) {
            // Equal ids mean one survey, which tells SortedList to treat an incoming survey as an
            // update of an existing entry rather than a new row.
            return item1.id() == item2.id();
        }
    }

    /**
     * Survey list item view holder.
     */
    static final class SurveyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are package-private so that SurveyListView$SurveyViewHolder_ViewBinding can
         * assign them during ButterKnife.bind.
         */
        @BindView(R.id.surveyListItemCategory)
        TextView categoryView;
        @BindView(R.id.surveyListItemSubjectName)
        TextView subjectNameView;
        @BindView(R.id.surveyListItemSubjectAvatar)
        AvatarView subjectAvatarView;
        @BindView(R.id.surveyListItemDeadlineAt)
        TextView deadlineAtView;
        @BindView(R.id.surveyListItemState)
        TextView stateView;
        @BindView(R.id.surveyListItemResponses)
        TextView responsesView;
        @BindView(R.id.surveyListItemResponseButton)
        Button responseButton;

        SurveyViewHolder(View itemView) {
            super(itemView);

            // Binding in the constructor means every field is set before onBindViewHolder first
            // uses the holder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * {@link SurveyListView} adapter.
     */
    static final class SurveyAdapter extends RecyclerView.Adapter<SurveyViewHolder> implements Stateful {
        private final Resources resources;
        private final Formatter formatter;
        private final NavigationService navigationService;
        /**
         * The single store of rows, read by getItemCount, onBindViewHolder, the click handler and
         * the state methods; its callback reports every change to this adapter.
         */
        private final SortedList<Survey> data;

        /**
         * Construct an adapter.
         *
         * @param resources         The resources.
         * @param formatter         The formatter.
         * @param navigationService The navigation service.
         */
        SurveyAdapter(Resources resources, Formatter formatter, NavigationService navigationService) {
            this.resources = resources;
            this.formatter = formatter;
            this.navigationService = navigationService;
            // The callback receives this adapter so that changes to the list reach the
            // RecyclerView observing it.
            this.data = new SortedList<>(Survey.class, new SortedListCallback(this));
        }

        // DATA

        void setData(List<Survey> data) {
            // Replaces the current list, so surveys gone from the server go from it too; position
            // comes from the deadline order, not from the input order.
            this.data.clear();
            this.data.addAll(data);
        }

        // ADAPTER

        @Override
        public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself; passing the
            // parent still lets the item layout's root get its layout params.
            return new SurveyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SurveyViewHolder holder, int position) {
            final Survey survey = data.get(position);

            holder.categoryView.setText(formatter.surveyCategory(survey.category()));
            holder.subjectNameView.setText(survey.subjectName());
            holder.subjectAvatarView.setAvatarType(formatter.avatarTypeFromSurveySubjectType(survey.subjectType()));
            holder.subjectAvatarView.setAvatarUrl(survey.subjectAvatarUrl());
            // The format string receives the deadline as text from formatter.dateTime.
            holder.deadlineAtView.setText(resources.getString(R.string.survey_list_item_deadline_at, formatter.dateTime(survey.deadlineAt())));
            holder.stateView.setText(resources.getString(R.string.survey_list_item_state, formatter.surveyState(survey.state())));
            // The string takes the answered count first and the active count second; for example,
            // 2 and 5 fill the first and second placeholders in that order.
            holder.responsesView.setText(resources.getString(R.string.survey_list_item_responses, survey.nrOfAnsweredResponses(), survey.nrOfActiveResponses()));
            // A null responseAnsweredAt means no answer is recorded yet, so the button shows the
            // plain label; otherwise it shows the update label.
            holder.responseButton.setText(survey.responseAnsweredAt() == null ? R.string.survey_list_item_response_button : R.string.survey_list_item_response_update_button);

            RxView.clicks(holder.responseButton).subscribe(o -> {
                // The position is read when the click happens, not captured at bind time, because
                // sorted inserts can move the item after binding; while an update is pending it is
                // unknown and the tap is ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // Opens a SurveyScreen for the response token of the survey that sits at the
                    // tapped row's current position.
                    navigationService.go(SurveyScreen.create(data.get(holder.getAdapterPosition()).responseToken()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the sorted list, so the count matches the notifications the callback sends.
            return data.size();
        }

        // STATE

        @Override
        public void onSaveState(Parcel state) {
            // The rows go into the same Parcel as the helper state, so the read in onRestoreState
            // has to find them at this same point.
            ParcelUtils.writeSortedList(state, data);
        }

        @Override
        public void onRestoreState(Parcel state) {
            // Survey.CREATOR rebuilds each survey from the Parcel into data.
            ParcelUtils.readSortedList(state, data, Survey.CREATOR);
        }
    }

    /**
     * {@link SurveyListView} helper class.
     */
    static final class Helper extends ViewHelper<SurveyListView> {
        /**
         * Assigned by SurveyListView$Helper_ViewBinding from the inflated layout, before the
         * constructor body below uses it.
         */
        @BindView(R.id.recycler)
        RecyclerView listView;

        /**
         * Key of the TaskManager task that loads surveys. It is saved and restored, so a recreated
         * view reconnects to the task started before it was recreated instead of using a new ID.
         */
        private String findTaskId = generateTaskId();
        /**
         * While true, task progress does not drive the refresh spinner; each delivered result
         * resets it to false, and it is saved with the state.
         */
        private boolean loadingMore = false;

        private final TaskManager taskManager;
        private final SurveyRepository surveyRepository;
        private final LinearLayoutManager layoutManager;
        private final SurveyAdapter adapter;

        /**
         * Construct a {@link SurveyListView.Helper} class.
         *
         * @param view              The view class.
         * @param taskManager       The task manager.
         * @param surveyRepository  The survey repository.
         * @param formatter         The formatter.
         * @param navigationService The navigation service.
         */
        Helper(SurveyListView view, TaskManager taskManager, SurveyRepository surveyRepository, Formatter formatter, NavigationService navigationService) {
            super(view);
            this.taskManager = taskManager;
            this.surveyRepository = surveyRepository;

            // The layout manager is kept in a field and gives a vertical list.
            this.listView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
            // The adapter exists from construction, so results that arrive on attach always have a
            // place to go.
            this.listView.setAdapter(adapter = new SurveyAdapter(resources, formatter, navigationService));
        }

        // SURVEY

        private void find(int page) {
            // Starts the repository query for the given page under findTaskId; every caller here
            // asks for page 1.
            taskManager.start(findTaskId, surveyRepository.find(page));
        }

        // LIFECYCLE

        @Override
        protected void onAttach() {
            // Each swipe refresh reloads page 1, and setData then replaces the whole list.
            disposables.add(RxSwipeRefreshLayout.refreshes(view).subscribe(o -> find(1)));

            // Registered again on each attach; a delivered result clears loadingMore and replaces
            // the adapter's rows.
            taskManager.attachSingle(findTaskId, data -> {
                loadingMore = false;

                adapter.setData(data);
            });
            // The spinner shows while the task runs, unless loadingMore is set.
            taskManager.getInProgress(findTaskId, inProgress -> {
                if (!loadingMore) {
                    view.setRefreshing(inProgress);
                }
            });
        }

        @Override
        protected void onFirstAttach() {
            // The first load happens only here; later attaches rely on the restored rows and on
            // reattaching the task by its ID.
            find(1);
        }

        @Override
        protected void onDetach() {
            // Pairs with the attachSingle and getInProgress calls in onAttach, which use the same
            // findTaskId.
            taskManager.detach(findTaskId);
        }

        // STATE

        @Override
        public void onSaveState(Parcel state) {
            // Writes in this order: superclass state, adapter rows, task ID, loading flag.
            // onRestoreState reads in the same order, so changing one requires changing the other.
            super.onSaveState(state);
            adapter.onSaveState(state);
            state.writeString(findTaskId);
            ParcelUtils.writeBoolean(state, loadingMore);
        }

        @Override
        public void onRestoreState(Parcel state) {
            super.onRestoreState(state);
            adapter.onRestoreState(state);
            // The restored ID replaces the one generated at construction, so the next onAttach
            // reconnects to the saved task.
            findTaskId = state.readString();
            loadingMore = ParcelUtils.readBoolean(state);
        }
    }
}
