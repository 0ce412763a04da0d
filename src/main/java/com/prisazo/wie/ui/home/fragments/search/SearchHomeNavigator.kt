/*
 * Callbacks the search home screen implements so its view model can hand back history contacts,
 * delete results, user refresh, banner display and progress changes.
 */
package com.prisazo.wie.ui.home.fragments.search

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.data.remote.models.response.Banner
import com.prisazo.wie.data.remote.models.response.ContactData

interface SearchHomeNavigator : MvvmNavigator {
    fun showHistory(contacts: List<ContactData>)
    fun onSuccessDeleteHistory(
        positions: List<Int>,
        groupDate: List<String>
    )
    fun refreshUserData()
    fun hideRefreshProgress()
    fun showBanner(showFullScreenBanner: Boolean, banner: Banner)
    fun showLoadingDelete()
}
