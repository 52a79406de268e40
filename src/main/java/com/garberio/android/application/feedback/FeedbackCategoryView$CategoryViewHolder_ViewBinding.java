/*
 * Binds a CategoryViewHolder's nameView to the TextView with id android.R.id.text1 inside the
 * given view, failing if that view is missing or is not a TextView; unbind clears that field and
 * drops the held target.
 */
package com.garberio.android.application.feedback;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class FeedbackCategoryView$CategoryViewHolder_ViewBinding implements Unbinder {
  private FeedbackCategoryView.CategoryViewHolder target;

  @UiThread
  public FeedbackCategoryView$CategoryViewHolder_ViewBinding(FeedbackCategoryView.CategoryViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackCategoryView.CategoryViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
