/*
 * Binds the list Helper's create button to its view in the layout and clears that field on unbind.
 * Unbind may run only once, because a second call throws.
 */
package com.garberio.android.application.feedback;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberio.android.R;

public final class FeedbackListScreenView$Helper_ViewBinding implements Unbinder {

    private FeedbackListScreenView.Helper target;

    @UiThread
    public FeedbackListScreenView$Helper_ViewBinding(
        FeedbackListScreenView.Helper target, View source) {

        this.target = target;

        // Throws IllegalStateException if the id is missing or the view is not a
        // FloatingActionButton.
        target.createButton =
            Utils.findRequiredViewAsType(source, R.id.feedbackListCreateButton,
                "field 'createButton'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        FeedbackListScreenView.Helper target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.createButton = null;
    }
}
