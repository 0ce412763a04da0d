package com.prisazo.wie.application.base.mvvm

// implement this Navigator if the recyclerView has a pagination
interface MvvmPaginationNavigator {

    /**
     * Shown while a further page is loading.
     */
    fun showLoadingMore()

    /**
     * Reports a failed further-page load with its message.
     */
    fun showLoadingMoreError(message: String)
}
