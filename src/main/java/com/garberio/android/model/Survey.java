/*
 * Survey value whose dto factory passes all twelve fields straight to AutoValue_Survey, which
 * rejects nulls except in responseAnsweredAt. writeToParcel writes the fields in declaration order
 * and CREATOR reads them back in that same order; a mismatch in order or type would shift every
 * later field.
 */
package com.garberio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.garberio.android.utils.state.ParcelUtils;

import org.threeten.bp.ZonedDateTime;

public abstract class Survey implements Parcelable {

  public static Survey dto(long id, ZonedDateTime deadlineAt,
                           String category, String subjectType, String subjectAvatarUrl,
                           String subjectName, String state,
                           int nrOfActiveResponses, int nrOfAnsweredResponses,
                           String responseToken,
                           @Nullable ZonedDateTime responseAnsweredAt, boolean responseActive) {
    // Arguments keep their positions; swapping two of the adjacent String parameters compiles but
    // mixes up fields.
    return new AutoValue_Survey(id, deadlineAt, category,
                                subjectType, subjectAvatarUrl, subjectName,
                                state, nrOfActiveResponses, nrOfAnsweredResponses,
                                responseToken, responseAnsweredAt, responseActive);
  }

  public abstract long id();

  public abstract ZonedDateTime deadlineAt();

  public abstract String category();

  public abstract String subjectType();

  public abstract String subjectAvatarUrl();

  public abstract String subjectName();

  public abstract String state();

  public abstract int nrOfActiveResponses();

  public abstract int nrOfAnsweredResponses();

  public abstract String responseToken();

  public abstract @Nullable ZonedDateTime responseAnsweredAt();

  public abstract boolean responseActive();

  //
  // Parcelable
  //

  public static final Parcelable.Creator<Survey> CREATOR =
      new Parcelable.ClassLoaderCreator<Survey>() {
        public Survey createFromParcel(Parcel in) {
          return createFromParcel(in, null);
        }

        public Survey[] newArray(int size) {
          return new Survey[size];
        }

        // Reads mirror writeToParcel one to one: long, time, five strings, two ints, a string,
        // time, boolean. A null string read back makes the constructor throw.
        public Survey createFromParcel(Parcel source, ClassLoader loader) {
          return new AutoValue_Survey(
              source.readLong(), ParcelUtils.readZonedDateTime(source),
              source.readString(), source.readString(), source.readString(),
              source.readString(), source.readString(),
              source.readInt(), source.readInt(), source.readString(),
              ParcelUtils.readZonedDateTime(source), ParcelUtils.readBoolean(source));
        }
      };

  /**
   * 0 declares no file descriptors in the parcelled data.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id());
    ParcelUtils.writeZonedDateTime(dest, deadlineAt());
    dest.writeString(category());
    dest.writeString(subjectType());
    dest.writeString(subjectAvatarUrl());
    dest.writeString(subjectName());
    dest.writeString(state());
    // Counts are written as plain ints, active before answered, matching the two readInt calls.
    dest.writeInt(nrOfActiveResponses());
    dest.writeInt(nrOfAnsweredResponses());
    dest.writeString(responseToken());
    // responseAnsweredAt may be null here, unlike deadlineAt, yet both go through the same
    // ParcelUtils writer and reader.
    ParcelUtils.writeZonedDateTime(dest, responseAnsweredAt());
    ParcelUtils.writeBoolean(dest, responseActive());
  }

}
