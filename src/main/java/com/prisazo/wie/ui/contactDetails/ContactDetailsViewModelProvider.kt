/*
 * Supplies ContactDetailsViewModel for an activity through Koin. invoke resolves the instance in
 * the activity's ViewModelStore, so repeated calls with the same store get the retained instance.
 */
package com.prisazo.wie.ui.contactDetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ContactDetailsViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ContactDetailsViewModel> {
    override fun invoke(): ContactDetailsViewModel {
        val vm: ViewModel = resolveViewModel(
            ContactDetailsViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )

        // The cast holds because ContactDetailsViewModel is the class passed to resolveViewModel.
        return vm as ContactDetailsViewModel
    }
}
