/*
 * Callback the business-types view model uses to hand the loaded list to its screen, alongside
 * MvvmNavigator's calls.
 */
package com.prisazo.wie.ui.businessTypes

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.data.remote.models.response.BusinessType

interface BusinessTypesNavigator : MvvmNavigator {
    fun showBusinessTypesList(businessTypes: List<BusinessType>)
}
