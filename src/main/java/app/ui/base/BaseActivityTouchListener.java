/*
 * Adapts a View.OnTouchListener to one of two BaseActivity static keyboard handlers, chosen by
 * kind, passing the activity with the view and event.
 */
package app.ui.base;

import android.view.MotionEvent;
import android.view.View;

import com.prisazo.wie.application.base.ui.BaseActivity;

public final class BaseActivityTouchListener implements View.OnTouchListener {
    // Selects which activity touch handler this listener forwards to.
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityTouchListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The handler's boolean is returned as is, and Android treats true as the touch being
        // consumed by this listener.
        switch (this.kind) {
            case 0:
                return BaseActivity.hideKeyboardOnTouch(activity, view, event);
            default:
                return BaseActivity.hideKeyboardOnRootTouch(activity, view, event);
        }
    }
}
