/*
 * Base screen that every activity here extends: it inflates the view binding, applies the chosen
 * language, night mode and edge-to-edge insets, and keeps a shared loading dialog. On API 33 and
 * above the language comes from the system LocaleManager; below that, configuration, resources and
 * the application context are routed through LocalizationActivityDelegate. The final onCreate
 * fixes the order of setup: locale and theme before super.onCreate, then binding, insets and the
 * dialog, and only then the subclass's bindView. It also reads and writes blocked contacts in the
 * ObjectBox store, and answers navigator callbacks such as an expired session, an unverified email
 * or a server error by showing an alert or opening another screen and closing the task.
 */
package com.prisazo.wie.application.base.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener
import com.bumptech.glide.Glide
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.AdsManager
import com.prisazo.wie.application.extinsions.clearAllNotification
import com.prisazo.wie.application.extinsions.getSystemLanguage
import com.prisazo.wie.application.extinsions.isAppRtl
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
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Subclasses pass a binding factory, such as a generated binding's inflate function, which
 * onCreate calls once with the activity's layoutInflater.
 */
abstract class BaseActivity<B : ViewBinding>(val bindingFactory: (LayoutInflater) -> B) :
    AppCompatActivity(), MvvmNavigator, OnLocaleChangedListener {
    /**
     * Resolved by Koin on first access; onCreate reads it before super.onCreate, so the Koin graph
     * must already exist when the activity is created.
     */
    val pref: PrefsManager by inject()
    val customEvent: CustomEvent by inject()
    /**
     * Assigned in onCreate just before bindView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    /**
     * Created by initDialog near the end of onCreate, so calling showProgress or hideProgress
     * before that throws.
     */
    private lateinit var dialog: Dialog
    /**
     * Holds only the language part of a tag, e.g. "pt" for "pt-BR" on API 33 and above, or the
     * saved preference on older versions.
     */
    var currentLang: String = ""
    val adsManager: AdsManager by lazy {
        AdsManager(this)
    }
    /**
     * Set only on API 33 and above in onCreate; it stays null on older versions.
     */
    var localeManager: LocaleManager? = null

    /**
     * Final so subclasses cannot skip it: below API 33 the base context gets the delegate's locale
     * configuration before it is attached, while newer versions apply per-app locales themselves.
     */
    final override fun attachBaseContext(newBase: Context) {
        if (Build.VERSION.SDK_INT < 33) {
            // Only for Android versions below 13: override configuration
            applyOverrideConfiguration(localizationDelegate.updateConfigurationLocale(newBase))
        }
        super.attachBaseContext(newBase)
    }

    /**
     * Loads every stored contact to check for a duplicate, so the cost grows with the list. The
     * toast is shown even when the number was already blocked and nothing new was saved.
     */
    fun blockNumber(
        name: String,
        phone: String,
        photo: String?,
        photoUrl: String?,
        showToast: Boolean = true
    ) {
        // Access the ObjectBox store in your activity
        val boxStore = BaseApplication.instance.boxStore

        // Get the BlockedContact Box instance
        val blockedContactBox: Box<BlockedContact> = boxStore.boxFor(BlockedContact::class.java)

        // Assuming 'blockedNumbers()' is a method that returns a list of blocked contacts
        val isAlreadyBlocked = blockedNumbers().any {
            // Only spaces are stripped, so "050 123" matches "050123" but "050-123" does not.
            it.phone.replace(" ", "") == phone.replace(" ", "")
        }

        // If the contact is not already blocked, store it
        if (!isAlreadyBlocked) {
            val newBlockedContact = BlockedContact(
                name = name,
                phone = phone,
                photo = photo,
                photoUrl = photoUrl
            )
            blockedContactBox.put(newBlockedContact)
        }

        // Show a message if needed
        if (showToast) {
            Toast.makeText(this, getString(R.string.number_blocked, phone), Toast.LENGTH_LONG).show()
        }
    }




    /**
     * Reads the whole box on every call, unfiltered; an empty store gives an empty list.
     */
    fun blockedNumbers():List<BlockedContact>  {
        // Access the ObjectBox store in your activity
        val boxStore = BaseApplication.instance.boxStore

        // Get the BlockedContact Box instance
        val blockedContactBox: Box<BlockedContact> = boxStore.boxFor(BlockedContact::class.java)

        val blockedList = blockedContactBox.all
        return blockedList
    }

    /**
     * All three must hold: e.g. clipboard enabled but an empty user token returns false, and any
     * screen other than HomeActivity or SearchActivity returns false.
     */
    fun canReadClipboard(): Boolean {
        return pref.isClipboardEnabled && pref.userToken.isNotEmpty() && (this is HomeActivity || this is SearchActivity)
    }

    /**
     * Below API 33, strings read through the application context follow the chosen language
     * because the delegate wraps it.
     */
    override fun getApplicationContext(): Context {
        return if (Build.VERSION.SDK_INT >= 33) {
            super.getApplicationContext()
        } else localizationDelegate.getApplicationContext(super.getApplicationContext())
    }

    /**
     * Linear scan over all rows using the same space-stripping match as blockNumber.
     */
    fun getBlockedNumber(phone: String):BlockedContact? {
        // Access the ObjectBox store in your activity
        val boxStore = BaseApplication.instance.boxStore

        // Get the BlockedContact Box instance
        val blockedContactBox: Box<BlockedContact> = boxStore.boxFor(BlockedContact::class.java)

        val blockedList = blockedContactBox.all

        // Returns null when no stored number matches after removing spaces.
        return blockedList.firstOrNull { it.phone.replace(" ", "") == phone.replace(" ", "") }
    }

    /**
     * Always asks the delegate, whichever API level is running.
     */
    val currentLanguage: Locale
        get() = localizationDelegate.getLanguage(this)

    override fun getResources(): Resources {
        return if (Build.VERSION.SDK_INT >= 33) {
            super.getResources()
        } else localizationDelegate.getResources(super.getResources())
    }

    /**
     * Returning false lets the RecyclerView still handle the touch, so scrolling works while the
     * keyboard hides.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun RecyclerView.hideKeyboardWithScrolled() {
        this.setOnTouchListener { v, _ ->
            val inputManager = this@BaseActivity.getSystemService(
                INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputManager.hideSoftInputFromWindow(v.windowToken, 0)
            false
        }
    }

    fun hideProgress() {
        dialog.dismiss()
    }

    /**
     * With no focused view the token is null and nothing is hidden.
     */
    fun hideSoftKeyboard() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            0
        )
    }

    /**
     * runOnUiThread lets this be called from any thread. The tag check keeps repeated calls from
     * stacking several session-expired dialogs.
     */
    override fun onAccountIsDeactivated() {
        runOnUiThread {
            hideProgress()
            val fm = supportFragmentManager
            if (fm.findFragmentByTag(AlertDialog.UNAUTHENTICATED_TAG) != null) return@runOnUiThread
            AlertDialog.newInstance(
                2,
                getString(R.string.title_session_has_expired),
                getString(R.string.desc_session_has_expired),
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            ).setAlertDialogSubmitListener(object :
                AlertDialog.AlertDialogListener {
                // Clears notifications and shortcuts, opens the login screen, then finishAffinity
                // closes every activity in the task so Back cannot return to signed-in screens.
                override fun onAlertSubmitClick() {
                    this@BaseActivity.clearAllNotification()
                    this@BaseActivity.setShortCuts(false)
                    this@BaseActivity.startActivity(Intent(
                        this@BaseActivity,
                        SocialLoginActivity::class.java
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    ))
                    this@BaseActivity.finishAffinity()
                }
            }).show(fm, AlertDialog.UNAUTHENTICATED_TAG)
        }
    }

    /**
     * Final so the order holds for every screen: locale and night mode must be set before
     * super.onCreate creates the views, and bindView comes last.
     */
    final override fun onCreate(bundle: Bundle?) {
        enableEdgeToEdge()
        if (Build.VERSION.SDK_INT >= 33) {
            // Android 13 (API 33) and above: Use system LocaleManager
            localeManager = getSystemService(Context.LOCALE_SERVICE) as LocaleManager
            // toLanguageTags can give an empty string when no app locale is set, which the next
            // check replaces with the system language.
            currentLang = localeManager?.applicationLocales?.toLanguageTags() ?: getSystemLanguage()
            if (currentLang.isEmpty()) {
                currentLang = getSystemLanguage()
            }
            // Keeps the text before the first hyphen, e.g. "en-US" becomes "en"; a tag without a
            // hyphen is kept as is.
            currentLang = if (currentLang.contains("-")) {
                val lang = currentLang.split("-")[0]
                lang.trim()
            } else {
                currentLang
            }
        } else {
            localizationDelegate.addOnLocaleChangedListener(this)
            localizationDelegate.onCreate()
            // The stored language, with the system language used when none is saved.
            currentLang = pref.getCurrentLanguage(getSystemLanguage())
            LanguageSetting.setDefaultLanguage(this, Locale(currentLang))
        }

        if (isAppRtl(this)) {
            this.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        AppCompatDelegate.setDefaultNightMode(pref.styleMode)
        super.onCreate(bundle)
        binding = bindingFactory(layoutInflater)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // HomeActivity gets no top or bottom padding; other screens are padded by the status
            // and navigation bar heights, e.g. top 24 and bottom 48 pixels.
            val top = if (this is HomeActivity) 0 else insets.top
            val bottom = if (insets.bottom > 0 && this !is HomeActivity) insets.bottom else 0

            view.setPadding(
                0,
                top,
                0,
                bottom,
            )

            // The insets are returned unconsumed so child views still receive them.
            windowInsets
        }
        // The dialog is created before bindView so subclasses may call showProgress from bindView.
        initDialog()
        bindView(bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Glide.get returns the app-wide instance, so this clears cached images for every screen,
        // not just this one.
        Glide.get(this).clearMemory()
        hideProgress()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the system Back action.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onAfterLocaleChanged() {}
    override fun onBeforeLocaleChanged() {}
    override fun onResume() {
        super.onResume()
        // Below API 33 the delegate also needs the resume callback, since it manages the locale
        // there.
        if (Build.VERSION.SDK_INT < 33) {
            // Only for Android versions below 13: resume locale delegate
            localizationDelegate.onResume(this)
        }
    }

    fun setLanguage(lang: String?) {
        // The !! means a null language throws NullPointerException.
        localizationDelegate.setLanguage(this, lang!!)
    }

    fun setLanguage(locale: Locale?) {
        localizationDelegate.setLanguage(this, locale!!)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
    }

    override fun showError(message: String) {
    }

    /**
     * Resolves the resource and forwards to the String overload, which subclasses may override;
     * the guard returns only when the activity is both destroyed and finishing.
     */
    override fun showError(message: Int) {
        if (isDestroyed && isFinishing) return
        showError(getString(message))
    }

    open fun showKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED toggles, so if the keyboard is already showing this call hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun showKeyboardImplicit() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    override fun showLoading() {}

    override fun showMessage(message: Int) {
        if (isDestroyed && isFinishing) return
        showMessage(getString(message))
    }

    override fun showMessage(message: String) {
        if (isDestroyed && isFinishing) return
    }

    /**
     * Updates the message only if the layout has tvLoadingMessage; the dialog cannot be cancelled
     * by the user, so a matching hideProgress is required.
     */
    fun showProgress(message: Int) {
        dialog.findViewById<TextView>(R.id.tvLoadingMessage)?.text = getString(message)
        dialog.show()
    }

    override fun showServerError() {
        super.showServerError()
        runOnUiThread {
            try {
                // Opens the error screen and closes the whole task; any exception while starting
                // it is ignored.
                startActivity(Intent(this, ServerErrorActivity::class.java))
                finishAffinity()
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Every view that is not an EditText, containers included, gets a listener that hides the
     * keyboard and returns false. Any touch listener already set on those views is replaced.
     * Example: a LinearLayout holding an EditText and a Button gives listeners to the layout and
     * the Button only.
     */
    fun setupUI(view: View) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener { v, event ->
                hideSoftKeyboard()
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    override fun showEmailIsNotVerified() {
        runOnUiThread {
            hideProgress()
            val fm = supportFragmentManager
            // Uses a different tag from the session dialog, so only duplicates of this same alert
            // are suppressed.
            if (fm.findFragmentByTag(AlertDialog.TAG) != null) return@runOnUiThread
            // No cancel text is passed, so the alert offers only the verify action.
            AlertDialog.newInstance(
                1,
                getString(R.string.title_email_not_verified),
                getString(R.string.message_email_not_verified),
                getString(R.string.btn_verify),
                null
            ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    this@BaseActivity.startActivity(
                        Intent(
                            this@BaseActivity,
                            VerifyEmailActivity::class.java
                        )
                    )
                    this@BaseActivity.finishAffinity()
                }
            }).show(fm, AlertDialog.TAG)
        }
    }

    override fun showError2(message: String) {
        super.showError2(message)

    }

    override fun successResponse() {
        if (isDestroyed && isFinishing) {
            return
        }
    }

    /**
     * Removes by database id; phone is used only for the toast text.
     */
    fun unBlockNumber(
        id: Long,
        phone: String,
        showToast: Boolean = true
    ) {
        val boxStore = BaseApplication.instance.boxStore

        val blockedContactBox: Box<BlockedContact> = boxStore.boxFor(BlockedContact::class.java)

        blockedContactBox.remove(id)

        // Show a message if needed
        if (showToast) {
            Toast.makeText(this, getString(R.string.number_unblocked, phone), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Called once at the end of onCreate, after binding, insets and the loading dialog are ready.
     */
    abstract fun bindView(savedInstanceState: Bundle?)
    /**
     * Full-width layout with a transparent window background so only the content of dialog_loading
     * is visible.
     */
    private fun initDialog() {
        dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
    }
    /**
     * Initialized when the activity is constructed, which is before the framework calls
     * attachBaseContext, where the delegate is first used.
     */
    private val localizationDelegate = LocalizationActivityDelegate(this)
    /**
     * Registered during construction, which the Activity Result API permits because it happens
     * before the activity is started; the callback only logs the result code.
     */
    private val activityResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    Log.v("MediaExtension", "Update flow completed!")
                }

                RESULT_CANCELED -> {
                    Log.v("MediaExtension", "User cancelled Update flow!")
                }

                else -> {
                    Log.v("MediaExtension", "Update flow failed with resultCode:${result.resultCode}")
                }
            }
        }
}
