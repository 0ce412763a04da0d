/*
 * Adapts a DialogInterface.OnClickListener to static handlers of
 * AlertDialogPrepromptForAndroidSettings, passing the stored Callback along with the dialog and
 * the clicked button index. One class serves two buttons, told apart by kind.
 */
package app.notifications.prompt;

import android.content.DialogInterface;

import com.onesignal.core.internal.permissions.AlertDialogPrepromptForAndroidSettings;

public final class PromptDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog button handler this listener forwards to.
    public final int kind;
    public final AlertDialogPrepromptForAndroidSettings.Callback callback;

    public PromptDialogClickListener(AlertDialogPrepromptForAndroidSettings.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                AlertDialogPrepromptForAndroidSettings.b(callback, dialogInterface, i);
                return;
            // Any kind other than 0 goes to c, so only 0 reaches b.
            default:
                AlertDialogPrepromptForAndroidSettings.c(callback, dialogInterface, i);
        }
    }
}
