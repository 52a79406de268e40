/*
 * Declares synchronous access to the current user, plus RxJava user lookup, login and logout.
 */
package com.garberio.android.model;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface UserRepository {

  User get();

  Single<List<User>> find();

  Completable login(String email, String password);

  Completable logout();

}
