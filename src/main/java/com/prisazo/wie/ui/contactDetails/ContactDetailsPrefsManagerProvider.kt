/*
 * Lazily supplies a PrefsManager. Each invoke asks the Koin scope of the given component for an
 * instance matching the qualifier and parameters. Resolution therefore happens at call time, not
 * when this provider is built.
 */
package com.prisazo.wie.ui.contactDetails

import android.content.ComponentCallbacks

import com.prisazo.wie.data.local.prefs.PrefsManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContactDetailsPrefsManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PrefsManager> {
    override fun invoke(): PrefsManager {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
