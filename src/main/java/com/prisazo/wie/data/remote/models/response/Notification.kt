/*
 * Models one notification read from JSON and maps its numeric type string to a drawable and a hex
 * colour string for display; assets is computed again on every read.
 */
package com.prisazo.wie.data.remote.models.response

import com.prisazo.wie.R
import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("action")
    val action: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("contact_id")
    val contactId: Int?,
    @SerializedName("image")
    val image: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("read_at")
    val readAt: Any?,
    @SerializedName("seen")
    val seen: Boolean,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String
) {
    val assets: Pair<Int, String>
        get() {
            // type must parse as an integer, or toInt throws NumberFormatException; for example
            // "9" gives ic_message_text_circle with "#DCC7FF", while "3" or any other unlisted
            // value gives ic_announcement.
            val assetrs = when (type.toInt()) {
                2 -> Pair(R.drawable.ic_offer_notification, "#A2F4AD")
                9 -> Pair(R.drawable.ic_message_text_circle, "#DCC7FF")
                7 -> Pair(R.drawable.ic_policy_issue, "#E9BEC6")
                10 -> Pair(R.drawable.ic_premium_notifiaction, "#FFDEC8")
                11 -> Pair(R.drawable.ic_number_searched_notification, "#C7D7FF")
                else -> Pair(R.drawable.ic_announcement, "#C7D7FF")
            }
            return assetrs
        }
}
