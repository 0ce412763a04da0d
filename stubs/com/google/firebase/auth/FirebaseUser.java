// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served by the registry).
// A user signed in by phone number; its ID token is "phone:<number>", a form the project's server stand-in accepts.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUid() {
        return phoneNumber;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("phone:" + phoneNumber));
    }
}
