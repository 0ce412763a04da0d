/*
 * Screens calls for the system: an incoming number that matches a stored BlockedContact is
 * rejected, and a valid one is handed to CallerIdService for an on-screen caller ID. onScreenCall
 * runs gating checks, then showCallerID, which may call endCall; the shared callResponded flag
 * lets the finally block send a default allowing response only when endCall has not responded.
 */
package com.prisazo.wie.application.services.call

import android.content.Intent
import android.os.Build
import android.telecom.Call
import android.telecom.CallScreeningService
import android.util.Log
import androidx.annotation.RequiresApi
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.Phone
import com.prisazo.wie.application.extinsions.arabicNumbersToEnglish
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.isNetworkConnected
import com.prisazo.wie.application.extinsions.isValidMobileNumber
import com.prisazo.wie.data.BlockedContact
import com.prisazo.wie.data.local.prefs.PrefsManager
import io.objectbox.Box

@RequiresApi(Build.VERSION_CODES.N)
class ScreeningService : CallScreeningService() {
    companion object {
        private const val TAG = "ScreeningService"
    }

    val pref:PrefsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PrefsManagerProvider(this,null, null))
    var countryCode = ""
    var query = ""
    private var callResponded = false

    /**
     * Rejects the call outright while still letting it appear in the call log.
     */
    private fun endCall(callDetails: Call.Details) {

        // respond with call response
        val callResponse =
            CallScreeningService.CallResponse.Builder()
                .setDisallowCall(true)
                .setRejectCall(true)
                .setSkipCallLog(false)
                .build()

        respondToCall(callDetails, callResponse)
        // Tells onScreenCall's finally block not to respond a second time.
        callResponded = true
    }
    private fun showCallerID(callDetails: Call.Details) {
        val string = callDetails.handle.toString()
        // Turns the handle URI into a plain number with Western digits, no encoded spaces and a
        // real plus, so tel:%2B123%20456 gives +123456.
        val phoneNumber = string
            .arabicNumbersToEnglish()
            .replace("%20", "")
            .replace("%2B", "+")
            .replace("tel:", "")

        countryCode = this.defaultDeviceCountryCode()

        Log.d(TAG, "onScreenCall: Phone number> $phoneNumber")
        //Compare blocked numbers

        val blockedContactsStore: Box<BlockedContact> =
            BaseApplication.instance.boxStore.boxFor(BlockedContact::class.java)
        val allBlockedContacts: List<BlockedContact> = blockedContactsStore.all
        if (allBlockedContacts.isNotEmpty()) {
            for (blockedContact in allBlockedContacts) {
                // Both sides are compared with spaces stripped; the first match rejects the call
                // and skips caller ID entirely.
                if ((blockedContact.phone.arabicNumbersToEnglish()
                        .replace(" ", "")) == getPhone(
                        phoneNumber,
                        countryCode
                    ).internationalNumber.replace(" ", "")
                ) {
                    this.endCall(callDetails)
                    return
                }
            }
        }
        val phone: Phone = getPhone(phoneNumber, countryCode)

        // Callers from the device's own country are searched by national number, others by
        // international number.
        query = if (phone.iso == countryCode) {
            phone.number
        } else {
            phone.internationalNumber
        }

        // From here countryCode holds the caller's region, not the device's, for the validity
        // check and CallerIdService.
        countryCode = phone.iso
        Log.d(TAG, "phoneNumber: $phoneNumber, countryCode: $countryCode")


        val isValidMobileNumber = isValidMobileNumber(phoneNumber,countryCode)

        if (isValidMobileNumber) {
            Log.d(TAG, "phoneNumber: isValidMobileNumber")
        }else{
            // Invalid numbers get no caller ID; the call is still allowed by the finally block.
            return
        }

            if (CallerIdService.IS_RUNNING) {
                stopService(Intent(this, CallerIdService::class.java))
            }
            Log.d(TAG, " CallerIdService.startService...")

            CallerIdService.startService(this, phoneNumber, query, countryCode, true)
    }
    /**
     * Every early return below still reaches finally, so the call gets a default response unless
     * endCall already responded.
     */
    override fun onScreenCall(details: Call.Details) {
        callResponded = false
        try {

            // Caller ID needs network access and overlay permission; without either, the call is
            // simply allowed.
            if(isNetworkConnected()==false){
                return
            }

            if(canDrawOverlays()==false){
                return
            }

            //user is not logged in
            if(pref.userToken.isEmpty()){
                return
            }

            //user is login with email and not verified
            if(pref.userData?.loginType == "email" && (pref.userData?.emailVerifiedAt.isNullOrEmpty())) {
                return
            }

            // Call direction exists only from Android 10; there only incoming calls are screened,
            // and outgoing or unknown ones are just logged.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                when (details.callDirection) {
                    Call.Details.DIRECTION_INCOMING -> {
                        Log.d(TAG, "Incoming call from: " + details.handle);
                        // Handle incoming call logic
                        showCallerID(details)
                    }
                    Call.Details.DIRECTION_OUTGOING -> {
                        Log.d(TAG, "Outgoing call to: " + details.handle);
                    }
                    else -> {
                        Log.d(TAG, "Unknown call direction");
                    }
                }

            }else{
                // Older versions lack direction, so every call is treated as incoming.
                Log.d(TAG, "Incoming call (assumed for pre-Android 10) from: " + details.handle);
                // Handle incoming call logic (assuming incoming when direction is not available)
                showCallerID(details)
            }


        }
        catch (ex: NullPointerException) {
            // Only NullPointerException is caught; other exceptions propagate after the finally
            // block responds.
            Log.d("CallerIDTag", "onScreenCall: Error> ${ex.message ?: ""}")
        }
        finally {
            if (!callResponded) {
                respondToCall(details, CallScreeningService.CallResponse.Builder().build())
            }
        }
    }

}
