/*
 * Binds HomeScreenView.Helper's six view fields to views found by id under a source view, and
 * clears them again on unbind. Every lookup is required and typed, so a missing id or a view of
 * another class fails while the binding is being built, not later.
 */
package com.garberio.android.application.general;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberio.android.R;
import com.garberio.android.application.feedback.FeedbackListScreenView;
import com.garberio.android.application.survey.SurveyListScreenView;
import com.garberio.android.application.user.UserScreenView;

public final class HomeScreenView$Helper_ViewBinding implements Unbinder {
  private HomeScreenView.Helper target;

  @UiThread
  public HomeScreenView$Helper_ViewBinding(HomeScreenView.Helper target, View source) {
    this.target = target;

    // The three content screens come first and the bottom navigation with its two badge-holding
    // items after; all six must exist in the layout under source.
    target.feedbackListScreenView = Utils.findRequiredViewAsType(source, R.id.feedbackListScreen, "field 'feedbackListScreenView'", FeedbackListScreenView.class);
    target.surveyListScreenView = Utils.findRequiredViewAsType(source, R.id.surveyListScreen, "field 'surveyListScreenView'", SurveyListScreenView.class);
    target.userScreenView = Utils.findRequiredViewAsType(source, R.id.userScreen, "field 'userScreenView'", UserScreenView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.homeNavigation, "field 'navigationView'", BottomNavigationView.class);
    // The feedback and survey navigation items are bound as plain ViewGroups so that badge views
    // can be inflated into them.
    target.navigationFeedbackView = Utils.findRequiredViewAsType(source, R.id.homeNavigationFeedback, "field 'navigationFeedbackView'", ViewGroup.class);
    target.navigationSurveyView = Utils.findRequiredViewAsType(source, R.id.homeNavigationSurvey, "field 'navigationSurveyView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HomeScreenView.Helper target = this.target;
    // Unbind works once; a second call throws, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the Helper stop holding the views once they are unbound.
    target.feedbackListScreenView = null;
    target.surveyListScreenView = null;
    target.userScreenView = null;
    target.navigationView = null;
    target.navigationFeedbackView = null;
    target.navigationSurveyView = null;
  }
}
