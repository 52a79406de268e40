/*
 * Turns a comma-separated text field into a recipient picker: the helper loads users through a
 * task, the adapter filters them by typed name, and a chosen user is inserted as a name carrying a
 * UserSpan drawn as a chip. The spans are the only record of who was chosen, so getRecipients
 * reads users back from them, and UserTextWatcher deletes a chip's whole name when a shrinking
 * edit touches it. The helper's task id is saved and restored with the view state, so after a
 * restore the helper attaches to the task under the saved id rather than a new one.
 */
package com.garberio.android.application.feedback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatMultiAutoCompleteTextView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.model.User;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ViewSavedState;
import com.garberio.android.utils.task.TaskManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FeedbackRecipientsView extends AppCompatMultiAutoCompleteTextView {

    /**
     * Field initializers run after the superclass constructor returns, so the helper is made on a
     * fully built text view and can add its watcher, tokenizer and adapter.
     */
    private final Helper helper = Application.createViewHelper(this);

    public FeedbackRecipientsView(Context context) {
        this(context, null);
    }

    public FeedbackRecipientsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.autoCompleteTextViewStyle);
    }

    public FeedbackRecipientsView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public List<User> getRecipients() {
        return helper.getRecipients();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The helper's part is restored first and super receives the state that ViewSavedState
        // returns, mirroring the wrapping done in onSaveInstanceState.
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, state));
    }

    /**
     * Holds the task manager and user repository so that each recipients view gets a Helper built
     * on the same pair.
     */
    public static final class HelperFactory implements ViewHelper.ViewHelperFactory<FeedbackRecipientsView, Helper> {

        private final TaskManager taskManager;
        private final UserRepository userRepository;

        public HelperFactory(TaskManager taskManager, UserRepository userRepository) {
            this.taskManager = taskManager;
            this.userRepository = userRepository;
        }

        @Override
        public Helper create(FeedbackRecipientsView view) {
            return new Helper(view, taskManager, userRepository);
        }

    }

    /**
     * Owns the user lookup for one view: it starts the find task, feeds its result to the adapter
     * while attached, and keeps the task id across saved state.
     */
    static final class Helper extends ViewHelper<FeedbackRecipientsView> {

        private final TaskManager taskManager;
        private final UserRepository userRepository;
        private final RecipientsAdapter adapter;
        /**
         * Not final because onRestoreState replaces the id from generateTaskId with the saved one.
         */
        private String findUsersTaskId;

        Helper(FeedbackRecipientsView view, TaskManager taskManager, UserRepository userRepository) {
            super(view);
            this.taskManager = taskManager;
            this.userRepository = userRepository;
            findUsersTaskId = generateTaskId();
            view.addTextChangedListener(new UserTextWatcher());
            // CommaTokenizer makes each suggestion match only the text since the last comma, and
            // appends a comma and space after a chosen name.
            view.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            adapter = new RecipientsAdapter(this);
            view.setAdapter(adapter);
        }

        List<User> getRecipients() {
            List<User> users = new ArrayList<>();
            // The list follows the text: a deleted chip drops out and a user inserted twice
            // appears twice, in the order getSpans returns.
            UserSpan[] spans = view.getText().getSpans(0, view.getText().length(), UserSpan.class);
            for (UserSpan span : spans) {
                users.add(span.user);
            }
            return users;
        }

        Context getContext() {
            return context;
        }

        @Override
        protected void onAttach() {
            // The callback passes the found users to setUsers, which replaces the full list the
            // filter searches; what the dropdown shows changes only on the next filter pass.
            taskManager.attachSingle(findUsersTaskId, users -> adapter.setUsers(users));
        }

        @Override
        protected void onFirstAttach() {
            // The find task is started under the same id that onAttach and onDetach use, so all
            // three calls refer to one task.
            taskManager.start(findUsersTaskId, userRepository.find());
        }

        @Override
        protected void onDetach() {
            taskManager.detach(findUsersTaskId);
        }

        @Override
        public void onSaveState(Parcel state) {
            super.onSaveState(state);
            // Written after the superclass data, and onRestoreState reads it at the same point,
            // since a Parcel must be read in the order it was written.
            state.writeString(findUsersTaskId);
        }

        @Override
        public void onRestoreState(Parcel state) {
            super.onRestoreState(state);
            findUsersTaskId = state.readString();
        }

    }

    /**
     * Caches the name TextView of one dropdown row so getView does not search the row again when
     * it is reused.
     */
    static final class ViewHolder {

        @BindView(android.R.id.text1)
        TextView nameView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Keeps two lists: users is everything the lookup found, data is the filtered subset the
     * dropdown shows. getCount reads data, so the list stays empty until a filter pass publishes
     * results.
     */
    static final class RecipientsAdapter extends BaseAdapter implements Filterable {

        private List<User> users = new ArrayList<>();
        private List<User> data = new ArrayList<>();
        private final Helper helper;
        private final Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Returning null makes publishResults keep the previous data unchanged.
                if (constraint == null) return null;
                // Matching is a case-insensitive substring test, so typing "an" suggests both
                // "Anna" and "Dan".
                String constraintLowercase = constraint.toString().toLowerCase();
                List<User> results = new ArrayList<>();
                for (User user : users) {
                    if (user.name().toLowerCase().contains(constraintLowercase)) {
                        results.add(user);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                filterResults.count = results.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results == null) return;
                // Filter calls publishResults on the UI thread after filtering, so this is where
                // data may be replaced and the dropdown told to redraw.
                data = (List<User>) results.values;
                // remove already selected users
                List<User> recipients = helper.getRecipients();
                // Users already in the text are dropped from the suggestions, matched through
                // List.remove and User equality, so a name that already has a chip is not offered
                // again.
                for (User recipient : recipients) {
                    data.remove(recipient);
                }
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                User user = (User) resultValue;
                SpannableString spannableString = new SpannableString(user.name());
                // A new span is made for each selection, reading chip colours and sizes from the
                // helper's context at that moment.
                UserSpan userSpan = new UserSpan(helper.getContext(), user);
                // The span covers the whole name and does not grow with text typed at its edges,
                // so the chip is drawn over exactly the inserted name and its user can be read
                // back from the text.
                spannableString.setSpan(userSpan, 0, user.name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }

        };

        RecipientsAdapter(Helper helper) {
            this.helper = helper;
        }

        void setUsers(List<User> users) {
            this.users = users;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public User getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the user rather than the position, which is why hasStableIds can
            // report true.
            return getItem(position).id();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A null convertView means there is no row to reuse, so one is inflated and its holder
            // stored as the tag; reused rows hand the holder back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_simple_spinner_dropdown_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.nameView.setText(getItem(position).name());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

    }

    /**
     * Draws the text it covers as a rounded chip: the width is the text's measured width plus
     * padding on both sides, and the text starts after the left padding.
     */
    private static final class UserSpan extends ReplacementSpan {

        private final User user;
        @ColorInt
        private final int textColor;
        @Dimension
        private final float horizontalPadding;
        @Dimension
        private final float cornerRadius;
        @ColorInt
        private final int backgroundColor;

        UserSpan(Context context, User user) {
            Resources resources = context.getResources();
            this.textColor = ResourcesCompat.getColor(resources, R.color.chipTextColor, null);
            this.horizontalPadding = resources.getDimension(R.dimen.chipHorizontalPadding);
            this.cornerRadius = resources.getDimension(R.dimen.chipCornerRadius);
            this.backgroundColor = ResourcesCompat.getColor(resources, R.color.chipBackgroundColor, null);
            this.user = user;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
            // Example: text measuring 50.4 px with 8 px padding gives 66.4, rounded to 66.
            return Math.round(paint.measureText(text, start, end) + horizontalPadding * 2);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // The rectangle runs the full line height from top to bottom and has the width getSize
            // reported, so the background fills exactly the space reserved for the span.
            RectF rect = new RectF(x, top, x + getSize(paint, text, start, end, null), bottom);
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x + horizontalPadding, y, paint);
        }

    }

    private static final class UserTextWatcher implements TextWatcher {

        private final List<UserSpan> remove = new ArrayList<>();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only edits that leave less text than they replaced count, so typing next to a chip
            // never removes it. With a backspace, count is 0 and the range is the single point
            // start, which still finds a chip whose end touches it. For example, deleting the
            // comma right after a chip spanning 0 to 3 gives start 3 and records that chip.
            if (before > count) {
                Spannable spannable = SpannableString.valueOf(s);
                UserSpan[] spans = spannable.getSpans(start, start + count, UserSpan.class);
                // Every span in the changed range is recorded: one deletion may reach several
                // chips.
                Collections.addAll(remove, spans);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The edit happens in afterTextChanged because the text must not be changed while
            // onTextChanged runs. replace triggers this watcher again, so each span is taken off
            // the list before its edit, and one that an inner pass removed already is skipped.
            while (!remove.isEmpty()) {
                UserSpan span = remove.remove(0);
                // getSpanStart returns -1 for a span that is no longer attached to this text.
                if (s.getSpanStart(span) >= 0) {
                    // Replacing the span's range with an empty string deletes the whole name, not
                    // only the character the user removed.
                    s.replace(s.getSpanStart(span), s.getSpanEnd(span), "");
                    s.removeSpan(span);
                }
            }
        }

    }

}
