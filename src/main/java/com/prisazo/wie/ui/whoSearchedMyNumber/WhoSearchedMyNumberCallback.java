package com.prisazo.wie.ui.whoSearchedMyNumber;

import com.prisazo.wie.data.remote.models.response.ProfileViewerResponse;

import kotlin.jvm.functions.Function1;

/**
 * The two constructors differ only in argument order. (page, viewModel) builds the error callback
 * and (viewModel, page) the success one, so swapping arguments swaps the handler.
 */
public final class WhoSearchedMyNumberCallback implements Function1 {
    public final int switching_field;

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
                return WhoSearchedMyNumberViewModel.onProfileViewersLoaded(this.viewModel, this.page, (ProfileViewerResponse) obj);
            default:
                // This handler takes page before viewModel, the reverse of the success handler.
                return WhoSearchedMyNumberViewModel.onProfileViewersError(this.page, this.viewModel, (Throwable) obj);
        }
    }

    // Success callback
    public WhoSearchedMyNumberCallback(WhoSearchedMyNumberViewModel whoSearchedMyNumberViewModel, int page) {
        this.switching_field = 0;
        this.viewModel = whoSearchedMyNumberViewModel;
        this.page = page;
    }
}
