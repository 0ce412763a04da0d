/*
 * Hosts a screen whose layout comes from a binding factory: onCreateView applies the saved night
 * mode and inflates the binding, then onViewCreated builds the loading dialog before calling the
 * subclass's bindView, so the binding and dialog are ready by then. Navigator callbacks are
 * handled here; several do nothing, while the email, session and server-error ones switch to the
 * UI thread and show one tagged alert or open another activity and finish the task. Blocked
 * contacts live in an ObjectBox box and are matched by phone with spaces removed. Keyboard helpers
 * hide or toggle the soft input.
 */
package com.prisazo.wie.application.base.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.AdsManager
import com.prisazo.wie.application.extinsions.clearAllNotification
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.application.helpers.events.CustomEvent
import com.prisazo.wie.data.BlockedContact
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.serverError.ServerErrorActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import com.prisazo.wie.ui.verifyEmail.VerifyEmailActivity
import io.objectbox.Box
import io.objectbox.kotlin.boxFor
import org.koin.android.ext.android.inject

/**
 * Subclasses pass a factory such as a generated binding's inflate reference; it receives only the
 * inflater, so the root is not attached to the container here.
 */
abstract class BaseFragment<B : ViewBinding>(val bindingFactory: (LayoutInflater) -> B) : Fragment(),
    MvvmNavigator {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    /**
     * Created in onViewCreated, so showProgress and hideProgress must not run before that point.
     */
    private lateinit var dialog: Dialog

    val pref: PrefsManager by inject()
    val customEvent: CustomEvent by inject()
    /**
     * Lazy, so requireActivity runs on first use and throws if the fragment is not attached then.
     */
    val adsManager: AdsManager by lazy { AdsManager(requireActivity()) }

    /**
     * Called from onViewCreated after the loading dialog exists, so subclasses may call
     * showProgress from here.
     */
    abstract fun bindView(savedInstanceState: Bundle?)

    private fun hideSoftKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    @SuppressLint("InflateParams")
    private fun initDialog() {
        // Not cancelable, so the back key does not close it; only hideProgress or onDestroyView
        // dismiss it.
        dialog = Dialog(requireContext())
        dialog.apply {
            setCancelable(false)
            setContentView(R.layout.dialog_loading)
            window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Inserts only when no stored phone matches after removing spaces, so "555 123" and "555123"
     * count as the same number; the toast still shows when nothing was inserted.
     */
    fun blockNumber(
        name: String,
        phone: String,
        photo: String?,
        photoUrl: String?,
        showToast: Boolean = true
    ) {

        val contactBox: Box<BlockedContact> =
            BaseApplication.getInstance().boxStore.boxFor<BlockedContact>()


        // Reads every stored contact and scans them linearly.
        val isContactExistsInDatabase =
            blockedNumbers().firstOrNull { it.phone.replace(" ", "") == phone.replace(" ", "") }
        if (isContactExistsInDatabase == null)
            // The phone is stored exactly as passed, spaces included.
            contactBox.put(BlockedContact(name = name, phone = phone, photo, photoUrl))

        if (showToast)
            Toast.makeText(
                requireContext(),
                getString(R.string.number_blocked, phone),
                Toast.LENGTH_LONG
            ).show()
    }

    /**
     * Removes by ObjectBox id only; phone is used just for the toast text.
     */
    fun unBlockNumber(id: Long, phone: String, showToast: Boolean = true) {
        val contactBox: Box<BlockedContact> =
            BaseApplication.getInstance().boxStore.boxFor<BlockedContact>()
        contactBox.remove(id)

        if (showToast)
            Toast.makeText(
                requireContext(),
                getString(R.string.number_unblocked, phone),
                Toast.LENGTH_LONG
            ).show()
    }

    /**
     * Returns every blocked contact in the box.
     */
    fun blockedNumbers(): MutableList<BlockedContact> {
        val contactBox: Box<BlockedContact> =
            BaseApplication.getInstance().boxStore.boxFor<BlockedContact>()
        return contactBox.all
    }


    /**
     * Uses the same space-insensitive comparison as blockNumber.
     */
    fun getBlockedNumber(phone: String): BlockedContact? {
        val contactBox: Box<BlockedContact> =
            BaseApplication.getInstance().boxStore.boxFor<BlockedContact>()
        // Returns null when no stored phone matches after removing spaces.
        return contactBox.all.firstOrNull { it.phone.replace(" ", "") == phone.replace(" ", "") }
    }

    override fun showLoading() {
    }

    /**
     * The message is set only if the loading layout has tvLoadingMessage; the dialog is then
     * shown.
     */
    fun showProgress(stringId: Int) {
        dialog.findViewById<TextView>(R.id.tvLoadingMessage)?.text = getString(stringId)
        dialog.show()
    }

    fun hideProgress() {
        dialog.dismiss()
    }

    /**
     * These message and error callbacks are no-ops, so calls from the view model have no visible
     * effect here.
     */
    override fun showMessage(message: String) {}
    override fun showMessage(@StringRes message: Int) {}
    override fun showError(message: String) {}
    override fun showError(@StringRes message: Int) {}

    override fun showError2(s: String) {
        super.showError2(s)
    }


    /**
     * Runs on the UI thread, hides any loading dialog, and skips if an alert with this tag already
     * exists, so repeated calls show one alert.
     */
    override fun showEmailIsNotVerified() {
        requireActivity().runOnUiThread {
            hideProgress()
            val fm = requireActivity().supportFragmentManager
            if (fm.findFragmentByTag(AlertDialog.TAG) != null) return@runOnUiThread
            AlertDialog.newInstance(
                type = 1,
                title = getString(R.string.title_email_not_verified),
                message = getString(R.string.message_email_not_verified),
                positiveButton = getString(R.string.btn_verify),
                negativeButton = null
            ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    val currentActivity = requireActivity()
                    currentActivity.apply {
                        startActivity(
                            Intent(
                                this,
                                VerifyEmailActivity::class.java
                            )
                        )
                    }
                    // The new activity is started first, then this activity and those below it
                    // with the same affinity are finished, leaving the verification screen.
                    requireActivity().finishAffinity()
                }
            }).show(fm, AlertDialog.TAG)
        }
    }

    /**
     * Only exceptions raised inside the posted block are swallowed; the server-error screen
     * replaces the current task's activities.
     */
    override fun showServerError() {
        super.showServerError()
        requireActivity().runOnUiThread {
            try {
                val context = requireActivity()
                context.startActivity(Intent(context, ServerErrorActivity::class.java))
                requireActivity().finishAffinity()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Uses its own tag, so this alert is not blocked by an open email-verification alert.
     */
    override fun onAccountIsDeactivated() {
        requireActivity().runOnUiThread {
            hideProgress()
            val fm = requireActivity().supportFragmentManager
            val tag = AlertDialog.UNAUTHENTICATED_TAG
            if (fm.findFragmentByTag(tag) != null) return@runOnUiThread
            AlertDialog.newInstance(
                type = 2,
                title = getString(R.string.title_session_has_expired),
                message = getString(R.string.desc_session_has_expired),
                positiveButton = getString(R.string.btn_okay),
                negativeButton = getString(R.string.btn_cancel)
            ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    val currentActivity = requireActivity()
                    // Only HomeActivity and SearchActivity clear notifications and turn shortcuts
                    // off; any other host goes straight to login.
                    when (currentActivity) {
                        is HomeActivity -> {
                            currentActivity.clearAllNotification()
                            currentActivity.setShortCuts(false)
                        }

                        is SearchActivity -> {
                            currentActivity.clearAllNotification()
                            currentActivity.setShortCuts(false)
                        }
                    }

                    currentActivity.apply {
                        startActivity(
                            Intent(
                                this,
                                SocialLoginActivity::class.java
                            ).apply {
                                // Clear-top with single-top reuses an existing login activity in
                                // the task instead of stacking a new one.
                                addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                )
                            }
                        )
                    }
                    requireActivity().finishAffinity()
                }
            }).show(fm, tag)
        }
    }

    override fun successResponse() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before inflating so the layout is created under the saved style mode.
        AppCompatDelegate.setDefaultNightMode(pref.styleMode)

        binding = bindingFactory(inflater)

        return binding.root
    }

    override fun onDestroyView() {
        // Guarded because onViewCreated may never have run; dismissing here keeps the dialog from
        // outliving the view.
        if (::dialog.isInitialized) dialog.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Passes the focused view, if any; a null view gives a null window token.
        closeKeyboard(view?.rootView?.findFocus())
        super.onDestroy()
    }

    private fun closeKeyboard(v: View?) {
        val manager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(v?.windowToken, 0)
    }

    fun closeKeyboard() {
        context?.let {
            val manager =
                it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard using the window token of the fragment's root view.
            manager.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
        }
    }

    fun showKeyboard() {
        context?.let {
            val manager =
                it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED is a toggle, so it hides the keyboard if it is already visible.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dialog first, because bindView may use it.
        initDialog()
        bindView(savedInstanceState)
    }

    fun setupUI(view: View) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Replaces any existing touch listener on the view; returning false lets the view
            // still handle the touch normally.
            view.setOnTouchListener(OnTouchListener { _, _ ->
                hideSoftKeyboard()
                return@OnTouchListener false
            })
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Recurses through every child, so each non-EditText view in the tree gets the
            // listener; depth follows the view hierarchy.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }


}
