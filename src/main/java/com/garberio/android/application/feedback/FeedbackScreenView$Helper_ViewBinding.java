/*
 * Binds the eight views that a FeedbackScreenView.Helper fills from a feedback, looking each id up
 * in the source view, and unbind sets every one back to null. The constructor must run before the
 * helper touches these fields. unbind may run only once, because the cleared target makes a second
 * call throw.
 */
package com.garberio.android.application.feedback;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberio.android.R;
import com.garberio.android.application.general.AvatarView;

public final class FeedbackScreenView$Helper_ViewBinding implements Unbinder {
  private FeedbackScreenView.Helper target;

  @UiThread
  public FeedbackScreenView$Helper_ViewBinding(FeedbackScreenView.Helper target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or names a view of another type,
    // so a layout change surfaces here rather than as a null later.
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.recipientsAvatarView = Utils.findRequiredViewAsType(source, R.id.feedbackRecipientsAvatar, "field 'recipientsAvatarView'", AvatarView.class);
    target.visibilityView = Utils.findRequiredViewAsType(source, R.id.feedbackVisibility, "field 'visibilityView'", TextView.class);
    target.recipientsNameView = Utils.findRequiredViewAsType(source, R.id.feedbackRecipientsName, "field 'recipientsNameView'", TextView.class);
    target.createdAtView = Utils.findRequiredViewAsType(source, R.id.feedbackCreatedAt, "field 'createdAtView'", TextView.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.feedbackRating, "field 'ratingView'", TextView.class);
    target.categoryNameView = Utils.findRequiredViewAsType(source, R.id.feedbackCategoryName, "field 'categoryNameView'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.feedbackComment, "field 'commentView'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackScreenView.Helper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding cannot touch the helper
    // again.
    this.target = null;

    target.toolbarView = null;
    target.recipientsAvatarView = null;
    target.visibilityView = null;
    target.recipientsNameView = null;
    target.createdAtView = null;
    target.ratingView = null;
    target.categoryNameView = null;
    target.commentView = null;
  }
}
