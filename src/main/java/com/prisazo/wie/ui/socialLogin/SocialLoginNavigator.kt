/*
 * Screen callbacks that the social login view model calls when an email check or login request
 * completes.
 */
package com.prisazo.wie.ui.socialLogin

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface SocialLoginNavigator : MvvmNavigator {
    fun showHomeScreen()
    fun userIsExists(
        isExists: Boolean,
        loginType: String,
        email: String,
        name: String,
        userPhoto: String,
        avatar: String,
        avatarColor: String
    )

    /**
     * Called for a code 401 error reply that names another login type for the account.
     */
    fun onAccountNeedsAnotherLoginType(
        loginType: String,
        email: String,
        name: String,
        userPhoto: String,
        avatar: String,
        avatarColor: String
    )
}
