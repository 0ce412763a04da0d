/*
 * Gson fills this page from the keys named on each field; getData returns the stored list itself,
 * not a copy, so a caller that edits it edits this page too.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * One page of notifications, read through getData().
 */
class NotificationsPage(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("data")
    private val data: MutableList<Notification>,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("total")
    val total: Int
) {
    fun getData(): MutableList<Notification> = data
}
