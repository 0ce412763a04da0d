/*
 * Loads, caches and deletes the user's contact history and syncs user data for the search home
 * screen. Each public method sends one request through servicesApi, observes it on the main
 * thread, adds the subscription to compositeDisposable and reports through the navigator. A
 * response for which checkStatus returns true is dropped before any state changes. Server history
 * is cached in dataManager.logHistory, and getHistory shows that cache first when it has contacts.
 */
package com.prisazo.wie.ui.home.fragments.search

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.request.DeleteBody
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray

class SearchHomeViewModel<V : SearchHomeNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(
    dataManager, servicesApi, schedulerProvider, compositeDisposable
) {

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
        // Order is kept, so ids [3, 7] become the JSON array [3,7] under history_ids.
        ids.forEach { idsArray.put(it) }

        val params: MutableMap<String, Any?> = mutableMapOf()
        params["history_ids"] = idsArray
        // Only the ids and this DELETE marker are sent. Positions and groupDate are handed back to
        // the navigator on success so the view can drop the matching rows and date groups.
        params["_method"] = "DELETE"

        // Map.getValue throws if the encrypted map lacks the PAYLOAD key, so only that payload
        // string goes into DeleteBody.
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

    fun getHistory() {
        // Turns false only when cached contacts were shown, and then a network error is not passed
        // to handleError.
        var doChecks = true
        dataManager.logHistory?.let {history->
            history.contacts?.let {
                // A cached list that is empty counts as no cache, so the screen waits for the
                // server and errors are reported.
                if(history.contacts.isNotEmpty()){
                    doChecks = false
                    navigator.showHistory(history.contacts)
                }
            }
        }

        navigator.showLoading()
        // Asks the server for a history of length 10, the same request that getHistoryFromRemote
        // builds.
        val data = AES256Cipher.encryptRequest(mutableMapOf<String, Any>().apply { put("length", 10) })
        compositeDisposable.add(
            servicesApi.getHistory(data)
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    {
                        navigator.hideRefreshProgress()
                        if (checkStatus(it))
                            return@subscribe

                        // The cache is replaced only after checkStatus passes, so a rejected
                        // response leaves the old cache in place.
                        dataManager.logHistory = it.data

                        navigator.showHistory(it.data.contacts)
                    },
                    {
                        navigator.hideRefreshProgress()
                        // errors are not reported when history from the database was already shown
                        if (doChecks) handleError(it)
                    }
                )
        )
    }


    /**
     * Sends the same request as getHistory but skips the cache, the loading indicator and the
     * refresh progress, and it passes every error to handleError.
     */
    fun getHistoryFromRemote(){
        val data = AES256Cipher.encryptRequest(mutableMapOf<String, Any>().apply { put("length", 10) })
        compositeDisposable.add(
            servicesApi.getHistory(data)
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    {
                        if (checkStatus(it)) return@subscribe
                        dataManager.logHistory = it.data
                        navigator.showHistory(it.data.contacts)

                    },
                    ::handleError
                ))
    }

    fun syncUserInfo() {
        compositeDisposable.add(
            servicesApi.syncUserInfo()
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    {
                        if (checkStatus(it)) return@subscribe

                        sendUserTagsToOneSignal(it.userData.user)

                        dataManager.userData = it.userData.user
                        // The flag is cleared only on a successful sync, after the new user data
                        // is stored.
                        SearchFragment.SYNC_USER = false
                        navigator.refreshUserData()
                        if (it.userData.user.banner != null) {
                            //check if offer is empty so we don't need to show the banner
                            it.userData.user.banner.offers.let {offers ->
                                if(offers?.isNotEmpty() == true){
                                    // This runs only when offers is non-null and non-empty. The
                                    // first argument is the stored flag for the key built from the
                                    // banner id, so banner id 5 reads pref_offer_banner_shown5.
                                    navigator.showBanner(
                                        dataManager.isOfferBannerShown("pref_offer_banner_shown" + it.userData.user.banner.id),
                                        it.userData.user.banner
                                    )
                                }
                            }

                        }


                    },
                    ::handleError
                ))
    }
}
