// Stand-in for Play services auth's GoogleSignInClient (play-services-auth is not served by the registry).
// The sign-in intent opens SignInStandInActivity, which signs in the Google account the device holds.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(context, SignInStandInActivity.class);
        intent.putExtra(SignInStandInActivity.EXTRA_WANTS_ID_TOKEN, options.idTokenClientId != null);
        return intent;
    }

    public Task<Void> signOut() {
        GoogleSignIn.clearLastSignedInAccount(context);
        return Tasks.forResult(null);
    }
}
