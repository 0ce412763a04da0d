/*
 * Holds a history response's contacts list; Serializable so instances can be passed on.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HistoryData(
	@SerializedName("contacts")
	val contacts: List<ContactData>
): Serializable
