/*
 * Shows either the privacy policy or the refund policy, chosen by a boolean extra that newIntent
 * sets, with the text loaded by PrivacyPolicyViewModel. The view model reports back through the
 * navigator methods this activity overrides: showLoading, then showMessage with the HTML text or
 * showError with a retry button. bindView wires the back button before the first request starts.
 */
package com.prisazo.wie.ui.privacyPolicy

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.extinsions.setTextFromHtml
import com.prisazo.wie.databinding.ActivityPrivacyPolicyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacyPolicyActivity : BaseActivity<ActivityPrivacyPolicyBinding>(ActivityPrivacyPolicyBinding::inflate),
    PrivacyPolicyNavigator {
    private val viewModel: PrivacyPolicyViewModel<PrivacyPolicyNavigator> by viewModel()

    companion object {
        private const val BUNDLE_REFUND_POLICY = "bundle_refund_policy"

        // Puts only the boolean extra on the Intent; no target component is set here.
        fun newIntent(refundPolicy: Boolean = false): Intent {
            val intent = Intent()
            intent.putExtra(BUNDLE_REFUND_POLICY, refundPolicy)
            return intent
        }
    }

    private fun initViewModel() {
        // The navigator is attached before either request because both get methods call
        // navigator.showLoading at once.
        viewModel.attachNavigator(this)
        if (intent.getBooleanExtra(BUNDLE_REFUND_POLICY, false)) {
            viewModel.getRefundPolicy()
        } else {
            viewModel.getPrivacyPolicy()
        }
    }

    /**
     * Reads the same extra again, so a retry repeats whichever policy was first requested.
     */
    private fun onRetryClick(view: View?) {
        if (intent.getBooleanExtra(BUNDLE_REFUND_POLICY, false)) {
            viewModel.getRefundPolicy()
        } else {
            viewModel.getPrivacyPolicy()
        }
    }

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener {
            onBackClick(it)
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        setListeners()
        initViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is cleared only when the activity is really finishing, not when it is
        // destroyed for a configuration change.
        if (isFinishing)
            viewModel.onCleared()
    }

    override fun showError(message: String) {
        super.showError(message)
        binding.progressLayout.showError(
            R.drawable.ic_error,
            getString(R.string.title_oops),
            if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) {
                getString(R.string.text_no_network_found)
            } else {
                message
            },
            getString(R.string.btn_try_again),
            ::onRetryClick
        )
    }

    override fun showLoading() {
        super.showLoading()
        binding.progressLayout.showLoading()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // The message here is the policy's HTML text, which is rendered before the progress layout
        // switches to the content.
        binding.tvContent.setTextFromHtml(message)
        binding.progressLayout.showContent()
    }
}
