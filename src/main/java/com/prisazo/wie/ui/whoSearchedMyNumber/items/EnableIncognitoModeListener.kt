/*
 * Callbacks for the incognito switch and the locked free-user overlay.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber.items

interface EnableIncognitoModeListener {
    fun onEnableEnableIncognitoModeListener(enable: Boolean)
    fun onFreeUserClick()
}
