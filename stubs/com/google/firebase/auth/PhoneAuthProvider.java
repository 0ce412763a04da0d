// Stand-in for Firebase Auth's PhoneAuthProvider (firebase-auth is not served by the registry).
// No SMS is sent: verifying a number makes a 6-digit code (written to the device log), reports it sent,
// then verifies it at once (auto-retrieval), on the main looper. A number with fewer than 6 digits fails.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** verification id -> {phone number, code} */
    private static final Map<String, String[]> VERIFICATIONS = new HashMap<>();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        start(options.phoneNumber, options.callbacks);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken forceResendingToken) {
        // The timeout, activity and resend token are ignored in this stub, whereas in Firebase a
        // resend token asks for the SMS to be sent again.
        start(phoneNumber, callbacks);
    }

    static String verifiedNumber(PhoneAuthCredential credential) {
        if (credential == null || credential.verificationId == null) return null;
        synchronized (VERIFICATIONS) {
            String[] verification = VERIFICATIONS.get(credential.verificationId);
            if (verification == null || !verification[1].equals(credential.smsCode)) return null;
            return verification[0];
        }
    }

    private static void start(String phoneNumber, OnVerificationStateChangedCallbacks callbacks) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String digits = phoneNumber == null ? "" : phoneNumber.replaceAll("[^0-9]", "");
            if (digits.length() < 6) {
                callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                        "ERROR_INVALID_PHONE_NUMBER", "The phone number is not valid"));
                return;
            }
            String number = phoneNumber.trim().startsWith("+") ? "+" + digits : digits;
            String verificationId = UUID.randomUUID().toString();
            String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
            synchronized (VERIFICATIONS) {
                VERIFICATIONS.put(verificationId, new String[]{number, code});
            }
            Log.i("PhoneAuthProvider", "verification code for " + number + ": " + code);
            callbacks.onCodeSent(verificationId, new ForceResendingToken());
            callbacks.onVerificationCompleted(new PhoneAuthCredential(verificationId, code));
        });
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    /**
     * Firebase's callbacks also have onCodeAutoRetrievalTimeOut, which this stub lacks and never
     * calls.
     */
    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
