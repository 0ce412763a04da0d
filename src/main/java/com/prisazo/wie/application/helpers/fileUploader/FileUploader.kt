package com.prisazo.wie.application.helpers.fileUploader

import android.webkit.MimeTypeMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.Locale

/**
 * Builds multipart file parts for upload requests.
 */
object FileUploader {

    private const val DEFAULT_MIME_TYPE = "application/octet-stream"

    /**
     * A form-data part named partName carrying the file, with its name and the MIME type of its
     * extension (e.g. image/jpeg for "photo.jpg").
     */
    fun createMultipartBody(partName: String, file: File): MultipartBody.Part {
        val extension = file.extension.lowercase(Locale.ROOT)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: DEFAULT_MIME_TYPE
        return MultipartBody.Part.createFormData(
            partName,
            file.name,
            file.asRequestBody(mimeType.toMediaTypeOrNull())
        )
    }
}
