/*
 * Holds one user as Gson reads it from JSON, with each field bound to its key by SerializedName
 * and the class Serializable so it can be stored or passed on whole. Derived getters and functions
 * work only from the stored fields: integer flags become booleans, two email keys become one
 * address, subscription fields decide premium, and the user's own links merge with the contact's
 * links. Nothing is cached, so each derived value is worked out again on every read.
 */
package com.prisazo.wie.data.remote.models.response

import com.prisazo.wie.data.remote.models.request.SocialMediaLink
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class User(
    @SerializedName("birthday")
    val birthday: String?="",
    @SerializedName("points")
    val points: Int?= 0,
    @SerializedName("contact")
    val contact: ContactSearch?= null,
    @SerializedName("contact_id")
    val contactId: Int?=0,
    @SerializedName("created_at")
    val createdAt: String="",
    @SerializedName("device_id")
    val deviceId: String="",
    @SerializedName("email")
    val userEmail2: String?="",
    @SerializedName("user_email")
    val userEmail1: String?="",
    @SerializedName("gender")
    val gender: String?="",
    @SerializedName("id")
    val id: Int=0,
    @SerializedName("image_url")
    val imageUrl: String?="",
    @SerializedName("is_business")
    val isBusiness: Int=0,
    @SerializedName("business_status")
    val businessStatus: String?,
    @SerializedName("is_guest")
    val isGuest: Boolean=false,
    @SerializedName("name")
    val name: String="",
    @SerializedName("token")
    val token: String="",
    @SerializedName("updated_at")
    val updatedAt: String="",
    @SerializedName("verified_at")
    val verifiedAt: String?="",
    @SerializedName("location")
    val location: String? = "",
    @SerializedName("lat")
    val lat: Double?= 0.0,
    @SerializedName("lng")
    val lng: Double?= 0.0,
    @SerializedName("bio")
    val bio: String?= "",
    @SerializedName("login_type")
    val loginType: String?= "",
    @SerializedName("profession_id")
    val professionId: Int?,
    @SerializedName("preference")
    val preference: Preference?= null,
    @SerializedName("subscription_to")
    val subscriptionTo: SubscriptionRes?= null,

    @SerializedName("links")
    val _links: List<SocialMediaLink>? = null,

    @SerializedName("banner")
    val banner:Banner?,
    @SerializedName("messages_count")
    val messagesCount:Int?,
    @SerializedName("notifications_count")
    val notificationsCount: Int?,
    @SerializedName("viewers_count")
    val viewersCount:Int?,
    @SerializedName("enable_rm")
    val enableRm:Int?,
    @SerializedName("enable_anonymous_mode")
    val incognitoModeEnabled:Int?=0,
    @SerializedName("messages_link")
    val messagesLink:String?,
    @SerializedName("email_verified_at")
    val emailVerifiedAt:String?
        ):Serializable {
    // Callers read these flags both as functions and as properties.
    @get:JvmName("incognitoModeEnabled")
    val isIncognitoModeEnabled get() = isIncognitoModeEnabled()
    // The JvmName is needed because the property getter would otherwise compile to
    // isReceivingMessagesEnabled(), the same JVM signature as the function below.
    @get:JvmName("receivingMessagesEnabled")
    val isReceivingMessagesEnabled get() = isReceivingMessagesEnabled()
    // Only the exact value 1 counts as enabled; a null or 0 gives false.
    fun isIncognitoModeEnabled() = incognitoModeEnabled?.toInt() == 1
    // Null compares unequal to 1, so a missing enable_rm reads as disabled.
    fun isReceivingMessagesEnabled() = enableRm == 1

    // user_email wins over email, and an empty string counts as missing: userEmail1 "" with
    // userEmail2 "a@b" gives "a@b", and both empty give null.
    val email get() =
        if (!userEmail1.isNullOrEmpty()) userEmail1 else if (!userEmail2.isNullOrEmpty()) userEmail2 else null

    // Callers read premium both as isUserPremium() and as the property isUserPremium.
    @get:JvmName("userPremium")
    val isUserPremium get() = isUserPremium()

    fun isUserPremium(): Boolean {
        subscriptionTo?.let {
            // Both values must be exactly 0; a null pivot makes the comparison false.
            if (it.pivot?.isExpired == 0 && it.isHideService == 0){
                //subscription is not expired and the service is not hidden
                return true
            }
        }
        // Reached with no subscription or with one that fails the check.
        return false
    }

    val links:List<SocialMediaLink>
        get() {
            // Missing lists become empty so the merge never meets null.
            val contactLinks = contact?.links ?: ArrayList()
            val ownLinks = _links ?: ArrayList()
            val allLinks = ArrayList<SocialMediaLink>()
            // Own links go first, so distinct, which keeps the first equal element, keeps the
            // user's copy over the contact's.
            allLinks.addAll(ownLinks)
            allLinks.addAll(contactLinks)
            // A new list is built on each read, so changes to it never reach the stored fields.
            return allLinks.distinct()
        }
}
