package com.garberio.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.view.View;

import butterknife.ButterKnife;

import com.garberio.android.utils.state.Stateful;

import io.reactivex.disposables.CompositeDisposable;

import java.util.UUID;

/**
 * Behaviour of one view, kept apart from the view class so that its dependencies can be injected.
 * The view's bindings are in place when a subclass constructor runs; the hooks follow the view's
 * attach and detach.
 */
public abstract class ViewHelper<V extends View> implements Stateful {

    protected final V view;
    protected final Context context;
    protected final Resources resources;
    /**
     * Cleared on every detach, so subscriptions made in onAttach end with it.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * False once onFirstAttach has run, or once the helper's state was restored.
     */
    private boolean firstAttach = true;

    protected ViewHelper(V view) {
        this.view = view;
        this.context = view.getContext();
        this.resources = view.getResources();
        // Bound before the listener is added, so bound views are ready for subclass constructors
        // and for every hook.
        ButterKnife.bind(this, view);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // onAttach runs on every attach, the first included, and always before
                // onFirstAttach.
                onAttach();
                if (firstAttach) {
                    firstAttach = false;
                    onFirstAttach();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // onDetach runs before the disposables are cleared, so its subscriptions are still
                // live inside it.
                onDetach();
                disposables.clear();
            }
        });
    }

    protected void onAttach() {
    }

    protected void onFirstAttach() {
    }

    protected void onDetach() {
    }

    @Override
    public void onSaveState(Parcel state) {
    }

    @Override
    public void onRestoreState(Parcel state) {
        firstAttach = false;
    }

    /**
     * A new random id on each call; to reach the same task after a rebuild, the id must be kept in
     * the saved state.
     */
    protected static String generateTaskId() {
        return UUID.randomUUID().toString();
    }

    public interface ViewHelperFactory<V extends View, VH extends ViewHelper<V>> {
        VH create(V view);
    }
}
