/*
 * Confirming the email-not-verified alert opens VerifyEmailActivity. finishAffinity then closes
 * the contact details activity and those below it, so going back cannot return there.
 */
package com.prisazo.wie.ui.contactDetails

import android.content.Intent

import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.ui.verifyEmail.VerifyEmailActivity

class ContactDetailsEmailNotVerifiedListener(private val activity: ContactDetailsActivity) :
    AlertDialog.AlertDialogListener {
    override fun onAlertSubmitClick() {
        activity.startActivity(
            Intent(
                activity,
                VerifyEmailActivity::class.java
            )
        )
        activity.finishAffinity()
    }
}
