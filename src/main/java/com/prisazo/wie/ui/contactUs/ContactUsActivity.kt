/*
 * Shows a contact form, checks its name, email and message fields, and lets the user choose a
 * request type from a list dialog whose pick is written into the type label. A valid submit passes
 * the type label text and the trimmed fields to the view model, which calls back through the
 * navigator methods: showLoading puts up progress, then showMessage or showError hides it and
 * shows an alert. Confirming the success alert leaves the screen. bindView attaches the activity
 * as navigator, so the view model can only report back once it has run.
 */
package com.prisazo.wie.ui.contactUs

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.base.ui.alert.types.TypesDialog
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.databinding.ActivityContactUsBinding
import com.prisazo.wie.ui.faq.FaqActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactUsActivity : BaseActivity<ActivityContactUsBinding>(ActivityContactUsBinding::inflate), ContactUsNavigator,
    View.OnClickListener,
    AlertDialog.AlertDialogListener, TypesDialog.DialogTypesListener {

    private val viewModel: ContactUsViewModel<ContactUsNavigator> by viewModel()

    private fun initViewModel() {
        // init view model
        viewModel.attachNavigator(this)
    }

    override fun bindView(savedInstanceState: Bundle?) {
        setupUI(binding.consContainer)
        setListeners()
        initViewModel()
    }

    /**
     * is valid data
     *
     */
    private fun isValidData(): Boolean {
        // Checks stop at the first failure, so only one field is flagged per submit; with an empty
        // name and a bad email, only the name label shakes.
        if (binding.etName.text.toString().trim().isEmpty()) {
            binding.tvName.shake()
            return false
        }
        if (binding.etEmail.text.toString().trim().isEmpty()) {
            binding.tvEmail.shake()
            return false
        }
        // Reached only with a non-empty email; a malformed one sets an error on the field itself
        // instead of shaking its label.
        if (!binding.etEmail.text.toString().trim().isValidEmailAddress()) {
            binding.etEmail.error = getString(R.string.error_invalid_email)
            return false
        }
        if (binding.etMessage.text.toString().trim().isEmpty()) {
            binding.tvMessage.shake()
            return false
        }
        return true
    }

    /**
     * set listeners
     *
     */
    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.btnFaq.setOnClickListener(this)
        binding.tvType.setOnClickListener(this)
    }


    /**
     * show types dialog
     *
     */
    private fun showTypesDialog() {
        // The fragment manager throws IllegalStateException when a transaction is committed after
        // the state is saved; it is caught here and the dialog is then not shown.
        try {
            //prevent showing the dialog twice
            if (supportFragmentManager.findFragmentByTag(TypesDialog.TAG) != null) return
            supportFragmentManager.beginTransaction().let {
                val types = arrayListOf(*resources.getStringArray(R.array.arr_contact_us_types))
                TypesDialog.newInstance(
                    types,
                    getString(R.string.text_how_can_help_you)
                ).setDialogTypesListener(this).show(it, TypesDialog.TAG)
            }
        } catch (_: IllegalStateException) {
        }
    }

    /**
     * on error
     *
     * @param message
     */
    override fun showError(message: String) {
        super.showError(message)
        // Runs on the main thread whatever thread calls it, and hides the progress from
        // showLoading before any alert.
        runOnUiThread {
            hideProgress()
            // skip if an alert dialog is already shown
            if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) return@runOnUiThread
            AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                message,
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            ).show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    /**
     * on message
     *
     * @param message
     */
    override fun showMessage(message: String) {
        super.showMessage(message)
        runOnUiThread {
            hideProgress()
            // The passed message is not shown; the alert always shows the fixed success text, and
            // its submit listener leads on to onAlertSubmitClick.
            AlertDialog.newInstance(
                0,
                getString(R.string.title_success),
                getString(R.string.text_contact_us_success),
                getString(R.string.btn_okay),
                null
            )
                .setAlertDialogSubmitListener(this)
                .show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    /**
     * show loading
     *
     */
    override fun showLoading() {
        super.showLoading()
        showProgress(R.string.text_please_wait)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            binding.btnBack.id -> onBackPressed()
            binding.btnSubmit.id -> {
                //submit contact message
                if (isValidData()) {
                    // The type is whatever the type label shows, so if nothing was picked its
                    // initial text is sent; the other fields are trimmed as in isValidData.
                    viewModel.contactUs(binding.tvType.text.toString(),
                        binding.etName.text.toString().trim(), binding.etEmail.text.toString().trim(),
                        binding.etMessage.text.toString().trim())
                }
            }
            binding.tvType.id -> {
                showTypesDialog()
            }
            binding.btnFaq.id -> {
                // When a FaqActivity is already active, going back is used instead of starting a
                // second one.
                if (FaqActivity.isActive)
                    onBackPressed()
                else
                    startActivity(Intent(this, FaqActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is cleared only when the activity is finishing, not on a destroy caused
        // by a configuration change.
        if (isFinishing)
            viewModel.onCleared()
    }

    /**
     * on submit click
     *
     */
    override fun onAlertSubmitClick() {
        // Reached from the success alert, so confirming success closes the form.
        onBackPressed()
    }

    /**
     * on type click
     *
     * @param type
     * @param position
     */
    override fun onTypeClick(type: String, position: Int) {
        binding.tvType.text = type
    }

}
