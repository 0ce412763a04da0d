/*
 * Shows the terms text fetched by the view model. bindView wires the back button, then attaches
 * this activity as navigator and starts the request. The view model calls back showLoading,
 * showMessage or showError. Each calls the base version first and then switches progressLayout to
 * its loading, content or error state.
 */
package com.prisazo.wie.ui.termsAndConditions

import android.os.Bundle
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.extinsions.setTextFromHtml
import com.prisazo.wie.databinding.ActivityTermsAndConditionsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermsAndConditionsActivity : BaseActivity<ActivityTermsAndConditionsBinding>(ActivityTermsAndConditionsBinding::inflate), TermsAndConditionsNavigator {

    private val viewModel: TermsAndConditionsViewModel<TermsAndConditionsNavigator> by viewModel()

    private fun initViewModel() {
        // Attach before the request, because getTermsAndConditions calls navigator.showLoading
        // straight away.
        viewModel.attachNavigator(this)
         viewModel.getTermsAndConditions()
    }
    private fun setListeners() {
        binding.btnBack.setOnClickListener { onBackPressed() }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        setListeners()
        initViewModel()
    }
   

    override fun onDestroy() {
        super.onDestroy()
        // The view model is only cleared when the activity is really finishing, not on other
        // destroys.
        if (isFinishing) {
            viewModel.onCleared()
        }
    }

    override fun showError(message: String) {
        super.showError(message)
        // A message containing the connectivity text is swapped for the localized no-network
        // string, and any other message is shown as is. Try again re-runs the request, which shows
        // loading again.
        binding.progressLayout.showError(
            R.drawable.ic_error,
            getString(R.string.title_oops),
            if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) getString(R.string.text_no_network_found) else message,
            getString(R.string.btn_try_again),
            {viewModel.getTermsAndConditions() }
        )
    }

    override fun showLoading() {
        super.showLoading()
        binding.progressLayout.showLoading()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // The terms content is rendered as HTML.
        binding.tvContent.setTextFromHtml(message)
        binding.progressLayout.showContent()
    }
}
