/*
 * Lets one listener class serve both buttons of the delete-account dialog by choosing the static
 * handler from the case index set at construction.
 */
package app.privacy.listeners;

import android.view.View;

import com.prisazo.wie.ui.privacyAndSecurity.dialogs.DeleteMyAccountDialog;

public final class DeleteMyAccountClickListener implements View.OnClickListener {
    public final DeleteMyAccountDialog dialog;
    public final int caseIndex;

    public DeleteMyAccountClickListener(DeleteMyAccountDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only 0 reaches onBackButtonClick; 1 and any other value reach onDeleteButtonClick.
        switch (caseIndex) {
            case 0:
                DeleteMyAccountDialog.onBackButtonClick(dialog, v);
                return;
            default:
                DeleteMyAccountDialog.onDeleteButtonClick(dialog, v);
                return;
        }
    }
}
