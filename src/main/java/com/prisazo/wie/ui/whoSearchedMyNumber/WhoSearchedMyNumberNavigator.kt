/*
 * Declares the screen callbacks the viewer-list view model calls: one shows the first page with a
 * total count, the other appends later pages.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.application.base.mvvm.MvvmPaginationNavigator
import com.prisazo.wie.data.remote.models.response.Viewer

interface WhoSearchedMyNumberNavigator : MvvmNavigator, MvvmPaginationNavigator {
    fun showViewersFirstPage(data: List<Viewer>?, viewerCount: Int)

    fun showViewersNextPage(data: List<Viewer>?)
}
