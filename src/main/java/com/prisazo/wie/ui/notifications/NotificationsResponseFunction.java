/*
 * Function1 that hands clear-all, set-seen and delete results to static NotificationsViewModel
 * handlers by type, returning whatever the handler returns.
 */
package com.prisazo.wie.ui.notifications;

import com.prisazo.wie.data.remote.models.response.Model;

import kotlin.jvm.functions.Function1;

public final class NotificationsResponseFunction implements Function1 {
    public final int type;
    public final NotificationsViewModel viewModel;

    public NotificationsResponseFunction(NotificationsViewModel notificationsViewModel, int i) {
        this.type = i;
        this.viewModel = notificationsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Type 0 and the default receive a Model, while 1, 2 and 3 receive a Throwable. The
        // default also absorbs any unlisted value, so such values run handleSetSeenSuccess.
        switch (this.type) {
            case 0:
                return NotificationsViewModel.handleClearAllSuccess(this.viewModel, (Model) obj);
            case 1:
                return NotificationsViewModel.handleSetSeenError(this.viewModel, (Throwable) obj);
            case 2:
                return NotificationsViewModel.handleClearAllError(this.viewModel, (Throwable) obj);
            case 3:
                return NotificationsViewModel.handleDeleteError(this.viewModel, (Throwable) obj);
            default:
                return NotificationsViewModel.handleSetSeenSuccess(this.viewModel, (Model) obj);
        }
    }
}
