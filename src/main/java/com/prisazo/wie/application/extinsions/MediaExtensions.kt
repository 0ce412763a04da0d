/*
 * Extension functions on AppCompatActivity and Fragment that start gallery-pick, camera-photo and
 * video-capture intents, each first checking its permission set through isPermissionsGranted and
 * otherwise requesting those permissions when asked to. Each flow uses one request code for both
 * the permission request and the activity launch, so the caller's result callbacks can tell the
 * flows apart. Photo flows create a temp JPEG through createImageFile, which stores its absolute
 * path in the shared top-level cameraFilePath. The caller reads that path back through
 * getCameraFilePath once the camera returns, because the camera app writes into that file.
 */
package com.prisazo.wie.application.extinsions

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.prisazo.wie.application.BaseApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * These codes are shared by startActivityForResult and requestPermissions, so a flow's result and
 * its permission answer arrive with the same number.
 */
const val PICK_IMAGE_REQUEST=100
const val PICK_CAMERA_IMAGE_REQUEST=101
const val REQUEST_VIDEO_CAPTURE=102
const val CROP_IMAGE_REQUEST=301
const val PICK_CAMERA_REQUEST=104
const val TAG="MediaExtension"
/**
 * Renamed JVM accessors keep the property's generated getter and setter from clashing with the
 * explicit getCameraFilePath and setCameraFilePath functions, which would otherwise have identical
 * JVM signatures.
 */
@get:JvmName("cameraFilePathValue") @set:JvmName("cameraFilePathValue")
var cameraFilePath:String?=null
fun Context.playMessageSound(){
    // Builds an android.resource uri that points at the raw resource named message inside this
    // app's own package.
    RingtoneManager.getRingtone(applicationContext, Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE +
            "://" + packageName + "/raw/" + "message"))).play()
}
fun AppCompatActivity.chooseImageFromGallery(withAskPermission: Boolean){
    val permissions = arrayOf(
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    )
    // With permission, the picker opens at once; without it, permissions are requested only when
    // withAskPermission is true, so passing false makes the call do nothing.
    if(isPermissionsGranted(this,permissions)){
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
         startActivityForResult(
             Intent.createChooser(intent, "Select Picture"),
             PICK_IMAGE_REQUEST
         )
    }else if(withAskPermission){
        requestPermissions(permissions, PICK_IMAGE_REQUEST)
    }
}

fun AppCompatActivity.takePhotoFromCamera(withAskPermission: Boolean){
    // Both camera and image-read permission must be granted before the capture intent starts.
    val permissions = arrayOf( Manifest.permission.CAMERA,if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
    if(isPermissionsGranted(this,permissions)){
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Create the File where the photo should go
        takePictureIntent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, a content uri is built through the FileProvider authority
                // packageName.provider, which must match the manifest's provider; earlier versions
                // pass a plain file uri. Either branch sets cameraFilePath before launch.
                FileProvider.getUriForFile(this@takePhotoFromCamera, "${packageName}.provider", createImageFile())
            } else {
                Uri.fromFile(createImageFile())
            }
        )

        startActivityForResult(
            takePictureIntent,
            PICK_CAMERA_IMAGE_REQUEST
        )
    }else if(withAskPermission){
        requestPermissions(permissions, PICK_CAMERA_IMAGE_REQUEST)
    }
}

@SuppressLint("SimpleDateFormat")
fun createImageFile(): File {
    // Create an image file name
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName = "JPEG_${timeStamp}_"
    val storageDir = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return File.createTempFile(
        imageFileName,  /* prefix */
        ".jpg",  /* suffix */
        storageDir /* directory */
    ).apply {
        // Each call overwrites the previously stored path, so only the newest photo file can be
        // found afterwards.
        cameraFilePath = absolutePath
    }
}
/**
 * Inserts a row into the shared MediaStore images collection under Pictures instead of creating an
 * app-private file, and leaves cameraFilePath unchanged; the returned uri is null when the insert
 * yields none.
 */
@SuppressLint("SimpleDateFormat", "InlinedApi")
fun createImageFileAndrodQ(): Uri? {
    // Create an image file name
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName = "JPEG_${timeStamp}_"
    val resolver: ContentResolver = BaseApplication.getInstance().getContentResolver()
     val content = ContentValues()
    content.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
    content.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
    content.put(
        MediaStore.Images.Media.RELATIVE_PATH,  Environment.DIRECTORY_PICTURES
    )

    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content)
    Log.e("MIF",uri.toString())
    return uri
}

fun getCameraFilePath(): String? {
    return cameraFilePath
}
fun setCameraFilePath(path:String?){
    cameraFilePath=path
}

fun AppCompatActivity.recordVideo(withAskPermission: Boolean){
    // This Activity variant checks only the camera permission, while the Fragment variant below
    // also requires video-read permission.
    val permissions = arrayOf( Manifest.permission.CAMERA)
    if(isPermissionsGranted(this,permissions)){
        //Intent to capture a video
        val captureVideoIntent=Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // The duration limit is given in seconds, so recording stops at two minutes.
        captureVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,120)
        //Start activity for result
        startActivityForResult(captureVideoIntent, REQUEST_VIDEO_CAPTURE)
    }else if(withAskPermission){
        requestPermissions(permissions, REQUEST_VIDEO_CAPTURE)
    }
}

fun Fragment.recordVideo(withAskPermission: Boolean){
    val permissions = arrayOf( Manifest.permission.CAMERA,if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE)
    // The !! throws when the fragment has no activity, so this must only be called while the
    // fragment is attached.
    if(activity?.let { isPermissionsGranted(it,permissions) }!!){
        //Intent to capture a video
        val captureVideoIntent=Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        captureVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,120)
        //Start activity for result
        startActivityForResult(captureVideoIntent, REQUEST_VIDEO_CAPTURE)
    }else if(withAskPermission) {
        // Asking through the fragment delivers the answer to the fragment's own permission
        // callback rather than the activity's.
        requestPermissions(permissions, REQUEST_VIDEO_CAPTURE)
    }
}
fun Fragment.chooseImageFromGallery(withAskPermission: Boolean){
    val permissions = arrayOf(
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    )
    if(activity?.let { isPermissionsGranted(it,permissions) }!!){
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            PICK_IMAGE_REQUEST
        )
    }else if(withAskPermission){
        requestPermissions(permissions, PICK_IMAGE_REQUEST)
    }
}
fun Fragment.takePhotoFromCamera(withAskPermission: Boolean){
    val permissions = arrayOf( Manifest.permission.CAMERA,if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
    if(activity?.let { isPermissionsGranted(it,permissions) }!!){
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Create the File where the photo should go
        takePictureIntent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The provider authority is taken from the hosting activity's package name.
                context?.let { FileProvider.getUriForFile(it, "${activity?.packageName}.provider", createImageFile()) }
            } else {
                Uri.fromFile(createImageFile())
            }
        )

        startActivityForResult(
            takePictureIntent,
            PICK_CAMERA_IMAGE_REQUEST
        )
    }else if(withAskPermission){
        // Requests the same camera and image-read set that was checked above.
        requestPermissions(arrayOf( Manifest.permission.CAMERA,if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE), PICK_CAMERA_IMAGE_REQUEST)
    }
}
