/*
 * Fetches, deletes and marks as seen truth messages by sending maps passed through
 * AES256Cipher.encryptRequest to ServicesApi, then reports results to the navigator. Each request
 * is switched with schedulerProvider.ioToMainSingleScheduler and added to compositeDisposable, so
 * its callback runs through that scheduler and clearing the container cancels it. Responses pass
 * checkStatus first; when it returns true the handler stops without calling the navigator. Listing
 * calls branch on the page number: page 1 uses the full loader, the first-page display and the
 * inherited handleError, while later pages use the load-more row, next-page display and the local
 * handleLoadingMoreError.
 */
package com.prisazo.wie.ui.truth

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.base.mvvm.MvvmPaginationNavigator
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.Model
import com.prisazo.wie.data.remote.models.response.TruthMessagesResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * All constructor arguments go straight to BaseViewModel; servicesApi, schedulerProvider,
 * compositeDisposable, navigator, checkStatus and handleError are used here but not declared in
 * this class.
 */
class TruthMessagesViewModel<V : TruthMessageNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(
    dataManager,
    servicesApi,
    schedulerProvider,
    compositeDisposable
) {

    /**
     * Sends the toggle with no request body; unlike the other calls, nothing is encrypted or shown
     * on either outcome.
     */
    fun toggleReceivingMessage() {
        compositeDisposable.add(
            servicesApi.toggleReceivingMessage()
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response -> onToggleReceivingResponse(response) }
                ) { error -> onToggleReceivingError(error) }
        )
    }

    // The result of the toggle request is not used.
    private fun onToggleReceivingError(error: Throwable) {

    }

    private fun onToggleReceivingResponse(response: Model?) {

    }

    /**
     * The position is never sent to the server; it only travels to the success callback. For
     * example, deleteMessage(42, 3) sends id 42 with all false and, if checkStatus passes, calls
     * showSuccessDeleteMessage(3).
     */
    fun deleteMessage(id: Int, position: Int) {
        compositeDisposable.add(
            servicesApi.deleteMessage(AES256Cipher.encryptRequest(mutableMapOf("id" to id, "all" to false)))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { model -> onDeleteMessageResponse(position, model) }
                ) { error -> onDeleteMessageError(error) }
        )
    }

    /**
     * Delete failures use the inherited full-screen error path, not the load-more path.
     */
    private fun onDeleteMessageError(error: Throwable) {
        handleError(error)
    }

    fun onDeleteMessageResponse(position: Int, model: Model) {
        if (checkStatus(model)) return
        navigator.showSuccessDeleteMessage(position)
    }

    /**
     * Sends all as true with no id, the opposite of the flag deleteMessage sends.
     */
    fun setSeenMessages() {
        compositeDisposable.add(
            servicesApi.setSeenMessages(AES256Cipher.encryptRequest(mutableMapOf("all" to true)))
                .compose(schedulerProvider.ioToMainSingleScheduler()).subscribe(
                    { onSetSeenMessagesResponse(it) },
                    { onSetSeenMessagesError(it) })
        )
    }

    // The result of marking messages as seen is not used.
    private fun onSetSeenMessagesError(throwable: Throwable) {

    }

    private fun onSetSeenMessagesResponse(response: Model?) {

    }

    fun getReceivedMessage(page: Int) {
        // Page 1 uses the full-screen loader, later pages the load-more row.
        if (page == 1) navigator.showLoading()
        else navigator.showLoadingMore()
        // Requests pages of 20 received messages. For example, page 2 shows the load-more row,
        // sends page 2, and routes the result to showMessagesNextPage or handleLoadingMoreError.
        compositeDisposable.add(
            servicesApi.getTruthMessages(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "type" to "receiving",
                        "length" to 20,
                        "page" to page
                    )
                )
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { model -> onReceivedMessagesResponse(page, model) }
                ) { error -> onReceivedMessagesError(page, error) }
        )
    }

    /**
     * The page number captured at request time picks the error path, so a failed later page never
     * replaces the screen with the page-1 error handling.
     */
    fun onReceivedMessagesError(page: Int, error: Throwable) {
        if (page == 1) handleError(error)
        else handleLoadingMoreError(error)
    }

    /**
     * Page 1 replaces the list via showMessagesFirstPage; any other page appends via
     * showMessagesNextPage, both with the nested model.data.messages.data list.
     */
    fun onReceivedMessagesResponse(page: Int, model: TruthMessagesResponse) {
        if (checkStatus(model)) return
        if (page == 1) navigator.showMessagesFirstPage(model.data.messages.data)
        else navigator.showMessagesNextPage(model.data.messages.data)
    }

    /**
     * Same flow as getReceivedMessage, differing only in the type value sent.
     */
    fun getSentMessage(page: Int) {
        if (page == 1) navigator.showLoading()
        else navigator.showLoadingMore()
        compositeDisposable.add(
            servicesApi.getTruthMessages(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "type" to "sending",
                        "length" to 20,
                        "page" to page
                    )
                )
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { model -> onSentMessagesResponse(page, model) }
                ) { error -> onSentMessagesError(page, error) }
        )
    }

    fun onSentMessagesError(page: Int, error: Throwable) {
        if (page == 1) handleError(error)
        else handleLoadingMoreError(error)
    }

    fun onSentMessagesResponse(page: Int, model: TruthMessagesResponse) {
        if (checkStatus(model)) return
        if (page == 1) navigator.showMessagesFirstPage(model.data.messages.data)
        else navigator.showMessagesNextPage(model.data.messages.data)
    }

    /**
     * Turns a failed later-page load into one showLoadingMoreError call. HTTP errors show the msg
     * parsed from the error body, falling back to text_no_network_found when the body, parsed
     * model or msg is null. Every other error type first calls sendBlockNetworkEvent.
     */
    private fun handleLoadingMoreError(error: Throwable) {
        try {
            when (error) {
                is HttpException -> {
                    val responseBody = error.response()?.errorBody()
                    if (responseBody == null) navigator.showLoadingMoreError(
                        BaseApplication.getInstance().getString(R.string.text_no_network_found)
                    )
                    else {
                        // The body can be read only once.
                        val bodyText = responseBody.string()
                        try {
                            val gson = Gson()
                            // Gson returns null for an empty body, which the else branch below
                            // covers.
                            val errorModel = gson.fromJson(bodyText, Model::class.java)
                            if (errorModel != null) navigator.showLoadingMoreError(
                                errorModel.msg ?: BaseApplication.getInstance()
                                    .getString(R.string.text_no_network_found)
                            )
                            else navigator.showLoadingMoreError(
                                BaseApplication.getInstance().getString(R.string.text_no_network_found)
                            )
                        } catch (e: JsonIOException) {
                            // A body that is not valid JSON is shown as the message unchanged.
                            navigator.showLoadingMoreError(bodyText)
                        } catch (e: JsonSyntaxException) {
                            navigator.showLoadingMoreError(bodyText)
                        }
                    }
                }
                is UnknownHostException -> {
                    // Unknown-host and timeout errors are handled identically: report the block
                    // event, then show the fixed network text.
                    sendBlockNetworkEvent(error)
                    navigator.showLoadingMoreError(
                        BaseApplication.getInstance().getString(R.string.text_no_network_found)
                    )
                }
                is SocketTimeoutException -> {
                    sendBlockNetworkEvent(error)
                    navigator.showLoadingMoreError(
                        BaseApplication.getInstance().getString(R.string.text_no_network_found)
                    )
                }
                else -> {
                    // Any other error shows its own message, falling back to the network text when
                    // the message is null.
                    sendBlockNetworkEvent(error)
                    navigator.showLoadingMoreError(
                        error.message ?: BaseApplication.getInstance()
                            .getString(R.string.text_no_network_found)
                    )
                }
            }
        } catch (e: Exception) {
            // Reached if reading or parsing the body throws. The shown text comes from the original
            // error, not from e.
            sendBlockNetworkEvent(error)
            navigator.showLoadingMoreError(
                error.message ?: BaseApplication.getInstance()
                    .getString(R.string.text_no_network_found)
            )
        }
    }

}
