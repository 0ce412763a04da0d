package com.prisazo.wie.ui.sendTruthMessage

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

/**
 * Implemented by SendTruthMessageDialog. A sent message is reported through showMessage.
 */
interface SendTruthMessageNavigator : MvvmNavigator
