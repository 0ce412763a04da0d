/*
 * Collects Kotlin extension functions that launch screens and external apps through intents, check
 * permissions, theme, layout direction and connectivity, read the device country and call-log
 * data, and turn copied text into a search prompt. Most launch helpers build an Intent, optionally
 * add task flags through addClearFlags, and catch ActivityNotFoundException to show a short toast
 * instead of crashing. The clipboard path runs from checkClipBoardText or getClipBoardText through
 * recognizeEmailOrPhone and getPhone, with defaultDeviceCountryCode supplying the region. Shared
 * state is lastCopiedText in the prefs: copy writes it, and both clipboard readers compare against
 * it and then overwrite it, so the same clip is offered only once. Permission rationale tracking
 * pairs setShouldShowStatus, getRationaleDisplayStatus and neverAskAgainSelected through one
 * private preferences file.
 */
package com.prisazo.wie.application.extinsions

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Insets
import android.graphics.Point
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.method.HideReturnsTransformationMethod
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.helpers.BiggerDotPasswordTransformationMethod
import com.prisazo.wie.application.helpers.PhoneNumberHelper
import com.prisazo.wie.application.helpers.callLog.CallLogInfo
import com.prisazo.wie.application.helpers.callLog.CallLogUtils
import com.prisazo.wie.application.helpers.shortcuthelper.ShortcutHelper
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.intro.IntroActivity
import com.prisazo.wie.ui.languages.TargetActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.splash.SplashActivity
import com.prisazo.wie.ui.tagging.QuickTaggingDialog
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder

import java.util.Locale
import java.util.regex.Pattern

/**
 * Request code that requestScreeningRole passes to startActivityForResult. The caller's
 * onActivityResult must match this value to see the outcome of the role request.
 */
const val REQUEST_CODE_DEFAULT_CALLER_ID = 90

/**
 * NEW_TASK with CLEAR_TASK starts the target as the only activity of a fresh task and discards
 * whatever the task held. NEW_TASK is also what Android requires when starting an activity from a
 * non-activity context such as a service. Returns the same Intent, so calls can be chained.
 */
fun Intent.addClearFlags(): Intent {
    return addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}

/**
 * The reified T lets the call site name the target class as a type argument, e.g.
 * startActivity<HomeActivity>(), without passing a Class object.
 */
inline fun <reified T> Activity.startActivity() {
    startActivity(Intent(this, T::class.java))
}

/**
 * putExtras copies only the extras bundle of data onto the new explicit intent. The action, URI
 * and flags of data are not carried over.
 */
inline fun <reified T> Activity.startActivity(data: Intent) {
    startActivity(Intent(this, T::class.java).putExtras(data))
}

/**
 * CLEAR_TOP with SINGLE_TOP reuses an existing T instance in the back stack. It finishes the
 * activities above that instance and delivers the intent to its onNewIntent instead of creating a
 * second copy.
 */
inline fun <reified T> Activity.startActivityClearTop() {
    startActivity(Intent(this, T::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
}

inline fun <reified T> Context.startActivity(data: Intent) {
    startActivity(Intent(this, T::class.java).putExtras(data))
}

inline fun <reified T> Activity.startActivityClearTop(data: Intent) {
    startActivity(Intent(this, T::class.java).putExtras(data).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
}

/**
 * The result arrives in this activity's onActivityResult, tagged with requestCode.
 */
inline fun <reified T> Activity.startActivityForResult(requestCode: Int) {
    this.startActivityForResult(Intent(this, T::class.java), requestCode)
}

/**
 * Order doesn't matter here, since addFlags and putExtras change separate parts of the intent.
 */
inline fun <reified T> Activity.startActivityWithClearTask(data: Intent) {
    startActivity(
        Intent(this, T::class.java).addClearFlags().putExtras(data)
    )
}

/**
 * Builds the same intent as the Context overload of startActivityWithClearTask(data): extras are
 * copied, then the new-task and clear-task flags are added.
 */
inline fun <reified T> Context.startActivityWithClearTaskAnimation(data: Intent) {
    startActivity(
        Intent(this, T::class.java).putExtras(data).addClearFlags()
    )
}

/**
 * Uses requireContext, so it throws IllegalStateException when the fragment is not attached. The
 * result is delivered to the fragment's onActivityResult.
 */
inline fun <reified T> Fragment.startActivityForResult(requestCode: Int) {
    startActivityForResult(
        Intent(
            requireContext(),
            T::class.java
        ), requestCode
    )
}

inline fun <reified T> Context.startActivityWithClearTask() {
    startActivity(Intent(this, T::class.java).addClearFlags())
}

inline fun <reified T> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T> Context.startActivityWithClearTask(data: Intent) {
    startActivity(Intent(this, T::class.java).putExtras(data).addClearFlags())
}

inline fun <reified T> FragmentActivity.startActivity() {
    this.startActivity(Intent(this, T::class.java))
}

/**
 * Combines the copied extras of data with a request code. The result returns to this activity's
 * onActivityResult.
 */
inline fun <reified T> Activity.startActivityForResult(data: Intent, requestCode: Int) {
    this.startActivityForResult(Intent(this, T::class.java).putExtras(data), requestCode)
}

/**
 * The tag given here is the one later looked up with findFragmentByTag, as checkClipBoardText does
 * with AlertDialog.TAG to avoid stacking dialogs.
 */
fun FragmentManager.showDialogFragment(dialogFragment: DialogFragment, tag: String) {
    dialogFragment.show(this, tag)
}

/**
 * Opens this app's page in system settings. The "package" scheme with packageName as the
 * scheme-specific part forms the package URI that ACTION_APPLICATION_DETAILS_SETTINGS expects.
 */
fun Activity.openSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package", this.packageName, null)
    intent.data = uri
    this.startActivity(intent)
}

/**
 * Shares a localized sentence followed by shareLink, joined by one space through the "%s %s"
 * format. The chooser lets the user pick the target app, and a toast appears when nothing can
 * handle the intent.
 */
fun AppCompatActivity.shareThaApp(shareLink: String = "https://www.vendor.example/app") {
    try {
        val shareBody = String.format("%s %s", getString(R.string.text_share_2), shareLink)
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(
            Intent.createChooser(
                sharingIntent, getString(R.string.text_share_the_app)!!
            )
        )
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this, this.getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Same flow as shareThaApp, except that the localized profile-link prefix also serves as the
 * chooser title and the link has no default.
 */
fun AppCompatActivity.shareProfileLink(shareLink: String) {
    try {
        val shareBody =
            String.format("%s %s", getString(R.string.text_share_profile_link), shareLink)
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(
            Intent.createChooser(
                sharingIntent, getString(R.string.text_share_profile_link)!!
            )
        )
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this, this.getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Builds a plain-text contact card and shares it through a chooser, with the contact's userName as
 * both subject and chooser title.
 */
fun Activity.shareContact(contact: ContactSearch) {
    val name: MutableList<String?> = ArrayList()
    val emails: MutableList<String?> = ArrayList()
    val links: MutableList<String?> = ArrayList()

    // The single name entry falls back to the international number when the contact has no name.
    name.add(contact.name ?: contact.international)
    contact.emails?.forEach {
        // Only addresses that pass isValidEmailAddress are kept, so invalid entries never reach
        // the emails section.
        if (it.email.isValidEmailAddress()) {
            emails.add(it.email)
        }
    }
    contact.user?.links?.forEach {
        links.add(it.link)
    }

    // Picks one of eight layouts depending on which lists have entries. Every layout starts with
    // userName and the international number and ends with the send_using line plus the app link.
    // Between them come, in this order, other names (only when name holds more than one entry),
    // emails and social accounts. Example: one name, two valid emails and no links fail the first
    // five tests and land on the emails-only branch, which lists both emails on separate lines.
    val shareDescription =
        if (name.size > 1 && emails.size >= 1 && links.size >= 1) {
            contact.userName + '\n' + contact.international + '\n' + '\n' +
                    getString(R.string.text_other_names) + ":\n" + name.joinToString(
                " ,"
            ) + '\n' + '\n' +
                    getString(R.string.text_emails) + ":\n" + emails.joinToString("\n") + '\n' + '\n' +
                    getString(R.string.text_social_accounts) + ":\n" + links.joinToString(
                "\n"
            ) + '\n' + '\n' +
                    getString(R.string.send_using) + '\n' + "https://vendor.example/app"
        } else if (name.size > 1 && emails.size >= 1) {
            contact.userName + '\n' + contact.international + '\n' + '\n' +
                    getString(R.string.text_other_names) + ":\n" + name.joinToString(
                " ,"
            ) + '\n' + '\n' +
                    getString(R.string.text_emails) + ":\n" + emails.joinToString("\n") + '\n' + '\n' +
                    getString(R.string.send_using) + '\n' + "https://vendor.example/app"
        } else if (name.size > 1 && links.size >= 1) {
            contact.userName + '\n' + contact.international + '\n' + '\n' +
                    getString(R.string.text_other_names) + ":\n" + name.joinToString(
                " ,"
            ) + '\n' + '\n' +
                    getString(R.string.text_social_accounts) + ":\n" + links.joinToString(
                "\n"
            ) + '\n' + '\n' +
                    getString(R.string.send_using) + '\n' + "https://vendor.example/app"
        } else if (name.size > 1) {
            contact.userName + '\n' + contact.international + '\n' + '\n' +
                    getString(R.string.text_other_names) + ":\n" + name.joinToString(" ,") + '\n' + '\n' + getString(
                R.string.send_using
            ) + '\n' + "https://vendor.example/app"
        } else if (emails.size >= 1 && links.size >= 1) {
            contact.userName + '\n' + contact.international + '\n' + '\n' +
                    getString(R.string.text_emails) + ":\n" + emails.joinToString("\n") + '\n' + '\n' +
                    getString(R.string.text_social_accounts) + ":\n" + links.joinToString(
                "\n"
            ) + '\n' + '\n' +
                    getString(R.string.send_using) + '\n' + "https://vendor.example/app"
        } else if (emails.size >= 1) {
            contact.userName + '\n' + contact.international + '\n' + '\n' +
                    getString(R.string.text_emails) + ":\n" + emails.joinToString("\n") + '\n' + '\n' + getString(
                R.string.send_using
            ) + '\n' + "https://vendor.example/app"
        } else if (links.size >= 1) {
            contact.userName + '\n' + contact.international + '\n' + '\n' +
                    getString(R.string.text_social_accounts) + ":\n" + links.joinToString(
                "\n"
            ) + '\n' + '\n' +
                    getString(R.string.send_using) + '\n' + "https://vendor.example/app"
        } else {
            contact.userName + '\n' + contact.international + '\n' + '\n' +
                    this.getString(R.string.send_using) + '\n' + "https://vendor.example/app"
        }

    val sharingIntent = Intent(Intent.ACTION_SEND)
    sharingIntent.type = "text/plain"
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, contact.userName)
    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareDescription)
    try {
        startActivity(Intent.createChooser(sharingIntent, contact.userName))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this, this.getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * The ACTION_SENDTO mailto selector limits the matching apps to email clients, while the
 * ACTION_SEND intent carries the recipient in EXTRA_EMAIL. When resolveActivity finds no handler,
 * nothing is started and no toast appears.
 */
fun Activity.sendEmail(email: String) {
    val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
    emailSelectorIntent.data = Uri.parse("mailto:")
    val emailIntent = Intent(Intent.ACTION_SEND)
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    emailIntent.selector = emailSelectorIntent
    try {
        if (emailIntent.resolveActivity(this.packageManager) != null) {
            startActivity(emailIntent)
        }
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this, this.getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Opens an email draft to a fixed support address, with a body listing the device model, brand, OS
 * release, a fixed app-version line and the country from defaultDeviceCountryCode. It uses the
 * same mailto selector as sendEmail, but always wraps the intent in a chooser.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun Activity.sendEmailNetworkRestrictions() {
    val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
    emailSelectorIntent.data = Uri.parse("mailto:")
    // Get device and app details
    val body = "Model: " + Build.MODEL + '\n' +
            "Brand: " + Build.BRAND + '\n' +
            "OS Version: " + Build.VERSION.RELEASE + '\n' +
            "App Version : 1.6.5(119)" + '\n' +
            "Country: " + this.defaultDeviceCountryCode()

    val emailIntent = Intent(Intent.ACTION_SEND)
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Network Restrictions")
    emailIntent.putExtra(Intent.EXTRA_TEXT, body)
    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    emailIntent.selector = emailSelectorIntent

    try {
        this.startActivity(Intent.createChooser(emailIntent, "Send an email"))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this, this.getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Opens the system insert-contact screen. Only a non-null, empty phoneNumber takes the bare first
 * branch; a null or non-empty number goes to the prefilled branch. fromService adds the new-task
 * flags needed when this is called outside an activity.
 */
fun Context.addContact(
    phoneNumber: String?,
    name: String?,
    country: String?,
    note: String?,
    fromService: Boolean = false
) {
    if (phoneNumber?.isEmpty() == true) {
        val addContactIntent = Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
        try {
            if (fromService)
                addContactIntent.addClearFlags()
            startActivity(addContactIntent)
        } catch (ex: ActivityNotFoundException) {
            // The toast is posted through a Handler on the calling thread's looper.
            // Looper.myLooper()!! throws when that thread has no looper, so callers must run on a
            // looper thread such as the main thread.
            Handler(Looper.myLooper()!!).post {
                Toast.makeText(
                    this, this.getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
                ).show()
            }
        }
    } else {
        // When PhoneNumberHelper returns data for the number and country, the phone extra is built
        // from its country code and national number; otherwise the raw phoneNumber is passed
        // unchanged.
        val phone =
            PhoneNumberHelper.getInstance().getNumberData(phoneNumber, country)
        val countryCode = phone?.countryCode
        val number = phone?.nationalNumber

        val addContactIntent = Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
        addContactIntent.putExtra(ContactsContract.Intents.Insert.NOTES, note)
        addContactIntent.putExtra(ContactsContract.Intents.Insert.NAME, name)
        // Example: country code 49 and national number 301234567 give "+49 301234567".
        addContactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, if (phone != null) "+$countryCode $number" else phoneNumber)
        try {
            if (fromService)
                addContactIntent.addClearFlags()
            startActivity(addContactIntent)
        } catch (ex: ActivityNotFoundException) {
            Handler(Looper.myLooper()!!).post {
                Toast.makeText(
                    this, this.getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}

/**
 * Opens the dialer with the trimmed number prefilled, or places the call directly when CALL_PHONE
 * is granted. An empty number leaves ACTION_DIAL with no data, which opens an empty dialer even
 * when the permission is granted.
 */
fun Context.startCall(number: String, fromService: Boolean = false) {
    try {
        val intent =
            Intent(Intent.ACTION_DIAL)
        if (number.isNotEmpty())
            intent.data = Uri.parse("tel:${number.trim()}")
        // The permission check changes only the action. The tel: data set above stays the same for
        // both dialing and calling.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (number.isNotEmpty())
                intent.action = Intent.ACTION_CALL
        }
        if (fromService)
            intent.addClearFlags()
        this.startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
        Handler(Looper.myLooper()!!).post {
            Toast.makeText(
                this, this.getString(R.string.text_no_deil), Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/**
 * From Android N onward this opens the system default-apps settings screen in a new task. On
 * earlier versions nothing happens.
 */
fun Activity.changeDefaultCallerIdFromSettings() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val intent = Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.startActivity(intent)
    }
}

/**
 * Appends the id to Contacts.CONTENT_URI, so id 42 yields a contact URI ending in /42, and views
 * it in the contacts app. If no app handles it, ActivityNotFoundException reaches the caller.
 */
fun Activity.openContactById(contactId: Int) {
    val contactsIntent = Intent(Intent.ACTION_VIEW)
    contactsIntent.data =
        Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId.toString())
    startActivity(contactsIntent)
}

/**
 * Shows a toast with the copied text and puts the text on the clipboard as plain text labelled
 * "text". It also records the text as lastCopiedText, so the clipboard checks treat the app's own
 * copy as already seen.
 */
fun Activity.copy(textToCopy: String) {
    Toast.makeText(
        this,
        getString(R.string.text_copied_to_clipboard, textToCopy),
        Toast.LENGTH_SHORT
    ).show()
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
        ClipData.newPlainText("text", textToCopy)
    )
    // Any failure in reaching the application instance or its prefs is ignored. The clipboard copy
    // has already happened by then.
    try {
        BaseApplication.getInstance().pref.lastCopiedText = textToCopy
    } catch (ex: Exception) {
    }
}

/**
 * Starts the chosen screen, then finishAffinity closes this activity and those below it in the
 * task that share its affinity. The new screen is therefore the one left in the task.
 */
fun Activity.changeLanguage(languageCode: String, targetActivity: TargetActivity) {
    when (targetActivity) {
        TargetActivity.HOME -> {
            startActivity(
                Intent(this, HomeActivity::class.java)
            )
        }
        TargetActivity.INTRO -> {
            startActivity(
                Intent(this, IntroActivity::class.java)
            )
        }
        TargetActivity.SPLASH -> {
            startActivity(
                Intent(this, SplashActivity::class.java)
            )
        }
    }
    this.finishAffinity()
}

/**
 * Cancels every notification this app has posted. Any error is ignored.
 */
fun Context.clearAllNotification() {
    try {
        val nMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancelAll()
    } catch (e: Exception) {
    }
}

/**
 * Targets the maps app through an explicit package and activity name with a loc: query. For
 * example, 48.85, 2.35 and "Paris" give q=loc:48.85,2.35 (Paris). If that app is not installed,
 * the explicit intent fails and a toast is shown.
 */
fun Context.openGoogleMap(latitude: String, longitude: String, locationName: String) {
    try {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                "http://maps.google.com/maps?" + "q=loc:" + latitude + "," + longitude + " (" + locationName + ")"
            )
        )
        intent.setClassName(
            "com.google.android.apps.maps",
            "com.google.android.maps.MapsActivity"
        )
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this, this.getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * The sms: URI fills in the recipient, and sms_body starts the message empty.
 */
fun Context.sendSmsMessage(phoneNumber: String, fromService: Boolean = false) {
    try {
        val smsIntent = Intent(
            Intent.ACTION_VIEW, Uri.parse("sms:$phoneNumber")
        ).apply {
            putExtra("sms_body", "")
            if (fromService)
                addClearFlags()
        }
        startActivity(smsIntent)
    } catch (ex: ActivityNotFoundException) {
        Handler(Looper.myLooper()!!).post {
            Toast.makeText(
                this, this.getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/**
 * Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES, so both "not
 * night" and "undefined" give false. isNightMode and isDarkThemeOn run the same test.
 */
fun Context.isDarkTheme(): Boolean {
    return this.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * True when the device's RoleManager offers the call-screening role at all, whether or not this
 * app holds it.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
fun Activity.isCallScreeningAvailable(): Boolean {
    val roleManger = this.getSystemService(Context.ROLE_SERVICE) as RoleManager
    return roleManger.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING)
}

/**
 * Tells whether this app currently holds the call-screening role. A NullPointerException during
 * the lookup yields false.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
fun Context.isAlreadyTheDefaultScreeningApp(): Boolean {
    return try {
        val roleManger = this.getSystemService(Context.ROLE_SERVICE) as RoleManager
        roleManger.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
    } catch (ex: NullPointerException) {
        false
    }
}

/**
 * Launches the system role-request dialog only when the role is not held and ignoreIsHeld is
 * false, so passing true skips the request entirely. The outcome returns through onActivityResult
 * with REQUEST_CODE_DEFAULT_CALLER_ID.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
fun Activity.requestScreeningRole(ignoreIsHeld: Boolean = false) {
    val roleManger = this.getSystemService(Context.ROLE_SERVICE) as RoleManager
    if (!roleManger.isRoleHeld(RoleManager.ROLE_CALL_SCREENING) && !ignoreIsHeld) {
        val intent = roleManger.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
        this.startActivityForResult(intent, REQUEST_CODE_DEFAULT_CALLER_ID)
    }
}

/**
 * Resolves a country code in lowercase from three sources in turn: the SIM country (only when the
 * SIM is ready), then the network country, then the first configured locale's country. A
 * SecurityException from the telephony calls is ignored and the next source is tried. Example: no
 * SIM and a network ISO of "DE" give "de"; with no telephony data, an en_US locale gives "us".
 */
fun Context.defaultDeviceCountryCode(): String {
    var isoCode = ""
    try {
        val manager: TelephonyManager = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (manager.simState == TelephonyManager.SIM_STATE_READY) {
            isoCode = manager.simCountryIso
            manager.simOperator
            manager.simOperatorName
        }
        try {
            if (isoCode.isEmpty()) isoCode = manager.networkCountryIso
        } catch (ex: SecurityException) {
        }
    } catch (ex: SecurityException) {
    }
    if (isoCode.isEmpty()) {
        val locales =
            ConfigurationCompat.getLocales(this.resources.configuration)
        // If the locale list holds no locale, get(0) is null and the !! throws.
        isoCode = locales.get(0)?.country!!
    }
    return isoCode.lowercase(Locale.ROOT)
}

/**
 * Marks in GENERIC_PREFERENCES that the rationale for this permission was shown by storing true
 * under the permission name. apply writes asynchronously, and getRationaleDisplayStatus reads the
 * flag back with false as its default.
 */
infix fun Context.setShouldShowStatus(permission: String?) {
    getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).run {
        edit().putBoolean(permission, true).apply()
    }
}

fun getRationaleDisplayStatus(context: Context, permission: String?): Boolean {
    return context.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
        .getBoolean(permission, false)
}

/**
 * True when the stored rationale flag differs from what shouldShowRequestPermissionRationale
 * reports now, and the permission is still not granted. Example: the flag was stored as true after
 * a rationale, the system now reports false, and the permission is denied, so the result is true.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun Activity.neverAskAgainSelected(permission: String?): Boolean {
    val prevShouldShowStatus = getRationaleDisplayStatus(this, permission)
    val currShouldShowStatus =
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission!!)
    return prevShouldShowStatus != currShouldShowStatus && !isPermissionsGranted(permission)
}

/**
 * Same test, using the fragment's context and host activity. It throws when the fragment is not
 * attached.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun Fragment.neverAskAgainSelected(permission: String?): Boolean {
    val prevShouldShowStatus = getRationaleDisplayStatus(requireContext(), permission)
    val currShouldShowStatus =
        ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission!!)
    return prevShouldShowStatus != currShouldShowStatus && !requireContext().isPermissionsGranted(
        permission
    )
}

/**
 * Returns false at the first permission that is not granted. It returns true when all are granted,
 * and also when no permissions were passed.
 */
fun Context.isPermissionsGranted(vararg permissions: String): Boolean {
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
            return false
    }
    return true
}

// Requests the whole set as soon as one of them is missing
fun Activity.isPermissionsGranted(permissions: Array<String>, code: Int): Boolean {
    // An empty array returns true without requesting anything.
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, code)
            return false
        }
    }
    return true
}

fun Activity.isNightMode(): Boolean {
    return resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * The value comes from a resource boolean, so it follows whichever values folder matches the
 * current configuration.
 */
fun Context.isRightToLeft(): Boolean {
    return resources.getBoolean(R.bool.is_right_to_left)
}

/**
 * Takes the number of the most recent call-log entry from CallLogUtils and passes it through
 * arabicNumbersToEnglish. A missing permission, an empty log or bad arguments all yield an empty
 * string.
 */
fun Context.getLastCallPhoneNumber(): String {
    var lastNumber = ""
    try {
        val callLogUtils = CallLogUtils.getInstance(this)
        if (callLogUtils?.lastLog != null) {
            callLogUtils.lastLog?.number?.arabicNumbersToEnglish()?.let {
                lastNumber = it
            }
        }
    } catch (ex: SecurityException) {

    } catch (ex: IndexOutOfBoundsException) {

    } catch (ex: IllegalArgumentException) {

    }
    return lastNumber
}

/**
 * Returns the screen width in dp: the system pixel width divided by densityDpi/160, then
 * truncated. Example: 1080 px at 420 dpi gives 1080 / 2.625 = 411.4, returned as 411. The pixel
 * width comes from the system display metrics, while the density comes from this context.
 */
fun Context.getScreenWidth(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    val screenWidth = displayMetrics.widthPixels
    return (screenWidth / (resources.displayMetrics.densityDpi / 160f)).toInt()
}

/**
 * Returns the usable window size in pixels. Before Android R it is the default display's size.
 * From R on, the window bounds shrink on each side by the larger of the navigation-bar inset and
 * the cutout safe inset. Example: bounds of 1080x2400, a navigation bar of 63 at the bottom and a
 * cutout of 80 at the top give insets (0,80,0,63) and a point of 1080x2257.
 */
fun WindowManager.currentWindowMetricsPointCompat(): Point {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        val display = this.defaultDisplay
        Point().also { display.getSize(it) }
    } else {
        val windowInsets = currentWindowMetrics.windowInsets
        var insets = windowInsets.getInsets(
            WindowInsets.Type.navigationBars()
        )
        val displayCutout = windowInsets.displayCutout
        if (displayCutout != null) {
            insets = Insets.max(
                insets, Insets.of(
                    displayCutout.safeInsetLeft, displayCutout.safeInsetTop,
                    displayCutout.safeInsetRight, displayCutout.safeInsetBottom
                )
            )
        }
        val insetsWidth: Int = insets.right + insets.left
        val insetsHeight: Int = insets.top + insets.bottom
        Point(
            currentWindowMetrics.bounds.width() - insetsWidth,
            currentWindowMetrics.bounds.height() - insetsHeight
        )
    }
}

/**
 * Uses the focused view's token when a view has focus and the decor view's token otherwise, so a
 * window token is always available.
 */
fun Activity.dismissKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (imm.isAcceptingText) {
        // The keyboard is hidden through the input method; it only runs when the input method
        // reports an active editor.
        imm.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
    }
}

/**
 * From Android Q on, returns true only when the active network has a cellular, Wi-Fi or Ethernet
 * transport, and false when there is no active network. Older versions use
 * NetworkInfo.isConnected, with errors logged and treated as offline. Having a transport does not
 * prove the network reaches the internet.
 */
fun Context.isNetworkConnected(): Boolean {
    val connectivityManager: ConnectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val actNw = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false

        return when {
            //for check internet over Cellular
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            //for check internet over Wi-Fi
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            //for check internet over Ethernet
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        try {
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                Log.i("update_statut", "Network is available : true")
                return true
            }
        } catch (e: Exception) {
            Log.i("update_statut", "" + e.message)
        }
    }
    return false
}

/**
 * Runs the same check as the Context overload for Activity receivers. Unlike the array overload,
 * it never requests permissions.
 */
fun Activity.isPermissionsGranted(vararg permissions: String): Boolean {
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
    }
    return true
}

fun Context.isDarkThemeOn(): Boolean {
    return resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Returns an uppercase region code from the network country, then the SIM country, then the first
 * locale's country. A missing locale country gives a single space. The source order and the letter
 * case differ from defaultDeviceCountryCode.
 */
fun Context.getCountryRegionFromPhone(): String {
    val telephonyManager = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    var countryIso = telephonyManager.networkCountryIso
    if (countryIso == null || countryIso.isEmpty()) {
        countryIso = telephonyManager.simCountryIso
    }
    if (countryIso == null || countryIso.isEmpty()) {
        val locale = ConfigurationCompat.getLocales(resources.configuration).get(0)
        countryIso = locale?.country
    }
    return countryIso?.uppercase(Locale.ROOT) ?: " "
}

/**
 * Opens this package's store page through the market: scheme. It falls back to the web store page
 * when no app handles that scheme.
 */
fun Context.openStore() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.packageName)
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName)
            )
        )
    }
}

/**
 * Starts the field masked with BiggerDotPasswordTransformationMethod. Each click checks the
 * current method, switches between the masked form and HideReturnsTransformationMethod (plain
 * text), and swaps the icon to match.
 */
fun AppCompatImageButton.setonShowPasswordClick(etPassword: EditText) {
    etPassword.transformationMethod = BiggerDotPasswordTransformationMethod()
    this.setOnClickListener {
        if (etPassword.transformationMethod is BiggerDotPasswordTransformationMethod) {
            this.setImageResource(R.drawable.ic_visible_password)
            etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            this.setImageResource(R.drawable.ic_hidden_password)
            etPassword.transformationMethod = BiggerDotPasswordTransformationMethod()
        }
    }
}

/**
 * Returns the newest call-log entry. It returns null when CallLogUtils returns null, or when a
 * permission, empty-log or argument error occurs.
 */
fun Context.getLastCallLog(): CallLogInfo? {
    return try {
        CallLogUtils.getInstance(this)?.lastLog
    } catch (ex: SecurityException) {
        null
    } catch (ex: IndexOutOfBoundsException) {
        null
    } catch (ex: IllegalArgumentException) {
        null
    }
}

/**
 * Opens url in any app that handles ACTION_VIEW for it, and silently ignores a missing handler.
 * this@openUrl is needed because inside run, this refers to the Intent.
 */
fun Context.openUrl(url: String) {
    Intent(Intent.ACTION_VIEW).run {
        this.data = Uri.parse(url)
        try {
            this@openUrl.startActivity(this)
        } catch (e: ActivityNotFoundException) {
        }
    }
}

/**
 * Same store lookup as openStore, but with new-task and clear-task flags, so it works from a
 * non-activity context and replaces the task.
 */
fun Context.updateApp() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.packageName)
            ).addClearFlags()
        )
    } catch (anfe: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName)
            ).addClearFlags()
        )
    }
}

/**
 * Reads the layout direction from the configuration, whereas isRightToLeft reads a resource value.
 */
fun Context.isAppRtl(): Boolean {
    val config = this.resources.configuration
    return config.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * Returns the language of the system configuration from Resources.getSystem, not the app's own
 * configuration. From Android N on, the first entry of the locale list is used.
 */
fun getSystemLanguage(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Resources.getSystem().configuration.locales.get(0).language
    } else {
        Resources.getSystem().configuration.locale.language
    }
}

// Returns the e-mail or phone number found in the text, or an empty string
private fun recognizeEmailOrPhone(it: String, countryCode: String): String {
    val pattern = Pattern.compile(
        "\\b[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}\\b",
        Pattern.CASE_INSENSITIVE
    )
    val matcher = pattern.matcher(it)
    if (matcher.find()) {
        return matcher.group()
    }
    // Checks the whole text with isValidEmailAddress, for forms the regex above does not match.
    if (it.isValidEmailAddress()) {
        return it
    }
    // getPhone starts with code and iso both set to the lowercase country code and replaces them
    // only after a successful parse, so code != iso means the number was parsed. The second branch
    // keeps only digits and dots, so "(050) 123-4567" becomes "0501234567", and it returns that
    // stripped form rather than the original text.
    if (it.arabicNumbersToEnglish().isValidMobileNumber(countryCode)) {
        val phone = it.arabicNumbersToEnglish().getPhone(countryCode)
        if (phone.code != phone.iso) {
            return it
        }
    } else if (it.arabicNumbersToEnglish().replace(Regex("[^\\d.]"), "").isValidMobileNumber(countryCode)) {
        val phone = it.arabicNumbersToEnglish().replace(Regex("[^\\d.]"), "").getPhone(countryCode)
        if (phone.code != phone.iso) {
            return it.replace(Regex("[^\\d.]"), "")
        }
    }
    return ""
}

/**
 * Offers a search prompt for a copied email address or phone number. Nothing happens when the clip
 * is empty, when the quick-tagging or alert dialog is showing, or when the clip matches
 * lastCopiedText after both are trimmed. The clip is stored as lastCopiedText before recognition,
 * so the same text is not offered again even if it is neither an email nor a phone number.
 */
fun AppCompatActivity.checkClipBoardText(prefsManager: PrefsManager) {
    val clipboard =
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = clipboard.primaryClip
    // Only the text of the first clip item is read. A clip without text yields null and stops at
    // the next check.
    val clipText = clipData?.getItemAt(0)?.text?.toString()

    if (clipText.isNullOrEmpty()) return

    if (supportFragmentManager.findFragmentByTag(QuickTaggingDialog.TAG) != null)
        return
    else if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null)
        return
    else if (prefsManager.lastCopiedText.trim().equals(clipText.trim())) return

    prefsManager.lastCopiedText = clipText
    if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null)
        return

    // This region is used for recognition and is also sent as the search country for emails.
    val countryCode = defaultDeviceCountryCode()

    val isEmailOrPhone = recognizeEmailOrPhone(clipText, countryCode)

    if (isEmailOrPhone.isEmpty())
        return

    // An email opens the dialog at once, and both buttons store the clip again. Submit passes the
    // email and the device country to SearchActivity.newIntentEmail, then copies that intent's
    // extras onto an explicit SearchActivity intent.
    if (isEmailOrPhone.isValidEmailAddress()) {
        AlertDialog.newInstance(
            7,
            getString(R.string.title_email_copied),
            getString(R.string.search_for, isEmailOrPhone),
            getString(R.string.title_search),
            getString(R.string.btn_cancel),
        ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
            override fun onAlertSubmitClick() {
                prefsManager.lastCopiedText = clipText
                val intent = SearchActivity.newIntentEmail(isEmailOrPhone, countryCode)
                startActivity(
                    Intent(
                        this@checkClipBoardText, SearchActivity::class.java
                    ).putExtras(intent)
                )
            }

            override fun onCancelClick() {
                super.onCancelClick()
                prefsManager.lastCopiedText = clipText
            }

            override fun onWatchAdClick(status: Boolean) {
                super.onWatchAdClick(status)
            }
        }).show(supportFragmentManager, AlertDialog.TAG)
        return
    }

    // The phone test runs on the clip stripped to digits and dots, while getPhone parses the
    // recognized string. A blank parsed number is logged and no dialog is shown.
    if (clipText.replace(Regex("[^\\d.]"), "").arabicNumbersToEnglish()
            .isValidMobileNumber(countryCode)
    ) {
        val phone =
            isEmailOrPhone.getPhone(
                countryCode
            )
        val iso = phone.iso
        if (phone.number.isEmpty()) {
            Log.d("CLIPBOARD_TAG", "Copied String is not phone number, don't proceed")
        } else {
            AlertDialog.newInstance(
                7,
                getString(R.string.title_number_copied),
                getString(R.string.search_for, isEmailOrPhone),
                getString(R.string.title_search),
                getString(R.string.btn_cancel),
            ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    prefsManager.lastCopiedText = clipText
                    // The search uses the international form from getPhone together with the
                    // region iso it parsed, which can differ from the device country.
                    val intent =
                        SearchActivity.newIntentNumber(
                            phone.internationalNumber ?: "", iso
                        )
                    startActivity(
                        Intent(
                            this@checkClipBoardText, SearchActivity::class.java
                        ).putExtras(intent)
                    )
                }

                override fun onCancelClick() {
                    super.onCancelClick()
                    prefsManager.lastCopiedText = clipText
                }

                override fun onWatchAdClick(status: Boolean) {
                    super.onWatchAdClick(status)
                }
            }).show(supportFragmentManager, AlertDialog.TAG)
        }
    }
}

/**
 * Uses the same recognition as checkClipBoardText but returns the result instead of showing a
 * dialog. An email gives a PhoneOrEmail with an empty iso, a phone number gives one with the
 * parsed region iso, and anything else gives null. Here the lastCopiedText comparison is exact,
 * with no trimming.
 */
fun AppCompatActivity.getClipBoardText(prefsManager: PrefsManager): PhoneOrEmail? {
    val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = clipboard.primaryClip
    val clipText = clipData?.getItemAt(0)?.text?.toString()

    if (clipText.isNullOrEmpty()) return null

    if (supportFragmentManager.findFragmentByTag(QuickTaggingDialog.TAG) != null)
        return null
    else if (prefsManager.lastCopiedText.equals(clipText)) return null

    // The clip is saved before the alert-dialog check, so text copied while an alert is open still
    // counts as handled.
    prefsManager.lastCopiedText = clipText
    if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null)
        return null

    val countryCode = defaultDeviceCountryCode()

    val isEmailOrPhone = recognizeEmailOrPhone(clipText, countryCode)

    if (isEmailOrPhone.isValidEmailAddress()) {
        return PhoneOrEmail(isEmailOrPhone, "")
    }

    if (clipText.replace(Regex("[^\\d.]"), "").arabicNumbersToEnglish()
            .isValidMobileNumber(countryCode)
    ) {
        val phone =
            isEmailOrPhone.getPhone(
                countryCode
            )
        val iso = phone.iso
        if (phone.number.isEmpty()) {
            Log.d("CLIPBOARD_TAG", "Copied String is not phone number, don't proceed")
            return null
        } else {
            return PhoneOrEmail(isEmailOrPhone, iso)
        }
    }
    return null
}

/**
 * Context version of copy, with the same toast, clipboard write and lastCopiedText update.
 */
fun Context.copy(textToCopy: String) {
    Toast.makeText(
        this,
        getString(R.string.text_copied_to_clipboard, textToCopy),
        Toast.LENGTH_SHORT
    ).show()
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
        ClipData.newPlainText("text", textToCopy)
    )
    try {
        BaseApplication.getInstance().pref.lastCopiedText = textToCopy
    } catch (ex: Exception) {
    }
}

/**
 * Looks up a device contact whose number is like phoneNumber, trying phone.number,
 * internationalNumber, numberRFC3966 and numberE164, each first as given and then with spaces
 * removed. The search stops at the first match. It returns the contact's composite name paired
 * with the original phoneNumber. It returns null without READ_CONTACTS, when nothing matches, or
 * on any exception.
 */
fun Context.getTheLocalContact(phoneNumber: String, countryCode: String): PhoneNumberAndCode? {
    var localContact: PhoneNumberAndCode? = null
    try {
        if (isPermissionsGranted(Manifest.permission.READ_CONTACTS)) {
            val phone = phoneNumber.getPhone(countryCode)
            var contacts = ContactsGetterBuilder(this).withPhoneLike(phone.number).firstOrNull()
            if (contacts == null)
                contacts = ContactsGetterBuilder(this).withPhoneLike(
                    phone.number.replace(" ", "").trim()
                ).firstOrNull()
            if (contacts == null)
                contacts = ContactsGetterBuilder(this).withPhoneLike(phone.internationalNumber)
                    .firstOrNull()
            if (contacts == null)
                contacts = ContactsGetterBuilder(this).withPhoneLike(
                    phone.internationalNumber.replace(" ", "").trim()
                ).firstOrNull()
            if (contacts == null)
                contacts = ContactsGetterBuilder(this).withPhoneLike(phone.numberRFC3966)
                    .firstOrNull()
            if (contacts == null)
                contacts = ContactsGetterBuilder(this).withPhoneLike(
                    phone.numberRFC3966.replace(" ", "").trim()
                ).firstOrNull()
            if (contacts == null)
                contacts = ContactsGetterBuilder(this).withPhoneLike(phone.numberE164).firstOrNull()
            if (contacts == null)
                contacts = ContactsGetterBuilder(this).withPhoneLike(
                    phone.numberE164.replace(" ", "").trim()
                ).firstOrNull()
            contacts?.let {
                localContact = PhoneNumberAndCode(it.compositeName, phoneNumber)
            }
        }
    } catch (ex: Exception) {
    }
    return localContact
}

/**
 * Turns an ISO country code into a display name, geocodes that name and returns the first result's
 * coordinates. It returns null when the name is empty, when the geocoder finds nothing, or on any
 * exception, which is printed. getFromLocationName blocks while it queries.
 */
fun String.getLatLongFromCountryIsoCode(context: Context): Pair<Double, Double>? {
    val countryName = this.getCountryNameFromIsoCode() ?: return null
    val geocoder = Geocoder(context, Locale.getDefault())
    try {
        val addresses: List<Address> = geocoder.getFromLocationName(countryName, 1) ?: return null
        if (addresses.isNotEmpty()) {
            val lat: Double = addresses[0].latitude
            val lng: Double = addresses[0].longitude
            return Pair(lat, lng)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    return null
}

/**
 * Sets up two launcher shortcuts, search and dial. Logged-in users go to SearchActivity, or to
 * HomeActivity with bundle_auto_select_dial set to true; everyone else goes to SplashActivity from
 * both.
 */
fun Activity.setShortCuts(isLoggedIn: Boolean) {
    val searchIntent = if (isLoggedIn)
        // setFlags replaces all existing flags with CLEAR_TASK alone.
        Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, SearchActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    else
        Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, SplashActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    val keypadIntent = if (isLoggedIn)
        Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, HomeActivity::class.java)
            .putExtra("bundle_auto_select_dial", true)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    else
        Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, SplashActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    ShortcutHelper.with(this).clear()
    ShortcutHelper.with(this).createShortcut(
        getString(R.string.title_search)!!,
        getString(R.string.title_search)!!,
        R.mipmap.ic_search_round,
        searchIntent
    ).go()
    ShortcutHelper.with(this).createShortcut(
        getString(R.string.title_dial)!!,
        getString(R.string.title_dial)!!,
        R.mipmap.ic_dial_round,
        keypadIntent
    ).go()
}

/**
 * Returns the country's display name in the default locale, so "fr" gives "France" under an
 * English locale. An empty name gives null.
 */
fun String.getCountryNameFromIsoCode(): String? {
    val countryIso = this
    val locale = Locale("", countryIso)
    val country = locale.displayCountry
    return if (country.length > 0)
        country
    else
        null
}

/**
 * Returns Settings.Secure.ANDROID_ID for this device, or fixed fallback text when the lookup
 * returns null.
 */
fun Context.getDeviceIid(): String {
    return (Settings.Secure.getString(
        this.contentResolver, Settings.Secure.ANDROID_ID
    ) ?: "Unknown deviceId")
}

/**
 * True when a running process named after this app's package has foreground importance. A null
 * process list gives false.
 */
fun Context.isAppInForeground(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val appProcesses = activityManager.runningAppProcesses ?: return false
    for (appProcess in appProcesses) {
        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            && appProcess.processName == this.packageName
        ) {
            return true
        }
    }
    return false
}

/**
 * Normalizes a phone string with libphonenumber into a Phone holding region iso, country code,
 * national form, international form, E.164 and RFC 3966. The defaults are the input passed through
 * arabicNumbersToEnglish, with iso and code both set to the lowercase countryCode. So when parsing
 * fails or the text is not a phone number, code equals iso; recognizeEmailOrPhone relies on that.
 */
fun String.getPhone(countryCode: String): Phone {
    var phone: String = this
    var iso: String = countryCode.lowercase(Locale.ROOT)
    var code: String = countryCode.lowercase(Locale.ROOT)
    var formatedNumber: String = this.arabicNumbersToEnglish()
    var numberE164: String = this.arabicNumbersToEnglish()
    var numberRFC3966: String = this.arabicNumbersToEnglish()

    // First tries the number as local to countryCode. Only a number valid for that region fills
    // code, iso, the national form (without spaces, dashes or parentheses) and the international
    // form here; in this branch numberE164 and numberRFC3966 keep their defaults.
    if (PhoneNumberHelper().isPhone(this)) {
        val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
            val phoneNumberProto: Phonenumber.PhoneNumber =
                phoneUtil.parse(this, countryCode.uppercase(Locale.ROOT))
            if (phoneUtil.isValidNumberForRegion(
                    phoneNumberProto,
                    countryCode.uppercase(Locale.ROOT)
                )
            ) {
                code = phoneNumberProto.countryCode.toString()
                iso =
                    phoneUtil.getRegionCodeForCountryCode(phoneNumberProto.countryCode)
                        .toString()
                formatedNumber = phoneUtil.format(
                    phoneNumberProto,
                    PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                )
                    .replace("[\\s\\-()]".toRegex(), "")
                phone =
                    phoneUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)

            } else {
                // Otherwise the number is reparsed as international: a leading 00 becomes +, a
                // leading + is kept, and anything else gets a + prepended. Example:
                // "0049301234567" is parsed as "+49301234567" with no default region.
                val internationalProto: Phonenumber.PhoneNumber =
                    if (this.startsWith("00")) {
                        phoneUtil.parse("+" + this.replaceFirst("^00".toRegex(), ""), "")
                    } else if (this.startsWith("+")) {
                        phoneUtil.parse(this, "")
                    } else if (!this.startsWith("00") && !this.startsWith("+")) {
                        phoneUtil.parse("+$this", "")
                    } else {
                        return Phone(iso, code, formatedNumber, phone, numberE164, numberRFC3966)
                    }
                // Validity is checked against the region the library infers from the number
                // itself. On success, all five fields are reformatted and stripped of spaces,
                // dashes and parentheses; otherwise the defaults are returned.
                if (phoneUtil.isValidNumberForRegion(
                        internationalProto,
                        phoneUtil.getRegionCodeForNumber(internationalProto)
                    )
                ) {
                    code = internationalProto.countryCode.toString()
                    iso =
                        phoneUtil.getRegionCodeForCountryCode(internationalProto.countryCode)
                    formatedNumber = phoneUtil.format(
                        internationalProto,
                        PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                    )
                        .replace("[\\s\\-()]".toRegex(), "")
                    numberE164 = phoneUtil.format(
                        internationalProto,
                        PhoneNumberUtil.PhoneNumberFormat.E164
                    )
                        .replace("[\\s\\-()]".toRegex(), "")
                    numberRFC3966 = phoneUtil.format(
                        internationalProto,
                        PhoneNumberUtil.PhoneNumberFormat.RFC3966
                    )
                        .replace("[\\s\\-()]".toRegex(), "")
                    phone = phoneUtil.format(internationalProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                        .replace("[\\s\\-()]".toRegex(), "")

                } else {
                    return Phone(iso, code, formatedNumber, phone, numberE164, numberRFC3966)
                }
            }
        } catch (ex: java.lang.Exception) {
            // Parse exceptions are logged, and the values gathered so far are returned.
            Log.e("ShareTextTag", "Error: " + ex.message)
        }

    } else
        Log.d("ShareTextTag", "Query is not phone number")

    // The library returns iso in uppercase, e.g. "DE", which becomes "de" here. code holds only
    // digits, so lowercasing leaves it unchanged.
    return Phone(
        iso.lowercase(Locale.ROOT),
        code.lowercase(Locale.ROOT),
        formatedNumber,
        phone,
        numberE164,
        numberRFC3966
    )
}
