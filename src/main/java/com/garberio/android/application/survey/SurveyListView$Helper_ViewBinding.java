/*
 * Binds the survey list helper's listView field to the RecyclerView with ID recycler under the
 * given source view, and sets the field back to null on unbind.
 */
package com.garberio.android.application.survey;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberio.android.R;

public final class SurveyListView$Helper_ViewBinding implements Unbinder {
  private SurveyListView.Helper target;

  @UiThread
  public SurveyListView$Helper_ViewBinding(SurveyListView.Helper target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SurveyListView.Helper target = this.target;
    // Only one unbind is allowed per binding, because the first call sets target to null and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
