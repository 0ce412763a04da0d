package com.prisazo.wie.ui.home.fragments.history

/**
 * Told that the search history changed elsewhere, so the list is loaded again.
 */
interface UpdateHistoryListener {
    fun onHistoryUpdated()
}
