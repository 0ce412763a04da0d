/*
 * Shows one image, passed in by URL through the arguments bundle, full screen in a dialog.
 */
package com.prisazo.wie.ui.previewImage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseDialogFragment
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.databinding.DialogPreviewImageBinding

/**
 * Shows a contact's photo full size over the whole screen; the close button or back dismisses it.
 */
class PreviewImageDialogFragment :
    BaseDialogFragment<DialogPreviewImageBinding>(DialogPreviewImageBinding::inflate) {

    override fun bindView(savedInstanceState: Bundle?) {
        // A missing argument becomes an empty URL, and setImage also gets ic_user_profile as its
        // second argument.
        binding.photoView.setImage(
            arguments?.getString(BUNDLE_IMAGE_URL) ?: "",
            R.drawable.ic_user_profile
        )
        binding.btnClose.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // The photo takes the whole screen on a black background.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            // This runs in onStart, once the dialog's window exists; MATCH_PARENT in both
            // directions makes it fill the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    companion object {
        const val TAG = "PreviewImageDialogFragment"
        private const val BUNDLE_IMAGE_URL = "image_url"

        fun newInstance(imageUrl: String): PreviewImageDialogFragment {
            return PreviewImageDialogFragment().apply {
                // Keeping the URL in the arguments lets a recreated fragment still find it in
                // bindView.
                arguments = Bundle().apply { putString(BUNDLE_IMAGE_URL, imageUrl) }
            }
        }
    }
}
