/*
 * Defers a BaseDialogFragment static dialog action on the given fragment as a Runnable, with kind
 * choosing which one when run() executes.
 */
package app.ui.base;

import com.prisazo.wie.application.base.ui.BaseDialogFragment;

public final class DialogFragmentRunnable implements Runnable {
    // Selects which dialog fragment action this runnable performs.
    public final int kind;
    public final BaseDialogFragment fragment;

    public DialogFragmentRunnable(BaseDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kind 0 maps to email verification and all other values to account deactivation, the same
        // numbering as BottomSheetRunnable.
        switch (this.kind) {
            case 0:
                BaseDialogFragment.showEmailNotVerifiedDialog(fragment);
                return;
            default:
                BaseDialogFragment.showAccountDeactivatedDialog(fragment);
        }
    }
}
