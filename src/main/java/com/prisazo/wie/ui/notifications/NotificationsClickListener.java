/*
 * Click listener that sends a tap to one of seven static NotificationsActivity handlers chosen by
 * type. This lets one class serve the back, retry, clear-all, search-bar, clear-text,
 * country-picker and search-button views.
 */
package com.prisazo.wie.ui.notifications;

import android.view.View;

public final class NotificationsClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationsActivity activity;

    public NotificationsClickListener(NotificationsActivity notificationsActivity, int i) {
        this.type = i;
        this.activity = notificationsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Types 0 to 5 map one to one. Type 6 and every unlisted value reach onSearchButtonClick,
        // so a wrong type triggers a search instead of failing.
        switch (this.type) {
            case 0:
                NotificationsActivity.onBackClick(this.activity, view);
                return;
            case 1:
                NotificationsActivity.retryLoadingNotifications(this.activity, view);
                return;
            case 2:
                NotificationsActivity.onClearAllOrCloseSearchClick(this.activity, view);
                return;
            case 3:
                NotificationsActivity.openSearchBar(this.activity, view);
                return;
            case 4:
                NotificationsActivity.clearSearchText(this.activity, view);
                return;
            case 5:
                NotificationsActivity.onCountryPickerClick(this.activity, view);
                return;
            default:
                NotificationsActivity.onSearchButtonClick(this.activity, view);
                return;
        }
    }
}
