/*
 * Radio group for choosing who may see a feedback: it inflates its buttons, selects the everyone
 * option, and maps the checked button id to a visibility string through VISIBILITY_MAP.
 */
package com.garberio.android.application.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.RadioGroup;

import com.garberio.android.R;
import com.garberio.android.model.Feedback;

public final class FeedbackVisibilityView extends RadioGroup {

    private static final SparseArray<String> VISIBILITY_MAP = new SparseArray<>();

    public FeedbackVisibilityView(Context context) {
        this(context, null);
    }

    public FeedbackVisibilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.feedback_visibility, this);
        check(R.id.feedbackCreateVisibilityEveryone);
    }

    @Feedback.Visibility
    public String getFeedbackVisibility() {
        // With no button checked, getCheckedRadioButtonId returns -1, which has no entry, so the
        // result is null.
        return VISIBILITY_MAP.get(getCheckedRadioButtonId());
    }

    static {
        VISIBILITY_MAP.put(R.id.feedbackCreateVisibilityEveryone, "everyone");
        VISIBILITY_MAP.put(R.id.feedbackCreateVisibilityRecipient, "recipient");
        VISIBILITY_MAP.put(R.id.feedbackCreateVisibilityManager, "manager");
    }

}
