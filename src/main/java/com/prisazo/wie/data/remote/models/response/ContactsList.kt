package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The contacts a search found. _contacts is the list as sent; data leaves out hidden numbers.
 */
data class ContactsList(
    @SerializedName("data")
    val _contacts: List<ContactSearch>
) : Serializable {
    val data: List<ContactSearch>
        get() = _contacts.filter { !it.isHidden() }
}
