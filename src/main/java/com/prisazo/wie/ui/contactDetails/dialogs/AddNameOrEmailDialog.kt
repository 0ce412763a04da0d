package com.prisazo.wie.ui.contactDetails.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.databinding.DialogAddNameEmailBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A custom bottom sheet dialog for entering a name or email address.
 *
 * This dialog can be configured to capture either a name or an email,
 * and it calls the appropriate listener callback with the result.
 */
class AddNameOrEmailDialog : BottomSheetDialogFragment() {

    //region Fields
    private var _binding: DialogAddNameEmailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Held only in memory, not in the arguments, so an instance the system recreates starts with
     * null and the ?. calls in onSubmitClick then skip the callback.
     */
    private var addingDataListener: AddingDataListener? = null
    //endregion

    //region Lifecycle Methods
    /** Initializes the dialog's style. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ActionBottomSheetDialogTheme)
    }

    /** Expands the bottom sheet fully when the dialog is shown. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The expansion is deferred to the show event because the sheet container is looked up on
        // the dialog only once it is showing.
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    /** Initializes the dialog's view. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddNameEmailBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /** Called when the view is created. Sets up the dialog's content and listeners. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleData()
        setListeners()
    }

    /** Clears the binding reference. */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold views after they are destroyed.
        _binding = null
    }
    //endregion

    //region UI Setup
    /**
     * Retrieves arguments passed to the dialog and configures the UI accordingly.
     *
     * If the 'bundle_add_email' argument is true, it configures the dialog to add an email.
     */
    private fun getBundleData() {
        // With no arguments, or a false flag, the layout's name-mode texts and input type stay as
        // inflated.
        arguments?.let {
            if (it.getBoolean(BUNDLE_ADD_EMAIL)) {
                binding.tvTitle.text = getString(R.string.text_add_email)
                binding.tvAddNameOrEmailDesc.text = getString(R.string.title_do_you_know_the_email_desc)
                binding.etNameOrEmail.apply {
                    hint = "email@domain.com"
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                }
            }
        }
    }

    /** Sets up the click listeners for the back and submit buttons. */
    private fun setListeners() {
        binding.btnBack.setOnClickListener { onBackClick() }
        binding.btnSubmit.setOnClickListener { onSubmitClick() }
    }
    //endregion

    //region Listener Handling
    /**
     * Sets a listener to receive callbacks for when a name or email is added.
     *
     * @param addingDataListener The [AddingDataListener] to be notified of events.
     * @return The current [AddNameOrEmailDialog] instance for chaining.
     */
    fun setAddingDataListener(addingDataListener: AddingDataListener?): AddNameOrEmailDialog {
        this.addingDataListener = addingDataListener
        return this
    }
    //endregion

    //region OnClick Handle
    /**
     * Handles the click event on the back button, dismissing the dialog.
     */
    private fun onBackClick() = dismiss()

    /**
     * Handles the click event on the submit button. Validates the input
     * and notifies the listener with the result.
     */
    private fun onSubmitClick() {
        val input = binding.etNameOrEmail.text.toString()

        // Only the empty string is rejected; whitespace-only input reaches the listener unchanged.
        if (input.isEmpty()) {
            binding.etNameOrEmail.shake()
            return
        }

        // Missing arguments fall back to name mode, the same default getBundleData uses.
        val isAddingEmail = arguments?.getBoolean(BUNDLE_ADD_EMAIL) ?: false
        if (isAddingEmail) {
            if (!input.isValidEmailAddress()) {
                // On an invalid email the dialog stays open with the error shown and no callback
                // fires.
                binding.etNameOrEmail.error = getString(R.string.error_invalid_email)
                return
            }
            addingDataListener?.onAddEmail(input)
        } else {
            addingDataListener?.onAddName(input)
        }

        // Reached only after a callback has run, so the listener sees the value before the dialog
        // goes away.
        dismiss()
    }
    //endregion

    //region Interface
    /**
     * An interface to communicate the name or email back to the calling Fragment or Activity.
     */
    interface AddingDataListener {
        /** Called when a name has been successfully added. */
        fun onAddName(name: String)

        /** Called when an email has been successfully added. */
        fun onAddEmail(email: String)
    }
    //endregion

    companion object {
        val TAG = "AddNameOrEmailDialog"

        //region Constants
        /** Key for the boolean argument indicating whether to add an email (true) or a name (false). */
        private const val BUNDLE_ADD_EMAIL = "bundle_add_email"
        //endregion

        //region Companion Handle Methods
        /**
         * Handles the sheet's show event to expand it fully.
         *
         * @param di The dialog interface for the showing sheet.
         */
        private fun expandBottomSheet(di: DialogInterface) {
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
            // The !! throws if the Material sheet container is missing. skipCollapsed makes a
            // downward drag hide the sheet instead of stopping at peek height, and isHideable
            // allows that hide.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            BottomSheetBehavior.from(bottomSheet).isHideable = true
        }
        //endregion

        //region Companion Create Fragment
        /**
         * Creates a new instance of the [AddNameOrEmailDialog].
         *
         * @param addEmail If true, the dialog will be configured to add an email. Otherwise, it's for a name.
         * @return A new instance of this fragment.
         */
        fun newInstance(addEmail: Boolean): AddNameOrEmailDialog {
            // The flag goes into the arguments so it survives recreation, unlike the listener.
            return AddNameOrEmailDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(BUNDLE_ADD_EMAIL, addEmail)
                }
            }
        }
        //endregion
    }
}
