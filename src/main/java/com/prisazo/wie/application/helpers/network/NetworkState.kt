package com.prisazo.wie.application.helpers.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import com.prisazo.wie.application.BaseApplication

/**
 * What the app reads about the device's network: whether it is connected and the mobile carrier;
 * the companion gives the app and OS versions.
 */
class NetworkState(private val context: Context) {

    /**
     * True when the active network offers internet access. Where the capabilities are unknown,
     * the active network's connected state decides.
     */
    val isConnected: Boolean
        get() {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
            @Suppress("DEPRECATION")
            return connectivityManager.activeNetworkInfo?.isConnected == true
        }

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
                return try {
                    app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
                } catch (e: Exception) {
                    ""
                }
            }

        /** The Android release, e.g. "15". */
        val osVersion: String
            get() = Build.VERSION.RELEASE.orEmpty()
    }
}
