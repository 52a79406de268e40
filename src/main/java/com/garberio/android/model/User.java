/*
 * User value with a NULL sentinel for the logged-out state, built once at class load with id 0 and
 * empty strings, and a Parcelable form that writes and reads id, email, name and avatar URL in
 * that order.
 */
package com.garberio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class User implements Parcelable {

  public static final User NULL = createNull();

  public boolean isLoggedIn() {
    // Value check: a parcelled or rebuilt copy of NULL is logged out too.
    return !equals(NULL);
  }

  public static User create(long id, String email, String name, String avatarUrl) {
    return new AutoValue_User(id, email, name, avatarUrl);
  }

  private static User createNull() {
    return new AutoValue_User(0, "", "", "");
  }

  public abstract long id();

  public abstract String email();

  public abstract String name();

  public abstract String avatarUrl();

  //
  // Parcelable
  //

  public static final Parcelable.Creator<User> CREATOR =
      new Parcelable.ClassLoaderCreator<User>() {
        // The single-argument form delegates with a null loader, which the two-argument form
        // ignores.
        public User createFromParcel(Parcel in) {
          return createFromParcel(in, null);
        }

        public User[] newArray(int size) {
          return new User[size];
        }

        // Reads in the order writeToParcel writes; a null string would make the constructor throw.
        public User createFromParcel(Parcel source, ClassLoader loader) {
          return new AutoValue_User(
              source.readLong(), source.readString(), source.readString(), source.readString());
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id());
    dest.writeString(email());
    dest.writeString(name());
    dest.writeString(avatarUrl());
  }

}
