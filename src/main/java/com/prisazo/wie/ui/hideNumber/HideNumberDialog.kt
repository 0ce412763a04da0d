/*
 * A dialog fragment that runs in one of two modes, chosen by whether its arguments contain the
 * block-number key. In hide mode it validates the typed number against the selected country,
 * converts it to international form and passes it to the view model. The view model answers
 * through the navigator callbacks: success, already hidden, not found, error, or not enough
 * points, which requests a payment link and may launch a payment screen. In block mode it
 * validates the number unless only confirmation is asked, blocks it, can report it as spam,
 * notifies the listener and dismisses. The phoneNumber field carries the number from validation
 * into the later alerts and payment title.
 */
package com.prisazo.wie.ui.hideNumber

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.ui.BaseDialogFragment
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.hideKeyboard
import com.prisazo.wie.application.extinsions.isValidMobileNumber
import com.prisazo.wie.application.extinsions.openUrl
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.DialogHideNumberBinding
import com.prisazo.wie.ui.countries.CountriesPickerActivity
import com.prisazo.wie.ui.payment.PaymentActivity
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HideNumberDialog :
    BaseDialogFragment<DialogHideNumberBinding>(DialogHideNumberBinding::inflate), View.OnClickListener,
    HideNumberNavigator {

    companion object {

        /**
         * Lives in the companion, so every instance shares it: bindView sets it to true and
         * onDestroy sets it to false.
         */
        var isActive = false
        const val TAG = "HideNumberDialog"

        private const val BUNDLE_NUMBER = "bundle_number"
        private const val BUNDLE_NAME = "bundle_name"
        private const val BUNDLE_COUNTRY = "bundle_country"
        private const val BUNDLE_POSITION = "bundle_position"
        private const val BUNDLE_TO_CONFIRM = "bundle_to_confirm"
        private const val BUNDLE_BLOCK_NUMBER = "bundle_block_number"
        private const val BUNDLE_ISO_CODE = "bundle_iso_code"
        private const val BUNDLE_CONTACT = "bundle_contact"

        /**
         * onActivityResult matches this code to take the country picked in
         * CountriesPickerActivity.
         */
        private const val REQUEST_CODE_COUNTRY = 10

        /**
         * Create an instance of hide number dialog.
         * */
        fun newInstance(number: String, country: String): HideNumberDialog {
            val dialog = HideNumberDialog()
            val args = Bundle()
            args.putString(BUNDLE_COUNTRY, country)
            args.putString(BUNDLE_NUMBER, number)
            // With cancelling off, back presses and outside touches do not close the dialog; it
            // closes only through dismiss calls in the flows below.
            dialog.isCancelable = false
            dialog.dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
            dialog.arguments = args
            return dialog
        }

        /**
         * Create an instance of the dialog for blocking a number.
         * */
        fun newInstanceBlockNumber(
            blockNumber: Boolean,
            toConfirm: Boolean,
            phoneNumber: String?,
            name: String?,
            contact: ContactSearch?,
            position: Int = 0
        ):
                HideNumberDialog {
            val dialog = HideNumberDialog()
            val args = Bundle()
            // The key is always written, so even blockNumber = false selects block mode, because
            // bindView and onClick test containsKey and never read the value.
            args.putBoolean(BUNDLE_BLOCK_NUMBER, blockNumber)
            args.putString(BUNDLE_NAME, name)
            args.putBoolean(BUNDLE_TO_CONFIRM, toConfirm)
            // A null contact is stored as well; blockNumberAndReport reads it back as
            // ContactSearch? and falls back to phoneNumber and name.
            args.putSerializable(BUNDLE_CONTACT, contact)
            args.putString(BUNDLE_NUMBER, phoneNumber)
            // Sent back unchanged to BlockNumberListener.onNumberBlocked so the caller knows which
            // item was blocked.
            args.putInt(BUNDLE_POSITION, position)
            dialog.isCancelable = false
            dialog.dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
            dialog.arguments = args
            return dialog
        }
    }

    private val viewModel: HideNumberViewModel<HideNumberNavigator> by viewModel()
    /**
     * Starts as the argument number and is replaced by the validated international number.
     * showMessage and checkoutStripe read it, so it must be set before the view model answers.
     */
    private var phoneNumber = ""
    private var name = ""
    private var country = ""
    private var isKeyboardShown = false
    private var keyboardUnregistrar: Unregistrar? = null
    private var blockNumberListener: BlockNumberListener? = null
    /**
     * Supplies the base API URL for flag images and the pricing page, and the starting country for
     * the picker.
     */
    val pref by inject<PrefsManager>()


    /**
     * Registered during field initialisation because AndroidX requires registration before the
     * fragment is started; checkoutStripe launches it and onPaymentResult receives the result.
     */
    private val paymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        onPaymentResult(it)

    }

    /**
     * initCcp runs before getBundleData, so the country from the arguments overrides the saved
     * current country. Example: with a non-empty number and country "DE", the picker ends on DE.
     */
    override fun bindView(savedInstanceState: Bundle?) {

        isActive = true

        initCcp()
        initViewModel()

        // If arguments is null the test yields null rather than false, so the dialog falls through
        // to block mode.
        if (arguments?.containsKey(BUNDLE_BLOCK_NUMBER) == false) {
            getBundleData()
        } else {
            updateBlockNumberUI()
        }

        setListeners()
        initKeyboardEvent()

    }

    override fun onStart() {
        super.onStart()
        // In hide mode the key is absent, getBoolean returns false and the phone field gets focus.
        // In confirm mode the field is hidden, so focus is skipped.
        if (arguments?.getBoolean(BUNDLE_TO_CONFIRM, false) == false) {
            binding.etPhone.requestFocus()
        }
    }

    /**
     * Returns this so it can be chained after newInstanceBlockNumber.
     */
    fun setBlockNumberListener(blockNumberListener: BlockNumberListener?): HideNumberDialog {
        this.blockNumberListener = blockNumberListener
        return this
    }

    private fun updateBlockNumberUI() {
        // The spam checkbox is shown only in block mode; blockNumberAndReport reads its checked
        // state.
        binding.checkReportSpam.setVisible()
        binding.btnSubmit.text = getString(R.string.action_block)

        phoneNumber = arguments?.getString(BUNDLE_NUMBER) ?: ""
        name = arguments?.getString(BUNDLE_NAME) ?: ""
        val shouldConfirm = arguments?.getBoolean(BUNDLE_TO_CONFIRM) == true

        // change title
        if (shouldConfirm) {
            binding.tvTitle.text = getString(R.string.confirm_block_a_number)
            binding.tvMessage.text = getString(R.string.block_a_number_desc_2, arguments?.getString(BUNDLE_NUMBER))
            // Confirm mode hides the input row because the number to block already comes from the
            // arguments.
            binding.lnPhoneNumber.setGone()
        } else {
            binding.tvTitle.text = getString(R.string.block_a_number)
            binding.tvMessage.text = getString(R.string.block_a_number_desc)
        }
    }

    private fun getBundleData() {
        phoneNumber = arguments?.getString(BUNDLE_NUMBER) ?: ""
        country = arguments?.getString(BUNDLE_COUNTRY) ?: ""

        // The country is applied only along with a number; an empty number leaves the country from
        // initCcp.
        if (phoneNumber.isNotEmpty()) {
            binding.ccp.setCountryForNameCode(country)
            binding.etPhone.setText(phoneNumber)
        }
    }

    private fun initCcp() {
        binding.ccp.setBaseImageUrl(pref.baseApiUrl)
        binding.ccp.setCountryForNameCode(pref.currentCountry)
    }

    private fun initKeyboardEvent() {

        // Any earlier registration is removed first so that only one listener updates
        // isKeyboardShown, which onClick reads before hiding the keyboard.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(
            requireActivity()
        ) {
            isKeyboardShown = it
        }
    }

    private fun initViewModel() {

        viewModel.let {
            it.attachNavigator(this)

        }

    }

    private fun setListeners() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.viewCcp.setOnClickListener(this)
    }

    /**
     * An empty field shakes, and a number invalid for the selected country shows an error on the
     * field. Either case returns without calling the view model.
     */
    private fun hideNumber() {

        phoneNumber = binding.etPhone.text.toString().trim()

        if (TextUtils.isEmpty(phoneNumber)) {
            binding.etPhone.shake()
            return
        }

        if (!phoneNumber.isValidMobileNumber(binding.ccp.selectedCountryNameCode)) {
            binding.etPhone.error = getString(R.string.error_invalid_phone_number)
            return
        }

        // Normalised to international form with the same country code that was used for
        // validation, so the view model and later messages all see one format.
        phoneNumber = phoneNumber.getPhone(binding.ccp.selectedCountryNameCode).internationalNumber


        viewModel.requestHideNumber(phoneNumber, binding.ccp.selectedCountryNameCode)

    }

    /**
     * Validate the entered number unless only a confirmation is needed, then block it.
     * */
    private fun makeBlockNumber() {
        // Confirmation skips validation because phoneNumber was already filled from the arguments
        // in updateBlockNumberUI.
        if (arguments?.getBoolean(BUNDLE_TO_CONFIRM) == true) {
            blockNumberAndReport()
        } else {
            phoneNumber = binding.etPhone.text.toString().trim()
            if (TextUtils.isEmpty(phoneNumber)) {
                binding.etPhone.shake()
                return
            }
            if (!phoneNumber.isValidMobileNumber(binding.ccp.selectedCountryNameCode)) {
                binding.etPhone.error = getString(R.string.error_invalid_phone_number)
                return
            }
            phoneNumber = phoneNumber.getPhone(binding.ccp.selectedCountryNameCode).internationalNumber
            blockNumberAndReport()
        }
    }

    /**
     * With a contact, the name, number and image come from the contact and the spam report uses
     * its id. Without one, the display name falls back to the number when name is empty. For
     * example, name "" and phone P give blockNumber(P, P, null, null).
     */
    private fun blockNumberAndReport() {
        val contact = arguments?.getSerializable(BUNDLE_CONTACT) as ContactSearch?

        if (contact != null) {
            blockNumber(
                contact.userName,
                contact.international,
                null,
                contact.user?.imageUrl ?: ""
            )
            if (binding.checkReportSpam.isChecked) {
                viewModel.addToSpam(contact.id)
            }
        } else {
            blockNumber(if (name.isEmpty()) phoneNumber else name, phoneNumber, null, null)
            if (binding.checkReportSpam.isChecked) {
                // The report uses the same number that was blocked.
                viewModel.addToSpam(phoneNumber)
            }
        }

        // The listener is always told blocked = true, with position 0 when none was given.
        blockNumberListener?.onNumberBlocked(arguments?.getInt(BUNDLE_POSITION, 0) ?: 0, true)

        // Broadcasts a sync event after the block so that other parts of the app can refresh their
        // block lists.
        BaseApplication.instance.sendEvent("action_sync_block_number")

        dismiss()
    }

    /**
     * Progress is hidden for every outcome. Only RESULT_OK is inspected: "success" shows a toast
     * and the success alert, "failed" shows the error alert with an empty message, and any other
     * value or a cancel changes nothing else.
     */
    private fun onPaymentResult(it: ActivityResult) {

        hideProgress()

        if (it.resultCode == Activity.RESULT_OK) {

            val result = it.data?.getStringExtra("bundle_payment_result")

            if (result == "success") {
                Toast.makeText(requireContext(), "✅ Payment completed successfully", Toast.LENGTH_SHORT).show()
                showMessage("")
            } else if (result == "failed") {
                showError("")
                Toast.makeText(requireContext(), "❌ Payment failed", Toast.LENGTH_SHORT).show()
            }
        }


    }

    override fun onClick(v: View?) {

        when (v?.id) {

            // Submit uses the same containsKey test as bindView, so the mode chosen at creation
            // decides the action.
            binding.btnSubmit.id -> {
                if (arguments?.containsKey(BUNDLE_BLOCK_NUMBER) == true) {
                    makeBlockNumber()
                } else {
                    hideNumber()
                }
            }
            binding.viewCcp.id -> {
                // The keyboard is closed before the country picker opens; the choice comes back in
                // onActivityResult.
                if (isKeyboardShown) {
                    hideKeyboard()
                }
                startActivityForResult(
                    Intent(requireContext(), CountriesPickerActivity::class.java),
                    REQUEST_CODE_COUNTRY
                )
            }
            binding.btnCancel.id -> {
                if (isKeyboardShown) {
                    hideKeyboard()
                }
                dismiss()
            }
        }

    }

    override fun showLoading() {
        // Each navigator callback returns early when the fragment is detached, because getString,
        // requireActivity and childFragmentManager need an attached fragment.
        if (!isAdded) {
            return
        }
        showProgress(R.string.text_please_wait)
    }

    override fun checkoutStripe(paymentUrl: String, phone: String) {
        if (!isAdded) {
            return
        }
        hideProgress()
        // An empty payment URL sends the user to the pricing web page and closes this dialog.
        // Otherwise PaymentActivity is launched, and its title uses the field phoneNumber rather
        // than the phone parameter.
        if (paymentUrl.isEmpty()) {
            requireActivity().openUrl(pref.baseApiUrl + "page/pricing")
            dismiss()
        } else {

            val intent = Intent(requireActivity(), PaymentActivity::class.java)
            intent.putExtra("bundle_payment_title",
                           getString(R.string.text_hide_number_spes, this.phoneNumber))
            intent.putExtra("bundle_payment_url", paymentUrl)
            intent.putExtra("bundle_payment_color", "#1e21e5")

            paymentLauncher.launch(intent)
        }
    }

    /**
     * The message parameter is not used; the alert text is built from phoneNumber. Tapping OK
     * dismisses this dialog as well as the alert.
     */
    override fun showMessage(message: String) {

        if (!isAdded) {
            return
        }
        hideProgress()

        AlertDialog.newInstance(
            0,
            getString(R.string.title_success),
            getString(R.string.success_hide_number, phoneNumber),
            getString(R.string.btn_okay),
            null
        )
            .setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    dismiss()
                }
            })
            .show(childFragmentManager, AlertDialog.TAG)
    }

    override fun showSuccessPurchaseHideNumberService(purchaseToken: String, requestHideNumber: Boolean) {

    }

    /**
     * The message parameter is not used here either; the fixed string resource is shown, and OK
     * closes this dialog.
     */
    override fun showNumberAlreadyHidden(message: String) {

        if (!isAdded) {
            return
        }
        hideProgress()

        AlertDialog.newInstance(
            0, getString(R.string.title_success), getString(R.string.number_already_hidden),
            getString(R.string.btn_okay), null
        )
            .setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    dismiss()
                }
            })
            .show(childFragmentManager, AlertDialog.TAG)
    }

    override fun showError(message: String) {
        if (!isAdded) {
            return
        }

        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so the view model may call this from any thread.
        requireActivity().runOnUiThread {
            showErrorOnUiThread(message)
        }

    }

    override fun showErrorNumberNotFound(string: String) {
        if (!isAdded) {
            return
        }

        requireActivity().runOnUiThread {
            showNumberNotFoundOnUiThread()
        }
    }

    override fun onHaveNoEnoughPointsToHideNumber(message: String) {
        if (!isAdded) {
            return
        }
        // A shortage of points is answered by asking for a payment link for the current number;
        // the link comes back through checkoutStripe.
        viewModel.createStripePaymentLink(phoneNumber)
    }

    private fun showErrorOnUiThread(string: String) {

        hideProgress()

        // When an alert with the shared tag is already showing, the new one is skipped so that
        // errors do not stack up.
        if (childFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) {
            return
        }

        var error = string


        // Matches this exact English no-connection text as a substring and replaces it with the
        // localised string.
        if (string.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) {
            error = getString(R.string.text_no_network_found)
        }

        AlertDialog.newInstance(
                                   2,
                                   getString(R.string.title_oops),
                                   error,
                                   getString(R.string.btn_okay),
                                   getString(R.string.btn_cancel)
                               )
            .show(childFragmentManager, AlertDialog.TAG)

    }

    private fun showNumberNotFoundOnUiThread() {
        hideProgress()

        // Uses the same single-alert rule as showErrorOnUiThread.
        if (childFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) {
            return
        }

        AlertDialog.newInstance(
            2, getString(R.string.title_oops), getString(R.string.number_not_found),
            getString(R.string.btn_okay), getString(R.string.btn_cancel)
        )
            .show(childFragmentManager, AlertDialog.TAG)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        val window: Window? = dialog.window
        // Resize mode lets the layout shrink above the keyboard so the phone field and buttons
        // stay visible.
        window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard listener registered on the activity so that it no longer updates
        // this fragment.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        // The view model is cleared by hand only when the activity itself is finishing.
        if (requireActivity().isFinishing) {
            viewModel.onCleared()
        }
        isActive = false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == Activity.RESULT_OK) {
            // The picked ISO code is used when present. A missing extra or null data falls back to
            // the device's default country, and focus then returns to the phone field.
            binding.ccp.setCountryForNameCode(
                data?.getStringExtra(
                    BUNDLE_ISO_CODE
                )
                                                  ?: requireContext().defaultDeviceCountryCode()
            )
            binding.etPhone.requestFocus()
        }
    }

    /**
     * Implemented by the caller of setBlockNumberListener; it is called once per successful block
     * with the position given at creation.
     */
    interface BlockNumberListener {
        fun onNumberBlocked(position: Int, blocked: Boolean)
    }
}
