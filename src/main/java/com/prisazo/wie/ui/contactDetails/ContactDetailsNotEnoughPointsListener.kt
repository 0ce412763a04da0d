/*
 * Confirming the not-enough-points alert opens PremiumActivity through the activity's result
 * launcher, so its result returns to ContactDetailsActivity. translateTo travels under the
 * bundle_translate_to key.
 */
package com.prisazo.wie.ui.contactDetails

import android.content.Intent

import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.ui.premium.PremiumActivity

class ContactDetailsNotEnoughPointsListener(
    private val activity: ContactDetailsActivity
) : AlertDialog.AlertDialogListener {
    override fun onAlertSubmitClick() {
        val intent = Intent(activity, PremiumActivity::class.java)
        intent.putExtra("bundle_translate_to", activity.translateTo)
        activity.resultLauncher.launch(intent)
    }
}
