/*
 * A concrete list type that gives Gson a class for a top-level JSON array of items.
 */
package com.prisazo.wie.data.remote.models.response

class PreferredLanguages : ArrayList<PreferredLanguagesItem>()
