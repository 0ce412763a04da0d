/*
 * Models one subscription plan that Gson reads from JSON, with helpers that turn raw fields into
 * display values. The discount string becomes an integer. The settings title is picked from the
 * per-language list using the stored current language, which is looked up with the system language
 * as its argument.
 */
package com.prisazo.wie.data.remote.models.response

import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.arabicNumbersToEnglish
import com.prisazo.wie.application.extinsions.getSystemLanguage
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubscriptionRes(

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("end_color")
    val endColor: String,
    @SerializedName("free_trial_product_id")
    val freeTrialProductId: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_hide_service")
    @get:JvmName("hideService") val isHideService: Int,

    @SerializedName("os")
    val os: String,
    @SerializedName("price")
    val price: Double,

    @SerializedName("discount")
    val _discount: String?,

    @SerializedName("product_id")
    val productId: String,
    @SerializedName("start_color")
    val startColor: String,
    @SerializedName("title")
    val title: String,

    @SerializedName("type")
    val type: String,
    @SerializedName("updated_at")
    val updatedAt: String,

    @SerializedName("languages")
    val languages: List<Language>?,

    @SerializedName("pivot")
    val pivot: Pivot?
) : Serializable {
    fun discount(): Int {
        // Null, empty or "0" gives 0; other text goes through arabicNumbersToEnglish and then
        // toInt, which throws if the result is not an integer.
        return if (_discount.isNullOrEmpty() || _discount == "0")
            0
        else
            _discount.arabicNumbersToEnglish().toInt()

    }

    fun getTitleForSettings(): String {

        val currentLanguage =
            BaseApplication.getInstance().pref
                .getCurrentLanguage(getSystemLanguage())

        // Any language other than "ar" uses the "en" entry, and a missing list or entry gives an
        // empty title.
        return if (currentLanguage == "ar") {
            languages?.firstOrNull { it.lang == "ar" }?.title ?: ""
        } else {
            languages?.firstOrNull { it.lang == "en" }?.title ?: ""
        }
    }

    fun isHideService(): Int {
        return isHideService
    }
}
