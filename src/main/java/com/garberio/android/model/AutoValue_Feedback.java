/*
 * Immutable Feedback value of ten fields; the constructor rejects null for every reference except
 * from, which may be null. Accessors return the stored references unchanged, and the recipients
 * list is kept as passed, not copied here. equals, hashCode and toString cover the same ten
 * fields, so equal objects get equal hash codes.
 */
package com.garberio.android.model;

import android.support.annotation.Nullable;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_Feedback extends Feedback {

  private final long id;

  private final ZonedDateTime createdAt;

  private final User from;

  private final User to;

  private final List<User> recipients;

  private final Category category;

  private final int rating;

  private final String comment;

  private final String visibility;

  private final boolean anonymous;

  AutoValue_Feedback(
      long id,
      ZonedDateTime createdAt,
      @Nullable User from,
      User to,
      List<User> recipients,
      Category category,
      int rating,
      String comment,
      String visibility,
      boolean anonymous) {
    this.id = id;
    // Null checks run in parameter order and stop at the first failure, so a call with a null
    // createdAt and a null to reports only createdAt.
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
    this.from = from;
    if (to == null) {
      throw new NullPointerException("Null to");
    }
    this.to = to;
    if (recipients == null) {
      throw new NullPointerException("Null recipients");
    }
    this.recipients = recipients;
    if (category == null) {
      throw new NullPointerException("Null category");
    }
    this.category = category;
    this.rating = rating;
    if (comment == null) {
      throw new NullPointerException("Null comment");
    }
    this.comment = comment;
    if (visibility == null) {
      throw new NullPointerException("Null visibility");
    }
    this.visibility = visibility;
    this.anonymous = anonymous;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public ZonedDateTime createdAt() {
    return createdAt;
  }

  @Nullable
  @Override
  public User from() {
    return from;
  }

  @Override
  public User to() {
    return to;
  }

  @Override
  public List<User> recipients() {
    return recipients;
  }

  @Override
  public Category category() {
    return category;
  }

  @Override
  public int rating() {
    return rating;
  }

  @Override
  public String comment() {
    return comment;
  }

  @Visibility
  @Override
  public String visibility() {
    return visibility;
  }

  @Override
  public boolean anonymous() {
    return anonymous;
  }

  @Override
  public String toString() {
    return "Feedback{"
        + "id=" + id
        + ", createdAt=" + createdAt
        + ", from=" + from
        + ", to=" + to
        + ", recipients=" + recipients
        + ", category=" + category
        + ", rating=" + rating
        + ", comment=" + comment
        + ", visibility=" + visibility
        + ", anonymous=" + anonymous
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Feedback subclass and reads it through accessors; recipients compare by
    // List.equals, so the same users in another order are unequal.
    if (o instanceof Feedback) {
      Feedback that = (Feedback) o;
      // from is the only nullable field and the only one with a null-aware comparison: two null
      // senders match, and a null never matches a sender.
      return (this.id == that.id())
          && (this.createdAt.equals(that.createdAt()))
          && ((this.from == null) ? (that.from() == null) : this.from.equals(that.from()))
          && (this.to.equals(that.to()))
          && (this.recipients.equals(that.recipients()))
          && (this.category.equals(that.category()))
          && (this.rating == that.rating())
          && (this.comment.equals(that.comment()))
          && (this.visibility.equals(that.visibility()))
          && (this.anonymous == that.anonymous());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and for each field multiplies by 1000003 and XORs in that field's hash; int
    // overflow wraps silently, and field order changes the result.
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into 32 bits by XORing its high and low halves, e.g. id 2^32 + 5 gives 1
    // ^ 5 = 4.
    h ^= (int) (id >>> 32) ^ (int) id;
    h *= 1000003;
    h ^= createdAt.hashCode();
    h *= 1000003;
    // A null from adds 0, which keeps hashCode consistent with equals treating two null senders as
    // equal.
    h ^= (from == null) ? 0 : from.hashCode();
    h *= 1000003;
    h ^= to.hashCode();
    h *= 1000003;
    h ^= recipients.hashCode();
    h *= 1000003;
    h ^= category.hashCode();
    h *= 1000003;
    h ^= rating;
    h *= 1000003;
    h ^= comment.hashCode();
    h *= 1000003;
    h ^= visibility.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= anonymous ? 1231 : 1237;
    return h;
  }

}
