/*
 * Collects small static helpers that each make one call into the platform's ad services,
 * credentials or activity options APIs. Builder helpers return whatever the platform setter
 * returns, so callers can keep chaining.
 */
package app.sdk.builders;

import android.adservices.common.AdData;
import android.adservices.common.AdSelectionSignals;
import android.adservices.common.AdTechIdentifier;
import android.app.ActivityOptions;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.CreateCredentialRequest;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class ApiBuilderUtils {
    public static AdData.Builder markNonRealAd(AdData.Builder builder) {
        // Every ad built through this carries the same fixed metadata string, and no other field
        // is touched.
        return builder.setMetadata("{'isRealAd': false}");
    }
    public static AdSelectionSignals emptySelectionSignals() {
        // Builds the signals from an empty JSON object.
        return AdSelectionSignals.fromString("{}");
    }
    public static AdTechIdentifier facebookAdTechId() {
        return AdTechIdentifier.fromString("facebook.com");
    }
    public static void noop() {
        return;
    }
    public static ClearCredentialStateRequest clearCredentialRequest(Bundle bundle) {
        return new ClearCredentialStateRequest(bundle);
    }
    public static CreateCredentialRequest.Builder alwaysSendAppInfo(CreateCredentialRequest.Builder builder) {
        return builder.setAlwaysSendAppInfoToProvider(true);
    }
    public static void doNothing() {
        return;
    }
    public static void ignore() {
        return;
    }
    public static void skip() {
        return;
    }
    public static void setBackgroundStartMode(ActivityOptions options, int mode) {
        // The mode is forwarded without any range check, so the accepted values are whatever the
        // platform defines.
        options.setPendingIntentBackgroundActivityStartMode(mode);
    }
    public static void addCredentialOption(GetCredentialRequest.Builder builder, CredentialOption option) {
        // Each call appends another option to the builder, and nothing here stops the same option
        // being added twice.
        builder.addCredentialOption(option);
    }
}
