/*
 * String identifiers for each sign-in method, kept as compile-time constants.
 */
package com.prisazo.wie.ui.socialLogin

object LoginType {
    const val EMAIL = "email"
    const val PHONE = "phone"
    const val FACEBOOK = "facebook"
    const val TWITTER = "twitter"
    const val GMAIL = "google"
    const val APPLE = "apple"
    const val GUEST = "guest"
}
