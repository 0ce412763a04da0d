package com.prisazo.wie.ui.businessAccount

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.extinsions.toRequestBody
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.fileUploader.FileUploader
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.request.SocialMediaLink
import com.prisazo.wie.data.remote.models.response.RequestBusinessAccountResponse
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray
import java.io.File

class BusinessAccountViewModel<V : BusinessAccountNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * type is the business type id and info the bio; latitude and longitude come as strings
     * ("0.0" when no place was picked). The links go as a JSON array of {link, slug}. The whole
     * map is encrypted into the one "payload" part, and the image, when there is one, is the file
     * part "image".
     */
    fun requestBusinessAccount(
        name: String,
        email: String,
        type: String,
        location: String,
        info: String,
        latitude: String,
        longitude: String,
        links: ArrayList<SocialMediaLink>,
        profileImage: File?,
        isoCode: String
    ) {
        navigator.showLoading()
        val requestMap = HashMap<String, Any>()
        requestMap["name"] = name
        requestMap["email"] = email
        requestMap["type"] = type
        requestMap["location"] = location
        requestMap["info"] = info
        requestMap["lat"] = latitude
        requestMap["lng"] = longitude
        requestMap["links"] = JSONArray(Gson().toJson(links))
        requestMap["iso_code"] = isoCode

        compositeDisposable.add(
            servicesApi.requestBusinessAccount(
                mutableMapOf("payload" to AES256Cipher.encryptRequest(requestMap).toRequestBody()),
                profileImage?.let { FileUploader.createMultipartBody("image", it) }
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response: RequestBusinessAccountResponse -> handleRequestResponse(response) },
                    { error: Throwable -> handleError(error) })
        )
    }

    private fun handleRequestResponse(response: RequestBusinessAccountResponse) {
        if (checkStatus(response)) return
        sendUserTagsToOneSignal(response.data.user)
        dataManager.userData = response.data.user
        navigator.showMessage(response.msg ?: "")
    }
}
