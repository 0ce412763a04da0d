/*
 * Selects between the back and submit handlers of the social-accounts dialog with a case index, so
 * one listener class can be built once per button.
 */
package app.social.listeners;

import android.view.View;

import com.prisazo.wie.ui.editProfile.dialogs.AddingSocialAccountsDialog;

public final class AddingSocialAccountsClickListener implements View.OnClickListener {
    public final AddingSocialAccountsDialog dialog;
    public final int caseIndex;

    public AddingSocialAccountsClickListener(AddingSocialAccountsDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Case 0 calls onBackClick; any other index, including negatives, calls onSubmitClick.
        switch (caseIndex) {
            case 0:
                AddingSocialAccountsDialog.onBackClick(dialog, v);
                return;
            default:
                AddingSocialAccountsDialog.onSubmitClick(dialog, v);
                return;
        }
    }
}
