package com.prisazo.wie.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A favourite device contact, stored in ObjectBox. photoUri is the path of the contact's photo.
 */
@Entity
data class ContactInfo(
    @Id var id: Long = 0,
    var contactId: Int = 0,
    var name: String = "",
    var phone: String = "",
    var photoUri: String = ""
)
