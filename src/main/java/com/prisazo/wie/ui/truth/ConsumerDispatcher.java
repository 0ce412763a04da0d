/*
 * Adapts RxJava Consumer callbacks to static handlers spread across several screens. The
 * constructor stores a target and an integer kind, and each accept call casts the target to the
 * type that kind expects and passes the emitted value along. Kinds are grouped by screen, with
 * success and error handlers mostly in adjacent pairs. The kind must match the target's runtime
 * type, or the cast throws ClassCastException when a value arrives.
 */
package com.prisazo.wie.ui.truth;

import com.prisazo.wie.application.BaseApplication;
import com.prisazo.wie.ui.verify.VerifyViewModel;
import com.prisazo.wie.ui.verify.VerifyViewModelCallback;
import com.prisazo.wie.ui.verifyEmail.VerifyEmailViewModel;
import com.prisazo.wie.ui.verifyEmail.VerifyEmailViewModelCallback;
import com.prisazo.wie.ui.whatsappLogin.WhatsAppLoginViewModel;
import com.prisazo.wie.ui.whatsappLogin.WhatsAppLoginViewModelCallback;
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberViewModel;
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberCallback;
import com.elvalia.croppylib.ui.ImageCropViewModel;
import com.elvalia.croppylib.util.bitmap.ResizedBitmap;

import app.dispatch.FunctionDispatcher;
import app.dispatch.FunctionDispatcher2;

import io.reactivex.functions.Consumer;

// Forwards each emitted value to one of several handlers, chosen by kind.
public final class ConsumerDispatcher implements Consumer {
    /**
     * Typed as Object because its class differs per kind. It is cast only inside accept, so a
     * mismatch surfaces when a value is emitted, not at construction.
     */
    private final Object target;
    /**
     * Set once at construction; it selects both the cast applied to target and the handler that
     * receives the value.
     */
    private final int kind;

    public ConsumerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object p1) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3 feed the truth-messages view model. Kinds 1 and 2 share the
                // TruthMessagesResultHandler target type but reach different forwarding methods.
                TruthMessagesViewModel.forwardToDispatcher((FunctionDispatcher) this.target, p1);
                break;
            case 1:
                TruthMessagesViewModel.forwardToMessagesHandler((TruthMessagesResultHandler) this.target, p1);
                break;
            case 2:
                TruthMessagesViewModel.forwardToMoreMessagesHandler((TruthMessagesResultHandler) this.target, p1);
                break;
            case 3:
                TruthMessagesViewModel.forwardToCallback((FunctionDispatcher2) this.target, p1);
                break;
            case 4:
                // Kinds 4 to 7 pair success and error for sending a code and then verifying it.
                // For example, kind 4 is the success path and kind 5 the error path of the send
                // step.
                VerifyViewModel.onSendCodeSuccess((VerifyViewModelCallback) this.target, p1);
                break;
            case 5:
                VerifyViewModel.onSendCodeError((VerifyViewModelCallback) this.target, p1);
                break;
            case 6:
                VerifyViewModel.onVerifyCodeSuccess((VerifyViewModelCallback) this.target, p1);
                break;
            case 7:
                VerifyViewModel.onVerifyCodeError((VerifyViewModelCallback) this.target, p1);
                break;
            case 8:
                VerifyEmailViewModel.onSendEmailSuccess((VerifyEmailViewModelCallback) this.target, p1);
                break;
            case 9:
                VerifyEmailViewModel.onSendEmailError((VerifyEmailViewModelCallback) this.target, p1);
                break;
            case 10:
                VerifyEmailViewModel.onVerifyEmailSuccess((VerifyEmailViewModelCallback) this.target, p1);
                break;
            case 11:
                VerifyEmailViewModel.onVerifyEmailError((VerifyEmailViewModelCallback) this.target, p1);
                break;
            case 12:
                WhatsAppLoginViewModel.onLoginSuccess((WhatsAppLoginViewModelCallback) this.target, p1);
                break;
            case 13:
                WhatsAppLoginViewModel.onLoginError((WhatsAppLoginViewModelCallback) this.target, p1);
                break;
            case 14:
                WhoSearchedMyNumberViewModel.onResultSuccess((WhoSearchedMyNumberCallback) this.target, p1);
                break;
            case 15:
                WhoSearchedMyNumberViewModel.onResultError((WhoSearchedMyNumberCallback) this.target, p1);
                break;
            case 16:
                WhoSearchedMyNumberViewModel.forwardSuccess((FunctionDispatcher2) this.target, p1);
                break;
            case 17:
                WhoSearchedMyNumberViewModel.forwardError((FunctionDispatcher2) this.target, p1);
                break;
            case 18:
                // Only this case casts the value itself, to ResizedBitmap; the others pass it on
                // as Object.
                ImageCropViewModel.a((ImageCropViewModel) this.target, (ResizedBitmap) p1);
                break;
            case 19:
                BaseApplication.invokeOnSuccess((FunctionDispatcher2) this.target, p1);
                break;
            default:
                // Every kind outside 0 to 19, including negatives, lands here.
                BaseApplication.invokeOnError((FunctionDispatcher2) this.target, p1);
                break;
        }
    }
}
