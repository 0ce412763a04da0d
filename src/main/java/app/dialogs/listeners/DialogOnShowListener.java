/*
 * Runs setup on a dialog when it is shown, with the case index choosing which dialog class's
 * static routine receives the shown DialogInterface. The listener holds no dialog reference, so
 * the DialogInterface passed to onShow is its only input, and one instance works for any dialog
 * whose case it was built with.
 */
package app.dialogs.listeners;

import android.content.DialogInterface;

import com.prisazo.wie.ui.contactDetails.dialogs.AddNameOrEmailDialog;
import com.prisazo.wie.ui.contactDetails.dialogs.TranslateDialog;
import com.prisazo.wie.ui.editProfile.dialogs.AddingSocialAccountsDialog;
import com.prisazo.wie.ui.home.fragments.blocked.ContactsDialog;
import com.prisazo.wie.ui.home.fragments.premium.dilaogs.PremiumFeaturesDialog;
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog;
import com.prisazo.wie.ui.tagging.QuickTaggingDialog;

public final class DialogOnShowListener implements DialogInterface.OnShowListener {
    /**
     * Values 0 to 5 map to the six explicit cases, and every other value, such as 6 or -1, reaches
     * the ContactsDialog routine.
     */
    public final int caseIndex;

    public DialogOnShowListener(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        switch (caseIndex) {
            case 0:
                AddNameOrEmailDialog.onSheetShow(dialog);
                return;
            case 1:
                TranslateDialog.onSheetShow(dialog);
                return;
            case 2:
                AddingSocialAccountsDialog.onDialogShow(dialog);
                return;
            case 3:
                PremiumFeaturesDialog.configureBottomSheet(dialog);
                return;
            case 4:
                ActionDialog.setupBottomSheet(dialog);
                return;
            case 5:
                QuickTaggingDialog.configureBottomSheet(dialog);
                return;
            default:
                ContactsDialog.configureBottomSheet(dialog);
                return;
        }
    }
}
