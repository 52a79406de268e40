/*
 * Immutable User of an id and three strings; the constructor rejects a null email, name or avatar
 * URL, checked in that order, so equals, hashCode and toString can dereference them without
 * guards.
 */
package com.garberio.android.model;

final class AutoValue_User extends User {

  private final long id;

  private final String email;

  private final String name;

  private final String avatarUrl;

  AutoValue_User(
      long id,
      String email,
      String name,
      String avatarUrl) {
    this.id = id;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (avatarUrl == null) {
      throw new NullPointerException("Null avatarUrl");
    }
    this.avatarUrl = avatarUrl;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String avatarUrl() {
    return avatarUrl;
  }

  @Override
  public String toString() {
    return "User{"
        + "id=" + id
        + ", email=" + email
        + ", name=" + name
        + ", avatarUrl=" + avatarUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Takes any User, including other subclasses, and compares through its accessors.
    if (o instanceof User) {
      User that = (User) o;
      // Compares every field, so User.NULL equals any User with id 0 and three empty strings.
      return (this.id == that.id())
          && (this.email.equals(that.email()))
          && (this.name.equals(that.name()))
          && (this.avatarUrl.equals(that.avatarUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field's hash, letting int overflow wrap; the
    // id is first folded by XORing its high and low 32-bit halves, so an id of 2^32 + 7
    // contributes 1 ^ 7 = 6.
    int h = 1;
    h *= 1000003;
    h ^= (int) (id >>> 32) ^ (int) id;
    h *= 1000003;
    h ^= email.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= avatarUrl.hashCode();
    return h;
  }

}
