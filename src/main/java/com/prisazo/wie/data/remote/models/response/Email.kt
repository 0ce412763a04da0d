/*
 * Models one email record read by Gson and kept Serializable, exposing the raw address only
 * through a cleaned view.
 */
package com.prisazo.wie.data.remote.models.response

import com.prisazo.wie.application.extinsions.removeDoubleOuts
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Email(
    @SerializedName("contact_id")
    val contactId: Int = 0,

    @SerializedName("count")
    val count: Int = 0,

    @SerializedName("created_at")
    val createdAt: String = "",

    @SerializedName("email")
    val _email: String,

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("updated_at")
    val updatedAt: String = ""
) : Serializable {
    val email: String
        get() = run {
            // Newlines become spaces and NUL characters are dropped before removeDoubleOuts runs,
            // so "a\nb" reads "a b".
            _email.replace("\n", " ").replace("\u0000", "").removeDoubleOuts()

        }
}
