/*
 * Shows a privacy policy fetched by the view model and makes the user accept it before going on to
 * the intro screen. The view model reports back through the navigator callbacks, which switch the
 * progress layout between its loading, error and content states. Ticking the agree box restyles
 * the continue button. Continuing records that the app has been opened, then clears this task.
 */
package com.prisazo.wie.ui.acceptPolicy

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.extinsions.setTextFromHtml
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.databinding.ActivityAcceptPolicyBinding
import com.prisazo.wie.ui.intro.IntroActivity
import com.prisazo.wie.ui.privacyPolicy.PrivacyPolicyNavigator
import com.prisazo.wie.ui.privacyPolicy.PrivacyPolicyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AcceptPolicyActivity :
    BaseActivity<ActivityAcceptPolicyBinding>(ActivityAcceptPolicyBinding::inflate),
    PrivacyPolicyNavigator {

    private val viewModel: PrivacyPolicyViewModel<PrivacyPolicyNavigator> by viewModel()

    private fun initViewModel() {
        // The navigator is attached before the request starts, so the callbacks that request
        // triggers have a target.
        viewModel.attachNavigator(this)
        viewModel.getPrivacyPolicy()
    }

    private fun setListeners() {
        binding.btnContinue.setOnClickListener {
            // The button stays clickable while unchecked; the check here is the only gate, and it
            // shakes the agree label instead.
            if (binding.chAgree.isChecked) {
                pref.setFirstTimeOpenApp(false)
                val intent = Intent(this, IntroActivity::class.java)
                startActivity(intent)
                // This closes this activity and those below it in the task, so Back from the intro
                // screen cannot return here.
                finishAffinity()
            } else {
                binding.tvAgree.shake()
            }

        }

        binding.chAgree.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Checking the box only changes colours; it never enables or disables the button.
                binding.btnContinue.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.colorPrimaryStatic
                    )
                )
                binding.btnContinue.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorWhiteStatic
                    )
                )
            } else {
                binding.btnContinue.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.colorWhiteDisabled
                    )
                )
                binding.btnContinue.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorDisabledBtn
                    )
                )
            }
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        initViewModel()
        setListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is cleared by hand only on a real finish, not when the activity is
        // recreated on a configuration change.
        if (isFinishing) {
            viewModel.onCleared()
        }
    }

    override fun showError(message: String) {
        super.showError(message)
        binding.progressLayout.showError(
            R.drawable.ic_error,
            getString(R.string.title_oops),
            message = if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) getString(
                R.string.text_no_network_found
            ) else message,
            getString(R.string.btn_try_again)
        ) {
            viewModel.getPrivacyPolicy()
        }
    }

    override fun showLoading() {
        super.showLoading()
        binding.progressLayout.showLoading()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // The message is rendered as HTML into the content view, and the layout then leaves its
        // loading state.
        binding.tvContent.setTextFromHtml(message)
        binding.progressLayout.showContent()
    }


}
