package com.prisazo.wie.data.remote.api

import android.content.Context
import com.prisazo.wie.application.extinsions.getDeviceIid
import com.prisazo.wie.application.extinsions.getSystemLanguage
import com.prisazo.wie.application.helpers.network.NetworkState
import com.prisazo.wie.data.local.prefs.PrefsManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers the server reads to every request: the user's token (a blank token goes as an
 * empty bearer, which the server treats as signed out), the app language, the device id and the
 * JSON accept type. With no network it throws NoConnectivityException instead of sending.
 */
class OkHttpInterceptor(
    private val context: Context,
    private val prefsManager: PrefsManager
) : Interceptor {

    private val networkState = NetworkState(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkState.isConnected) {
            throw NoConnectivityException()
        }

        val request = chain.request().newBuilder()
            .header(HEADER_AUTHORIZATION, "Bearer ${prefsManager.getUserToken().trim()}")
            .header(HEADER_ACCEPT_LANGUAGE, prefsManager.getCurrentLanguage(getSystemLanguage()))
            .header(HEADER_DEVICE_ID, context.getDeviceIid())
            .header(HEADER_ACCEPT, "application/json")
            .build()

        return chain.proceed(request)
    }

    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
        const val HEADER_DEVICE_ID = "X-Device-Id"
        const val HEADER_ACCEPT = "Accept"
    }
}
