// Stand-in for the Google sign-in screen of Play services auth (play-services-auth is not served by the
// registry). It shows nothing: it signs in the first Google account the device holds (AccountManager,
// type "com.google") and returns it as the result, or RESULT_CANCELED when the device holds none.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInStandInActivity extends Activity {
    static final String EXTRA_WANTS_ID_TOKEN = "stand_in_wants_id_token";
    static final String EXTRA_EMAIL = "stand_in_email";
    static final String EXTRA_ID = "stand_in_id";
    static final String EXTRA_ID_TOKEN = "stand_in_id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts;
        try {
            accounts = AccountManager.get(this).getAccountsByType("com.google");
        } catch (SecurityException e) {
            accounts = new Account[0];
        }
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            String email = accounts[0].name;
            String idToken = getIntent().getBooleanExtra(EXTRA_WANTS_ID_TOKEN, false) ? "google:" + email : null;
            Intent data = new Intent();
            data.putExtra(EXTRA_EMAIL, email);
            data.putExtra(EXTRA_ID, email);
            data.putExtra(EXTRA_ID_TOKEN, idToken);
            GoogleSignIn.saveLastSignedInAccount(this, email, email, idToken);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
