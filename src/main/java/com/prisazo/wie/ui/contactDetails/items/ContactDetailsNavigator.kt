package com.prisazo.wie.ui.contactDetails.items

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.data.remote.models.response.ContactSearch

/**
 * Implemented by ContactDetailsActivity. It lives in the items package, where its users import it.
 */
interface ContactDetailsNavigator : MvvmNavigator {
    fun showContactDetails(contact: ContactSearch)
    fun showErrorNotEnoughPoints(string: String)
    fun onReachToMaximumAdding(message: String, addingName: Boolean)
    fun showSuccessReportNotSpam()
    fun showSuccessAddingData()
    fun refreshContactData()
}
