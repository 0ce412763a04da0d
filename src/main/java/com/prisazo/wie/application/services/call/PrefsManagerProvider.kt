/*
 * Resolves PrefsManager from the Koin scope of the given ComponentCallbacks, passing the optional
 * qualifier and parameters through.
 */
package com.prisazo.wie.application.services.call

import android.content.ComponentCallbacks
import com.prisazo.wie.data.local.prefs.PrefsManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PrefsManagerProvider(private val callbacks : ComponentCallbacks, private val qualifier: Qualifier? , private val function: ParametersDefinition?) : () -> PrefsManager {
    override fun invoke(): PrefsManager {
        // ScreeningService wraps this in a synchronized lazy, so there it runs only on first
        // access.
        return callbacks.getKoinScope().get(PrefsManager::class , qualifier , function)
    }
}
