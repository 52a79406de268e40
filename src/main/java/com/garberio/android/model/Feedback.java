/*
 * Feedback value with two factories: dto takes a known id, time and possibly null sender and
 * leaves recipients empty, while create stamps id 0, the current time and no sender, and takes its
 * target from a recipient list. Every instance is an AutoValue_Feedback, which rejects nulls in
 * all fields but the sender. writeToParcel writes fields in a fixed order that CREATOR reads back
 * in the same order, so the two must change together; the nested Category follows the same pattern
 * for an id and a name.
 */
package com.garberio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import com.garberio.android.utils.state.ParcelUtils;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

public abstract class Feedback implements Parcelable {

  public static final String VISIBILITY_RECIPIENT = "recipient";
  public static final String VISIBILITY_MANAGER = "manager";
  public static final String VISIBILITY_EVERYONE = "everyone";

  @StringDef({
      VISIBILITY_RECIPIENT,
      VISIBILITY_MANAGER,
      VISIBILITY_EVERYONE
  })
  public @interface Visibility {}

  public static Feedback dto(long id, ZonedDateTime createdAt,
                             @Nullable User from, User to, Category category,
                             int rating, String comment, @Visibility String visibility) {
    // anonymous is derived, not passed: a null sender makes the feedback anonymous, and any sender
    // makes it named.
    return new AutoValue_Feedback(id, createdAt, from, to, Collections.emptyList(),
                                  category, rating, comment, visibility, from == null);
  }

  public static Feedback create(
      List<User> recipients, Category category, int rating, String comment,
      @Visibility String visibility, boolean anonymous) {
    // recipients must be non-empty: its first entry becomes to, and List.get(0) throws
    // IndexOutOfBoundsException on an empty list. The list itself is stored as passed.
    return new AutoValue_Feedback(0, ZonedDateTime.now(), null, recipients.get(0),
                                  recipients, category, rating, comment, visibility, anonymous);
  }

  public abstract long id();

  public abstract ZonedDateTime createdAt();

  public abstract @Nullable User from();

  public abstract User to();

  public abstract List<User> recipients();

  public abstract Category category();

  public abstract int rating();

  public abstract String comment();

  public abstract @Visibility String visibility();

  public abstract boolean anonymous();

  //
  // Parcelable
  //

  public static final Parcelable.Creator<Feedback> CREATOR =
      new Parcelable.ClassLoaderCreator<Feedback>() {
        public Feedback createFromParcel(Parcel in) {
          return createFromParcel(in, null);
        }

        public Feedback[] newArray(int size) {
          return new Feedback[size];
        }

        // Reads in the exact order writeToParcel writes; the class loader argument is unused.
        public Feedback createFromParcel(Parcel source, ClassLoader loader) {
          return new AutoValue_Feedback(
              source.readLong(), ParcelUtils.readZonedDateTime(source),
              ParcelUtils.<User>readParcelable(source, User.CREATOR),
              User.CREATOR.createFromParcel(source),
              source.createTypedArrayList(User.CREATOR),
              Category.CREATOR.createFromParcel(source),
              source.readInt(), source.readString(), source.readString(),
              ParcelUtils.readBoolean(source));
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id());
    ParcelUtils.writeZonedDateTime(dest, createdAt());
    // from, the one nullable User, is written through ParcelUtils and read back with
    // readParcelable, whereas to is written directly and must be non-null.
    ParcelUtils.writeParcelable(dest, from(), flags);
    to().writeToParcel(dest, flags);
    // writeTypedList pairs with createTypedArrayList on the read side, so recipients come back as
    // a new ArrayList.
    dest.writeTypedList(recipients());
    category().writeToParcel(dest, flags);
    dest.writeInt(rating());
    dest.writeString(comment());
    dest.writeString(visibility());
    ParcelUtils.writeBoolean(dest, anonymous());
  }

  //
  // Nested classes
  //

  public abstract static class Category implements Parcelable {

    public static Category create(long id, String name) {
      return new AutoValue_Feedback_Category(id, name);
    }

    public abstract long id();

    public abstract String name();

    //
    // Parcelable
    //

    public static final Parcelable.Creator<Category> CREATOR =
        new Parcelable.ClassLoaderCreator<Category>() {
          public Category createFromParcel(Parcel in) {
            return createFromParcel(in, null);
          }

          public Category[] newArray(int size) {
            return new Category[size];
          }

          public Category createFromParcel(Parcel source, ClassLoader loader) {
            return new AutoValue_Feedback_Category(source.readLong(), source.readString());
          }
        };

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(id());
      dest.writeString(name());
    }

  }

}
