/*
 * Binds each view field of the create-feedback Helper to its view in the inflated layout, and
 * clears those fields again on unbind. The constructor looks up every id under the given source
 * view, and unbind reverses that work. A binding is therefore used once: it binds on construction
 * and unbinds at most once afterwards.
 */
package com.garberio.android.application.feedback;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberio.android.R;

public final class FeedbackCreateScreenView$Helper_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind, so a null here marks the binding as already
     * cleared.
     */
    private FeedbackCreateScreenView.Helper target;

    @UiThread
    public FeedbackCreateScreenView$Helper_ViewBinding(
        FeedbackCreateScreenView.Helper target, View source) {

        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing under source or the view
        // is not of the given class, and the quoted field name goes into that message. A failure
        // part way through leaves the earlier fields already assigned.
        target.toolbarView =
            Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'",
                Toolbar.class);
        target.recipientsLabelView =
            Utils.findRequiredViewAsType(source, R.id.feedbackCreateRecipientsLabel,
                "field 'recipientsLabelView'", TextInputLayout.class);
        target.recipientsView =
            Utils.findRequiredViewAsType(source, R.id.feedbackCreateRecipients,
                "field 'recipientsView'", FeedbackRecipientsView.class);
        target.categoryLabelView =
            Utils.findRequiredViewAsType(source, R.id.feedbackCreateCategoryLabel,
                "field 'categoryLabelView'", TextInputLayout.class);
        target.categoryView =
            Utils.findRequiredViewAsType(source, R.id.feedbackCreateCategory,
                "field 'categoryView'", FeedbackCategoryView.class);
        target.ratingView =
            Utils.findRequiredViewAsType(source, R.id.feedbackCreateRating,
                "field 'ratingView'", FeedbackRatingView.class);
        target.commentLabelView =
            Utils.findRequiredViewAsType(source, R.id.feedbackCreateCommentLabel,
                "field 'commentLabelView'", TextInputLayout.class);
        target.commentView =
            Utils.findRequiredViewAsType(source, R.id.feedbackCreateComment,
                "field 'commentView'", EditText.class);
        target.visibilityView =
            Utils.findRequiredViewAsType(source, R.id.feedbackCreateVisibility,
                "field 'visibilityView'", FeedbackVisibilityView.class);
        target.anonymousView =
            Utils.findRequiredViewAsType(source, R.id.feedbackCreateAnonymous,
                "field 'anonymousView'", CheckBox.class);
    }

    @Override
    public void unbind() {

        // The target is read into a local and the field is nulled before the views are cleared. A
        // second call then hits the null check and throws instead of quietly doing nothing.
        FeedbackCreateScreenView.Helper target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls all ten view fields, so the Helper no longer holds any part of the view hierarchy.
        target.toolbarView = null;
        target.recipientsLabelView = null;
        target.recipientsView = null;
        target.categoryLabelView = null;
        target.categoryView = null;
        target.ratingView = null;
        target.commentLabelView = null;
        target.commentView = null;
        target.visibilityView = null;
        target.anonymousView = null;
    }
}
