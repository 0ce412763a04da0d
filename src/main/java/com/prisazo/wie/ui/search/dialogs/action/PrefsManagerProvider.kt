/*
 * Function0 that resolves PrefsManager from the Koin scope of the given component, passing the
 * optional qualifier and parameters.
 */
package com.prisazo.wie.ui.search.dialogs.action

import android.content.ComponentCallbacks

import com.prisazo.wie.data.local.prefs.PrefsManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PrefsManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<PrefsManager> {
    override fun invoke(): PrefsManager {
        // The scope is looked up again on every invoke rather than cached.
        return callbacks.getKoinScope().get(PrefsManager::class, qualifier, parameters)
    }
}
