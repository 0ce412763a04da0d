/*
 * Describes one name entry for a contact, read from the JSON keys given by SerializedName, and
 * implements Serializable so that a NamesList holding these entries can be serialized too.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Name(
    @SerializedName("contact_id")
    val contactId: Int = 0,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val _name: String,
    @SerializedName("name_primary")
    val namePrimary: String,
    @SerializedName("owner_number")
    val ownerNumber: Any? = null,
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @SerializedName("is_new")
    val isNew: Boolean? = false,
) : Serializable {
    val name: String
        get() {
            // Newlines become spaces and NUL characters are dropped, so "Ann\nLee" reads "Ann
            // Lee".
            return _name.replace("\n", " ").replace("\u0000", "")
        }

}
