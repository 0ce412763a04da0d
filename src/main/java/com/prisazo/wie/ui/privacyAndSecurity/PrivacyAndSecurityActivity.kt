package com.prisazo.wie.ui.privacyAndSecurity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.clearAllNotification
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.databinding.ActivityPrivacyAndSecurityBinding
import com.prisazo.wie.ui.home.fragments.settings.SettingsAction
import com.prisazo.wie.ui.home.fragments.settings.SettingsNavigator
import com.prisazo.wie.ui.home.fragments.settings.SettingsViewModel
import com.prisazo.wie.ui.home.fragments.settings.items.ItemSettings
import com.prisazo.wie.ui.premium.PremiumActivity
import com.prisazo.wie.ui.privacyAndSecurity.dialogs.DeleteMyAccountDialog
import com.prisazo.wie.ui.privacyAndSecurity.items.ItemEnableIncognitoModeSwitch
import com.prisazo.wie.ui.privacyPolicy.PrivacyPolicyActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import com.prisazo.wie.ui.termsAndConditions.TermsAndConditionsActivity
import com.prisazo.wie.ui.whoSearchedMyNumber.items.EnableIncognitoModeListener
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity class for handling privacy and security features.
 * This class handles various privacy and security operations such as deleting the account,
 * toggling incognito mode, and navigating to privacy policies and terms and conditions.
 *
 * It extends [BaseActivity] to inherit basic functionalities of a base activity
 * and implements several interfaces for settings navigation, account deletion, and incognito mode handling.
 *
 */
class PrivacyAndSecurityActivity :
    BaseActivity<ActivityPrivacyAndSecurityBinding>(ActivityPrivacyAndSecurityBinding::inflate),
    SettingsNavigator, DeleteMyAccountDialog.DeleteMyAccount,
    EnableIncognitoModeListener {

    private val fastItemAdapter: FastItemAdapter<IItem<out RecyclerView.ViewHolder>> = FastItemAdapter()
    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires. The returned result code is read but not acted on.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.resultCode
    }

    private val viewModel: SettingsViewModel<SettingsNavigator> by viewModel()

    /**
     * Adds the settings items to the privacy and security section.
     * These settings include toggling incognito mode,
     * viewing privacy policy, refund policy, and terms and conditions.
     */
    private fun addSettingsItems() {
        // Clearing first keeps repeated calls from duplicating rows.
        fastItemAdapter.clear()

        // Enable incognito mode item with user premium status check
        val enableIncognito = ItemEnableIncognitoModeSwitch()
            .setEnableIncognitoMode(
                pref.userData?.isUserPremium() == true,
                pref.userData?.isIncognitoModeEnabled() == true,
                this
            )
        fastItemAdapter.add(enableIncognito)

        // Privacy policy, Refund policy, and Terms and Conditions items
        fastItemAdapter.add(ItemSettings().withData(
            SettingsAction.PRIVACY_POLICY,
            getString(R.string.privacy_policy),
            R.drawable.ic_privacy,
            ItemSettings.ItemPosition.BETWEEN
        ))

        fastItemAdapter.add(ItemSettings().withData(
            SettingsAction.REFUND_POLICY,
            getString(R.string.refund_policy),
            R.drawable.ic_privacy,
            ItemSettings.ItemPosition.BETWEEN
        ))

        fastItemAdapter.add(ItemSettings().withData(
            SettingsAction.TERMS_AND_CONDITIONS,
            getString(R.string.terms_conditions),
            R.drawable.ic_privacy,
            ItemSettings.ItemPosition.LAST
        ))

        fastItemAdapter.add(ItemSettings().withData(
            SettingsAction.DELETE_MY_ACCOUNT,
            getString(R.string.text_delete_my_account),
            R.drawable.ic_privacy,
            ItemSettings.ItemPosition.LAST
        ))
    }

    /**
     * Shows a confirmation dialog for deleting the user's account.
     * Ensures the dialog is not already displayed before showing it.
     */
    private fun deactivateTheAccount() {
        try {
            val fragmentManager = supportFragmentManager
            // Guards against repeated taps stacking several delete dialogs.
            if (fragmentManager.findFragmentByTag(DeleteMyAccountDialog.TAG) != null)
                return

            val fragmentTransaction = fragmentManager.beginTransaction()
            DeleteMyAccountDialog.newInstance()
                .setDeleteMyAccountListener(this)
                .show(fragmentTransaction, DeleteMyAccountDialog.TAG)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Sets up the RecyclerView with the adapter.
     */
    private fun initAdapter() {
        binding.rvPrivacyAndSecurity.adapter = fastItemAdapter
        binding.rvPrivacyAndSecurity.layoutManager = LinearLayoutManager(this)
        binding.rvPrivacyAndSecurity.itemAnimator = null
        setAdapterListeners()
    }

    /**
     * Initializes and attaches the settings view model.
     */
    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    /**
     * Sets up the click listener for the RecyclerView items.
     */
    private fun setAdapterListeners() {
        // Returns true for every item, so clicks are always consumed, including those on the
        // incognito switch row.
        fastItemAdapter.onClickListener = { _, _, item, _ ->
            if (item is ItemSettings) {
                when (item.settingsAction) {
                    SettingsAction.TERMS_AND_CONDITIONS -> startActivity(
                        Intent(this, TermsAndConditionsActivity::class.java)
                    )

                    SettingsAction.PRIVACY_POLICY -> startActivity(
                        Intent(this, PrivacyPolicyActivity::class.java)
                    )

                    // Refund policy opens the privacy policy screen, told apart only by the extras
                    // from newIntent(true).
                    SettingsAction.REFUND_POLICY -> startActivity(Intent(this, PrivacyPolicyActivity::class.java).putExtras(PrivacyPolicyActivity.newIntent(true)))
                    SettingsAction.DELETE_MY_ACCOUNT -> deactivateTheAccount()
                    else -> {}
                }
            }
            true
        }
    }

    /**
     * Displays a premium feature alert dialog if the user is a free user.
     *
     * @param message The message to show in the dialog.
     */
    private fun showPremiumDialog(message: String) {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.findFragmentByTag(AlertDialog.TAG) != null)
            return

        val title = getString(R.string.text_this_is_premium_feature)
        val btnSubmit = getString(R.string.btn_see_all_plans)
        val btnCancel = getString(R.string.btn_cancel)

        AlertDialog.newInstance(
            8,
            title, message, btnSubmit, btnCancel
        ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
            override fun onAlertSubmitClick() {
                val intent = Intent(this@PrivacyAndSecurityActivity, PremiumActivity::class.java)
                // Opens the plans screen through the launcher registered above.
                resultLauncher.launch(intent)
            }
        })
            .show(
                fragmentManager,
                AlertDialog.TAG
            )
    }

    /**
     * Binds the view and initializes ViewModel, RecyclerView, and adds settings items.
     *
     * @param savedInstanceState The saved instance state Bundle to restore the activity state.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The navigator is attached before items are added, so item callbacks already have a
        // target.
        initViewModel()
        initAdapter()
        addSettingsItems()
    }

    /**
     * Handles the click event when the user chooses to delete their account.
     * Calls the ViewModel function to delete the account.
     */
    override fun onDeleteMyAccountClick() {
        viewModel.deactivate()
    }

    /**
     * Cleans up the ViewModel when the activity is destroyed while finishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cleared only when the activity is truly ending, not on configuration changes, when the
        // view model is kept.
        if (isFinishing) {
            viewModel.onCleared()
        }
    }

    /**
     * Handles the click event for toggling the incognito mode.
     *
     * @param enable The current state of the toggle for incognito mode.
     */
    override fun onEnableEnableIncognitoModeListener(enable: Boolean) {
        // The view model flips its own stored state, so the switch value passed in is not used.
        viewModel.toggleIncognitoMode()
    }

    /**
     * Displays a premium feature dialog when a free user tries to use a premium feature.
     */
    override fun onFreeUserClick() {
        showPremiumDialog(getString(R.string.text_enable_incognito_mode_premium))
    }

    /**
     * Displays an error message in a dialog.
     *
     * @param message The error message to show.
     */
    override fun showError(message: String) {
        // Posted to the UI thread so this can be called from any thread the view model reports on.
        runOnUiThread {
            hideProgress()
            val fragmentManager = supportFragmentManager
            // Error and premium dialogs share AlertDialog.TAG, so only one can be open, and an
            // open premium dialog suppresses this error.
            if (fragmentManager.findFragmentByTag(AlertDialog.TAG) != null)
                return@runOnUiThread

            val title = getString(R.string.title_oops)
            val btnSubmit = getString(R.string.btn_okay)
            val btnCancel = getString(R.string.btn_cancel)

            AlertDialog.newInstance(
                2,
                title, message, btnSubmit, btnCancel
            ).show(
                fragmentManager,
                AlertDialog.TAG
            )
        }
    }

    /**
     * Displays a loading spinner with a message.
     */
    override fun showLoading() {
        super.showLoading()
        showProgress(R.string.text_please_wait)
    }

    /**
     * Clears notifications and shortcuts, then navigates to the social login screen.
     *
     * @param message The message received from the view model.
     */
    override fun showMessage(message: String) {
        // Runs for any message the view model reports. The message text is not displayed; it only
        // triggers local cleanup and the switch to login.
        clearAllNotification(this)
        setShortCuts(this, false)
        // CLEAR_TOP with SINGLE_TOP reuses an existing login instance in the stack instead of
        // stacking a second one.
        startActivity(Intent(this, SocialLoginActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        })
        // Finishes every activity in this task's affinity, so Back from the login screen cannot
        // return to screens of the signed-out account.
        finishAffinity()
    }

    override fun syncUserInfoSuccess() {
    }

    override fun refreshScreens() {
    }
}
