/*
 * Shows the premium features as a bottom sheet that opens fully expanded and cannot be hidden by
 * dragging. onCreate applies a custom theme before the dialog exists. onCreateDialog registers a
 * show listener that configures the sheet's behavior once the sheet view is present. onCreateView
 * inflates the layout, and onViewCreated wires the back button to dismiss().
 */
package com.prisazo.wie.ui.home.fragments.premium.dilaogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prisazo.wie.databinding.DialogPremiumFeaturesBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PremiumFeaturesDialog : BottomSheetDialogFragment() {


    private var _binding: DialogPremiumFeaturesBinding? = null
    /**
     * Throws if read while _binding is null, so it is only valid from onCreateView onward.
     */
    private val binding: DialogPremiumFeaturesBinding get() = _binding!!

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    companion object {
        val TAG: String = "PremiumFeaturesDialog"

        fun newInstance(): PremiumFeaturesDialog {
            return PremiumFeaturesDialog()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, and onCreate runs before
        // it.
        setStyle(STYLE_NORMAL, com.prisazo.wie.R.style.ActionBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container can only be looked up once the dialog is shown, so configuration is
        // deferred to this listener.
        dialog.setOnShowListener { it: DialogInterface -> configureBottomSheet(it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // onViewCreated reads binding through the non-null getter, so _binding must be assigned
        // here first.
        _binding = DialogPremiumFeaturesBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener { it: View -> dismissOnClick(it) }
    }



    private fun configureBottomSheet(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        // The id comes from the Material library's R, imported above, and the `!!` throws if the
        // container is missing.
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // With skipCollapsed set and hiding disabled, the sheet stays expanded and has no
        // collapsed or hidden state to fall into.
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
        BottomSheetBehavior.from(bottomSheet).isHideable = false
    }


}
