/*
 * Shows one contact's details as a vertical list of FastAdapter rows. The rows are built either
 * from a contact passed in the launching Intent or from one fetched by id through
 * ContactDetailsViewModel, which reports back through the ContactDetailsNavigator callbacks.
 * onCreate applies locale and night mode, inflates the layout, then prepares the loading dialog,
 * adapter and view model before reading the Intent extras. Each fetched contact clears the list
 * and rebuilds it in updateContactDetailsUIWithNames, where premium status and comeAfterSub decide
 * which rows and ad rows appear. Row click hooks and dialog callbacks either act directly (call,
 * SMS, email) or send a view-model request whose result triggers a refetch or a refresh of the
 * header's block state.
 */
package com.prisazo.wie.ui.contactDetails

import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import com.prisazo.wie.ui.verifyEmail.VerifyEmailActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.base.ui.alert.types.TypesDialog
import com.prisazo.wie.application.extinsions.AdsManager
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.getSystemLanguage
import com.prisazo.wie.application.extinsions.isAppRtl
import com.prisazo.wie.application.extinsions.isEmpty
import com.prisazo.wie.application.extinsions.isNightMode
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.openUrl
import com.prisazo.wie.application.extinsions.scale
import com.prisazo.wie.application.extinsions.sendEmail
import com.prisazo.wie.application.extinsions.sendSmsMessage
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.shareContact
import com.prisazo.wie.application.extinsions.showDialogFragment
import com.prisazo.wie.application.extinsions.startCall
import com.prisazo.wie.application.helpers.WhatsAppUtils
import com.prisazo.wie.data.BlockedContact
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.ActivityContactDetailsBinding
import com.prisazo.wie.ui.contactDetails.dialogs.AddNameOrEmailDialog
import com.prisazo.wie.ui.contactDetails.items.ContactDetailsNavigator
import com.prisazo.wie.ui.contactDetails.items.ItemAddEmail
import com.prisazo.wie.ui.contactDetails.items.ItemAddName
import com.prisazo.wie.ui.contactDetails.items.ItemDetailsBusiness
import com.prisazo.wie.ui.contactDetails.items.ItemDetailsHeader
import com.prisazo.wie.ui.contactDetails.items.ItemEmails
import com.prisazo.wie.ui.contactDetails.items.ItemHiddenSocialAccounts
import com.prisazo.wie.ui.contactDetails.items.ItemLocation
import com.prisazo.wie.ui.contactDetails.items.ItemNames
import com.prisazo.wie.ui.contactDetails.items.ItemReportNotASpam
import com.prisazo.wie.ui.contactDetails.items.ItemShareContact
import com.prisazo.wie.ui.contactDetails.items.ItemSocialAccounts
import com.prisazo.wie.ui.hideNumber.HideNumberDialog
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.premium.PremiumActivity
import com.prisazo.wie.ui.previewImage.PreviewImageDialogFragment
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog
import com.prisazo.wie.ui.search.items.ItemBannerAd
import com.prisazo.wie.ui.search.items.ItemBannerSmallAd
import com.prisazo.wie.ui.tags.TagsActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Implements the listener interface of each dialog it opens, so those dialogs report back to this
 * activity. The navigator callbacks that build views post that work through runOnUiThread.
 */
class ContactDetailsActivity : AppCompatActivity(), View.OnClickListener, ContactDetailsNavigator,
    TypesDialog.DialogTypesListener, AddNameOrEmailDialog.AddingDataListener,
    AlertDialog.AlertDialogListener, ActionDialog.UpdateContactDetailsListener,
    HideNumberDialog.BlockNumberListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityContactDetailsBinding
    /**
     * Stays -1 until getBundleData runs. It then holds the id extra, or the passed contact's id,
     * or 0 when that contact is null. The retry action in runShowError and the REFRESH check in
     * onStart fetch with this id.
     */
    private var contactId: Int = -1
    /**
     * Modal loading dialog built in initDialog. showProgress and hideProgress both touch it, so
     * initDialog must run before any navigator callback can reach hideProgress.
     */
    private lateinit var dialog: Dialog
    /**
     * Filled by runResultLauncher when the premium screen returns RESULT_OK. At the end of the
     * next list rebuild it is sent to viewModel.translate and then cleared, so each value is
     * requested once.
     */
    private var translateToAfterSub = ""
    /**
     * Set to true by a successful premium result and not reset anywhere in this class. Once true,
     * emails and social links are shown as they are for a premium user.
     */
    private var comeAfterSub = false
    /**
     * Read from the Intent; decides whether the contact is added to history and feeds
     * HomeActivity.JUST_IDENTIFY_CALLER.
     */
    private var cameFromSearch = false

    /**
     * The contact currently shown, or null until the Intent contact or the first fetch arrives.
     * Most click handlers and refresh paths do nothing while it is null.
     */
    private var contact: ContactSearch? = null
    /**
     * Kept across rebuilds so each rebuild reuses the same business row instance and only rebinds
     * its data.
     */
    private var itemBusinessDetails: ItemDetailsBusiness? = null
    /**
     * Assigned only by setLocale on API 33 and above.
     */
    var localeManager: LocaleManager? = null

    // ADS Views
    private var adView: AdView? = null
    /**
     * True once the medium rectangle ad has loaded. addAdItem then reuses adView on a rebuild
     * instead of requesting a new ad. A load failure sets it back to false.
     */
    private var bannerAdViewIsLoaded: Boolean = false
    /**
     * Same role as bannerAdViewIsLoaded, for the small banner held in adViewSmallAd.
     */
    private var bannerSmallAdViewIsLoaded: Boolean = false
    private var adViewSmallAd: AdView? = null

    /**
     * Passed to the premium screen as BUNDLE_TRANSLATE_TO when the premium dialog is confirmed. It
     * is reset to empty after a pending translation is requested.
     */
    private var translateTo = ""

    /**
     * Holds the rows in display order. The header is always added first, so updateBlockButton can
     * find it at position 0. For a non-premium user the small ad row is added second, which the
     * small ad's onAdLoaded relies on.
     */
    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * Koin-provided view model; initViewModel attaches this activity as its navigator before any
     * request is made.
     */
    private val viewModel: ContactDetailsViewModel<ContactDetailsNavigator> by viewModel()
    val pref: PrefsManager by inject()
    val adsManager: AdsManager by lazy { AdsManager(this) }
    private var currentLang = ""
    /**
     * Registered as a property initializer, so registration happens before the activity reaches
     * STARTED, as registerForActivityResult requires.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            runResultLauncher(it)
        }

    /**
     * Hooks the add button inside an ItemNames row. Passing false opens the add dialog in name
     * mode rather than email mode.
     */
    private val onAddNameClick = object : ClickEventHook<ItemNames>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            // FastAdapter attaches the click to the returned view; a null result, from a layout
            // without this id, leaves that row without the hook.
            return viewHolder.itemView.findViewById(R.id.btnAddName)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemNames>,
            item: ItemNames
        ) {
            showAddDataDialog(false)
        }
    }

    /**
     * Shares the activity's current contact, not the row's data; nothing happens before a contact
     * is set.
     */
    private val onShareContactClick = object : ClickEventHook<ItemShareContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.lnShareContact)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemShareContact>,
            item: ItemShareContact
        ) {
            contact?.let { shareContact(it) }
        }
    }

    /**
     * Same dialog as the name hooks, with true selecting email mode.
     */
    private val onAddEmailClick = object : ClickEventHook<ItemEmails>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnAddEmail)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemEmails>,
            item: ItemEmails
        ) {
            showAddDataDialog(true)
        }
    }

    /**
     * ItemAddName is the row shown instead of ItemNames when the contact has no name.
     */
    private val onAddTagWhenNoNamesClick = object : ClickEventHook<ItemAddName>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnAddTagWhenNoNames)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemAddName>,
            item: ItemAddName
        ) {
            showAddDataDialog(false)
        }
    }

    /**
     * ItemAddEmail is the row shown when the contact has no emails to list and a zero email count.
     */
    private val onAddNewEmailClick = object : ClickEventHook<ItemAddEmail>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnAddNewEmail)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemAddEmail>,
            item: ItemAddEmail
        ) {
            showAddDataDialog(true)
        }
    }

    /**
     * Calls the number carried by the header row. The call falls back to an empty string when the
     * contact or its international number is missing.
     */
    private val onCallClick = object : ClickEventHook<ItemDetailsHeader>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnCall)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemDetailsHeader>,
            item: ItemDetailsHeader
        ) {
            v.scale()
            startCall(item.contact?.international ?: "")
        }
    }

    /**
     * Second call button in the header layout, with the same behaviour as onCallClick.
     */
    private val onCallClick2 = object : ClickEventHook<ItemDetailsHeader>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnCall2)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemDetailsHeader>,
            item: ItemDetailsHeader
        ) {
            v.scale()
            startCall(item.contact?.international ?: "")
        }
    }

    /**
     * Opens an SMS to the header row's international number, or to an empty string when there is
     * none.
     */
    private val onMessageClick = object : ClickEventHook<ItemDetailsHeader>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnMessage)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemDetailsHeader>,
            item: ItemDetailsHeader
        ) {
            v.scale()
            sendSmsMessage(item.contact?.international ?: "")
        }
    }

    /**
     * Opens HideNumberDialog for the current contact. Because this activity is registered as its
     * listener, the dialog's onNumberBlocked result reaches updateBlockButton and refreshes the
     * header.
     */
    private val onBlockClick = object : ClickEventHook<ItemDetailsHeader>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnBlock)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemDetailsHeader>,
            item: ItemDetailsHeader
        ) {
            v.scale()
            // The number, name and contact come from the activity's contact field rather than the
            // clicked row; the flag and position arguments are passed through unchanged.
            HideNumberDialog.newInstanceBlockNumber(
                true,
                true,
                contact?.international,
                contact?.userName,
                contact,
                0
            )
                .setBlockNumberListener(this@ContactDetailsActivity)
                .show(supportFragmentManager, "HideNumberDialog")
        }
    }

    /**
     * Parses the international number against the contact's isoCode and opens WhatsAppUtils with
     * the formatted result. Nothing opens when parsing yields no phone or no international form.
     */
    private val onWhatsAppClick = object : ClickEventHook<ItemDetailsHeader>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnWhatsApp)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemDetailsHeader>,
            item: ItemDetailsHeader
        ) {
            v.scale()
            val phone = contact?.international?.getPhone(contact?.isoCode ?: "")
            phone?.internationalNumber?.let {
                WhatsAppUtils.openWhatsApp(
                    this@ContactDetailsActivity,
                    it
                )
            }
        }
    }

    /**
     * With exactly one email the app sends to it directly; any other count opens the chooser. For
     * example, a size of 3 opens the chooser. A null email list compares as null, not 1, so it
     * goes to showEmailsDialog, which then does nothing.
     */
    private val onEmailClick = object : ClickEventHook<ItemDetailsHeader>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnEmail)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemDetailsHeader>,
            item: ItemDetailsHeader
        ) {
            v.scale()
            if (item.contact?.emails?.size == 1) {
                val email = contact!!.emails?.first()?.email ?: ""
                sendEmail(email)
            } else {
                showEmailsDialog()
            }
        }
    }

    /**
     * Sends the row's contact id to the view model; success comes back through
     * showSuccessReportNotSpam, which refetches the contact.
     */
    private val onItemReportNotSpam = object : ClickEventHook<ItemReportNotASpam>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.tvReportNotASpam)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemReportNotASpam>,
            item: ItemReportNotASpam
        ) {
            viewModel.reportAsNotSpam(item.contactId)
        }
    }

    /**
     * Opens the actions dialog with type 2 for the current contact.
     */
    private val onMoreClick = object : ClickEventHook<ItemDetailsHeader>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnMore)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemDetailsHeader>,
            item: ItemDetailsHeader
        ) {
            v.scale()
            showActionsDialog(2)
        }
    }

    /**
     * Premium users open TagsActivity with the contact's extras. Everyone else, including users
     * with no stored data, gets the premium dialog with the contact's name in the message.
     */
    private val onCardTagsClick = object : ClickEventHook<ItemNames>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.cardTags)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemNames>,
            item: ItemNames
        ) {
            if (pref.getUserData()?.isUserPremium() == true) {
                contact?.let { contact ->
                    startActivity(
                        Intent(
                            this@ContactDetailsActivity,
                            TagsActivity::class.java
                        ).putExtras(
                            TagsActivity.newIntent(contact)
                        )
                    )
                }
            } else {
                showPremiumDialog(
                    getString(
                        R.string.text_upgrade_to_premium_to_view_the_names,
                        contact?.name
                    )
                )
            }
        }
    }

    /**
     * Opens the premium screen with startActivity rather than resultLauncher, so returning from it
     * does not set comeAfterSub.
     */
    private val onUpgradeToViewLocationClick = object : ClickEventHook<ItemLocation>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnUpgradeToViewLocation)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemLocation>,
            item: ItemLocation
        ) {
            startActivity(Intent(this@ContactDetailsActivity, PremiumActivity::class.java))
        }
    }

    /**
     * Opens a map search only for real coordinates. The no-location row is built from
     * contact.lat.toString(), which yields the text "null" for a null value, so that text is
     * rejected alongside null and empty strings.
     */
    private val onMapIndicatorClick = object : ClickEventHook<ItemLocation>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.ivMapIndicator)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemLocation>,
            item: ItemLocation
        ) {
            if (!item.lat.isNullOrEmpty() &&
                item.lat != "null" &&
                !item.lng.isNullOrEmpty() &&
                item.lng != "null"
            ) {
                // The query is "lat,lng" joined with a comma; for example, lat 24.7 and lng 46.6
                // give query=24.7,46.6.
                val uri = "https://www.google.com/maps/search/?api=1&query=" +
                    item.lat + "," + item.lng
                openUrl(uri)
            }
        }
    }

    /**
     * Opens the full-size preview only when the contact's user has a non-empty image URL.
     */
    private val onItemUserImageClinic = object : ClickEventHook<ItemDetailsHeader>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.ivUserImage)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemDetailsHeader>,
            item: ItemDetailsHeader
        ) {
            if (contact?.user?.imageUrl != null && contact?.user?.imageUrl?.length!! > 0)
                showPreviewImage()
        }
    }

    /**
     * Extra keys and process-wide flags shared by every instance of this activity.
     */
    companion object {
        private const val BUNDLE_CONTACT = "bundle_contact"
        private const val BUNDLE_CONTACT_ID = "bundle_contact_id"
        private const val BUNDLE_CAME_FROM_SEARCH = "bundle_came_from_search"
        /**
         * Public because the premium screen's result uses the same key to return the chosen
         * translation language.
         */
        const val BUNDLE_TRANSLATE_TO = "bundle_translate_to"

        /**
         * Builds extras only; the caller still sets the target class. getBundleData reads the
         * contact back with getSerializableExtra and renders it at once, without a fetch.
         */
        fun newIntent(
            contact: ContactSearch?,
            cameFromSearch: Boolean = false
        ): Intent {
            return Intent().apply {
                putExtra(BUNDLE_CONTACT, contact)
                putExtra(BUNDLE_CAME_FROM_SEARCH, cameFromSearch)
            }
        }

        /**
         * getBundleData gives the id extra precedence over a contact extra; this form makes the
         * activity fetch the contact itself.
         */
        fun newIntent(
            contactId: Int,
            cameFromSearch: Boolean = false
        ): Intent {
            return Intent().apply {
                putExtra(BUNDLE_CONTACT_ID, contactId)
                putExtra(BUNDLE_CAME_FROM_SEARCH, cameFromSearch)
            }
        }

        /**
         * When set to true elsewhere, the next onStart of this activity refetches the contact and
         * then clears the flag.
         */
        var REFRESH: Boolean = false

        /**
         * Set to true in onCreate and to false in onDestroy.
         */
        var isActive: Boolean = false
    }


    /**
     * Reuses an already loaded medium ad. Otherwise it adds an empty placeholder row and starts a
     * load, and setAdmobAdView's onAdLoaded later fills that placeholder.
     */
    private fun addAdItem() {
        if (bannerAdViewIsLoaded) {
            fastItemAdapter.add(
                ItemBannerAd(false).withAdView(adView)
            )
        } else {
            fastItemAdapter.add(
                ItemBannerAd(false)
            )
            setAdmobAdView()
        }
    }

    /**
     * Small-banner counterpart of addAdItem; the placeholder is filled by loadBannerAdMobSmall's
     * onAdLoaded.
     */
    private fun addAdSmallItem() {
        if (bannerSmallAdViewIsLoaded) {
            fastItemAdapter.add(
                ItemBannerSmallAd(false).withAdView(adViewSmallAd)
            )
        } else {
            fastItemAdapter.add(
                ItemBannerSmallAd(false)
            )
            loadBannerAdMobSmall()
        }
    }

    /**
     * The id path leaves the list empty until showContactDetails arrives. The contact path renders
     * the Intent's contact immediately. Either way, history is recorded only for search launches.
     */
    private fun getBundleData() {
        cameFromSearch = intent.getBooleanExtra(BUNDLE_CAME_FROM_SEARCH, false)

        if (intent.hasExtra(BUNDLE_CONTACT_ID)) {
            // The default 0 is never used, since hasExtra has already been checked.
            contactId = intent.getIntExtra(BUNDLE_CONTACT_ID, 0)
            viewModel.getContactDetails(contactId)

            if (cameFromSearch)
                viewModel.addToHistory(contactId)
        } else {
            // A missing extra casts to null; contactId then becomes 0 and setContactDateInUi does
            // nothing.
            contact = intent.getSerializableExtra(BUNDLE_CONTACT) as ContactSearch?
            contactId = contact?.id ?: 0
            if (cameFromSearch)
                viewModel.addToHistory(contactId)
            setContactDateInUi(contact)
        }

        // True only for a search launch whose contact, as known at this moment, has a non-empty
        // name.
        HomeActivity.JUST_IDENTIFY_CALLER =
            cameFromSearch && contact != null && contact?.name?.isEmpty() == false
    }

    /**
     * With itemAnimator null, notifyItemChanged rebinds a row, such as an ad row filling in,
     * without a change animation. Twenty off-screen rows are kept bound.
     */
    private fun initAdapter() {
        binding.rvContactDetails.apply {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(this@ContactDetailsActivity)
            itemAnimator = null
            setHasFixedSize(true)
            setItemViewCacheSize(20)
        }

        // Each hook is registered once for the adapter's lifetime; a hook whose row type is absent
        // from the current list simply never fires.
        fastItemAdapter.addEventHooks(
            arrayListOf(
                onAddNameClick, onAddEmailClick, onAddNewEmailClick,
                onAddTagWhenNoNamesClick, onCallClick, onCallClick2,
                onMessageClick, onWhatsAppClick,
                onBlockClick, onEmailClick, onItemReportNotSpam, onShareContactClick,
                onItemUserImageClinic, onMoreClick, onUpgradeToViewLocationClick,
                onMapIndicatorClick, onCardTagsClick
            )
        )
    }

    /**
     * Not cancelable, so it stays up until hideProgress is called. Its window spans the width and
     * wraps its height.
     */
    private fun initDialog() {
        dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A color of 0 is fully transparent, so only the dialog_loading layout itself is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    /**
     * Always shows the report-as-spam success text, whatever message the navigator passed.
     */
    private fun runShowMessage() {
        hideProgress()
        Toast.makeText(
            this,
            getString(R.string.report_as_spam_success),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Skips showing when any dialog with AlertDialog.TAG is already present. The verify button
     * opens VerifyEmailActivity.
     */
    private fun runShowEmailNotVerified() {
        hideProgress()

        val fragment = supportFragmentManager.findFragmentByTag(AlertDialog.TAG)
        if (fragment != null) return

        AlertDialog.newInstance(
            1,
            getString(R.string.title_email_not_verified),
            getString(R.string.message_email_not_verified),
            getString(R.string.btn_verify),
            null
        )
            .setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    startActivity(Intent(this@ContactDetailsActivity, VerifyEmailActivity::class.java))
                }
            })
            .show(supportFragmentManager, AlertDialog.TAG)
    }

    /**
     * Destroys the previous small banner before creating a new one, so each load replaces the view
     * rather than adding to it. The listener below decides what happens when the load finishes.
     */
    private fun loadBannerAdMobSmall() {
        adViewSmallAd?.destroy()
        adViewSmallAd = AdView(this)
        adViewSmallAd!!.setAdSize(AdSize.BANNER)
        adViewSmallAd?.adUnitId =
            getString(R.string.banner_ad_unit_id)
        val adLoader = AdRequest.Builder().build()
        adViewSmallAd?.loadAd(adLoader)

        adViewSmallAd?.adListener = object : AdListener() {
            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.d(AdsManager.TAG, "onAdClicked")
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.d(AdsManager.TAG, "onAdClosed")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
                Log.d(AdsManager.TAG, "onAdFailedToLoad: ${adError.code}")
                // Left false so the next rebuild's addAdSmallItem requests a fresh ad.
                bannerSmallAdViewIsLoaded = false
            }

            override fun onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                Log.d(AdsManager.TAG, "onAdImpression")
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d(AdsManager.TAG, "onAdLoaded")
                // Marks the ad as ready so a later rebuild adds it directly.
                bannerSmallAdViewIsLoaded = true
                // Position 1 is where updateContactDetailsUIWithNames places the small ad for a
                // non-premium user; the type check skips the update when another row sits there.
                val item =
                    fastItemAdapter.getItem(1)
                if (item is ItemBannerSmallAd) {
                    item.withAdView(adViewSmallAd)
                    fastItemAdapter.notifyItemChanged(1)
                }
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d(AdsManager.TAG, "onAdOpened")
            }
        }
    }

    /**
     * Uses its own tag, so this dialog can appear even while another AlertDialog.TAG dialog is
     * open. Confirming clears all stored preferences before opening the login screen.
     */
    private fun runAccountDeactivated() {
        hideProgress()

        val fragment =
            supportFragmentManager.findFragmentByTag(AlertDialog.UNAUTHENTICATED_TAG)
        if (fragment != null) return

        AlertDialog.newInstance(
            2,
            getString(R.string.title_session_has_expired),
            getString(R.string.desc_session_has_expired),
            getString(R.string.btn_okay),
            getString(R.string.btn_cancel)
        )
            .setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    // Clear user data
                    pref.clear()

                    startActivity(Intent(this@ContactDetailsActivity, SocialLoginActivity::class.java))
                }
            })
            .show(supportFragmentManager, AlertDialog.UNAUTHENTICATED_TAG)
    }

    /**
     * The dialog text depends on which kind of entry hit the limit.
     */
    private fun runReachMaximumAdding(addingName: Boolean) {
        hideProgress()

        val fragment = supportFragmentManager.findFragmentByTag(AlertDialog.TAG)
        if (fragment != null) return

        AlertDialog.newInstance(
            1,
            getString(R.string.title_oops),
            getString(
                if (addingName) R.string.text_reach_maximum_adding_name
                else R.string.text_reach_maximum_adding_email
            ),
            getString(R.string.btn_okay),
            null
        )
            .show(supportFragmentManager, AlertDialog.TAG)
    }

    /**
     * Pads the root by the system bar heights at top and bottom only. The conditional equals
     * max(bottom, 0). Returning the insets unconsumed lets child views receive them too.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(0, systemBarsInsets.top, 0, if (systemBarsInsets.bottom > 0) systemBarsInsets.bottom else 0)
        return insets
    }

    /**
     * Only stores state; the new flags take effect at the next list rebuild, such as a
     * pull-to-refresh or a REFRESH in onStart.
     */
    private fun runResultLauncher(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            comeAfterSub = true
            translateToAfterSub = it.data?.getStringExtra(BUNDLE_TRANSLATE_TO) ?: ""
        }
    }

    /**
     * Same flow as loadBannerAdMobSmall, with a medium rectangle size and its own ad unit.
     */
    private fun setAdmobAdView() {
        adView?.destroy()
        adView = AdView(this)
        adView!!.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView?.adUnitId =
            getString(R.string.medium_rectangle_ad_unit_id)
        val adLoader = AdRequest.Builder().build()
        adView?.loadAd(adLoader)

        adView?.adListener = object : AdListener() {
            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.d(AdsManager.TAG, "onAdClicked")
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.d(AdsManager.TAG, "onAdClosed")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
                Log.d(AdsManager.TAG, "onAdFailedToLoad: ${adError.code}")

                // Left false so a later rebuild's addAdItem requests again.
                bannerAdViewIsLoaded = false
            }

            override fun onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                Log.d(AdsManager.TAG, "onAdImpression")
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d(AdsManager.TAG, "onAdLoaded")
                bannerAdViewIsLoaded = true
                // the banner's place depends on the items before it, such as a business card
                val bannerPosition = fastItemAdapter.adapterItems.indexOfFirst { it is ItemBannerAd }
                val item =
                    fastItemAdapter.getItem(bannerPosition)
                if (item is ItemBannerAd) {
                    item.withAdView(adView)
                    fastItemAdapter.notifyItemChanged(bannerPosition)
                }
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d(AdsManager.TAG, "onAdOpened")
            }
        }
    }

    /**
     * Stores the contact and writes it back into the Intent, so the Intent holds the latest data.
     * Rows are only appended here, so callers that rebuild must clear the adapter first, as
     * runShowContactDetails does.
     */
    private fun setContactDateInUi(contact: ContactSearch?) {
        contact?.let {
            this.contact = it
            intent.putExtra(BUNDLE_CONTACT, it)
            updateContactDetailsUIWithNames(it)
        }
    }

    /**
     * Intentionally left empty.
     */
    override fun successResponse() {
        // no-op
    }

    /**
     * The back button is handled in onClick. The scroll callback lets a pull start a refresh only
     * when the list is at its top.
     */
    private fun setListeners() {
        binding.btnBack.setOnClickListener(this@ContactDetailsActivity)

        binding.swRefresh.setOnRefreshListener(this@ContactDetailsActivity)
        binding.swRefresh.setOnChildScrollUpCallback(object : SwipeRefreshLayout.OnChildScrollUpCallback {
            override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
                // While the list is hidden, for example in the loading or error state, the
                // callback returns false, so a pull can refresh at any time.
                return if (binding.rvContactDetails.isShown) {
                    // A direction of -1 asks whether the list can still scroll upward.
                    binding.rvContactDetails.canScrollVertically(-1)
                } else {
                    false
                }
            }
        })
    }

    /**
     * Does nothing if an ActionDialog is already showing. An IllegalStateException from the
     * fragment transaction is swallowed, so the dialog is simply not shown.
     */
    private fun showActionsDialog(actionDialogType: Int) {
        try {
            val fragment: Fragment? = supportFragmentManager.findFragmentByTag(ActionDialog.TAG)
            if (fragment != null) return

            val actionDialog = ActionDialog.newInstance(contact, null, 0, false)
            // This activity is passed both as the context and as the listener that receives
            // refreshContactData and the block callbacks.
            actionDialog.setActionData(this, actionDialogType, this@ContactDetailsActivity)
            actionDialog.show(supportFragmentManager.beginTransaction(), ActionDialog.TAG)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Ignores the request while an AddNameOrEmailDialog is already open; the dialog's result
     * returns through onAddName or onAddEmail.
     */
    private fun showAddDataDialog(addingEmail: Boolean) {
        try {
            val fragment: Fragment? =
                supportFragmentManager.findFragmentByTag(AddNameOrEmailDialog.TAG)
            if (fragment != null) return

            val addNameOrEmailDialog = AddNameOrEmailDialog.newInstance(addingEmail)
            addNameOrEmailDialog.setAddingDataListener(this)
            addNameOrEmailDialog.show(
                supportFragmentManager.beginTransaction(),
                AddNameOrEmailDialog.TAG
            )
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Stops the pull-to-refresh spinner and posts the full rebuild to the UI thread.
     */
    override fun showContactDetails(contact: ContactSearch) {
        this.contact = contact
        binding.swRefresh.isRefreshing = false
        runOnUiThread { runShowContactDetails(contact) }
    }

    /**
     * Clearing first keeps setContactDateInUi's appends from duplicating rows; showContent leaves
     * the loading or error state.
     */
    private fun runShowContactDetails(contactDetails: ContactSearch) {
        fastItemAdapter.clear()
        binding.progressLayout.showContent()

        // Set contact header views
        setContactDateInUi(contactDetails)
    }

    /**
     * Offers only addresses that pass isValidEmailAddress. The map call is used only for its side
     * effect of filling emailsList. When the contact has no email list, nothing is shown.
     */
    private fun showEmailsDialog() {
        try {
            contact?.emails?.let { emails ->
                val emailsList = ArrayList<String>()
                emails.map {
                    if (it.email.isValidEmailAddress()) {
                        emailsList.add(it.email)
                    }
                }

                val fragment: Fragment? = supportFragmentManager.findFragmentByTag(TypesDialog.TAG)
                // The return exits showEmailsDialog itself, so a second chooser is never stacked
                // on an open one.
                if (fragment != null) return

                val dialog =
                    TypesDialog.newInstance(
                        emailsList,
                        getString(R.string.text_send_email_to)
                    )
                dialog.setDialogTypesListener(this)
                dialog.show(supportFragmentManager.beginTransaction(), TypesDialog.TAG)
            }
        } catch (e: IllegalStateException) {
        }

    }

    /**
     * Resource-id errors only stop the refresh spinner.
     */
    override fun showError(message: Int) {
        binding.swRefresh.isRefreshing = false
    }

    /**
     * Before any contact is known the whole screen shows an error with a retry; once rows exist,
     * an alert is shown over them instead.
     */
    override fun showError(message: String) {
        binding.swRefresh.isRefreshing = false
        if (contact == null)
            runOnUiThread { runShowError(message) }
        else
            runOnUiThread { runShowErrorAlert(message) }
    }

    /**
     * The message argument is ignored; the dialog always shows the translate-names premium text.
     */
    override fun showErrorNotEnoughPoints(string: String) {
        runOnUiThread { runShowErrorNotEnoughPoints() }
    }

    override fun onReachToMaximumAdding(message: String, addingName: Boolean) {
        runOnUiThread { runReachMaximumAdding(addingName) }
    }

    override fun onAccountIsDeactivated() {
        runOnUiThread { runAccountDeactivated() }
    }

    override fun showEmailIsNotVerified() {
        runOnUiThread { runShowEmailNotVerified() }
    }

    /**
     * With an empty list the full-screen loading state is used; otherwise the modal dialog appears
     * over the existing rows.
     */
    override fun showLoading() {
        if (fastItemAdapter.isEmpty())
            binding.progressLayout.showLoading()
        else
            showProgress(R.string.text_please_wait)
    }

    /**
     * Shows the fixed toast, then refetches the current contact with the second argument false.
     */
    override fun showMessage(message: String) {
        runOnUiThread { runShowMessage() }
        contact?.let {
            viewModel.getContactDetails(it.id, false)
        }
    }

    override fun showMessage(message: Int) {
        // Returns only when the activity is both destroyed and finishing.
        if (isDestroyed && isFinishing) return
        showMessage(getString(message))
    }

    /**
     * After the toast, the contact is refetched so the report row reflects the new spam count.
     */
    override fun showSuccessReportNotSpam() {
        runOnUiThread { runShowSuccessReportNotSpam() }
        contact?.let { viewModel.getContactDetails(it.id, false) }
    }

    override fun showSuccessAddingData() {
        runOnUiThread { runShowSuccessAddingData() }
    }

    /**
     * Runs the interface's default implementation first, then refetches the current contact.
     */
    override fun refreshContactData() {
        super<ActionDialog.UpdateContactDetailsListener>.refreshContactData()
        contact?.let { viewModel.getContactDetails(it.id, false) }
    }

    /**
     * Swaps one exact English no-network text for the localized string. Try again refetches by
     * contactId with the view model's default arguments.
     */
    private fun runShowError(message: String) {
        binding.progressLayout.showError(
            R.drawable.ic_error,
            getString(R.string.title_oops),
            if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                getString(R.string.text_no_network_found)
            else
                message,
            getString(R.string.btn_try_again)
        ) { viewModel.getContactDetails(contactId) }
    }

    /**
     * Skips showing when an AlertDialog.TAG dialog is already present; the same no-network
     * substitution applies.
     */
    private fun runShowErrorAlert(message: String) {
        hideProgress()
        val fragment = supportFragmentManager.findFragmentByTag(AlertDialog.TAG)
        if (fragment != null) return

        AlertDialog.newInstance(
            2,
            getString(R.string.title_oops),
            if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                getString(R.string.text_no_network_found)
            else
                message,
            getString(R.string.btn_okay),
            getString(R.string.btn_cancel)
        )
            .show(supportFragmentManager, AlertDialog.TAG)
    }

    /**
     * Unlike the other alerts, it does not check for an existing dialog before showing. See all
     * plans opens PremiumActivity directly.
     */
    private fun runShowErrorNotEnoughPoints() {
        hideProgress()

        AlertDialog.newInstance(
            8,
            getString(R.string.text_upgrade_to_premium),
            getString(R.string.text_translate_names_premium),
            getString(R.string.btn_see_all_plans),
            getString(R.string.btn_cancel)
        )
            .setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    startActivity(Intent(this@ContactDetailsActivity, PremiumActivity::class.java))
                }
            })
            .show(supportFragmentManager, AlertDialog.TAG)
    }

    /**
     * This activity is the submit listener, so pressing okay runs onAlertSubmitClick below.
     */
    private fun runShowSuccessAddingData() {
        hideProgress()
        AlertDialog.newInstance(
            0,
            getString(R.string.title_success),
            getString(R.string.we_recieved_your_adding_request),
            getString(R.string.btn_okay),
            null
        )
            .setAlertDialogSubmitListener(this)
            .show(supportFragmentManager, AlertDialog.TAG)
    }

    private fun runShowSuccessReportNotSpam() {
        hideProgress()
        Toast.makeText(
            this,
            getString(R.string.report_as_not_spam_success),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Goes through resultLauncher, so returning with RESULT_OK sets comeAfterSub and any
     * translation language.
     */
    fun showPremiumDialog(message: String) {
        if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) return

        AlertDialog.newInstance(
            8,
            getString(R.string.text_this_is_premium_feature),
            message,
            getString(R.string.btn_see_all_plans),
            getString(R.string.btn_cancel)
        )
            .setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    val intent = Intent(this@ContactDetailsActivity, PremiumActivity::class.java)
                    intent.putExtra(BUNDLE_TRANSLATE_TO, translateTo)
                    resultLauncher.launch(intent)
                }
            })
            .show(supportFragmentManager, AlertDialog.TAG)
    }

    /**
     * Shows the preview only if one is not already open; a missing URL is passed as an empty
     * string.
     */
    fun showPreviewImage() {
        if (supportFragmentManager.findFragmentByTag(PreviewImageDialogFragment.TAG) == null) {
            supportFragmentManager.showDialogFragment(
                PreviewImageDialogFragment.newInstance(contact?.user?.imageUrl ?: ""),
                PreviewImageDialogFragment.TAG
            )
        }
    }

    /**
     * TypesDialog returns the chosen string, which here is one of the offered email addresses.
     */
    override fun onTypeClick(type: String, position: Int) {
        sendEmail(type)
    }

    /**
     * Leaves the screen only when the name is an empty string. A null name gives null == true,
     * which is false, so the screen stays.
     */
    override fun onAlertSubmitClick() {
        contact?.let {
            if (it.name?.isEmpty() == true) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Finishes back to an existing HomeActivity. Otherwise it starts HomeActivity and finishes
     * every activity in this task's affinity, so back never leaves the user outside the app's
     * home.
     */
    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (HomeActivity.isActive) {
            finish()
        } else {
            startActivity(Intent(this, HomeActivity::class.java))
            finishAffinity()
        }
    }

    /**
     * Recomputes the header's blocked flag by comparing numbers with all spaces removed; for
     * example, "+12 345 678" matches a stored "+12345678". The header is assumed to be at position
     * 0; the safe cast skips the rebind when it is not.
     */
    private fun updateBlockButton() {
        (fastItemAdapter.getItem(0) as? ItemDetailsHeader)?.withData(
            contact,
            blockedNumbers().any { it.phone.replace(" ", "") == contact?.international?.replace(" ",
                ""
            ) }
        )
        fastItemAdapter.notifyItemChanged(0)
    }

    /**
     * Appends rows in a fixed order: header, small ad, business, names, medium ad, emails, social
     * accounts, location, share and report. Both ad rows are added only for non-premium users.
     * updateBlockButton and the small ad's onAdLoaded depend on this order.
     */
    @SuppressLint("SetTextI18n")
    private fun updateContactDetailsUIWithNames(contact: ContactSearch) {
        binding.rvContactDetails.setVisible()

        fastItemAdapter.add(
            ItemDetailsHeader().withData(
                contact,
                blockedNumbers().any { it.phone.replace(" ", "") == contact.international?.replace(" ", "") }
            )
        )

        // The check is "== false", so when no user data is stored the result is null, not false,
        // and no ad is added.
        if (pref.getUserData()?.isUserPremium() == false)
            addAdSmallItem()

        if (contact.isBusinessAccount) {
            // The business row is added only when the business type name is non-empty; it reuses
            // itemBusinessDetails across rebuilds.
            if (contact.user?.preference?.getBusinessTypeName()?.isNotEmpty() == true) {
                if (itemBusinessDetails == null)
                    itemBusinessDetails = ItemDetailsBusiness()

                itemBusinessDetails?.withData(contact)
                itemBusinessDetails?.let { fastItemAdapter.add(it) }
            }
        }

        if (contact.name.isNullOrEmpty()) {
            fastItemAdapter.add(
                ItemAddName()
            )
        } else {
            // The last argument is true when the contact has any emails or any links.
            fastItemAdapter.add(
                ItemNames().withData(
                    contact.name ?: "",
                    contact.namesCount?.toInt() ?: 0,
                    contact.newNamesCount?.toInt() ?: 0,
                    (contact.emails?.isNullOrEmpty() == false ||  contact.links?.isNullOrEmpty() == false)
                )
            )
        }

        if (pref.getUserData()?.isUserPremium() == false)
            addAdItem()

        // Null when the contact has no email list; otherwise it may be an empty list.
        val validEmails =
            contact.emails?.let { emails ->
                emails.filter {
                    it.email.isValidEmailAddress()
                }
            }
        // There are three cases. Premium users, or users returning from the premium screen, with
        // valid emails see the full list. Others with a positive emailsCount get an ItemEmails row
        // built from what is present; for example, no emails and a count of 2 gives an empty list
        // with a count of 2. Everyone else gets the add-email row.
        if ((pref.getUserData()?.isUserPremium() == true || comeAfterSub) && validEmails?.isNotEmpty() == true) {
            fastItemAdapter.add(
                ItemEmails().withData(
                    validEmails,
                    contact.emailsCount?.toInt() ?: 0
                )
            )
        } else if (contact.emailsCount?.toInt() ?: 0 > 0) {
            // In Kotlin the elvis operator binds tighter than the comparison above, so the branch
            // reads as (emailsCount or 0) > 0.
            fastItemAdapter.add(
                ItemEmails().withData(
                    validEmails ?: arrayListOf(),
                    contact.emailsCount?.toInt() ?: 0
                )
            )
        } else {
            fastItemAdapter.add(
                ItemAddEmail()
            )
        }

        // Full links for premium users or after a successful purchase. Otherwise a hidden-accounts
        // row appears only when there is a positive link count and a non-empty linksSlug.
        if (pref.getUserData()?.isUserPremium() == true || comeAfterSub) {
            if (contact.links?.isNotEmpty() == true)
                fastItemAdapter.add(ItemSocialAccounts().withData(contact.links!!))
        } else if ((contact.linksCount?.toInt() ?: 0) > 0 && contact.linksSlug?.isNotEmpty() == true) {
            fastItemAdapter.add(
                ItemHiddenSocialAccounts().withData(
                    contact.linksSlug!!
                )
            )
        }

        // A country-level location zooms out to 6; any other location uses 17.
        if (contact.location != null && contact.lat != null && contact.lng != null) {

            val zoom = if (contact.isCountryLocation == true) 6 else 17

            // The style parameters are joined with & and appended to the map URL only in night
            // mode.
            val mapStyle =
                listOf(
                    "style=element:geometry|color:0x2E2D2D",
                    "style=element:labels.text.fill|color:0x8ec3b9",
                    "style=element:labels.text.stroke|color:0x1a3646",
                    "style=feature:administrative.country|element:geometry.stroke|color:0x4b6878",
                    "style=feature:administrative.land_parcel|element:labels.text.fill|color:0x64779e",
                    "style=feature:landscape.man_made|element:geometry.stroke|color:0x334e87",
                    "style=feature:poi|element:geometry|color:0x283d6a",
                    "style=feature:poi|element:labels.text.fill|color:0x6f9ba5",
                    "style=feature:poi|element:labels.text.stroke|color:0x1d2c4d",
                    "style=feature:road|element:geometry|color:0x304a7d",
                    "style=feature:road|element:labels.text.fill|color:0x98a5be",
                    "style=feature:road|element:labels.text.stroke|color:0x1d2c4d",
                    "style=feature:transit|element:labels.text.fill|color:0x98a5be",
                    "style=feature:water|element:geometry|color:0x0e1626",
                    "style=feature:water|element:labels.text.fill|color:0x4e6d70"
                ).joinToString("&")

            // Builds a static map image centred on lat,lng at 650x300 with scale 2.
            val imageMapUrl =
                    "https://maps.googleapis.com/maps/api/staticmap?center=${contact.lat},${contact.lng}" +
                    "&zoom=$zoom&size=650x300&scale=2&key=YOUR_GOOGLE_MAPS_API_KEY"+
                            (if (isNightMode())
                                "&$mapStyle"
                            else
                                ""
                                )
            // if night mode add the dark map style
            fastItemAdapter.add(
                ItemLocation().withData(
                    pref.getUserData()?.isUserPremium() == true,
                    imageMapUrl,
                    contact.location,
                    contact.lat.toString(),
                    contact.lng.toString()
                )
            )
        } else {
            // Without a location the row gets an empty image URL and address. Null coordinates
            // become the text "null", which the map indicator hook checks for.
            fastItemAdapter.add(
                ItemLocation().withData(
                    pref.getUserData()?.isUserPremium() == true,
                    "",
                    "",
                    contact.lat.toString(),
                    contact.lng.toString()
                )
            )
        }

        // The share row is always added.
        fastItemAdapter.add(ItemShareContact())

        // The report row is added only when spamsCount is above 0; a missing count is treated as
        // 0.
        if (contact.spamsCount?.toInt() ?: 0 > 0)
            fastItemAdapter.add(ItemReportNotASpam().withData(contact.id))


        // A pending post-purchase translation is requested once with the rebuilt contact's id, and
        // then every trace of it is cleared.
        if (translateToAfterSub.isNotEmpty()) {
            viewModel.translate(contact.id, translateToAfterSub)
            intent.removeExtra(BUNDLE_TRANSLATE_TO)
            translateTo = ""
            translateToAfterSub = ""
        }
    }

    /**
     * Inserts only when no stored number matches after removing spaces, so repeated calls do not
     * add duplicates. An id of 0L tells the box to assign a new id. The toast appears even when
     * the number was already stored.
     */
    fun blockNumber(
        name: String,
        phone: String,
        photo: String?,
        photoUrl: String?,
        showToast: Boolean = true
    ) {
        val box = BaseApplication.getInstance().boxStore.boxFor(BlockedContact::class.java)
        if (blockedNumbers().none { it.phone.replace(" ", "") == phone.replace(" ", "") }) {
            box.put(BlockedContact(0L, name, phone, photo, photoUrl))
        }
        if (showToast) {
            Toast.makeText(this, getString(R.string.number_blocked, phone), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Removes by stored id; the phone number is used only in the toast text.
     */
    fun unBlockNumber(id: Long, phone: String, showToast: Boolean = true) {
        val box = BaseApplication.getInstance().boxStore.boxFor(BlockedContact::class.java)
        box.remove(id)
        if (showToast) {
            Toast.makeText(this, getString(R.string.number_unblocked, phone), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Loads every stored blocked contact on each call; callers filter the list in memory.
     */
    fun blockedNumbers(): List<BlockedContact> {
        val blockedContact =
            BaseApplication.getInstance().boxStore.boxFor(BlockedContact::class.java)
        return blockedContact.all
    }

    /**
     * Matches numbers with spaces removed. Callers must ensure a match exists, because first
     * throws NoSuchElementException when none does.
     */
    fun getBlockedNumber(phone: String): BlockedContact? {
        val blockedContacts = BaseApplication.getInstance().boxStore
            .boxFor(BlockedContact::class.java)

        return blockedContacts.all.first { it.phone.replace(" ", "") == phone.replace(" ", "") }
    }

    /**
     * Routes the back button through the back dispatcher instead of finishing directly.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnBack.id -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    fun hideProgress() {
        dialog.dismiss()
    }

    /**
     * The message is set only if the dialog layout contains tvLoadingMessage.
     */
    fun showProgress(message: Int) {
        dialog.findViewById<TextView>(R.id.tvLoadingMessage)?.text = getString(message)
        dialog.show()
    }

    /**
     * On API 33 and above it only obtains the LocaleManager and returns, leaving resources
     * unchanged. On older versions it rewrites the resource configuration and the default locale,
     * then calls onConfigurationChanged.
     */
    fun setLocale(lang: String?) {
        if (Build.VERSION.SDK_INT >= 33) {
            localeManager = getSystemService(Context.LOCALE_SERVICE) as LocaleManager
            return
        }

        val locale = Locale(lang)
        val res: Resources = resources
        val dm: DisplayMetrics = res.displayMetrics
        val conf: Configuration = res.configuration
        conf.locale = locale
        res.updateConfiguration(conf, dm)
        Locale.setDefault(locale)
        onConfigurationChanged(conf)
    }

    /**
     * Locale, layout direction and night mode are applied before super.onCreate and inflation, so
     * the layout is built with them in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        setLocale(pref.getCurrentLanguage(getSystemLanguage()))

        if (isAppRtl()) {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        currentLang = pref.getCurrentLanguage(getSystemLanguage())
        AppCompatDelegate.setDefaultNightMode(pref.getStyleMode())
        super.onCreate(savedInstanceState)
        binding = ActivityContactDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)
        // The dialog must exist before getBundleData, whose requests can lead to callbacks that
        // show or hide progress.
        initDialog()

        isActive = true
        initAdapter()
        initViewModel()
        // Runs after the adapter and view model are ready, because it may render rows at once or
        // start a fetch.
        getBundleData()
        setListeners()
    }

    /**
     * Ad views are destroyed on every destroy. The view model is cleared only when finishing, not
     * on a configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        adView?.destroy()
        adView = null
        adViewSmallAd?.destroy()
        adViewSmallAd = null
        if (this.isFinishing)
            viewModel.onCleared()
    }

    /**
     * Consumes the process-wide REFRESH flag by refetching with contactId and resetting the flag.
     */
    override fun onStart() {
        super.onStart()
        if (REFRESH) {
            viewModel.getContactDetails(contactId, false)
            REFRESH = false
        }
    }

    /**
     * Runs the interface default and then updates the header's block state from the box store.
     */
    override fun onBlockedNumber(position: Int) {
        super<ActionDialog.UpdateContactDetailsListener>.onBlockedNumber(position)
        updateBlockButton()
    }

    override fun onUnBlockedNumber(position: Int) {
        super<ActionDialog.UpdateContactDetailsListener>.onUnBlockedNumber(position)
        updateBlockButton()
    }

    /**
     * Uses id 0 when no contact is known.
     */
    override fun onAddName(name: String) {
        viewModel.addName(contact?.id ?: 0, name)
    }

    override fun onAddEmail(email: String) {
        viewModel.addEmail(contact?.id ?: 0, email)
    }

    /**
     * The position and isBlock arguments are ignored; the header's state is recomputed from the
     * stored blocked numbers instead.
     */
    override fun onNumberBlocked(position: Int, isBlock: Boolean) {
        updateBlockButton()
    }

    /**
     * Refetches the current contact; with no contact yet, no request is made.
     */
    override fun onRefresh() {
        contact?.let {
            viewModel.getContactDetails(it.id, false)
        }
    }

}
