/*
 * Immutable Survey value of twelve fields: an id, two timestamps, six strings, two response counts
 * and a flag. The constructor rejects null for every reference except responseAnsweredAt, so the
 * other accessors never return null. equals, hashCode and toString walk the fields in declared
 * order, and equals and hashCode use the same fields, so equal surveys hash equally.
 */
package com.garberio.android.model;

import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_Survey extends Survey {

  private final long id;

  private final ZonedDateTime deadlineAt;

  private final String category;

  private final String subjectType;

  private final String subjectAvatarUrl;

  private final String subjectName;

  private final String state;

  private final int nrOfActiveResponses;

  private final int nrOfAnsweredResponses;

  private final String responseToken;

  private final ZonedDateTime responseAnsweredAt;

  private final boolean responseActive;

  AutoValue_Survey(
      long id,
      ZonedDateTime deadlineAt,
      String category,
      String subjectType,
      String subjectAvatarUrl,
      String subjectName,
      String state,
      int nrOfActiveResponses,
      int nrOfAnsweredResponses,
      String responseToken,
      @Nullable ZonedDateTime responseAnsweredAt,
      boolean responseActive) {
    this.id = id;
    // Checks run in parameter order and stop at the first null; the id, the two counts and the
    // flag are primitives and need no check.
    if (deadlineAt == null) {
      throw new NullPointerException("Null deadlineAt");
    }
    this.deadlineAt = deadlineAt;
    if (category == null) {
      throw new NullPointerException("Null category");
    }
    this.category = category;
    if (subjectType == null) {
      throw new NullPointerException("Null subjectType");
    }
    this.subjectType = subjectType;
    if (subjectAvatarUrl == null) {
      throw new NullPointerException("Null subjectAvatarUrl");
    }
    this.subjectAvatarUrl = subjectAvatarUrl;
    if (subjectName == null) {
      throw new NullPointerException("Null subjectName");
    }
    this.subjectName = subjectName;
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
    // The two response counts are stored as given; nothing here checks their sign or compares one
    // against the other.
    this.nrOfActiveResponses = nrOfActiveResponses;
    this.nrOfAnsweredResponses = nrOfAnsweredResponses;
    if (responseToken == null) {
      throw new NullPointerException("Null responseToken");
    }
    this.responseToken = responseToken;
    // responseAnsweredAt is stored without a check; null is accepted here and handled by equals
    // and hashCode.
    this.responseAnsweredAt = responseAnsweredAt;
    this.responseActive = responseActive;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public ZonedDateTime deadlineAt() {
    return deadlineAt;
  }

  @Override
  public String category() {
    return category;
  }

  @Override
  public String subjectType() {
    return subjectType;
  }

  @Override
  public String subjectAvatarUrl() {
    return subjectAvatarUrl;
  }

  @Override
  public String subjectName() {
    return subjectName;
  }

  @Override
  public String state() {
    return state;
  }

  @Override
  public int nrOfActiveResponses() {
    return nrOfActiveResponses;
  }

  @Override
  public int nrOfAnsweredResponses() {
    return nrOfAnsweredResponses;
  }

  @Override
  public String responseToken() {
    return responseToken;
  }

  @Nullable
  @Override
  public ZonedDateTime responseAnsweredAt() {
    return responseAnsweredAt;
  }

  @Override
  public boolean responseActive() {
    return responseActive;
  }

  @Override
  public String toString() {
    return "Survey{"
        + "id=" + id
        + ", deadlineAt=" + deadlineAt
        + ", category=" + category
        + ", subjectType=" + subjectType
        + ", subjectAvatarUrl=" + subjectAvatarUrl
        + ", subjectName=" + subjectName
        + ", state=" + state
        + ", nrOfActiveResponses=" + nrOfActiveResponses
        + ", nrOfAnsweredResponses=" + nrOfAnsweredResponses
        + ", responseToken=" + responseToken
        + ", responseAnsweredAt=" + responseAnsweredAt
        + ", responseActive=" + responseActive
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Survey subclass and compares through its accessors; strings compare by content,
    // so a copy rebuilt from a parcel equals the survey it was written from.
    if (o instanceof Survey) {
      Survey that = (Survey) o;
      // Only responseAnsweredAt needs the null-aware form: null equals only null, otherwise
      // ZonedDateTime.equals decides, and it also compares the zone, so the same instant in two
      // zones is unequal.
      return (this.id == that.id())
          && (this.deadlineAt.equals(that.deadlineAt()))
          && (this.category.equals(that.category()))
          && (this.subjectType.equals(that.subjectType()))
          && (this.subjectAvatarUrl.equals(that.subjectAvatarUrl()))
          && (this.subjectName.equals(that.subjectName()))
          && (this.state.equals(that.state()))
          && (this.nrOfActiveResponses == that.nrOfActiveResponses())
          && (this.nrOfAnsweredResponses == that.nrOfAnsweredResponses())
          && (this.responseToken.equals(that.responseToken()))
          && ((this.responseAnsweredAt == null) ? (that.responseAnsweredAt() == null) : this.responseAnsweredAt.equals(that.responseAnsweredAt()))
          && (this.responseActive == that.responseActive());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // XORs the id's high and low 32-bit halves; ids from 0 to 2^31 − 1 fold to themselves, e.g. id
    // 42 gives 42.
    h ^= (int) (id >>> 32) ^ (int) id;
    h *= 1000003;
    h ^= deadlineAt.hashCode();
    h *= 1000003;
    h ^= category.hashCode();
    h *= 1000003;
    h ^= subjectType.hashCode();
    h *= 1000003;
    h ^= subjectAvatarUrl.hashCode();
    h *= 1000003;
    h ^= subjectName.hashCode();
    h *= 1000003;
    h ^= state.hashCode();
    h *= 1000003;
    // The int counts go in directly as their own hash.
    h ^= nrOfActiveResponses;
    h *= 1000003;
    h ^= nrOfAnsweredResponses;
    h *= 1000003;
    h ^= responseToken.hashCode();
    h *= 1000003;
    // A null responseAnsweredAt adds 0, keeping hashCode consistent with the null-aware equals.
    h ^= (responseAnsweredAt == null) ? 0 : responseAnsweredAt.hashCode();
    h *= 1000003;
    // 1231 and 1237 match Boolean.hashCode for true and false.
    h ^= responseActive ? 1231 : 1237;
    return h;
  }

}
