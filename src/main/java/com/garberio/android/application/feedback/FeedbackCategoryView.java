/*
 * A text field that cannot be typed into: tapping it opens a drop-down popup listing feedback
 * categories, and tapping a row makes that the current category and shows its name in the field.
 * All of this lives in a Helper from Application.createViewHelper; the view only hands getCategory
 * and its saved state to it. onFirstAttach starts loading the categories as a task under
 * findTaskId, and onAttach reconnects to that task so its result fills the popup's adapter.
 * onDetach lets go of the task and closes the popup. The adapter's list, the task id and the
 * chosen category go into a Parcel and are read back in that same order.
 */
package com.garberio.android.application.feedback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.model.Feedback;
import com.garberio.android.model.FeedbackRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ParcelUtils;
import com.garberio.android.utils.state.Stateful;
import com.garberio.android.utils.state.ViewSavedState;
import com.garberio.android.utils.task.TaskManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Collections;
import java.util.List;

public final class FeedbackCategoryView extends TextInputEditText {

    /**
     * One helper per view, made when the field initializers run, so it exists before any
     * constructor body; it owns the popup, the adapter and the chosen category.
     */
    private final Helper helper = Application.createViewHelper(this);

    public FeedbackCategoryView(Context context) {
        this(context, null);
    }

    public FeedbackCategoryView(Context context, @Nullable AttributeSet attrs) {
        // Callers without a style get the theme's editTextStyle.
        this(context, attrs, R.attr.editTextStyle);
    }

    public FeedbackCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Nullable
    public Feedback.Category getCategory() {
        return helper.getCategory();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // ViewSavedState restores the helper's part, and the Parcelable it returns is what the
        // superclass restores from.
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, state));
    }

    static final class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(android.R.id.text1)
        TextView nameView;

        CategoryViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    static final class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder>
            implements Stateful {

        /**
         * A PublishSubject passes clicks only to current subscribers, so a row tapped while nobody
         * is subscribed is dropped.
         */
        private final Subject<Feedback.Category> clickSubject = PublishSubject.create();

        /**
         * Starts empty, so getItemCount is 0 until setData or onRestoreState supplies a list.
         */
        private List<Feedback.Category> data = Collections.emptyList();

        private CategoryAdapter() {
        }

        void setData(List<Feedback.Category> data) {
            // The list is kept as given and every row is redrawn.
            this.data = data;

            notifyDataSetChanged();
        }

        Observable<Feedback.Category> observeClicks() {
            // hide() lets callers subscribe but not push categories into the subject.
            return clickSubject.hide();
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_selectable_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            // The position is read when the click happens, not when binding, so a holder that has
            // since moved reports its current row.
            RxView.clicks(holder.itemView)
                    .subscribe(o -> clickSubject.onNext(data.get(holder.getAdapterPosition())));

            holder.nameView.setText(data.get(position).name());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onSaveState(Parcel state) {
            state.writeTypedList(data);
        }

        @Override
        public void onRestoreState(Parcel state) {
            // Must read what onSaveState wrote with writeTypedList, using the same CREATOR type.
            data = state.createTypedArrayList(Feedback.Category.CREATOR);
        }
    }

    /**
     * Gives every Helper it creates the same TaskManager and FeedbackRepository it was built with.
     */
    public static final class HelperFactory
            implements ViewHelper.ViewHelperFactory<FeedbackCategoryView, Helper> {

        private final TaskManager taskManager;
        private final FeedbackRepository feedbackRepository;

        public HelperFactory(TaskManager taskManager, FeedbackRepository feedbackRepository) {
            this.taskManager = taskManager;
            this.feedbackRepository = feedbackRepository;
        }

        @Override
        public Helper create(FeedbackCategoryView view) {
            return new Helper(view, taskManager, feedbackRepository);
        }
    }

    static final class Helper extends ViewHelper<FeedbackCategoryView> {

        private final TaskManager taskManager;
        private final FeedbackRepository feedbackRepository;

        private final PopupWindow popupWindow;
        private final RecyclerView recyclerView;
        private final CategoryAdapter adapter;

        /**
         * A new id per helper; onRestoreState replaces it with the saved one so the recreated view
         * reconnects to the same load rather than starting a new one.
         */
        private String findTaskId = generateTaskId();

        @Nullable
        private Feedback.Category category;

        Helper(FeedbackCategoryView view, TaskManager taskManager,
               FeedbackRepository feedbackRepository) {
            super(view);

            this.taskManager = taskManager;
            this.feedbackRepository = feedbackRepository;

            // The field is picked from a popup list, not typed in
            view.setFocusable(false);

            popupWindow = new PopupWindow(context, null, R.attr.listPopupWindowStyle);
            // Focusable and touchable so the popup itself takes the user's taps and key input
            // instead of the window below it.
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);

            recyclerView = new RecyclerView(context);
            recyclerView.setId(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            adapter = new CategoryAdapter();
            recyclerView.setAdapter(adapter);

            // The recycler list is the popup's entire content.
            popupWindow.setContentView(recyclerView);
        }

        @Nullable
        public Feedback.Category getCategory() {
            return category;
        }

        /**
         * Besides a row click, onAttach calls this to put a restored category's name back into the
         * field; it also closes the popup.
         */
        final void setCategory(@Nullable Feedback.Category category) {
            this.category = category;

            view.setText(category == null ? null : category.name());
            popupWindow.dismiss();
        }

        final void setCategories(List<Feedback.Category> categories) {
            adapter.setData(categories);
        }

        private void showPopup() {
            // The width is read at show time, after layout has sized the field, so the drop-down
            // lines up with it; the height follows the rows.
            popupWindow.setWidth(view.getWidth());
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.showAsDropDown(view);
        }

        @Override
        protected void onAttach() {
            // Re-applies the current category so the text matches it after a restore.
            setCategory(category);

            disposables.add(RxView.clicks(view).subscribe(o -> showPopup()));
            disposables.add(adapter.observeClicks()
                    .subscribe(o -> setCategory(o)));

            // Reconnects to the category load by findTaskId and fills the popup list with the
            // result.
            taskManager.attachSingle(findTaskId, o -> setCategories(o));
        }

        @Override
        protected void onFirstAttach() {
            // Only the first attach starts the load; later attaches reconnect to it through
            // findTaskId.
            taskManager.start(findTaskId, feedbackRepository.findCategories());
        }

        @Override
        protected void onDetach() {
            taskManager.detach(findTaskId);

            // Closes the popup so it does not stay open after the field has left the window.
            popupWindow.dismiss();
        }

        @Override
        public void onSaveState(Parcel state) {
            super.onSaveState(state);

            // The write order here (base state, adapter list, task id, category) must match the
            // read order in onRestoreState, or each value is read from the wrong place in the
            // parcel.
            adapter.onSaveState(state);

            state.writeString(findTaskId);

            ParcelUtils.writeParcelable(state, category, 0);
        }

        @Override
        public void onRestoreState(Parcel state) {
            super.onRestoreState(state);

            // Reads back in the order onSaveState wrote; the category's name reaches the field on
            // the next onAttach.
            adapter.onRestoreState(state);

            findTaskId = state.readString();

            category = ParcelUtils.readParcelable(state, Feedback.Category.CREATOR);
        }
    }
}
