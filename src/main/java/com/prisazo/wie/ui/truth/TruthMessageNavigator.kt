/*
 * View contract for message lists, adding first-page and next-page display, an error-state toggle
 * and delete confirmation by list position.
 */
package com.prisazo.wie.ui.truth

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.application.base.mvvm.MvvmPaginationNavigator
import com.prisazo.wie.data.remote.models.response.TruthMessage

interface TruthMessageNavigator : MvvmNavigator, MvvmPaginationNavigator {
    fun showMessagesFirstPage(messages: List<TruthMessage>)
    fun showMessagesNextPage(messages: List<TruthMessage>)
    fun showErrorReceivingMessage(enable: Boolean)
    fun showSuccessDeleteMessage(position: Int)
}
