/*
 * Shows a time-limited offer banner passed in through the intent, lists its offers as selectable
 * rows, counts down to the banner's expiry, and starts a subscription purchase for the chosen
 * offer. bindView sets up the adapter, view model and listeners, then reads the banner, paints the
 * colors and starts the countdown. The pay button calls PremiumViewModel.subscribe, which answers
 * through the PremiumNavigator callbacks: showPaymentPage opens PaymentActivity through
 * paymentLauncher, and a "success" result leads to showMessagePurchaseSuccess. The color tier in
 * offerColor is shared by the countdown, updateUI and newly selected rows.
 */
package com.prisazo.wie.ui.offer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.Timer
import com.prisazo.wie.application.extinsions.downTimerData
import com.prisazo.wie.application.extinsions.milliseconds
import com.prisazo.wie.application.extinsions.openUrl
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.data.remote.models.response.Banner
import com.prisazo.wie.data.remote.models.response.SubscriptionRes
import com.prisazo.wie.databinding.ActivityOfferBinding
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.home.fragments.history.HistoryFragment
import com.prisazo.wie.ui.home.fragments.premium.PremiumNavigator
import com.prisazo.wie.ui.home.fragments.premium.PremiumViewModel
import com.prisazo.wie.ui.home.fragments.search.SearchFragment
import com.prisazo.wie.ui.home.fragments.settings.SettingsFragment
import com.prisazo.wie.ui.offer.items.ItemOffer
import com.prisazo.wie.ui.payment.PaymentActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.onesignal.OneSignal
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Bundle

class OfferActivity : BaseActivity<ActivityOfferBinding>(ActivityOfferBinding::inflate), PremiumNavigator,
    View.OnClickListener, AlertDialog.AlertDialogListener {

    /**
     * Holds one ItemOffer per banner offer, added in banner order by getBundleData.
     */
    private val fastItemAdapter = FastItemAdapter<ItemOffer>()
    /**
     * Only one countdown is kept: runOfferBanner cancels the previous timer before making a new
     * one, and onDestroy cancels it.
     */
    private var offerCountDownTimer: CountDownTimer? = null
    /**
     * Adapter position of the selected row; starts at 0 to match getBundleData marking the first
     * offer selected.
     */
    private var selectedItem = 0
    private var banner: Banner? = null
    // 1 = green, 2 = orange, 3 = red, depending on the days left on the offer
    var offerColor = 1
    private var skuListSubs: ArrayList<String> = arrayListOf()

    companion object {
        // Set true in bindView and false in onDestroy, so other screens can tell whether this one
        // exists.
        var isActive = false
        private const val TAG = "OfferActivity"
        // True between onStart and onPause.
        var isSown = false

        private const val BUNDLE_BANNER = "bundle_banner"

        // The intent carries only the banner extra and has no target component, so the caller must
        // set the class before starting it.
        fun newIntent(banner: Banner): Intent {
            return Intent().apply {
                putExtra(BUNDLE_BANNER, banner)
            }
        }
    }

    /**
     * Marks the banner as shown under a key ending in its id, then derives the color tier from the
     * time left. For example, a Timer with days = 1 fails days < 1 but passes days < 2, giving
     * tier 2 (orange).
     */
    private fun getBundleData() {
        banner = intent.getSerializableExtra(BUNDLE_BANNER) as Banner?
        pref.setOfferBannerShown("pref_offer_banner_shown${banner?.id}", true)
        // If the banner or its expiryDate is null, the span is 0 minus now and so negative.
        val banTimer = downTimerData((banner?.expiryDate?.let { milliseconds(it) } ?: 0L) - System.currentTimeMillis())

        binding.tvTitle.text = banner?.title
        binding.tvDesc.text = banner?.description
        offerColor = when {
            banTimer.days < 1 -> 3
            banTimer.days < 2 -> 2
            else -> 1
        }
        // The first offer starts selected, in step with selectedItem = 0 and the selected product
        // fields below.
        banner?.offers?.forEachIndexed { index, s ->
            val item = ItemOffer().withData(s)
                .withOfferColor(offerColor)
            item.isSelected = index == 0
            fastItemAdapter.add(item)
            skuListSubs.add(s.productId)
        }
        // An empty list closes the screen before any get(0). finish only schedules the close, so
        // bindView still goes on to updateUI and the countdown. A null offers list does not take
        // this branch.
        if (banner?.offers?.isEmpty() == true) {
            finish()
            return
        } else {
            binding.btnPay.text = getString(R.string.btn_pay_total, "${banner?.offers?.get(0)?.price}$")
        }
        // These defaults match the pre-selected first row, so paying without tapping a row buys
        // the first offer.
        selectedProductId = banner?.offers?.get(0)?.productId ?: ""
        selectedProductTitle = banner?.offers?.get(0)?.title ?: ""
        selectedProductColor = banner?.offers?.get(0)?.endColor ?: ""
        binding.ivOffers.setImage(banner?.image, R.drawable.ovel_white_3)
    }


    private fun initAdapter() {
        binding.apply {
            rvOffers.adapter = fastItemAdapter
            // With no item animator, the notifyItemChanged calls on each selection redraw rows
            // without change animations.
            rvOffers.layoutManager = LinearLayoutManager(this@OfferActivity)
            rvOffers.itemAnimator = null
            fastItemAdapter.addEventHooks(arrayListOf(onItemClick))
        }
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    /**
     * A span below 1 ms ends the offer at once. Otherwise the counters are painted right away and
     * then refreshed each second, with the tier recomputed on every tick.
     */
    private fun runOfferBanner(totalMillis: Long) {
        if (totalMillis < 1) {
            runOnUiThread(this::onOfferEnded)
            return
        }
        var timer = downTimerData(totalMillis)
        runOnUiThread {
            updateUI()
            updateCounters(timer)
        }
        // Cancelling first keeps two timers from writing to the same views.
        offerCountDownTimer?.cancel()
        offerCountDownTimer = null
        offerCountDownTimer = object : CountDownTimer(totalMillis, 1000) {
            override fun onTick(totalMills: Long) {
                timer = downTimerData(totalMills)
                runOnUiThread {
                    updateCounters(timer)
                    // The tier is recomputed each tick, so the page can move from green to orange
                    // to red while open. Existing rows keep the color they were built with; a row
                    // only gets the new tier when it is selected.
                    offerColor = when {
                        timer.days < 1 -> 3
                        timer.days < 2 -> 2
                        else -> 1
                    }
                    updateUI()
                }
            }

            override fun onFinish() {
                runOnUiThread {
                    onOfferEnded()
                }
            }
        }
        offerCountDownTimer?.start()
    }

    /**
     * Ends the offer with a toast and closes the screen; used for an already expired span and for
     * the timer finishing.
     */
    private fun onOfferEnded() {
        Toast.makeText(this, getString(R.string.text_offer_ended), Toast.LENGTH_LONG).show()
        finish()
    }

    private fun updateCounters(timer: Timer) {
        binding.tvDaysCounter.text = timer.days.toString()
        binding.tvHoursCounter.text = timer.hours.toString()
        binding.tvMinutesCounter.text = timer.minutes.toString()
        binding.tvSecondsCounter.text = timer.seconds.toString()
    }

    /**
     * Hooks clicks on each row's consContainer. Tapping the selected row acts as the pay button;
     * tapping another row moves the selection to it.
     */
    private val onItemClick = object : ClickEventHook<ItemOffer>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById<View>(R.id.consContainer)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemOffer>,
            item: ItemOffer
        ) {
            if (item.isSelected) {
                // performClick goes through onClick, so the analytics and subscribe path are the
                // same as a direct tap on pay.
                binding.btnPay.performClick()
            } else {
                    // The newly selected row takes the current tier, which may differ from the
                    // tier at load time.
                    item.withOfferColor(offerColor)
                    fastItemAdapter.notifyItemChanged(position)
                    selectedProductId = item.offer?.productId ?: ""
                    selectedProductTitle = item.offer?.title ?: ""
                    selectedProductColor = item.offer?.endColor ?: ""

                    // The previous row is found by its stored position and cleared, and both rows
                    // are redrawn. Example: selectedItem 0 and a tap at 2 clears row 0, selects
                    // row 2 and stores 2.
                    val previousItem = fastAdapter.getItem(selectedItem)
                    previousItem?.isSelected = false
                    item.isSelected = true
                    fastItemAdapter.notifyItemChanged(selectedItem)
                    fastItemAdapter.notifyItemChanged(position)
                    selectedItem = position

                    binding.btnPay.text = getString(
                        R.string.btn_pay_total,
                        "${item.offer?.price}$"
                    )
            }
        }
    }

    /**
     * Both buttons route to onClick below, which tells them apart by view id.
     */
    private fun setListeners() {
        binding.apply {
            btnPay.setOnClickListener(this@OfferActivity)
            btnBack.setOnClickListener(this@OfferActivity)
        }
    }

    private fun subscribe() {
        // Buys whatever id was last stored: the first offer's id, or the last tapped row's id;
        // empty if the offer had none.
        viewModel.subscribe(selectedProductId)

    }
    private fun syncHomeData() {
        // Raises static refresh and sync flags on the history, search, settings, contact details
        // and search screens.
        HistoryFragment.SYNC_HISTORY = true
        HistoryFragment.REFRESH_HISTORY = true
        SearchFragment.REFRESH_HISTORY = true
        SearchFragment.SYNC_USER = true
        SettingsFragment.SYNC_USER = true
        ContactDetailsActivity.REFRESH = true
        SearchActivity.REFRESH = true
    }

    fun updateUI() {
        // Maps the tier to the page, button and footer colors; any value other than 2 or 3 falls
        // back to green.
        when (offerColor) {
            2 -> {
                binding.consParent.setBackgroundColor(ContextCompat.getColor(this, R.color.bgOfferOrange))
                binding.btnPay.setBackgroundTint(R.color.colorOrangeBg)
                binding.viewBgFooter.setBackgroundTint(R.color.bgOfferOrange2)

            }

            3 -> {
                binding.consParent.setBackgroundColor(ContextCompat.getColor(this, R.color.bgOfferRed))
                binding.btnPay.setBackgroundTint(R.color.colorRedBg)
                binding.viewBgFooter.setBackgroundTint(R.color.bgOfferRed2)
            }

            else -> {
                binding.consParent.setBackgroundColor(ContextCompat.getColor(this, R.color.bgOfferGreen))
                binding.btnPay.setBackgroundTint(R.color.colorGreenBg)
                binding.viewBgFooter.setBackgroundTint(R.color.bgOfferGreen2)
            }
        }
    }

    override fun showOfferScreen(banner: Banner) {
    }

    /**
     * The adapter must be attached before getBundleData adds items, and updateUI must run after it
     * so the tier reflects the banner. The countdown starts only when a banner was read.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        isActive = true
        initAdapter()
        initViewModel()
        setListeners()
        getBundleData()
        updateUI()
        banner?.let { runOfferBanner(milliseconds(it.expiryDate) - System.currentTimeMillis()) }
    }

    override fun onAlertSubmitClick() {
        // Reached from the submit button of the purchase success dialog. It closes this screen and
        // opens SearchActivity with the extras from SearchActivity.newIntent(true).
        syncHomeData()
        finish()
        startActivity(Intent(this, SearchActivity::class.java).apply {
            putExtras(SearchActivity.newIntent(true))
        })
    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // When none of the home, search or contact details screens exists, HomeActivity is started
        // so there is a screen to return to.
        if (!HomeActivity.isActive && !SearchActivity.isActive && !ContactDetailsActivity.isActive) {
            finish()
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            finish()
        }
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        when {
            viewId == binding.btnPay.id -> {
                customEvent.tappedPremium()
                // Tags the OneSignal user with the tap time as epoch milliseconds in string form.
                OneSignal.getUser().addTag("tapped_premium_at", System.currentTimeMillis().toString())
                subscribe()
            }

            viewId == binding.btnBack.id -> {
                onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        // Cancelling keeps ticks from touching views after destroy. The view model is cleared only
        // when the activity is really finishing, not on a configuration change.
        offerCountDownTimer?.cancel()
        offerCountDownTimer = null
        if (isFinishing) {
            viewModel.onCleared()
        }
    }

    override fun onPause() {
        super.onPause()
        isSown = false
    }

    override fun onStart() {
        super.onStart()
        isSown = true
    }

    override fun showError(message: String) {
        hideProgress()
        // If a dialog with AlertDialog.TAG is already attached, nothing new is shown, so only one
        // such dialog appears at a time.
        supportFragmentManager.findFragmentByTag(AlertDialog.TAG)?.let {
            return
        }

        runOnUiThread {
            // The known English no-network message is matched by substring and replaced with the
            // localized text; any other message is shown as given.
            if (message.contains("No internet connection. " +
                        "Make sure that Wi-Fi or mobile data is turned on, then try again")){
                AlertDialog.newInstance(
                    2,
                    getString(R.string.title_oops),
                    getString(R.string.text_no_network_found),
                    getString(R.string.btn_okay),
                    getString(R.string.btn_cancel)
                ).show(supportFragmentManager, AlertDialog.TAG)
            } else {
                AlertDialog.newInstance(
                    2,
                    getString(R.string.title_oops),
                    message,
                    getString(R.string.btn_okay),
                    getString(R.string.btn_cancel)
                ).show(supportFragmentManager, AlertDialog.TAG)
            }
        }
    }

    override fun showLoading() {
        showProgress(R.string.text_please_wait)
    }
    override fun showMessagePurchaseSuccess(string: String) {
        hideProgress()
        WhoSearchedMyNumberActivity.REFRESH = true
        // When the search or contact details screen exists, RESULT_OK is returned to the caller
        // and this screen finishes. In either case the analytics event and the congratulations
        // dialog follow, and its submit leads to onAlertSubmitClick.
        if (SearchActivity.isActive || ContactDetailsActivity.isActive) {
            ContactDetailsActivity.REFRESH = true
            SearchActivity.REFRESH = true
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        customEvent.purchasedPremium()
        AlertDialog.newInstance(
            0,
            getString(R.string.title_congratulations),
            getString(R.string.purchase_success),
            getString(R.string.btn_go_to_search),
            getString(R.string.btn_cancel)
        ).setAlertDialogSubmitListener(this)
            .show(supportFragmentManager, AlertDialog.TAG)
    }

    override fun showMessage(message: String) {
    }

    override fun showPackages(subscriptions: ArrayList<SubscriptionRes>) {

    }

    /**
     * Fields describing the selected offer, set in getBundleData and on row taps and passed on to
     * subscribe and PaymentActivity.
     */
    private var selectedProductId = ""
    private var selectedProductTitle = ""
    private var selectedProductColor = ""
    /**
     * Resolved lazily through Koin on first use.
     */
    private val viewModel by viewModel<PremiumViewModel<PremiumNavigator>>()


    override fun showPaymentPage(paymentUrl: String) {
        hideProgress()
        var url = paymentUrl
        // An empty URL opens the pricing page under the stored base API URL with openUrl.
        // Otherwise PaymentActivity gets the selected title, the URL and the color.
        if (url.isEmpty()) {
            url = pref.baseApiUrl + "page/pricing"
            openUrl(url)
        } else {
            val intent = Intent(this, PaymentActivity::class.java).apply {
                putExtra("bundle_payment_title", selectedProductTitle)
                putExtra("bundle_payment_url", paymentUrl)
                putExtra("bundle_payment_color", selectedProductColor)
            }
            paymentLauncher.launch(intent)
        }
    }
    /**
     * Registered in a property initializer, before the activity starts, as
     * registerForActivityResult requires. Only RESULT_OK with a "success" or "failed" extra is
     * acted on; other results are ignored.
     */
    private val paymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        hideProgress()
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("bundle_payment_result")?.let { paymentRes ->
               when (paymentRes) {
                   "success" -> showMessagePurchaseSuccess("")
                   "failed" -> Toast.makeText(this, getString(R.string.payment_failed), Toast.LENGTH_SHORT).show()
               }
            }
        }
    }

    override fun showMessageRestoreSuccess(string: String, showDialog: Boolean) {

    }

    override fun showErrorRestore(string: String) {

    }

}
