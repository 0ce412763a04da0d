/*
 * Shows the premium plans screen: it loads the plans, lets the user pick one and pay through
 * PaymentActivity, and shows the right dialog after a payment or a restore. After attachNavigator,
 * the fragment gets results back through its PremiumNavigator callbacks, and showPackages fills
 * one FastItemAdapter list with a header, the plans, a lifetime item and an optional hide-number
 * item. The plan click hooks store the chosen price id, title and color in the selected fields,
 * and subscribe and showPaymentPage later read them. The companion flag REFRESH_PREMIUM is shared
 * by every instance and decides whether onStart reloads the plans.
 */
package com.prisazo.wie.ui.home.fragments.premium

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseFragment
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.isEmpty
import com.prisazo.wie.application.extinsions.openUrl
import com.prisazo.wie.application.extinsions.reverseScale
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.systemLanguage
import com.prisazo.wie.data.remote.models.response.Banner
import com.prisazo.wie.data.remote.models.response.SubscriptionRes
import com.prisazo.wie.databinding.FragmentPremiumBinding
import com.prisazo.wie.ui.hideNumber.HideNumberDialog
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.home.fragments.history.HistoryFragment
import com.prisazo.wie.ui.home.fragments.premium.dilaogs.PremiumFeaturesDialog
import com.prisazo.wie.ui.home.fragments.premium.items.ItemBlockNumber
import com.prisazo.wie.ui.home.fragments.premium.items.ItemLifetimePlan
import com.prisazo.wie.ui.home.fragments.premium.items.ItemPlan
import com.prisazo.wie.ui.home.fragments.premium.items.ItemPremiumHeader
import com.prisazo.wie.ui.home.fragments.search.SearchFragment
import com.prisazo.wie.ui.home.fragments.settings.SettingsFragment
import com.prisazo.wie.ui.payment.PaymentActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.onesignal.OneSignal
import org.koin.androidx.viewmodel.ext.android.viewModel

class PremiumFragment : BaseFragment<FragmentPremiumBinding>(FragmentPremiumBinding::inflate), View.OnClickListener,
    PremiumNavigator, AlertDialog.AlertDialogListener {

    /**
     * A contract with one hook; onAlertSubmitClick calls a method of the same name on
     * HomeActivity's search, history and settings fragments.
     */
    interface PurchaseSuccessListener {
        fun onPurchaseSuccess()
    }

    companion object {
        /**
         * Starts true, so the first onStart loads the plans; showPackages clears it and onDestroy
         * sets it again, so a return to a live fragment does not reload the list.
         */
        var REFRESH_PREMIUM = true
        private const val TAG = "PremiumFragment"
    }

    private val viewModel: PremiumViewModel<PremiumNavigator> by  viewModel()
    private val fastItemAdapter = FastItemAdapter<IItem<*>>()
    /**
     * The choice the Pay button acts on: subscribe sends selectedProductId, and showPaymentPage
     * passes the title and color on to PaymentActivity.
     */
    var selectedProductId = ""
    var selectedProductTitle = ""
    var selectedProductColor = "#014cff"
    /**
     * Replaced in showPackages by the productId of the first subscription whose isHideService is
     * not 0.
     */
    private var hideNumberServiceId = "price_1OqxbGKmaCc8XcZ9OuVS10Z5"
    /**
     * Adapter position of the highlighted plan; it starts at 1 because position 0 always holds the
     * header.
     */
    private var selectedPosition = 1

    // Price ids keyed by adapter position
    private val subscriptionPriceIds = mapOf(
        1 to "price_1OqxZNKmaCc8XcZ9b43kanl6",
        2 to "price_1OqxJlKmaCc8XcZ9grNv0p4g",
        3 to "price_1OqxWUKmaCc8XcZ9X9UqWsgO",
        4 to "price_1OvYzzKmaCc8XcZ9Sf7urbpA",
        5 to "price_1QyGP5KmaCc8XcZ995ri3qz2",
        6 to "price_1OqxbGKmaCc8XcZ9OuVS10Z5",
    )

    /**
     * Opens HideNumberDialog from the card on the ItemBlockNumber row.
     */
    private val onHideNumberClick = object : ClickEventHook<ItemBlockNumber>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) =
            viewHolder.itemView.findViewById<View>(R.id.cardHideNumber)

        override fun onClick(
            v: View, position: Int, fastAdapter: FastAdapter<ItemBlockNumber>, item: ItemBlockNumber
        ) {
            val fm: FragmentManager = childFragmentManager
            // If the stored contact is already hidden, the dialog gets empty number and ISO code
            // instead of the saved values; a missing contact also yields empty strings.
            val prefHidden = pref.userData?.contact?.isHidden == true
            HideNumberDialog.newInstance(
                if (prefHidden) "" else pref.userData?.contact?.national ?: "",
                if (prefHidden) "" else pref.userData?.contact?.isoCode ?: ""
            ).show(fm, "HideNumberDialog")
        }
    }
    private val onSeeAllPremiumFeatures = object : ClickEventHook<ItemPremiumHeader>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) =
            viewHolder.itemView.findViewById<View>(R.id.tvSeeAllPremiumFeatures)

        override fun onClick(
            v: View, position: Int, fastAdapter: FastAdapter<ItemPremiumHeader>, item: ItemPremiumHeader
        ) = showPremiumFeatures()
    }
    /**
     * Handles a tap on a regular plan row: it refuses the current plan, pays at once if the row is
     * already selected, and otherwise moves the highlight.
     */
    private val onConsContainerPlan = object : ClickEventHook<ItemPlan>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) =
            viewHolder.itemView.findViewById<View>(R.id.consContainerPlan)

        override fun onClick(
            v: View, position: Int, fastAdapter: FastAdapter<ItemPlan>, item: ItemPlan
        ) {
            // Compares the user's current subscription id with the tapped plan's id. A match shows
            // the current-plan alert and leaves the selection unchanged.
            if (pref.userData?.subscriptionTo?.id == item.subscription?.id) {
                showAlreadySubscribedAlert()
                return
            }
            val subscription = item.subscription
            selectedProductId = subscriptionPriceIds[position] ?: ""
            selectedProductTitle = subscription?.title ?: ""
            selectedProductColor = subscription?.endColor ?: ""

            // A second tap on the highlighted plan acts as a shortcut for the Pay button.
            if (item.isSelected) {
                binding?.btnPay?.performClick()
                return
            }

            // Clears the old row and marks the new one, then redraws both positions so that only
            // one row shows as selected, and remembers the new position for the next tap.
            fastItemAdapter.getItem(selectedPosition)?.isSelected = false
            fastItemAdapter.getItem(position)?.isSelected = true
            fastItemAdapter.notifyItemChanged(position)
            fastItemAdapter.notifyItemChanged(selectedPosition)
            selectedPosition = position

            // The label puts the price before a dollar sign; for example, price 4.99 gives "4.99$"
            // inside btn_pay_total.
            binding?.btnPay?.setText(
                getString(
                    R.string.btn_pay_total, String.format(
                        "%s$",
                        subscription?.price.toString()
                    )
                )
            )
        }
    }
    /**
     * Same flow as the plan hook, but for the single lifetime row, with a fixed title, color and
     * one-time pay label.
     */
    private val onConsContainerLifeTimePlan = object : ClickEventHook<ItemLifetimePlan>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) =
            viewHolder.itemView.findViewById<View>(R.id.cardLifetimePlan)

        override fun onClick(
            v: View, position: Int, fastAdapter: FastAdapter<ItemLifetimePlan>, item: ItemLifetimePlan
        ) {
            // Here the check compares the user's subscription productId with the price id mapped
            // to this row's position, not a subscription id.
            if (pref.userData?.subscriptionTo?.productId == subscriptionPriceIds[position]) {
                showAlreadySubscribedAlert()
                return
            }
            selectedProductId = subscriptionPriceIds[position] ?: ""
            selectedProductTitle = getString(R.string.text_lifetime_subscription)
            selectedProductColor = "#014cff"

            if (item.isSelected) {
                binding?.btnPay?.performClick()
                return
            }

            fastItemAdapter.getItem(selectedPosition)?.isSelected = false
            fastItemAdapter.getItem(position)?.isSelected = true
            fastItemAdapter.notifyItemChanged(position)
            fastItemAdapter.notifyItemChanged(selectedPosition)
            selectedPosition = position
            binding.btnPay.text = getString(R.string.btn_pay_once)
        }
    }

    /**
     * Registered as a property initializer so that it exists before the fragment is created, which
     * the Activity Result API requires.
     */
    private val paymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            hideProgress()
            // Only RESULT_OK is handled, and then only the "success" and "failed" values of
            // bundle_payment_result; any other outcome only hides the progress.
            if (result.resultCode == Activity.RESULT_OK) {
                when (result.data?.getStringExtra("bundle_payment_result")) {
                    "success" -> showMessagePurchaseSuccess("")
                    "failed" -> Toast.makeText(
                        requireContext(),
                        getString(R.string.payment_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    /**
     * Attaches the navigator before the adapter and listeners are set up, so callbacks fired from
     * onStart already reach this fragment.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        binding.btnClose.setGone()
        initViewModel()
        initAdapter()
        setListeners()
    }

    private fun initViewModel() = viewModel.attachNavigator(this)

    private fun initAdapter() {
        binding.rvPackages.adapter = fastItemAdapter
        binding.rvPackages.layoutManager = LinearLayoutManager(requireContext())
        // All four hooks go onto the one adapter; each binds by view id, so it only fires for rows
        // whose layout has that view.
        fastItemAdapter.addEventHooks(
            arrayListOf(
                onHideNumberClick,
                onConsContainerPlan,
                onSeeAllPremiumFeatures,
                onConsContainerLifeTimePlan
            )
        )
    }

    private fun setListeners() {
        binding.btnRestore.setOnClickListener(this)
        binding.btnPay.setOnClickListener(this)
    }

    /**
     * Routes the two bottom buttons; any other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnRestore.id -> {
                showProgress(R.string.restore_your_subscription)
                viewModel.restore()
            }
            binding.btnPay.id -> {
                customEvent.tappedPremium()
                // Records the tap time in epoch milliseconds as a OneSignal user tag before
                // subscribe sends selectedProductId.
                OneSignal.User.addTag(
                    "tapped_premium_at",
                    System.currentTimeMillis().toString()
                )
                subscribe()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting the shared flag makes the next instance reload the plans.
        REFRESH_PREMIUM = true
        // Clears the view model by hand only when the host activity is finishing, not on a plain
        // fragment teardown.
        if (requireActivity().isFinishing) viewModel.onCleared()
    }

    override fun onStart() {
        super.onStart()
        // The language passed is the saved preference, with the system language as a fallback.
        if (REFRESH_PREMIUM) viewModel.getPackages(
            false, pref.getCurrentLanguage(systemLanguage)
        )
    }

    override fun showLoading() {
        // Shows the full-screen loader for a first load or a forced refresh, and the lighter
        // progress dialog when a list is already on screen.
        if (fastItemAdapter.isEmpty() || REFRESH_PREMIUM) binding.progressLayout.showLoading()
        else showProgress(R.string.text_please_wait)
    }

    override fun showError(message: String) {
        hideProgress()
        if (fastItemAdapter.isEmpty()) {
            // With no list yet, the error replaces the content and its retry button calls
            // getPackages again; the exact English no-network text is swapped for the localized
            // one.
            binding.progressLayout.showError(
                R.drawable.ic_error,
                getString(R.string.title_oops),
                if (message == "No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")
                    getString(R.string.text_no_network_found) else message,
                getString(R.string.btn_try_again)
            ) { viewModel.getPackages(false, pref.getCurrentLanguage(systemLanguage)) }
        } else if (childFragmentManager.findFragmentByTag(AlertDialog.TAG) == null)
            requireActivity().runOnUiThread { showErrorDialog(message) }
    }

    /**
     * The given text is not used; the restore error dialog always shows restore_sub_faild.
     */
    override fun showErrorRestore(string: String) {
        hideProgress()
        if (childFragmentManager.findFragmentByTag(AlertDialog.TAG) == null)
            requireActivity().runOnUiThread { showRestoreErrorDialog() }
    }

    private fun showRestoreErrorDialog() {
        AlertDialog.newInstance(
            2,
            getString(R.string.title_oops),
            getString(R.string.restore_sub_faild),
            getString(R.string.btn_okay), getString(R.string.btn_cancel)
        ).show(childFragmentManager, AlertDialog.TAG)
    }

    private fun showErrorDialog(message: String) {
        AlertDialog.newInstance(
            2,
            getString(R.string.title_oops),
            if (message == "No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")
                getString(R.string.text_no_network_found)
            else message,
            getString(R.string.btn_okay), getString(R.string.btn_cancel)
        ).show(childFragmentManager, AlertDialog.TAG)
    }

    /**
     * Sets this fragment as the listener, so its submit button leads to onAlertSubmitClick and
     * opens SearchActivity.
     */
    override fun showMessage(message: String) {
        hideProgress()
        AlertDialog.newInstance(
            0,
            getString(R.string.title_success),
            message.toString(),
            getString(R.string.btn_okay), null
        ).apply { setAlertDialogSubmitListener(this@PremiumFragment) }
            .show(childFragmentManager, AlertDialog.TAG)
    }

    /**
     * Sets the sync flags so the history, search, settings and who-searched screens reload user
     * data, then logs the purchase event before showing the dialog.
     */
    override fun showMessagePurchaseSuccess(string: String) {
        hideProgress()
        HistoryFragment.SYNC_HISTORY = true
        SearchFragment.SYNC_USER = true
        SettingsFragment.SYNC_USER = true
        WhoSearchedMyNumberActivity.REFRESH = true
        customEvent.purchasedPremium()
        AlertDialog.newInstance(
            0,
            getString(R.string.title_congratulations),
            getString(R.string.purchase_success),
            getString(R.string.btn_go_to_search),
            getString(R.string.btn_cancel)
        ).apply { setAlertDialogSubmitListener(this@PremiumFragment) }
            .show(childFragmentManager, AlertDialog.TAG)
    }

    override fun showMessageRestoreSuccess(string: String, isFirstTime: Boolean) {
        hideProgress()
        AlertDialog.newInstance(
            0,
            getString(R.string.title_success),
            getString(R.string.restore_success),
            getString(R.string.btn_go_to_search),
            getString(R.string.btn_cancel)
        ).apply { setAlertDialogSubmitListener(this@PremiumFragment) }
            .show(childFragmentManager, AlertDialog.TAG)
    }

    /**
     * Requires HomeActivity as host; it tells three of its fragments about the purchase, then
     * starts SearchActivity with extras built by SearchActivity.newIntent(true).
     */
    override fun onAlertSubmitClick() {
        (requireActivity() as HomeActivity).searchFragment.onPurchaseSuccess()
        (requireActivity() as HomeActivity).historyFragment.onPurchaseSuccess()
        (requireActivity() as HomeActivity).settingsFragment.onPurchaseSuccess()
        requireActivity().startActivity(
            Intent(requireActivity(), SearchActivity::class.java).putExtras(
                SearchActivity.newIntent(true)
            )
        )
    }

    /**
     * The cancel button on the success dialogs leaves this screen through the activity's back
     * handling.
     */
    override fun onCancelClick() {
        super.onCancelClick()
        (requireActivity() as HomeActivity).onBackPressed()
    }

    /**
     * This screen shows no offer banner.
     */
    override fun showOfferScreen(banner: Banner) = Unit

    /**
     * Rebuilds the list from scratch. Subscriptions with isHideService 0 become plan rows, the
     * lifetime row follows them, and the first hide service becomes a block-number row at the end.
     */
    override fun showPackages(subscriptions: ArrayList<SubscriptionRes>) {
        REFRESH_PREMIUM = false
        fastItemAdapter.clear()
        fastItemAdapter.add(ItemPremiumHeader().withData(pref.userData?.isUserPremium == true))
        // The index counts every subscription, hidden ones too, so the default selection and the
        // Pay button label are set only when the subscription at index 0 is a regular plan.
        subscriptions.forEachIndexed { index, subscription ->
            if (subscription.isHideService == 0) {
                fastItemAdapter.add(
                    ItemPlan().withData(subscription, index).apply { isSelected = index == 0 })
                if (index == 0) {
                    // The first plan sits below the header, at adapter position 1
                    selectedProductId = subscriptionPriceIds[1] ?: ""
                    selectedProductTitle = subscription.title
                    selectedProductColor = subscription.endColor
                    binding.btnPay.text = getString(
                        R.string.btn_pay_total, String.format(
                            "%s$",
                            subscription.price.toString()
                        )
                    )
                    binding.btnPay.setVisible()
                    binding.btnPay.reverseScale()
                }
            }
        }
        // The lifetime row's position is one past the last plan, so its key in
        // subscriptionPriceIds depends on how many plans came back.
        fastItemAdapter.add(ItemLifetimePlan())
        subscriptions.find { subscription -> subscription.isHideService != 0 }?.let {
            hideNumberServiceId = it.productId
            fastItemAdapter.add(
                ItemBlockNumber().withData(
                    it, "${pref.baseApiUrl}page/refund-policy"
                )
            )
        }
        // Switches the progress layout from loader or error to the list.
        binding.progressLayout.showContent()
    }

    /**
     * An empty URL opens the site's pricing page outside the app; otherwise PaymentActivity opens
     * with the current title, URL and color, and its result comes back to paymentLauncher.
     */
    override fun showPaymentPage(paymentUrl: String) {
        hideProgress()
        if (paymentUrl.isEmpty()) requireActivity().openUrl("${pref.baseApiUrl}page/pricing")
        else paymentLauncher.launch(
            Intent(requireActivity(), PaymentActivity::class.java)
                .putExtra("bundle_payment_title", selectedProductTitle)
                .putExtra(
                    "bundle_payment_url",
                    paymentUrl
                ).putExtra("bundle_payment_color", selectedProductColor)
        )
    }

    /**
     * Posted to the UI thread, and skipped while any AlertDialog with the shared tag is showing.
     * The empty listener keeps its button from starting the search flow in onAlertSubmitClick.
     */
    private fun showAlreadySubscribedAlert() = requireActivity().runOnUiThread {
        val fm = childFragmentManager
        if (fm.findFragmentByTag(AlertDialog.TAG) != null) return@runOnUiThread
        AlertDialog.newInstance(
            1,
            getString(R.string.title_this_is_your_current_plan),
            getString(R.string.message_this_is_your_current_plan_desc),
            getString(R.string.btn_got_it), null
        ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
            override fun onAlertSubmitClick() {}
        }).show(fm, AlertDialog.TAG)
    }

    /**
     * Opens the features dialog at most once at a time. The IllegalStateException that a
     * transaction commit can throw after the state is saved is caught, so a late tap does nothing.
     */
    private fun showPremiumFeatures() {
        try {
            val fm = childFragmentManager
            if (fm.findFragmentByTag(PremiumFeaturesDialog.TAG) != null) return
            val ft = fm.beginTransaction()
            PremiumFeaturesDialog.newInstance().show(ft, PremiumFeaturesDialog.TAG)
        } catch (_: IllegalStateException) {
        }
    }

    /**
     * Sends whatever id is selected at this moment: the default from showPackages, or the last
     * tapped plan or lifetime row.
     */
    private fun subscribe() {
        viewModel.subscribe(
            selectedProductId
        )
    }
}
