/*
 * Wraps a single user_id string, named exactly as its JSON key.
 */
package com.prisazo.wie.data.remote.models.response

data class Metadata(
    val user_id: String
)
