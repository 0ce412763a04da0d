// Stand-in for Firebase Auth's GetTokenResult (firebase-auth is not served by the registry).
package com.google.firebase.auth;

public final class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
