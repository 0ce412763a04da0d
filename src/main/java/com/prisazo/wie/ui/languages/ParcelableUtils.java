/*
 * Static helpers that wrap Android's class-typed Parcelable getters and flag objects and return
 * the results as Object, so callers must cast them. These platform overloads are absent on older
 * Android releases, so these methods may only run after the SDK level has been checked.
 */
package com.prisazo.wie.ui.languages;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.os.Parcel;

import com.google.android.libraries.places.widget.model.zzc;
import com.google.android.libraries.places.widget.model.zzh;

public abstract class ParcelableUtils {
    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        // 128 is PackageManager.GET_META_DATA, so application info requested with these flags
        // includes its meta-data bundle.
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // Zero requests package info with no optional fields.
        return PackageManager.PackageInfoFlags.of(0);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        // Returns null when the intent carries no extra under this key.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getProfilePictureUri(Bundle bundle) {
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }

    public static Object readAutocompleteParcelable(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, zzc.class);
    }

    public static Object readAutocompleteResult(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, zzh.class);
    }
}
