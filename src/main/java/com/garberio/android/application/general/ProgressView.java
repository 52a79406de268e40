package com.garberio.android.application.general;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.interfaces.WindowService;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ViewSavedState;

/**
 * Progress view.
 */
public final class ProgressView extends FrameLayout {
    private final Helper helper;

    /**
     * Construct a progress view.
     *
     * @param context The current context.
     */
    public ProgressView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Construct a progress view.
     *
     * @param context The current context.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Construct a progress view.
     *
     * @param context      The current context.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *                     resource that supplies default values for the view. Can be 0 to not look
     *                     for defaults.
     */
    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Created after super() so the helper gets a fully built view; the helper adds the
        // progress bar as a child and reads its context and resources.
        this.helper = Application.createViewHelper(this);
    }

    // LIFECYCLE

    @Override
    protected Parcelable onSaveInstanceState() {
        // The helper's state is wrapped around the superclass state, and restore unwraps it the
        // same way, so the two calls must stay paired.
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, state));
    }

    /**
     * {@link Helper} factory class to be provided to dependency injection.
     */
    public static class HelperFactory implements ViewHelper.ViewHelperFactory<ProgressView, Helper> {
        private final WindowService windowService;
        private final NavigationService navigationService;

        /**
         * Construct a helper factory class.
         *
         * @param windowService     The window service.
         * @param navigationService The navigation service.
         */
        public HelperFactory(WindowService windowService, NavigationService navigationService) {
            this.windowService = windowService;
            this.navigationService = navigationService;
        }

        /**
         * Each view gets its own helper, but all helpers share the injected services.
         */
        @Override
        public Helper create(ProgressView view) {
            return new Helper(view, windowService, navigationService);
        }
    }

    /**
     * {@link ProgressView} helper class.
     */
    static final class Helper extends ViewHelper<ProgressView> implements NavigationService.OnBackPressedListener {
        private final WindowService windowService;
        private final NavigationService navigationService;

        /**
         * Construct a helper class.
         *
         * @param view              The view class.
         * @param windowService     The window service.
         * @param navigationService The navigation service.
         */
        Helper(ProgressView view, WindowService windowService, NavigationService navigationService) {
            super(view);
            this.windowService = windowService;
            this.navigationService = navigationService;

            // Hidden until the window service reports progress.
            view.setVisibility(GONE);
            // Clickable so touches on the overlay are consumed and do not reach the views beneath
            // it while it is shown.
            view.setClickable(true);
            view.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.overlay, null));

            // Full width, bar height only, pushed down from the top by progressBarMarginTop.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = resources.getDimensionPixelSize(R.dimen.progressBarMarginTop);
            final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setId(android.R.id.progress);
            // Progress is only on or off, so the bar has no amount to show.
            progressBar.setIndeterminate(true);

            view.addView(progressBar, params);
        }

        // NAVIGATION

        @Override
        public boolean onBackPressed() {
            // True only while the overlay is visible; false once it is hidden.
            return view.getVisibility() == VISIBLE;
        }

        // LIFECYCLE

        @Override
        protected void onAttach() {
            super.onAttach();

            // Registered here and unregistered in onDetach, so the listener is active only while
            // the view is attached.
            navigationService.registerOnBackPressedListener(this);

            // true shows the overlay and false hides it; the subscription is added to disposables.
            disposables.add(windowService.observeProgress().subscribe(progress -> view.setVisibility(progress ? VISIBLE : GONE)));
        }

        @Override
        protected void onDetach() {
            // Unregistered before super.onDetach(), mirroring the order used in onAttach.
            navigationService.unregisterOnBackPressedListener(this);

            super.onDetach();
        }
    }
}
