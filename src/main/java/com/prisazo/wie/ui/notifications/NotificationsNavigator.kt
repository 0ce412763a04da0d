/*
 * Declares the callbacks a notifications screen receives on top of the base and pagination
 * navigators: the first and next pages of notifications, clear-all success, and deletion of one
 * item by position.
 */
package com.prisazo.wie.ui.notifications

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.application.base.mvvm.MvvmPaginationNavigator
import com.prisazo.wie.data.remote.models.response.Notification

interface NotificationsNavigator : MvvmNavigator, MvvmPaginationNavigator {
    fun showNotificationsFirstPage(
        notifications: MutableList<Notification>,
        isSearch: Boolean
    )

    fun showSuccessClearAll()

    fun deleteNotificationSuccess(position: Int)

    fun showNotificationsNextPage(notifications: MutableList<Notification>)
}
