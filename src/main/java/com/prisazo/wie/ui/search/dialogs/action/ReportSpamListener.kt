/*
 * Confirming the report-spam alert reports through the action dialog's view model: by contact id
 * when a ContactSearch result exists, otherwise by the international number built from countryCode
 * and phoneNumber.
 */
package com.prisazo.wie.ui.search.dialogs.action

import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.data.remote.models.response.ContactSearch

class ReportSpamListener(
    private val search: ContactSearch?,
    private val dialog: ActionDialog,
    private val countryCode: String,
    private val phoneNumber: String
) : AlertDialog.AlertDialogListener {

    override fun onAlertSubmitClick() {
        if (search != null) {
            dialog.viewModel.addToSpam(search.id)
        } else {
            dialog.viewModel.addToSpam(getPhone(countryCode, phoneNumber).internationalNumber)
        }
    }

}
