/*
 * A five-star rating bar for feedback that moves in whole stars and starts at full rating.
 */
package com.garberio.android.application.feedback;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

import com.garberio.android.R;

public class FeedbackRatingView extends AppCompatRatingBar {

    public FeedbackRatingView(Context context) {
        this(context, null);
    }

    public FeedbackRatingView(Context context, @Nullable AttributeSet attrs) {
        // Uses the theme's rating bar style as the default style attribute.
        this(context, attrs, R.attr.ratingBarStyle);
    }

    public FeedbackRatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumStars(5);
        // Whole stars only.
        setStepSize(1);
        setRating(5);
    }

    /**
     * Returns the current rating as a whole number of stars.
     */
    public int getFeedbackRating() {
        // A step size of 1 keeps the rating on whole stars, so the cast drops no fraction.
        return (int) this.getRating();
    }
}
