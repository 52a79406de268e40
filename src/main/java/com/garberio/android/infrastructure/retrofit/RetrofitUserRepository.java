/*
 * Signs a user in and out against a REST backend through Retrofit and keeps the current user both
 * in a field and in the Android account held by AccountService. login posts the credentials,
 * fetches the person by the returned session id, converts it to a User and stores it with
 * updateUserCache; logout deletes the session and then stores User.NULL. get rebuilds the user
 * from the stored account on first use and returns the field from then on. Every network call
 * subscribes on the io scheduler and delivers its result on the main thread.
 */
package com.garberio.android.infrastructure.retrofit;

import android.accounts.Account;

import com.garberio.android.interfaces.AccountService;
import com.garberio.android.model.User;
import com.garberio.android.model.UserRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public final class RetrofitUserRepository implements UserRepository
{
    private final UserService userService;
    private final AccountService accountService;
    private final int entityId;
    /**
     * Null means not yet loaded; once set by get, login or logout it is returned as is and the
     * account is not read again.
     */
    private User user;

    public RetrofitUserRepository(
            Retrofit retrofit,
            AccountService accountService,
            int entityId)
    {
        userService = retrofit.create(UserService.class);
        this.accountService = accountService;
        this.entityId = entityId;
    }

    @Override
    public User get()
    {
        if (user == null)
        {
            // Loaded lazily, so the first call reads AccountManager on whichever thread calls get.
            user = getUserFromCache();
        }

        return user;
    }

    @Override
    public Completable login(String email, String password)
    {
        // The session only supplies the id for the people request; toCompletable drops the user,
        // so callers read it later through get. doOnSuccess runs before observeOn, so the cache
        // and account writes happen on the io thread.
        return userService
                .postSession(email, password)
                .flatMap(sessionDto -> userService.getPeople(sessionDto.id))
                .map(userDto -> userDto.toUser())
                .doOnSuccess(user -> updateUserCache(user))
                .toCompletable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable logout()
    {
        return userService
                .deleteSession()
                .doOnComplete(() -> updateUserCache(User.NULL))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<User>> find()
    {
        return userService
                .getStructuresPeople(entityId)
                .map(userDtos -> UserDto.toUsers(userDtos))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets the field first, then mirrors it into the account; a user who is not logged in removes
     * the account along with its stored data.
     */
    final void updateUserCache(User user)
    {
        this.user = user;

        if (!user.isLoggedIn())
        {
            accountService.removeCurrentAccount();
        }
        else
        {
            // Must run before the setCurrentUserData calls, because each of them writes to
            // whatever account getCurrentAccount returns at that moment.
            accountService.setCurrentAccount(user.email());
            // ID is read back with getCurrentUserDataLong, so it has to be stored as a decimal
            // number string.
            accountService.setCurrentUserData(ID, user.id());
            accountService.setCurrentUserData(NAME, user.name());
            accountService.setCurrentUserData(AVATAR_URL, user.avatarUrl());
        }
    }

    private User getUserFromCache()
    {
        User user;
        final Account account = accountService.getCurrentAccount();

        if (account == null)
        {
            // No stored account means nobody is signed in, so the NULL user is cached.
            user = User.NULL;
        }
        else
        {
            final long id = accountService.getCurrentUserDataLong(ID);
            final String name = accountService.getCurrentUserDataString(NAME);
            final String avatarUrl = accountService.getCurrentUserDataString(AVATAR_URL);
            // The email comes from the account name, because updateUserCache names the account
            // after the user's email.
            user = User.create(id, account.name, name, avatarUrl);
        }

        return user;
    }

    /**
     * The same keys are used by the write in updateUserCache and the read in getUserFromCache;
     * renaming one leaves data already stored under the old key unreadable.
     */
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String AVATAR_URL = "avatarUrl";

    /**
     * Paths resolve against the base URL of the Retrofit instance passed to the constructor;
     * postSession sends email and password as form fields.
     */
    interface UserService
    {
        @FormUrlEncoded
        @POST("sessions")
        Single<SessionDto> postSession(
                @Field("email") String email,
                @Field("password") String password);

        @DELETE("sessions")
        Completable deleteSession();

        @GET("people/{id}")
        Single<UserDto> getPeople(@Path("id") long id);

        @GET("structures/{entityId}/people")
        Single<List<UserDto>> getStructuresPeople(@Path("entityId") long entityId);
    }
}
