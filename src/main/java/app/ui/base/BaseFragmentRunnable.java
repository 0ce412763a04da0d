/*
 * Defers one of three BaseFragment static actions on the given fragment as a Runnable; kind is
 * read only when run() executes.
 */
package app.ui.base;

import com.prisazo.wie.application.base.ui.BaseFragment;

public final class BaseFragmentRunnable implements Runnable {
    // Selects which fragment action this runnable performs.
    public final int kind;
    public final BaseFragment fragment;

    public BaseFragmentRunnable(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Here 0 opens the server error screen, whereas in BaseActivityRunnable 0 shows the
        // deactivated-account dialog; values above 1 all fall to default.
        switch (this.kind) {
            case 0:
                BaseFragment.openServerErrorScreen(fragment);
                return;
            case 1:
                BaseFragment.showAccountDeactivatedDialog(fragment);
                return;
            default:
                BaseFragment.showEmailNotVerifiedDialog(fragment);
        }
    }
}
