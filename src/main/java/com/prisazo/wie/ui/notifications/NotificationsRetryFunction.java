/*
 * Function1 that binds a list position to a NotificationsViewModel, so a fetch error or a delete
 * success can be handled for that position.
 */
package com.prisazo.wie.ui.notifications;

import com.prisazo.wie.data.remote.models.response.Model;

import kotlin.jvm.functions.Function1;

public final class NotificationsRetryFunction implements Function1 {
    public final int type;
    public final int position;
    public final NotificationsViewModel viewModel;

    /**
     * Argument order sets the type: putting the view model first gives type 1, which treats the
     * input as a delete-success Model.
     */
    public NotificationsRetryFunction(NotificationsViewModel notificationsViewModel, int i) {
        this.type = 1;
        this.viewModel = notificationsViewModel;
        this.position = i;
    }

    /**
     * Putting the position first gives type 0, which treats the input as a fetch-error Throwable,
     * so swapping the argument order silently swaps the behavior.
     */
    public NotificationsRetryFunction(int i, NotificationsViewModel notificationsViewModel) {
        this.type = 0;
        this.position = i;
        this.viewModel = notificationsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                NotificationsViewModel notificationsViewModel = this.viewModel;
                Throwable error = (Throwable) obj;
                // handleFetchError takes the position before the view model, the reverse of
                // handleDeleteSuccess.
                return NotificationsViewModel.handleFetchError(this.position, notificationsViewModel, error);
            default:
                return NotificationsViewModel.handleDeleteSuccess(this.viewModel, this.position, (Model) obj);
        }
    }
}
