/*
 * Delivers one page of profile-viewer results, or that page's failure, back to
 * WhoSearchedMyNumberViewModel as a Kotlin callback that returns Unit. The two constructors differ
 * only in argument order. That order alone decides whether invoke reports success or error, so
 * swapping the arguments silently swaps the role.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber;

import com.prisazo.wie.data.remote.models.response.ProfileViewerResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WhoSearchedMyNumberCallback implements Function1 {
    public final int switching_field;

    /**
     * Passed unchanged to whichever handler runs.
     */
    public final int page;

    public final WhoSearchedMyNumberViewModel viewModel;

    // Error callback
    public WhoSearchedMyNumberCallback(int page, WhoSearchedMyNumberViewModel whoSearchedMyNumberViewModel) {
        this.switching_field = 1;
        this.page = page;
        this.viewModel = whoSearchedMyNumberViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                this.viewModel.onViewersLoaded(this.page, (ProfileViewerResponse) obj);
                return Unit.INSTANCE;
            default:
                this.viewModel.onViewersLoadError(this.page, (Throwable) obj);
                return Unit.INSTANCE;
        }
    }

    // Success callback
    public WhoSearchedMyNumberCallback(WhoSearchedMyNumberViewModel whoSearchedMyNumberViewModel, int page) {
        this.switching_field = 0;
        this.viewModel = whoSearchedMyNumberViewModel;
        this.page = page;
    }
}
