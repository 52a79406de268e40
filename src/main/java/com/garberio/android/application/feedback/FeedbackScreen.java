/*
 * Screen that shows one Feedback: create stores it in an arguments Bundle under KEY_FEEDBACK, the
 * Bundle constructor reads it back, and createView builds a FeedbackScreenView for it.
 */
package com.garberio.android.application.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garberio.android.R;
import com.garberio.android.infrastructure.conductor.ConductorScreen;
import com.garberio.android.model.Feedback;

public final class FeedbackScreen extends ConductorScreen {

    private static final String KEY_FEEDBACK = "feedback";

    private final Feedback feedback;

    public static FeedbackScreen create(Feedback feedback) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_FEEDBACK, feedback);
        return new FeedbackScreen(args);
    }

    public FeedbackScreen(Bundle args) {
        super(R.id.feedbackScreen, args);
        // The feedback is read only from args, so any screen built from such a Bundle gets the
        // feedback that was passed to create.
        feedback = args.getParcelable(KEY_FEEDBACK);
    }

    @Override
    protected View createView(Context context) {
        return new FeedbackScreenView(context, feedback);
    }

}
