/*
 * Shows a dialog where the user writes a message and addresses it either to a mobile number, with
 * a country from a country code picker, or to an email address, then hands it to
 * SendTruthMessageViewModel. bindView sets the country, applies any recipient passed through
 * newInstance, attaches this dialog as the view model's navigator, and only then installs the
 * listeners, so prefilled text does not run the watchers. Text watchers keep the length counter,
 * the overflow highlight and the send button colors in step with the fields. sendMessage repeats
 * every check before sending. The view model reports back through showLoading, showError and
 * showMessage, and confirming the success alert dismisses the dialog.
 */
package com.prisazo.wie.ui.sendTruthMessage

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseDialogFragment
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.clear
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getDp
import com.prisazo.wie.application.extinsions.hideKeyboard
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.isValidMobileNumber
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.databinding.DialogSendTruthMessageBinding
import com.prisazo.wie.ui.countries.CountriesPickerActivity
import com.elvalia.croppylib.util.extensions.showKeyboard
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own click listener for the back, send and country views, and as the navigator the
 * view model calls back into.
 */
class SendTruthMessageDialog :
    BaseDialogFragment<DialogSendTruthMessageBinding>(DialogSendTruthMessageBinding::inflate),
    View.OnClickListener,
    SendTruthMessageNavigator {

    /**
     * Recipient passed as BUNDLE_NUMBER. Despite the key, it can be an email address, which
     * switches the dialog to email mode in getBundleData.
     */
    private var reception: String = ""
    /**
     * Country name code from BUNDLE_COUNTRY, read only when the recipient is not an email address.
     */
    private var country: String = ""
    /**
     * Kept up to date by the keyboard listener, so onClick hides the keyboard only when it is
     * open.
     */
    private var isKeyboardShown = false
    /**
     * Handle for the keyboard listener, kept so it can be unregistered before re-registering and
     * when the view is destroyed.
     */
    private var keyboardUnregistrar: Unregistrar? = null
    private val viewModel by viewModel<SendTruthMessageViewModel<SendTruthMessageNavigator>>()
    val pref by inject<PrefsManager>()


    /**
     * Order matters. getBundleData runs after initCcp, so a passed country replaces the saved one.
     * It runs before setListeners, so its setText and button check trigger neither the watchers
     * nor the checked listener, which is why it calls checkEmail itself.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        setupUI(binding.consContainer)
        initCcp()
        getBundleData()
        initViewModel()
        setListeners()
        initKeyboardEvent()
    }

    private fun initKeyboardEvent() {
        // Drops any earlier registration so that calling bindView again does not stack listeners
        // on the activity.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(requireActivity()) { isOpen ->
            isKeyboardShown = isOpen
        }
    }

    override fun onDestroyView() {
        // The listener is registered on the activity, which outlives this view, so it is removed
        // here.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    private fun initCcp() {
        // Starts with the country saved in preferences. getBundleData may replace it.
        binding.ccp.baseImageUrl = pref.baseApiUrl
        binding.ccp.setCountryForNameCode(pref.getCurrentCountry())
    }

    private fun getBundleData() {
        reception = arguments?.getString(BUNDLE_NUMBER) ?: ""
        // checkEmail clears the recipient field, so the text is set only after it.
        if (reception.isValidEmailAddress()) {
            checkEmail()
            binding.groupMessageTypes.check(binding.btnEmail.id)
            binding.etRecipient.setText(reception)
        } else {
            country = arguments?.getString(BUNDLE_COUNTRY) ?: ""
            // A blank recipient keeps the saved country and an empty field. A non-empty one also
            // applies the country passed with it.
            if (reception.isNotEmpty()) {
                binding.ccp.setCountryForNameCode(country)
                binding.etRecipient.setText(reception)
            }
        }
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnSend.setOnClickListener(this)
        binding.viewCcp.setOnClickListener(this)
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The limit is 300 characters of untrimmed text, and exactly 300 is still allowed.
                // For 305 characters, indices 300 to 305 get the highlight spans.
                if (binding.etMessage.text.toString().length > 300) {
                    updateAfterLimitLettersUI(300, binding.etMessage.text?.length ?: 301)
                } else {
                    resetMessageColor()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateSendButtonUI()
                // The counter shows the untrimmed length, while sendMessage checks the trimmed
                // one. For example, 302 characters ending in two spaces turn the counter red yet
                // still pass the send check as 300.
                val sizeOfEditText = binding.etMessage.text.toString().length
                if (sizeOfEditText > 300) {
                    binding.tvLengthCounter.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.redColor
                        )
                    )
                    // The same highlight spans are applied here and again in afterTextChanged for
                    // the same edit.
                    updateAfterLimitLettersUI(300, binding.etMessage.text?.length ?: 301)
                } else {
                    binding.tvLengthCounter.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blackColor
                        )
                    )
                    resetMessageColor()
                }
                binding.tvLengthCounter.text = sizeOfEditText.toString()
            }

        })

        binding.etRecipient.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(char: CharSequence?, start: Int, end: Int, count: Int) {
            }

            override fun onTextChanged(char: CharSequence?, start: Int, end: Int, count: Int) {
                // Any error set by sendMessage is cleared as soon as the recipient changes.
                binding.etRecipient.error = null
                updateSendButtonUI()
            }

            override fun afterTextChanged(edit: Editable?) {
            }
        })
        // Reacts only to changes made after setup, since getBundleData runs before this listener
        // is added. An unchecked button does nothing.
        binding.groupMessageTypes.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (checkedId == binding.btnEmail.id && isChecked) {
                checkEmail()
            } else if (checkedId == binding.btnNumber.id && isChecked) {
                checkNumber()
            }

        }
    }

    // Highlights the characters from start to end that go past the length limit
    private fun updateAfterLimitLettersUI(start: Int, end: Int) {
        // The first 300 characters get the normal card background. The overflow from start to end
        // gets the highlight background with black text on top.
        binding.etMessage.text?.setSpan(
            BackgroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.card_background
                )
            ), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.etMessage.text?.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blackColor
                )
            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.etMessage.text?.setSpan(
            BackgroundColorSpan(Color.parseColor("#FFDA44")),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.etMessage.text?.setSpan(
            ForegroundColorSpan(Color.parseColor("#000000")),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun resetMessageColor() {
        // Covers the whole text, from 0 to its length, with the normal background and text color,
        // so an earlier highlight stops showing once the text is back within 300.
        binding.etMessage.text?.setSpan(
            BackgroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.card_background
                )
            ), 0, binding.etMessage.text?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.etMessage.text?.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blackColor
                )
            ), 0, binding.etMessage.text?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }


    /**
     * Returns true only when the trimmed message is not blank and the trimmed recipient is valid
     * for the checked type: a mobile number checked against the picker's country, or an email
     * address. With neither button checked it returns false. The 300 limit is not part of this
     * check.
     */
    private fun dataIsValid(): Boolean {
        if (binding.etMessage.text.toString().trim().isNotEmpty()) {
            if (binding.groupMessageTypes.checkedButtonId == binding.btnNumber.id) {
                val phoneNumber =
                    binding.etRecipient.text.toString().trim()
                val isoCode = binding.ccp.selectedCountryNameCode
                return isValidMobileNumber(phoneNumber, isoCode)

            } else if (binding.groupMessageTypes.checkedButtonId == binding.btnEmail.id) {
                return binding.etRecipient.text.toString().trim().isValidEmailAddress()
            }
        } else {
            return false
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles the country picker launched from onClick. Other request codes and cancelled
        // picks are ignored.
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == Activity.RESULT_OK) {
            // If the result carries no ISO code, the device's default country is used.
            val isoCodeExtra =
                data?.getStringExtra(BUNDLE_ISO_CODE) ?: requireContext().defaultDeviceCountryCode()
            binding.ccp.setCountryForNameCode(isoCodeExtra)
            binding.etRecipient.requestFocus()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnSend.id -> {
                sendMessage()
            }
            binding.viewCcp.id -> {
                // Hides the keyboard before the picker covers the dialog.
                if (isKeyboardShown) hideKeyboard()
                startActivityForResult(
                    Intent(requireContext(), CountriesPickerActivity::class.java),
                    REQUEST_CODE_COUNTRY
                )
            }
            binding.btnBack.id -> {
                if (isKeyboardShown) hideKeyboard()
                dismiss()
            }
        }
    }

    private fun sendMessage() {
        // Holds the trimmed recipient, whether it is a phone number or an email address. Below, it
        // is passed as phone or as email depending on the checked button.
        val phoneNumber = binding.etRecipient.text.toString().trim()
        // The checks run in this order, and the first failure stops sending: empty recipient,
        // invalid number or email, blank message, then a trimmed message over 300 characters.
        if (binding.etRecipient.text.toString().trim().isEmpty()) {
            binding.etRecipient.shake()
            return
        }
        // For an invalid phone or email these checks show a field error and the method stops.
        if (binding.groupMessageTypes.checkedButtonId == binding.btnNumber.id) {
            val isoCode = binding.ccp.selectedCountryNameCode
            if (!isValidMobileNumber(phoneNumber, isoCode)) {
                binding.etRecipient.error = getString(R.string.error_invalid_phone_number)
                return
            }
        }
        if (binding.groupMessageTypes.checkedButtonId == binding.btnEmail.id) {
            if (!phoneNumber.isValidEmailAddress()) {
                binding.etRecipient.error = getString(R.string.error_invalid_email)
                return
            }
        }
        if (binding.etMessage.text.toString().trim().isEmpty()) {
            binding.etMessage.shake()
            return
        }
        // Exactly 300 trimmed characters are accepted, while 301 shakes the counter.
        if (binding.etMessage.text.toString().trim().length > 300) {
            binding.tvLengthCounter.shake()
            return
        }


        // SET_BY_EMAIL or SET_BY_NUMBER tells the view model which of phone or email is filled.
        // The other is sent as an empty string, and the picker's country code is sent in both
        // cases.
        val setBy = if (binding.groupMessageTypes.checkedButtonId == binding.btnEmail.id)
            SET_BY_EMAIL
        else
            SET_BY_NUMBER

        val phone = if (binding.groupMessageTypes.checkedButtonId == binding.btnNumber.id)
            phoneNumber
        else
            ""

        val email = if (binding.groupMessageTypes.checkedButtonId == binding.btnEmail.id)
            phoneNumber
        else
            ""
        Log.d("SendMessageTag","setBy: $setBy, phone: $phone, iso-code: ${binding.ccp.selectedCountryNameCode}")
        viewModel.sendTruthMessage(
            setBy,
            phone,
            email,
            binding.ccp.selectedCountryNameCode,
            binding.etMessage.text.toString().trim()
        )
    }


    /**
     * Runs on every keystroke in either field and only recolors the send button. The button stays
     * clickable, and sendMessage repeats the validation.
     */
    private fun updateSendButtonUI() {


        if (dataIsValid()) {
            binding.btnSend.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(),
                R.color.colorPrimary
            )
            binding.btnSend.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorWhite)
            )
        } else {
            binding.btnSend.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(),
                R.color.colorWhiteDisabled
            )
            binding.btnSend.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorDisabledBtn)
            )

        }

    }

    private fun checkEmail() {
        // Switches the recipient field to email entry. The country picker is hidden, so equal 14dp
        // padding is used on both sides, and input is capped at 70 characters.
        binding.etRecipient.clear()
        binding.etRecipient.inputType =
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        binding.consCCP.setGone()
        binding.etRecipient.setHint(R.string.hint_email)
        binding.etRecipient.setPaddingRelative(getDp(14), getDp(6), getDp(14), getDp(6))
        binding.etRecipient.filters = arrayOf(InputFilter.LengthFilter(70))
        binding.etRecipient.requestFocus()
    }

    private fun checkNumber() {
        // Switches to phone entry. The country picker is shown beside the field, so start padding
        // is 0, and input is capped at 16 characters. Unlike checkEmail, it does not request
        // focus.
        binding.etRecipient.clear()
        binding.etRecipient.inputType =
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_PHONE
        binding.etRecipient.setHint(R.string.hint_phone_number)
        binding.etRecipient.setPaddingRelative(0, getDp(6), getDp(16), getDp(6))
        binding.consCCP.setVisible()
        binding.etRecipient.filters = arrayOf(InputFilter.LengthFilter(16))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a plain untitled dialog around an empty RelativeLayout, with a transparent window
        // background and a popup animation.
        val relativeLayout = RelativeLayout(activity)
        val frameLayoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        relativeLayout.layoutParams = frameLayoutParams
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(relativeLayout)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setWindowAnimations(R.style.DialogAnimationPopup)
            // Asks for the keyboard to be shown when the window gets focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            val size = Point()
            window.windowManager.defaultDisplay.getSize(size)
            // This second setLayout replaces the MATCH_PARENT width with 95% of the display width.
            // For example, a width of 1080 pixels becomes 1026.
            window.setLayout((size.x * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
        return dialog
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the country picker result.
         */
        private const val REQUEST_CODE_COUNTRY = 10
        /**
         * Argument keys shared by newInstance, getBundleData and onStart. BUNDLE_ISO_CODE is the
         * extra read from the picker's result.
         */
        private const val BUNDLE_NUMBER = "bundle_number"
        private const val BUNDLE_COUNTRY = "bundle_country"
        private const val BUNDLE_ISO_CODE = "bundle_iso_code"
        const val TAG = "SendTruthMessageDialog"

        /**
         * Passed to the view model as setBy, chosen from the checked button.
         */
        const val SET_BY_EMAIL = "email"
        const val SET_BY_NUMBER = "contact"

        /**
         * number may hold a phone number or an email address. getBundleData decides which by
         * checking the email format.
         */
        fun newInstance(
            number: String,
            country: String
        ): SendTruthMessageDialog {
            return SendTruthMessageDialog().also { dialog ->
                val bundleData = Bundle()
                bundleData.putString(BUNDLE_COUNTRY, country)
                bundleData.putString(BUNDLE_NUMBER, number)
                // Back presses do not cancel the dialog, so it closes through btnBack or the
                // success alert.
                dialog.isCancelable = false
                dialog.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                dialog.arguments = bundleData
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is cleared here only when the whole activity is finishing, not on a plain
        // dismiss.
        if (requireActivity().isFinishing) viewModel.onCleared()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. With a prefilled recipient, the message field gets focus and the
        // keyboard; otherwise the recipient field does.
        if (arguments?.getString(BUNDLE_NUMBER, "")?.isNotEmpty() == true) {
            binding.etMessage.requestFocus()
            binding.etMessage.showKeyboard()
        }
        else{

            binding.etRecipient.requestFocus()
            binding.etRecipient.showKeyboard()
        }
    }

    override fun showLoading() {
        // Navigator callbacks can arrive after the fragment is detached, when getString or
        // requireActivity would throw, so they return early.
        if (!isAdded) return
        showProgress(R.string.text_please_wait)
    }

    override fun showError(message: String) {
        if (!isAdded) return
        // Posts to the UI thread before touching views. An alert already shown under
        // AlertDialog.TAG stops a second one from stacking.
        requireActivity().runOnUiThread {
            hideProgress()
            if (childFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) return@runOnUiThread
            // A message containing the fixed English no-connection text is replaced by the
            // localized network string. Any other message is shown as is.
            AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                    getString(R.string.text_no_network_found)
                else
                    message,
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            ).show(childFragmentManager, AlertDialog.TAG)
        }
    }

    override fun showMessage(message: String) {
        if (!isAdded) return
        hideProgress()
        // The success text names the trimmed recipient, and confirming the alert dismisses this
        // dialog too.
        AlertDialog.newInstance(
            0,
            getString(R.string.title_success),
            getString(
                R.string.success_sent_message,
                binding.etRecipient.text.toString().trim()
            ),
            getString(R.string.btn_okay),
            null
        ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
            override fun onAlertSubmitClick() {
                dismiss()
            }
        }).show(childFragmentManager, AlertDialog.TAG)
    }


}
