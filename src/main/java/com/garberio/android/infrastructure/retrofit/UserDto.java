/*
 * Holds one person as read from the server's JSON and turns it into the model User, either singly
 * or for a whole list.
 */
package com.garberio.android.infrastructure.retrofit;

import com.garberio.android.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Wire form of a person; field names follow the JSON keys.
 */
final class UserDto {
  final long id;
  final String email;
  final String name;
  final String avatar_url;

  UserDto(long id, String email, String name, String avatar_url) {
    this.id = id;
    this.email = email;
    this.name = name;
    this.avatar_url = avatar_url;
  }

  User toUser() {
    return User.create(id, email, name, avatar_url);
  }

  /**
   * Keeps input order.
   */
  static List<User> toUsers(List<UserDto> userDtos) {
    // One User per entry, in the same order; an empty input gives an empty list and a null input
    // throws.
    List<User> users = new ArrayList<>();
    for (UserDto dto : userDtos) {
      users.add(dto.toUser());
    }
    return users;
  }

  @Override
  public String toString() {
    return "UserDto{" +
        "id=" + id +
        ", email='" + email + '\'' +
        ", name='" + name + '\'' +
        ", avatar_url='" + avatar_url + '\'' +
        '}';
  }
}
