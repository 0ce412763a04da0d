package com.prisazo.wie.ui.home.fragments.history

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.application.base.mvvm.MvvmPaginationNavigator
import com.prisazo.wie.data.remote.models.response.ContactGroup

interface HistoryNavigator : MvvmNavigator, MvvmPaginationNavigator {
    /**
     * Receives positions and groupDate unchanged from deleteHistory, and only after the server
     * accepts the delete.
     */
    fun onSuccessDeleteHistory(
        positions: List<Int>,
        groupDate: List<String>
    )
    fun showLoadingDelete()
    fun showSearchHistoryFirstPage(contacts: List<ContactGroup>)
    fun showSearchHistoryNextPage(contacts: List<ContactGroup>)
    fun showSuccessClearHistory(message: String)
}
