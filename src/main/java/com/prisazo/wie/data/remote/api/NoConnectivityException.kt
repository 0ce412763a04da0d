package com.prisazo.wie.data.remote.api

import java.io.IOException

/**
 * Thrown by OkHttpInterceptor when the device has no network, before any request is sent. An
 * IOException, so OkHttp hands it to the caller's error path.
 */
class NoConnectivityException : IOException() {

    override val message: String
        get() = "No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"
}
