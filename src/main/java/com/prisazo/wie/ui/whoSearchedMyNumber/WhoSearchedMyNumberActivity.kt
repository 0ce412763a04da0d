/*
 * Shows a paged list of viewers in a RecyclerView and reloads it on swipe or after returning with
 * the refresh flag set. bindView sets up the adapter, scroll listener and click hooks, then
 * attaches this activity to the view model and asks for page 1. The activity then draws the list
 * through the show* callbacks it implements. currentPage, isLastPage and isLoading are shared
 * between the scroll listener and those callbacks to keep one page request in flight at a time. A
 * separate footer adapter holds only the loading or error row. The buttons on the upgrade rows and
 * in the premium dialog open PremiumActivity.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.base.ui.items.ItemLoadingError
import com.prisazo.wie.application.extinsions.addFooterAdapter
import com.prisazo.wie.application.extinsions.addLoadingItem
import com.prisazo.wie.application.extinsions.isLastItem
import com.prisazo.wie.data.remote.models.response.Viewer
import com.prisazo.wie.databinding.ActivityWhoSearchedMyNumberBinding
import com.prisazo.wie.ui.editProfile.EditProfileActivity
import com.prisazo.wie.ui.premium.PremiumActivity
import com.prisazo.wie.ui.whoSearchedMyNumber.items.EnableIncognitoModeListener
import com.prisazo.wie.ui.whoSearchedMyNumber.items.ItemEmptyViewers
import com.prisazo.wie.ui.whoSearchedMyNumber.items.ItemEnableIncognitoMode
import com.prisazo.wie.ui.whoSearchedMyNumber.items.ItemUpgradeWhoSearchedMyNumber
import com.prisazo.wie.ui.whoSearchedMyNumber.items.ItemUpgradeWhoSearchedMyNumberNoData
import com.prisazo.wie.ui.whoSearchedMyNumber.items.ItemVerifyPhoneNumber
import com.prisazo.wie.ui.whoSearchedMyNumber.items.ItemViewer
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import org.koin.androidx.viewmodel.ext.android.viewModel

class WhoSearchedMyNumberActivity : BaseActivity<ActivityWhoSearchedMyNumberBinding>(ActivityWhoSearchedMyNumberBinding::inflate), View.OnClickListener, EnableIncognitoModeListener, WhoSearchedMyNumberNavigator {

    private val viewModel by viewModel<WhoSearchedMyNumberViewModel<WhoSearchedMyNumberNavigator>>()
    /**
     * Paging state. currentPage goes up on each scroll-triggered request and back down when that
     * request fails; isLastPage becomes true once a page comes back with fewer than 20 items.
     */
    private var currentPage = 1
    private var isLastPage = false
    private var isLoading = false
    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * Holds at most one row, either the loading row or the error row. It is attached after the
     * main items only once, on the first filled first page.
     */
    private var footerAdapter = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Guards addFooterAdapter so the same footer adapter is never attached twice across refreshes.
     */
    private var firstCall = true

    companion object {
        /**
         * Process-wide flag. While it is true, every onStart asks for the viewers again; onDestroy
         * sets it back to false.
         */
        var REFRESH: Boolean = false
    }

    /**
     * The hook properties are declared below this method, but property initializers run at
     * construction, so they are already set when bindView calls here. The scroll listener is added
     * only after linearLayoutManager is assigned, because the listener reads it.
     */
    private fun initAdapter() {
        binding.rvWhoSearchMyNumber.adapter = fastItemAdapter
        linearLayoutManager = LinearLayoutManager(this)
        binding.rvWhoSearchMyNumber.layoutManager = linearLayoutManager
        binding.rvWhoSearchMyNumber.itemAnimator = null
        binding.rvWhoSearchMyNumber.setHasFixedSize(true)
        binding.rvWhoSearchMyNumber.setItemViewCacheSize(20)
        initOnScrollListener()
        fastItemAdapter.addEventHooks(
            arrayListOf(
                onUpgradeButtonClick,
                onUpgradeButtonNoDataClick,
                onVerifyPhoneNumberButtonClick
            )
        )
    }

    /**
     * Finds btnUpgrade in each upgrade row and opens PremiumActivity through resultLauncher when
     * it is tapped.
     */
    private val onUpgradeButtonClick = object : ClickEventHook<ItemUpgradeWhoSearchedMyNumber>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnUpgrade)
        }

        override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ItemUpgradeWhoSearchedMyNumber>, item: ItemUpgradeWhoSearchedMyNumber) {
            resultLauncher.launch(Intent(this@WhoSearchedMyNumberActivity, PremiumActivity::class.java))
        }
    }

    private val onUpgradeButtonNoDataClick = object : ClickEventHook<ItemUpgradeWhoSearchedMyNumberNoData>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnUpgradeNoData)
        }

        override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ItemUpgradeWhoSearchedMyNumberNoData>, item: ItemUpgradeWhoSearchedMyNumberNoData) {
            resultLauncher.launch(Intent(this@WhoSearchedMyNumberActivity, PremiumActivity::class.java))
        }
    }

    /**
     * Opens EditProfileActivity with plain startActivity, so no result comes back here.
     */
    private val onVerifyPhoneNumberButtonClick = object : ClickEventHook<ItemVerifyPhoneNumber>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnVerifyPhoneNumber)
        }

        override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ItemVerifyPhoneNumber>, item: ItemVerifyPhoneNumber) {
            startActivity(Intent(this@WhoSearchedMyNumberActivity, EditProfileActivity::class.java))
        }
    }

    private fun initOnScrollListener() {
        // Example: page 1 held 20 items, so isLastPage is false. Scrolling to the end sets
        // isLoading, moves currentPage to 2 and asks for page 2. Later scroll events do nothing
        // until showViewersNextPage or showLoadingMoreError clears isLoading.
        binding.rvWhoSearchMyNumber.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isLoading && !isLastPage) {
                    if (linearLayoutManager.isLastItem()) {
                        isLoading = true
                        currentPage++
                        viewModel.getTheViewers(currentPage)
                    }
                }
            }
        })
    }

    /**
     * The navigator is attached before the first request so the results have somewhere to go.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        initAdapter()
        setListeners()
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
        viewModel.getTheViewers(currentPage)
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.sRefresh.setOnRefreshListener {
            refreshFirstPage()
        }
    }

    /**
     * This does not reset currentPage itself; showViewersFirstPage sets it back to 1 when the page
     * arrives.
     */
    private fun refreshFirstPage() {
        viewModel.getTheViewers(1)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.btnBack.id -> onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The UI work goes through runOnUiThread, so the views are changed on the main thread
     * whichever thread calls this.
     */
    override fun showError(message: String) {
        super.showError(message)
        runOnUiThread {
            showErrorOnUi(message)
        }
    }

    /**
     * REFRESH is cleared on every destroy, including configuration changes. onCleared is called
     * only when the activity is really finishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        REFRESH = false
        if (isFinishing) {
            viewModel.onCleared()
        }
    }

    /**
     * On an empty list a full-screen progress view is shown. Otherwise only the swipe spinner
     * runs, so the rows already shown stay visible.
     */
    override fun showLoading() {
        super.showLoading()
        if (fastItemAdapter.adapterItemCount == 0) {
            binding.progressLayout.showLoading()
            binding.progressLayout.setOnClickListener(null)
        } else {
            binding.sRefresh.isRefreshing = true
        }
    }


    /**
     * Rebuilds the list from scratch. With no contact, only the incognito and verify rows are
     * shown. Otherwise the order is: an upgrade row for non-premium users, then the incognito row,
     * then either the empty row (premium with no data) or one row per viewer. Example: a premium
     * user with 20 viewers gets the incognito row plus 20 viewer rows, and isLastPage is false.
     * With 5 viewers, isLastPage becomes true.
     */
    override fun showViewersFirstPage(data: List<Viewer>?, viewersCount: Int) {
        binding.sRefresh.isRefreshing = false
        currentPage = 1
        isLastPage = (data?.size ?: 0) < 20
        fastItemAdapter.clear()
        if (pref.userData?.contact == null) {
            fastItemAdapter.add(ItemEnableIncognitoMode().setEnableIncognitoMode(pref.userData?.isUserPremium == true, pref.userData?.isIncognitoModeEnabled == true, this))
            fastItemAdapter.add(ItemVerifyPhoneNumber())
            binding.progressLayout.showContent()
            return
        }

        // A non-premium user with no data gets the no-data upgrade row. With data, the upgrade row
        // is also given the data and viewersCount.
        if (pref.userData?.isUserPremium == false) {
            if (data.isNullOrEmpty()) {
                fastItemAdapter.add(ItemUpgradeWhoSearchedMyNumberNoData())
            } else {
                fastItemAdapter.add(ItemUpgradeWhoSearchedMyNumber().withData(data, viewersCount))
            }
        }


        fastItemAdapter.add(ItemEnableIncognitoMode().setEnableIncognitoMode(pref.userData?.isUserPremium == true, pref.userData?.isIncognitoModeEnabled == true, this))

        if (data.isNullOrEmpty() && pref.userData?.isUserPremium == true) {
            fastItemAdapter.add(ItemEmptyViewers())
            binding.progressLayout.showContent()
            return
        }

        // Viewer rows follow the header rows added above, so they come after the upgrade and
        // incognito rows.
        data?.map { viewer ->
            fastItemAdapter.add(ItemViewer().setData(viewer))
        }

        if (firstCall) {
            addFooterAdapter(fastItemAdapter, footerAdapter)
        }

        firstCall = false
        isLoading = false
        binding.progressLayout.showContent()
    }

    /**
     * This is a property initializer, so registration happens during construction, before the
     * activity is started, as registerForActivityResult requires.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onActivityResult(result)

        }

    private fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {

        }
    }

    /**
     * The footer's loading row is cleared first. An empty or null page marks the end of the list.
     * Example: a page of 7 items adds 7 rows and sets isLastPage, so the scroll listener stops
     * asking for more.
     */
    override fun showViewersNextPage(data: List<Viewer>?) {
        binding.sRefresh.isRefreshing = false
        footerAdapter.clear()
        isLoading = false
        if (!data.isNullOrEmpty()) {
            isLastPage = data.size < 20
            data.map { viewer ->
                fastItemAdapter.add(ItemViewer().setData(viewer))
            }
        } else {
            isLastPage = true
        }
    }

    /**
     * Shows the loading row in the footer while the next page is on its way.
     */
    override fun showLoadingMore() {
        addLoadingItem(footerAdapter)
    }

    /**
     * currentPage is rolled back so the next scroll to the end asks for the same page again. The
     * footer's loading row is replaced by an error row. The known no-internet text is swapped for
     * the localized string, and any other message is shown as it is.
     */
    override fun showLoadingMoreError(message: String) {
        currentPage--
        isLoading = false
        footerAdapter.clear()
        footerAdapter.add(
            ItemLoadingError().withData(
                if (message.contains(
                        "No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"
                    )
                )
                    getString(R.string.text_no_network_found)
                else
                    message
            )
        )
    }


    /**
     * With no items yet, the error fills the screen and offers a retry. With items already shown,
     * a dialog is used instead, but none is opened if AlertDialog reports one as shown or a
     * fragment with its tag is already attached.
     */
    private fun showErrorOnUi(message: String) {
        var tempMessage = message
        hideProgress()
        binding.sRefresh.isRefreshing = false
        if (fastItemAdapter.itemCount == 0) {
            if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) {
                tempMessage = getString(R.string.text_no_network_found)
            }
            binding.progressLayout.showError(
                R.drawable.ic_error,
                getString(R.string.title_oops),
                tempMessage,
                getString(R.string.btn_try_again),
                View.OnClickListener { v: View ->
                    retryLoadViewers(v)
                })
        } else {
            if (AlertDialog.isShown) {
                return
            }

            if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) {
                return
            }

            if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) {
                tempMessage = getString(R.string.text_no_network_found)
            }

            AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                tempMessage,
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            ).show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    /**
     * Asks again for currentPage, which after a failed first load is still the page that failed.
     */
    private fun retryLoadViewers(view: View?) {
        viewModel.getTheViewers(currentPage)
    }

    /**
     * Passes the switch tap on to the view model's incognito toggle.
     */
    override fun onEnableEnableIncognitoModeListener(enable: Boolean) {
        viewModel.toggleIncognitoMode()
    }

    /**
     * Called for users without premium; they get the premium dialog instead of a toggle.
     */
    override fun onFreeUserClick() {
        val message = getString(R.string.text_enable_incognito_mode_premium)
        showPremiumDialog(message)
    }

    /**
     * Only one dialog with AlertDialog.TAG may be attached at a time. Tapping the submit button
     * opens PremiumActivity through resultLauncher.
     */
    private fun showPremiumDialog(message: String) {
        if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) {
            return
        }

        AlertDialog.newInstance(
            8,
            getString(R.string.text_this_is_premium_feature),
            message,
            getString(R.string.btn_see_all_plans),
            getString(R.string.btn_cancel)
        ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
            override fun onAlertSubmitClick() {
                resultLauncher.launch(Intent(this@WhoSearchedMyNumberActivity, PremiumActivity::class.java))
            }
        }).show(supportFragmentManager, AlertDialog.TAG)
    }

    override fun onStart() {
        super.onStart()
        // Asks for the viewers with page argument 0, not 1, and leaves currentPage as it is.
        if (REFRESH) {
            viewModel.getTheViewers(0)
        }
    }

}
