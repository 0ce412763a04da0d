/*
 * Lets the user propose a replacement for an existing name. The launching intent supplies the
 * name's id and current text, and the user picks a reason type from a list dialog, then types a
 * reason and a new name. Submit checks the input, then passes the id, type, reason and name to the
 * view model's suggestName. The view model reports back through the navigator attached in
 * bindView: showLoading opens a progress indicator, showMessage swaps it for a success alert whose
 * OK button closes the screen, and showError swaps it for an error alert.
 */
package com.prisazo.wie.ui.suggest

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.base.ui.alert.types.TypesDialog
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.databinding.ActivitySuggestBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the listener for its own buttons, both dialogs and the view model, so those callbacks
 * all land here.
 */
class SuggestActivity : BaseActivity<ActivitySuggestBinding>(ActivitySuggestBinding::inflate), View.OnClickListener,
    AlertDialog.AlertDialogListener, SuggestNavigator, TypesDialog.DialogTypesListener {
    /**
     * Stays 0 when the intent carries no id extra, and is sent unchanged as contact_name_id.
     */
    private var nameId = 0
    private var currentName: String = ""
    private val viewModel by viewModel<SuggestViewModel<SuggestNavigator>>()
    override fun bindView(savedInstanceState: Bundle?) {
        setupUI(binding.consContainer)
        getBundleData()
        setListeners()
        initViewModel()
    }

    private fun getBundleData() {
        // These literal keys match BUNDLE_NAME_ID and BUNDLE_NAME, which newIntent writes.
        nameId = intent.getIntExtra("bundle_name_id", 0)
        currentName = intent.getStringExtra("bundle_name") ?: ""
        binding.etCurrentName.setText(currentName)
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    /**
     * Reason is checked before the new name, so when both are blank only the reason label shakes;
     * trimming makes whitespace-only input fail.
     */
    private fun isValidData(): Boolean {
        if (binding.etReason.text.toString().trim().isEmpty()) {
            binding.tvReason.shake()
            return false
        } else if (binding.etName.text.toString().trim().isEmpty()) {
            binding.tvName.shake()
            return false
        }
        return true
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.tvReasonType.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnBack.id -> onBackPressed()
            // The reason type is whatever tvReasonType currently shows, as set by onTypeClick;
            // reason and name are trimmed again before sending.
            binding.btnSubmit.id -> if (isValidData()) {
                viewModel.suggestName(
                    nameId,
                    binding.tvReasonType.text.toString(),
                    binding.etReason.text.toString().trim(),
                    binding.etName.text.toString().trim()
                )
            }

            binding.tvReasonType.id -> {
                showTypesDialog()
            }
        }
    }

    private fun showTypesDialog() {
        // An IllegalStateException while opening the dialog is swallowed, so the tap has no
        // effect.
        try {
            supportFragmentManager.let { fm ->
                if (fm.findFragmentByTag(TypesDialog.TAG) != null) {
                    return
                }
                val ft: FragmentTransaction = fm.beginTransaction()
                TypesDialog.newInstance(
                    arrayListOf(*resources.getStringArray(R.array.arr_suggest_reason_types)),
                    getString(R.string.text_why_edit_this_name)
                )
                    .setDialogTypesListener(this)
                    .show(ft, TypesDialog.TAG)
            }

        } catch (exception: IllegalStateException) {
            // ignore exception
        }
    }

    /**
     * Only the success alert registers this listener, so pressing OK there leaves the screen.
     */
    override fun onAlertSubmitClick() {
        onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model only when the activity is finishing, not when it is recreated.
        if (isFinishing) {
            viewModel.onCleared()
        }
    }

    /**
     * Runs the base handling, then posts the companion showError, which hides progress and skips
     * the alert if one is already showing.
     */
    override fun showError(message: String) {
        super.showError(message)
        runOnUiThread {
            showError(this, message)
        }
    }

    /**
     * The message text is not displayed; showSuccess uses its own fixed string.
     */
    override fun showMessage(message: String) {
        super.showMessage(message)
        runOnUiThread {
            showSuccess(this)
        }
    }

    override fun showLoading() {
        super.showLoading()
        showProgress(R.string.text_please_wait)
    }

    override fun onTypeClick(type: String, position: Int) {
        binding.tvReasonType.text = type
    }

    companion object {

        private const val BUNDLE_NAME_ID = "bundle_name_id"
        private const val BUNDLE_NAME = "bundle_name"

        fun newIntent(nameId: Int, name: String): Intent {
            val intent = Intent()
            intent.putExtra(BUNDLE_NAME_ID, nameId)
            intent.putExtra(BUNDLE_NAME, name)
            return intent
        }

        @JvmStatic
        fun showSuccess(activity: SuggestActivity) {
            // Unlike showError, this does not check for an existing alert first.
            activity.hideProgress()
            activity.supportFragmentManager.let { fm ->
                AlertDialog.newInstance(
                    0,
                    activity.getString(R.string.title_success),
                    activity.getString(R.string.we_recieved_your_name_suggestion_request),
                    activity.getString(R.string.btn_okay),
                    null
                ).setAlertDialogSubmitListener(activity)
                    .show(fm, AlertDialog.TAG)
            }
        }


        @JvmStatic
        fun showError(activity: SuggestActivity, message: String) {
            // Progress is hidden even when an alert with the same tag exists; in that case no
            // second dialog is stacked on the first.
            activity.hideProgress()
            activity.supportFragmentManager.let { fm ->
                if (fm.findFragmentByTag(AlertDialog.TAG) != null) {
                    return
                }
                AlertDialog.newInstance(
                    2,
                    activity.getString(R.string.title_oops),
                    message,
                    activity.getString(R.string.btn_okay),
                    activity.getString(R.string.btn_cancel)
                ).show(fm, AlertDialog.TAG)
            }
        }
    }
}
