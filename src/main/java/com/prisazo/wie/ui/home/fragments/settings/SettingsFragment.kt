/*
 * Renders the settings screen: a profile header filled from the stored user data, and a grouped
 * list of settings rows in a FastItemAdapter. onStart rebuilds both the header and the list from
 * `pref` each time, so the screen reflects any changes made in the screens it opens. Row clicks go
 * through the adapter's click listener and header clicks go through onClick; both mostly launch
 * other activities. Logout and sync are delegated to the view model, which reports back through
 * the SettingsNavigator callbacks. The navigator must be attached in bindView before any view
 * model call can answer.
 */
package com.prisazo.wie.ui.home.fragments.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseFragment
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.extinsions.hasAllPermissionsGranted
import com.prisazo.wie.application.extinsions.openUrl
import com.prisazo.wie.application.extinsions.setCircleImage
import com.prisazo.wie.application.extinsions.clearAllNotification
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.application.extinsions.setShouldShowStatus
import com.prisazo.wie.application.extinsions.shareThaApp
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setGradientBackground
import com.prisazo.wie.application.extinsions.setInvisible
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.FragmentSettingsBinding
import com.prisazo.wie.ui.aboutApp.AboutActivity
import com.prisazo.wie.ui.appearance.AppearanceActivity
import com.prisazo.wie.ui.businessAccount.BusinessAccountActivity
import com.prisazo.wie.ui.changePassword.ChangePasswordActivity
import com.prisazo.wie.ui.dialSettings.DialSettingsActivity
import com.prisazo.wie.ui.editProfile.EditProfileActivity
import com.prisazo.wie.ui.help.HelpActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.home.fragments.premium.PremiumFragment
import com.prisazo.wie.ui.home.fragments.settings.items.ItemCallerIdSwitch
import com.prisazo.wie.ui.home.fragments.settings.items.ItemClipboardSwitch
import com.prisazo.wie.ui.home.fragments.settings.items.ItemLanguageInSettings
import com.prisazo.wie.ui.home.fragments.settings.items.ItemSettings
import com.prisazo.wie.ui.home.fragments.settings.items.ItemSettingsSwitch
import com.prisazo.wie.ui.languages.LanguagesActivity
import com.prisazo.wie.ui.permissions.dialogs.PermissionDialog
import com.prisazo.wie.ui.mytags.MyTagsActivity
import com.prisazo.wie.ui.privacyAndSecurity.PrivacyAndSecurityActivity
import com.prisazo.wie.ui.searchKeywords.SearchKeywordsActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import com.prisazo.wie.ui.splash.SplashActivity
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate),
        View.OnClickListener, SettingsNavigator, PremiumFragment.PurchaseSuccessListener,
        ItemSettingsSwitch.ThemeModeChangedListener,
        PermissionDialog.PermissionDialogListener {


    /**
     * Resolved lazily by Koin. It calls this fragment back through SettingsNavigator once
     * initViewModel has attached it.
     */
    private val viewModel: SettingsViewModel<SettingsNavigator> by viewModel()

    /**
     * A single adapter lives as long as the fragment and holds mixed row types. It is cleared and
     * refilled on every onStart rather than recreated.
     */
    private val fastItemAdapter: FastItemAdapter<IItem<out RecyclerView.ViewHolder>> = FastItemAdapter()


    /**
     * Builds three visual groups. Each group opens with a FIRST row and closes with a LAST row,
     * with BETWEEN rows in the middle. Example: an email user whose business is not accepted gets
     * change password FIRST, language, tags, appearance LAST; then request business FIRST, dial,
     * clipboard, clear keywords LAST; then help FIRST, about, privacy LAST.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addSettingsItems() {
        // Clearing first keeps repeated onStart calls from appending duplicate rows.
        fastItemAdapter.clear()
        // The nullable String equals extension returns false when userData or loginType is null,
        // so such users take the else branch and the language row opens the first group.
        if (pref.userData?.loginType.equals("email", true))
        {
            fastItemAdapter.add(
                ItemSettings().withData(
                    SettingsAction.CHANGE_PASSWORD,
                    getString(R.string.text_change_your_password),
                    R.drawable.ic_passcode_lock,
                    ItemSettings.ItemPosition.FIRST
                )
            )
            // Change password has already taken the FIRST slot, so language moves to the middle of
            // the group.
            fastItemAdapter.add(ItemLanguageInSettings().withData(ItemSettings.ItemPosition.BETWEEN))
        } else {
            fastItemAdapter.add(ItemLanguageInSettings().withData(ItemSettings.ItemPosition.FIRST))
        }
        fastItemAdapter.add(
            ItemSettings().withData(
                SettingsAction.MY_TAGS,
                getString(R.string.title_my_tags),
                R.drawable.ic_hashtag,
                ItemSettings.ItemPosition.BETWEEN,
                false,
            )
        )
        fastItemAdapter.add(
            ItemSettings().withData(
                SettingsAction.APPEARANCE,
                getString(R.string.appearance),
                R.drawable.ic_theme,
                ItemSettings.ItemPosition.LAST,
                true
            )
        )
        // With a null userData or businessStatus this comparison is false, so the request-business
        // row is shown. The match is case-sensitive here.
        if (!pref.userData?.businessStatus.equals("accepted")) {
            fastItemAdapter.add(
                ItemSettings().withData(
                    SettingsAction.REQUEST_BUSINESS,
                    getString(R.string.create_business_account),
                    R.drawable.ic_business,
                    ItemSettings.ItemPosition.FIRST
                )
            )
        }
        // Dial settings opens the second group when the request-business row above was skipped.
        // The condition mirrors the one above so the group always starts with a FIRST row.
        fastItemAdapter.add(
            ItemSettings().withData(
                SettingsAction.DIAL_SETTINGS,
                getString(R.string.text_dial_settings),
                R.drawable.ic_dial,
                if (!pref.userData?.businessStatus.equals(
                        "accepted"
                    )
                ) ItemSettings.ItemPosition.BETWEEN else ItemSettings.ItemPosition.FIRST,
                false
            )
        )
        fastItemAdapter.add(
            ItemClipboardSwitch().withData(
                ItemSettings.ItemPosition.BETWEEN
            )
        )
        fastItemAdapter.add(
            ItemSettings().withData(
                SettingsAction.CLEAR_KEYWORDS,
                getString(R.string.clear_search_keywords),
                R.drawable.ic_clearhistory,
                ItemSettings.ItemPosition.LAST,
                true,
            )
        )
        fastItemAdapter.add(
            ItemSettings().withData(
                SettingsAction.HELP,
                getString(R.string.text_help),
                R.drawable.ic_help,
                ItemSettings.ItemPosition.FIRST,
                false,
            )
        )
        fastItemAdapter.add(
            ItemSettings().withData(
                SettingsAction.ABOUT_APP,
                getString(R.string.about_us),
                R.drawable.ic_about,
                ItemSettings.ItemPosition.BETWEEN,
                false,
            )
        )
        fastItemAdapter.add(
            ItemSettings().withData(
                SettingsAction.PRIVACY_AND_SECURITY,
                getString(R.string.text_privacy_and_security),
                R.drawable.ic_privacy_and_security,
                ItemSettings.ItemPosition.LAST,
                true,
            )
        )
    }

    /**
     * Wires the RecyclerView to the shared adapter and then attaches the row click handler.
     */
    private fun initAdapter() {
        binding.rvSettings.apply {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // No item animator, so each full rebuild in onStart and single-row refresh redraws
            // without change animations.
            itemAnimator = null
        }
        setAdapterListeners()
    }

    /**
     * Must run before any view model call, or the navigator callbacks would have no target.
     */
    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    /**
     * Decides what pressing the request-business row does. A guest is asked to log in, a pending
     * request is only reported, and everyone else (including a null userData) goes to the business
     * account form.
     */
    private fun needRequestBusinessAccount() {
        // Guests cannot apply. The dialog's positive button opens the login screen, with CLEAR_TOP
        // and SINGLE_TOP reusing an existing instance instead of stacking a new one.
        pref.userData?.let {
            if (it.isGuest) {
                AlertDialog.newInstance(
                    type = 5,
                    title = getString(R.string.title_activity_login),
                    message = getString(R.string.text_login_required_for_business),
                    positiveButton = getString(R.string.text_login_register),
                    negativeButton = getString(R.string.text_not_now)
                ).setAlertDialogSubmitListener(object: AlertDialog.AlertDialogListener {
                    override fun onAlertSubmitClick() {
                        requireActivity().let { activity ->
                            activity.startActivity(
                                Intent(activity, SocialLoginActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            )
                        }
                    }
                }).show(childFragmentManager, AlertDialog.TAG)
                // The return keeps the business form from opening behind the login prompt.
                return
            }
        }
        // The status check ignores case and treats a null status as not pending.
        pref.userData?.let {
            if (it.businessStatus?.equals("pending", true) == true) {
                AlertDialog.newInstance(
                    type = 5,
                    title = getString(R.string.title_alert),
                    message = getString(R.string.text_pending_business_account),
                    positiveButton = getString(R.string.btn_okay),
                    negativeButton = null
                ).show(childFragmentManager, AlertDialog.TAG)
                return
            }
        }
        // Reached only when the user is neither a guest nor pending.
        requireActivity().let { activity ->
            activity.startActivity(
                Intent(activity, BusinessAccountActivity::class.java)
            )
        }
    }

    /**
     * Maps each row to its action. ItemSettings rows are dispatched by their settingsAction, and
     * the language row has its own type. Any other row type does nothing here.
     */
    private fun setAdapterListeners() {
        // The lambda always returns true, which tells FastAdapter the click was consumed,
        // including for row types with no branch below.
        fastItemAdapter.onClickListener = { view: View?, adapter: IAdapter<IItem<out RecyclerView.ViewHolder>>, item: IItem<out RecyclerView.ViewHolder>, _: Int ->
            when (item) {
                is ItemSettings -> {
                    when (item.settingsAction) {
                        SettingsAction.HELP -> {
                            requireActivity().let { activity ->
                                activity.startActivity(
                                    Intent(activity, HelpActivity::class.java)
                                )
                            }
                        }
                        SettingsAction.CLEAR_KEYWORDS -> {
                            // When the stored search history is blank or only whitespace, a toast
                            // replaces the keywords screen, so the user never opens an empty list.
                            if (pref.previousSearch.trim().isEmpty()) {
                                Toast.makeText(requireContext(), getString(R.string.there_no_search_keywords), Toast.LENGTH_LONG).show()
                            } else {
                                requireActivity().let { activity ->
                                    activity.startActivity(
                                        Intent(activity, SearchKeywordsActivity::class.java)
                                    )
                                }
                            }
                        }
                        SettingsAction.REQUEST_BUSINESS -> {
                            needRequestBusinessAccount()
                        }
                        SettingsAction.DIAL_SETTINGS -> {
                            requireActivity().let { activity ->
                                activity.startActivity(
                                    Intent(activity, DialSettingsActivity::class.java)
                                )
                            }
                        }
                        SettingsAction.APPEARANCE -> {
                            requireActivity().let { activity ->
                                activity.startActivity(
                                    Intent(activity, AppearanceActivity::class.java)
                                )
                            }
                        }
                        SettingsAction.PRIVACY_AND_SECURITY -> {
                            requireActivity().let { activity ->
                                activity.startActivity(
                                    Intent(activity, PrivacyAndSecurityActivity::class.java)
                                )
                            }
                        }
                        SettingsAction.ABOUT_APP -> {
                            requireActivity().let { activity ->
                                activity.startActivity(
                                    Intent(activity, AboutActivity::class.java)
                                )
                            }
                        }
                        SettingsAction.MY_TAGS -> {
                            requireActivity().let { activity ->
                                activity.startActivity(
                                    Intent(activity, MyTagsActivity::class.java)
                                )
                            }
                        }
                        SettingsAction.CHANGE_PASSWORD -> {
                            requireActivity().let { activity ->
                                activity.startActivity(
                                    Intent(activity, ChangePasswordActivity::class.java)
                                )
                            }
                        }
                        else -> {

                        }
                    }
                }
                is ItemLanguageInSettings -> {
                    // The language row carries no settingsAction, so it is matched by its class
                    // instead.
                    requireActivity().let { activity ->
                        activity.startActivity(
                            Intent(activity, LanguagesActivity::class.java)
                        )
                    }
                }
            }
            true
        }
    }

    /**
     * Every header button and social icon shares this fragment as its listener; onClick tells them
     * apart by view id.
     */
    private fun setListeners() {
        binding.apply {
            cardEditProfile.setOnClickListener(this@SettingsFragment)
            btnLogout.setOnClickListener(this@SettingsFragment)
            btnLoginRegister.setOnClickListener(this@SettingsFragment)
            btnShare.setOnClickListener(this@SettingsFragment)
            ivFacebook.setOnClickListener(this@SettingsFragment)
            ivInstagram.setOnClickListener(this@SettingsFragment)
            ivTwitter.setOnClickListener(this@SettingsFragment)
            ivLinkedIn.setOnClickListener(this@SettingsFragment)
            ivYoutube.setOnClickListener(this@SettingsFragment)
            ivThread.setOnClickListener(this@SettingsFragment)
        }
    }

    /**
     * Refreshes the profile header from `pref.userData`. Apart from the version label, nothing
     * changes when userData is null. Every branch sets visibility both ways because the same views
     * are reused on each onStart.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun updateUi() {
        // The version shown comes from a fixed string passed into the formatted resource, not from
        // the package info.
        binding.tvAppVersion.text = getString(R.string.app_version, "1.6.5")
        // Guests get only their name, the default image and a login/register button. Signed-in
        // users get contact details, an avatar, a logout button and a social-login badge.
        pref.userData?.let {
            binding.tvName.text = it.name
            if (pref.userData?.isGuest == true) {
                binding.ivUserImage.setVisible()
                binding.tvUser.setGone()
                binding.ivSocialAccount.setGone()
                binding.btnLogout.setGone()
                binding.tvPhoneNumber.setGone()
                binding.btnLoginRegister.setVisible()
            } else {
                binding.btnLogout.setVisible()
                binding.btnEdit.setVisible()
                // The email is shown when present; otherwise the international form of the contact
                // number is shown.
                if (it.email.isNullOrEmpty()) {
                    binding.tvPhoneNumber.text = it.contact?.international
                } else {
                    binding.tvPhoneNumber.text = it.email
                }
                // Hides the line when both sources were empty or blank, so no empty row is left in
                // the header.
                if (binding.tvPhoneNumber.text.toString().trim().isEmpty()) {
                    binding.tvPhoneNumber.setGone()
                } else {
                    binding.tvPhoneNumber.setVisible()
                }
                binding.btnLoginRegister.setGone()
                // Without an image URL, the avatar becomes a text badge with the first two
                // characters of the name from firstTwo.
                if (it.imageUrl.isNullOrEmpty()) {
                    // When avatarColor is set, it tints the badge background. Otherwise only the
                    // text colour is forced to white.
                    if (pref.userData?.contact?.avatarColor.isNullOrEmpty()) {
                        binding.tvUser.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                    } else {
                        binding.tvUser.setBackgroundTint(
                            pref.userData?.contact?.avatarColor ?: "#000000"
                        )
                    }
                    binding.tvUser.setVisible()
                    // Invisible rather than gone, so the image slot keeps its space while the text
                    // badge sits in its place.
                    binding.ivUserImage.setInvisible()
                    binding.tvUser.text = it.name.firstTwo()
                } else {
                    binding.ivUserImage.setVisible()
                    binding.tvUser.setGone()
                    binding.ivUserImage.setCircleImage(it.imageUrl, R.drawable.ic_user_profile)
                }
                // The login type is compared case-sensitively, so only the exact values shown get
                // a badge.
                if (it.loginType == "facebook") {
                    binding.ivSocialAccount.setVisible()
                    binding.ivSocialAccount.setImageResource(R.drawable.ic_facebook_login)
                } else if (it.loginType == "google"){
                    binding.ivSocialAccount.setVisible()
                    binding.ivSocialAccount.setImageResource(R.drawable.ic_login_google)
                } else {
                    binding.ivSocialAccount.setGone()
                }
            }
            // Shows a verified icon after the name for accepted business accounts, ignoring case.
            // Any other status clears it, so a drawable from an earlier call does not stay.
            if (it.businessStatus.equals("accepted", true)) {
                binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_verified, 0)
            } else {
                binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            // Premium users get a plan chip with a gradient from their subscription colours,
            // falling back to white for a missing colour.
            if (it.isUserPremium) {
                binding.tvPlan.setGradientBackground(
                    it.subscriptionTo?.startColor ?: "#FFFFFF",
                    it.subscriptionTo?.endColor ?: "#FFFFFF",
                    0f
                )
                val title = pref.userData?.subscriptionTo?.getTitleForSettings() ?: ""
                // Titles containing either of these phrases are shown as-is. Any other title gets
                // the premium label appended, so "Gold" would read as "Gold" followed by that
                // label.
                if (title.contains("LifeTime", true) || title.contains("مدى الحياة", true)) {
                    binding.tvPlan.text = title
                } else {
                    binding.tvPlan.text = String.format("%s %s", title, getString(R.string.text_premium))
                }
                binding.tvPlan.setVisible()
            } else {
                binding.tvPlan.setGone()
            }
            if (fastItemAdapter.adapterItems.isNullOrEmpty().not()) {
                if (fastItemAdapter.getItem(0) is ItemCallerIdSwitch) {
                    fastItemAdapter.notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Runs the setup in order: navigator first, then the adapter and its click handler, then the
     * header listeners. Content is filled later by onStart.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        initViewModel()
        initAdapter()
        setListeners()
    }

    /**
     * Matches the clicked view's id against the header views registered in setListeners.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnLoginRegister.id -> {
                requireActivity().let { activity ->
                    activity.startActivity(
                        Intent(activity, SocialLoginActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    )
                }
            }
            binding.cardEditProfile.id -> {
                requireActivity().let { activity ->
                    activity.startActivity(
                        Intent(activity, EditProfileActivity::class.java)
                    )
                }
            }
            // The cast assumes the fragment is hosted in HomeActivity and throws
            // ClassCastException otherwise. The shared link is the base API URL with "app"
            // appended.
            binding.btnShare.id -> {
                (requireActivity() as HomeActivity).shareThaApp(pref.baseApiUrl + "app")
            }
            // Logout runs only after the user confirms. The view model then reports back through
            // the navigator callbacks.
            binding.btnLogout.id -> {
                AlertDialog.newInstance(
                    type = 3,
                    title = getString(R.string.title_confirm),
                    message = getString(R.string.logout_message_confirm),
                    positiveButton = getString(R.string.btn_yes),
                    negativeButton = getString(R.string.btn_cancel)
                ).setAlertDialogSubmitListener(object: AlertDialog.AlertDialogListener {
                    override fun onAlertSubmitClick() {
                        viewModel.logout()
                    }
                }).show(childFragmentManager, AlertDialog.TAG)
            }
            binding.ivInstagram.id -> {
                requireContext().openUrl("https://www.instagram.com/sampleapp/")
            }
            binding.ivFacebook.id -> {
                requireContext().openUrl("https://www.facebook.com/sampleapp")
            }
            binding.ivTwitter.id -> {
                requireContext().openUrl("https://twitter.com/sampleapp")
            }
            binding.ivLinkedIn.id -> {
                requireContext().openUrl("https://www.linkedin.com/company/sampleapp")
            }
            binding.ivYoutube.id -> {
                requireContext().openUrl("https://www.youtube.com/channel/YOUTUBE_CHANNEL_ID")
            }
            binding.ivThread.id -> {
                requireContext().openUrl("https://www.threads.net/@sampleapp")
            }
        }
    }

    /**
     * Clears the view model by hand, but only when the host activity is finishing. This leaves a
     * plain fragment teardown without the view model being cleared.
     */
    @Suppress("DEPRECATION")
    override fun onDestroy() {
        super.onDestroy()
        if (requireActivity().isFinishing) {
            viewModel.onCleared()
        }
    }

    override fun onCancelClick() {

    }

    override fun onPurchaseSuccess() {
        viewModel.syncUserInfo()
    }

    override fun onThemeModeChanged() {

    }

    /**
     * A result with any denied permission records a status for each requested permission through
     * setShouldShowStatus. A fully granted result refreshes the first row if it is a caller ID
     * switch.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A single denial is enough to take this branch, and then every permission in the request
        // is recorded, including granted ones.
        if (grantResults.hasAllPermissionsGranted().not()) {
            permissions.forEach { permission ->
                requireContext().setShouldShowStatus(permission)
            }
        } else {
            if (fastItemAdapter.adapterItems.isNullOrEmpty().not()) {
                if (fastItemAdapter.getItem(0) is ItemCallerIdSwitch) {
                    fastItemAdapter.notifyItemChanged(0)
                }
            }
            // Forwarded to the superclass only when every permission was granted.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Runs on every return to the screen, so edits made in the activities opened from here show up
     * without extra callbacks.
     */
    override fun onStart() {
        super.onStart()
        // The companion flag asks for one sync. It is reset right away so later starts do not sync
        // again until something sets it.
        if (SYNC_USER) {
            viewModel.syncUserInfo()
            SYNC_USER = false
        }
        // The header is updated before the list is rebuilt. Both read the same stored user data.
        updateUi()
        addSettingsItems()
    }

    /**
     * Restarts the app from the splash screen. finishAffinity then closes this activity and every
     * activity below it with the same affinity.
     */
    override fun refreshScreens() {
        requireActivity().let { activity ->
            activity.startActivity(
                Intent(activity, SplashActivity::class.java)
            )
        }
        // Runs after startActivity so the splash screen is already launching when the current task
        // is torn down.
        requireActivity().finishAffinity()
    }

    /**
     * May be called from a background thread, so all dialog work is posted to the UI thread.
     */
    override fun showError(message: String) {
        // The progress indicator is hidden even when the error dialog is skipped below.
        requireActivity().runOnUiThread(Runnable {
            hideProgress()
            // When a dialog with this tag is already showing, the new error is dropped, so errors
            // arriving in a row do not stack dialogs.
            if (childFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) {
                return@Runnable
            }
            AlertDialog.newInstance(
                type = 2,
                title = getString(R.string.title_oops),
                message = message,
                positiveButton = getString(R.string.btn_okay),
                negativeButton = getString(R.string.btn_cancel)
            ).show(childFragmentManager, AlertDialog.TAG)
        })
    }

    override fun showLoading() {
        showProgress(R.string.text_please_wait)
    }

    /**
     * Ignores the message text. It performs the local sign-out: it ends any Facebook and Google
     * sessions, clears notifications, turns shortcuts off and sends the user to the login screen
     * with all this task's activities finished.
     */
    override fun showMessage(message: String) {
        hideProgress()
        // The Facebook SDK is logged out only when a current access token exists.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
        // A Google client is built with the same options and client id used for sign-in, so
        // signOut acts on the account that is signed in.
        if (GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestIdToken(resources.getString(R.string.client_id))
                .build()
            val mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
            mGoogleSignInClient.signOut()
        }
        // Notifications and shortcuts are cleared before the login screen starts, so none point
        // back into the signed-out session.
        requireActivity().let { activity ->
            activity.clearAllNotification()
            activity.setShortCuts(false)
            activity.startActivity(
                Intent(activity, SocialLoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
        // Closes the home activity stack, so pressing back from the login screen cannot return to
        // the signed-in screens.
        requireActivity().finishAffinity()
    }

    /**
     * Only the header is refreshed after a sync. The list rows keep their current state until the
     * next onStart.
     */
    override fun syncUserInfoSuccess() {
        updateUi()
    }


    companion object {

        // When set, user info is synced on the next onStart.
        var SYNC_USER: Boolean = false

    }

}
