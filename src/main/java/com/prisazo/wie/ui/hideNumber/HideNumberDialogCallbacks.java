/*
 * Adapts one HideNumberDialog to two listener interfaces; each callback passes the held dialog and
 * its argument to a static HideNumberDialog method.
 */
package com.prisazo.wie.ui.hideNumber;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public final class HideNumberDialogCallbacks
        implements KeyboardVisibilityEventListener, ActivityResultCallback {

    public final HideNumberDialog dialog;

    public HideNumberDialogCallbacks(HideNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onActivityResult(Object result) {
        // The raw ActivityResultCallback hands over an Object; a result of any other type fails
        // this cast with ClassCastException.
        HideNumberDialog.onPaymentResult(this.dialog, (ActivityResult) result);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        HideNumberDialog.onKeyboardVisibilityChanged(this.dialog, visible);
    }
}
