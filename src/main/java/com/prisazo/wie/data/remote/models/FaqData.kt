/*
 * Wraps the JSON "faqs" array so Gson builds a list of Faq entries.
 */
package com.prisazo.wie.data.remote.models

import com.google.gson.annotations.SerializedName

data class FaqData(
    @SerializedName("faqs")
    val faqs: ArrayList<Faq>
)
