package com.prisazo.wie.ui.truth.items

interface EnableReceiveMessages {
    /**
     * Receives the switch's new checked state.
     */
    fun onEnableReceiveMessages(enable: Boolean)
}
