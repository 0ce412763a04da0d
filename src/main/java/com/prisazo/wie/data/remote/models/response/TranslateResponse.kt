/*
 * Wraps the NamesList read from the response's data key; it subclasses Model and is marked
 * Serializable for Java serialization.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TranslateResponse(
    @SerializedName("data")
    val data: NamesList
) : Model(), Serializable {
}
