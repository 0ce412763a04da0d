package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

open class Model {

    @SerializedName("code")
    var code: Int? = null
        private set

    @SerializedName("status")
    var status: Boolean? = null
        private set

    @SerializedName("msg")
    var msg: String? = null
        private set

    // Callers read isSuccess both as a function and as a property.
    @get:JvmName("success")
    val isSuccess get() = isSuccess()

    // A missing code is treated as success.
    fun isSuccess(): Boolean {
        // Codes 200, 201, 202 and 426 count as success; status is never consulted here.
        return this.code == null || code == 200 || code == 201
                || code == 202 || code == 426
    }
}
