/*
 * Wraps the TermsAndCondition object that Gson reads from the response's data key, and subclasses
 * Model.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class TermsAndConditionData(
    @SerializedName("data")
    val termsAndCondition: TermsAndCondition
) : Model() {

}
