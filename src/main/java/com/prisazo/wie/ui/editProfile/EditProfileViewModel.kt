/*
 * Sends profile edits and phone-number verification to the server, and when a response is accepted
 * it stores the returned user and tells the navigator. Both requests are encrypted with
 * AES256Cipher, run through ioToMainSingleScheduler and kept in compositeDisposable, and failures
 * go to handleError. The two success handlers follow the same order: a checkStatus gate, then
 * OneSignal tags, then replacing dataManager.userData, then the navigator callback. A navigator
 * must be attached before either public method runs, because each one calls showLoading first.
 */
package com.prisazo.wie.ui.editProfile

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.extinsions.toRequestBody
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.fileUploader.FileUploader
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.request.SocialMediaLink
import com.prisazo.wie.data.remote.models.response.UpdateProfileResponse
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray
import java.io.File

class EditProfileViewModel<V : EditProfileNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * Email is left out when empty and profession_id when null; delete_image is always sent as "0"
     * or "1". latitude and longitude come as strings, the links as a JSON array of {link, slug}.
     * The whole map is encrypted into a single "payload" part; a new image goes as the file part
     * "image".
     */
    fun updateProfile(
        name: String,
        email: String,
        bio: String,
        gender: String,
        birthday: String,
        professionId: Int?,
        location: String,
        latitude: String,
        longitude: String,
        links: ArrayList<SocialMediaLink>,
        profileImage: File?,
        isDeleteImage: Int = 0
    ) {
        navigator.showLoading()
        // The map holds mixed value types (String, Int, JSONArray), so profession_id stays an Int
        // and is not turned into text here.
        val requestMap = HashMap<String, Any>()
        requestMap["name"] = name
        // An empty email leaves the key out of the map altogether, so no empty string is sent.
        if (email.isNotEmpty()) {
            requestMap["email"] = email
        }
        requestMap["bio"] = bio
        requestMap["gender"] = gender
        requestMap["birthday"] = birthday
        professionId?.let { requestMap["profession_id"] = it }
        requestMap["location"] = location
        requestMap["lat"] = latitude
        requestMap["lng"] = longitude
        // Gson writes the list as JSON text, and JSONArray parses that text back, so the map holds
        // an array object rather than a string. Two links give an array of two objects.
        requestMap["links"] = JSONArray(Gson().toJson(links))
        requestMap["delete_image"] = isDeleteImage.toString()

        val parts = mutableMapOf("payload" to AES256Cipher.encryptRequest(requestMap).toRequestBody())
        // Both endpoints take the same parts map. A request with delete_image "1" and no new file
        // therefore goes through the plain updateUserProfile call.
        val request = if (profileImage == null)
            servicesApi.updateUserProfile(parts)
        else
            servicesApi.updateUserProfileWithImage(parts, FileUploader.createMultipartBody("image", profileImage))

        // Adding the subscription to compositeDisposable ties its lifetime to this view model's
        // disposables.
        compositeDisposable.add(
            request
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response: UpdateProfileResponse -> onProfileUpdated(response) },
                    { error: Throwable -> handleError(error) })
        )
    }

    /**
     * Sends the Firebase ID token that OtpActivity returns (started with updateNumber false), so
     * the server attaches the verified number to this user.
     */
    fun verifyNumber(idToken: String) {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.verifyNumber(AES256Cipher.encryptRequest(mutableMapOf("id_token" to idToken)))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response: UpdateProfileResponse -> onNumberVerified(response) },
                    { error: Throwable -> handleError(error) })
        )
    }

    private fun onProfileUpdated(response: UpdateProfileResponse) {
        // When checkStatus returns true the handler stops here, so no user is stored and
        // showMessage is not called.
        if (checkStatus(response)) return
        sendUserTagsToOneSignal(response.data.user)
        dataManager.userData = response.data.user
        // Only a profile update clears isProfileIncomplete. onNumberVerified stores the user but
        // leaves this flag as it was.
        dataManager.isProfileIncomplete = false
        navigator.showMessage(BaseApplication.instance.getString(R.string.profile_has_updated))
    }

    private fun onNumberVerified(response: UpdateProfileResponse) {
        // Same gate as onProfileUpdated. A rejected response skips the store and
        // onPhoneNumberVerifiedSuccessfully.
        if (checkStatus(response)) return
        sendUserTagsToOneSignal(response.data.user)
        dataManager.userData = response.data.user
        navigator.onPhoneNumberVerifiedSuccessfully()
    }
}
