/*
 * Forwards clicks to one of two ProfessionsActivity handlers, chosen once by the kind given to the
 * constructor, together with the clicked view.
 */
package com.prisazo.wie.ui.profissions;

import android.view.View;

public final class ProfessionsClickListener implements View.OnClickListener {
    // Selects which click handler onClick() forwards to.
    public final int kind;
    public final ProfessionsActivity activity;

    public ProfessionsClickListener(ProfessionsActivity professionsActivity, int i) {
        this.kind = i;
        this.activity = professionsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ProfessionsActivity professionsActivity = this.activity;
        // The order is the reverse of PrivacyPolicyClickListener: here 0 is back and every other
        // kind is retry.
        switch (i) {
            case 0:
                ProfessionsActivity.onBackClick(professionsActivity, view);
                return;
            default:
                ProfessionsActivity.onRetryClick(professionsActivity, view);
                return;
        }
    }
}
