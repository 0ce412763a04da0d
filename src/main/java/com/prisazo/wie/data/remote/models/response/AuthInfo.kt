package com.prisazo.wie.data.remote.models.response

import java.io.Serializable

/**
 * The "auth_info" object of a search answer. The app reads none of its fields.
 */
class AuthInfo : Serializable
