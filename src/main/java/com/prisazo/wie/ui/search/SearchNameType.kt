package com.prisazo.wie.ui.search

/**
 * The kinds of number a search by name can be limited to. typeValue is the server's carrier_type
 * (1 mobile, 2 landline, 3 hotline), sent in the search's list of types.
 */
enum class SearchNameType(val typeValue: Int) {
    MOBILE(1),
    LANDLINE(2),
    HOTLINE(3)
}
