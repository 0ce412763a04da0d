/*
 * Resolves a SchedulerProvider from the Koin scope bound to the given ComponentCallbacks whenever
 * invoked, so a lazy delegate can defer the lookup until first use.
 */
package com.prisazo.wie.application.services.call

import android.content.ComponentCallbacks
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SchedulerProviderProvider(private val callbacks : ComponentCallbacks, private val qualifier: Qualifier? , private val function: ParametersDefinition?) : () -> SchedulerProvider {
    override fun invoke(): SchedulerProvider {
        // No caching here; every invoke asks Koin again.
        return callbacks.getKoinScope().get(SchedulerProvider::class , qualifier , function)
    }
}
