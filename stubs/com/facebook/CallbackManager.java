// Stand-in for the Facebook SDK's com.facebook.CallbackManager (the SDK is not served by the registry).
// The stand-in login answers without starting another activity, so no result ever needs routing here.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
