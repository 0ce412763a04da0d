package com.prisazo.wie.application.services.call

import android.content.ComponentCallbacks
import com.prisazo.wie.data.remote.api.ServicesApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Defers lookup of ServicesApi: invoking this object fetches it from the Koin scope of the given
 * ComponentCallbacks with the stored qualifier and parameters.
 */
class ServicesApiProvider(private val callbacks : ComponentCallbacks, private val qualifier: Qualifier? , private val function: ParametersDefinition?) : () -> ServicesApi {
    override fun invoke(): ServicesApi {
        // Nothing is caught here, so a failed lookup throws to the caller.
        return callbacks.getKoinScope().get(ServicesApi::class , qualifier , function)
    }
}
