/*
 * Keeps a single named session cookie for OkHttp, in memory and in SharedPreferences, so the
 * session survives process restarts. Responses replace the stored cookie, and each request sends
 * it back. On the first request after a restart, the cookie is reloaded from preferences.
 */
package com.garberio.android.infrastructure.okhttp;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class ApiCookieJar implements CookieJar {

  private static final String NAME = "_garberio_session";
  @Nullable
  private Cookie cookie;
  private final SharedPreferences sharedPreferences;

  public ApiCookieJar(SharedPreferences sharedPreferences) {
    this.sharedPreferences = sharedPreferences;
  }

  @Override
  public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    // Only the first cookie with the session name is kept; other cookies in the response are
    // ignored and never sent back.
    for (Cookie cookie : cookies) {
      if (!cookie.name().equals(NAME)) {
        continue;
      }
      this.cookie = cookie;
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putString(NAME, cookie.toString());
      editor.apply();
      return;
    }
  }

  @Override
  public List<Cookie> loadForRequest(HttpUrl url) {
    // Lazy load from preferences, needed after a restart when the field starts null. Cookie.parse
    // uses the request URL for defaults and returns null for a malformed string, leaving the list
    // empty.
    if (cookie == null) {
      String stored = sharedPreferences.getString(NAME, null);
      if (stored != null) {
        cookie = Cookie.parse(url, stored);
      }
    }

    return cookie != null
        ? Collections.singletonList(cookie)
        : Collections.<Cookie>emptyList();
  }
}
