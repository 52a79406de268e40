/*
 * Binds the recycler from a FeedbackListView's layout to the helper's listView field and clears it
 * again on unbind; unbinding twice throws, because the first call already dropped the target.
 */
package com.garberio.android.application.feedback;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberio.android.R;

public final class FeedbackListView$Helper_ViewBinding implements Unbinder {
  private FeedbackListView.Helper target;

  @UiThread
  public FeedbackListView$Helper_ViewBinding(FeedbackListView.Helper target, View source) {
    this.target = target;

    // Fails at once if the layout has no recycler view with this id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackListView.Helper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
