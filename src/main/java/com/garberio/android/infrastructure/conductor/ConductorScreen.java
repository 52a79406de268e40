package com.garberio.android.infrastructure.conductor;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Controller;

/**
 * A screen as a Conductor controller. Its view gets the screen's id, so the view hierarchy's state
 * is saved and restored with the screen.
 */
public abstract class ConductorScreen extends Controller {

    /**
     * Should stay the same for a screen across recreation, or the restored state finds no matching
     * view.
     */
    @IdRes
    private final int id;

    protected ConductorScreen(@IdRes int id) {
        this.id = id;
    }

    protected ConductorScreen(@IdRes int id, Bundle args) {
        super(args);
        this.id = id;
    }

    protected abstract View createView(Context context);

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        final View view = createView(container.getContext());
        // Android saves a view's state only when it has an id; the same id on each rebuild lets
        // the saved state find this view again.
        view.setId(id);
        return view;
    }
}
