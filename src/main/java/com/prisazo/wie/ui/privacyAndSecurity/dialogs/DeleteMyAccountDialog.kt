/*
 * Shows a bottom sheet that asks the user to confirm deleting their account. When the dialog is
 * shown, the sheet is stretched to the full window height and expanded. The delete button reports
 * to the listener only once the agreement checkbox is ticked; otherwise it shakes the agreement
 * label. Callers should create the dialog with newInstance, which makes it non-cancelable, and
 * attach a listener with setDeleteMyAccountListener before showing it.
 */
package com.prisazo.wie.ui.privacyAndSecurity.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.databinding.DialogDeleteMyAccountBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DeleteMyAccountDialog : BottomSheetDialogFragment() {
    private var _binding: DialogDeleteMyAccountBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private var deleteMyAccount: DeleteMyAccount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ActionBottomSheetDialogTheme)
    }

    /**
     * Requires the context to be a non-null Activity; otherwise the cast or the !! throws.
     */
    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay
            .getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Sets the sheet to the window height, stops it from being hidden and opens it fully expanded,
     * so it covers the whole window.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from<FrameLayout?>(bottomSheet)
        with(bottomSheet.layoutParams) {
            this?.height = getWindowHeight()
        }

        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
        BottomSheetBehavior.from(bottomSheet).isHideable = false

        // Assigning the layout params back applies the height changed above, because the height
        // was edited in place.
        bottomSheet.layoutParams = bottomSheet.layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Runs on show because the design_bottom_sheet view is only available once the dialog
        // content has been laid out.
        dialog.setOnShowListener {
            setupFullHeight(it as BottomSheetDialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogDeleteMyAccountBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener {
            dismiss()
        }

        binding.btnDelete.setOnClickListener {
            // An unticked checkbox blocks deletion, so the listener is never called until the user
            // agrees.
            if (!binding.chAgree.isChecked) {
                binding.tvAgree.shake()
                return@setOnClickListener
            }
            // With no listener set, the dialog still closes, but nothing is reported.
            deleteMyAccount?.onDeleteMyAccountClick()
            dismiss()
        }

        // Only recolours the button; the delete handler checks isChecked again, so the colours
        // never gate the action.
        binding.chAgree.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.btnDelete.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.colorPrimaryStatic
                )
                binding.btnDelete.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorWhiteStatic))
            } else {
                binding.btnDelete.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.colorWhiteDisabled
                )
                binding.btnDelete.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorDisabledBtn))
            }
        }
    }

    companion object {
        val TAG = "DeleteMyAccountDialog"

        /**
         * Back presses and outside taps won't close the sheet; only btnBack or a confirmed delete
         * closes it.
         */
        fun newInstance() = DeleteMyAccountDialog().apply {
            isCancelable = false
        }
    }

    interface DeleteMyAccount {
        fun onDeleteMyAccountClick()
    }

    /**
     * Returns this for chaining, e.g. newInstance().setDeleteMyAccountListener(l).show(fm, TAG).
     */
    fun setDeleteMyAccountListener(deleteMyAccount: DeleteMyAccount): DeleteMyAccountDialog {
        this.deleteMyAccount = deleteMyAccount
        return this
    }

}
