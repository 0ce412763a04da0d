/*
 * Builds the ActionViewModel for a fragment through Koin, fetching the view model store, creation
 * extras and Koin scope afresh on each invoke.
 */
package com.prisazo.wie.ui.search.dialogs.action

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ActionViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> Any,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // ownerProvider must return a ViewModelStoreOwner, otherwise the cast throws
        // ClassCastException.
        val viewModelStore = (ownerProvider() as ViewModelStoreOwner).viewModelStore
        // Without an extras provider the fragment's default creation extras are used.
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        return resolveViewModel(
            ActionViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters
        )
    }
}
