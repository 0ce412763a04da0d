/*
 * Reads text from live back-camera frames or from a picked gallery image and pulls email addresses
 * and phone numbers out of it. Each image goes to the Firebase cloud text recognizer first, and to
 * the on-device recognizer only when the cloud call fails. Every recognition result flows through
 * processTextRecognitionResult and processData into recognizeEmailOrPhone, which appends matches
 * to the shared listOfTexts. As soon as that list holds anything, the activity either opens
 * SearchActivity for a single distinct value or returns all distinct values to its caller, and
 * then finishes. Camera frames pass showEmptyMessage=false, while the gallery path passes true so
 * that misses show a toast.
 */
package com.prisazo.wie.ui.scanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.extinsions.Phone
import com.prisazo.wie.application.extinsions.arabicNumbersToEnglish
import com.prisazo.wie.application.extinsions.chooseImageFromGallery
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.hasAllPermissionsGranted
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.isValidMobileNumber
import com.prisazo.wie.databinding.ActivityScannerBinding
import com.prisazo.wie.ui.search.SearchActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions
import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer
import com.prisazo.wie.application.extinsions.PICK_IMAGE_REQUEST
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlin.text.Regex

/**
 * The annotation is required because the analyzer reads ImageProxy.image, which CameraX marks as
 * an experimental API.
 */
@ExperimentalGetImage
class ScannerActivity : BaseActivity<ActivityScannerBinding>(ActivityScannerBinding::inflate),
    View.OnClickListener {
    /**
     * Shared accumulator that recognizeEmailOrPhone appends to from Task success listeners, across
     * blocks and camera frames alike. Duplicates are allowed here because processData applies
     * distinct() before it uses the list.
     */
    private val listOfTexts = ArrayList<String>()
    /**
     * The camera analyzer runs on this single thread, so frames are analysed one at a time. It is
     * shut down in onDestroy.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    override fun bindView( savedInstanceState: Bundle?) {
        setListeners()
        addCameraListener()
    }

    /**
     * The detector, the recognizer and the options are built once here and captured by the
     * analyzer lambda, so every frame reuses them.
     */
    private fun addCameraListener() {
        val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
            ProcessCameraProvider.getInstance(this)
        // These are the same options that runCloudTextRecognition builds: language hints for
        // English, Hindi and Arabic.
        val options = FirebaseVisionCloudTextRecognizerOptions.Builder()
            .setLanguageHints(listOf("en", "hi", "ar"))
            .setModelType(2)
            .build()
        val detector = FirebaseVision.getInstance()
            .getCloudTextRecognizer(options)
        val recognizer = FirebaseVision.getInstance()
            .onDeviceTextRecognizer
        // The listener runs on the main executor, so the preview surface and bindToLifecycle are
        // set up on the UI thread.
        cameraProviderFuture.addListener(Runnable {
            try {
                // Camera provider is now guaranteed to be available
                val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                // Set up the view finder use case to display camera preview
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(binding.cameraView.surfaceProvider)
                }
                // Set up the image analysis use case which will process frames in real time
                val imageAnalysis = ImageAnalysis.Builder().build().also {
                    // CameraX delivers the next frame only after the current ImageProxy is closed.
                    // Each path that runs recognition therefore ends with proxy.close(), including
                    // a fallback that fails.
                    it.setAnalyzer(analysisExecutor, { proxy: ImageProxy? ->
                        val mediaImage = proxy?.image
                        // Converts CameraX degrees to the Firebase constant, for example
                        // rotationDegrees 90 becomes ROTATION_90.
                        val imageRotation = proxy?.imageInfo?.rotationDegrees?.let { degreesToFirebaseRotation(it) }
                        // If there is no media image or no rotation, recognition is skipped for
                        // this frame.
                        if (mediaImage != null && imageRotation != null) {
                            val image =
                                FirebaseVisionImage.fromMediaImage(mediaImage, imageRotation)
                            val result: Task<FirebaseVisionText> =
                                detector.processImage(image)
                            result.addOnSuccessListener(OnSuccessListener {
                                // false keeps frames that contain no text from showing the "no
                                // phone or email" toast.
                                processTextRecognitionResult(it, false)
                                proxy?.close()
                            }).addOnFailureListener {
                                it.printStackTrace()
                                // Cloud recognition failed, so the same FirebaseVisionImage is
                                // retried with the on-device recognizer.
                                val result: Task<FirebaseVisionText> =
                                    recognizer.processImage(image)
                                result.addOnSuccessListener(OnSuccessListener {
                                    processTextRecognitionResult(it, false)
                                    proxy?.close()
                                }).addOnFailureListener { proxy?.close() }
                            }
                        }
                    })
                }
                // Select back camera as a default
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                // Binding to this activity's lifecycle makes CameraX start and stop preview and
                // analysis together with the activity.
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
            } catch (exception: ExecutionException) {
                exception.printStackTrace()
            } catch (ex: InterruptedException) {
                ex.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Only the four right angles are mapped. Any other value throws from inside the analyzer.
     */
    private fun degreesToFirebaseRotation(degrees: Int): Int = when (degrees) {
        0 -> FirebaseVisionImageMetadata.ROTATION_0
        90 -> FirebaseVisionImageMetadata.ROTATION_90
        180 -> FirebaseVisionImageMetadata.ROTATION_180
        270 -> FirebaseVisionImageMetadata.ROTATION_270
        else -> throw Exception("Rotation must be 0, 90, 180, or 270.")
    }

    private fun setListeners() {
        binding.ivClose.setOnClickListener(this)
        binding.btnGallery.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only PICK_IMAGE_REQUEST is handled here. If there is no data, no URI, or the bitmap cannot
        // be decoded, nothing happens and no progress is shown.
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (data != null) {
                // true makes an empty or unmatched gallery image show a toast. A URI that cannot
                // be decoded simply does nothing.
                data.data?.let { getBitmapFromUri(it)?.let { it1 -> runCloudTextRecognition(it1, true) } }
            }
        }
    }

    private fun getBitmapFromUri(uri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // O_MR1 is API 27, so ImageDecoder, which appeared in API 28, is used only where it
            // exists. Older devices fall back to MediaStore.Images.Media.getBitmap.
            bitmap = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                val source = ImageDecoder.createSource(contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            } else {
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
            }
        } catch (e: IOException) {
            // An IOException leaves bitmap null, and the caller skips recognition.
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Shows progress and then tries cloud recognition. On failure it falls back to
     * runTextRecognition with the same bitmap. With showEmptyMessage true, each outcome later
     * reaches hideProgress.
     */
    private fun runCloudTextRecognition(bitmap: Bitmap, showEmptyMessage: Boolean) {
        showProgress(R.string.text_please_wait)
        val options = FirebaseVisionCloudTextRecognizerOptions.Builder()
            .setLanguageHints(listOf("en", "hi", "ar"))
            .setModelType(2)
            .build()
        val image = FirebaseVisionImage.fromBitmap(bitmap)
        val detector = FirebaseVision.getInstance()
            .getCloudTextRecognizer(options)
        val result: Task<FirebaseVisionText> =
            detector.processImage(image)
        result.addOnSuccessListener(OnSuccessListener {
            processTextRecognitionResult(it, showEmptyMessage)
        })
            .addOnFailureListener { e: Exception ->
                e.printStackTrace()
                runTextRecognition(bitmap, showEmptyMessage)
            }
    }

    /**
     * Runs on-device recognition as the last attempt. On failure it hides progress, and it toasts
     * only when showEmptyMessage is true.
     */
    private fun runTextRecognition(bitmap: Bitmap, showEmptyMessage: Boolean) {
        val image = FirebaseVisionImage.fromBitmap(bitmap)
        val recognizer = FirebaseVision.getInstance()
            .onDeviceTextRecognizer
        val result: Task<FirebaseVisionText> =
            recognizer.processImage(image)
        result.addOnSuccessListener(OnSuccessListener { processTextRecognitionResult(it, showEmptyMessage) })
            .addOnFailureListener { e: Exception ->
                if (showEmptyMessage) {
                    Toast.makeText(this, getString(R.string.text_no_recognized_phone_or_email), Toast.LENGTH_SHORT).show()
                }
                hideProgress()
                e.printStackTrace()
            }
    }

    private fun processTextRecognitionResult(
        firebaseVisionText: FirebaseVisionText,
        showEmptyMessage: Boolean
    ) {
        // No text blocks at all, so processData is not called and the listOfTexts state is left
        // unchanged.
        if (firebaseVisionText.textBlocks.size == 0) {
            if (showEmptyMessage) {
                Toast.makeText(this, getString(R.string.text_no_recognized_phone_or_email), Toast.LENGTH_SHORT).show()
            }
            hideProgress()
            return
        }
        val blocks: MutableList<FirebaseVisionText.TextBlock> = firebaseVisionText.textBlocks
        processData(blocks, showEmptyMessage)
    }

    /**
     * Makes three passes per result so that numbers glued to words still match. First the whole
     * block text is checked. Then its digit and non-digit runs are checked, so "Tel0501234567"
     * yields "Tel" and "0501234567". Finally all blocks are joined and split into lines.
     */
    private fun processData(
        blocks: MutableList<FirebaseVisionText.TextBlock>,
        showEmptyMessage: Boolean
    ) {
        for (block in blocks) {
            recognizeEmailOrPhone(block.text)
            // The pattern alternates maximal runs of digits and non-digits. Spaces and dashes
            // therefore split a number, for example "050-123" becomes "050", "-", "123".
            Regex(pattern = "\\d+|\\D+").findAll(
                input = block.text,
            ).map { it.groupValues.first() }.toList().onEach {
                recognizeEmailOrPhone(it)
            }
        }
        val text = StringBuilder()
        for (i in 0 until blocks.size) {
            text.append(blocks[i].text)
            text.append("/")
        }
        val str = text.toString().replace("/", "\n").replace(".", "\n").trim()
        // dropLastWhile removes only trailing empty strings. Empty lines in the middle are still
        // passed to recognizeEmailOrPhone.
        str.split("\n".toRegex()).dropLastWhile(String::isEmpty).toTypedArray().onEach {
            recognizeEmailOrPhone(it)
        }
        if (listOfTexts.isNotEmpty()) {
            // Exactly one distinct value, and SearchActivity is not already active, so that value
            // is searched directly instead of being returned to the caller.
            if (listOfTexts.distinct().size == 1 && !SearchActivity.isActive) {
                val text = listOfTexts[0]
                hideProgress()
                var bundle: Intent? = null
                // If the value passes neither the email check nor the phone check, nothing is
                // started, but the activity still finishes.
                if (isValidEmailAddress(text)) {
                    bundle = SearchActivity.newIntentEmail(text, "")
                    startActivity(Intent(this, SearchActivity::class.java).putExtras(bundle))
                } else if (isValidMobileNumber(text,"")) {
                    val countryCode = defaultDeviceCountryCode(this)
                    var newPhone: String = arabicNumbersToEnglish(text)// handle arabic numbers
                    // Removes everything except digits and dots before getPhone splits the number
                    // using the device country code.
                    newPhone = newPhone.replace("[^\\d.]".toRegex(), "")
                    val phone = getPhone(newPhone, countryCode)
                    bundle = SearchActivity.newIntentNumber(
                        phone.number, phone.iso)
                    startActivity(Intent(this, SearchActivity::class.java).putExtras(bundle))
                }
                finish()
            } else {
                hideProgress()
                val returnIntent = Intent()
                val result = ArrayList<String>(listOfTexts.distinct())
                returnIntent.putStringArrayListExtra("bundle_recognized_texts", result)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        } else if (showEmptyMessage) {
            Toast.makeText(this, getString(R.string.text_no_recognized_phone_or_email), Toast.LENGTH_SHORT).show()
            hideProgress()
        }
    }

    /**
     * Appends every regex email match found in the text, then at most one more entry from the
     * first when branch that matches. An address can therefore be added twice, once as a regex
     * match and once as the whole text, and distinct() later collapses the two.
     */
    private fun recognizeEmailOrPhone(text: String) {
        // Case-insensitive pattern with a top-level part of 2 to 4 letters. The \b anchors let it
        // find addresses inside longer text.
        val pattern = Pattern.compile(
            "\\b[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}\\b",
            Pattern.CASE_INSENSITIVE
        )
        val matcher = pattern.matcher(text)

        while (matcher.find()) {
            val email: String = matcher.group()
            listOfTexts.add(email)
        }
        when {
            isValidEmailAddress(text) -> {
                listOfTexts.add(text)
            }
            // Tries the text with Arabic digits converted before the stripped form, so the raw
            // text is stored whenever it already validates.
            isValidMobileNumber(arabicNumbersToEnglish(text), defaultDeviceCountryCode(this@ScannerActivity)) -> {
                val phone = getPhone(arabicNumbersToEnglish(text), defaultDeviceCountryCode(this@ScannerActivity))
                if(phone.code != phone.iso){
                    listOfTexts.add(text)
                }
            }
            // This adds the Arabic-digit-converted text with non-digits stripped. For
            // example, "+966 50-123-4567" is stored as "966501234567".
            isValidMobileNumber(arabicNumbersToEnglish(text).replace("[^\\d.]".toRegex(), ""), defaultDeviceCountryCode(this@ScannerActivity))-> {
                val phone = getPhone(arabicNumbersToEnglish(text).replace("[^\\d.]".toRegex(), ""), defaultDeviceCountryCode(this@ScannerActivity))
                if(phone.code != phone.iso){
                    listOfTexts.add(arabicNumbersToEnglish(text).replace("[^\\d.]".toRegex(), ""))
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.ivClose.id -> {
                finish()
            }
            binding.btnGallery.id -> {
                // Opens the image picker. The result comes back through onActivityResult with
                // PICK_IMAGE_REQUEST.
                chooseImageFromGallery(this,true)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode:Int,permissions: Array<String>,grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After permission is granted for PICK_IMAGE_REQUEST, the chooser is opened again with false
        // instead of true.
        if (hasAllPermissionsGranted(grantResults) && requestCode == PICK_IMAGE_REQUEST) {
            chooseImageFromGallery(this,false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the analysis thread from accepting further frames once the activity is destroyed.
        analysisExecutor.shutdown()
    }
}
