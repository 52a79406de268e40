/*
 * Wraps AccountManager so that the first account of one account type serves as the current
 * account, with per-user key/value strings stored on it. Each data getter and setter looks up the
 * current account again, so setCurrentAccount has to run before any data is written. Longs and
 * dates are stored as strings and parsed back on read.
 */
package com.garberio.android.interfaces;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Build;
import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

public final class AccountService
{
    private final AccountManager accountManager;
    private final String accountType;

    public AccountService(AccountManager accountManager, String accountType)
    {
        this.accountManager = accountManager;
        this.accountType = accountType;
    }

    @Nullable
    public Account getCurrentAccount()
    {
        final Account[] accounts = accountManager.getAccountsByType(accountType);
        // With several accounts of the type, the first in AccountManager's order wins; with none,
        // the result is null.
        return accounts.length > 0 ? accounts[0] : null;
    }

    public void setCurrentAccount(String name)
    {
        final Account account = getCurrentAccount();

        // Reusing the same name keeps the existing account and its data; a different name removes
        // the old account and creates an empty one without password or user data.
        if (account == null || !account.name.equals(name))
        {
            removeCurrentAccount();
            accountManager.addAccountExplicitly(new Account(name, accountType), null, null);
        }
    }

    public void removeCurrentAccount()
    {
        final Account account = getCurrentAccount();

        if (account != null)
        {
            // API 22 and later use the four-argument removeAccount, older versions the deprecated
            // three-argument one; the returned future is ignored, so the removal is not waited
            // for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            {
                accountManager.removeAccount(account, null, null, null);
            }
            //noinspection deprecation
            else
            { accountManager.removeAccount(account, null, null); }
        }
    }

    public String getCurrentUserDataString(String key)
    {
        return accountManager.getUserData(getCurrentAccount(), key);
    }

    public void setCurrentUserData(String key, String value)
    {
        accountManager.setUserData(getCurrentAccount(), key, value);
    }

    public long getCurrentUserDataLong(String key)
    {
        // An absent key returns null from getUserData, which Long.parseLong rejects with a
        // NumberFormatException.
        return Long.parseLong(accountManager.getUserData(getCurrentAccount(), key));
    }

    public void setCurrentUserData(String key, long value)
    {
        accountManager.setUserData(getCurrentAccount(), key, Long.toString(value));
    }

    @Nullable
    public ZonedDateTime getCurrentUserDataDate(String key)
    {
        String dateString = getCurrentUserDataString(key);
        return dateString == null ? null : ZonedDateTime.parse(dateString);
    }

    public void setCurrentUserData(String key, @Nullable ZonedDateTime value)
    {
        // Null clears the key; otherwise the ISO string from toString is stored, which
        // getCurrentUserDataDate parses back.
        setCurrentUserData(key, value == null ? null : value.toString());
    }
}
