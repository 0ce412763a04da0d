/*
 * Callbacks the caller ID screen implements so its view model can report spam and search outcomes.
 */
package com.prisazo.wie.ui.callerId

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.data.remote.models.response.ContactSearch

interface CallerIDNavigator : MvvmNavigator {
    fun showErrorReportSpam()

    fun showSuccessReportSpam()

    fun showResult(contact: ContactSearch, isInContact: Boolean)
}
