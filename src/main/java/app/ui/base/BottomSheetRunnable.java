/*
 * Defers a BaseBottomSheetDialogFragment static dialog action on the given fragment as a Runnable,
 * with kind choosing which one when run() executes.
 */
package app.ui.base;

import com.prisazo.wie.application.base.ui.BaseBottomSheetDialogFragment;

public final class BottomSheetRunnable implements Runnable {
    // Selects which bottom sheet action this runnable performs.
    public final int kind;
    public final BaseBottomSheetDialogFragment fragment;

    public BottomSheetRunnable(BaseBottomSheetDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only 0 shows the email dialog; every other value, not just 1, shows the
        // deactivated-account dialog.
        switch (this.kind) {
            case 0:
                BaseBottomSheetDialogFragment.showEmailNotVerifiedDialog(fragment);
                return;
            default:
                BaseBottomSheetDialogFragment.showAccountDeactivatedDialog(fragment);
        }
    }
}
