/*
 * Holds a feedback category's id and name as an immutable value whose equality and hash both come
 * from those two fields, so equal categories hash alike.
 */
package com.garberio.android.model;

/**
 * Immutable value type behind Feedback.Category; the name is required non-null.
 */
final class AutoValue_Feedback_Category extends Feedback.Category {

  private final long id;

  private final String name;

  AutoValue_Feedback_Category(
      long id,
      String name) {
    this.id = id;
    // The name is checked here so that equals and hashCode can use it without null checks.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "Category{"
        + "id=" + id
        + ", name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Feedback.Category can be equal to this one, because the comparison goes through its
    // accessors rather than through this class.
    if (o instanceof Feedback.Category) {
      Feedback.Category that = (Feedback.Category) o;
      return (this.id == that.id())
          && (this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The 64-bit id is folded into 32 bits by XOR-ing its high and low halves; for id 5 that gives
    // 0 ^ 5 = 5.
    h ^= (int) (id >>> 32) ^ (int) id;
    h *= 1000003;
    h ^= name.hashCode();
    return h;
  }

}
