package app.net.tls

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import okhttp3.internal.platform.android.SocketAdapter

// Default: the adapter does not handle the given factory.
fun isSupportedFactory(adapter: SocketAdapter?, sslSocketFactory: SSLSocketFactory): Boolean = false

// Default: no trust manager can be taken from the given factory.
fun findTrustManager(adapter: SocketAdapter?, sslSocketFactory: SSLSocketFactory): X509TrustManager? = null
