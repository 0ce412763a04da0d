/*
 * Declares seventeen enum constants, one per settings entry, with no fields or behavior, so each
 * constant's ordinal is its declaration position.
 */
package com.prisazo.wie.ui.home.fragments.settings

enum class SettingsAction {
    CONTACT_US,
    SHARE_APP,
    RATE_APP,
    REQUEST_BUSINESS,
    ABOUT_APP,
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY,
    REFUND_POLICY,
    APPEARANCE,
    CLEAR_KEYWORDS,
    FAQ,
    HELP,
    PRIVACY_AND_SECURITY,
    DIAL_SETTINGS,
    MY_TAGS,
    DELETE_MY_ACCOUNT,
    CHANGE_PASSWORD
}
