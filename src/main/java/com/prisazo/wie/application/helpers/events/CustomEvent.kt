/*
 * Logs two premium events to Firebase Analytics, each by its name with an empty parameter bundle.
 * The analytics instance is looked up from the held context on every call, so the class keeps no
 * state besides the context.
 */
package com.prisazo.wie.application.helpers.events

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's own analytics events about premium, logged through Firebase Analytics.
 */
class CustomEvent(private val context: Context) {

    fun tappedPremium() {
        logEvent(EVENT_TAPPED_PREMIUM)
    }

    fun purchasedPremium() {
        logEvent(EVENT_PURCHASED_PREMIUM)
    }

    private fun logEvent(name: String) {
        FirebaseAnalytics.getInstance(context).logEvent(name, Bundle())
    }

    companion object {
        const val EVENT_TAPPED_PREMIUM = "tapped_premium"
        const val EVENT_PURCHASED_PREMIUM = "purchased_premium"
    }
}
