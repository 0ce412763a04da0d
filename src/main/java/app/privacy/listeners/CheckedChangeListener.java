/*
 * Routes checked-state changes from compound buttons to one of four static handlers, each
 * receiving the stored target together with the toggled button and its new state. The target field
 * is untyped, so it must be of the class the chosen case casts to.
 */
package app.privacy.listeners;

import android.widget.CompoundButton;

import com.prisazo.wie.ui.acceptPolicy.AcceptPolicyActivity;
import com.prisazo.wie.ui.privacyAndSecurity.dialogs.DeleteMyAccountDialog;
import com.prisazo.wie.ui.tagging.items.ItemTagging;
import com.google.android.material.chip.Chip;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    public final Object target;

    public CheckedChangeListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 0 goes to the delete-account dialog, 1 to the tagging item, 2 to the policy activity,
        // and 3 or any other value to Chip.a.
        switch (caseIndex) {
            case 0:
                DeleteMyAccountDialog.onAgreeCheckedChanged((DeleteMyAccountDialog) target, buttonView, isChecked);
                return;
            case 1:
                ItemTagging.handleCheckedChange((ItemTagging) target, buttonView, isChecked);
                return;
            case 2:
                AcceptPolicyActivity.onPolicyCheckedChanged((AcceptPolicyActivity) target, buttonView, isChecked);
                return;
            default:
                Chip.a((Chip) target, buttonView, isChecked);
                return;
        }
    }
}
