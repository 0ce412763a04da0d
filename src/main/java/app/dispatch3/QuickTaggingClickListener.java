/*
 * Routes clicks on a view to one of two static handlers on the quick tagging dialog, passing the
 * dialog and the clicked view. The code given at construction fixes the route: 0 goes to the back
 * handler and any other value to the continue handler.
 */
package app.dispatch3;

import android.view.View;

import com.prisazo.wie.ui.tagging.QuickTaggingDialog;

public final class QuickTaggingClickListener implements View.OnClickListener {
    public final int switching_field;
    public final QuickTaggingDialog dialog;

    public QuickTaggingClickListener(QuickTaggingDialog quickTaggingDialog, int i) {
        this.switching_field = i;
        this.dialog = quickTaggingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                QuickTaggingDialog.onBackClick(this.dialog, view);
                return;
            default:
                QuickTaggingDialog.onContinueClick(this.dialog, view);
                return;
        }
    }
}
