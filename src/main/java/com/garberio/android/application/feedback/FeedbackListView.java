/*
 * Shows a feedback list that can be refreshed by pulling down and that loads further pages as the
 * user scrolls. The view inflates its layout and hands itself to a Helper. The Helper owns the
 * recycler, starts find and sync tasks through the TaskManager, and feeds each page it receives
 * into a FeedbackAdapter. The adapter keeps the items in a SortedList ordered newest first, and
 * the list's callback reports every change to the recycler. Saved state runs through the helper
 * into the adapter, so the loaded items, task ids and page number survive recreation.
 */
package com.garberio.android.application.feedback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.SortedList;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garberio.android.model.Feedback;
import com.garberio.android.model.FeedbackRepository;
import com.garberio.android.model.User;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ParcelUtils;
import com.garberio.android.utils.state.Stateful;
import com.garberio.android.utils.state.ViewSavedState;
import com.garberio.android.utils.task.TaskManager;

import java.util.List;

public class FeedbackListView extends SwipeRefreshLayout {

    private final Helper helper;

    public FeedbackListView(Context context) {
        this(context, null);
    }

    public FeedbackListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated before the helper is created because the helper's constructor
        // immediately configures the recycler that this layout contains.
        inflate(context, R.layout.feedback_list, this);
        helper = Application.createViewHelper(this);
    }


    //region state

    @Override
    protected Parcelable onSaveInstanceState() {
        // The helper's state is wrapped together with the parent's saved state, so both come back
        // through the single Parcelable Android stores for this view.
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, state));
    }

    //endregion


    //region ViewHelper

    public static final class HelperFactory implements ViewHelper.ViewHelperFactory<FeedbackListView, Helper> {

        private final TaskManager taskManager;
        private final FeedbackRepository feedbackRepository;
        private final Formatter formatter;
        private final NavigationService navigationService;
        private final UserRepository userRepository;

        public HelperFactory(TaskManager taskManager, FeedbackRepository feedbackRepository, Formatter formatter, NavigationService navigationService, UserRepository userRepository) {
            this.taskManager = taskManager;
            this.feedbackRepository = feedbackRepository;
            this.formatter = formatter;
            this.navigationService = navigationService;
            this.userRepository = userRepository;
        }

        @Override
        public Helper create(FeedbackListView view) {
            return new Helper(view, taskManager, feedbackRepository, formatter, navigationService, userRepository);
        }
    }

    // FIXME Consider extracting infinite loading of paginated list to separate helper.
    static final class Helper extends ViewHelper<FeedbackListView> {

        /**
         * Page size for every find request; a page with fewer items than this marks the end of the
         * list.
         */
        private static final int DEFAULT_LIMIT = 10;

        @BindView(R.id.recycler) RecyclerView listView;

        private final int limit = DEFAULT_LIMIT;
        private final TaskManager taskManager;
        private final FeedbackRepository feedbackRepository;
        private final LinearLayoutManager layoutManager;
        private final FeedbackAdapter adapter;
        /**
         * Task ids name the running requests in the TaskManager; they are saved and restored with
         * the state so a recreated helper refers to the same tasks.
         */
        private String findTaskId = generateTaskId();
        private String syncTaskId = generateTaskId();
        /**
         * True while a scroll-triggered page request is running; it blocks further page requests
         * and keeps the refresh spinner hidden.
         */
        private boolean loadingMore = false;
        private int page = 1;

        Helper(FeedbackListView view, TaskManager taskManager, FeedbackRepository feedbackRepository, Formatter formatter, NavigationService navigationService, UserRepository userRepository) {
            super(view);
            this.taskManager = taskManager;
            this.feedbackRepository = feedbackRepository;
            listView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
            // For example, a 56 px button with 16 px edge margins gives 16 * 2 + 56 = 88 px of
            // bottom padding.
            final int fabSize = resources.getDimensionPixelSize(R.dimen.material_button_fab_size);
            final int fabMargin = resources.getDimensionPixelSize(R.dimen.material_button_fab_edge_margin);
            // Leave room below the last item so the floating action button doesn't cover it.
            listView.setPadding(0, 0, 0, (fabMargin * 2) + fabSize);
            listView.setClipToPadding(false);
            listView.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
            listView.setAdapter(adapter = new FeedbackAdapter(formatter, navigationService, userRepository));
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Load next page
                    if (dy > 0 && layoutManager.findLastCompletelyVisibleItemPosition() + 1 >= layoutManager.getItemCount()
                            && !loadingMore) {
                        // A page is requested only when scrolling down with the last row fully
                        // shown. With 10 items and position 9 fully visible, 9 + 1 >= 10, so page
                        // 2 is requested, and loadingMore stops a second request until this one
                        // ends.
                        loadingMore = true;
                        page++;
                        find(page);
                    }
                }
            });
        }

        private void find(int page) {
            // Refresh, first load and paging all start under the same findTaskId, so their results
            // arrive through the single callback attached in onAttach.
            taskManager.start(findTaskId,
                    feedbackRepository.find(page, limit));
        }

        @Override
        protected void onAttach() {
            disposables.add(RxSwipeRefreshLayout.refreshes(view)
                    .subscribe(o -> find(1)));
            // Receives every find result. Items are added to the adapter, not replaced, so
            // refreshes and further pages merge into one sorted list. Example: if page 2 returns 4
            // of 10 items, page falls back to 1 and the next scroll asks for page 2 again.
            taskManager.attachSingle(findTaskId,
                    (List<Feedback> data) -> {
                        loadingMore = false;
                        // A short page means the end of the list; step back so the next scroll
                        // requests this page again.
                        if (data.size() < limit && page > 1) page--;
                        adapter.setData(data);
                    });
            taskManager.getInProgress(findTaskId,
                    inProgress -> {
                        // Don't display for infinite loading. A page request that ends with no
                        // result failed: the next scroll asks for that page again.
                        if (!loadingMore) view.setRefreshing(inProgress);
                        else if (!inProgress) {
                            loadingMore = false;
                            // Undoes the increment made in the scroll listener, so page again
                            // names the last page loaded.
                            page--;
                        }
                    });
            // When the sync task emits, the first page is reloaded so synced feedback appears in
            // the list.
            taskManager.attachObservable(syncTaskId,
                    __ -> find(1));
        }

        @Override
        protected void onFirstAttach() {
            // Runs only on the first attach rather than on every one: it loads page 1 and starts
            // the sync, whose results are handled by the callbacks registered in onAttach.
            find(1);
            taskManager.start(syncTaskId,
                    feedbackRepository.sync());
        }

        @Override
        protected void onDetach() {
            // Both ids stay in the helper, so the next onAttach attaches to the same tasks.
            taskManager.detach(findTaskId);
            taskManager.detach(syncTaskId);
        }

        //region state

        @Override
        public void onSaveState(Parcel state) {
            // The write order must match the read order in onRestoreState: parent, adapter items,
            // find id, sync id, page.
            super.onSaveState(state);
            adapter.onSaveState(state);
            state.writeString(findTaskId);
            state.writeString(syncTaskId);
            state.writeInt(page);
        }

        @Override
        public void onRestoreState(Parcel state) {
            super.onRestoreState(state);
            adapter.onRestoreState(state);
            findTaskId = state.readString();
            syncTaskId = state.readString();
            page = state.readInt();
        }

        //endregion
    }

    //endregion


    //region RecyclerView

    static final class FeedbackAdapter extends RecyclerView.Adapter<FeedbackViewHolder> implements Stateful {

        private final Formatter formatter;
        private final NavigationService navigationService;
        private final UserRepository userRepository;
        /**
         * Items are kept in order by SortedListCallback, which also forwards each insert, removal
         * and change to this adapter.
         */
        private final SortedList<Feedback> data;

        FeedbackAdapter(Formatter formatter, NavigationService navigationService, UserRepository userRepository) {
            this.formatter = formatter;
            this.navigationService = navigationService;
            this.userRepository = userRepository;
            this.data = new SortedList<>(Feedback.class, new SortedListCallback(this));
        }

        /**
         * A reloaded item whose createdAt is unchanged compares equal to its stored copy and is
         * matched by id, so it replaces that copy instead of being added twice.
         */
        void setData(List<Feedback> data) {
            // Bulk adding sorts items on the fly and binds them immediately. No need to call notifyDataSetChanged().
            this.data.addAll(data);
        }

        @Override
        public FeedbackViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new FeedbackViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.feedback_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(FeedbackViewHolder itemViewHolder, int position) {
            Feedback feedback = data.get(position);
            // The sender may be null; the avatar then gets a null URL.
            User from = feedback.from();

            // The position is looked up at click time rather than bind time, so the click follows
            // the item even after later inserts move it; while an update is pending it is unknown
            // and the click is ignored.
            RxView.clicks(itemViewHolder.itemView)
                    .filter(o -> itemViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    .subscribe(o -> navigationService.go(FeedbackScreen.create(data.get(itemViewHolder.getAdapterPosition()))));

            itemViewHolder.recipientsAvatarView.setAvatarUrl(from == null ? null : from.avatarUrl());
            // The subject line is built from the feedback and the current user from
            // userRepository.
            itemViewHolder.recipientsNameView.setText(formatter.feedbackSubject(feedback, userRepository.get()));
            itemViewHolder.commentView.setText(feedback.comment());
            itemViewHolder.ratingView.setText(formatter.feedbackRating(feedback.rating()));
            itemViewHolder.categoryNameView.setText(feedback.category().name());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onSaveState(Parcel state) {
            // Paired with readSortedList in onRestoreState, which reads the items back into the
            // same SortedList.
            ParcelUtils.writeSortedList(state, data);
        }

        @Override
        public void onRestoreState(Parcel state) {
            ParcelUtils.readSortedList(state, data, Feedback.CREATOR);
        }
    }

    /**
     * Tells the SortedList how to order and match feedback; as a SortedListAdapterCallback it
     * turns each list change into the matching adapter notification.
     */
    private static final class SortedListCallback extends SortedListAdapterCallback<Feedback> {

        SortedListCallback(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        /**
         * Example: if o1 was created after o2, o2.compareTo(o1) is negative, so o1 sorts ahead of
         * o2.
         */
        @Override
        public int compare(Feedback o1, Feedback o2) {
            // Newest first.
            return o2.createdAt().compareTo(o1.createdAt());
        }

        @Override
        public boolean areContentsTheSame(Feedback oldItem, Feedback newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Feedback item1, Feedback item2) {
            // Identity is by id alone, so a changed copy of the same feedback counts as the same
            // row.
            return item1.id() == item2.id();
        }
    }

    /**
     * Holds the five views of one list row; ButterKnife.bind fills them in the constructor and the
     * matching Unbinder clears them.
     */
    static final class FeedbackViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.feedbackListItemRecipientsAvatar) AvatarView recipientsAvatarView;
        @BindView(R.id.feedbackListItemRecipientsName) TextView recipientsNameView;
        @BindView(R.id.feedbackListItemComment) TextView commentView;
        @BindView(R.id.feedbackListItemRating) TextView ratingView;
        @BindView(R.id.feedbackListItemCategoryName) TextView categoryNameView;

        FeedbackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //endregion
}
