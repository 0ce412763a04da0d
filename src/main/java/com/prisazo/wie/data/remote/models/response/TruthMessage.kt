/*
 * Holds one message record parsed by Gson, with contact fields and an optional user, and derives
 * from them which contact to display and which to send to.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class TruthMessage(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("read_at")
    val readAt: Any?,
    @SerializedName("seen")
    val seen: Boolean,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("user")
    val recipientUser: RecipientUser?
) {
    /**
     * Returns the first non-empty value of user name, email and phone, or "Unknown" when all are
     * null or empty; for example, an empty name with email "a@b" gives "a@b".
     */
    fun getRecipient(): String? {
        return when {
            !recipientUser?.name.isNullOrEmpty() -> recipientUser?.name
            !email.isNullOrEmpty() -> email
            !phone.isNullOrEmpty() -> phone
            else -> "Unknown"
        }
    }

    /**
     * Prefers email over phone and ignores the user name; the !! cannot throw because each branch
     * yields a non-null string, and "" means neither contact is set.
     */
    fun getSendToRecipient(): String {
        return when {
            !email.isNullOrEmpty() -> email
            !phone.isNullOrEmpty() -> phone
            else -> ""
        }!!
    }
}
