/*
 * Shows the about text fetched by AboutUsViewModel and acts as its navigator, so the view model
 * drives the loading, error and content states through the callbacks here. Each callback switches
 * the progress layout. The navigator must be attached before the fetch starts, because the fetch
 * calls back into it at once.
 */
package com.prisazo.wie.ui.aboutApp

import android.os.Bundle
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.databinding.ActivityAboutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutActivity : BaseActivity<ActivityAboutBinding>(ActivityAboutBinding::inflate), AboutUsNavigator {

    // ---------------------------------------------------------------------
    // Class members
    // ---------------------------------------------------------------------

    private val viewModel by viewModel<AboutUsViewModel<AboutUsNavigator>>()

    // ---------------------------------------------------------------------
    // Initialization
    // ---------------------------------------------------------------------

    private fun initViewModel() {
        viewModel.apply {
            attachNavigator(this@AboutActivity)
            getAboutUs()
        }
    }

    // ---------------------------------------------------------------------
    // View methods
    // ---------------------------------------------------------------------

    private fun setListeners() {
        binding.btnBack.setOnClickListener { onBackPressed() }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        setListeners()
        initViewModel()
    }

    // ---------------------------------------------------------------------
    // Aux
    // ---------------------------------------------------------------------

    override fun onDestroy() {
        super.onDestroy()

        if (isFinishing)
            // The view model is cleared only when the activity is finishing, so a destroy for a
            // configuration change leaves it and its subscriptions alone.
            viewModel.onCleared()
    }

    // ---------------------------------------------------------------------
    // Navigator methods
    // ---------------------------------------------------------------------

    override fun showError(message: String) {
        super.showError(message)
        binding.apply {
            progressLayout.showError(
                R.drawable.ic_error,
                getString(R.string.title_oops),
                when {
                    // This English network message is replaced with the localized no-network text,
                    // and any other message is shown as given.
                    message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")
                    -> this@AboutActivity.getString(R.string.text_no_network_found)
                    else -> message
                },
                getString(R.string.btn_try_again)
            ) {
                // Try again reruns the fetch, which first shows the loading state again.
                viewModel.getAboutUs()
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        binding.progressLayout.showLoading()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)

        binding.apply {
            // The message carries the about description, so the text is set before the content is
            // revealed.
            tvContent.text = message
            progressLayout.showContent()
        }
    }
}
