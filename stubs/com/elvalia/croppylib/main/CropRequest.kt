// Stand-in for the image crop library's com.elvalia.croppylib.main.CropRequest (the library is not served by the
// registry; its own files in src/main/java stay as they are).
package com.elvalia.croppylib.main

import android.net.Uri

sealed class CropRequest(open val sourceUri: Uri, open val requestCode: Int) {
    /** Crops the image the caller picked and returns it to the caller under [requestCode]. */
    class Auto(override val sourceUri: Uri, override val requestCode: Int) : CropRequest(sourceUri, requestCode)
}
