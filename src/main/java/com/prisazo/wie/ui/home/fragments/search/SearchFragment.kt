/*
 * Runs the home search tab. It shows the recent search history in a recycler and, for non-premium
 * users, adds one medium-rectangle banner ad row among the history rows. It also offers shortcuts
 * to search, scan, notifications, viewers and truth messages. bindView sets up the launcher,
 * navigator, listeners, adapter and a local broadcast receiver; onStart syncs the user and
 * requests history. The view model then calls back through the navigator methods (showHistory,
 * onSuccessDeleteHistory, refreshUserData, showError), which rebuild or patch the adapter. The ad
 * row depends on adItemPosition and bannerAdViewIsLoaded, which are shared between list building
 * and the asynchronous ad callbacks. Scanning goes from the camera permission to ScannerActivity,
 * then AfterScannedDialog, then SearchActivity.
 */
package com.prisazo.wie.ui.home.fragments.search

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseFragment
import com.prisazo.wie.application.base.ui.alert.types.TypesDialog
import com.prisazo.wie.application.extinsions.AdsManager
import com.prisazo.wie.application.extinsions.isPermissionsGranted
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.isEmpty
import com.prisazo.wie.application.extinsions.hasAllPermissionsGranted
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.arabicNumbersToEnglish
import com.prisazo.wie.application.extinsions.isValidMobileNumber
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.scale
import com.prisazo.wie.application.extinsions.milliseconds
import com.prisazo.wie.data.remote.models.response.Banner
import com.prisazo.wie.data.remote.models.response.ContactData
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.FragmentSearchBinding
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.home.fragments.history.UpdateHistoryListener
import com.prisazo.wie.ui.home.fragments.history.items.ItemHistoryLog
import com.prisazo.wie.ui.home.fragments.history.items.ItemHistoryLogWithoutData
import com.prisazo.wie.ui.home.fragments.premium.PremiumFragment
import com.prisazo.wie.ui.notifications.NotificationsActivity
import com.prisazo.wie.ui.scanner.ScannerActivity
import com.prisazo.wie.ui.scanner.dialogs.AfterScannedDialog
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog
import com.prisazo.wie.ui.search.items.ItemBannerAd
import com.prisazo.wie.ui.search.items.ItemLocalContact
import com.prisazo.wie.ui.truth.TruthActivity
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import io.reactivex.exceptions.UndeliverableException
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is its own click listener for the header views, the view model's navigator, and the
 * receiver of history-update and purchase callbacks from other screens.
 */
class SearchFragment :
    BaseFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate),
    View.OnClickListener,
    SearchHomeNavigator,
    UpdateHistoryListener,
    PremiumFragment.PurchaseSuccessListener {

    companion object {
        /**
         * Only checked in onActivityResult, where results carrying this request code are dropped
         * before they reach super.
         */
        private const val CAMERA_SCAN_TEXT = 23

        /**
         * Extra key under which the scanner result intent carries the recognized strings; read in
         * the launcher callback in initLaunchers.
         */
        const val BUNDLE_RECOGNIZED_TEXTS = "bundle_recognized_texts"

        /**
         * Companion var, so it is shared by every instance. When it is true at onStart, the stored
         * history log is wiped and the list is emptied before reloading. showHistory and onDestroy
         * reset it to false.
         */
        var REFRESH_HISTORY = false
        /**
         * Set to false in onStart after a sync and back to true in onDestroy; this class does not
         * otherwise read it.
         */
        var SYNC_USER = true
    }


    private val viewModel: SearchHomeViewModel<SearchHomeNavigator> by viewModel()
    /**
     * Holds mixed row types: ItemHistoryLog, ItemHistoryLogWithoutData, ItemLocalContact and
     * ItemBannerAd. Adapter positions therefore count the ad row too, including the positions
     * passed to deleteHistory.
     */
    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    /**
     * Assigned in initLaunchers; the scan button and the permission result use it through a safe
     * call.
     */
    private var cameraScannerResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Replaced by each setAdmobAdView call. It is shared by every ad row added while
     * bannerAdViewIsLoaded is true, and cleared on purchase and in onDestroy.
     */
    private var adView: AdView? = null
    private var bannerAdViewIsLoaded = false
    /**
     * Index where the most recent ad row was placed. onAdLoaded uses it to find that row, so it
     * must be set before addAdItem appends the row.
     */
    private var adItemPosition = 0

    /**
     * Main-looper handler that drives the rotating search-type label; all its callbacks are
     * removed in onDestroyView.
     */
    private val textSwitcherHandler = Handler(Looper.getMainLooper())

    /**
     * The launcher is registered before the listeners so the scan button always has one. The
     * navigator is attached before any listener can call into the view model. The receiver
     * registered here is removed in onDestroy.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        handleSearchTypesSwitcher()
        initLaunchers()
        initViewModel()
        setListeners()
        initAdapter()

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(onActionReceiver, IntentFilter("action_sync_user"))
    }

    /**
     * Builds the rotating hint that names the three kinds of search input, using one styled
     * TextView per switcher child.
     */
    private fun handleSearchTypesSwitcher() {
        val types = listOf(
            getString(R.string.text_numbers),
            getString(R.string.text_names),
            getString(R.string.text_emails)
        )

        // The switcher creates its children through this lambda, so the alternating TextViews
        // share this styling.
        binding.textSwitcher.setFactory {
            TextView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }

                gravity = Gravity.CENTER
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                textDirection = View.TEXT_DIRECTION_LOCALE
                textSize = 16f
                isSingleLine = true

                setTextColor(ContextCompat.getColor(requireContext(), R.color.blackColor))
                typeface = ResourcesCompat.getFont(requireContext(), R.font.semi_bold)
            }
        }

        // cycles through the search types every 2.5 seconds
        var index = 0
        // The first run is posted right away. Each run then reposts itself, so the label keeps
        // changing until onDestroyView removes the callbacks. The captured index goes 0 (numbers)
        // → 1 (names) → 2 (emails) → (2+1)%3 = 0.
        textSwitcherHandler.post(
            object : Runnable {
                override fun run() {
                    binding.textSwitcher.setText(types[index])
                    index = (index + 1) % types.size
                    textSwitcherHandler.postDelayed(this, 2500L)
                }
            }
        )
    }

    /**
     * Attaches the adapter and click hooks, seeds the ad row for non-premium users, then sets the
     * truth-message badge and notification icon from the stored user data.
     */
    private fun initAdapter() {
        with(binding) {
            rvHistory.apply {
                adapter = fastItemAdapter
                layoutManager = LinearLayoutManager(requireContext())
                // With no animator, adds, moves and notifyItemChanged updates (such as an ad row
                // filling in after loading) are applied without animation.
                itemAnimator = null
            }
        }

        // Each hook binds to one view id inside one item type's layout, so a click runs only the
        // handler for that row class and button.
        fastItemAdapter.addEventHooks(
            arrayListOf(
                onMoreClick,
                onItemClick,
                onEmptyItemClick,
                onDeleteClick,
                onDeleteEmptyClick,
                onDeleteLocalContactClick,
                onItemLocalContactClick,
                onLocalContactMoreClick
            )
        )

        // The adapter is empty at this point, so the ad row lands at index 0, which is where
        // onAdLoaded will look for it.
        adItemPosition = 0
        // The comparison with false means missing user data shows no ad; only an explicitly
        // non-premium user gets one.
        if (pref.getUserData()?.isUserPremium == false) {
            addAdItem(false)
        }


        // Null and zero both hide the badge; a count of 5, for example, shows "5".
        if (pref.getUserData()?.messagesCount != null) {
            if ((pref.getUserData()?.messagesCount ?: 0) != 0) {
                binding.tvTruthMessagesCount.setVisible()
                binding.tvTruthMessagesCount.text = (pref.getUserData()?.messagesCount ?: "0").toString()
            } else {
                binding.tvTruthMessagesCount.setGone()
            }
        } else {
            binding.tvTruthMessagesCount.setGone()
        }

        // Missing user data counts as zero and shows the read icon.
        val notificationsCount = pref.getUserData()?.notificationsCount ?: 0
        binding.btnNotifications.setImageResource(
            if (notificationsCount > 0) {
                R.drawable.ic_notification_unread
            } else {
                R.drawable.ic_notification_read
            }
        )
    }

    /**
     * Appends an ad row at the end of the adapter, so callers set adItemPosition to that end index
     * first. If an ad has already loaded, the existing AdView is attached at once. Otherwise an
     * empty row is added and a new load is started, and onAdLoaded fills the row later.
     */
    private fun addAdItem(showLine: Boolean) {
        // runOnUiThread runs the block immediately when called on the main thread, so the row is
        // appended in call order when called from the list-building loop.
        requireActivity().runOnUiThread {
            if (bannerAdViewIsLoaded) {
                fastItemAdapter.add(ItemBannerAd(showLine).withAdView(adView))
            } else {
                fastItemAdapter.add(ItemBannerAd(showLine))
                setAdmobAdView()
            }
        }
    }

    /**
     * Only RESULT_OK is handled. A missing extra becomes an empty list, and an empty list shows a
     * toast instead of the choice dialog.
     */
    private fun initLaunchers() {
        cameraScannerResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val data = it.data
                    val listOfTexts = data?.getStringArrayListExtra(BUNDLE_RECOGNIZED_TEXTS)
                        ?: arrayListOf()

                    if (listOfTexts.isNotEmpty()) {
                        showRecognizedTextsList(listOfTexts)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.text_no_recognized_phone_or_email),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    /**
     * Creates a fresh medium-rectangle AdView and starts its load. The listener then marks the
     * load state and fills the waiting ad row. Exceptions while building or loading are caught and
     * ignored, so the row stays without an ad.
     */
    private fun setAdmobAdView() {
        try {
            adView = AdView(requireContext()).apply {
                adSize = AdSize.MEDIUM_RECTANGLE
            }
            adView?.adUnitId = getString(R.string.medium_rectangle_ad_unit_id)
            val adRequest = AdRequest.Builder().build()
            adView?.loadAd(adRequest)
            adView?.adListener = object : AdListener() {
                override fun onAdClicked() {
                    Log.d(AdsManager.TAG, "onAdClicked")
                }

                override fun onAdClosed() {
                    Log.d(AdsManager.TAG, "onAdClosed")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(AdsManager.TAG, "onAdFailedToLoad: ${adError.code}")

                    // Keeping the flag false makes the next addAdItem start a fresh load instead
                    // of reusing this view.
                    bannerAdViewIsLoaded = false
                }

                override fun onAdImpression() {
                    Log.d(AdsManager.TAG, "onAdImpression")
                }

                override fun onAdLoaded() {
                    Log.d(AdsManager.TAG, "onAdLoaded")

                    // From now on addAdItem attaches this same AdView to new ad rows instead of
                    // loading another one.
                    bannerAdViewIsLoaded = true

                    (fastItemAdapter.getItem(adItemPosition) as? ItemBannerAd)?.let {
                        it.withAdView(adView)
                        fastItemAdapter.notifyItemChanged(adItemPosition)
                    }
                }

                override fun onAdOpened() {
                    Log.d(AdsManager.TAG, "onAdOpened")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Header views all route to onClick. Pull-to-refresh triggers both a user sync and a history
     * fetch; hideRefreshProgress or showError later stops the spinner.
     */
    private fun setListeners() {
        with(binding) {
            cardSearch.setOnClickListener(this@SearchFragment)
            ivPlaceHolder.setOnClickListener(this@SearchFragment)
            tvPlaceHolderTitle.setOnClickListener(this@SearchFragment)
            tvPlaceHolderDesc.setOnClickListener(this@SearchFragment)
            btnShowMore.setOnClickListener(this@SearchFragment)
            btnNotifications.setOnClickListener(this@SearchFragment)
            btnWhoSearchedMyNumber.setOnClickListener(this@SearchFragment)
            lnEmptyHistory.setOnClickListener(this@SearchFragment)
            viewBgTruth.setOnClickListener(this@SearchFragment)
            btnScan.setOnClickListener(this@SearchFragment)
            sRefresh.setOnRefreshListener {
                viewModel.syncUserInfo()
                viewModel.getHistory()
            }
        }
    }

    /**
     * The "more" button on a full history row opens the action dialog for that row's contact.
     */
    private val onMoreClick = object : ClickEventHook<ItemHistoryLog>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById<View>(R.id.btnMore)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemHistoryLog>,
            item: ItemHistoryLog
        ) {
            showActionsDialog(item.historyContact!!)
        }
    }

    /**
     * Same as onMoreClick, but for rows built as local contacts.
     */
    private val onLocalContactMoreClick = object : ClickEventHook<ItemLocalContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById<View>(R.id.btnLocalContactMore)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemLocalContact>,
            item: ItemLocalContact
        ) {
            showActionsDialog(item.contact!!)
        }
    }

    /**
     * Opens contact details. For non-premium users it then shows an interstitial only if at least
     * 60000 * 3 = 180000 ms have passed since HomeActivity.LAST_TIME_AD_SHOWN. For example, a
     * click 120000 ms after the last ad shows none.
     */
    private val onItemClick = object : ClickEventHook<ItemHistoryLog>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById<View>(R.id.consResultItem)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemHistoryLog>,
            item: ItemHistoryLog
        ) {
            with(requireActivity()) {
                startActivity(
                    Intent(
                        this,
                        ContactDetailsActivity::class.java
                    ).putExtras(ContactDetailsActivity.newIntent(item.historyContact))
                )
            }

            if (pref.getUserData()?.isUserPremium == false) {
                if (System.currentTimeMillis() >= HomeActivity.LAST_TIME_AD_SHOWN + (60000 * 3)) {
                    adsManager.showInterstitialAdmob(true)
                }
            }
        }
    }

    /**
     * Same flow as onItemClick, including the three-minute interstitial gate, for rows built as
     * local contacts.
     */
    private val onItemLocalContactClick = object : ClickEventHook<ItemLocalContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById<View>(R.id.consResultLocalContactItem)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemLocalContact>,
            item: ItemLocalContact
        ) {
            with(requireActivity()) {
                startActivity(
                    Intent(
                        this,
                        ContactDetailsActivity::class.java
                    ).putExtras(ContactDetailsActivity.newIntent(item.contact))
                )
            }

            if (pref.getUserData()?.isUserPremium == false) {
                if (System.currentTimeMillis() >= HomeActivity.LAST_TIME_AD_SHOWN + (60000 * 3)) {
                    adsManager.showInterstitialAdmob(true)
                }
            }
        }
    }


    /**
     * Opens details for rows without contact data; unlike the other row clicks, this path never
     * shows an interstitial.
     */
    private val onEmptyItemClick = object : ClickEventHook<ItemHistoryLogWithoutData>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById<View>(R.id.consResultEmptyItem)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemHistoryLogWithoutData>,
            item: ItemHistoryLogWithoutData
        ) {
            with(requireActivity()) {
                startActivity(
                    Intent(
                        this,
                        ContactDetailsActivity::class.java
                    ).putExtras(ContactDetailsActivity.newIntent(item.historyContact))
                )
            }
        }
    }

    /**
     * Sends one-element lists. The position is the adapter position, ad row included, and it comes
     * back in onSuccessDeleteHistory to remove the same row.
     */
    private val onDeleteClick = object : ClickEventHook<ItemHistoryLog>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById<View>(R.id.lnDelete)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemHistoryLog>,
            item: ItemHistoryLog
        ) {
            viewModel.deleteHistory(
                listOf(item.historyId),
                listOf(position),
                listOf(item.groupDate)
            )
        }
    }

    /**
     * Deletes a local-contact row the same way onDeleteClick does.
     */
    private val onDeleteLocalContactClick = object : ClickEventHook<ItemLocalContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById<View>(R.id.lnDeleteLocalContact)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemLocalContact>,
            item: ItemLocalContact
        ) {
            viewModel.deleteHistory(
                listOf(item.historyId),
                listOf(position),
                listOf(item.groupDate)
            )
        }
    }

    /**
     * Deletes a row without contact data the same way onDeleteClick does.
     */
    private val onDeleteEmptyClick = object : ClickEventHook<ItemHistoryLogWithoutData>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById<View>(R.id.lnDeleteEmpty)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemHistoryLogWithoutData>,
            item: ItemHistoryLogWithoutData
        ) {
            viewModel.deleteHistory(
                listOf(item.historyId),
                listOf(position),
                listOf(item.groupDate)
            )
        }
    }


    /**
     * The tag lookup stops a second dialog from stacking on rapid taps. An IllegalStateException
     * from the transaction, such as after state is saved, is caught and no dialog is shown.
     */
    private fun showActionsDialog(contact: ContactSearch) {
        try {
            if (childFragmentManager.findFragmentByTag(ActionDialog.TAG) != null) return

            val ft = childFragmentManager.beginTransaction()
            ActionDialog.newInstance(contact, null).show(ft, ActionDialog.TAG)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Lists the scanned strings. Tapping one starts an email search if it is an email address, or
     * a number search if its digits form a valid mobile number for the device country. Otherwise
     * the tap does nothing.
     */
    private fun showRecognizedTextsList(listOfTexts: ArrayList<String>) {
        try {
            if (requireActivity().supportFragmentManager.findFragmentByTag(AfterScannedDialog.TAG) != null) return

            val ft = requireActivity().supportFragmentManager.beginTransaction()

            val title = getString(R.string.text_search_for)

            AfterScannedDialog.newInstance(
                listOfTexts,
                title
            )
                .setDialogListener(
                    object : AfterScannedDialog.ScannedDialogListener {
                        override fun onItemClick(text: String, position: Int) {
                            // Email is tested first, so an address that contains digits is never
                            // treated as a phone number.
                            if (text.isValidEmailAddress()) {
                                with(requireActivity()) {
                                    startActivity(
                                        Intent(
                                            this,
                                            SearchActivity::class.java
                                        ).putExtras(SearchActivity.newIntentEmail(text, ""))
                                    )
                                }

                                return
                            }

                            // check if phone number is valid then search for it
                            val validPhone = text.arabicNumbersToEnglish()
                                .replace("[^\\d.]".toRegex(), "")

                            // Validation and splitting both use the device country code, so a
                            // number without a country prefix is read as local.
                            if (validPhone.isValidMobileNumber(requireActivity().defaultDeviceCountryCode())) {
                                // getPhone yields the number and ISO pair that newIntentNumber
                                // needs.
                                val searchFor =
                                    validPhone.getPhone(requireActivity().defaultDeviceCountryCode())

                                with(requireActivity()) {
                                    startActivity(
                                        Intent(
                                            this,
                                            SearchActivity::class.java
                                        ).putExtras(
                                            SearchActivity.newIntentNumber(
                                                searchFor.number,
                                                searchFor.iso
                                            )
                                        )
                                    )
                                }

                                return@onItemClick
                            }
                        }
                    }
                )
                .show(ft, TypesDialog.TAG)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Called by the view model when a refresh ends without going through showHistory or showError.
     */
    override fun hideRefreshProgress() {
        binding.sRefresh.isRefreshing = false
    }

    /**
     * The countdown passed to the host is the expiry time in milliseconds minus now; an expiry
     * 60000 ms ahead gives 60000, and one already past gives a negative value.
     */
    override fun showBanner(showFullScreenBanner: Boolean, banner: Banner) {
        (requireActivity() as HomeActivity).runOfferBanner(banner.expiryDate.milliseconds() - System.currentTimeMillis(), banner)
    }

    /**
     * Ignored while the fragment is hidden. Otherwise it stops every progress indicator and shows
     * the empty placeholder only when the adapter holds nothing.
     */
    override fun showError(message: String) {
        if (this.isHidden) return

        hideProgress()
        binding.sRefresh.isRefreshing = false
        binding.progressbarLoading.setGone()

        if (fastItemAdapter.isEmpty()) {
            binding.lnEmptyHistory.setVisible()
        }
    }

    override fun showLoadingDelete() {
        showProgress(R.string.text_please_wait)
    }

    /**
     * Intentionally empty: initial loading is shown by progressbarLoading, which showHistory and
     * showError hide.
     */
    override fun showLoading() {
    }

    /**
     * Removes the deleted rows by adapter position, keeps the ad row at index 2, then reloads
     * history and notifies the history tab. Callers in this class pass a single position, so the
     * index shift after each remove does not come into play.
     */
    override fun onSuccessDeleteHistory(positions: List<Int>, groupDate: List<String>) {
        hideProgress()

        positions.forEach {
            fastItemAdapter.remove(it)
        }

        if (fastItemAdapter.isEmpty()) {
            fastItemAdapter.clear()
            binding.lnEmptyHistory.setVisible()
        } else { // need to move ad item
            if (pref.getUserData()?.isUserPremium == false) {
                try {
                    if (fastItemAdapter.itemCount >= 2 && fastItemAdapter.getItem(2) !is ItemBannerAd) {
                        val adItem =
                            fastItemAdapter.adapterItems.first { it is ItemBannerAd }
                        fastItemAdapter.move(fastItemAdapter.getPosition(adItem), 2)
                    }
                } catch (e: NoSuchElementException) {
                } catch (e: UndeliverableException) {
                } catch (e: IndexOutOfBoundsException) {
                }
            }
        }

        // After the local removal, history is reloaded from the remote source.
        // HomeActivity.historyFragment is told so it can update its own list.
        viewModel.getHistoryFromRemote()

        (requireActivity() as HomeActivity).historyFragment.onHistoryUpdated()
    }

    /**
     * Rebuilds the whole list. Non-premium users get the ad before the third contact when there
     * are more than two contacts (5 contacts: h0, h1, ad, h2, h3, h4 with adItemPosition 2). With
     * one or two contacts the ad goes after them; with none it goes at index 0.
     */
    override fun showHistory(contacts: List<ContactData>) {
        // A late view model callback after detach would otherwise fail on binding and
        // requireActivity.
        if (!isAdded) return

        // Reset so the next onStart does not wipe the stored log again.
        REFRESH_HISTORY = false

        binding.progressbarLoading.setGone()

        if (contacts.isEmpty()) {
            fastItemAdapter.clear()

            binding.tvRecentlySearch.setGone()
            binding.btnShowMore.setGone()
            binding.lnEmptyHistory.setVisible()


            adItemPosition = 0
            if (pref.getUserData()?.isUserPremium == false) {
                addAdItem(false)
            }

            return
        }

        binding.lnEmptyHistory.setGone()

        fastItemAdapter.clear()

        binding.apply {
            tvRecentlySearch.setVisible()
            btnShowMore.setVisible()
            rvHistory.setVisible()
        }

        // On the main thread this runs at once, so the ad row added inside the loop sits between
        // the contacts in loop order.
        requireActivity().runOnUiThread {
            contacts.forEachIndexed { index, contactData ->
                if (pref.getUserData()?.isUserPremium == false) {
                    // Adding the ad when index reaches 2 puts it after two contacts. The line flag
                    // is true here because a third contact must exist.
                    if (index == 2) {
                        adItemPosition = index
                        addAdItem(contacts.size > 2)
                    }
                }

                // isNoNames with a non-empty userName becomes a local-contact row showing that
                // name; isNoNames with an empty userName becomes a row without data; everything
                // else becomes a full history row.
                if (contactData.contact.isNoNames) {
                    if (contactData.contact.userName.isNotEmpty()) {
                        fastItemAdapter.add(
                            ItemLocalContact().withData(
                                contactData.contact,
                                contactData.contact.userName,
                                contactData.id,
                                "",
                                false
                            )
                        )
                    } else {
                        fastItemAdapter.add(
                            ItemHistoryLogWithoutData().withData(
                                contactData.contact,
                                contactData.id,
                                "",
                                false
                            )
                        )
                    }
                } else {
                    fastItemAdapter.add(
                        ItemHistoryLog().withData(
                            contactData.contact,
                            contactData.id,
                            "",
                            false
                        )
                    )
                }
            }
        }

        // With at most two contacts the loop never reaches index 2, so the ad row is appended
        // after them at index contacts.size.
        if (pref.getUserData()?.isUserPremium == false && contacts.size <= 2) {
            adItemPosition = contacts.size
            addAdItem(false)
        }
    }

    /**
     * Drops the ad view and reloads history; the rebuilt list leaves out the ad row once the
     * stored user data reports premium.
     */
    override fun onPurchaseSuccess() {
        adView = null

        viewModel.getHistory()
    }

    /**
     * Results for CAMERA_SCAN_TEXT stop here; every other request code goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CAMERA_SCAN_TEXT) {
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Dispatches by view id. The search card, the placeholder views and the empty-history view all
     * open SearchActivity with no preset query.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnNotifications.id -> {
                binding.btnNotifications.scale()
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        NotificationsActivity::class.java
                    )
                )
            }

            binding.btnWhoSearchedMyNumber.id -> {
                binding.btnWhoSearchedMyNumber.scale()
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        WhoSearchedMyNumberActivity::class.java
                    )
                )
            }

            binding.cardSearch.id, binding.ivPlaceHolder.id, binding.tvPlaceHolderTitle.id, binding.tvPlaceHolderDesc.id -> {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        SearchActivity::class.java
                    )
                )
            }

            binding.btnShowMore.id -> {
                (requireActivity() as HomeActivity).onShowMoreClick()
            }

            binding.lnEmptyHistory.id -> {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        SearchActivity::class.java
                    )
                )
            }

            binding.viewBgTruth.id -> {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        TruthActivity::class.java
                    )
                )
            }

            binding.btnScan.id -> {
                // Without camera permission the request is made with code 101 and the scanner is
                // not opened; onRequestPermissionsResult opens it once the permission is granted.
                if (!requireContext().isPermissionsGranted(Manifest.permission.CAMERA)) {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 101)
                    return
                }

                val intent = Intent(requireActivity(), ScannerActivity::class.java)
                cameraScannerResultLauncher?.launch(intent)
            }
        }
    }

    /**
     * Handles the local broadcast registered in bindView, re-syncing the user so badges refresh
     * through refreshUserData.
     */
    private val onActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action_sync_user" -> {
                    viewModel.syncUserInfo()
                }
            }
        }
    }

    /**
     * The switcher runnable touches binding.textSwitcher, so it is stopped before the view goes
     * away.
     */
    override fun onDestroyView() {
        textSwitcherHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Unregisters the receiver and resets the shared flags, so a new instance starts by syncing
     * without clearing history. The view model is cleared by hand only when the activity is
     * finishing.
     */
    override fun onDestroy() {
        super.onDestroy()

        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(onActionReceiver)

        adView = null

        SYNC_USER = true
        REFRESH_HISTORY = false

        if (requireActivity().isFinishing) {
            viewModel.onCleared()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Both conditions are needed: every requested permission granted, and the request code 101
        // used by the scan button.
        if (grantResults.hasAllPermissionsGranted() && requestCode == 101) {
            val intent = Intent(requireActivity(), ScannerActivity::class.java)
            cameraScannerResultLauncher?.launch(intent)
        }
    }

    /**
     * Refreshes the badges from stored user data. The messages text is updated here without
     * changing its visibility. The offer banner is stopped when the user has none, and the viewers
     * badge shows only for a count above zero.
     */
    override fun refreshUserData() {
        binding.tvTruthMessagesCount.text =
            (pref.getUserData()?.messagesCount ?: "0").toString()

        val notificationsCount = pref.getUserData()?.notificationsCount ?: 0
        binding.btnNotifications.setImageResource(
            if (notificationsCount > 0) {
                R.drawable.ic_notification_unread
            } else {
                R.drawable.ic_notification_read
            }
        )

        if (pref.getUserData()?.banner == null) {
            (requireActivity() as HomeActivity).stopOfferBanner()
        }

        if ((pref.getUserData()?.viewersCount ?: 0) > 0) {
            binding.tvWhoSearchedMyNumberCount.text =
                pref.getUserData()?.viewersCount.toString()
            binding.tvWhoSearchedMyNumberCount.setVisible()
        } else {
            binding.tvWhoSearchedMyNumberCount.setGone()
        }
    }

    /**
     * Contract for the host screen; this class itself reaches onShowMoreClick through the
     * HomeActivity cast in onClick.
     */
    interface HomeActionListener {
        fun onShowPremium()
        fun onShowMoreClick()
    }


    /**
     * Every start syncs the user and reloads history. When REFRESH_HISTORY is set, the local log
     * and rows are cleared and the placeholder shown first, so stale rows are not displayed while
     * the reload runs.
     */
    override fun onStart() {
        super.onStart()

        viewModel.syncUserInfo()
        SYNC_USER = false


        if (REFRESH_HISTORY) {
            pref.clearHistoryLog()

            fastItemAdapter.clear()

            binding.lnEmptyHistory.setVisible()
        }

        viewModel.getHistory()
    }

    /**
     * A history change reported from another screen reloads this tab's list through the same path
     * as onStart.
     */
    override fun onHistoryUpdated() {
        viewModel.getHistory()
    }
}
