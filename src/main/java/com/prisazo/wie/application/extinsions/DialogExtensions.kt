package com.prisazo.wie.application.extinsions

import androidx.fragment.app.FragmentManager
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog

/**
 * Shows the alert under AlertDialog.TAG, the tag the screens look it up by.
 */
fun AlertDialog.Companion.showAlertDialog(fm: FragmentManager, dialog: AlertDialog) {
    dialog.show(fm, AlertDialog.TAG)
}
