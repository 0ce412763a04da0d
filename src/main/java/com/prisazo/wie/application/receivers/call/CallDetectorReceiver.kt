/*
 * Opens CallerIDActivity after an incoming call ends or a call is missed. It only does so when
 * there is a network connection and a stored user token, and when email-login users have a
 * verification time. The caller comes from the first source available: CallerIdService.contact,
 * then CallerIdService.phoneNumber, then the newest call-log entry. That entry is read one second
 * later and must pass mobile-number validation. After launching the activity, a running
 * CallerIdService is stopped. Every callback first stores its Context in a shared field, which
 * checkShowCallerId and its delayed runnable read.
 */
package com.prisazo.wie.application.receivers.call

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.addClearFlags
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getLastCallPhoneNumber
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.isNetworkConnected
import com.prisazo.wie.application.extinsions.isValidMobileNumber
import com.prisazo.wie.application.services.call.CallerIdService
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.ui.callerId.CallerIDActivity
import org.koin.android.ext.android.inject
import java.util.Date

open class CallDetectorReceiver : PhoneCallReceiver() {

    /**
     * Replaced by each callback; the delayed runnable reads it when it runs, so it sees whatever
     * context was stored last.
     */
    var context: Context? = null
    /** Preferences */
    val pref: PrefsManager by BaseApplication.getInstance().inject()

    private fun checkShowCallerId(start: Date?) {
        //check current internet connection status
        if (!BaseApplication.getInstance().isNetworkConnected()) return
        val userToken = pref.userToken
        if (userToken.isEmpty()) return
        // Null userData gives a null loginType, which is not "email", so such users pass this
        // check.
        if (pref.userData?.loginType == "email" && pref.userData?.emailVerifiedAt.isNullOrEmpty()) return
        if (CallerIdService.contact != null) {
            context?.let {
                // With a full contact, the international number is passed for both number
                // arguments, with empty strings when the contact lacks it.
                val intent = CallerIDActivity.newIntent(
                    CallerIdService.contact,
                    CallerIdService.contact?.international ?: "",
                    CallerIdService.contact?.international ?: "",
                    CallerIdService.contact?.isoCode ?: ""
                )
                it.startActivity(
                    Intent(it, CallerIDActivity::class.java).putExtras(
                        intent
                    ).addClearFlags()
                )
            }
            // The service is stopped only after the activity start has been requested, so the
            // handoff happens first.
            if (CallerIdService.IS_RUNNING) {
                context!!.stopService(
                    Intent(
                        context!!,
                        CallerIdService::class.java
                    )
                )
            }
        } else {
            // With no contact but a number recorded by CallerIdService, that number, its original
            // form and country code are used directly.
            if (CallerIdService.phoneNumber.isNotEmpty()) {
                this.context?.let {
                    val intent = CallerIDActivity.newIntent(
                        CallerIdService.phoneNumber,
                        CallerIdService.originalPhone,
                        CallerIdService.countryCode
                    )
                    it.startActivity(
                        Intent(it, CallerIDActivity::class.java).putExtras(
                            intent
                        ).addClearFlags()
                    )
                }
                if (CallerIdService.IS_RUNNING) {
                    context!!.stopService(
                        Intent(
                            context!!, CallerIdService::class.java
                        )
                    )
                }
            } else {
                var lastCallNumber: String? = null
                // The last call log entry may not be written yet, so read it a moment later
                Handler(Looper.myLooper()!!).postDelayed({
                    lastCallNumber = this.context?.let {
                        getLastCallPhoneNumber(
                            it
                        )
                    } ?: ""
                    // A missing context or an empty call-log number ends the runnable without
                    // showing anything.
                    if (context == null || lastCallNumber?.isEmpty() == true) return@postDelayed
                    val pNumber: String = lastCallNumber ?: ""
                    val number: String
                    val isoCode: String
                    // The device's default country code is passed for parsing numbers lacking an
                    // international prefix; the result supplies the parsed number and ISO code.
                    getPhone(
                        pNumber, context?.let { defaultDeviceCountryCode(it) } ?: ""
                    ).also {
                        number = it.number
                        isoCode = it.iso
                    }
                    // Numbers not valid as mobile numbers for the derived ISO code are dropped
                    // silently.
                    if (!isValidMobileNumber(
                            pNumber, isoCode
                        )
                    ) return@postDelayed
                    context?.let {
                        val intent = CallerIDActivity.newIntent(
                            pNumber,
                            number,
                            isoCode,
                        )
                        it.startActivity(
                            Intent(it, CallerIDActivity::class.java).putExtras(
                                intent
                            ).addClearFlags()
                        )
                    }
                    if (CallerIdService.IS_RUNNING) {
                        context!!.stopService(
                            Intent(
                                context!!, CallerIdService::class.java
                            )
                        )
                    }
                }, 1000)
            }
        }
    }

    /**
     * PhoneCallReceiver passes the call's start time as end here.
     */
    final override fun onIncomingCallEnded(ctx: Context?, end: Date?) {
        context = ctx
        Log.d(TAG, "onIncomingCallEnded")
        checkShowCallerId(end)
    }

    /**
     * Outgoing calls only record the context; no caller-ID screen is opened for them.
     */
    final override fun onOutgoingCallStarted(ctx: Context?) {
        context = ctx
    }

    final override fun onOutgoingCallEnded(ctx: Context?) {
        context = ctx
        Log.d(TAG, "onOutgoingCallEnded")
    }

    final override fun onIncomingCallReceived(ctx: Context?) {
        context = ctx
    }

    /**
     * Missed calls take the same path as ended incoming calls.
     */
    final override fun onMissedCall(ctx: Context?, start: Date?) {
        context = ctx
        checkShowCallerId(start)
    }

    companion object {
        private const val TAG = "CallDetectorReceiver"
    }
}
