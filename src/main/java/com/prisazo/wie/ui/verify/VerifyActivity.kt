/*
 * Lets the user pick how to verify a number. bindView records this instance in the companion,
 * wires the three clickable views and asks the view model for the methods. showVerificationMethods
 * keeps the WhatsApp method and shows its row only if one exists, while the SMS row is always
 * shown. Tapping WhatsApp requests a token, and onRequestVerificationMethodOtp opens the WhatsApp
 * login with it.
 */
package com.prisazo.wie.ui.verify

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.showDialog
import com.prisazo.wie.data.remote.models.response.VerificationMethod
import com.prisazo.wie.data.remote.models.response.VerificationToken
import com.prisazo.wie.databinding.ActivityVerifyBinding
import com.prisazo.wie.ui.login.LoginActivity
import com.prisazo.wie.ui.whatsappLogin.WhatsAppLoginActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The ways to verify my number: WhatsApp (a method the server lists) opens WhatsAppLoginActivity
 * with a one-time token; SMS opens LoginActivity (Firebase phone code). Both close this screen
 * through verifyActivity once signed in.
 */
class VerifyActivity : BaseActivity<ActivityVerifyBinding>(ActivityVerifyBinding::inflate),
    VerifyNavigator, View.OnClickListener {

    /**
     * Supplied by Koin; initViewModel attaches this activity as navigator before the first request
     * is made.
     */
    private val viewModel: VerifyViewModel<VerifyNavigator> by viewModel()

    /**
     * Null until the methods arrive, or when none of them names WhatsApp; a WhatsApp tap does
     * nothing while it is null.
     */
    private var whatsAppMethod: VerificationMethod? = null

    companion object {
        /**
         * The open instance, set in bindView and cleared in onDestroy.
         */
        var verifyActivity: VerifyActivity? = null
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
        viewModel.getVerificationMethods()
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.lnWhatsApp.setOnClickListener(this)
        binding.lnSMS.setOnClickListener(this)
    }

    override fun showVerificationMethods(methods: List<VerificationMethod>?) {
        binding.progress.setGone()
        // Sorting first makes the lowest sort value win when several names match: two WhatsApp
        // methods sorted 2 and 1 give the one sorted 1. A null list leaves this null.
        whatsAppMethod = methods?.sortedBy { it.sort }
            ?.firstOrNull { it.name.contains("whatsapp", ignoreCase = true) }
        if (whatsAppMethod != null) binding.lnWhatsApp.setVisible() else binding.lnWhatsApp.setGone()
        binding.lnSMS.setVisible()
    }

    override fun onRequestVerificationMethodOtp(token: VerificationToken) {
        binding.progress.setGone()
        // An empty stored token makes WhatsAppLoginActivity open the chat before it logs in.
        pref.setVerificationMethodToken("")
        startActivity(
            Intent(this, WhatsAppLoginActivity::class.java)
                .putExtras(WhatsAppLoginActivity.newIntent(token))
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnBack.id -> onBackPressedDispatcher.onBackPressed()
            binding.lnWhatsApp.id -> whatsAppMethod?.let {
                viewModel.requestVerificationMethodOtp(it.id)
            }
            binding.lnSMS.id -> startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun showLoading() {
        super.showLoading()
        binding.progress.setVisible()
    }

    /**
     * runOnUiThread lets errors arrive from any thread. The phone's no-network text is swapped for
     * the app's own string, and any other message is shown as received.
     */
    override fun showError(message: String) {
        runOnUiThread {
            binding.progress.setGone()
            AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                    getString(R.string.text_no_network_found)
                else message,
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            ).showDialog(supportFragmentManager)
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        verifyActivity = this
        setListeners()
        initViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the instance held in the companion clears it, so a newer instance that has already
        // registered itself stays recorded.
        if (verifyActivity === this) verifyActivity = null
        // The view model is cleared only when the screen is really finishing, not when it is
        // destroyed to be rebuilt.
        if (isFinishing) viewModel.onCleared()
    }
}
