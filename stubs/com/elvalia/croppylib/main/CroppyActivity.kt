// Stand-in for the crop screen of the image crop library com.elvalia.croppylib (not served by the registry).
// It shows nothing: the picked image is "cropped to the whole image", i.e. copied as it is into the app's cache,
// and returned as a file Uri in the result's data; RESULT_CANCELED when it can't be read.
package com.elvalia.croppylib.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.File

class CroppyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source: Uri? = intent.getParcelableExtra(EXTRA_SOURCE_URI)
        val output = source?.let { copyToCache(it) }
        if (output == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(output)))
        }
        finish()
    }

    private fun copyToCache(source: Uri): File? = try {
        val output = File(cacheDir, "croppy_${System.currentTimeMillis()}.jpg")
        contentResolver.openInputStream(source)?.use { input ->
            output.outputStream().use { input.copyTo(it) }
            output
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        const val EXTRA_SOURCE_URI = "croppy_source_uri"
    }
}
