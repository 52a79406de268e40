/*
 * Shows the feedback list screen, whose floating button opens the create-feedback screen. The view
 * inflates its layout and gets its Helper from the application's registered factory, which
 * supplies the navigation service. The Helper tints the button icon when it is constructed and, on
 * attach, turns each button click into navigation. Saved state passes through the helper in the
 * same way as in the create screen.
 */
package com.garberio.android.application.feedback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ViewSavedState;

public final class FeedbackListScreenView extends CoordinatorLayout {

    private final Helper helper;

    // constructors
    public FeedbackListScreenView(final Context context) {
        // Both shorter constructors delegate to the three-argument one with null attributes and a
        // zero default style. As a result, inflation and helper creation happen in one place.
        this(context, null);
    }

    public FeedbackListScreenView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackListScreenView(final Context context, @Nullable final AttributeSet attrs,
                                  final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.feedback_list_screen, this);
        // The assignment relies on the registered factory returning this Helper type.
        helper = Application.createViewHelper(this);
    }

    // lifecycle events
    @Override
    protected Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, state));
    }

    // classes
    public static final class HelperFactory implements ViewHelper.ViewHelperFactory<FeedbackListScreenView, Helper> {

        // fields
        private final NavigationService navigationService;

        // constructors
        public HelperFactory(final NavigationService navigationService) {
            this.navigationService = navigationService;
        }

        // methods
        @Override
        public Helper create(final FeedbackListScreenView view) {
            return new FeedbackListScreenView.Helper(view, this.navigationService);
        }
    }

    static final class Helper extends ViewHelper<FeedbackListScreenView> {

        @BindView(R.id.feedbackListCreateButton)
        FloatingActionButton createButton;

        // fields
        private final NavigationService navigationService;

        // constructors
        Helper(final FeedbackListScreenView view, final NavigationService navigationService) {

            super(view);

            this.navigationService = navigationService;

            // Reads a single theme attribute, so index 0 below is textColorPrimaryInverse, and
            // black is used when the theme does not define it.
            final TypedArray a = this.context.obtainStyledAttributes(
                new int [] { android.R.attr.textColorPrimaryInverse });
            final int color = a.getColor(0, Color.BLACK);
            // The TypedArray must be recycled once the color has been read.
            a.recycle();
            // Wrapping lets the drawable take a tint through DrawableCompat on all API levels.
            // createButton must already be bound when super(view) returns.
            final Drawable createButtonDrawable = DrawableCompat.wrap(this.createButton.getDrawable());
            DrawableCompat.setTint(createButtonDrawable, color);
        }

        @Override
        protected void onAttach() {
            // Each click navigates to a newly created FeedbackCreateScreen. The subscription is
            // added to disposables and is not held anywhere else.
            this.disposables.add(RxView.clicks(this.createButton)
                .subscribe(o -> this.navigationService.go(FeedbackCreateScreen.create())));
        }
    }
}
