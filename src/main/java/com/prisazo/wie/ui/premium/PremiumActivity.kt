/*
 * Shows the paid plans in a list, keeps track of the chosen plan and opens a payment screen for
 * it. On start it reads the offer flag, registers itself with the view model and asks for the
 * packages in the current language. showPackages fills the list and preselects the first visible
 * plan. Plan taps update the selection fields, which the pay button sends to the view model. The
 * payment result comes back through paymentLauncher, and success or restore sets static refresh
 * flags on other screens before it closes or asks where to go next.
 */
package com.prisazo.wie.ui.premium

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.isEmpty
import com.prisazo.wie.application.extinsions.isNetworkConnected
import com.prisazo.wie.application.extinsions.openUrl
import com.prisazo.wie.application.extinsions.reverseScale
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.systemLanguage
import com.prisazo.wie.data.remote.models.response.Banner
import com.prisazo.wie.data.remote.models.response.SubscriptionRes
import com.prisazo.wie.databinding.FragmentPremiumBinding
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.hideNumber.HideNumberDialog
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.home.fragments.history.HistoryFragment
import com.prisazo.wie.ui.home.fragments.premium.PremiumFragment
import com.prisazo.wie.ui.home.fragments.premium.PremiumNavigator
import com.prisazo.wie.ui.home.fragments.premium.PremiumViewModel
import com.prisazo.wie.ui.home.fragments.premium.dilaogs.PremiumFeaturesDialog
import com.prisazo.wie.ui.home.fragments.premium.items.ItemBlockNumber
import com.prisazo.wie.ui.home.fragments.premium.items.ItemLifetimePlan
import com.prisazo.wie.ui.home.fragments.premium.items.ItemPlan
import com.prisazo.wie.ui.home.fragments.premium.items.ItemPremiumHeader
import com.prisazo.wie.ui.home.fragments.search.SearchFragment
import com.prisazo.wie.ui.home.fragments.settings.SettingsFragment
import com.prisazo.wie.ui.offer.OfferActivity
import com.prisazo.wie.ui.payment.PaymentActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.onesignal.OneSignal
import java.util.ArrayList
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The activity is the list's click handler, the view model's navigator and the listener for the
 * success dialogs, so their submit and cancel taps come back to onAlertSubmitClick and
 * onCancelClick.
 */
class PremiumActivity : BaseActivity<FragmentPremiumBinding>(FragmentPremiumBinding::inflate),
    View.OnClickListener, PremiumNavigator, AlertDialog.AlertDialogListener {

    private val viewModel: PremiumViewModel<PremiumNavigator> by viewModel()
    /**
     * The first row is always the header, so the first plan sits at adapter position 1.
     */
    private val fastItemAdapter = FastItemAdapter<IItem<*>>()

    /**
     * Read from the launch Intent in getBundleData and passed to every getPackages call, including
     * the retry from the error screen.
     */
    private var checkOffer: Boolean = false

    private var closeButtonTimer: CountDownTimer? = null

    /**
     * selectedProductId, selectedProductTitle and selectedProductColor describe the plan the pay
     * button will buy. The id goes to viewModel.subscribe, and the title and color go to
     * PaymentActivity.
     */
    private var selectedProductId = ""
    private var selectedProductTitle = ""
    private var selectedProductColor: String = "#014cff"
    /**
     * Set from the first subscription whose isHideService is not 0; nothing else in this class
     * reads it.
     */
    private var hideNumberServiceId = ""

    /**
     * Adapter position of the highlighted plan. It starts at 1, the row showPackages preselects
     * when subscription 0 is visible, so the first tap on another plan clears the right row.
     */
    private var selectedPosition: Int = 1
    /**
     * Looked up by adapter position, not by subscription. With two visible plans the rows are
     * header 0, plans 1 and 2, lifetime 3, so the lifetime row buys the id at key 3.
     */
    private val subscriptionPriceIds = mapOf(
        1 to "price_1OqxZNKmaCc8XcZ9b43kanl6",
        2 to "price_1OqxJlKmaCc8XcZ9grNv0p4g",
        3 to "price_1OqxWUKmaCc8XcZ9X9UqWsgO",
        4 to "price_1OvYzzKmaCc8XcZ9Sf7urbpA",
        5 to "price_1QyGP5KmaCc8XcZ995ri3qz2",
        6 to "price_1OqxbGKmaCc8XcZ9OuVS10Z5"
    )


    companion object {
        private const val TAG = "PremiumActivity"
        // Static flags readable from other classes: isActive covers bindView to onDestroy, and
        // isSown covers onStart to onPause.
        var isActive = false
        var isSown = false
        private const val BUNDLE_CHECK_OFFER = "bundle_check_offer"

        // The returned Intent has no target and only carries the offer flag, so a caller must copy
        // its extras onto an explicit Intent, as this class does with SearchActivity.newIntent and
        // OfferActivity.newIntent.
        fun newIntent(
            checkOffer: Boolean = false
        ): Intent {
            val args = Intent()
            args.putExtra(BUNDLE_CHECK_OFFER, checkOffer)
            return args
        }
    }

    /**
     * Order matters here: checkOffer must be read before initViewModel sends it to getPackages.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        isActive = true
        binding.statusBar.setGone()
        getBundleData()
        initViewModel()
        initAdapter()
        setListeners()
    }

    private fun getBundleData() {
        checkOffer = intent.getBooleanExtra(BUNDLE_CHECK_OFFER, false)
    }

    private fun initAdapter() {
        binding.rvPackages.apply {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(this@PremiumActivity)
        }
        fastItemAdapter.addEventHooks(
            arrayListOf(
                onHideNumberClick,
                onConsContainerPlan,
                onSeeAllPremiumFeatures,
                onConsContainerLifeTimePlan
            )
        )
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
        viewModel.getPackages(
            checkOffer, pref.getCurrentLanguage(systemLanguage)
        )
    }

    /**
     * Shows the restore progress and turns it into an error dialog only when there is no network;
     * showErrorMsg hides the progress.
     */
    private fun restorePurchase() {
        showProgress(R.string.restore_your_subscription)
        if (!isNetworkConnected()) {
            showErrorMsg(getString(R.string.text_no_network_found))
        }
    }

    private fun setListeners() {
        binding.btnRestore.setOnClickListener(this)
        binding.btnPay.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
    }


    //region Dialogs
    private fun showAlreadySubscribedAlert() {
        // Runs on the UI thread so it can be called from callbacks on other threads. The tag check
        // keeps a second AlertDialog from stacking on one already shown.
        runOnUiThread {
            if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) {
                return@runOnUiThread
            }
            AlertDialog.newInstance(
                1,
                getString(R.string.title_this_is_your_current_plan),
                getString(R.string.message_this_is_your_current_plan_desc),
                getString(R.string.btn_got_it),
                null
            ).setAlertDialogSubmitListener(
                object : AlertDialog.AlertDialogListener {
                    override fun onAlertSubmitClick() {}
                })
                .show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    private fun showErrorMsg(msg: String) {
        runOnUiThread {
            hideProgress()
            if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) {
                return@runOnUiThread
            }
            AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                msg,
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            ).show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    /**
     * Showing a dialog after the state has been saved throws IllegalStateException; it is
     * swallowed, so the tap then does nothing.
     */
    private fun showPremiumFeatures() {
        try {
            if (supportFragmentManager.findFragmentByTag(PremiumFeaturesDialog.TAG) != null) return
            supportFragmentManager.beginTransaction().run {
                PremiumFeaturesDialog.newInstance().show(this, PremiumFeaturesDialog.TAG)
            }
        } catch (ignored: IllegalStateException) {
        }
    }

    /**
     * Reached from the purchase or restore success dialogs. It flags the other screens for
     * refresh, closes this screen and opens SearchActivity with newIntent(true).
     */
    override fun onAlertSubmitClick() {
        syncHomeData()
        finish()
        startActivity(
            Intent(this, SearchActivity::class.java).putExtras(
                SearchActivity.newIntent(
                    true
                )
            )
        )
    }

    override fun onWatchAdClick(watchAd: Boolean) {
        super.onWatchAdClick(watchAd)
    }

    /**
     * Returns to HomeActivity only when none of Home, Search or ContactDetails is alive, so the
     * user never ends up with no screen behind this one.
     */
    override fun onCancelClick() {
        super.onCancelClick()
        syncHomeData()
        if (!HomeActivity.isActive && !SearchActivity.isActive && !ContactDetailsActivity.isActive) {
            finish()
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            finish()
        }
    }
    //endregion

    //region Actions

    private val onHideNumberClick = object : ClickEventHook<ItemBlockNumber>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.cardHideNumber)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemBlockNumber>,
            item: ItemBlockNumber
        ) {
            // The user's national number and ISO code are filled in only when a contact exists and
            // is not hidden; otherwise both are empty strings.
            HideNumberDialog.newInstance(
                if (pref.userData?.contact == null || !pref.userData?.contact!!.isHidden) pref.userData?.contact?.national
                    ?: "" else "",
                if (pref.userData?.contact == null || !pref.userData?.contact!!.isHidden) pref.userData?.contact?.isoCode
                    ?: "" else ""
            ).show(
                supportFragmentManager,
                "HideNumberDialog"
            )
        }
    }

    private val onSeeAllPremiumFeatures = object : ClickEventHook<ItemPremiumHeader>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.tvSeeAllPremiumFeatures)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemPremiumHeader>,
            item: ItemPremiumHeader
        ) {
            showPremiumFeatures()
        }
    }

    private val onConsContainerLifeTimePlan = object : ClickEventHook<ItemLifetimePlan>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.cardLifetimePlan)
        }

        override fun onClick(
            v: View, position: Int, fastAdapter: FastAdapter<ItemLifetimePlan>, item: ItemLifetimePlan
        ) {

            // Checks the current subscription's productId against the id mapped to this row's
            // position, unlike the plan rows, which compare subscription ids.
            if (pref.userData?.subscriptionTo?.productId == subscriptionPriceIds[position]) {
                showAlreadySubscribedAlert()
                return
            }

            selectedProductId = subscriptionPriceIds[position] ?: ""
            selectedProductTitle = getString(R.string.text_lifetime_subscription)
            selectedProductColor = "#014cff"

            // A second tap on the highlighted row acts as a tap on the pay button. A first tap
            // moves the highlight, redraws both the old and new rows and relabels the button as a
            // one-time payment.
            if (item.isSelected) {
                binding.btnPay.performClick()
            } else {
                fastItemAdapter.getItem(selectedPosition)?.isSelected = false
                fastItemAdapter.getItem(position)?.isSelected = true
                fastItemAdapter.notifyItemChanged(position)
                fastItemAdapter.notifyItemChanged(selectedPosition)
                selectedPosition = position
                binding.btnPay.text = getString(
                    R.string.btn_pay_once,
                )
            }
        }
    }

    /**
     * Sets static flags that the named screens can read to sync or refresh their data.
     */
    private fun syncHomeData() {
        HistoryFragment.SYNC_HISTORY = true
        HistoryFragment.REFRESH_HISTORY = true
        SearchFragment.REFRESH_HISTORY = true
        SearchFragment.SYNC_USER = true
        SettingsFragment.SYNC_USER = true
        ContactDetailsActivity.REFRESH = true
        SearchActivity.REFRESH = true
    }

    private val onConsContainerPlan = object : ClickEventHook<ItemPlan>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consContainerPlan)
        }

        override fun onClick(
            v: View, position: Int, fastAdapter: FastAdapter<ItemPlan>, item: ItemPlan
        ) {

            // user's current subscription id against the clicked plan's subscription id
            if (pref.userData?.subscriptionTo?.id == item.subscription?.id) {
                showAlreadySubscribedAlert()
                return
            }
            // The id comes from the position map rather than item.subscription, while the title
            // and end color come from the subscription itself, with empty strings when it is null.
            selectedProductId = subscriptionPriceIds[position] ?: ""
            selectedProductTitle = item.subscription?.title ?: ""
            selectedProductColor = item.subscription?.endColor ?: ""

            if (item.isSelected) {
                binding.btnPay.performClick()
            } else {
                fastItemAdapter.getItem(selectedPosition)?.isSelected = false
                fastItemAdapter.getItem(position)?.isSelected = true
                fastItemAdapter.notifyItemChanged(position)
                fastItemAdapter.notifyItemChanged(selectedPosition)
                selectedPosition = position
                // The price is formatted with a trailing dollar sign, so a price of 9.99 shows as
                // "9.99$".
                binding.btnPay.text = getString(
                    R.string.btn_pay_total,
                    "%s$".format(item.subscription?.price)
                )
            }
        }
    }
    //endregion


    //region Navigator
    override fun showError(message: String) {
        // With an empty list the error replaces the whole content and offers a retry that repeats
        // getPackages. With packages already shown it only opens a dialog.
        hideProgress()
        if (fastItemAdapter.isEmpty()) {
            binding.progressLayout.showError(
                R.drawable.ic_error,
                getString(R.string.title_oops),
                when {
                    // This fixed English text is swapped for the localized no-network string; any
                    // other message is shown as it is.
                    message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again") -> getString(
                        R.string.text_no_network_found,
                    )

                    else -> message
                },
                getString(R.string.btn_try_again),
            ) {
                viewModel.getPackages(
                    checkOffer, pref.getCurrentLanguage(systemLanguage)
                )
            }
        } else {
            if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) return
            runOnUiThread {
                AlertDialog.newInstance(
                    2,
                    getString(R.string.title_oops),
                    when {
                        message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again") -> getString(
                            R.string.text_no_network_found,
                        )

                        else -> message
                    },
                    getString(R.string.btn_okay),
                    getString(R.string.btn_cancel)
                ).show(supportFragmentManager, AlertDialog.TAG)
            }
        }
    }

    /**
     * The incoming text is ignored; restorePurchase decides what to show.
     */
    override fun showErrorRestore(string: String) {
        restorePurchase()
    }

    override fun showLoading() {
        // A full-screen loader is used for the first load and after onDestroy has set
        // REFRESH_PREMIUM. Otherwise a progress dialog shows over the list.
        if (fastItemAdapter.isEmpty() || PremiumFragment.REFRESH_PREMIUM) {
            binding.progressLayout.showLoading()
        } else {
            showProgress(R.string.text_please_wait)
        }
    }

    override fun showMessage(message: String) {
        hideProgress()
        AlertDialog.newInstance(
            0,
            getString(R.string.title_success),
            message,
            getString(R.string.btn_okay),
            null
        ).setAlertDialogSubmitListener(this).show(
            supportFragmentManager, AlertDialog.TAG
        )
    }

    /**
     * Flags the other screens for refresh. When Search or ContactDetails is alive it also sets
     * RESULT_OK with the "bundle_translate_to" extra taken from the launch Intent, then finishes.
     */
    override fun showMessagePurchaseSuccess(string: String) {
        hideProgress()
        HistoryFragment.SYNC_HISTORY = true
        SearchFragment.SYNC_USER = true
        SettingsFragment.SYNC_USER = true
        WhoSearchedMyNumberActivity.REFRESH = true
        if (SearchActivity.isActive || ContactDetailsActivity.isActive) {
            ContactDetailsActivity.REFRESH = true
            SearchActivity.REFRESH = true
            // finish only the activity
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            intent.putExtra(
                "bundle_translate_to",
                this.intent.getStringExtra("bundle_translate_to") ?: ""
            )
            finish()
        }

        // Logs the purchase event, then offers a choice between going to search and cancelling,
        // through this activity's own listener methods.
        customEvent.purchasedPremium()
        AlertDialog.newInstance(
            0,
            getString(R.string.title_congratulations),
            getString(R.string.purchase_success),
            getString(R.string.btn_go_to_search),
            getString(R.string.btn_cancel)
        ).setAlertDialogSubmitListener(this).show(
            supportFragmentManager, AlertDialog.TAG
        )
    }

    override fun showMessageRestoreSuccess(
        string: String, isRestored: Boolean
    ) {
        hideProgress()
        HistoryFragment.SYNC_HISTORY = true
        SearchFragment.SYNC_USER = true
        SettingsFragment.SYNC_USER = true
        WhoSearchedMyNumberActivity.REFRESH = true
        // When Search or ContactDetails is alive, a single-button dialog sets RESULT_OK with
        // "bundle_translate_to" and finishes on OK. Otherwise the two-button dialog routes to
        // onAlertSubmitClick or onCancelClick.
        if (SearchActivity.isActive || ContactDetailsActivity.isActive) {
            AlertDialog.newInstance(
                0,
                getString(R.string.title_success),
                getString(R.string.restore_success),
                getString(R.string.btn_okay),
                null
            ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    // finish only the activity
                    val intent = Intent()
                    setResult(Activity.RESULT_OK, intent)
                    intent.putExtra(
                        "bundle_translate_to",
                        this@PremiumActivity.intent.getStringExtra("bundle_translate_to") ?: ""
                    )
                    finish()
                }
            }).show(
                supportFragmentManager, AlertDialog.TAG
            )

            return
        }

        AlertDialog.newInstance(
            0,
            getString(R.string.title_success),
            getString(R.string.restore_success),
            getString(R.string.btn_go_to_search),
            getString(R.string.btn_cancel)
        ).setAlertDialogSubmitListener(this).show(supportFragmentManager, AlertDialog.TAG)

    }

    override fun showOfferScreen(banner: Banner) {
        startActivity(
            Intent(this, OfferActivity::class.java).putExtras(
                OfferActivity.newIntent(
                    banner
                )
            )
        )
        finish()
    }

    override fun showPackages(subscriptions: ArrayList<SubscriptionRes>) {
        // Clears the refresh flag so later loads use the progress dialog instead of the
        // full-screen loader.
        PremiumFragment.REFRESH_PREMIUM = false
        fastItemAdapter.clear()
        fastItemAdapter.add(ItemPremiumHeader().withData(pref.userData?.isUserPremium == true))
        // Only subscriptions with isHideService 0 become plan rows, keeping their original index
        // i. Index 0 is preselected and fills the selection fields and the pay button. If
        // subscription 0 is hidden, nothing is preselected and the pay button is not made visible
        // here.
        subscriptions.forEachIndexed { i, it ->
            if (it.isHideService == 0) {
                val item = ItemPlan().withData(it, i)
                item.isSelected = i == 0
                fastItemAdapter.add(item)

                if (i == 0) {
                    selectedProductId = it.productId
                    selectedProductTitle = it.title
                    selectedProductColor = it.endColor
                    binding.btnPay.text = getString(
                        R.string.btn_pay_total,
                        "%s$".format(it.price)
                    )
                    binding.btnPay.setVisible()
                    binding.btnPay.reverseScale()
                }
            }

        }
        // The lifetime row is always added after the plans. Only the first hidden-service
        // subscription becomes a block-number row, with the refund-policy page built from
        // baseApiUrl.
        fastItemAdapter.add(ItemLifetimePlan())
        subscriptions.find { it.isHideService != 0 }?.let {
            hideNumberServiceId = it.productId
            fastItemAdapter.add(
                ItemBlockNumber().withData(
                    it,
                    "${pref.baseApiUrl}page/refund-policy"
                )
            )
        }

        binding.progressLayout.showContent()
    }

    /**
     * An empty URL sends the user to the pricing page in a browser. Otherwise PaymentActivity
     * opens through paymentLauncher with the selected title, URL and color.
     */
    override fun showPaymentPage(paymentUrl: String) {
        hideProgress()
        if (paymentUrl.isEmpty()) {
            openUrl("${pref.baseApiUrl}page/pricing")
        } else {
            val intent = Intent(this, PaymentActivity::class.java)
            intent.putExtra("bundle_payment_title", selectedProductTitle)
            intent.putExtra("bundle_payment_url", paymentUrl)
            intent.putExtra("bundle_payment_color", selectedProductColor)
            paymentLauncher.launch(intent)
        }
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must run before the
     * activity reaches STARTED.
     */
    private val paymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        hideProgress()
        // Only RESULT_OK is handled. "success" runs the purchase success path and "failed" shows a
        // toast; any other status or missing data is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val paymentStatus = data?.getStringExtra("bundle_payment_result")
            when (paymentStatus) {
                "success" -> {
                    showMessagePurchaseSuccess("")
                }

                "failed" -> {
                    Toast.makeText(
                        this,
                        getString(R.string.payment_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    //endregion

    //region Subscription
    private fun subscribe() {
        // Sends whatever selectedProductId holds: the first plan's productId after showPackages,
        // or a mapped id after a row tap.
        viewModel.subscribe(
            selectedProductId,
        )
    }

    //endregion

    //region Lifecycle
    override fun onStart() {
        super.onStart()
        isSown = true
    }

    override fun onPause() {
        super.onPause()
        isSown = false
    }

    /**
     * Clears isActive and sets REFRESH_PREMIUM, so the next showLoading uses the full-screen
     * loader. It also clears the view model and cancels the timer if one was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        PremiumFragment.REFRESH_PREMIUM = true
        viewModel.onCleared()
        closeButtonTimer?.cancel()
        closeButtonTimer = null
    }
    //endregion

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnRestore.id -> {
                showProgress(R.string.restore_your_subscription)
                viewModel.restore()
            }

            binding.btnClose.id -> {
                // When none of Home, Search or ContactDetails is alive, this opens HomeActivity;
                // otherwise it finishes this screen.
                if (!HomeActivity.isActive && !SearchActivity.isActive && !ContactDetailsActivity.isActive) {
                    startActivity(Intent(this, HomeActivity::class.java))
                } else {
                    finish()
                }
            }

            binding.btnPay.id -> {
                // Before subscribing it logs the tap and tags the OneSignal user with the current
                // time in epoch milliseconds.
                customEvent.tappedPremium()
                OneSignal.getUser().addTag(
                    "tapped_premium_at", System.currentTimeMillis().toString()
                )

                subscribe()
            }
        }
    }
}
