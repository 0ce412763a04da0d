/*
 * Function1 that delivers user-sync, logout and deactivate results to instance methods of a
 * SettingsViewModel, picked by the int type. Each branch calls a void method and then returns
 * Unit.INSTANCE, as Kotlin expects from a unit-returning function.
 */
package com.prisazo.wie.ui.home.fragments.settings;

import com.prisazo.wie.data.remote.models.response.LoginResponse;
import com.prisazo.wie.data.remote.models.response.Model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsResponseFunction implements Function1 {
    public final int type;
    public final SettingsViewModel viewModel;

    public SettingsResponseFunction(SettingsViewModel settingsViewModel, int i) {
        this.type = i;
        this.viewModel = settingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Type 0 takes a LoginResponse, 2 and the default take a Model, and 1 and 3 take a
        // Throwable. The default covers 4 and any unlisted value.
        switch (this.type) {
            case 0:
                this.viewModel.onSyncUserInfoResponse((LoginResponse) obj);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onDeactivateError((Throwable) obj);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onLogoutResponse((Model) obj);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.onLogoutError((Throwable) obj);
                return Unit.INSTANCE;
            default:
                this.viewModel.onDeactivateResponse((Model) obj);
                return Unit.INSTANCE;
        }
    }
}
