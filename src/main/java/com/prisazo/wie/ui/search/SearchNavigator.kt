/*
 * Declares what a search view is told: the first page of contact results together with the same
 * results before filtering and a message, each next page, and the invalid-number, consumed-points,
 * hidden-numbers and not-enough-points outcomes; paging and common callbacks come from the two
 * inherited navigators.
 */
package com.prisazo.wie.ui.search

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.application.base.mvvm.MvvmPaginationNavigator
import com.prisazo.wie.data.remote.models.response.ContactSearch

interface SearchNavigator : MvvmNavigator, MvvmPaginationNavigator {
    /**
     * byNumber is true only for a search by number, whose empty result gets its own text.
     */
    fun showSearchResultFirstPage(
        data: List<ContactSearch>,
        dataWithoutFilter: List<ContactSearch>,
        message: String,
        byNumber: Boolean = false
    )
    fun showSearchResultNextPage(data: List<ContactSearch>)
    fun showInvalidPhoneNumberError()
    fun showErrorConsumedPoints(string: String)
    fun onNumbersIsHidden()
    fun onHaveNoEnoughPointsToSearch(
        msg: String,
        showAdButton: Boolean,
        showRewardedAd: Boolean,
        remainingDuration: String?
    )
}
