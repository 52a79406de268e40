package com.garberio.android.utils.state;

import android.os.Parcel;

/**
 * Something that writes its state into a parcel and reads it back in the same order.
 */
public interface Stateful {

    void onSaveState(Parcel state);

    /**
     * Must read in onSaveState's order, as the parcel carries no field names.
     */
    void onRestoreState(Parcel state);
}
