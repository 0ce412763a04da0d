/*
 * Screen callbacks on top of MvvmNavigator for a loaded contact, an accepted add request and a
 * reached add limit.
 */
package com.prisazo.wie.ui.mytags

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.data.remote.models.response.ContactSearch

interface MyTagsNavigator : MvvmNavigator {
    fun showContactDetails(contact: ContactSearch)
    fun showSuccessAddingData()
    fun onReachToMaximumAdding(message: String, addingName: Boolean)
}
