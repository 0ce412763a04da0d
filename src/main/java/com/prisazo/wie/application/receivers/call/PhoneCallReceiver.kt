package com.prisazo.wie.application.receivers.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.telephony.TelephonyManager
import java.util.Date

/**
 * Turns phone-state broadcasts into call start, end and missed events for subclasses.
 */
abstract class PhoneCallReceiver : BroadcastReceiver() {

    companion object {
        //The receiver will be recreated whenever android feels like it.  We need a static variable to remember data between instantiations

        private var lastState = TelephonyManager.CALL_STATE_IDLE
        private var callStartTime: Date? = null
        private var isIncoming: Boolean = false
        private var savedNumber: String? =
            null  //because the passed incoming is only valid in ringing
        /**
         * Set at each off-hook broadcast when the audio mode is MODE_IN_COMMUNICATION. It is
         * cleared after each idle, and while it is true no end or missed events fire.
         */
        private var isVOIP: Boolean = false
    }

    private fun isVoip(context: Context): Boolean {
        return (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode == AudioManager.MODE_IN_COMMUNICATION
    }

    /**
     * Missing extras throw from !! and the broadcast is dropped without an event.
     */
    override fun onReceive(context: Context, intent: Intent) {
        //We listen to two intents.  The new outgoing call only tells us of an outgoing call.  We use it to get the number.
        try {
            // The outgoing-call broadcast only records the dialled number and leaves lastState
            // unchanged.
            if (intent.action == "android.intent.action.NEW_OUTGOING_CALL") {
                savedNumber = intent.extras!!.getString("android.intent.extra.PHONE_NUMBER")
            } else {
                val stateStr = intent.extras!!.getString(TelephonyManager.EXTRA_STATE)
                val number = intent.extras!!.getString(TelephonyManager.EXTRA_INCOMING_NUMBER)
                // An unrecognized state string leaves 0, which equals CALL_STATE_IDLE.
                var state = 0
                when (stateStr) {
                    TelephonyManager.EXTRA_STATE_IDLE -> {
                        state = TelephonyManager.CALL_STATE_IDLE
                    }

                    TelephonyManager.EXTRA_STATE_OFFHOOK -> {
                        state = TelephonyManager.CALL_STATE_OFFHOOK
                        //Device call state: Off-hook. At least one call exists that is dialing, active, or on hold, and no calls are ringing or waiting.
                        isVOIP = isVoip(context)
                    }

                    TelephonyManager.EXTRA_STATE_RINGING -> {
                        state = TelephonyManager.CALL_STATE_RINGING
                    }
                }
                onCallStateChanged(context, state, number)
            }
        } catch (e: NullPointerException) {
        }
    }

    private fun onCallStateChanged(context: Context, state: Int, number: String?) {
        if (lastState == state) {
            //No change, debounce extras
            return
        }
        // Each branch compares against the previous lastState, so lastState must be updated after
        // the when.
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                isIncoming = true
                callStartTime = Date()
                savedNumber = number
                onIncomingCallReceived(context)
            }

            // A pickup leaves isIncoming true, so the next IDLE reports an incoming call ended.
            TelephonyManager.CALL_STATE_OFFHOOK ->                 //Transition of ringing->offhook are pickups of incoming calls.  Nothing done on them
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false
                    callStartTime = Date()
                    onOutgoingCallStarted(context)
                }

            // For example, RINGING→IDLE is a missed call, RINGING→OFFHOOK→IDLE is an incoming call
            // ended, and IDLE→OFFHOOK→IDLE is an outgoing call ended.
            TelephonyManager.CALL_STATE_IDLE ->                 //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    //Ring but no pickup-  a miss
                    if (!isVOIP)
                        onMissedCall(context, callStartTime)
                } else if (isIncoming) {
                    if (!isVOIP)
                        onIncomingCallEnded(context, callStartTime)
                } else {
                    if (!isVOIP)
                        onOutgoingCallEnded(context)
                }
        }
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            isVOIP = false
        }
        lastState = state
    }

    //Derived classes should override these to respond to specific events of interest

    open fun onIncomingCallReceived(context: Context?) {}

    open fun onIncomingCallEnded(context: Context?, start: Date?) {}

    open fun onOutgoingCallStarted(context: Context?) {}

    open fun onOutgoingCallEnded(context: Context?) {}

    open fun onMissedCall(context: Context?, start: Date?) {}
}
