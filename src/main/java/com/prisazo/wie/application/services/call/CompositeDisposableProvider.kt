/*
 * Resolves a CompositeDisposable from the Koin scope tied to the given ComponentCallbacks, as a
 * function object that a Kotlin lazy delegate can take.
 */
package com.prisazo.wie.application.services.call

import android.content.ComponentCallbacks
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CompositeDisposableProvider(private val callbacks : ComponentCallbacks, private val qualifier: Qualifier? , private val function: ParametersDefinition?) : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        // Each call does a fresh lookup with the stored qualifier and parameters.
        return callbacks.getKoinScope().get(CompositeDisposable::class , qualifier , function)
    }
}
