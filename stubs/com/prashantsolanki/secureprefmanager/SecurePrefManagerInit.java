// Stand-in for the secure preferences library's com.prashantsolanki.secureprefmanager.SecurePrefManagerInit (the
// library is not served by the registry). Preferences stay in Android's SharedPreferences; the encryption flag is
// accepted and stored there, and nothing is encrypted.
package com.prashantsolanki.secureprefmanager;

import android.content.Context;

public final class SecurePrefManagerInit {
    static final String PREFS = "secure_pref_manager";
    static final String KEY_USE_ENCRYPTION = "use_encryption";

    private SecurePrefManagerInit() {
    }

    public static final class Initializer {
        private final Context context;
        private boolean useEncryption;

        public Initializer(Context context) {
            this.context = context.getApplicationContext();
        }

        public Initializer useEncryption(boolean useEncryption) {
            this.useEncryption = useEncryption;
            return this;
        }

        public void initialize() {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean(KEY_USE_ENCRYPTION, useEncryption).apply();
        }
    }
}
