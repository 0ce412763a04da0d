/*
 * Distinct integer codes 0 to 16 naming contact actions; being plain Int constants, not an enum,
 * nothing stops an unlisted Int being passed where a code is expected.
 */
package com.prisazo.wie.ui.search.dialogs.action

object ActionType {

    const val SEARCH_BY_NAME = 0
    const val CALL_THIS_NUMBER = 1
    const val COPY = 2
    const val SAVE_TO_CONTACT = 3
    const val WHATSAPP = 4
    const val HIDE_NUMBER = 5
    const val SEND_EMAIL = 6
    const val REPORT_SPAM = 7
    const val BLOCK_NUMBER = 8
    const val SUGGEST = 9
    const val SEARCH_FOR_NUMBER = 10
    const val SEND_MESSAGE = 11
    const val INSIGHTS = 12
    const val SEND_TRUTH_MESSAGE = 13
    const val COPY_NAME = 14
    const val COPY_NUMBER = 15
    const val ADD_NAME = 16

}
