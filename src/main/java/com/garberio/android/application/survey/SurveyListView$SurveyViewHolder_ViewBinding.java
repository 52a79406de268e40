/*
 * Wires each view field of a survey list item holder to its child view in the item layout. Each
 * child is looked up by ID and checked against the widget type the field expects. The constructor
 * has to run before the holder's fields are read. unbind drops every reference again and may be
 * called only once.
 */
package com.garberio.android.application.survey;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberio.android.R;
import com.garberio.android.application.general.AvatarView;

public final class SurveyListView$SurveyViewHolder_ViewBinding implements Unbinder {
  private SurveyListView.SurveyViewHolder target;

  @UiThread
  public SurveyListView$SurveyViewHolder_ViewBinding(SurveyListView.SurveyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of leaving the field null when the ID is missing or
    // the view has another type; the quoted field name appears in that error.
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.surveyListItemCategory, "field 'categoryView'", TextView.class);
    target.subjectNameView = Utils.findRequiredViewAsType(source, R.id.surveyListItemSubjectName, "field 'subjectNameView'", TextView.class);
    target.subjectAvatarView = Utils.findRequiredViewAsType(source, R.id.surveyListItemSubjectAvatar, "field 'subjectAvatarView'", AvatarView.class);
    target.deadlineAtView = Utils.findRequiredViewAsType(source, R.id.surveyListItemDeadlineAt, "field 'deadlineAtView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.surveyListItemState, "field 'stateView'", TextView.class);
    target.responsesView = Utils.findRequiredViewAsType(source, R.id.surveyListItemResponses, "field 'responsesView'", TextView.class);
    target.responseButton = Utils.findRequiredViewAsType(source, R.id.surveyListItemResponseButton, "field 'responseButton'", Button.class);
  }

  @Override
  public void unbind() {
    SurveyListView.SurveyViewHolder target = this.target;
    // A second unbind throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the holder's hold on the item's child views, even if the
    // holder object itself lives on.
    target.categoryView = null;
    target.subjectNameView = null;
    target.subjectAvatarView = null;
    target.deadlineAtView = null;
    target.stateView = null;
    target.responsesView = null;
    target.responseButton = null;
  }
}
