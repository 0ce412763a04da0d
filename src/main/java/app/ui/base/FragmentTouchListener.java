/*
 * Adapts a View.OnTouchListener to hideKeyboardOnTouch on BaseDialogFragment or BaseFragment,
 * returning its boolean so the view knows whether the touch was consumed.
 */
package app.ui.base;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.prisazo.wie.application.base.ui.BaseDialogFragment;
import com.prisazo.wie.application.base.ui.BaseFragment;

public final class FragmentTouchListener implements View.OnTouchListener {
    // 0 handles a BaseDialogFragment, anything else a BaseFragment.
    public final int kind;
    /**
     * Typed as Fragment and cast on each touch, so a fragment not matching its kind throws
     * ClassCastException only when touched, not at construction.
     */
    public final Fragment fragment;

    public FragmentTouchListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                return BaseDialogFragment.hideKeyboardOnTouch((BaseDialogFragment) fragment, view, event);
            default:
                return BaseFragment.hideKeyboardOnTouch((BaseFragment) fragment, view, event);
        }
    }
}
