/*
 * Defers one of three BaseActivity static actions on the given activity as a Runnable, chosen by
 * kind when run() executes.
 */
package app.ui.base;

import com.prisazo.wie.application.base.ui.BaseActivity;

public final class BaseActivityRunnable implements Runnable {
    // Selects which activity action this runnable performs.
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityRunnable(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 0 and 1 pick the two dialogs, and every other value opens the server error screen.
        // BaseFragmentRunnable numbers the same actions differently, so kind values do not carry
        // over between them.
        switch (this.kind) {
            case 0:
                BaseActivity.showAccountDeactivatedDialog(activity);
                return;
            case 1:
                BaseActivity.showEmailNotVerifiedDialog(activity);
                return;
            default:
                BaseActivity.openServerErrorScreen(activity);
        }
    }
}
