/*
 * Function1 that delivers history-load, history-delete, remote-history and user-sync results to
 * six static SearchHomeViewModel handlers, picked by the int type. The argument is cast to the
 * handler's payload, and the handler's return value is passed back unchanged.
 */
package com.prisazo.wie.ui.home.fragments.search;

import com.prisazo.wie.data.remote.models.response.HistoryResponse;
import com.prisazo.wie.data.remote.models.response.LoginResponse;

import kotlin.jvm.functions.Function1;

public final class SearchHomeResponseFunction implements Function1 {
    public final int type;
    public final SearchHomeViewModel viewModel;

    public SearchHomeResponseFunction(SearchHomeViewModel searchHomeViewModel, int i) {
        this.type = i;
        this.viewModel = searchHomeViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Types 0 and 2 receive a HistoryResponse, 4 a LoginResponse, and 1, 3 and the default a
        // Throwable. Any value outside 0 to 4 reaches onSyncUserInfoError, and a payload of the
        // wrong class throws ClassCastException.
        switch (this.type) {
            case 0:
                return SearchHomeViewModel.onHistoryResponse(this.viewModel, (HistoryResponse) obj);
            case 1:
                return SearchHomeViewModel.onDeleteHistoryError(this.viewModel, (Throwable) obj);
            case 2:
                return SearchHomeViewModel.onRemoteHistoryResponse(this.viewModel, (HistoryResponse) obj);
            case 3:
                return SearchHomeViewModel.onRemoteHistoryError(this.viewModel, (Throwable) obj);
            case 4:
                return SearchHomeViewModel.onSyncUserInfoResponse(this.viewModel, (LoginResponse) obj);
            default:
                return SearchHomeViewModel.onSyncUserInfoError(this.viewModel, (Throwable) obj);
        }
    }
}
