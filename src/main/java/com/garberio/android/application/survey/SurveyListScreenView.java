package com.garberio.android.application.survey;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

import com.garberio.android.R;

/**
 * Survey tab of the home screen: a toolbar over the survey list.
 */
public final class SurveyListScreenView extends CoordinatorLayout {

    public SurveyListScreenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with this view as its parent and attached to it at once.
        inflate(context, R.layout.survey_list_screen, this);
    }
}
