/*
 * Static helpers that read credential-service request, response and exception objects out of an
 * Intent by their fixed extra keys and type, plus two helpers that cast and register
 * back-navigation callbacks with a dispatcher.
 */
package app.compat2;

import android.content.Intent;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.d_2;

public abstract class IntentExtras {
    /**
     * Each getter uses the typed getParcelableExtra overload. It returns null when the extra is
     * absent or is not of the requested class, so callers must handle a null result instead of
     * catching a cast failure.
     */
    public static Object getBeginGetCredentialRequest(Intent intentImpl, Class type) {
        return intentImpl.getParcelableExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_REQUEST", type);
    }

    public static Object getBeginGetCredentialResponse(Intent intentImpl, Class type) {
        return intentImpl.getParcelableExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_RESPONSE", type);
    }

    public static Object getCreateCredentialException(Intent intentImpl, Class type) {
        return intentImpl.getParcelableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_EXCEPTION", type);
    }

    public static Object getCreateCredentialRequest(Intent intentImpl, Class type) {
        return intentImpl.getParcelableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_REQUEST", type);
    }

    public static Object getCreateCredentialResponse(Intent intentImpl, Class type) {
        return intentImpl.getParcelableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE", type);
    }

    public static Object getGetCredentialException(Intent intentImpl, Class type) {
        return intentImpl.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_EXCEPTION", type);
    }

    public static Object getGetCredentialRequest(Intent intentImpl, Class type) {
        return intentImpl.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_REQUEST", type);
    }

    public static Object getGetCredentialResponse(Intent intentImpl, Class type) {
        return intentImpl.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", type);
    }

    /**
     * A plain cast: an object that is not an OnBackInvokedCallback throws ClassCastException here.
     */
    public static OnBackInvokedCallback toBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    // Registers the callback with overlay priority.
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, d_2 callback) {
        // A higher priority value means the dispatcher offers back events to this callback before
        // those registered at the default priority.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
