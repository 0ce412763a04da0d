/*
 * Holds one contact record from a search response, mapped from JSON by Gson through the
 * SerializedName keys, and is Java-serializable. The raw fields stay as parsed, and computed
 * members build what callers show. These give a spam flag, a hidden flag, a display name, an
 * avatar color and the business-account status. The display name prefers the linked user's name
 * for accepted business accounts, then cleans line breaks and NUL characters.
 */
package com.prisazo.wie.data.remote.models.response

import com.prisazo.wie.data.remote.models.request.SocialMediaLink
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactSearch(
    @SerializedName("country_id") val countryId: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("name") val name: String?,
    @SerializedName("e164") val e164: String,
    @SerializedName("emails") val emails: List<Email>?,
    @SerializedName("hide_until") val hideUntil: String?,
    @SerializedName("id") val id: Int,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("international") val international: String,
    @SerializedName("is_hidden") val _isHidden: Int?,
    @SerializedName("spams_count") val spamsCount: Int?,
    @SerializedName("spammed_by_user") val spammedByUser: Boolean?,
    @SerializedName("carrier_type") val carrierType: Int?,
    @SerializedName("carrier_type_text") val carrierTypeName: String?,
    @SerializedName("carrier_name") val carrierName: String?,
    @SerializedName("iso_code") val isoCode: String,
    @SerializedName("avatar_color") val _avatarColor: String?,
    @SerializedName("national") val national: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("user") val user: User?,
    @SerializedName("location") val location: String?,
    @SerializedName("is_country_location") val isCountryLocation: Boolean?,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lng") val lng: Double?,
    @SerializedName("links") val links: ArrayList<SocialMediaLink>?=null,

    @SerializedName("names_count") val namesCount: Int?,
    @SerializedName("emails_count") val emailsCount: Int?,
    @SerializedName("links_count") val linksCount: Int?,
    @SerializedName("links_slug") val linksSlug: List<String>?,
    @SerializedName("new_names_count") val newNamesCount: Int? = 0,
    @SerializedName("names") val names: List<Name>? = null
):Serializable{

    // Callers read isSpam and isHidden both as functions and as properties.
    @get:JvmName("spam")
    val isSpam get() = isSpam()
    // JvmName renames each getter so it doesn't clash on the JVM with the same-named function.
    @get:JvmName("hidden")
    val isHidden get() = isHidden()

    // Each test alone is enough: spamsCount 10 gives 1, while spamsCount 9 with spammedByUser null
    // gives 0.
    fun isSpam(): Int {
        if (spamsCount != null && spamsCount >= 10) {
            return 1
        } else if(spammedByUser == true)
        {
            return 1
        }
        return 0
    }

    fun isHidden(): Boolean {
        // Any other value, including null, counts as not hidden.
        return _isHidden == 1
    }

    private fun resolvedName(): String {
        try {
            // For an accepted business account, prefer the user's name over the contact's
            if (user?.businessStatus == "accepted") {
                // Falls back to the contact's name if the user's name is null, then to an empty
                // string.
                return user?.name ?: name ?: ""
            }
            // Otherwise, the contact's own name
            return name ?: ""

        } catch (e: IndexOutOfBoundsException) {
            return ""
        }
    }

    val userName: String
        get() {
            val name = resolvedName()
            // Newlines become spaces and NUL characters are removed, so "A\nB" becomes "A B".
            return name.replace("\n", " ").replace("\u0000", "")

        }

    // A null or empty raw color gives black.
    val avatarColor: String
        get() = if (_avatarColor.isNullOrEmpty()) "#000000" else _avatarColor

    val isBusinessAccount:Boolean
        get() {
            return user?.businessStatus == "accepted"
        }

    // Checks only the contact's own name, not names or the user's name.
    val isNoNames: Boolean
        get() = name.isNullOrEmpty()
}
