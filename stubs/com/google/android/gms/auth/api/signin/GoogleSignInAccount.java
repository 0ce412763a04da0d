// Stand-in for Play services auth's GoogleSignInAccount (play-services-auth is not served by the registry).
// An account of the device (AccountManager type "com.google"); its id token is "google:<email>", a form the
// project's server stand-in accepts.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String email;
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String email, String id, String idToken) {
        this.email = email;
        this.id = id;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
