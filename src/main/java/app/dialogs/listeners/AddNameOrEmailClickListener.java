/*
 * Routes a click to one of two static handlers of the held AddNameOrEmailDialog, chosen by the
 * case index fixed at construction, so one listener class serves both the back and submit
 * handlers.
 */
package app.dialogs.listeners;

import android.view.View;

import com.prisazo.wie.ui.contactDetails.dialogs.AddNameOrEmailDialog;

public final class AddNameOrEmailClickListener implements View.OnClickListener {
    public final AddNameOrEmailDialog dialog;
    public final int caseIndex;

    public AddNameOrEmailClickListener(AddNameOrEmailDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only 0 selects onBackClick; any other value, such as 1 or -1, falls to onSubmitClick.
        switch (caseIndex) {
            case 0:
                AddNameOrEmailDialog.onBackClick(dialog, v);
                return;
            default:
                AddNameOrEmailDialog.onSubmitClick(dialog, v);
                return;
        }
    }
}
