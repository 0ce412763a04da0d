/*
 * A bottom sheet inflates its layout and wires each option to dismiss the sheet, then report to
 * the listener. Whether the delete option shows is read from the fragment's arguments.
 * withDeleteImage writes that flag into the arguments bundle, and setEditImageListener sets the
 * callback. Both return the dialog, so they chain after newInstance and before showing.
 */
package com.prisazo.wie.application.helpers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prisazo.wie.R

/**
 * Bottom sheet offering the profile-image actions: choose from the gallery, take a photo, delete
 * the image (unless withDeleteImage(false)) or cancel. Each action closes the sheet.
 */
class DialogEditProfileImage : BottomSheetDialogFragment() {

    /**
     * Stays null until setEditImageListener runs. Each click reaches it through a safe call, so
     * the sheet still closes when no listener is set.
     */
    private var editImageListener: EditImageListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_edit_profile_image, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deleteOption = view.findViewById<View>(R.id.tvEditProfileImageDelete)
        // The flag defaults to true, so delete shows when there are no arguments or
        // withDeleteImage was never called. Only an explicit false hides it.
        deleteOption?.visibility =
            if (arguments?.getBoolean(BUNDLE_WITH_DELETE_IMAGE, true) != false) View.VISIBLE else View.GONE

        view.findViewById<View>(R.id.tvEditProfileImageChoosePhoto)?.setOnClickListener {
            // Dismissing before the callback means the listener runs with the sheet already
            // closing, whatever it opens next.
            dismiss()
            editImageListener?.onChooseImageFromGallery()
        }
        view.findViewById<View>(R.id.tvEditProfileImageTakePhoto)?.setOnClickListener {
            dismiss()
            editImageListener?.onTakePhotoFromCamera()
        }
        deleteOption?.setOnClickListener {
            dismiss()
            editImageListener?.onDeleteImage()
        }
        view.findViewById<View>(R.id.tvEditProfileImageCancel)?.setOnClickListener { dismiss() }
    }

    /**
     * false hides the delete action (no image to delete yet).
     */
    fun withDeleteImage(withDeleteImage: Boolean) = apply {
        // Reuses any existing bundle so other arguments survive. onViewCreated reads this flag
        // when the view is built.
        arguments = (arguments ?: Bundle()).apply { putBoolean(BUNDLE_WITH_DELETE_IMAGE, withDeleteImage) }
    }

    fun setEditImageListener(editImageListener: EditImageListener) = apply {
        this.editImageListener = editImageListener
    }

    interface EditImageListener {
        fun onChooseImageFromGallery()
        fun onTakePhotoFromCamera()
        fun onDeleteImage()
    }

    companion object {
        val TAG = "DialogEditProfileImage"
        private const val BUNDLE_WITH_DELETE_IMAGE = "bundle_with_delete_image"

        fun newInstance(): DialogEditProfileImage = DialogEditProfileImage()
    }
}
