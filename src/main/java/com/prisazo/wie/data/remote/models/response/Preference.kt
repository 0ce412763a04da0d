/*
 * Holds a user's profile details as Gson decodes them, with coordinates kept as strings. Its
 * single method picks a display name for the business type.
 */
package com.prisazo.wie.data.remote.models.response

import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.getSystemLanguage
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Preference(
    @SerializedName("bio") val bio: String,
    @SerializedName("lat") val lat: String,
    @SerializedName("lng") val lng: String,
    @SerializedName("location") val location: String,
    @SerializedName("business_type_name") val _businessTypeName: String?,
    @SerializedName("business_type_id") val businessTypeId: Int?,
    @SerializedName("type") val type: String?,
    @SerializedName("iso_code") val isoCode: String? = "",
    @SerializedName("business_type") val businessType: UserBusinessType?,
    @SerializedName("user_id") val userId: Int,

) : Serializable {
    // Prefers the business type title in the current app language, falling back to the raw name
    fun getBusinessTypeName():String{
        if (businessType != null){
            // Language codes are matched ignoring case, so "EN" matches "en". The first matching
            // translation is used.
            businessType.languages.firstOrNull {
                it.lang.equals(
                    BaseApplication.instance.pref.getCurrentLanguage(getSystemLanguage()),
                    ignoreCase = true
                )
            }?.run {
                // This return inside run exits getBusinessTypeName itself, not just the lambda.
                return this.title
            }
        }

        // This is reached when businessType is null or has no matching translation. A null name
        // gives an empty string.
        return  _businessTypeName ?: ""
    }

}
