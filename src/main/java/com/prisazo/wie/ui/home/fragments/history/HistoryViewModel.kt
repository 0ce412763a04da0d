package com.prisazo.wie.ui.home.fragments.history

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.request.DeleteBody
import com.prisazo.wie.data.remote.models.response.HistoryGroup
import com.prisazo.wie.data.remote.models.response.Model
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray

class HistoryViewModel<V : HistoryNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(
    dataManager, servicesApi, schedulerProvider, compositeDisposable
) {

    /**
     * A page holds 10 date groups. Page 1 shows the full loading state and replaces the list;
     * later pages show the load-more row and are appended. The page also picks how an error is
     * shown.
     */
    fun getHistory(page: Int) {
        if (page == 1) navigator.showLoading() else navigator.showLoadingMore()
        val data = AES256Cipher.encryptRequest(mutableMapOf<String, Any>("page" to page, "length" to 10))
        compositeDisposable.add(
            servicesApi.getHistoryGroups(data)
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response: HistoryGroup -> onHistoryGroupResponse(page, response) },
                    { error: Throwable -> onHistoryGroupError(page, error) })
        )
    }

    private fun onHistoryGroupResponse(page: Int, response: HistoryGroup) {
        if (checkStatus(response)) return
        if (page == 1)
            navigator.showSearchHistoryFirstPage(response.data.data)
        else
            navigator.showSearchHistoryNextPage(response.data.data)
    }

    private fun onHistoryGroupError(page: Int, error: Throwable) {
        if (page == 1) handleError(error) else navigator.showLoadingMoreError(getErrorMessage(error))
    }

    /**
     * @param ids used to delete all contacts according to its ids
     * @param positions used to delete items from the list
     * @param groupDate used to remove date if no data is in the group date list
     */
    fun deleteHistory(
        ids: List<Int>,
        positions: List<Int>,
        groupDate: List<String>
    ) {
        navigator.showLoadingDelete()

        //converted ids into JSONArray
        val idsArray = JSONArray()
        ids.forEach { idsArray.put(it) }

        val params: MutableMap<String, Any?> = mutableMapOf()
        params["history_ids"] = idsArray
        params["_method"] = "DELETE"

        val request = DeleteBody(AES256Cipher.encryptRequest(params).getValue(AES256Cipher.PAYLOAD))

        compositeDisposable.add(
            servicesApi.deleteHistories(request)
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    {
                        if (checkStatus(it)) return@subscribe
                        navigator.onSuccessDeleteHistory(positions, groupDate)
                    },
                    ::handleError
                )
        )
    }

    /**
     * Deletes the whole history of the user.
     */
    fun clearHistory() {
        navigator.showLoadingDelete()
        compositeDisposable.add(
            servicesApi.clearHistory()
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response: Model ->
                        if (checkStatus(response)) return@subscribe
                        navigator.showSuccessClearHistory(response.msg ?: "")
                    },
                    ::handleError
                )
        )
    }
}
