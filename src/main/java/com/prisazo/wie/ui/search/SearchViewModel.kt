/*
 * Runs paged contact searches by email, name or phone number and sends their results and failures
 * to the navigator. Each public search method first shows a loading state chosen by page number.
 * It then sends an encrypted parameter map through ServicesApi and adds the subscription to the
 * shared CompositeDisposable. Successful responses pass through checkStatus and then either
 * replace the list for page 1 or append to it for later pages. Failures go to handleSearchError,
 * which maps known server codes to navigator calls and otherwise hands off to handleError for page
 * 1 or handleLoadingMoreError for later pages.
 */
package com.prisazo.wie.ui.search

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.extinsions.arabicNumbersToEnglish
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.Model
import com.prisazo.wie.data.remote.models.response.SearchResponse
import com.prisazo.wie.data.remote.models.response.SearchResponseError
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SearchViewModel<V : SearchNavigator> constructor(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * Page size sent as "length" with every search request, so all three searches ask for pages of
     * 20.
     */
    private val length = 20

    /**
     * Server error codes that handleSearchError checks alongside the account-deactivated,
     * unauthenticated and email-not-verified codes.
     */
    companion object {
        const val RESPONSE_CODE_INVALID_PHONE_NUMBER: Int = 422
        const val RESPONSE_CODE_NOT_ENOUGH_POINTS: Int = 403
        const val RESPONSE_CODE_NUMBER_IS_HIDDEN: Int = 423
    }

    /**
     * Reports a failure while loading a page after the first, so the message goes to the
     * loading-more error instead of the full-screen error. HTTP errors are parsed as Model to pick
     * a specific navigator action, and network errors also fire sendBlockNetworkEvent. Any
     * exception thrown while handling, such as a failed body read, lands in the outer catch, which
     * falls back to the exception's message.
     */
    private fun handleLoadingMoreError(exception: Throwable) {
        try {
            when (exception) {
                is HttpException -> {
                    val body = exception.response()?.errorBody()
                    // A response with no error body shows the generic no-network text.
                    if (body == null) {
                        navigator.showLoadingMoreError(
                            BaseApplication.getInstance().getString(R.string.text_no_network_found)
                        )
                    } else {
                        // The error body can only be consumed once
                        val bodyText = body.string()
                        // When the body is not valid JSON, the raw body text itself is shown as
                        // the error and the method stops.
                        val model = try {
                            Gson().fromJson(bodyText, Model::class.java)
                        } catch (e: JsonIOException) {
                            navigator.showLoadingMoreError(bodyText)
                            return
                        } catch (e: JsonSyntaxException) {
                            navigator.showLoadingMoreError(bodyText)
                            return
                        }
                        // Gson yields null for an empty body, which again falls back to the
                        // generic text.
                        if (model == null) {
                            navigator.showLoadingMoreError(
                                BaseApplication.getInstance().getString(R.string.text_no_network_found)
                            )
                        } else {
                            when {
                                model.code == RESPONSE_CODE_ACCOUNT_DEACTIVATED || model.code == RESPONSE_CODE_ACCOUNT_UNAUTHENTICATED -> {
                                    navigator.onAccountIsDeactivated()
                                }
                                model.code == EMAIL_IS_NOT_VERIFIED -> {
                                    navigator.showEmailIsNotVerified()
                                }
                                else -> {
                                    // Any other code shows the server's msg, or the generic text
                                    // when msg is null.
                                    navigator.showLoadingMoreError(
                                        model.msg ?: BaseApplication.getInstance().getString(R.string.text_no_network_found)
                                    )
                                }
                            }
                        }
                    }
                }
                is UnknownHostException -> {
                    sendBlockNetworkEvent(exception)
                    navigator.showLoadingMoreError(
                        BaseApplication.getInstance().getString(R.string.text_no_network_found)
                    )
                }
                is SocketTimeoutException -> {
                    sendBlockNetworkEvent(exception)
                    // A timeout is reported through showError2 rather than showLoadingMoreError,
                    // with the same generic text.
                    navigator.showError2(
                        BaseApplication.getInstance().getString(R.string.text_no_network_found)
                    )
                }
                else -> {
                    sendBlockNetworkEvent(exception)
                    navigator.showLoadingMoreError(
                        exception.message
                            ?: BaseApplication.getInstance().getString(R.string.text_no_network_found)
                    )
                }
            }
        } catch (e: Exception) {
            // Runs sendBlockNetworkEvent even for HTTP errors, which the normal path above does
            // not do.
            sendBlockNetworkEvent(exception)
            navigator.showLoadingMoreError(
                exception.message
                    ?: BaseApplication.getInstance().getString(R.string.text_no_network_found)
            )
        }
    }

    /**
     * All three search kinds share handleSearchError; this wrapper and the other two only swap the
     * argument order.
     */
    private fun onEmailSearchError(page: Int, error: Throwable?) {
        handleSearchError(error, page)
    }

    /**
     * When checkStatus returns true, nothing is shown. Page 1 replaces the list, passing both
     * contacts.data and contacts._contacts with the email and name no-result text. Later pages
     * append only contacts.data.
     */
    private fun onEmailSearchResult(page: Int, response: SearchResponse) {
        if (checkStatus(response)) {
            return
        }
        if (page == 1) {
            navigator.showSearchResultFirstPage(
                response.data.contacts.data,
                response.data.contacts._contacts,
                BaseApplication.getInstance().getString(R.string.text_no_result_found_desc_2)
            )
        } else {
            navigator.showSearchResultNextPage(response.data.contacts.data)
        }
    }

    private fun onNameSearchError(page: Int, error: Throwable?) {
        handleSearchError(error, page)
    }

    /**
     * Same flow as onEmailSearchResult, with the same no-result text.
     */
    private fun onNameSearchResult(page: Int, response: SearchResponse) {
        if (checkStatus(response)) {
            return
        }
        if (page == 1) {
            navigator.showSearchResultFirstPage(
                response.data.contacts.data,
                response.data.contacts._contacts,
                BaseApplication.getInstance().getString(R.string.text_no_result_found_desc_2)
            )
        } else {
            navigator.showSearchResultNextPage(response.data.contacts.data)
        }
    }

    private fun onNumberSearchError(page: Int, error: Throwable?) {
        handleSearchError(error, page)
    }

    /**
     * Differs from the email and name handlers by using the number-specific no-result text and
     * passing true as the extra first-page argument.
     */
    private fun onNumberSearchResult(page: Int, response: SearchResponse) {
        if (checkStatus(response)) {
            return
        }
        if (page == 1) {
            navigator.showSearchResultFirstPage(
                response.data.contacts.data,
                response.data.contacts._contacts,
                BaseApplication.getInstance().getString(R.string.text_no_result_found_desc),
                true
            )
        } else {
            navigator.showSearchResultNextPage(response.data.contacts.data)
        }
    }

    /**
     * Sorts a failed search into a navigator action, where specific server codes take priority
     * over the page logic. For example, an HTTP error whose body code is 422 shows the
     * invalid-number error on any page. An unmatched code goes to handleError on page 1 and to
     * handleLoadingMoreError on page 3.
     */
    private fun handleSearchError(throwable: Throwable?, page: Int) {
        try {
            when (throwable) {
                is HttpException -> {
                    val body = throwable.response()?.errorBody()
                    // Gson returns null for a null or empty body, so reading model.code then
                    // throws, and the catch below falls back to the generic page-based handling.
                    // The body is peeked, not consumed: the handlers below read it again.
                    val model = Gson().fromJson(
                        body?.source()?.peek()?.readUtf8(),
                        SearchResponseError::class.java
                    )
                    // Both codes mean a deactivated account. This check runs before the
                    // hidden (423) and invalid-number (422) codes.
                    if (model.code != null && (model.code == RESPONSE_CODE_ACCOUNT_DEACTIVATED || model.code == RESPONSE_CODE_ACCOUNT_UNAUTHENTICATED)) {
                        navigator?.onAccountIsDeactivated()
                    } else if (model.code == EMAIL_IS_NOT_VERIFIED) {
                        navigator?.showEmailIsNotVerified()
                    } else if (model.code != null && model.code == RESPONSE_CODE_NUMBER_IS_HIDDEN) {
                        navigator?.onNumbersIsHidden()
                    } else if (model.code != null && model.code == RESPONSE_CODE_INVALID_PHONE_NUMBER) {
                        navigator?.showInvalidPhoneNumberError()
                    } else if (page == 1) {
                        handleError(throwable)
                    } else {
                        handleLoadingMoreError(throwable)
                    }
                }
                is JsonSyntaxException -> {
                    if (page == 1) {
                        handleError(throwable)
                    } else {
                        handleLoadingMoreError(throwable)
                    }
                }
                else -> {
                    // A null throwable reaches this branch, and because every call here is wrapped
                    // in let, nothing is shown for it.
                    throwable?.let { sendBlockNetworkEvent(it) }
                    if (page == 1) {
                        throwable?.let { handleError(it) }
                    } else {
                        throwable?.let { handleLoadingMoreError(it) }
                    }
                }
            }
        } catch (e: Exception) {
            // Reached when model is null or a navigator call throws; the fallback sends the
            // network event, even for HTTP errors, before the page-based handling.
            throwable?.let { sendBlockNetworkEvent(it) }
            if (page == 1) {
                throwable?.let { handleError(it) }
            } else {
                throwable?.let { handleLoadingMoreError(it) }
            }
        }
    }

    /**
     * Page 1 shows the main loading state and any other page shows the load-more indicator,
     * matching how the result handler replaces or appends. AES256Cipher.encryptRequest encrypts
     * the map before sending. Adding the subscription to compositeDisposable means disposing that
     * composite cancels the request.
     */
    fun searchByEmail(email: String, page: Int) {
        if (page == 1) {
            navigator.showLoading()
        } else {
            navigator.showLoadingMore()
        }
        compositeDisposable.add(
            servicesApi.searchByEmail(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "email" to email,
                        "page" to page,
                        "length" to length
                    )
                )
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { onEmailSearchResult(page, it) },
                    { onEmailSearchError(page, it) }
                )
        )
    }

    /**
     * searchNameTypes is wrapped in a JSONArray, so a list such as [1, 3] goes into the request
     * map as the JSON array [1,3] rather than as a Kotlin list.
     */
    fun searchByName(isoCode: String, name: String, searchNameTypes: ArrayList<Int>, page: Int) {
        if (page == 1) {
            navigator.showLoading()
        } else {
            navigator.showLoadingMore()
        }
        val typesJsonArray = JSONArray(searchNameTypes)
        compositeDisposable.add(
            servicesApi.searchByName(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "iso_code" to isoCode,
                        "name" to name,
                        "page" to page,
                        "types" to typesJsonArray,
                        "length" to length
                    )
                )
            ).compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { onNameSearchResult(page, it) },
                    { onNameSearchError(page, it) }
                )
        )
    }

    /**
     * The number goes through arabicNumbersToEnglish before it is placed under the "contact" key;
     * the other steps match searchByEmail.
     */
    fun searchByNumber(isoCode: String, number: String, page: Int) {
        if (page == 1) {
            navigator.showLoading()
        } else {
            navigator.showLoadingMore()
        }

        compositeDisposable.add(
            servicesApi.searchByNumber(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "iso_code" to isoCode,
                        "contact" to number.arabicNumbersToEnglish(),
                        "page" to page,
                        "length" to length
                    )
                )
            ).compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { onNumberSearchResult(page, it) },
                    { onNumberSearchError(page, it) }
                )
        )
    }
}
