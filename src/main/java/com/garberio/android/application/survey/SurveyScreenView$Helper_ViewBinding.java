/*
 * Fills the survey helper's toolbar and web view fields from the inflated layout, and clears them
 * again on unbind. The constructor looks up each view by id in the source view. A missing view or
 * one of the wrong type makes the lookup fail at bind time.
 */
package com.garberio.android.application.survey;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberio.android.R;

import im.delight.android.webview.AdvancedWebView;

public final class SurveyScreenView$Helper_ViewBinding implements Unbinder {
  private SurveyScreenView.Helper target;

  @UiThread
  public SurveyScreenView$Helper_ViewBinding(SurveyScreenView.Helper target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.surveyView = Utils.findRequiredViewAsType(source, R.id.survey, "field 'surveyView'", AdvancedWebView.class);
  }

  @Override
  public void unbind() {
    SurveyScreenView.Helper target = this.target;
    // A second unbind throws, because the first call cleared target before nulling the helper's
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.surveyView = null;
  }
}
