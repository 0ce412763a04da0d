/*
 * Lets the user edit their name, email and profile picture, checks the input and hands it to
 * SignUpViewModel, which calls back through the SignUpNavigator methods overridden here. Picture
 * changes come from DialogEditProfileImage callbacks. A gallery or camera result passes through
 * Croppy and comes back as a cropped file, while a delete clears the file and raises
 * isDeleteImage. Both values stay in this activity until Save, when updateProfile reads them. The
 * view model answers with showLoading, showError or showMessage. A success opens the home or
 * permissions screen, sets fragment refresh flags and finishes.
 */
package com.prisazo.wie.ui.signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.CROP_IMAGE_REQUEST
import com.prisazo.wie.application.extinsions.PICK_CAMERA_IMAGE_REQUEST
import com.prisazo.wie.application.extinsions.PICK_IMAGE_REQUEST
import com.prisazo.wie.application.extinsions.*
import com.prisazo.wie.application.helpers.ui.DialogEditProfileImage
import com.prisazo.wie.databinding.ActivitySignUpBinding
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.home.fragments.history.HistoryFragment
import com.prisazo.wie.ui.home.fragments.premium.PremiumFragment
import com.prisazo.wie.ui.home.fragments.search.SearchFragment
import com.prisazo.wie.ui.permissions.PermissionsActivity
import com.elvalia.croppylib.Croppy
import com.elvalia.croppylib.main.CropRequest

import java.io.File
import java.io.IOException

import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpActivity : BaseActivity<ActivitySignUpBinding>(ActivitySignUpBinding::inflate), View.OnClickListener, DialogEditProfileImage.EditImageListener, SignUpNavigator,
    AlertDialog.AlertDialogListener {

    private val viewModel: SignUpViewModel<SignUpNavigator> by viewModel()
    /**
     * Cropped image chosen for upload. Null means there is no new image, so the view model sends
     * the request without a multipart file.
     */
    private var profileImage                                        : File?        = null
    private var loginForRequestBusiness                             : Boolean      = false
    /**
     * Sent as delete_image. It becomes 1 after onDeleteImage and goes back to 0 when a new crop
     * arrives, so a delete followed by a crop uploads the new file with delete_image 0.
     */
    private var isDeleteImage                                       : Int          = 0

    companion object {

        private const val BUNDle_FOR_REQUEST_BUSINESS = "bundle_for_request_business"

        /**
         * The Intent carries only the extra and names no target class. The default here is true,
         * while bindView falls back to false when the extra is absent.
         */
        fun newIntent(forRequestBusiness: Boolean = true): Intent {
            return Intent().apply { putExtra(BUNDle_FOR_REQUEST_BUSINESS, forRequestBusiness) }
        }
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    /**
     * Hides the progress first so a failure does not leave the spinner up. The tag lookup stops a
     * second error dialog from stacking on one already showing.
     */
    private fun postError(errorMessage: String) {
        hideProgress()
        if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) return
        AlertDialog.newInstance(2, getString(R.string.title_oops), errorMessage, getString(R.string.btn_okay), getString(R.string.btn_cancel)).show(supportFragmentManager, AlertDialog.TAG)
    }

    private fun setListeners() {
        binding.ivUserImage.setOnClickListener(this)
        binding.tvEditImage.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
    }

    /**
     * Fills the form from stored user data and does nothing when there is none. A name containing
     * "user_", such as "user_42", is left out of the field, so the user types a name instead.
     */
    private fun setUserData() {
        pref.userData?.let {

            if (!it.name.isNullOrEmpty() && !it.name.contains("user_")) {
                binding.etName.setText(it.name)

            }
            if (!it.email.isNullOrEmpty()) {
                binding.etEmail.setText(it.email)
            }
            if (!it.imageUrl.isNullOrEmpty()) {
                binding.ivUserImage.setCircleImage(it.imageUrl, R.drawable.ic_user_profile)
            } else {
                binding.ivUserImage.setImageResource(R.drawable.ic_user_profile)
            }
        }
    }

    /**
     * Checks run in order and only the first failure is shown: an empty name shakes the label,
     * then the name format is checked, then letters only, then the email. The email may be blank,
     * but if given it must be valid, so a blank email skips its check and reaches the view model
     * as an empty string.
     */
    private fun updateProfile() {
        val name = binding.etName.text.toString()
        val email = binding.etEmail.text.toString()
        if (name.isEmpty()) {
            binding.tvName.shake()
        } else if (!name.isValidName()) {
            binding.etName.error = getString(R.string.error_invalid_name)
        } else if (!name.isAlpha()) {
            binding.etName.error = getString(R.string.error_not_real_name)
        } else if (email.isNotEmpty() && !email.isValidEmailAddress()) {
            binding.etEmail.error = getString(R.string.error_invalid_email)
        } else {
            viewModel.updateProfile(name, email, profileImage, isDeleteImage)
        }
    }

    /**
     * Reads the extra first, fills the form before wiring clicks, and attaches the navigator so
     * the view model can call back once Save is pressed.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        loginForRequestBusiness = intent.getBooleanExtra(BUNDle_FOR_REQUEST_BUSINESS, false)
        binding.consContainer.setupUI()
        setUserData()
        setListeners()
        initViewModel()
        binding.etName.requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks and crops are ignored, which leaves the current image and
        // flags as they were.
        if (resultCode != RESULT_OK) return

        Log.d("MediaExtension", "requestCode: $requestCode")

        // Gallery and camera results both go to Croppy, whose output returns here as
        // CROP_IMAGE_REQUEST.
        when (requestCode) {

            PICK_IMAGE_REQUEST -> {
                data?.data?.let { uri ->
                    Croppy.start(this, CropRequest.Auto(uri, CROP_IMAGE_REQUEST))
                }
            }

            PICK_CAMERA_IMAGE_REQUEST -> {
                cameraFilePath?.let { filePath ->
                    Croppy.start(this, CropRequest.Auto(Uri.fromFile(File(filePath)), CROP_IMAGE_REQUEST))
                }
            }

            // Stores the crop as the upload file and clears any pending delete. If drawing the
            // preview throws IOException, the file is still kept for Save.
            CROP_IMAGE_REQUEST -> {
                val file = File(data?.data?.path ?: "")
                profileImage = file
                isDeleteImage = 0
                try {
                    binding.ivUserImage.setCircleImageFromFile(file, R.drawable.ic_user_profile)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Confirming the error dialog leaves this screen.
     */
    override fun onAlertSubmitClick() {
        onBackPressed()
    }

    override fun onChooseImageFromGallery() {
        chooseImageFromGallery(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            binding.ivUserImage.id -> {
                DialogEditProfileImage.newInstance().setEditImageListener(this).show(supportFragmentManager, DialogEditProfileImage.TAG)
            }

            binding.btnSave.id -> {
                updateProfile()
            }

            // The edit label opens the same image dialog by forwarding a click to the picture.
            binding.tvEditImage.id -> {
                binding.ivUserImage.performClick()
            }
        }
    }

    /**
     * Drops any cropped file and marks the image for deletion. The change reaches the server only
     * on Save.
     */
    override fun onDeleteImage() {
        isDeleteImage = 1
        profileImage = null
        binding.ivUserImage.setImageResource(R.drawable.ic_user_profile)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model only when the activity is really finishing, not when it is
        // recreated.
        if (isFinishing) {
            viewModel.onCleared()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Re-runs the gallery or camera action with false once every permission is
        // granted. A denial does nothing.
        if (grantResults.hasAllPermissionsGranted()) {
            when (requestCode) {
                PICK_IMAGE_REQUEST -> {
                    chooseImageFromGallery(false)
                }
                PICK_CAMERA_IMAGE_REQUEST -> {
                    takePhotoFromCamera(false)
                }
            }
        }
    }

    override fun onTakePhotoFromCamera() {
        takePhotoFromCamera(true)
    }

    override fun showError(message: String) {
        super.showError(message)
        // Posts the dialog to the UI thread, so it is shown there whichever thread reports the
        // error.
        runOnUiThread {
            postError(message)
        }
    }

    override fun showLoading() {
        super.showLoading()
        showProgress(R.string.text_please_wait)
    }

    /**
     * Called by the view model only after a successful update. It goes home when permissions and
     * overlay access are both granted, or when permissions were asked for before even if they were
     * refused. Otherwise it opens the permissions screen first.
     */
    override fun showMessage(message: String) {
        super.showMessage(message)
        hideProgress()
        if ((requiredPermissionsGranted() && canDrawOverlays()) || pref.isPermissionHasRequested)
            startActivity(Intent(this, HomeActivity::class.java))
        else
            startActivity(Intent(this, PermissionsActivity::class.java))

        // Sets static refresh flags on those fragments before finishing, so Back from the next
        // screen does not return here.
        SearchFragment.SYNC_USER = true
        SearchFragment.REFRESH_HISTORY = true
        HistoryFragment.REFRESH_HISTORY = true
        PremiumFragment.REFRESH_PREMIUM = true
        finish()
    }
}
