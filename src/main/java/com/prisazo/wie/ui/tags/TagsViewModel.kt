/*
 * Runs the tag screen's network calls: loading a contact's names, translating them and adding a
 * name. Each call builds a small map, encrypts it with AES256Cipher.encryptRequest, registers its
 * subscription in compositeDisposable and reports to the navigator, with checkStatus getting the
 * first look at every successful response. Errors go to handleError unless the server's JSON error
 * body carries a code this class knows, which becomes a specific navigator message instead.
 */
package com.prisazo.wie.ui.tags

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.Model
import com.prisazo.wie.data.remote.models.response.SearchResponseError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class TagsViewModel<V : TagsNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi, schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {


    fun translate(contactId: Int, locale: String) {
        val map = mutableMapOf("contact_id" to contactId, "locale" to locale)
        compositeDisposable.add(
            servicesApi.translate(AES256Cipher.encryptRequest(map))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ response ->
                    if (checkStatus(response)) return@subscribe
                    // Drop blank and placeholder names, most frequent first
                    navigator.showContactNames(response.data.names.filter {
                        // For "Bo" with count 4, " " with count 9 and "Ann" with count 7, the
                        // screen receives Ann then Bo.
                        it.name.trim().isNotEmpty() && (it.name != "\n") && (it.name != "\"\"")
                    }.sortedByDescending{ it.count })
                }, {
                    try {
                        if (it is HttpException) {
                            // An OkHttp error body can be read only once, so it is peeked here
                            // and handleError below still reads it.
                            val responseBody = it.response()?.errorBody()
                            // An empty or missing body makes Gson return null, which fails the
                            // non-null Model declaration with a NullPointerException and so ends
                            // in the catch below.
                            val item: Model =
                                Gson().fromJson(responseBody?.source()?.peek()?.readUtf8(), Model::class.java)
                            if (item.code == null || item.msg == null) {
                                handleError(it)
                            } else if (item.code == RESPONSE_CODE_NOT_ENOUGH_POINTS) {
                                navigator.showErrorNotEnoughPoints(BaseApplication.instance.getString(R.string.text_consumed_translate_points))
                            } else {
                                handleError(it)
                            }
                        } else if (it is JsonSyntaxException) {
                            handleError(it)
                        } else {
                            handleError(it)
                        }
                    } catch (e: NullPointerException) {
                        if (it != null) {
                            handleError(it)
                        }
                    }
                })
        )
    }

    /**
     * On success the navigator only hears showSuccessAddingData; failures go through
     * handleAddingError with addingName true, which picks the name variant of the limit message.
     */
    fun addName(contactId: Int, name: String) {
        val map = mutableMapOf("contact_id" to contactId, "name" to name)
        compositeDisposable.add(
            servicesApi.addName(AES256Cipher.encryptRequest(map))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ response ->
                    if (checkStatus(response)) return@subscribe
                    navigator.showSuccessAddingData()
                }, {
                    handleAddingError(it, true)
                })
        )
    }

    /**
     * addingName selects both the message text and the flag passed on; with code 422 and
     * addingName false the email message is shown. A null throwable reaches no branch and is
     * ignored.
     */
    private fun handleAddingError(it: Throwable?, addingName: Boolean) {
        try {
            if (it is HttpException) {
                val responseBody = it.response()?.errorBody()
                // peeked, not consumed: handleError reads the body again
                val item: SearchResponseError =
                    Gson().fromJson(responseBody?.source()?.peek()?.readUtf8(), SearchResponseError::class.java)
                if (item.code == null || item.msg == null) {
                    handleError(it)
                } else if (item.code == REACHED_TO_MAXIMUM_NAME_OR_EMAIL) {
                    navigator.onReachToMaximumAdding(
                        if (addingName) {
                            BaseApplication.instance.getString(R.string.text_reach_maximum_adding_name)
                        } else {
                            BaseApplication.instance.getString(R.string.text_reach_maximum_adding_email)
                        }, addingName
                    )
                } else {
                    handleError(it)
                }

            } else if (it is JsonSyntaxException) {
                handleError(it)
            } else if (it != null) {
                handleError(it)
            }
        } catch (e: NullPointerException) {
            if (it != null) {
                handleError(it)
            }
        }
    }

    /**
     * Unlike translate, passes the names through unfiltered and in server order, and shows the
     * loading state before the request; contactId is sent as a string under the key id.
     */
    fun getTags(contactId: String) {
        navigator.showLoading()
        val map = mutableMapOf<String, Any>("id" to contactId)
        compositeDisposable.add(
            servicesApi.getNames(AES256Cipher.encryptRequest(map))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ response ->
                    if (checkStatus(response)) return@subscribe
                    navigator.showContactNames(response.data.names)
                }, {
                    handleError(it)
                })
        )
    }


    /**
     * Both are matched against the code field of the server's JSON error body.
     */
    companion object {
        const val RESPONSE_CODE_NOT_ENOUGH_POINTS = 403
        const val REACHED_TO_MAXIMUM_NAME_OR_EMAIL = 422
    }
}
