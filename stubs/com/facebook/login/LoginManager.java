// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (the SDK is not served by the registry).
// Login signs in the Facebook account the device holds (AccountManager, type "com.facebook.auth.login"):
// the access token is "facebook:<account name>". With no such account the login reports cancelled.
package com.facebook.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public final class LoginManager {
    public static final String ACCOUNT_TYPE = "com.facebook.auth.login";

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logIn(Context context, FacebookCallback<LoginResult> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Account[] accounts;
            try {
                accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
            } catch (SecurityException e) {
                if (callback != null) callback.onError(new FacebookException(e.getMessage()));
                return;
            }
            if (accounts.length == 0) {
                if (callback != null) callback.onCancel();
                return;
            }
            String name = accounts[0].name;
            AccessToken token = new AccessToken("facebook:" + name, name);
            AccessToken.setCurrentAccessToken(token);
            if (callback != null) callback.onSuccess(new LoginResult(token));
        });
    }
}
