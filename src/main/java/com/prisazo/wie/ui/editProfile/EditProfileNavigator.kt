package com.prisazo.wie.ui.editProfile

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

/**
 * Implemented by EditProfileActivity. A saved profile is reported through showMessage; the new
 * user is already stored in the prefs when either method runs.
 */
interface EditProfileNavigator : MvvmNavigator {
    fun onPhoneNumberVerifiedSuccessfully()
}
