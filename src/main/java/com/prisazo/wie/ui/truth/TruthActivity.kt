/*
 * Hosts a two-page pager of received and sent message fragments, and opens a send-message dialog
 * from intent extras, from the floating menu, or from a contact picked in a contacts dialog.
 * bindView fixes the setup order: it registers the permission launcher, reads extras only when
 * there is no saved state, creates the fragments before the pager adapter takes them, then
 * attaches listeners. Contact picking checks READ_CONTACTS first and otherwise requests
 * permissions, opening the contacts dialog once every one is granted. The companion flag isShown
 * records whether an instance is between onStart and onStop.
 */
package com.prisazo.wie.ui.truth

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.BasePagerAdapter
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.isPermissionsGranted
import com.prisazo.wie.application.extinsions.setShouldShowStatus
import com.prisazo.wie.application.extinsions.shareProfileLink
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.CONTACT_PERMISSION
import com.prisazo.wie.databinding.ActivityTruthBinding
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.home.fragments.blocked.ContactsDialog
import com.prisazo.wie.ui.sendTruthMessage.SendTruthMessageDialog
import com.prisazo.wie.ui.truth.fragments.received.ReceivedMessagesFragment
import com.prisazo.wie.ui.truth.fragments.sentMessages.SentMessagesFragment
import com.google.android.material.tabs.TabLayout
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder

class TruthActivity : BaseActivity<ActivityTruthBinding>(
    ActivityTruthBinding::inflate
), ContactsDialog.SelectContactListener {

    /**
     * Registered in bindView before any listener is attached; if it is still null, the safe call
     * skips the request.
     */
    private var permReqLauncher: ActivityResultLauncher<Array<String>>? = null

    private fun pickFromContacts() {
        // Only READ_CONTACTS is checked here, while the request launches the CONTACT_PERMISSION
        // array.
        if (isPermissionsGranted(this, arrayOf(Manifest.permission.READ_CONTACTS))) {
            showContactsDialog()
        } else {
            permReqLauncher?.launch(CONTACT_PERMISSION)
        }
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(::onBackClick)
        binding.btnShare.setOnClickListener(::onShareClick)
        binding.fabMenu.setMainFabOnClickListener(::onNoOpClick)
        binding.fabMenu.setMiniFabSelectedListener(::onMiniFabSelected)
    }

    /**
     * Assigned in initFragment, which bindView calls before setTabs reads these through
     * fragmentList; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var receivedFragment: ReceivedMessagesFragment
    lateinit var sentFragment: SentMessagesFragment

    /**
     * Pager page 0 is received and page 1 is sent, and onTabSelected maps a tab position straight
     * to this index.
     */
    private fun fragmentList() = mutableListOf<Fragment>().apply {
        add(receivedFragment)
        add(sentFragment)

    }

    private fun setTabs() {
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        binding.pager.adapter = BasePagerAdapter(fragmentList(), supportFragmentManager)
        // Swipes update the selected tab, and the tab listener below moves the pager on taps, so
        // each follows the other.
        binding.pager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding.tabLayout
            )
        )
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.pager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While the floating menu is open, back only closes it.
        if (binding.fabMenu.isOptionsMenuOpened) {
            runOnUiThread { binding.fabMenu.closeOptionsMenu() }
        } else {
            // Without an active HomeActivity, home is started and the task's affinity finished, so
            // back lands on home instead of closing the app.
            if (HomeActivity.isActive) finish() else {
                startActivity(Intent(this, HomeActivity::class.java))
                finishAffinity()
            }
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        val user = pref.userData
        // A null user counts as non-premium and gets a banner.
        if (user != null && user.isUserPremium) {
            binding.adviewContainer.setGone()
        } else {
            adsManager.loadBannerAdMob(binding.adviewContainer)
        }
        // Registering after the activity is started throws, so this happens during setup, not on
        // first click.
        initActivityResultsLauncher()
        // On restore the extras are skipped, so recreation does not add a second send dialog.
        if (savedInstanceState == null) getBundleData()
        initFragment()
        setTabs()
        setListeners()
    }

    private fun getBundleData() {
        if (intent.hasExtra(BUNDLE_NUMBER)) {
            showSendMessageDialog(
                phone = intent.getStringExtra(BUNDLE_NUMBER).orEmpty(),
                isoCode = intent.getStringExtra(BUNDLE_ISO).orEmpty()
            )
        }
    }

    private fun initActivityResultsLauncher() {
        permReqLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ::onPermissionsResult
        )
    }

    private fun initFragment() {
        receivedFragment = ReceivedMessagesFragment()
        sentFragment = SentMessagesFragment()
    }

    /**
     * Unlike the intent path, the ISO code comes from getPhone applied to the number and the
     * device default country code.
     */
    override fun onSelectContact(phone: String, name: String) {
        showSendMessageDialog(
            phone = phone,
            isoCode = getPhone(phone, defaultDeviceCountryCode(this)).iso
        )
    }

    private fun showContactsDialog() {
        // An IllegalStateException here, such as showing the dialog after state was saved, is
        // swallowed and nothing appears.
        try {
            // Contacts are read synchronously only to check that one exists; a null or empty list
            // shows a toast and no dialog.
            val result = ContactsGetterBuilder(this)
                .allFields()
                .buildList()
            if (result == null || result.isEmpty()) {
                Toast.makeText(
                    this,
                    getString(R.string.text_no_contact),
                    Toast.LENGTH_LONG
                )
                    .show()
                return
            }
            // Stops a second copy when a dialog with this tag already exists, for example after a
            // double tap.
            if (supportFragmentManager.findFragmentByTag(ContactsDialog.TAG) != null) return
            ContactsDialog.newInstance().setSelectContactListener(
                selectContactListener = this
            ).show(
                supportFragmentManager.beginTransaction(),
                ContactsDialog.TAG
            )
        } catch (e: IllegalStateException) {
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag sits in the companion, so it is shared by all instances and reflects the last
        // one started or stopped.
        isShown = true
    }

    override fun onStop() {
        super.onStop()
        isShown = false
    }

    fun showSendMessageDialog(phone: String, isoCode: String) {
        SendTruthMessageDialog.newInstance(
            phone,
            isoCode
        ).show(
            supportFragmentManager,
            "SendTruthMessageDialog"
        )
    }

    private fun onShareClick(view: View) {
        // Uses baseApiUrl when there is no user or the user has no messages link.
        shareProfileLink(
            pref.userData?.messagesLink ?: pref.baseApiUrl
        )
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onMiniFabSelected(item: MenuItem) {
        // Each handled item closes the menu after starting its action; other ids are ignored.
        when (item.itemId) {
            R.id.fabSendTo -> {
                // Empty phone and ISO code are passed here.
                showSendMessageDialog("", "")
                binding.fabMenu.closeOptionsMenu()
            }
            R.id.fabPikeFromContact -> {
                pickFromContacts()
                binding.fabMenu.closeOptionsMenu()
            }
        }
    }

    private fun onPermissionsResult(permissionsMap: Map<String, Boolean>) {
        // all returns true on an empty map, so an empty result also opens the contacts dialog.
        val granted = permissionsMap.all { permission ->
            permission.value
        }
        if (granted) {
            showContactsDialog()
        } else {
            // On any denial every key goes to setShouldShowStatus, granted ones included; the map
            // call is used only for its side effects.
            permissionsMap.map { permission ->
                setShouldShowStatus(permission.key)
            }
        }
    }

    @Suppress("unused")
    private fun onNoOpClick(view: View) {
    }

    companion object {
        private const val BUNDLE_NUMBER = "bundle_number"
        private const val BUNDLE_ISO = "bundle_iso"
        var isShown = false

        /**
         * The intent has no component or action, only the extras read by getBundleData.
         */
        fun newIntent(number: String, iso: String) = Intent().apply {
            putExtra(BUNDLE_NUMBER, number)
            putExtra(BUNDLE_ISO, iso)
        }
    }

}
