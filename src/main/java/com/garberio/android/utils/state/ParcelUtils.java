package com.garberio.android.utils.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.util.SortedList;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

/**
 * Parcel reads and writes for the types Parcel has no method of its own for; each read mirrors its
 * write.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        // Any non-zero int reads back as true.
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    /**
     * Written as ISO text, so the zone survives; null is allowed.
     */
    public static void writeZonedDateTime(Parcel parcel, @Nullable ZonedDateTime value) {
        parcel.writeString(value == null ? null : value.toString());
    }

    @Nullable
    public static ZonedDateTime readZonedDateTime(Parcel parcel) {
        final String value = parcel.readString();
        // parse reads the toString form back, zone included.
        return value == null ? null : ZonedDateTime.parse(value);
    }

    /**
     * Written without a class name, so the reader names the creator; null is allowed.
     */
    public static void writeParcelable(Parcel parcel, @Nullable Parcelable value, int flags) {
        // A presence flag comes first so null round-trips; the reader must pass the creator of the
        // type that was written.
        writeBoolean(parcel, value != null);
        if (value != null) {
            value.writeToParcel(parcel, flags);
        }
    }

    @Nullable
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return readBoolean(parcel) ? creator.createFromParcel(parcel) : null;
    }

    public static <T extends Parcelable> void writeSortedList(Parcel parcel, SortedList<T> list) {
        // Size first, then the items in list order, each written with flags 0.
        parcel.writeInt(list.size());
        for (int i = 0; i < list.size(); i++) {
            list.get(i).writeToParcel(parcel, 0);
        }
    }

    /**
     * Adds the items into the given list, whose callback notifies its adapter.
     */
    public static <T extends Parcelable> void readSortedList(Parcel parcel, SortedList<T> list, Parcelable.Creator<T> creator) {
        final int size = parcel.readInt();
        // A negative size from a misread parcel makes this throw IllegalArgumentException.
        final List<T> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            items.add(creator.createFromParcel(parcel));
        }
        // The items join whatever the list already holds.
        list.addAll(items);
    }
}
