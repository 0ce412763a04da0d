/*
 * Adds the token-not-sent callback to the base navigator.
 */
package com.prisazo.wie.ui.whatsappLogin

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface WhatsAppLoginNavigator : MvvmNavigator {
    fun showTokenNotSent()
}
