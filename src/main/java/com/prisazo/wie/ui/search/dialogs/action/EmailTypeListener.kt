/*
 * Passes the picked type string to the activity's sendEmail extension, ignores the position, then
 * dismisses the action dialog.
 */
package com.prisazo.wie.ui.search.dialogs.action

import androidx.fragment.app.FragmentActivity

import com.prisazo.wie.application.base.ui.alert.types.TypesDialog
import com.prisazo.wie.application.extinsions.sendEmail

class EmailTypeListener(
    private val activity: FragmentActivity,
    private val dialog: ActionDialog
) : TypesDialog.DialogTypesListener {

    override fun onTypeClick(type: String, position: Int) {
        activity.sendEmail(type)
        dialog.dismiss()
    }

}
