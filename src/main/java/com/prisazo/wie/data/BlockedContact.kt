package com.prisazo.wie.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A blocked number, stored in ObjectBox. photo is the device contact's photo, photoUrl a server
 * image.
 */
@Entity
data class BlockedContact(
    @Id var id: Long = 0,
    var name: String = "",
    var phone: String = "",
    var photo: String? = null,
    var photoUrl: String? = null
) {
    /** For callers that start with the name and call the last argument photoUri. */
    constructor(name: String, phone: String, photo: String?, photoUri: String?) :
            this(0, name, phone, photo, photoUri)
}
