// Stand-in for Play services auth's GoogleSignIn (play-services-auth is not served by the registry).
// The last signed-in account is kept in the app's SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The status code of a sign-in the user (or the device, holding no account) cancelled. */
    static final int SIGN_IN_CANCELLED = 12501;

    private static final String PREFS = "google_sign_in_stand_in";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString("email", null);
        if (email == null) return null;
        return new GoogleSignInAccount(email, prefs.getString("id", null), prefs.getString("id_token", null));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(SignInStandInActivity.EXTRA_EMAIL) == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(
                data.getStringExtra(SignInStandInActivity.EXTRA_EMAIL),
                data.getStringExtra(SignInStandInActivity.EXTRA_ID),
                data.getStringExtra(SignInStandInActivity.EXTRA_ID_TOKEN));
        return Tasks.forResult(account);
    }

    static void saveLastSignedInAccount(Context context, String email, String id, String idToken) {
        prefs(context).edit().putString("email", email).putString("id", id).putString("id_token", idToken).apply();
    }

    static void clearLastSignedInAccount(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
