/*
 * Handles confirmation of the account-deactivated alert on the contact details screen. It clears
 * notifications, turns shortcuts off and opens SocialLoginActivity, then finishAffinity closes
 * this activity and those below it in its affinity.
 */
package com.prisazo.wie.ui.contactDetails

import android.content.Intent

import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.clearAllNotification
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity

class ContactDetailsAccountDeactivatedListener(private val activity: ContactDetailsActivity) :
    AlertDialog.AlertDialogListener {
    override fun onAlertSubmitClick() {
        activity.clearAllNotification()
        activity.setShortCuts(false)
        // CLEAR_TOP with SINGLE_TOP reuses an existing login activity in the task instead of
        // stacking another one.
        activity.startActivity(
            Intent(
                activity,
                SocialLoginActivity::class.java
            ).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        )
        activity.finishAffinity()
    }
}
