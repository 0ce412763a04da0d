/*
 * Navigator contract the contact view model uses to call its screen.
 */
package com.prisazo.wie.ui.contactUs

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface ContactUsNavigator : MvvmNavigator
