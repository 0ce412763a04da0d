package com.prisazo.wie.data.remote.api

/**
 * The API's base URL, set by NetworkModule from the baseApiUrl preference ("<base>api/"). Each
 * ServicesApi method is served at BASE_URL + its own name.
 */
object EndPoints {

    var BASE_URL: String = ""
}
