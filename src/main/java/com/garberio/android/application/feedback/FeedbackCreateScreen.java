/*
 * A Conductor screen with the id R.id.feedbackCreateScreen whose view is a new
 * FeedbackCreateScreenView built from the given context; create() is a static shortcut for the
 * no-argument constructor.
 */
package com.garberio.android.application.feedback;

import android.content.Context;
import android.view.View;

import com.garberio.android.R;
import com.garberio.android.infrastructure.conductor.ConductorScreen;

public final class FeedbackCreateScreen extends ConductorScreen {

    public static FeedbackCreateScreen create() {
        return new FeedbackCreateScreen();
    }

    public FeedbackCreateScreen() {
        super(R.id.feedbackCreateScreen);
    }

    @Override
    protected View createView(Context context) {
        return new FeedbackCreateScreenView(context);
    }
}
