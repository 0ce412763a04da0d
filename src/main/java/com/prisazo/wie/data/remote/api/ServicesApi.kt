/*
 * Declares the app's server calls for Retrofit, which builds the implementation from the
 * annotations. Each returned RxJava Single sends nothing until subscribed, and each subscription
 * sends its own POST and emits the decoded reply or an error. A request is one of three shapes: a
 * form-encoded field map, a multipart part map with an optional file part, or one converted body
 * object. Methods without parameters send an empty body. JvmSuppressWildcards stops Kotlin from
 * exposing Map<String, String> parameters as Map<String, ? extends String>, a wildcard type that
 * Retrofit refuses when it reads the method.
 */
package com.prisazo.wie.data.remote.api

import com.prisazo.wie.data.remote.models.FaqResponse
import com.prisazo.wie.data.remote.models.request.DeleteBody
import com.prisazo.wie.data.remote.models.response.AboutData
import com.prisazo.wie.data.remote.models.response.BusinessTypes
import com.prisazo.wie.data.remote.models.response.CheckEmailResponse
import com.prisazo.wie.data.remote.models.response.ContactDetailsResponse
import com.prisazo.wie.data.remote.models.response.ContactNamesResponse
import com.prisazo.wie.data.remote.models.response.HistoryGroup
import com.prisazo.wie.data.remote.models.response.HistoryResponse
import com.prisazo.wie.data.remote.models.response.LoginResponse
import com.prisazo.wie.data.remote.models.response.Model
import com.prisazo.wie.data.remote.models.response.NotificationsResponse
import com.prisazo.wie.data.remote.models.response.PrivacyData
import com.prisazo.wie.data.remote.models.response.Professions
import com.prisazo.wie.data.remote.models.response.ProfileViewerResponse
import com.prisazo.wie.data.remote.models.response.RequestBusinessAccountResponse
import com.prisazo.wie.data.remote.models.response.SearchResponse
import com.prisazo.wie.data.remote.models.response.StripeCheckoutResponse
import com.prisazo.wie.data.remote.models.response.SubscriptionsResponse
import com.prisazo.wie.data.remote.models.response.TermsAndConditionData
import com.prisazo.wie.data.remote.models.response.TranslateResponse
import com.prisazo.wie.data.remote.models.response.TruthMessagesResponse
import com.prisazo.wie.data.remote.models.response.UpdateProfileResponse
import com.prisazo.wie.data.remote.models.response.VerificationMethods
import com.prisazo.wie.data.remote.models.response.VerificationToken
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * The server's API. Every method is a POST to EndPoints.BASE_URL + the method's own name. Request
 * fields go encrypted by AES256Cipher as the one form field "payload" (a multipart part for the
 * profile and business requests, a JSON body for deleteHistories); methods without arguments
 * act on the user the Authorization header names.
 */
@JvmSuppressWildcards
interface ServicesApi {

    // ---------------------------------------------------------------------------------------------
    // Accounts
    // ---------------------------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("login")
    fun login(@FieldMap fields: Map<String, String>): Single<LoginResponse>

    /**
     * Each map entry becomes one name=value pair of an application/x-www-form-urlencoded body,
     * with Retrofit percent-encoding keys and values, as for every FormUrlEncoded method here.
     * Retrofit throws instead of sending if a caller passes a null key or value.
     */
    @FormUrlEncoded
    @POST("loginByEmail")
    fun loginByEmail(@FieldMap fields: Map<String, String>): Single<LoginResponse>

    /**
     * Both data and its exists flag are nullable in CheckEmailResponse, so a reply without them
     * must be told apart from one saying the email has no account.
     */
    @FormUrlEncoded
    @POST("checkEmail")
    fun checkEmail(@FieldMap fields: Map<String, String>): Single<CheckEmailResponse>

    @FormUrlEncoded
    @POST("loginByFacebook")
    fun loginByFacebook(@FieldMap fields: Map<String, String>): Single<LoginResponse>

    @FormUrlEncoded
    @POST("loginByGmail")
    fun loginByGmail(@FieldMap fields: Map<String, String>): Single<LoginResponse>

    @FormUrlEncoded
    @POST("loginByToken")
    fun loginByToken(@FieldMap fields: Map<String, String>): Single<LoginResponse>

    @FormUrlEncoded
    @POST("register")
    fun register(@FieldMap fields: Map<String, String>): Single<LoginResponse>

    @FormUrlEncoded
    @POST("forgetPassword")
    fun forgetPassword(@FieldMap fields: Map<String, String>): Single<Model>

    @FormUrlEncoded
    @POST("resetPassword")
    fun resetPassword(@FieldMap fields: Map<String, String>): Single<Model>

    /**
     * With no parameters Retrofit still sends a POST, giving it a zero-length body, so the server
     * receives no form fields at all.
     */
    @POST("sendEmailOTP")
    fun sendEmailOTP(): Single<Model>

    @FormUrlEncoded
    @POST("verifyEmailOTP")
    fun verifyEmailOTP(@FieldMap fields: Map<String, String>): Single<Model>

    @POST("verificationMethods")
    fun verificationMethods(): Single<VerificationMethods>

    @FormUrlEncoded
    @POST("requestVerificationMethodOtp")
    fun requestVerificationMethodOtp(@FieldMap fields: Map<String, String>): Single<VerificationToken>

    @FormUrlEncoded
    @POST("verifyNumber")
    fun verifyNumber(@FieldMap fields: Map<String, String>): Single<UpdateProfileResponse>

    @POST("syncUserInfo")
    fun syncUserInfo(): Single<LoginResponse>

    @POST("logout")
    fun logout(): Single<Model>

    @POST("deleteTheAccount")
    fun deleteTheAccount(): Single<Model>

    /**
     * The request carries no value, so it cannot name the state wanted; what changes is decided on
     * the server.
     */
    @POST("toggleIncognito")
    fun toggleIncognito(): Single<Model>

    /**
     * Each map entry becomes one form-data part named by its key and typed by the RequestBody's
     * own content type. An empty map leaves the multipart body with no parts, which OkHttp rejects
     * with an IllegalStateException before sending.
     */
    @Multipart
    @POST("updateUserProfile")
    fun updateUserProfile(@PartMap parts: Map<String, RequestBody>): Single<UpdateProfileResponse>

    /**
     * The image Part has no name in its annotation, so the MultipartBody.Part must already carry
     * its own form-data name. It is added after the map's parts, because Retrofit adds parts in
     * parameter order.
     */
    @Multipart
    @POST("updateUserProfileWithImage")
    fun updateUserProfileWithImage(
        @PartMap parts: Map<String, RequestBody>,
        @Part image: MultipartBody.Part
    ): Single<UpdateProfileResponse>

    @POST("getProfessions")
    fun getProfessions(): Single<Professions>

    /**
     * The types come out as data.businessTypes, a list Gson fills from the business_types key.
     */
    @POST("getBusinessTypes")
    fun getBusinessTypes(): Single<BusinessTypes>

    /** The image part is left out when image is null. */
    @Multipart
    @POST("requestBusinessAccount")
    fun requestBusinessAccount(
        @PartMap parts: Map<String, RequestBody>,
        @Part image: MultipartBody.Part?
    ): Single<RequestBusinessAccountResponse>

    // ---------------------------------------------------------------------------------------------
    // Search, contacts and tags
    // ---------------------------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("searchByNumber")
    fun searchByNumber(@FieldMap fields: Map<String, String>): Single<SearchResponse>

    /**
     * Decoded into the same SearchResponse as searchByNumber, so any field the reply leaves out is
     * left null or zero by Gson rather than failing the call.
     */
    @FormUrlEncoded
    @POST("searchByNumberLight")
    fun searchByNumberLight(@FieldMap fields: Map<String, String>): Single<SearchResponse>

    @FormUrlEncoded
    @POST("searchByName")
    fun searchByName(@FieldMap fields: Map<String, String>): Single<SearchResponse>

    @FormUrlEncoded
    @POST("searchByEmail")
    fun searchByEmail(@FieldMap fields: Map<String, String>): Single<SearchResponse>

    @FormUrlEncoded
    @POST("getContactDetails")
    fun getContactDetails(@FieldMap fields: Map<String, String>): Single<ContactDetailsResponse>

    @FormUrlEncoded
    @POST("addToHistory")
    fun addToHistory(@FieldMap fields: Map<String, String>): Single<Model>

    @FormUrlEncoded
    @POST("getHistory")
    fun getHistory(@FieldMap fields: Map<String, String>): Single<HistoryResponse>

    @FormUrlEncoded
    @POST("getHistoryGroups")
    fun getHistoryGroups(@FieldMap fields: Map<String, String>): Single<HistoryGroup>

    /**
     * Not form-encoded: DeleteBody goes as the whole request body, converted by the converter
     * factory registered on the Retrofit instance, which also sets its content type.
     */
    @POST("deleteHistories")
    fun deleteHistories(@Body body: DeleteBody): Single<Model>

    @POST("clearHistory")
    fun clearHistory(): Single<Model>

    @FormUrlEncoded
    @POST("translate")
    fun translate(@FieldMap fields: Map<String, String>): Single<TranslateResponse>

    @FormUrlEncoded
    @POST("getNames")
    fun getNames(@FieldMap fields: Map<String, String>): Single<ContactNamesResponse>

    @FormUrlEncoded
    @POST("addName")
    fun addName(@FieldMap fields: Map<String, String>): Single<Model>

    @FormUrlEncoded
    @POST("addEmail")
    fun addEmail(@FieldMap fields: Map<String, String>): Single<Model>

    @FormUrlEncoded
    @POST("suggestAndEdit")
    fun suggestAndEdit(@FieldMap fields: Map<String, String>): Single<Model>

    /**
     * The upload goes as one form body like the other calls, so all of it is sent in a single
     * request, and the reply decodes only to Model.
     */
    @FormUrlEncoded
    @POST("uploadContacts")
    fun uploadContacts(@FieldMap fields: Map<String, String>): Single<Model>

    // ---------------------------------------------------------------------------------------------
    // Spam and hiding
    // ---------------------------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("addToSpam")
    fun addToSpam(@FieldMap fields: Map<String, String>): Single<Model>

    @FormUrlEncoded
    @POST("reportContactAsSpam")
    fun reportContactAsSpam(@FieldMap fields: Map<String, String>): Single<Model>

    @FormUrlEncoded
    @POST("addNotSpam")
    fun addNotSpam(@FieldMap fields: Map<String, String>): Single<Model>

    @FormUrlEncoded
    @POST("hideContact")
    fun hideContact(@FieldMap fields: Map<String, String>): Single<Model>

    // ---------------------------------------------------------------------------------------------
    // Viewers, messages and notifications
    // ---------------------------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("getProfileViewers")
    fun getProfileViewers(@FieldMap params: Map<String, String>): Single<ProfileViewerResponse>

    @FormUrlEncoded
    @POST("getTruthMessages")
    fun getTruthMessages(@FieldMap fields: Map<String, String>): Single<TruthMessagesResponse>

    @FormUrlEncoded
    @POST("sendTruthMessage")
    fun sendTruthMessage(@FieldMap fields: Map<String, String>): Single<Model>

    @FormUrlEncoded
    @POST("deleteMessage")
    fun deleteMessage(@FieldMap fields: Map<String, String>): Single<Model>

    @FormUrlEncoded
    @POST("setSeenMessages")
    fun setSeenMessages(@FieldMap fields: Map<String, String>): Single<Model>

    /**
     * Like toggleIncognito, it sends no value, so the state wanted cannot be told to the server.
     */
    @POST("toggleReceivingMessage")
    fun toggleReceivingMessage(): Single<Model>

    /**
     * The page is reached as data.getNotifications()?.getData(). The middle step is nullable, so a
     * reply without a notifications object gives no list rather than an empty one.
     */
    @FormUrlEncoded
    @POST("getNotifications")
    fun getNotifications(@FieldMap fields: Map<String, String>): Single<NotificationsResponse>

    @FormUrlEncoded
    @POST("deleteNotification")
    fun deleteNotification(@FieldMap fields: Map<String, String>): Single<Model>

    @FormUrlEncoded
    @POST("setSeenNotification")
    fun setSeenNotification(@FieldMap fields: Map<String, String>): Single<Model>

    // ---------------------------------------------------------------------------------------------
    // Premium and payments
    // ---------------------------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("getSubscriptions")
    fun getSubscriptions(@FieldMap fields: Map<String, String>): Single<SubscriptionsResponse>

    @FormUrlEncoded
    @POST("createStripeSession")
    fun createStripeSession(@FieldMap fields: Map<String, String>): Single<StripeCheckoutResponse>

    // ---------------------------------------------------------------------------------------------
    // Pages and support
    // ---------------------------------------------------------------------------------------------

    @POST("privacyPolicy")
    fun privacyPolicy(): Single<PrivacyData>

    /**
     * Decoded into PrivacyData like privacyPolicy, so both pages must share one reply shape.
     */
    @POST("getRefundPolicy")
    fun getRefundPolicy(): Single<PrivacyData>

    @POST("termsAndConditions")
    fun termsAndConditions(): Single<TermsAndConditionData>

    /**
     * The text is read as about.description. It is a non-null String in About, but Gson can still
     * leave it null when the key is missing.
     */
    @POST("aboutUs")
    fun aboutUs(): Single<AboutData>

    @POST("getFaqs")
    fun getFaqs(): Single<FaqResponse>

    @FormUrlEncoded
    @POST("contactUs")
    fun contactUs(@FieldMap fields: Map<String, String>): Single<Model>
}
