/*
 * Confirming the email-not-verified alert opens VerifyEmailActivity, then finishes all activities
 * in the task that share the host's affinity.
 */
package com.prisazo.wie.ui.search.dialogs.action

import android.content.Intent

import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.ui.verifyEmail.VerifyEmailActivity

class EmailNotVerifiedListener(
    private val dialog: ActionDialog
) : AlertDialog.AlertDialogListener {

    override fun onAlertSubmitClick() {
        with(dialog.requireActivity()) {
            startActivity(
                Intent(this, VerifyEmailActivity::class.java)
            )
        }
        // Runs after startActivity, so the verification screen is already requested.
        dialog.requireActivity().finishAffinity()
    }

}
