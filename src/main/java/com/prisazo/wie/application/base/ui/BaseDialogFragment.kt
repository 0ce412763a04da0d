/*
 * Base class for dialog fragments whose content comes from a view-binding factory passed to the
 * constructor, and which act as an MvvmNavigator. The framework calls onCreateDialog to build a
 * title-less, transparent, centered window 85% of the display wide, then onCreateView to create
 * the binding, then onViewCreated to build a separate loading dialog before handing off to the
 * subclass's bindView. The loading dialog is shared by showLoading, showProgress and hideProgress,
 * so those only work after onViewCreated. The class also raises session-expired and
 * email-not-verified alerts on the host activity, and reads and writes a blocked-contact list in
 * the application's ObjectBox store.
 */
package com.prisazo.wie.application.base.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.clearAllNotification
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.data.BlockedContact
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import com.prisazo.wie.ui.verifyEmail.VerifyEmailActivity

/**
 * bindingFactory is invoked once per onCreateView with the fragment's inflater, and its result
 * becomes both the binding and the fragment's view.
 */
abstract class BaseDialogFragment<B : ViewBinding>(val bindingFactory: (LayoutInflater) -> B) :
    DialogFragment(),
    MvvmNavigator {

    /**
     * Loading dialog, separate from the fragment's own dialog; it is assigned only in initDialog,
     * so using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dialog: Dialog

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: B

    private fun initDialog() {
        // Not cancelable, so the user cannot dismiss the spinner; a caller must end it with
        // hideProgress. The transparent background lets the dialog_loading layout draw its own
        // shape.
        dialog = Dialog(requireContext()).apply {
            setCancelable(false)
            setContentView(R.layout.dialog_loading)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before bindView so a subclass can call showLoading or showProgress from inside
        // bindView.
        initDialog()
        bindView(savedInstanceState)
    }

    abstract fun bindView(savedInstanceState: Bundle?)

    fun showKeyboard() {
        context?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Toggling with SHOW_FORCED hides the keyboard again if it is already visible.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    override fun showError(message: String) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TvDialogTheme)

        // The binding is inflated without a parent, so its root carries no container layout
        // params.
        binding = bindingFactory(inflater)

        return binding.root
    }

    private fun hideSoftKeyboard() {
        // Uses the activity's focused view rather than this dialog's view, so it may not reach a
        // keyboard opened inside the dialog window.
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            requireActivity().currentFocus?.windowToken,
            0,
        )
    }

    /**
     * The message and error callbacks here do nothing unless a subclass overrides them.
     */
    override fun showMessage(message: String) {
    }

    override fun showError(@StringRes message: Int) {
    }

    override fun showMessage(@StringRes message: Int) {
    }

    fun closeKeyboard(view: View?) {
        // Every step is null-safe: no context, a failed cast or a null view all end without hiding
        // anything.
        context?.let {
            (
                (
                    it
                        .getSystemService(Context.INPUT_METHOD_SERVICE)
                ) as InputMethodManager?
                )?.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }
    fun closeKeyboard() {
        context?.let {
            val imm = it
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the window of the fragment view's root, i.e. the dialog's own window.
            imm.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
        }
    }

    override fun showLoading() {
        dialog.show()
    }

    override fun onDestroyView() {
        // Hides the keyboard while the focused view still exists; after super.onDestroyView the
        // view hierarchy is gone.
        closeKeyboard(view?.rootView?.findFocus())
        super.onDestroyView()
    }

    fun hideProgress() {
        dialog.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Placeholder content for the dialog; DialogFragment later sets the fragment's own view as
        // the dialog content.
        val view = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)

        // Dismiss dialog when touched outside dialog
        dialog.setCanceledOnTouchOutside(true)

        // If there is no window, the dialog is returned without transparency, sizing or animation.
        val window = dialog.window ?: return dialog
        window.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This full-width size is overridden by the second setLayout below.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
            setWindowAnimations(R.style.DialogAnimationPopup)
            // Asks for the keyboard to be shown as soon as the dialog opens.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            val displaySize = Point()
            windowManager.defaultDisplay.getSize(displaySize)

            // Width is 85% of the display: a 1080 px wide display gives (1080 * 0.85).toInt() =
            // 918 px, and height wraps the content.
            setLayout(
                (displaySize.x * 0.85).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
            setGravity(Gravity.CENTER)
        }

        return dialog
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            // Removing any fragment with the same tag in the same transaction leaves at most one
            // instance under that tag. An IllegalStateException, such as committing after the
            // host's state is saved, is swallowed, so nothing is shown and the caller gets no
            // signal.
            val fragmentTransaction = fragmentManager.beginTransaction()
            val prevFrag = fragmentManager.findFragmentByTag(tag)
            if (prevFrag != null) {
                fragmentTransaction.remove(prevFrag)
            }
            fragmentTransaction.addToBackStack(null)
            show(fragmentTransaction, tag)
        } catch (_: IllegalStateException) {
        }
    }

    fun showProgress(message: Int) {
        // If the layout has no tvLoadingMessage, the text is skipped but the dialog still shows.
        dialog.findViewById<TextView>(R.id.tvLoadingMessage)?.let {
            it.text = getString(message)
        }

        dialog.show()
    }

    override fun successResponse() {}

    /**
     * Method to setup the UI for closing keyboard on anywhere tap
     *
     * @param view - View
     */
    fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Returning false leaves the touch unconsumed, so the view still handles it normally
            // after the keyboard is hidden.
            view.setOnTouchListener { _, _ ->
                // hide the keyboard
                hideSoftKeyboard()
                false
            }
        }

        // If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Recurses depth-first so every descendant except EditTexts gets the listener; calling
            // it again on the same tree replaces the listeners.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    override fun onAccountIsDeactivated() {
        // Posted to the UI thread so repository or network callbacks may call it from any thread.
        requireActivity().runOnUiThread {
            hideProgress()

            // Returns early if an alert with this tag is already showing, so repeated failures
            // show one dialog.
            if (requireActivity().supportFragmentManager
                .findFragmentByTag(AlertDialog.UNAUTHENTICATED_TAG) != null
            ) {
                return@runOnUiThread
            }

            AlertDialog.newInstance(
                2,
                getString(R.string.title_session_has_expired),
                getString(R.string.desc_session_has_expired),
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel),
            )
                .setAlertDialogSubmitListener(
                    object : AlertDialog.AlertDialogListener {
                        override fun onAlertSubmitClick() {
                            // Only HomeActivity and SearchActivity clear notifications and disable
                            // shortcuts; any other host goes straight to the login screen.
                            when (requireActivity()) {
                                is HomeActivity ->
                                    (requireActivity() as HomeActivity).apply {
                                        clearAllNotification(this)
                                        setShortCuts(this, false)
                                    }

                                is SearchActivity ->
                                    (requireActivity() as SearchActivity).apply {
                                        clearAllNotification(this)
                                        setShortCuts(this, false)
                                    }
                            }

                            requireActivity().apply {
                                // The login activity is started first, then finishAffinity closes
                                // every activity sharing the task affinity, so back cannot return
                                // to signed-in screens.
                                startActivity(
                                    Intent(
                                        this,
                                        SocialLoginActivity::class.java,
                                    ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
                                )
                            }
                            requireActivity().finishAffinity()
                        }
                    },
                )
                .show(requireActivity().supportFragmentManager, AlertDialog.UNAUTHENTICATED_TAG)
        }
    }

    override fun showEmailIsNotVerified() {
        requireActivity().runOnUiThread {
            hideProgress()

            // Uses AlertDialog.TAG rather than UNAUTHENTICATED_TAG, so this alert and the session
            // alert are deduplicated independently.
            if (requireActivity().supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) {
                return@runOnUiThread
            }

            AlertDialog.newInstance(
                1,
                getString(R.string.title_email_not_verified),
                getString(R.string.message_email_not_verified),
                getString(R.string.btn_verify),
                null,
            )
                .setAlertDialogSubmitListener(
                    object : AlertDialog.AlertDialogListener {
                        override fun onAlertSubmitClick() {
                            requireActivity().apply {
                                startActivity(Intent(this, VerifyEmailActivity::class.java))
                            }
                            requireActivity().finishAffinity()
                        }
                    },
                )
                .show(requireActivity().supportFragmentManager, AlertDialog.TAG)
        }
    }

    /**
     * Numbers are matched with spaces removed, so "+1 555 0100" counts as already blocked when
     * "+15550100" is stored. The phone is stored exactly as given, and the toast shows even when
     * no new record was written.
     */
    fun blockNumber(name:String,phone: String, photo: String?, photoUrl: String?,showToast: Boolean  =  true) {
        val blockedContactBox =
            BaseApplication.instance.boxStore.boxFor(BlockedContact::class.java)
        // Loads every blocked contact for a linear scan on each call.
        val isNumberAlreadyBlocked =
            blockedNumbers().any { it.phone.replace(" ", "") == phone.replace(" ", "") }

        if (!isNumberAlreadyBlocked) {
            blockedContactBox.put(
                BlockedContact(
                    name = name,
                    phone = phone,
                    photo = photo,
                    photoUrl = photoUrl
                )
            )
        }
        if (showToast)
            Toast.makeText(requireContext(), getString(R.string.number_blocked, phone), Toast.LENGTH_LONG).show()

    }

    /**
     * Removes by entity id only; phone is used just for the toast text.
     */
    fun unBlockNumber(id: Long, phone: String,showToast: Boolean = true) {

        val blockedContactBox =
            BaseApplication.instance.boxStore.boxFor(BlockedContact::class.java)
        blockedContactBox.remove(id)
        if (showToast)
            Toast.makeText(requireContext(), getString(R.string.number_unblocked, phone), Toast.LENGTH_LONG).show()

    }

    fun getBlockedNumber(phone: String): BlockedContact? {
        val blockedContactBox =
            BaseApplication.instance.boxStore.boxFor(BlockedContact::class.java)
        // Returns the first match ignoring spaces, or null when no stored number matches.
        return blockedContactBox.all.firstOrNull { it.phone.replace(" ", "") == phone.replace(" ", "") }
    }

    fun blockedNumbers(): List<BlockedContact> {
        val blockedContactBox =
            BaseApplication.instance.boxStore.boxFor(BlockedContact::class.java)

        // Reads all entries from the box each time; nothing is cached.
        return blockedContactBox.all
    }
}
