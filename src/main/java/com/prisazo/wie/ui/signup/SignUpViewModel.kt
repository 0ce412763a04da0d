/*
 * Sends the profile update built by SignUpActivity. The fields go into a map that AES256Cipher
 * encrypts into a single payload part, and a chosen image adds a multipart file. Progress, success
 * and errors flow back through the navigator. On success the returned user replaces the stored
 * one.
 */
package com.prisazo.wie.ui.signup

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.extinsions.toRequestBody
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.fileUploader.FileUploader
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.util.HashMap

class SignUpViewModel<V : SignUpNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * Calls showLoading before building the request, so the screen waits until showMessage or the
     * error path through handleError. Email is left out when blank, and delete_image is always
     * sent as text, for example "1" after a delete. With no file the plain endpoint is used;
     * otherwise the image endpoint is used.
     */
    fun updateProfile(name: String, email: String, profileImage: File?, isDeleteImage: Int = 0) {
        navigator.showLoading()
        val requestMap = HashMap<String, String>()
        requestMap["name"] = name
        if (email.isNotEmpty()) {
            requestMap["email"] = email
        }
        requestMap["delete_image"] = isDeleteImage.toString()

        if (profileImage == null) {

            // The subscription is added to compositeDisposable so it is disposed along with it.
            compositeDisposable.add(
                servicesApi.updateUserProfile(mutableMapOf("payload" to AES256Cipher.encryptRequest(requestMap).toRequestBody()))
                    .compose(schedulerProvider.ioToMainSingleScheduler())
                    .subscribe({ response ->
                        if (!checkStatus(response)) {
                            sendUserTagsToOneSignal(response.data.user)
                            dataManager.userData = response.data.user
                            dataManager.isProfileIncomplete = false
                            navigator.showMessage(BaseApplication.instance.getString(R.string.profile_has_updated))
                        }
                    }, { e ->
                        handleError(e)
                    })
            )
        } else {
            compositeDisposable.add(
                servicesApi.updateUserProfileWithImage(
                    mutableMapOf("payload" to AES256Cipher.encryptRequest(requestMap).toRequestBody()),
                    FileUploader.createMultipartBody("image", profileImage),
                )
                    .compose(schedulerProvider.ioToMainSingleScheduler())
                    .subscribe({ response ->
                        if (!checkStatus(response)) {
                            sendUserTagsToOneSignal(response.data.user)
                            dataManager.userData = response.data.user
                            dataManager.isProfileIncomplete = false
                            navigator.showMessage(BaseApplication.instance.getString(R.string.profile_has_updated))
                        }
                    }, { e ->
                        handleError(e)
                    })
            )
        }
    }
}
