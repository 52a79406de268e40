package com.garberio.android.utils.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.AbsSavedState;

/**
 * A view's saved state with its helper's state beside it; the helper's parcel is kept as bytes so
 * the whole survives being parcelled with the activity's state.
 */
public final class ViewSavedState extends AbsSavedState {

    /**
     * Kept as bytes, the helper's state needs no class loader when this object is unparcelled.
     */
    private final byte[] state;

    private ViewSavedState(Parcelable superState, byte[] state) {
        super(superState);
        this.state = state;
    }

    private ViewSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Read after the super state, the order writeToParcel writes them in.
        state = source.createByteArray();
    }

    public static Parcelable onSaveInstanceState(Stateful stateful, Parcelable superState) {
        final Parcel parcel = Parcel.obtain();
        try {
            stateful.onSaveState(parcel);
            // marshall copies the bytes out, so they stay valid after the parcel is recycled.
            return new ViewSavedState(superState, parcel.marshall());
        } finally {
            // Recycled even when the helper throws.
            parcel.recycle();
        }
    }

    /**
     * Hands the helper its state and returns the view's own state; a state saved without a helper
     * is returned as it is.
     */
    public static Parcelable onRestoreInstanceState(Stateful stateful, Parcelable state) {
        if (!(state instanceof ViewSavedState)) {
            return state;
        }
        final ViewSavedState savedState = (ViewSavedState) state;
        final Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(savedState.state, 0, savedState.state.length);
            // unmarshall leaves the position at the end; back at 0, the helper reads from the
            // start.
            parcel.setDataPosition(0);
            stateful.onRestoreState(parcel);
        } finally {
            parcel.recycle();
        }
        return savedState.getSuperState();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByteArray(state);
    }

    public static final Parcelable.Creator<ViewSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ViewSavedState>() {
                @Override
                public ViewSavedState createFromParcel(Parcel source) {
                    return createFromParcel(source, null);
                }

                @Override
                public ViewSavedState createFromParcel(Parcel source, ClassLoader loader) {
                    return new ViewSavedState(source, loader);
                }

                @Override
                public ViewSavedState[] newArray(int size) {
                    return new ViewSavedState[size];
                }
            };
}
