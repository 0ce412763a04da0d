/*
 * Holds a search response's contacts plus optional auth_info, which stays null when that key is
 * absent.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SearchData(

	@field:SerializedName("contacts")
	val contacts: ContactsList,
	@field:SerializedName("auth_info")
	val authInfo: AuthInfo?
): Serializable
