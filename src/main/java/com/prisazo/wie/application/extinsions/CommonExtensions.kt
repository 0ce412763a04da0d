package com.prisazo.wie.application.extinsions

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Whether this index is a valid position of the list (0 until size).
 */
fun Int.inBounds(list: Collection<*>): Boolean = this >= 0 && this < list.size

/**
 * The multipart body of an encrypted request (AES256Cipher.encryptRequest): its "payload" text,
 * as text/plain.
 */
fun Map<String, String>.toRequestBody(): RequestBody =
    (this["payload"] ?: "").toRequestBody("text/plain; charset=utf-8".toMediaType())
