/*
 * Runs a contact search screen that looks people up by phone number, name or email and shows paged
 * results in a RecyclerView. A query can come from intent extras, the search field or a copied
 * clipboard value. Each path sets searchQuery and currentSearchType, restyles the type tabs and
 * calls the view model, which answers through the SearchNavigator callbacks for loading, first
 * page, next page, empty and error states. Paging state (currentPage, isLoading, isLastPage) is
 * shared by the scroll listener, the retry footer and those callbacks. Premium-only options record
 * premiumAction, so the blocked search can be replayed when the premium screen returns RESULT_OK.
 */
package com.prisazo.wie.ui.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.base.ui.items.ItemLoadingError
import com.prisazo.wie.application.extinsions.AdsManager
import com.prisazo.wie.application.extinsions.addFooterAdapter
import com.prisazo.wie.application.extinsions.addLoadingItem
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getClipBoardText
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.hideKeyboard
import com.prisazo.wie.application.extinsions.isEmpty
import com.prisazo.wie.application.extinsions.isLastItem
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.isValidMobileNumber
import com.prisazo.wie.application.extinsions.milliseconds
import com.prisazo.wie.application.extinsions.secondsToMinutes
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setInvisible
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.isVisible
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.ActivitySearchBinding
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.countries.CountriesPickerActivity
import com.prisazo.wie.ui.hideNumber.HideNumberDialog
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.home.fragments.history.items.ItemHistoryLogWithoutData
import com.prisazo.wie.ui.premium.PremiumActivity
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog
import com.prisazo.wie.ui.search.items.ItemLocalContact
import com.prisazo.wie.ui.search.items.ItemUser
import com.elvalia.croppylib.util.extensions.disableCollapsing
import com.elvalia.croppylib.util.extensions.enableCollapsing
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as the click listener for every button, the navigator the view model reports to, and the
 * rewarded-ad listener. The single onClick below dispatches on the clicked view's id.
 */
class SearchActivity : BaseActivity<ActivitySearchBinding>(ActivitySearchBinding::inflate),
        View.OnClickListener,
        SearchNavigator,
        AdsManager.UserEarnedRewardListener {

    /**
     * Extra keys used by the factory methods below and read back in getBundleData, initAds and
     * onActivityResult.
     */
    companion object {
        private const val BUNDLE_NUMBER = "bundle_number"
        private const val BUNDLE_NAME = "bundle_name"
        private const val BUNDLE_EMAIL = "bundle_email"
        private const val BUNDLE_ISO_CODE = "bundle_iso_code"
        private const val BUNDLE_OPEN_AFTER_SUB = "bundle_open_after_sub"

        /**
         * Set true in bindView and false in onDestroy. It lives in the companion, so it is one
         * flag shared by every instance of this activity rather than a per-instance field.
         */
        var isActive = false

        /**
         * Checked in onStart: when it is true, ads and the name-type buttons are rebuilt and the
         * flag is cleared. The premium result callback also clears it.
         */
        var REFRESH = false

        /**
         * Request code for the country picker, started with startActivityForResult and matched in
         * onActivityResult.
         */
        private const val REQUEST_CODE_COUNTRY = 12

        /**
         * Returns a bare Intent holding only extras, with no target component. It must be combined
         * with one, for example through putExtras, before it can start this activity.
         * getBundleData turns these extras into a number search.
         */
        fun newIntentNumber(number: String, isoCode: String): Intent {
            val searchIntent = Intent()
            searchIntent.putExtra(BUNDLE_NUMBER, number)
            searchIntent.putExtra(BUNDLE_ISO_CODE, isoCode)
            return searchIntent
        }

        /**
         * Extras for a name search. If several query extras are present, getBundleData checks name
         * first, then number, then email.
         */
        fun newIntentName(name: String, isoCode: String): Intent {
            val searchIntent = Intent()
            searchIntent.putExtra(BUNDLE_NAME, name)
            searchIntent.putExtra(BUNDLE_ISO_CODE, isoCode)

            return searchIntent
        }

        /**
         * Extras for an email search. Non-premium users get the premium dialog instead of the
         * search when this arrives.
         */
        fun newIntentEmail(email: String, isoCode: String): Intent {
            val searchIntent = Intent()
            searchIntent.putExtra(BUNDLE_EMAIL, email)
            searchIntent.putExtra(BUNDLE_ISO_CODE, isoCode)

            return searchIntent
        }

        /**
         * The flag is read by initAds. When it is true, no banner or interstitial is loaded and
         * the banner container is hidden.
         */
        fun newIntent(openAfterSubscription: Boolean): Intent {
            val searchIntent = Intent()
            searchIntent.putExtra(BUNDLE_OPEN_AFTER_SUB, openAfterSubscription)

            return searchIntent
        }
    }

    /**
     * Checked before each hideSoftKeyboard call and by showKeyboardAfterSelectCountry, so the
     * keyboard is only hidden when shown and only shown when hidden.
     */
    internal var isKeyboardShown = false

    /**
     * Treated like premium status by updateSearchNameTypesUI, the email tab and the clipboard
     * email search. initAds reassigns it from the BUNDLE_OPEN_AFTER_SUB extra each time it runs.
     */
    private var comeAfterSub = false
    /**
     * Set by onUserEarnedRewardListener and consumed once by startSearchUsingRewardedPoint, which
     * resets it to false.
     */
    private var hasRewardedPoint = false
    /**
     * True once a page returns fewer than 20 results or an empty next page. While it is true,
     * scrolling no longer requests pages.
     */
    private var isLastPage = false
    /**
     * Guards against requesting the same page twice. It is set before each next-page request and
     * cleared when a first or next page arrives.
     */
    private var isLoading = false
    /**
     * Set when a search runs on a rewarded-ad point, so the following first-page result skips the
     * interstitial. It is reset after that result.
     */
    private var justShownRewardedAd = false
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Remembers which search the premium dialog blocked: 1 replays searchByName, 2 replays
     * searchByEmail, and 0 means nothing to replay.
     */
    private var premiumAction = 0
    /**
     * searchType is the tab currently selected in the UI. currentSearchType is the type of the
     * last submitted search, and search() uses it for paging. They differ after a tab switch
     * without a new submit. Example: number results are listed, the user taps the name tab, and
     * scrolling still loads number pages.
     */
    internal var searchType = "number"
    internal var currentSearchType = "number"

    /**
     * Number-type filters sent with name searches. bindView fills it with HOTLINE, LANDLINE and
     * MOBILE. MOBILE is removed for non-premium users, and the toggle buttons add or remove
     * entries.
     */
    private val searchNameTypes = ArrayList<Int>()

    /**
     * Result rows. Depending on the contact data, a row is an ItemUser, an ItemLocalContact or an
     * ItemHistoryLogWithoutData.
     */
    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * Holds the single loading or retry row shown under the results. It is attached to
     * fastItemAdapter once, on the first result page.
     */
    private var footerAdapter = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    /**
     * Page number, starting at 1. It is incremented before each next-page request, decremented
     * when that request fails, and reset by resetSearchList.
     */
    internal var currentPage = 1
    /**
     * Makes sure the footer adapter is attached only once, however many first pages arrive.
     */
    private var firstCall = true
    /**
     * Trimmed query of the last search. The retry and rewarded paths compare it with the field
     * text to decide between a fresh search and a re-request of the same query.
     */
    internal var searchQuery = ""

    /**
     * Obtained through Koin. Its navigator is attached in initViewModel, before any search is
     * issued.
     */
    private val viewModel: SearchViewModel<SearchNavigator> by viewModel()

    /**
     * Runs when the premium screen returns. Only RESULT_OK acts: ads are re-initialised, the
     * search blocked by the premium dialog is replayed, and the search field regains focus.
     * Clearing REFRESH here stops a later onStart from repeating the same refresh.
     */
    var resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            comeAfterSub = true
            initAds()
            REFRESH = false
            // Example: a non-premium user taps the email tab, so premiumAction is 2. After
            // upgrading, searchByEmail runs and switches to email mode using the BUNDLE_EMAIL
            // extra.
            when (premiumAction) {
                1 -> searchByName()
                2 -> searchByEmail()
            }
            // Cleared so a later successful return from the premium screen does not replay the
            // same search again.
            premiumAction = 0

            binding.etSearch.requestFocus()
        }
    }

    /**
     * Binds to the btnMore view inside ItemUser rows and opens the action dialog for that row's
     * contact.
     */
    private val onMoreClick = object : ClickEventHook<ItemUser>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnMore)
        }

        override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<ItemUser>,
                item: ItemUser
        ) = showActionsDialog(item.contact!!)
    }

    /**
     * Same as onMoreClick, but for local-contact rows and their btnLocalContactMore view.
     */
    private val onLocalContactMoreClick = object : ClickEventHook<ItemLocalContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnLocalContactMore)
        }

        override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<ItemLocalContact>,
                item: ItemLocalContact
        ) = showActionsDialog(item.contact!!)
    }

    /**
     * A tap anywhere on an ItemUser row opens contact details. ContactDetailsActivity.newIntent
     * supplies only extras, which are copied into an explicit Intent for that activity.
     */
    private val onItemClick = object : ClickEventHook<ItemUser>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consResultItem)
        }

        override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<ItemUser>,
                item: ItemUser
        ) {
            val contactDetails = ContactDetailsActivity.newIntent(item.contact, true)
            startActivity(
                    Intent(this@SearchActivity, ContactDetailsActivity::class.java).putExtras(contactDetails)
            )
        }
    }

    /**
     * Opens contact details for a local-contact row, building the explicit Intent the same way as
     * onItemClick.
     */
    private val onLocalContactItemClick = object : ClickEventHook<ItemLocalContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consResultLocalContactItem)
        }

        override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<ItemLocalContact>,
                item: ItemLocalContact
        ) {
            val contactDetails = ContactDetailsActivity.newIntent(item.contact, true)
            startActivity(
                    Intent(this@SearchActivity, ContactDetailsActivity::class.java).putExtras(contactDetails)
            )
        }
    }

    /**
     * Rows without a name or username open contact details from the item's historyContact.
     */
    private val onEmptyItemClick = object : ClickEventHook<ItemHistoryLogWithoutData>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consResultEmptyItem)
        }

        override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<ItemHistoryLogWithoutData>,
                item: ItemHistoryLogWithoutData
        ) {
            val contactDetails = ContactDetailsActivity.newIntent(item.historyContact, true)
            startActivity(
                    Intent(this@SearchActivity, ContactDetailsActivity::class.java).putExtras(contactDetails)
            )
        }
    }

    /**
     * Handles the retry button in the footer that showLoadingMoreError adds.
     */
    private val onTryAgainLoadingMoreClick = object : ClickEventHook<ItemLoadingError>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnTryAgainLoadingMore)
        }

        override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<ItemLoadingError>,
                item: ItemLoadingError
        ) {
            // If the field text changed since the failed request, a full new search runs through
            // the search button. Otherwise the same page is requested again. Example: page 3
            // fails, showLoadingMoreError drops currentPage to 2, and this increment asks for page
            // 3 again.
            if (binding.etSearch.text.toString().trim() != searchQuery) {
                binding.btnSearch.performClick()
            } else {
                isLoading = true
                ++currentPage
                search()
            }
        }
    }

    /**
     * Starts the search passed in the launching intent, if any. bindView calls it after
     * searchNameTypes is filled and the navigator is attached, so removals and results take
     * effect.
     */
    private fun getBundleData() {
        if (intent.hasExtra(BUNDLE_NAME)) {
            // A null user record makes this comparison false, so MOBILE is removed only when the
            // user record says non-premium.
            if (pref.getUserData()?.isUserPremium == false) {
                if (searchNameTypes.contains(SearchNameType.MOBILE.typeValue)) {
                    searchNameTypes.remove(SearchNameType.MOBILE.typeValue)
                }
            }
            searchByName()
        } else if (intent.hasExtra(BUNDLE_NUMBER)) {
            val number = intent.getStringExtra(BUNDLE_NUMBER) ?: ""
            val isoCitySearch = intent.getStringExtra(BUNDLE_ISO_CODE) ?: ""
            // Parsing the number against the supplied ISO code yields the country that the picker
            // is switched to.
            val phoneResult = getPhone(number, isoCitySearch)
            binding.ccp.setCountryForNameCode(phoneResult.iso)

            searchQuery = number
            currentSearchType = "number"
            searchType = "number"
            updateSearchByNumber()
            updateSearchType()
            binding.etSearch.setText(number)
            binding.btnClear.setVisible()
            // Searches with the raw extras rather than the parsed number. At this point
            // currentPage is still 1.
            viewModel.searchByNumber(
                    intent.getStringExtra(BUNDLE_ISO_CODE) ?: "",
                    intent.getStringExtra(BUNDLE_NUMBER) ?: "",
                    currentPage
            )
            // The 500 ms delay lets the keyboard appear first before it is hidden; hiding it
            // immediately could run before it is shown.
            Handler(Looper.myLooper()!!).postDelayed({
                if (isKeyboardShown) hideSoftKeyboard()
            }, 500)
        } else if (intent.hasExtra(BUNDLE_EMAIL)) {
            // Email search is premium-only. Action 2 makes the premium result callback call
            // searchByEmail after an upgrade.
            if (pref.getUserData()?.isUserPremium == false) {
                val msg = getString(R.string.text_search_by_email_premium)
                showPremiumDialog(msg, 2)
            } else {
                searchByEmail()
            }
        }
    }

    /**
     * Attaches the result adapter and layout manager and registers the click hooks. Hooks added
     * through addEventHooks apply to the rows the adapter creates.
     */
    private fun initAdapter() {
        binding.rvSearchResult.adapter = fastItemAdapter
        linearLayoutManager = LinearLayoutManager(this)
        binding.rvSearchResult.layoutManager = linearLayoutManager
        // With no item animator, the clear-and-add cycles in the result callbacks redraw at once
        // instead of animating each change.
        binding.rvSearchResult.itemAnimator = null
        binding.rvSearchResult.setHasFixedSize(true)
        // Keeps up to 20 off-screen row views ready for reuse, matching the page size used
        // elsewhere.
        binding.rvSearchResult.setItemViewCacheSize(20)
        initOnScrollListener()

        fastItemAdapter.addEventHooks(
                arrayListOf(
                        onMoreClick,
                        onItemClick,
                        onTryAgainLoadingMoreClick,
                        onEmptyItemClick,
                        onLocalContactMoreClick,
                        onLocalContactItemClick
                )
        )
    }

    /**
     * Loads banner and interstitial ads only when the user record says non-premium and the screen
     * was not opened after subscribing. A null user record falls into the else branch, so the
     * banner container is hidden.
     */
    private fun initAds() {
        comeAfterSub = intent.getBooleanExtra(BUNDLE_OPEN_AFTER_SUB, false)
        if (pref.getUserData()?.isUserPremium == false && !comeAfterSub) {
            adsManager.loadBannerAdMob(
                    binding.adviewContainer
            )
            adsManager.loadInterstitialAdAdmob()
        } else {
            binding.adviewContainer.setGone()
        }
    }

    /**
     * The picker loads its images relative to the stored API base URL and starts on the last
     * country saved by search().
     */
    private fun initCcp() {
        binding.ccp.setBaseImageUrl(pref.getBaseApiUrl())
        binding.ccp.setCountryForNameCode(pref.getCurrentCountry())
    }

    /**
     * Requests the next page when the list is scrolled to its last item. Example: a first page of
     * 20 rows, not loading and not the last page, increments currentPage to 2 and calls search().
     * A first page of 12 rows never triggers paging, because the item count is below 20.
     */
    private fun initOnScrollListener() {
        binding.rvSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isLoading && !isLastPage && fastItemAdapter.adapterItemCount >= 20) {
                    if (linearLayoutManager.isLastItem()) {
                        isLoading = true
                        ++currentPage
                        search()
                    }
                }
            }
        })
    }

    /**
     * Must run before any view-model search so that results reach this activity's navigator
     * methods.
     */
    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    /**
     * Returns paging to page 1 and empties the results. Footer rows and the progress layout are
     * left as they are.
     */
    internal fun resetSearchList() {
        fastItemAdapter.clear()
        isLastPage = false
        isLoading = false
        currentPage = 1
    }

    /**
     * Issues a request for currentPage using currentSearchType, the last submitted type. Any other
     * type string sends nothing.
     */
    private fun search() {
        when (currentSearchType) {
            "number" -> {
                // The number is parsed against the picker's country. The picker and the stored
                // current country are then switched to the parsed ISO, which initCcp reads on the
                // next start.
                val phoneResult =
                        getPhone(searchQuery, binding.ccp.selectedCountryNameCode)
                binding.ccp.setCountryForNameCode(phoneResult.iso)
                pref.setCurrentCountry(phoneResult.iso)
                viewModel.searchByNumber(phoneResult.iso, phoneResult.number, currentPage)
            }
            "name" -> {
                // Name searches use the picker's country, the query and the selected number types.
                viewModel.searchByName(
                        binding.ccp.selectedCountryNameCode, searchQuery, searchNameTypes, currentPage
                )
            }
            "email" -> {
                viewModel.searchByEmail(searchQuery, currentPage)
            }
        }
    }

    /**
     * Switches to email mode and searches for the BUNDLE_EMAIL extra. It is called from
     * getBundleData and from the premium result callback, so the query always comes from the
     * intent and not from the field.
     */
    private fun searchByEmail() {
        binding.ccp.setGone()
        searchQuery = intent.getStringExtra(BUNDLE_EMAIL) ?: ""
        currentSearchType = "email"
        searchType = "email"

        updateSearchByEmail()
        updateSearchType()

        // With no extra, only the mode and UI change. No request is sent.
        if (searchQuery.isNotEmpty()) {
            binding.etSearch.setText(searchQuery)
            binding.btnClear.setVisible()
            viewModel.searchByEmail(searchQuery, currentPage)
            Handler(Looper.myLooper()!!).postDelayed({
                if (isKeyboardShown) hideSoftKeyboard()
            }, 500)
        }
    }

    /**
     * Switches to name mode and searches for the BUNDLE_NAME extra, under the same calling rules
     * as searchByEmail.
     */
    private fun searchByName() {
        searchQuery = intent.getStringExtra(BUNDLE_NAME) ?: ""
        currentSearchType = "name"
        searchType = "name"

        updateSearchByName()
        updateSearchType()

        // Without a name extra, the screen is left in name mode with an empty field.
        if (searchQuery.isEmpty()) return

        binding.etSearch.setText(searchQuery)
        binding.btnClear.setVisible()
        // Uses the intent's ISO code, not the picker's country. The picker is synced to that code
        // right after.
        viewModel.searchByName(
                intent.getStringExtra(BUNDLE_ISO_CODE) ?: "",
                intent.getStringExtra(BUNDLE_NAME) ?: "",
                searchNameTypes,
                currentPage
        )
        binding.ccp.setCountryForNameCode(intent.getStringExtra(BUNDLE_ISO_CODE))

        Handler(Looper.myLooper()!!).postDelayed({
            if (isKeyboardShown) hideSoftKeyboard()
        }, 500)
    }

    /**
     * Routes the keyboard search action through the search button, so both go through
     * startSearchProcess(true). Returning true marks the action as handled; other actions return
     * false.
     */
    private fun setKeyboardSearchButtonListener() {
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.btnSearch.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Every button shares this activity's onClick, which picks a branch by view id.
     */
    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnClear.setOnClickListener(this)
        binding.btnSearch.setOnClickListener(this)
        binding.viewCcp.setOnClickListener(this)
        binding.inHint.btnGotIt.setOnClickListener(this)
        binding.btnNumber.setOnClickListener(this)
        binding.btnEmail.setOnClickListener(this)
        binding.btnName.setOnClickListener(this)
        binding.btnHotLine.setOnClickListener(this)
        binding.btnFixedLine.setOnClickListener(this)
        binding.btnMobile.setOnClickListener(this)
        binding.inHint.btnDummyEmail.setOnClickListener(this)
        binding.inHint.btnDummyNumber.setOnClickListener(this)
        binding.inHint.btnDummyName.setOnClickListener(this)

        setKeyboardSearchButtonListener()
        setSearchTextChangeListener()
    }

    /**
     * Previous searches are stored as one comma-separated string. They are split and trimmed, and
     * SuggestingListAdapter shows at most six of them in the field's drop-down.
     */
    private fun setSearchSuggestions() {
        val items = pref.getPreviousSearch().split(",").map { it.trim() }
        val adapter = SuggestingListAdapter(this, ArrayList(items))
        binding.etSearch.setAdapter(adapter)
    }

    /**
     * Shows the clear button only while the field has text. Typing also dismisses the first-run
     * hint by simulating a tap on Got It.
     */
    private fun setSearchTextChangeListener() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.etSearch.text.toString().isEmpty()) {
                    binding.btnClear.setGone()
                } else {
                    binding.btnClear.setVisible()
                }

                if (binding.inHint.consHint.isVisible()) binding.inHint.btnGotIt.performClick()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Opens the actions dialog unless one with the same tag is already attached, which prevents
     * duplicates on fast double taps. An IllegalStateException from the fragment transaction is
     * caught and no dialog is shown.
     */
    private fun showActionsDialog(contactData: ContactSearch) {
        try {
            val fm = supportFragmentManager
            val isDialogVisible = fm.findFragmentByTag(ActionDialog.TAG) != null
            if (isDialogVisible) return
            val lastFragment = fm.beginTransaction()
            ActionDialog.newInstance(contactData, null).show(lastFragment, ActionDialog.TAG)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Focuses the field and, after 200 ms, opens the keyboard unless it is already shown or the
     * activity is finishing.
     */
    private fun showKeyboardAfterSelectCountry() {
        binding.etSearch.requestFocus()
        Handler(Looper.myLooper()!!).postDelayed(
                {
                    if (!isKeyboardShown && !isFinishing) {
                        showKeyboard()
                    }
                },
                200
        )
    }

    /**
     * Shows the upgrade dialog and records which search to replay. premiumAction is set before the
     * duplicate check, so a second call overwrites it even when the dialog is already visible.
     */
    internal fun showPremiumDialog(msg: String, action: Int) {
        premiumAction = action
        val fm = supportFragmentManager
        val isDialogVisible = fm.findFragmentByTag(AlertDialog.TAG) != null
        if (isDialogVisible) return
        val submit = AlertDialog.newInstance(
                8,
                getString(R.string.text_this_is_premium_feature),
                msg,
                getString(R.string.btn_see_all_plans),
                getString(R.string.btn_cancel)
        )
                .setAlertDialogSubmitListener(
                        object : AlertDialog.AlertDialogListener {
                            // Opens the premium screen through resultLauncher, whose callback
                            // replays the search recorded in premiumAction.
                            override fun onAlertSubmitClick() {
                                val intent = Intent(this@SearchActivity, PremiumActivity::class.java)
                                resultLauncher.launch(intent)
                            }

                            // Returns focus to the search field so the user can keep typing after
                            // declining.
                            override fun onCancelClick() {
                                super.onCancelClick()
                                binding.etSearch.requestFocus()
                            }
                        }
                )
        submit.show(supportFragmentManager, AlertDialog.TAG)
    }

    /**
     * msg must be a whole number of seconds. toInt throws NumberFormatException for anything else,
     * and the value is converted to minutes for the description.
     */
    private fun showWatchAdDialog(msg: String) {
        val fm = supportFragmentManager
        val dialog = AlertDialog.newInstance(
                11,
                getString(R.string.text_watch_video_ad),
                getString(R.string.text_watch_video_ad_desc, msg.toInt().secondsToMinutes()),
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
        )
                .setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                    override fun onAlertSubmitClick() {}
                })
        dialog.show(fm, "WATCH_VIDEO_AD")
    }

    /**
     * Validates the field text and submits it as a new search of the selected tab's type. It is
     * ignored while the first-run hint is visible.
     */
    private fun startSearchProcess(byClickingSearchButton: Boolean) {
        if (binding.inHint.consHint.isVisible()) return
        // Example: "  +1 555 0100 " becomes "+1 555 0100".
        searchQuery = binding.etSearch.text.toString().trim()
        binding.etSearch.dismissDropDown()
        if (searchQuery.isEmpty()) {
            binding.etSearch.shake()
            return
        }

        // The query is saved to history and the suggestion list rebuilt before validation, so
        // queries rejected below are saved too.
        pref.setPreviousSearch(searchQuery)
        setSearchSuggestions()

        // Numbers must match the platform phone pattern and emails the email check. Name searches
        // are not validated. A failed check shows an error on the field and sends nothing.
        if (searchType == "number") {
            if (searchQuery.isNotEmpty() && !Patterns.PHONE.matcher(
                            searchQuery
                    ).matches()
            ) {
                binding.etSearch.error = getString(R.string.error_invalid_phone_number)
                return
            }
        } else if (searchType == "email") {
            if (searchQuery.isNotEmpty() && !searchQuery.isValidEmailAddress()) {
                binding.etSearch.error = getString(R.string.error_invalid_email)
                return
            }
        }
        binding.etSearch.error = null

        if (isKeyboardShown) hideSoftKeyboard()
        // The selected tab becomes the submitted type only here, after validation passes. From
        // then on, search() and paging use it.
        currentSearchType = searchType
        // A button-driven submit starts from page 1 with an empty list.
        if (byClickingSearchButton) resetSearchList()
        search()
    }

    /**
     * Restyles the input for the newly selected tab, clears the field and highlights the tab.
     * Callers set searchType before calling it.
     */
    private fun toggleSearchType() {
        when (searchType) {
            "number" -> {
                updateSearchByNumber()
            }
            "name" -> {
                updateSearchByName()
            }
            "email" -> {
                updateSearchByEmail()
            }
        }
        // The field is cleared even when updateSearchByNumber kept a phone-like text.
        binding.etSearch.setText("")
        updateSearchType()
    }

    /**
     * Email searches have no country, so the picker and its click area are hidden. The field takes
     * email-address input without suggestions.
     */
    internal fun updateSearchByEmail() {
        binding.ccp.setGone()
        binding.viewCcp.setGone()
        searchType = "email"
        binding.etSearch.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.etSearch.hint = getString(R.string.hint_search_by_email)
        binding.tvPlaceHolderTitle.text = getString(R.string.text_search_for_email)
        binding.tvPlaceHolderDesc.text =
                getString(R.string.text_search_for_email_desc)
    }

    /**
     * Name searches show the country picker and use plain text input.
     */
    private fun updateSearchByName() {
        binding.ccp.setVisible()
        binding.viewCcp.setVisible()
        searchType = "name"
        binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.etSearch.hint = getString(R.string.hint_search_by_name)
        binding.tvPlaceHolderTitle.text = getString(R.string.text_search_for_name)
        binding.tvPlaceHolderDesc.text = getString(R.string.text_search_for_name_desc)
    }

    /**
     * Shows the picker and switches the field to phone input. The existing text is kept only if it
     * already looks like a phone number.
     */
    internal fun updateSearchByNumber() {
        binding.ccp.setVisible()
        binding.viewCcp.setVisible()
        // Example: switching from name mode with "John" clears the field and hides the clear
        // button, while "+44 20 7946 0000" is kept.
        if (!Patterns.PHONE.matcher(
                        binding.etSearch.text.toString().trim()
                ).matches()
        ) {
            binding.etSearch.setText("")
            binding.btnClear.setGone()
        }
        searchType = "number"
        binding.etSearch.inputType = InputType.TYPE_CLASS_PHONE or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.etSearch.hint = getString(R.string.hint_search_by_number)
        binding.tvPlaceHolderTitle.text = getString(R.string.text_search_for_phone_number)
        binding.tvPlaceHolderDesc.text =
                getString(R.string.text_search_for_phone_number_desc)
    }

    /**
     * Syncs the MOBILE filter and button styles with premium status. Premium users, or
     * comeAfterSub, get MOBILE selected. Others lose MOBILE and see lock icons on the mobile
     * button and the email tab.
     */
    private fun updateSearchNameTypesUI() {
        if (pref.getUserData()?.isUserPremium == true || comeAfterSub) {
            if (!searchNameTypes.contains(SearchNameType.MOBILE.typeValue)) {
                searchNameTypes.add(SearchNameType.MOBILE.typeValue)
            }
            binding.btnMobile.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                            this,
                            R.color.colorPrimaryStatic
                    )
            )
            binding.btnMobile.setIcon(
                    ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_remove_selection
                    )
            )
            binding.btnMobile.setTextColor(ContextCompat.getColor(this, R.color.colorWhiteStatic))
            binding.btnEmail.setIcon(null)
        } else {
            if (searchNameTypes.contains(SearchNameType.MOBILE.typeValue)) {
                searchNameTypes.remove(SearchNameType.MOBILE.typeValue)
            }
            binding.btnMobile.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_locker_2))
            binding.btnMobile.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                            this,
                            R.color.colorSearchTypeBg
                    )
            )
            binding.btnMobile.setTextColor(ContextCompat.getColor(this, R.color.blackColor))
            binding.btnEmail.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_locker_2))
        }
    }

    /**
     * Highlights the tab matching searchType and dims the other two. The name-type filter row is
     * visible only in name mode.
     */
    internal fun updateSearchType() {
        when (searchType) {
            "number" -> {
                binding.lnSearchNameTypes.setGone()
                binding.btnNumber.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                this,
                                R.color.colorPrimaryStatic
                        )
                )
                binding.btnNumber.setTextColor(ContextCompat.getColor(this, R.color.colorWhiteStatic))
                binding.btnEmail.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                this,
                                R.color.colorSearchTypeBg
                        )
                )
                binding.btnEmail.setTextColor(ContextCompat.getColor(this, R.color.blackColor))
                binding.btnName.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                this,
                                R.color.colorSearchTypeBg
                        )
                )
                binding.btnName.setTextColor(ContextCompat.getColor(this, R.color.blackColor))

            }
            "name" -> {
                binding.lnSearchNameTypes.setVisible()
                binding.btnName.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                this,
                                R.color.colorPrimaryStatic
                        )
                )
                binding.btnName.setTextColor(ContextCompat.getColor(this, R.color.colorWhiteStatic))
                binding.btnEmail.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                this,
                                R.color.colorSearchTypeBg
                        )
                )
                binding.btnEmail.setTextColor(ContextCompat.getColor(this, R.color.blackColor))
                binding.btnNumber.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                this,
                                R.color.colorSearchTypeBg
                        )
                )
                binding.btnNumber.setTextColor(ContextCompat.getColor(this, R.color.blackColor))
            }
            "email" -> {
                binding.lnSearchNameTypes.setGone()
                binding.btnEmail.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                this,
                                R.color.colorPrimaryStatic
                        )
                )
                binding.btnEmail.setTextColor(ContextCompat.getColor(this, R.color.colorWhiteStatic))
                binding.btnNumber.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                this,
                                R.color.colorSearchTypeBg
                        )
                )
                binding.btnNumber.setTextColor(ContextCompat.getColor(this, R.color.blackColor))
                binding.btnName.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                this,
                                R.color.colorSearchTypeBg
                        )
                )
                binding.btnName.setTextColor(ContextCompat.getColor(this, R.color.blackColor))
            }
        }
    }

    /**
     * Setup order matters. searchNameTypes is filled and the view model's navigator attached
     * before getBundleData issues a search, and updateSearchNameTypesUI runs last so it can remove
     * MOBILE for non-premium users.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        isActive = true
        initAds()
        // Once the hint has been dismissed, it is not shown again and the field gets focus
        // immediately.
        if (pref.isTapedSearchByName()) {
            pref.setTapedSearchByName(true)
            binding.inHint.consHint.setGone()
            binding.etSearch.requestFocus()
        } else {
            val currentTime = System.currentTimeMillis()
            // Takes the date part of createdAt and converts it to milliseconds. Example: an
            // account created 30 hours ago gives 108,000,000 ms, below the threshold, so the hint
            // appears after 500 ms. A missing createdAt gives 0, and the large difference skips
            // the hint and marks it as seen.
            val createdAt = pref.getUserData()?.createdAt?.split(" ")?.get(0)?.milliseconds() ?: 0L
            // the hint is shown only during the first two days after the account was created
            if (currentTime - createdAt < 172800000L) {
                hideKeyboard(this)
                Handler(Looper.myLooper()!!).postDelayed(
                        {
                            binding.inHint.consHint.setVisible()
                        },
                        500
                )
            } else {
                pref.setTapedSearchByName(true)
                binding.inHint.consHint.setGone()
                binding.etSearch.requestFocus()
            }
        }
        // Temporary input type. The mode-specific update methods overwrite it once a search type
        // is applied.
        binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_TEXT
        // All three number types start selected for name searches.
        searchNameTypes.add(SearchNameType.HOTLINE.typeValue)
        searchNameTypes.add(SearchNameType.LANDLINE.typeValue)
        searchNameTypes.add(SearchNameType.MOBILE.typeValue)

        initCcp()
        setSearchSuggestions()
        setupUI(binding.rvSearchResult)
        initViewModel()
        getBundleData()
        setListeners()
        initAdapter()
        updateSearchNameTypesUI()
    }

    /**
     * Handles the country picker result. If the picker returns no ISO code, the device's default
     * country is used, and the keyboard reopens afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(
                requestCode,
                resultCode,
                data
        )
        when (requestCode) {
            REQUEST_CODE_COUNTRY -> {
                if (resultCode == Activity.RESULT_OK) {
                    binding.ccp.setCountryForNameCode(
                            data?.getStringExtra(BUNDLE_ISO_CODE) ?: defaultDeviceCountryCode(this)
                    )
                    showKeyboardAfterSelectCountry()
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (isKeyboardShown) hideSoftKeyboard()
        if (binding.inHint.consHint.isVisible()) {
            binding.inHint.btnGotIt.performClick()
        } else {
            if (HomeActivity.isActive) {
                finish()
            } else {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Central click handler. Each branch is chosen by the id of a view from the binding.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnClear.id -> {
                binding.etSearch.setText("")
            }
            binding.btnBack.id -> {
                onBackPressed()
            }
            binding.viewCcp.id -> {
                if (isKeyboardShown) {
                    hideSoftKeyboard()
                }
                // The country picker is started for REQUEST_CODE_COUNTRY, and its result is
                // handled in onActivityResult.
                startActivityForResult(
                        Intent(this, CountriesPickerActivity::class.java),
                        REQUEST_CODE_COUNTRY
                )
            }
            binding.btnSearch.id -> {
                startSearchProcess(true)
            }
            // Marks the hint as seen so bindView skips it on later launches.
            binding.inHint.btnGotIt.id -> {
                pref.setTapedSearchByName(true)
                binding.inHint.consHint.setInvisible()
            }
            // Each sample button dismisses the hint and, after 100 ms, focuses the field, opens
            // the keyboard and simulates a tap on the matching tab. The email tab still applies
            // its own premium check.
            binding.inHint.btnDummyEmail.id -> {
                pref.setTapedSearchByName(true)
                binding.inHint.consHint.setInvisible()
                Handler(Looper.myLooper()!!).postDelayed(
                        {
                            binding.etSearch.requestFocus()
                            showKeyboard()
                            binding.btnEmail.performClick()
                        },
                        100
                )
            }
            binding.inHint.btnDummyNumber.id -> {
                pref.setTapedSearchByName(true)
                binding.inHint.consHint.setInvisible()
                Handler(Looper.myLooper()!!).postDelayed(
                        {
                            binding.etSearch.requestFocus()
                            showKeyboard()
                            binding.btnNumber.performClick()
                        },
                        100
                )
            }
            binding.inHint.btnDummyName.id -> {
                pref.setTapedSearchByName(true)
                binding.inHint.consHint.setInvisible()
                Handler(Looper.myLooper()!!).postDelayed(
                        {
                            binding.etSearch.requestFocus()
                            showKeyboard()
                            binding.btnName.performClick()
                        },
                        100
                )
            }
            // Tapping the current tab again does nothing, so the field is not cleared by mistake.
            binding.btnNumber.id -> {
                if (searchType == "number") return
                searchType = "number"
                toggleSearchType()
            }
            // Toggles HOTLINE in the name filters and restyles the button. Tapping it when it is
            // the only selected type is ignored, so the toggle never empties the list.
            binding.btnHotLine.id -> {
                if (searchNameTypes.contains(SearchNameType.HOTLINE.typeValue) && searchNameTypes.size == 1) {
                    return
                }
                if (searchNameTypes.contains(SearchNameType.HOTLINE.typeValue)) {
                    searchNameTypes.remove(SearchNameType.HOTLINE.typeValue)
                    binding.btnHotLine.setIcon(null)
                    binding.btnHotLine.setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                    this,
                                    R.color.colorSearchTypeBg
                            )
                    )
                    binding.btnHotLine.setTextColor(ContextCompat.getColor(this, R.color.blackColor))
                } else {
                    searchNameTypes.add(SearchNameType.HOTLINE.typeValue)
                    binding.btnHotLine.setIcon(
                            ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_remove_selection
                            )
                    )
                    binding.btnHotLine.setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                    this,
                                    R.color.colorPrimaryStatic
                            )
                    )
                    binding.btnHotLine.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    R.color.colorWhiteStatic
                            )
                    )
                }
            }
            // Same toggle rule as the hotline button, applied to LANDLINE.
            binding.btnFixedLine.id -> {
                if (searchNameTypes.contains(SearchNameType.LANDLINE.typeValue) && searchNameTypes.size == 1) {
                    return
                }
                if (searchNameTypes.contains(SearchNameType.LANDLINE.typeValue)) {
                    searchNameTypes.remove(SearchNameType.LANDLINE.typeValue)
                    binding.btnFixedLine.setIcon(null)
                    binding.btnFixedLine.setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                    this,
                                    R.color.colorSearchTypeBg
                            )
                    )
                    binding.btnFixedLine.setTextColor(ContextCompat.getColor(this, R.color.blackColor))
                } else {
                    searchNameTypes.add(SearchNameType.LANDLINE.typeValue)
                    binding.btnFixedLine.setIcon(
                            ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_remove_selection
                            )
                    )
                    binding.btnFixedLine.setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                    this,
                                    R.color.colorPrimaryStatic
                            )
                    )
                    binding.btnFixedLine.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    R.color.colorWhiteStatic
                            )
                    )
                }
            }
            // For users whose record says non-premium, this opens the upgrade dialog with action
            // 1, which replays searchByName after an upgrade. Otherwise MOBILE toggles like the
            // other types, and the last remaining type cannot be removed.
            binding.btnMobile.id -> {
                if (pref.getUserData()?.isUserPremium == false) {
                    hideSoftKeyboard()
                    val msg = getString(R.string.text_search_by_namefor_mobile_premium)
                    showPremiumDialog(msg, 1)
                } else {
                    if (searchNameTypes.contains(SearchNameType.MOBILE.typeValue) && searchNameTypes.size == 1) {
                        return
                    }
                    if (searchNameTypes.contains(SearchNameType.MOBILE.typeValue)) {
                        searchNameTypes.remove(SearchNameType.MOBILE.typeValue)
                        binding.btnMobile.setIcon(null)
                        binding.btnMobile.setBackgroundTintList(
                                ContextCompat.getColorStateList(
                                        this,
                                        R.color.colorSearchTypeBg
                                )
                        )
                        binding.btnMobile.setTextColor(
                                ContextCompat.getColor(
                                        this,
                                        R.color.blackColor
                                )
                        )
                    } else {
                        searchNameTypes.add(SearchNameType.MOBILE.typeValue)
                        binding.btnMobile.setIcon(
                                ContextCompat.getDrawable(
                                        this,
                                        R.drawable.ic_remove_selection
                                )
                        )
                        binding.btnMobile.setBackgroundTintList(
                                ContextCompat.getColorStateList(
                                        this,
                                        R.color.colorPrimaryStatic
                                )
                        )
                        binding.btnMobile.setTextColor(
                                ContextCompat.getColor(
                                        this,
                                        R.color.colorWhiteStatic
                                )
                        )
                    }
                }
            }
            binding.btnName.id -> {
                if (searchType == "name") return
                searchType = "name"
                toggleSearchType()
            }
            // Email mode is allowed for premium users or after subscribing. Others get the upgrade
            // dialog with action 2.
            binding.btnEmail.id -> {
                if (pref.getUserData()?.isUserPremium == true || comeAfterSub) {
                    if (searchType == "email") return
                    searchType = "email"
                    toggleSearchType()
                } else {
                    hideSoftKeyboard()
                    val msg = getString(R.string.text_search_by_email_premium)
                    showPremiumDialog(msg, 2)
                }
            }
        }
    }

    /**
     * The view model is cleared by hand only when the activity is really finishing, not on a
     * configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        if (isFinishing) viewModel.onCleared()
    }

    /**
     * The failure alert is built inside runOnUiThread, so it works even if the ad callback arrives
     * on another thread.
     */
    override fun onFailedLoadingRewardListener() {
        this@SearchActivity.runOnUiThread {
            hideProgress()

            AlertDialog.newInstance(
                    2,
                    getString(R.string.title_oops),
                    getString(R.string.text_failed_loading_rewarded_ad),
                    getString(R.string.btn_okay),
                    getString(R.string.btn_cancel)
            ).show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    /**
     * A progress overlay is shown while the rewarded ad loads. It is hidden again on success or
     * failure.
     */
    override fun onLoadingRewardedAd() {
        showProgress(R.string.text_please_wait)
    }

    /**
     * Replaces the results with a hidden-number placeholder. Its button opens the hide-number
     * dialog, prefilled with the user's own number and ISO code unless that number is already
     * hidden, in which case both are passed blank.
     */
    override fun onNumbersIsHidden() {
        hideKeyboard(this)
        binding.progressLayout.showError(
                R.drawable.hidden_number_placeholder,
                getString(R.string.title_hidden_number),
                getString(R.string.text_hidden_number_desc),
                getString(R.string.btn_hide_your_number),
                View.OnClickListener {
                    val fm = supportFragmentManager
                    val myNumberIsHidden = pref.getUserData()?.contact?.isHidden ?: false
                    val hideNumberDialog = HideNumberDialog.newInstance(
                            if (myNumberIsHidden) "" else pref.getUserData()?.contact?.national
                                    ?: "",
                            if (myNumberIsHidden) "" else pref.getUserData()?.contact?.isoCode ?: ""
                    )
                    hideNumberDialog.show(fm, "HideNumberDialog")
                }
        )
    }

    override fun onRewardedAdLoadedSuccessfully() {
        hideProgress()
    }

    /**
     * When REFRESH is set, ads and the name-type buttons are rebuilt from current premium status,
     * then the flag is cleared so this runs once. The field is focused on every start.
     */
    override fun onStart() {
        super.onStart()
        if (REFRESH) {
            initAds()
            updateSearchNameTypesUI()
            REFRESH = false
        }
        binding.etSearch.requestFocus()
    }

    /**
     * Earns one rewarded search, used by the next startSearchUsingRewardedPoint call.
     */
    override fun onUserEarnedRewardListener() {
        hasRewardedPoint = true
    }

    /**
     * When the window gains or loses focus and clipboard reading is allowed, a copied email or
     * valid mobile number is offered as a search through a confirmation dialog.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (canReadClipboard()) {
            getClipBoardText(this, pref)?.let {
                // Email is checked before phone. A copied value that passes the email check never
                // reaches the mobile-number branch.
                if (it.query.isValidEmailAddress()) {
                    val fm = supportFragmentManager
                    val submit = AlertDialog.newInstance(
                            7,
                            getString(R.string.title_email_copied),
                            getString(R.string.search_for, it.query),
                            getString(R.string.title_search),
                            getString(R.string.btn_cancel)
                    )
                            .setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                                override fun onAlertSubmitClick() {
                                    // Confirming runs an email search for the copied text from
                                    // page 1 for premium users or after subscribing. Others get
                                    // the upgrade dialog with action 2, whose replay reads
                                    // BUNDLE_EMAIL rather than the clipboard.
                                    if (pref.getUserData()?.isUserPremium == true || comeAfterSub) {
                                        searchQuery = it.query
                                        currentSearchType = "email"
                                        searchType = "email"
                                        updateSearchByEmail()
                                        updateSearchType()
                                        binding.etSearch.setText(it.query)
                                        if (isKeyboardShown) hideSoftKeyboard()
                                        resetSearchList()
                                        viewModel.searchByEmail(searchQuery, currentPage)
                                    } else {
                                        showPremiumDialog(getString(R.string.text_search_by_email_premium), 2)
                                    }
                                }
                            })
                    submit.show(fm, AlertDialog.TAG)
                } else if (it.query.isValidMobileNumber(it.countryCode)) {
                    val fm = supportFragmentManager
                    val submit = AlertDialog.newInstance(
                            7,
                            getString(R.string.title_number_copied),
                            getString(R.string.search_for, it.query),
                            getString(R.string.title_search),
                            getString(R.string.btn_cancel)
                    )
                            .setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                                override fun onAlertSubmitClick() {
                                    searchQuery = it.query
                                    currentSearchType = "number"
                                    searchType = "number"
                                    updateSearchByNumber()
                                    updateSearchType()
                                    binding.etSearch.setText(it.query)
                                    if (isKeyboardShown) hideSoftKeyboard()
                                    resetSearchList()
                                    viewModel.searchByNumber(it.countryCode, it.query, currentPage)
                                }
                            })
                    submit.show(fm, AlertDialog.TAG)
                }
            }
        }
    }

    /**
     * Errors replace the screen only when no results are listed. A failure while results are shown
     * leaves them in place. The retry button repeats search() with the current type, query and
     * page.
     */
    override fun showError(message: String) {
        if (fastItemAdapter.isEmpty()) {
            binding.progressLayout.showError(
                    R.drawable.ic_error,
                    getString(R.string.title_oops),
                    if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) {
                        getString(R.string.text_no_network_found)
                    } else {
                        message
                    },
                    getString(R.string.btn_try_again),
                    View.OnClickListener { search() }
            )
        }
    }

    /**
     * The message is not shown. If the list is empty, the initial placeholder comes back.
     */
    override fun showErrorConsumedPoints(string: String) {
        if (fastItemAdapter.isEmpty()) {
            binding.progressLayout.showContent()
            binding.lnPlaceHolder.setVisible()
        }
    }

    /**
     * Marks the field as invalid and, if the list is empty, shows the placeholder instead of a
     * spinner.
     */
    override fun showInvalidPhoneNumberError() {
        binding.etSearch.error = getString(R.string.error_invalid_phone_number)
        if (fastItemAdapter.isEmpty()) {
            binding.progressLayout.showContent()
            binding.lnPlaceHolder.setVisible()
        }
    }

    /**
     * Called for a first-page load: it empties the list, hides the placeholder and shows the
     * spinner. Removing the progress layout's click listener drops a retry handler left by an
     * earlier error screen.
     */
    override fun showLoading() {
        binding.progressLayout.setOnClickListener(null)
        if (isKeyboardShown) {
            hideSoftKeyboard()
        }
        binding.lnPlaceHolder.setGone()
        fastItemAdapter.clear()
        binding.progressLayout.showLoading()
    }

    /**
     * Adds a loading row to the footer while a next page loads.
     */
    override fun showLoadingMore() {
        addLoadingItem(footerAdapter)
    }

    /**
     * Undoes the increment made before the failed request, so the retry footer's increment asks
     * for the same page. The loading row is replaced by a retry row carrying the message,
     * localised for no-connection errors.
     */
    override fun showLoadingMoreError(message: String) {
        --currentPage
        footerAdapter.clear()
        footerAdapter.add(
                ItemLoadingError().withData(
                        if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) {
                            getString(R.string.text_no_network_found)
                        } else {
                            message
                        }
                )
        )
    }

    /**
     * Renders page 1. It shows the empty state, or fills the list and opens details directly when
     * exactly one contact is found, then attaches the footer once and may show an interstitial.
     */
    override fun showSearchResultFirstPage(
        data: List<ContactSearch>,
        dataWithoutFilter: List<ContactSearch>,
        message: String,
        byNumber: Boolean
    ) {
        // 20 is the page size. Example: 20 results keep paging on, 19 stop it.
        isLastPage = data.size < 20
        hideSoftKeyboard()
        if (data.isEmpty()) {
            binding.progressLayout.showEmpty(
                    R.drawable.ic_no_result,
                    getString(R.string.text_no_result_found),
                    if (byNumber && dataWithoutFilter.isEmpty()) {
                        getString(R.string.text_no_result_found_desc)
                    } else {
                        getString(R.string.text_no_result_found_desc_2)
                    }
            )
            binding.collapsToolbar.disableCollapsing()
            return
        }
        binding.progressLayout.showContent()
        fastItemAdapter.clear()
        // With fewer than 6 rows the toolbar stays expanded; with 6 or more it may collapse on
        // scroll.
        if (data.size < 6) {
            binding.collapsToolbar.disableCollapsing()
        } else {
            binding.collapsToolbar.enableCollapsing()
        }
        // Rows are chosen by data: a contact with a name becomes an ItemUser, one with only a
        // username becomes an ItemLocalContact, and one with neither becomes an
        // ItemHistoryLogWithoutData.
        data.forEach {
            if (it.name.isNullOrEmpty()) {
                if (it.userName.isNotEmpty()) {
                    fastItemAdapter.add(ItemLocalContact().withData(it, it.userName, it.id))
                } else {
                    fastItemAdapter.add(
                            ItemHistoryLogWithoutData().withData(it, it.id, "", true)
                    )
                }
            } else {
                fastItemAdapter.add(ItemUser().withData(it))
            }
        }
        // A single match opens contact details at once, while the list stays filled behind it. Any
        // other count sets HomeActivity's JUST_IDENTIFY_CALLER flag.
        if (data.size == 1) {
            val contactDetails =
                    ContactDetailsActivity.newIntent(data.first(), true)
            startActivity(
                    Intent(this, ContactDetailsActivity::class.java).putExtras(contactDetails)
            )
        } else {
            HomeActivity.JUST_IDENTIFY_CALLER = true
        }
        if (firstCall) addFooterAdapter(fastItemAdapter, footerAdapter)
        firstCall = false
        isLoading = false

        // Non-premium users see an interstitial after results, unless those results came through a
        // rewarded ad. The flag is reset afterwards so only that one result skips it. A null user
        // record shows no interstitial.
        if (pref.getUserData()?.isUserPremium == false && !justShownRewardedAd) {
            adsManager.showInterstitialAdmob()
        }
        justShownRewardedAd = false
    }

    /**
     * Appends a later page. The footer is removed and isLoading cleared first, so scrolling can
     * request again.
     */
    override fun showSearchResultNextPage(data: List<ContactSearch>) {
        footerAdapter.clear()
        isLoading = false
        // An empty page ends paging without adding rows. A short page, such as 7 of 20, adds its
        // rows and also ends paging.
        if (data.isEmpty()) {
            isLastPage = true
            return
        }
        isLastPage = data.size < 20
        data.forEach {
            // Later pages are always shown as ItemUser rows, even for contacts that page 1 would
            // show as local-contact or no-data rows.
            fastItemAdapter.add(ItemUser().withData(it))
        }
    }

    /**
     * Spends an earned rewarded point on the pending search. If the field text changed, a fresh
     * search runs through the search button. Otherwise the current page is requested again without
     * a page increment. Without a point, an alert says the ad was cancelled.
     */
    override fun startSearchUsingRewardedPoint() {
        if (hasRewardedPoint) {
            justShownRewardedAd = true

            if (binding.etSearch.text.toString().trim() != searchQuery) {
                binding.btnSearch.performClick()
            } else {
                isLoading = true
                search()
            }
            // The point is consumed whichever path ran, so each rewarded ad pays for one search.
            hasRewardedPoint = false
        } else {
            this.runOnUiThread {
                AlertDialog.newInstance(
                        2,
                        getString(R.string.title_oops),
                        getString(R.string.text_shoing_ad_has_canceled),
                        getString(R.string.btn_okay),
                        getString(R.string.btn_cancel)
                ).show(supportFragmentManager, AlertDialog.TAG)
            }
        }
    }

    override fun onHaveNoEnoughPointsToSearch(
        msg: String,
        showAdButton: Boolean,
        showRewardedAd: Boolean,
        remainingDuration: String?
    ) {
    }

    /**
     * Drop-down adapter for search history that shows at most maxcount entries. Example: 10 saved
     * searches show 6; 3 saved searches show 3.
     */
    inner class SuggestingListAdapter(activity: Activity, items: List<String>) :
            ArrayAdapter<String>(activity, R.layout.layout_auto_complete, items) {

        private val maxcount = 6

        override fun getCount(): Int {
            return maxcount.coerceAtMost(super.getCount())
        }
    }
}
