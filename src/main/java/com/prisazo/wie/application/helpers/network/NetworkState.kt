package com.prisazo.wie.application.helpers.network

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.isNetworkConnected

/**
 * What the app reads about the device's network: whether it is connected and the mobile carrier;
 * the companion gives the app and OS versions.
 */
class NetworkState(private val context: Context) {

    /** True when the active network is cellular, Wi-Fi or ethernet (the app's isNetworkConnected). */
    val isConnected: Boolean
        get() = context.isNetworkConnected()

    /** The name of the mobile network operator, empty when there is none. */
    val provider: String
        get() {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            return telephonyManager?.networkOperatorName.orEmpty()
        }

    companion object {

        /** The app's versionName. */
        val appVersion: String
            get() {
                val app = BaseApplication.getInstance()
                return app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
            }

        /** The Android release, e.g. "15". */
        val osVersion: String
            get() = Build.VERSION.RELEASE.orEmpty()
    }
}
