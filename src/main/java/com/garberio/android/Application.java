/*
 * Process-wide setup that runs, in order, logging, the dependency graph, the time-zone data and
 * the inflation interceptor. It holds the single ApplicationComponent that the rest of the app
 * reaches through a Context. createViewHelper uses that component to build a helper for a view,
 * looked up by the view's exact class. The ViewPump interceptor swaps support Toolbar tags for the
 * app's Toolbar widget during inflation.
 */
package com.garberio.android;

import android.content.Context;
import android.view.View;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.widget.Toolbar;

import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.ViewPump;

public class Application extends android.app.Application {

    /**
     * This field is null until setupDagger runs, so applicationComponent returns null for any
     * caller reached before then.
     */
    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        setupTimber();
        setupDagger();
        setupThreeTen();
        setupViewPump();
    }

    /**
     * Left empty here, so no Timber tree is planted and Timber log calls produce no output unless
     * a subclass overrides this.
     */
    protected void setupTimber() {
    }

    protected void setupDagger() {
        applicationComponent = DaggerApplicationComponent.builder()
                .androidModule(new AndroidModule(this))
                .build();
    }

    @SuppressWarnings("unchecked")
    public static <V extends View, VH extends ViewHelper<V>> VH createViewHelper(V view) {
        // The map key is the view's runtime class. A subclass of a registered view has no entry,
        // so get returns null and the create call throws NullPointerException.
        final ViewHelper.ViewHelperFactory factory =
                applicationComponent(view.getContext()).viewHelperFactories().get(view.getClass());
        // The cast to VH is unchecked, so a wrong helper type fails with ClassCastException at the
        // caller's assignment.
        return (VH) factory.create(view);
    }

    static ApplicationComponent applicationComponent(Context context) {
        // Works only when the manifest's application class is this one or a subclass; otherwise
        // the cast throws ClassCastException.
        return ((Application) context.getApplicationContext()).applicationComponent;
    }

    protected void setupThreeTen() {
        AndroidThreeTen.init(this);
    }

    protected void setupViewPump() {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(chain -> {
                    final InflateRequest request = chain.request();
                    final InflateResult result;
                    // Replace support toolbars with the app's own toolbar widget.
                    if (request.name().equals("android.support.v7.widget.Toolbar")) {
                        final Toolbar toolbar = new Toolbar(request.context(), request.attrs());
                        // The result reports the replacement's class name, while keeping the
                        // request's context and attributes, so XML attributes still reach the new
                        // widget.
                        result = InflateResult.builder()
                                .view(toolbar)
                                .name(toolbar.getClass().getName())
                                .context(request.context())
                                .attrs(request.attrs())
                                .build();
                    } else {
                        // Every other view is inflated by the rest of the chain as usual.
                        result = chain.proceed(request);
                    }
                    return result;
                })
                .build());
    }
}
