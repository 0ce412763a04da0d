package com.prisazo.wie.ui.businessAccount

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

/**
 * Implemented by BusinessAccountActivity. A sent request is reported through showMessage.
 */
interface BusinessAccountNavigator : MvvmNavigator
