/*
 * Each function makes one call on its first argument, passes the other arguments on unchanged and
 * returns whatever that call returns. None of them keeps state or needs calls in a set order. Any
 * checks, defaults or failures come from the extension that is called.
 */
package com.prisazo.wie.application.extinsions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.LanguagesEntity
import com.prisazo.wie.ui.permissions.dialogs.PermissionDialog

/*
 * Plain-call forms, receiver first, of the extension functions in ActivityExtensionsKt.kt,
 * PermissionsExtensions.kt, MediaExtensions.kt and LanguageExtensions.kt, as the callers write them. They live in their
 * own file because each one has the JVM signature of its extension.
 */

fun addClearFlags(intent: Intent): Intent = intent.addClearFlags()

fun canDrawOverlays(context: Context): Boolean = context.canDrawOverlays()

fun defaultDeviceCountryCode(context: Context): String = context.defaultDeviceCountryCode()

fun getPhone(number: String, countryCode: String): Phone = number.getPhone(countryCode)

fun requiredPermissionsGranted(context: Context): Boolean = context.requiredPermissionsGranted()

fun setShortCuts(activity: Activity, isLoggedIn: Boolean) = activity.setShortCuts(isLoggedIn)

fun hasAllPermissionsGranted(grantResults: IntArray): Boolean = grantResults.hasAllPermissionsGranted()

/**
 * The array is spread into the vararg form, so callers holding an Array pass it without a spread
 * of their own.
 */
fun isPermissionsGranted(activity: Activity, permissions: Array<String>): Boolean =
    activity.isPermissionsGranted(*permissions)

fun chooseImageFromGallery(activity: AppCompatActivity, withAskPermission: Boolean) =
    activity.chooseImageFromGallery(withAskPermission)

fun takePhotoFromCamera(activity: AppCompatActivity, withAskPermission: Boolean) =
    activity.takePhotoFromCamera(withAskPermission)

fun clearAllNotification(context: Context) = context.clearAllNotification()

/**
 * Callers that pass no request code get REQUEST_ID_OVERLAY_PERMISSIONS.
 */
fun enableDrawOverlay(activity: Activity, requestCode: Int = REQUEST_ID_OVERLAY_PERMISSIONS) =
    activity.enableDrawOverlay(requestCode)

@RequiresApi(api = Build.VERSION_CODES.Q)
fun requestScreeningRole(activity: Activity) = activity.requestScreeningRole()

/**
 * Two overloads share this name; the type of the first argument, activity or fragment, picks which
 * extension runs.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun requestCallPermissions(
    activity: AppCompatActivity,
    permissionDialogListener: PermissionDialog.PermissionDialogListener
) = activity.requestCallPermissions(permissionDialogListener)

@RequiresApi(Build.VERSION_CODES.M)
fun requestCallPermissions(
    fragment: Fragment,
    permissionDialogListener: PermissionDialog.PermissionDialogListener
) = fragment.requestCallPermissions(permissionDialogListener)

fun requestForegroundServicePermission(activity: Activity) = activity.requestForegroundServicePermission()

fun setShouldShowStatus(context: Context, permission: String?) = context.setShouldShowStatus(permission)

@RequiresApi(api = Build.VERSION_CODES.Q)
fun isAlreadyTheDefaultScreeningApp(context: Context): Boolean = context.isAlreadyTheDefaultScreeningApp()

fun callLogPermissionsGranted(context: Context): Boolean = context.callLogPermissionsGranted()

fun isAppRtl(context: Context): Boolean = context.isAppRtl()

fun copy(activity: Activity, textToCopy: String) = activity.copy(textToCopy)

/**
 * The PrefsManager is handed straight through; this file does not read it.
 */
fun checkClipBoardText(activity: AppCompatActivity, prefsManager: PrefsManager) =
    activity.checkClipBoardText(prefsManager)

/**
 * May return null. The result is passed on as it is, with the query and country code that
 * PhoneOrEmail describes.
 */
fun getClipBoardText(activity: AppCompatActivity, prefsManager: PrefsManager): PhoneOrEmail? =
    activity.getClipBoardText(prefsManager)

fun getDeviceIid(context: Context): String = context.getDeviceIid()

fun getCountryRegionFromPhone(context: Context): String = context.getCountryRegionFromPhone()

fun getLastCallPhoneNumber(context: Context): String = context.getLastCallPhoneNumber()

fun startCall(context: Context, number: String) = context.startCall(number)

/**
 * Parses the JSON text with Gson through String.getLanguages; malformed text fails inside that
 * call, not here.
 */
fun getLanguages(json: String): LanguagesEntity = json.getLanguages()
