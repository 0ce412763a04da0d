// Stand-in for the image crop library's com.elvalia.croppylib.Croppy (the library is not served by the registry).
// start opens the stand-in crop screen, whose result comes back to the activity under the request's code.
package com.elvalia.croppylib

import android.app.Activity
import android.content.Intent
import com.elvalia.croppylib.main.CropRequest
import com.elvalia.croppylib.main.CroppyActivity

object Croppy {
    @JvmStatic
    fun start(activity: Activity, cropRequest: CropRequest) {
        val intent = Intent(activity, CroppyActivity::class.java)
            .putExtra(CroppyActivity.EXTRA_SOURCE_URI, cropRequest.sourceUri)
        activity.startActivityForResult(intent, cropRequest.requestCode)
    }
}
