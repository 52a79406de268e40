/*
 * Carries the session id from postSession, which login uses to fetch the person.
 */
package com.garberio.android.infrastructure.retrofit;

final class SessionDto
{
    final long id;

    SessionDto(long id)
    {
        this.id = id;
    }

    @Override
    public String toString()
    {
        return "SessionDto{" +
               "id=" + id +
               '}';
    }
}
