/*
 * Wraps one of two ActionDialog routines as a Runnable so it can be handed to any API taking one,
 * holding the dialog to pass in when it runs.
 */
package app.search.listeners;

import com.prisazo.wie.ui.search.dialogs.action.ActionDialog;

public final class ActionDialogRunnable implements Runnable {
    public final ActionDialog dialog;
    public final int caseIndex;

    public ActionDialogRunnable(ActionDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Index 0 runs runEmailNotVerified; any other index runs runAccountDeactivated.
        switch (caseIndex) {
            case 0:
                ActionDialog.runEmailNotVerified(dialog);
                return;
            default:
                ActionDialog.runAccountDeactivated(dialog);
                return;
        }
    }
}
