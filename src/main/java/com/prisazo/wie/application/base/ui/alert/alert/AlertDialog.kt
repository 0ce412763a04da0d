/*
 * Shows a non-cancelable alert whose title, HTML message, button labels and look all come from the
 * arguments bundle that newInstance fills. bindView restores the listener after the framework
 * rebuilds the dialog, then updateUi styles the views by the integer type and setListeners routes
 * three buttons to onClick. onClick reports presses to the AlertDialogListener given through
 * setAlertDialogSubmitListener and dismisses. For type 10 a CountDownTimer can keep the ad button
 * disabled until it finishes, and onDestroy cancels it. The companion flag isShown is shared by
 * every instance and turns true on bind and false on destroy.
 */
package com.prisazo.wie.application.base.ui.alert.alert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseDialogFragment
import com.prisazo.wie.application.extinsions.secondsToMinutes
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setTextFromHtml
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.DialogAlertBinding
import com.prisazo.wie.ui.contactUs.ContactUsActivity
import java.util.concurrent.TimeUnit

class AlertDialog :
    BaseDialogFragment<DialogAlertBinding>(DialogAlertBinding::inflate),
    View.OnClickListener {
    /**
     * Null until setAlertDialogSubmitListener runs or bindView finds the host again; onClick uses
     * safe calls, so while it is null a press only dismisses.
     */
    private var alertDialogSubmitListener: AlertDialogListener? = null
    /**
     * Created only in type 10 when the ad button shows and watchAd is false; otherwise it stays
     * null and each cancel call does nothing.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Starts from BUNDLE_WATCH_AD in type 10, turns true when the countdown finishes, and is the
     * value onWatchAdClick receives.
     */
    private var watchAd = false

    /**
     * Only these three buttons go through onClick; btnSubmit2 gets its own click lambda in type 6.
     */
    private fun setListeners() {
        binding.btnSubmit.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnShowAd.setOnClickListener(this)
    }

    /**
     * Reads the arguments on each bind, and with no arguments sets nothing. Shared texts are set
     * first, then the type branch overrides colors, icons and visibility.
     */
    private fun updateUi() {
        arguments?.let {
            binding.tvTitle.text = it.getString(BUNDLE_ALERT_TITLE)
            // Makes links in the HTML message respond to taps; a null message becomes an empty
            // string.
            binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
            binding.tvMessage.setTextFromHtml(it.getString(BUNDLE_ALERT_MESSAGE) ?: "")
            binding.btnSubmit.text = it.getString(BUNDLE_POSITIVE_BUTTON)
            // A null negative label hides cancel; types 2, 4 and 11 hide it regardless, and type 6
            // shows it again without setting its text.
            if (it.getString(BUNDLE_NEGATIVE_BUTTON) == null) {
                binding.btnCancel.setGone()
            } else {
                binding.btnCancel.text = it.getString(BUNDLE_NEGATIVE_BUTTON)
            }
            // A missing type reads as 0; a value outside 0 to 12 matches no branch, leaving only
            // the texts set above.
            when (it.getInt(BUNDLE_ALERT_TYPE)) {
                0 -> {
                    binding.btnSubmit.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimaryDialogButton)
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))

                    binding.ivAlertIcon.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorGreen)

                    binding.ivAlertIcon.setImageResource(R.drawable.ic_baseline_check_24)
                }
                1 -> {
                    binding.btnSubmit.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.yellowColorDialogButton)
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))

                    binding.ivAlertIcon.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.yellowColor)

                    binding.ivAlertIcon.setImageResource(R.drawable.ic_info)
                }
                2 -> {
                    binding.btnCancel.setGone()
                    binding.btnSubmit.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.redColorDialogButton)
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))

                    binding.ivAlertIcon.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.redColor)

                    binding.ivAlertIcon.setImageResource(R.drawable.ic_baseline_close_24)
                }
                3 -> {
                    binding.btnSubmit.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.redColorDialogButton)
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))

                    binding.ivAlertIcon.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.yellowColor)

                    binding.ivAlertIcon.setImageResource(R.drawable.ic_question)
                }
                4 -> {
                    binding.btnCancel.setGone()
                    binding.btnSubmit.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.redColorDialogButton)
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                    // Clears the image tint so the warning drawable draws in its own colors over
                    // the grey background.
                    ImageViewCompat.setImageTintList(binding.ivAlertIcon, null)

                    binding.ivAlertIcon.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.grey100Light)

                    binding.ivAlertIcon.setImageResource(R.drawable.ic_warning)
                }
                5 -> {
                    binding.btnSubmit.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimaryDialogButton)
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))

                    binding.ivAlertIcon.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimaryStatic)

                    binding.ivAlertIcon.setImageResource(R.drawable.ic_info)
                }
                6 -> {
                    // Only the submit text color is set here, so its background tint stays as the
                    // layout gives it.
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                    binding.btnCancel.setVisible()
                    binding.btnSubmit2.setVisible()
                    // The second submit button opens the contact screen
                    binding.btnSubmit2.setOnClickListener {
                        requireActivity().run {
                            startActivity(Intent(this, ContactUsActivity::class.java))
                        }
                        dismiss()
                    }

                    binding.ivAlertIcon.setImageResource(R.drawable.ic_question)
                    binding.ivAlertIcon.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.yellowColor)
                }
                7 -> {
                    binding.btnSubmit.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimaryDialogButton)
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))

                    binding.ivAlertIcon.setGone()
                }
                8 -> {
                    binding.ivLogo.setVisible()
                    binding.ivAlertIcon.setGone()

                    binding.btnSubmit.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimaryStatic)
                }
                9 -> {
                    binding.ivRating.setVisible()
                    // The rating image takes the place of the title, logo and icon, which are all
                    // hidden.
                    binding.tvTitle.setGone()
                    binding.ivLogo.setGone()
                    binding.ivAlertIcon.setGone()

                    binding.btnSubmit.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimaryStatic)
                }
                10 -> {
                    watchAd = it.getBoolean(BUNDLE_WATCH_AD, false)

                    // The ad button shows only when showAdButton is true; if watchAd is already
                    // true, no timer starts and the button keeps its layout text and enabled
                    // state.
                    if (it.getBoolean(BUNDLE_SHOW_ADD_BUTTON, false)) {
                        if (!watchAd) {
                            // The duration is a string of seconds; a non-numeric value makes toInt
                            // throw, and null gives a 0 ms timer that finishes right away.
                            val remainingTime = it.getString(BUNDLE_AD_REMAINING_DURATION)
                            binding.btnShowAd.text = getString(R.string.text_watch_video_ad_in, remainingTime?.toInt()?.secondsToMinutes())
                            // Dimmed and disabled until onFinish enables it.
                            binding.btnShowAd.alpha = .2f
                            binding.btnShowAd.isEnabled = false
                            // Example: "90" gives 90,000 ms, so onTick fires about once a second
                            // with millisUntilFinished / 1000 counting down from about 90.
                            val timeInMillis = TimeUnit.SECONDS.toMillis(remainingTime?.toLong() ?: 0)
                            countDownTimer = object : CountDownTimer(timeInMillis, 1_000) {
                                override fun onFinish() {
                                    // Sets watchAd so a press after the wait reports true to
                                    // onWatchAdClick.
                                    watchAd = true
                                    binding.btnShowAd.alpha = 1f
                                    binding.btnShowAd.isEnabled = true
                                    binding.btnShowAd.text = getString(R.string.text_watch_video_ad)
                                }

                                override fun onTick(millisUntilFinished: Long) {
                                    binding.btnShowAd.text = getString(R.string.text_watch_video_ad_in, (millisUntilFinished / 1000).toInt().secondsToMinutes())
                                }
                            }
                            countDownTimer?.start()
                        }

                        binding.btnShowAd.setVisible()
                    } else {
                        binding.btnShowAd.setGone()
                    }

                    binding.ivLogo.setVisible()
                    binding.ivAlertIcon.setGone()
                    binding.btnSubmit.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
                }
                11 -> {
                    binding.btnSubmit.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimaryDialogButton)
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))

                    binding.ivAlertIcon.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimaryStatic)

                    binding.ivAlertIcon.setImageResource(R.drawable.ic_info)
                    binding.btnCancel.setGone()
                }
                12 -> {
                    binding.ivLogo.setVisible()
                    binding.ivLogo.setImageResource(R.drawable.ic_verify_number_placeholder)
                    binding.ivAlertIcon.setGone()

                    binding.btnSubmit.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimaryStatic)
                }
            }
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        // The flag is shared by all instances; it turns true on each bind and false on each
        // destroy.
        isShown = true
        // Rebuilt by the framework, the dialog has lost its listener: a screen that was it is found
        // again, and a dialog whose listener can't be found closes instead of dropping the presses.
        if (savedInstanceState != null && alertDialogSubmitListener == null && arguments?.containsKey(BUNDLE_HOST_LISTENER) == true) {
            // arguments!! holds because containsKey was just checked. Only a true flag tries the
            // host, parent fragment before activity, and the safe cast yields null when that host
            // does not implement the interface.
            if (arguments!!.getBoolean(BUNDLE_HOST_LISTENER)) alertDialogSubmitListener = (parentFragment ?: activity) as? AlertDialogListener
            if (alertDialogSubmitListener == null) dismiss()
        }
        // These still run after the dismiss above, since dismiss does not end bindView.
        updateUi()
        setListeners()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view's id against the bound buttons; a null view or any other id
        // does nothing.
        when (v?.id) {
            binding.btnCancel.id -> {
                // Cancel notifies the listener before dismissing, while submit and the ad button
                // dismiss first and notify after.
                countDownTimer?.cancel()
                alertDialogSubmitListener?.onCancelClick()
                dismiss()
            }
            binding.btnSubmit.id -> {
                // Type 11 only closes the dialog without notifying the listener
                if (arguments?.getInt(BUNDLE_ALERT_TYPE) == 11) {
                    // Type 11 never starts a timer, so there is nothing to cancel on this path.
                    dismiss()
                } else {
                    countDownTimer?.cancel()
                    dismiss()
                    alertDialogSubmitListener?.onAlertSubmitClick()
                }
            }
            binding.btnShowAd.id -> {
                countDownTimer?.cancel()
                dismiss()
                // The button is disabled while watchAd is false and the timer runs, so a press
                // here normally passes true.
                alertDialogSubmitListener?.onWatchAdClick(watchAd)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so onTick and onFinish no longer write to the binding after the dialog
        // is destroyed.
        countDownTimer?.cancel()
        isShown = false
    }

    /**
     * The listener lives only in this field; the arguments keep whether it was the screen itself.
     * While it is null, every callback is skipped. Returns this so it can be chained onto newInstance.
     */
    fun setAlertDialogSubmitListener(alertDialogSubmitListener: AlertDialogListener) = apply {
        this.alertDialogSubmitListener = alertDialogSubmitListener
        // The flag is true for an Activity or Fragment, which bindView can find again through
        // parentFragment or activity after recreation; any other listener object stores false.
        // With null arguments nothing is stored.
        arguments?.putBoolean(BUNDLE_HOST_LISTENER, alertDialogSubmitListener is Activity || alertDialogSubmitListener is Fragment)
    }

    /**
     * onCancelClick and onWatchAdClick have empty defaults, so implementers must supply only
     * onAlertSubmitClick.
     */
    interface AlertDialogListener {
        fun onAlertSubmitClick()
        fun onCancelClick() {}
        fun onWatchAdClick(watchAd: Boolean) {}
    }

    companion object {
        val TAG = "AlertDialog"
        val UNAUTHENTICATED_TAG = "UNAUTHENTICATED_TAG"
        /**
         * Shared across all instances; true from bindView until onDestroy.
         */
        var isShown = false
        private const val BUNDLE_ALERT_TITLE = "bundle_alert_title"
        private const val BUNDLE_ALERT_TYPE = "bundle_alert_type"
        private const val BUNDLE_ALERT_MESSAGE = "bundle_alert_message"
        private const val BUNDLE_POSITIVE_BUTTON = "bundle_positive_button"
        private const val BUNDLE_NEGATIVE_BUTTON = "bundle_negative_button"
        private const val BUNDLE_AD_REMAINING_DURATION = "bundle_ad_remaining_duration"
        private const val BUNDLE_WATCH_AD = "bundle_watch_ad"
        private const val BUNDLE_SHOW_ADD_BUTTON = "bundle_show_add_button"
        /**
         * Written only by setAlertDialogSubmitListener, never by newInstance, so a dialog with no
         * listener set has no such key and bindView does not try to restore one.
         */
        private const val BUNDLE_HOST_LISTENER = "bundle_host_listener"

        /**
         * Puts every option in the arguments so it survives recreation; call
         * setAlertDialogSubmitListener afterwards, since the listener is not in the bundle.
         */
        fun newInstance(
            type: Int,
            title: String,
            message: String,
            positiveButton: String,
            negativeButton: String?,
            remainingDuration: String? = null,
            watchAd: Boolean = false,
            showAdButton: Boolean = false
        ): AlertDialog {
            val alertDialog = AlertDialog()
            val args = Bundle()

            args.putInt(BUNDLE_ALERT_TYPE, type)
            args.putString(BUNDLE_ALERT_TITLE, title)
            args.putString(BUNDLE_ALERT_MESSAGE, message)
            args.putString(BUNDLE_POSITIVE_BUTTON, positiveButton)
            // A null negative label is stored as null, which updateUi reads as hiding the cancel
            // button.
            args.putString(BUNDLE_NEGATIVE_BUTTON, negativeButton)
            args.putString(BUNDLE_AD_REMAINING_DURATION, remainingDuration)
            args.putBoolean(BUNDLE_WATCH_AD, watchAd)
            args.putBoolean(BUNDLE_SHOW_ADD_BUTTON, showAdButton)
            // Back presses and outside taps do not close it; only the buttons dismiss it.
            alertDialog.isCancelable = false

            alertDialog.arguments = args
            return alertDialog
        }
    }
}
