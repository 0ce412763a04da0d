/*
 * Wraps the subscriptions list that Gson reads from the "subscriptions" key.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class Data(

	@field:SerializedName("subscriptions")
	val subscriptions: ArrayList<SubscriptionRes>
)
