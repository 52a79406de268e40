/*
 * Binds a FeedbackRecipientsView.ViewHolder's nameView to the android.R.id.text1 TextView of a row
 * view, and unbind clears that reference; a second unbind throws because the target is dropped on
 * the first.
 */
package com.garberio.android.application.feedback;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class FeedbackRecipientsView$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackRecipientsView.ViewHolder target;

  @UiThread
  public FeedbackRecipientsView$ViewHolder_ViewBinding(FeedbackRecipientsView.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no text1 view or that view is not a TextView.
    target.nameView = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackRecipientsView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
