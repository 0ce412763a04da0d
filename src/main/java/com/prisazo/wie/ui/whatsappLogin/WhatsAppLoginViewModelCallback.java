/*
 * Lets one class act as both the success callback and the error callback for WhatsApp login, with
 * the handler chosen by a selector set at construction.
 */
package com.prisazo.wie.ui.whatsappLogin;

import com.prisazo.wie.data.remote.models.response.LoginResponse;

import kotlin.jvm.functions.Function1;

public final class WhatsAppLoginViewModelCallback implements Function1 {
    public final int switching_field;

    public final WhatsAppLoginViewModel viewModel;

    public WhatsAppLoginViewModelCallback(WhatsAppLoginViewModel whatsAppLoginViewModel, int i) {
        this.switching_field = i;
        this.viewModel = whatsAppLoginViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only selector 0 treats the argument as a LoginResponse. Any other value casts it to
        // Throwable for the error handler.
        switch (this.switching_field) {
            case 0:
                return WhatsAppLoginViewModel.onWhatsappLoginSuccess(this.viewModel, (LoginResponse) obj);
            default:
                return WhatsAppLoginViewModel.onWhatsappLoginError(this.viewModel, (Throwable) obj);
        }
    }
}
