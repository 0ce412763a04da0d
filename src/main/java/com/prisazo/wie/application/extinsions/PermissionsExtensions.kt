/*
 * Groups runtime-permission helpers: arrays of manifest permissions with matching request codes,
 * checks for whether they are granted, and request functions that either open the system prompt or
 * show PermissionDialog. Each request function that takes a listener first passes one key
 * permission to neverAskAgainSelected. When that returns true it shows the dialog with the
 * caller's listener; otherwise it calls requestPermissions with an array and a code. The caller
 * gets the answer in onRequestPermissionsResult under that code and can test it with
 * hasAllPermissionsGranted. The overlay helpers follow the same pattern through a settings screen
 * and startActivityForResult.
 */
package com.prisazo.wie.application.extinsions

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.FOREGROUND_SERVICE
import android.Manifest.permission.FOREGROUND_SERVICE_PHONE_CALL
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_CONTACTS
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.ui.permissions.dialogs.PermissionDialog

/**
 * Request codes come back unchanged in onRequestPermissionsResult or onActivityResult, so each one
 * must stay distinct from the other codes handled by the same receiver.
 */
const val REQUIRED_PERMISSIONS_REQUEST = 106
const val LOCATION_PERMISSION_REQUEST = 12
const val CALL_LOG_PERMISSION_REQUEST = 14
const val CONTACT_PERMISSION_REQUEST = 15
const val PHONE_CALL_PERMISSION_REQUEST = 16
const val REQUEST_ID_OVERLAY_PERMISSIONS = 18
const val REQUEST_ID_OVERLAY_PERMISSIONS_FROM_DIAL_SETTINGS = 43
/**
 * POST_NOTIFICATIONS is a runtime permission only from API 33, so it is added only there;
 * requiredPermissionsGranted repeats both lists and must be kept in step with them.
 */
val REQUIRED_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    arrayOf(
        CALL_PHONE,
        READ_CALL_LOG,
        READ_PHONE_STATE,
        WRITE_CONTACTS,
        READ_CONTACTS,
        POST_NOTIFICATIONS
    )
else
    arrayOf(
        CALL_PHONE,
        READ_CALL_LOG,
        READ_PHONE_STATE,
        WRITE_CONTACTS,
        READ_CONTACTS,
    )
val REQUIRED_FOREGROUND_SERVICE =
    arrayOf(FOREGROUND_SERVICE, FOREGROUND_SERVICE_PHONE_CALL)

/**
 * The annotation makes lint require an API 33 check before use, which matches
 * requestPostNotificationPermission.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
val REQUIRED_POST_NOTIFICATIONS = arrayOf(POST_NOTIFICATIONS)

val LOCATION_PERMISSION = arrayOf(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION)
val CALL_LOG_PERMISSION =
    arrayOf(
        READ_CALL_LOG,
        FOREGROUND_SERVICE,
        FOREGROUND_SERVICE_PHONE_CALL
    )
val CALL_PHONE_PERMISSION =
    arrayOf(
        CALL_PHONE,
        READ_PHONE_STATE,
        FOREGROUND_SERVICE,
        FOREGROUND_SERVICE_PHONE_CALL
    )
val CALL_LOG_AND_PHONE_STATE_PERMISSION = arrayOf(READ_CALL_LOG, READ_PHONE_STATE)
val CONTACT_PERMISSION =
    arrayOf(
        WRITE_CONTACTS,
        READ_CONTACTS,
        FOREGROUND_SERVICE,
        FOREGROUND_SERVICE_PHONE_CALL
    )

/**
 * Meant for grantResults. Any PERMISSION_DENIED (-1) entry fails, so [0, -1] gives false, while an
 * empty array, as delivered when a request is interrupted, gives true.
 */
fun IntArray.hasAllPermissionsGranted(): Boolean =
    none { it == PackageManager.PERMISSION_DENIED }


fun Context.requiredPermissionsGranted(): Boolean {
    // The literal 33 equals TIRAMISU, so this branch agrees with REQUIRED_PERMISSIONS.
    return if (android.os.Build.VERSION.SDK_INT >= 33)
        isPermissionsGranted(
            CALL_PHONE,
            READ_CALL_LOG,
            READ_PHONE_STATE,
            WRITE_CONTACTS,
            READ_CONTACTS,
            POST_NOTIFICATIONS
        )
    else
        isPermissionsGranted(
            CALL_PHONE,
            READ_CALL_LOG,
            READ_PHONE_STATE,
            WRITE_CONTACTS,
            READ_CONTACTS
        )
}

fun Context.callLogPermissionsGranted(): Boolean = isPermissionsGranted(READ_CALL_LOG)

fun Context.locationPermissionsGranted(): Boolean = isPermissionsGranted(ACCESS_FINE_LOCATION)

fun Context.callLogAndStatePermissionsGranted(): Boolean =
    isPermissionsGranted(READ_CALL_LOG, READ_PHONE_STATE)

fun AppCompatActivity.requestPhoneCallPermissions(
    permissionDialogListener: PermissionDialog.PermissionDialogListener
) {

    // Only CALL_PHONE is tested, though the request below asks for four permissions.
    val shouldAsk = neverAskAgainSelected(CALL_PHONE)
    if (shouldAsk) {
        PermissionDialog.newInstance().setPermissionDialogListener(permissionDialogListener).show(
            supportFragmentManager,
            PermissionDialog.TAG
        )
    } else requestPermissions(
        CALL_PHONE_PERMISSION,
        PHONE_CALL_PERMISSION_REQUEST
    )
}

@RequiresApi(Build.VERSION_CODES.M)
fun AppCompatActivity.requestCallPermissions(
    permissionDialogListener: PermissionDialog.PermissionDialogListener
) {

    // Any permanently denied permission sends the user to the explanation dialog instead
    for (neverAskAgain in REQUIRED_PERMISSIONS) {
        if (neverAskAgainSelected(neverAskAgain)) {
            PermissionDialog.newInstance().setPermissionDialogListener(permissionDialogListener)
                .show(
                    supportFragmentManager,
                    PermissionDialog.TAG
                )
            // Returning here means at most one dialog is shown, for the first matching permission
            // in array order, and no system request follows.
            return
        }
    }



    requestPermissions(REQUIRED_PERMISSIONS, REQUIRED_PERMISSIONS_REQUEST)
}

/**
 * AppCompatActivity extends FragmentActivity, so an AppCompatActivity receiver resolves to the
 * more specific overload below; both do the same thing.
 */
fun FragmentActivity.requestCallLogPermissions(
    permissionDialogListener: PermissionDialog.PermissionDialogListener
) {

    val shouldAsk = neverAskAgainSelected(READ_CALL_LOG)
    if (shouldAsk) {
        PermissionDialog.newInstance().setPermissionDialogListener(permissionDialogListener).show(
            supportFragmentManager,
            PermissionDialog.TAG
        )
    } else requestPermissions(CALL_LOG_PERMISSION, CALL_LOG_PERMISSION_REQUEST)
}

@RequiresApi(Build.VERSION_CODES.M)
fun AppCompatActivity.requestCallLogPermissions(
    permissionDialogListener: PermissionDialog.PermissionDialogListener
) {
    val shouldAsk = neverAskAgainSelected(READ_CALL_LOG)
    if (shouldAsk) {
        PermissionDialog.newInstance().setPermissionDialogListener(permissionDialogListener).show(
            supportFragmentManager,
            PermissionDialog.TAG
        )
    } else requestPermissions(CALL_LOG_PERMISSION, CALL_LOG_PERMISSION_REQUEST)
}

/**
 * There is no dialog fallback here, so once the permissions are permanently denied, the result
 * arrives as denied without any prompt.
 */
fun AppCompatActivity.requestLocationPermission() {
    requestPermissions(LOCATION_PERMISSION, LOCATION_PERMISSION_REQUEST)
}

/**
 * Fragment.requestPermissions delivers the result to this DialogFragment's own
 * onRequestPermissionsResult, not to the host activity's.
 */
fun DialogFragment.requestLocationPermission() {
    requestPermissions(LOCATION_PERMISSION, LOCATION_PERMISSION_REQUEST)
}

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Activity.requestPostNotificationPermission() {
    // An IllegalArgumentException from the request is caught and dropped, so the call then simply
    // returns.
    try {
        // This function and requestForegroundServicePermission both use code 90, so a result
        // handler cannot tell them apart by code.
        requestPermissions(REQUIRED_POST_NOTIFICATIONS, 90)
    } catch (ignore: IllegalArgumentException) {
    }
}

fun Activity.requestForegroundServicePermission() {
    try {
        requestPermissions(REQUIRED_FOREGROUND_SERVICE, 90)
    } catch (ignore: IllegalArgumentException) {
    }
}

fun AppCompatActivity.requestContactPermissions(
    permissionDialogListener: PermissionDialog.PermissionDialogListener
) {
    val shouldAsk = neverAskAgainSelected(READ_CONTACTS)
    if (shouldAsk) {
        PermissionDialog.newInstance().setPermissionDialogListener(permissionDialogListener).show(
            supportFragmentManager,
            PermissionDialog.TAG
        )
    } else requestPermissions(CONTACT_PERMISSION, CONTACT_PERMISSION_REQUEST)
}

/**
 * childFragmentManager makes the dialog belong to this fragment, and the request result returns to
 * the fragment's own callback.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun Fragment.requestCallPermissions(
    permissionDialogListener: PermissionDialog.PermissionDialogListener
) {
    for (neverAskAgain in REQUIRED_PERMISSIONS) {
        if (neverAskAgainSelected(neverAskAgain)) {
            PermissionDialog.newInstance()
                .setPermissionDialogListener(permissionDialogListener)
                .show(
                    childFragmentManager,
                    PermissionDialog.TAG
                )

            return
        }
    }


    requestPermissions(REQUIRED_PERMISSIONS, REQUIRED_PERMISSIONS_REQUEST)
}

/**
 * Reads through BaseApplication.getInstance() rather than a receiver Context, so it can be called
 * without one; it reports the app-level notification switch.
 */
fun areNotificationsEnabled(): Boolean {
    return NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()
}

/**
 * Settings.canDrawOverlays exists from API 23; callers can check it again once the settings screen
 * returns.
 */
fun Context.canDrawOverlays(): Boolean {
    return Settings.canDrawOverlays(this)
}

/**
 * The package: URI opens the overlay setting for this app only. The result comes back in
 * onActivityResult under requestCode, which is 18 by default or 43 when
 * REQUEST_ID_OVERLAY_PERMISSIONS_FROM_DIAL_SETTINGS is passed.
 */
fun Activity.enableDrawOverlay(requestCode: Int = REQUEST_ID_OVERLAY_PERMISSIONS) {
    Log.d("TestDrawOverApps", "enableDrawOverlay...")
    startActivityForResult(
        Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${this.packageName}")
        ),
        requestCode
    )
}
