/*
 * Integer codes 1 to 11 naming notification categories; each value is distinct, so one code maps
 * to one kind.
 */
package com.prisazo.wie.application.notification

object NotificationType {
    const val GENERAL = 1
    const val OFFER = 2
    const val UPDATE_THE_APP = 3
    const val SUGGEST_NAME_SUCCESS = 4
    const val SEARCH_RESULT_AVAILABLE = 5
    const val BUSINESS_ACCOUNT_APPROVED = 6
    const val POLICY_ISSUE = 7
    const val NEW_NAME_ADDED = 8
    const val TRUTH_MESSAGE = 9
    const val PURCHASE_SUCCESS = 10
    const val NUMBER_SEARCHED = 11
}
