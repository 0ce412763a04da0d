/*
 * Wires networking into Koin: the interceptor, HTTP client and API service are rebuilt on each
 * lookup, while one Retrofit instance is shared. Its base URL is read from preferences once, when
 * that instance is first resolved, and is also written to EndPoints.BASE_URL.
 */
package com.prisazo.wie.di.modules

import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.api.EndPoints
import com.prisazo.wie.data.remote.api.OkHttpInterceptor
import com.prisazo.wie.data.remote.api.ServicesApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    val networkModule = module {

        factory {
            OkHttpInterceptor(get(), get())
        }

        factory {
            provideOkHttpClient(networkInterceptor = get())
        }

        factory {
            provideForecastApi(retrofit = get())
        }

        // Being a single, this Retrofit keeps the first client and base URL it was built with, so
        // later changes to the stored URL do not reach it.
        single {
            provideRetrofit(okHttpClient = get(), prefsManager = get())
        }
    }

    private fun provideForecastApi(retrofit: Retrofit): ServicesApi
            = retrofit.create(ServicesApi::class.java)

    private fun provideOkHttpClient(networkInterceptor: OkHttpInterceptor): OkHttpClient = run {

        val loggingInterceptor = HttpLoggingInterceptor()
            .apply { level = HttpLoggingInterceptor.Level.BODY }

        OkHttpClient().newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(networkInterceptor)
            .build()
    }

    private fun provideRetrofit(okHttpClient: OkHttpClient, prefsManager: PrefsManager): Retrofit = run {

        // The stored URL must end in a slash so that the result, such as host/api/, keeps the
        // trailing slash Retrofit requires.
        EndPoints.BASE_URL = "${prefsManager.baseApiUrl}api/"

        Retrofit.Builder()
            .baseUrl(EndPoints.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create()) // converts JSON to POJO
            .build()
    }

    // ---------------------------------------------------------------------
    // Helper extensions
    // ---------------------------------------------------------------------

    fun OkHttpClient.cancelAll(tag: String) {
        // Only calls whose request tag equals the given string are cancelled, and queued calls are
        // cancelled before running ones.
        dispatcher.queuedCalls().forEach { call -> if (tag == call.request().tag()) call.cancel() }

        dispatcher.runningCalls().forEach { call -> if (tag == call.request().tag()) call.cancel() }
    }
}
