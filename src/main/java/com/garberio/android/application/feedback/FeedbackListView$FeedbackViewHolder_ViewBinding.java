/*
 * Binds the five views of one feedback list row to the fields of its FeedbackViewHolder, and later
 * releases them. The constructor looks up each id under the given source view and fails if a view
 * is absent or has the wrong type. Unbind nulls the target reference and every field, so a second
 * unbind finds no target and throws.
 */
package com.garberio.android.application.feedback;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberio.android.R;
import com.garberio.android.application.general.AvatarView;

public final class FeedbackListView$FeedbackViewHolder_ViewBinding implements Unbinder {
  private FeedbackListView.FeedbackViewHolder target;

  @UiThread
  public FeedbackListView$FeedbackViewHolder_ViewBinding(FeedbackListView.FeedbackViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when a required view is missing or
    // has another type.
    target.recipientsAvatarView = Utils.findRequiredViewAsType(source, R.id.feedbackListItemRecipientsAvatar, "field 'recipientsAvatarView'", AvatarView.class);
    target.recipientsNameView = Utils.findRequiredViewAsType(source, R.id.feedbackListItemRecipientsName, "field 'recipientsNameView'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.feedbackListItemComment, "field 'commentView'", TextView.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.feedbackListItemRating, "field 'ratingView'", TextView.class);
    target.categoryNameView = Utils.findRequiredViewAsType(source, R.id.feedbackListItemCategoryName, "field 'categoryNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackListView.FeedbackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipientsAvatarView = null;
    target.recipientsNameView = null;
    target.commentView = null;
    target.ratingView = null;
    target.categoryNameView = null;
  }
}
