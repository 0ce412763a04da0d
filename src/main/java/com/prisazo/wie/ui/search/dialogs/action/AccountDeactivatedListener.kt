/*
 * Confirming the account-deactivated alert resets the hosting screen, launches social login, then
 * finishes every activity sharing this task's affinity.
 */
package com.prisazo.wie.ui.search.dialogs.action

import android.content.Intent

import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.clearAllNotification
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity

class AccountDeactivatedListener(
    private val dialog: ActionDialog
) : AlertDialog.AlertDialogListener {

    override fun onAlertSubmitClick() {
        // Only HomeActivity and SearchActivity hosts get clearAllNotification and
        // setShortCuts(false); other hosts go straight to the login launch.
        if (dialog.requireActivity() is HomeActivity) {
            (dialog.requireActivity() as HomeActivity).clearAllNotification()
            (dialog.requireActivity() as HomeActivity).setShortCuts(false)
        }

        if (dialog.requireActivity() is SearchActivity) {
            (dialog.requireActivity() as SearchActivity).clearAllNotification()
            (dialog.requireActivity() as SearchActivity).setShortCuts(false)
        }

        // CLEAR_TOP plus SINGLE_TOP reuses a login screen already in the stack rather than
        // creating another.
        with(dialog.requireActivity()) {
            startActivity(
                Intent(this, SocialLoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
        // Called after startActivity, so the login screen is already requested when the old
        // screens close.
        dialog.requireActivity().finishAffinity()
    }

}
