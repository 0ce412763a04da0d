/*
 * Shows the user's search history as a paged list grouped by date, with a date header followed by
 * one row per entry, and lets the user open, act on, delete or clear entries. The view model is
 * attached as navigator, so it drives the screen by calling back into the HistoryNavigator methods
 * here: page 1 rebuilds the list, later pages are appended, and delete or clear results patch or
 * empty it. Paging state lives in currentPage, isLoading and isLastPage, which the scroll
 * listener, the retry row and the page callbacks all share. The companion flags SYNC_HISTORY and
 * REFRESH_HISTORY tell onStart whether to reload page 1, and whether to clear the list first.
 * Banner and interstitial ads are only used while the stored user is not premium.
 */
package com.prisazo.wie.ui.home.fragments.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseFragment
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.base.ui.items.ItemLoadingError
import com.prisazo.wie.application.extinsions.addFooterAdapter
import com.prisazo.wie.application.extinsions.addLoadingItem
import com.prisazo.wie.application.extinsions.isLastItem
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.data.remote.models.response.ContactGroup
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.FragmentHistoryBinding
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.home.fragments.history.items.ItemHistoryLog
import com.prisazo.wie.ui.home.fragments.history.items.ItemHistoryLogWithoutData
import com.prisazo.wie.ui.home.fragments.history.items.ItemHistoryTitle
import com.prisazo.wie.ui.home.fragments.premium.PremiumFragment
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog
import com.prisazo.wie.ui.search.items.ItemLocalContact
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.prisazo.wie.application.extinsions.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryFragment : BaseFragment<FragmentHistoryBinding>(FragmentHistoryBinding::inflate),
    View.OnClickListener, AlertDialog.AlertDialogListener, HistoryNavigator, UpdateHistoryListener,
    PremiumFragment.PurchaseSuccessListener {
    /**
     * Set in initAdapter before the scroll listener is added; the listener reads it on every
     * scroll event, so it has to exist before any scrolling happens.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Set when a page arrives with fewer than 10 date groups, or with none. Once set, the scroll
     * listener stops asking for more pages until page 1 is loaded again.
     */
    private var isLastPage = false
    /**
     * Stops the same next page from being requested twice. It is set before each next-page request
     * and cleared when a page or a load-more error comes back.
     */
    private var isLoading = false
    /**
     * Holds the date headers and history rows. The FastAdapter is built on it, and click positions
     * and deletion positions are used directly as indices into it.
     */
    private val itemAdapter = ItemAdapter<com.mikepenz.fastadapter.IItem<out RecyclerView.ViewHolder>>()
    /**
     * Holds only the footer row, which is either the loading item or an ItemLoadingError with a
     * retry button. It is attached once, after the first page-1 load.
     */
    private val footerAdapter = ItemAdapter<com.mikepenz.fastadapter.IItem<out RecyclerView.ViewHolder>>()
    private val fastItemAdapter = com.mikepenz.fastadapter.FastAdapter.with(itemAdapter)

    private val viewModel : HistoryViewModel<HistoryNavigator> by viewModel()
    /**
     * Last page requested. It is incremented before each next-page request and stepped back by one
     * when that request fails, so a retry asks for the same page again.
     */
    private var currentPage = 1
    /**
     * Makes sure the footer adapter is attached only on the first page-1 load, not on every
     * refresh.
     */
    private var firstCall = true

    /**
     * ClickEventHook attaches its listener to the view returned by onBind. This hook therefore
     * fires only for taps on the more button of a full history row, and it opens the actions
     * dialog for that row's contact.
     */
    private val onMoreClick = object : com.mikepenz.fastadapter.listeners.ClickEventHook<ItemHistoryLog>(){
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnMore)
        }

        override fun onClick(v: View, position: Int, fastAdapter: com.mikepenz.fastadapter.FastAdapter<ItemHistoryLog>, item: ItemHistoryLog) {
            showActionsDialog(item.historyContact)
        }
    }

    /**
     * Works like the more-button hook but for local-contact rows, passing the row's contact to the
     * actions dialog.
     */
    private val onLocalContactMoreClick = object : com.mikepenz.fastadapter.listeners.ClickEventHook<ItemLocalContact>(){
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnLocalContactMore)
        }

        override fun onClick(v: View, position: Int, fastAdapter: com.mikepenz.fastadapter.FastAdapter<ItemLocalContact>, item: ItemLocalContact) {
            showActionsDialog(item.contact)
        }
    }

    /**
     * Deletes one history row. Any selection is cleared first, then the view model is asked to
     * delete the row, with its id, adapter position and group date passed as one-element lists.
     * onSuccessDeleteHistory later uses that position and date to patch the list.
     */
    private val onDeleteClick = object : com.mikepenz.fastadapter.listeners.ClickEventHook<ItemHistoryLog>(){
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.lnDelete)
        }

        override fun onClick(v: View, position: Int, fastAdapter: com.mikepenz.fastadapter.FastAdapter<ItemHistoryLog>, item: ItemHistoryLog) {
            updateUIWhenDelete()
            viewModel.deleteHistory(listOf(item.historyId), listOf(position), listOf(item.groupDate))
        }
    }

    /**
     * Runs the same single-row delete flow for rows that have no contact data.
     */
    private val onDeleteEmptyClick = object : com.mikepenz.fastadapter.listeners.ClickEventHook<ItemHistoryLogWithoutData>(){
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.lnDeleteEmpty)
        }

        override fun onClick(v: View, position: Int, fastAdapter: com.mikepenz.fastadapter.FastAdapter<ItemHistoryLogWithoutData>, item: ItemHistoryLogWithoutData) {
            updateUIWhenDelete()
            viewModel.deleteHistory(listOf(item.historyId), listOf(position), listOf(item.groupDate))
        }
    }

    private val onDeleteLocalContactClick = object : com.mikepenz.fastadapter.listeners.ClickEventHook<ItemLocalContact>(){
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.lnDeleteLocalContact)
        }

        override fun onClick(v: View, position: Int, fastAdapter: com.mikepenz.fastadapter.FastAdapter<ItemLocalContact>, item: ItemLocalContact) {
            updateUIWhenDelete()
            viewModel.deleteHistory(listOf(item.historyId), listOf(position), listOf(item.groupDate))
        }
    }

    /**
     * Opens the contact details screen for the row's contact. For a stored user who is not
     * premium, an interstitial is also shown once at least 180,000 ms (1000 * 60 * 3) have passed
     * since HomeActivity.LAST_TIME_AD_SHOWN. With no stored user, no ad is shown.
     */
    private val onItemClick = object : com.mikepenz.fastadapter.listeners.ClickEventHook<ItemHistoryLog>(){
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consResultItem)
        }

        override fun onClick(v: View, position: Int, fastAdapter: com.mikepenz.fastadapter.FastAdapter<ItemHistoryLog>, item: ItemHistoryLog) {
            val intent = Intent(requireActivity(), ContactDetailsActivity::class.java).putExtras(ContactDetailsActivity.newIntent(item.historyContact))
            requireActivity().startActivity(intent)
            if (pref.userData != null && pref.userData?.isUserPremium() == false){
                if (System.currentTimeMillis() >= HomeActivity.LAST_TIME_AD_SHOWN + (1000 * 60 * 3L)){
                    adsManager.showInterstitialAdmob(true)
                }
            }
        }
    }

    private val onItemLocalContactClick = object : com.mikepenz.fastadapter.listeners.ClickEventHook<ItemLocalContact>(){
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consResultLocalContactItem)
        }

        override fun onClick(v: View, position: Int, fastAdapter: com.mikepenz.fastadapter.FastAdapter<ItemLocalContact>, item: ItemLocalContact) {
            val intent = Intent(requireActivity(), ContactDetailsActivity::class.java).putExtras(ContactDetailsActivity.newIntent(item.contact))
            requireActivity().startActivity(intent)
            if (pref.userData != null && pref.userData?.isUserPremium() == false){
                if (System.currentTimeMillis() >= HomeActivity.LAST_TIME_AD_SHOWN + (1000 * 60 * 3L)){
                    adsManager.showInterstitialAdmob(true)
                }
            }
        }
    }

    /**
     * Rows without contact data also open the details screen, but they never trigger an
     * interstitial.
     */
    private val onItemEmptyClick = object : com.mikepenz.fastadapter.listeners.ClickEventHook<ItemHistoryLogWithoutData>(){
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consResultEmptyItem)
        }

        override fun onClick(v: View, position: Int, fastAdapter: com.mikepenz.fastadapter.FastAdapter<ItemHistoryLogWithoutData>, item: ItemHistoryLogWithoutData) {
            val intent = Intent(requireActivity(), ContactDetailsActivity::class.java).putExtras(ContactDetailsActivity.newIntent(item.historyContact))
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Retries a failed next page. showLoadingMoreError has already stepped currentPage back, so
     * the increment here requests the failed page again. For example, page 3 fails, currentPage
     * drops to 2, and this tap asks for page 3.
     */
    private val onTryAgainLoadingMoreClick = object : com.mikepenz.fastadapter.listeners.ClickEventHook<ItemLoadingError>(){
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnTryAgainLoadingMore)
        }

        override fun onClick(v: View, position: Int, fastAdapter: com.mikepenz.fastadapter.FastAdapter<ItemLoadingError>, item: ItemLoadingError) {
            if (isLoading) return
            isLoading = true
            currentPage++
            viewModel.getHistory(currentPage)
        }
    }

    private fun initAdapter(){
        binding.rvHistory.adapter = fastItemAdapter
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvHistory.layoutManager = linearLayoutManager
        // With no item animator, row removals and header count updates are applied in place
        // without animation.
        binding.rvHistory.itemAnimator = null
        binding.rvHistory.setHasFixedSize(true)
        binding.rvHistory.setItemViewCacheSize(20)
        initOnScrollListener()
        fastItemAdapter.addEventHooks(arrayListOf(onMoreClick,
            onItemClick, onItemEmptyClick, onDeleteClick, onDeleteEmptyClick, onTryAgainLoadingMoreClick,
            onDeleteLocalContactClick, onItemLocalContactClick, onLocalContactMoreClick))
    }

    /**
     * Loads the next page when the layout manager's isLastItem check passes during a scroll. Both
     * flags are checked first, so repeated scroll events during a load or after the last page send
     * no extra requests.
     */
    private fun initOnScrollListener(){
        binding.rvHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isLoading && !isLastPage){
                    if (linearLayoutManager.isLastItem()){
                        isLoading = true
                        currentPage++
                        viewModel.getHistory(currentPage)
                    }
                }
            }
        })
    }

    private fun initViewModel(){
        viewModel.attachNavigator(this)
    }

    /**
     * Clears every row's selection, redraws, and requests page 1; the page-1 callback then
     * replaces the whole list. It is used by swipe-to-refresh, onHistoryUpdated and multi-row
     * deletes.
     */
    private fun refreshTheList(){
        itemAdapter.adapterItems.forEach {
            it.isSelected = false
        }
        fastItemAdapter.notifyAdapterDataSetChanged()
        viewModel.getHistory(1)
    }

    private fun setListeners(){
        binding.btnClear.setOnClickListener(this)
        binding.sRefresh.setOnRefreshListener {
            refreshTheList()
        }
    }

    /**
     * Shows at most one actions dialog at a time by returning early when a fragment tagged
     * ActionDialog.TAG is already in the child manager. If the transaction throws
     * IllegalStateException, no dialog is shown.
     */
    private fun showActionsDialog(contactData: ContactSearch?){
        try {
            if (childFragmentManager.findFragmentByTag(ActionDialog.TAG) != null){
                return
            }
            val ft = childFragmentManager.beginTransaction()
            ActionDialog.newInstance(contactData, null).show(ft, ActionDialog.TAG)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * The empty state is tappable and opens the search screen. showLoading removes this click
     * listener again, so the loading view cannot be tapped.
     */
    private fun showEmpty(){
        binding.progressLayout.showEmpty(R.drawable.ic_no_result, getString(R.string.text_no_history), getString(R.string.text_no_history_desc))
        binding.progressLayout.setOnClickListener {
            val context = requireActivity()
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    /**
     * Rows are deselected and redrawn only when at least one is selected, so a plain delete does
     * not cause a full redraw.
     */
    private fun updateUIWhenDelete(){
        if (itemAdapter.adapterItems.any{it.isSelected}){
            itemAdapter.adapterItems.forEach {
                it.isSelected = false
            }
            fastItemAdapter.notifyAdapterDataSetChanged()
        }
    }

    /**
     * Premium users get the ad container hidden. Everyone else, including when no user is stored,
     * gets a banner loaded. The navigator is attached before the adapter and listeners are set up.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        if (pref.userData != null && pref.userData?.isUserPremium() == true){
            binding.adviewContainer.setGone()
        }else{
            adsManager.loadBannerAdMob(binding.adviewContainer)
        }
        initViewModel()
        initAdapter()
        setListeners()
    }

    /**
     * The clear button asks for confirmation first. Only the dialog's own listener calls
     * clearHistory, and the result arrives in showSuccessClearHistory.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            binding.btnClear.id -> {
                AlertDialog.newInstance(3, getString(R.string.title_confirm), getString(R.string.delete_message_confirm), getString(R.string.btn_yes), getString(R.string.btn_cancel)).setAlertDialogSubmitListener(
                    object : AlertDialog.AlertDialogListener{
                        override fun onAlertSubmitClick() {
                            viewModel.clearHistory()
                        }
                    }
                ).show(childFragmentManager, AlertDialog.TAG)
            }
        }
    }

    override fun onAlertSubmitClick() {

    }

    /**
     * Setting both flags makes the next onStart clear the list and reload page 1. The view model
     * is cleared here only when the activity itself is finishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        SYNC_HISTORY = true
        REFRESH_HISTORY = true
        if (requireActivity().isFinishing){
            viewModel.onCleared()
        }
    }

    //region # Navigator
    override fun onHistoryUpdated() {
        // Another screen has changed the history, so the list is rebuilt from page 1.
        refreshTheList()
    }

    override fun onPurchaseSuccess() {
        // make everything with ads gone
        try {
            // Once a purchase succeeds, any loaded banner is removed and the container is hidden.
            binding.adviewContainer.removeAllViews()
            binding.adviewContainer.setGone()
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Runs every time the screen becomes visible. REFRESH_HISTORY empties the list before the
     * reload so old rows are not shown. SYNC_HISTORY on its own reloads page 1 without clearing,
     * and showSearchHistoryFirstPage then replaces the rows. Both flags are reset when page 1
     * arrives.
     */
    override fun onStart() {
        super.onStart()
        if (pref.userData != null && pref.userData?.isUserPremium() == true){
            binding.adviewContainer.setGone()
        }
        if (REFRESH_HISTORY){
            itemAdapter.clear()
        }
        if (SYNC_HISTORY || REFRESH_HISTORY){
            viewModel.getHistory(1)
        }
    }

    override fun onSuccessDeleteHistory(
        positions: List<Int>,
        groupDate: List<String>
    ) {
        hideProgress()
        // When more than one row was deleted, patching by position is skipped. Instead the list is
        // reloaded from page 1 with the refresh spinner shown, and the search fragment is told the
        // history changed.
        if (positions.size > 1){
            binding.sRefresh.isRefreshing = true
            refreshTheList()
            (requireActivity() as HomeActivity).searchFragment.onHistoryUpdated()
            return
        }
        // A single deletion removes the row at its recorded position, which assumes the list has
        // not shifted since the click.
        positions.forEach {
            itemAdapter.remove(it)
        }
        // For each affected date, finds the header whose title contains that date and counts the
        // rows still in that group. If no rows are left, the header is removed; otherwise its
        // count is rewritten. For example, a group showing 3 drops to 2 after one deletion.
        groupDate.forEach { date ->
            val find = itemAdapter.adapterItems.find {mIt ->
                mIt is ItemHistoryTitle && mIt.title.contains(date)
            }
            find?.also {
                val fastAdapterPosition = fastItemAdapter.getPosition(it)
                // check if there any more items
                val findAgain = itemAdapter.adapterItems.filter { mIt ->
                    (mIt is ItemHistoryLog && mIt.groupDate == date) || (mIt is ItemLocalContact && mIt.groupDate == date) ||
                    (mIt is ItemHistoryLogWithoutData && mIt.groupDate == date)
                }
                if (findAgain.isEmpty()){
                    itemAdapter.remove(fastAdapterPosition)
                }else{
                    if (find is ItemHistoryTitle){
                        find.withData(date, findAgain.size.toString())
                        fastItemAdapter.notifyItemChanged(fastAdapterPosition)
                    }
                }
            }
        }
        // When nothing is left in the adapter, the empty state is shown and the clear button is
        // hidden.
        if (fastItemAdapter.itemCount == 0){
            showEmpty()
            binding.btnClear.setGone()
        }
        // notify searchFragment that the history was updated
        (requireActivity() as HomeActivity).searchFragment.onHistoryUpdated()
    }

    /**
     * Runs on the UI thread. With an empty list, the error replaces the whole content and offers a
     * retry that reloads page 1. With rows on screen, a dialog is shown instead, unless
     * AlertDialog.isShown is set or a dialog tagged AlertDialog.TAG is already attached.
     */
    override fun showError(message: String) {
        requireActivity().runOnUiThread(Runnable {
            hideProgress()
            binding.sRefresh.isRefreshing = false
            if (fastItemAdapter.itemCount == 0){
                // The English no-network text is matched literally and replaced by the localized
                // string; any other message is shown as received. The retry reloads the first
                // page.
                binding.progressLayout.showError(R.drawable.ic_error, getString(R.string.title_oops), "${if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) getString(R.string.text_no_network_found) else message}" , getString(R.string.btn_try_again)){
                    viewModel.getHistory(1)
                }
            }else{
                if (AlertDialog.isShown){
                    return@Runnable
                }
                if (childFragmentManager.findFragmentByTag(AlertDialog.TAG) != null){
                    return@Runnable
                }
                AlertDialog.newInstance(2, getString(R.string.title_oops), "${if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) getString(R.string.text_no_network_found) else message}", getString(R.string.btn_okay), getString(R.string.btn_cancel)).show(childFragmentManager,
                    AlertDialog.TAG)
            }
        })
    }

    /**
     * The full-screen loader is shown only when the list is empty or a refresh was flagged.
     * Otherwise a reload keeps the current rows on screen until the new page replaces them.
     */
    override fun showLoading() {
        if (itemAdapter.adapterItemCount == 0 || REFRESH_HISTORY){
            itemAdapter.clear()
            binding.progressLayout.showLoading()
            binding.progressLayout.setOnClickListener(null)
        }
    }

    /**
     * The blocking progress dialog is skipped while this fragment is hidden.
     */
    override fun showLoadingDelete() {
        if (!isHidden) {
            showProgress(R.string.text_please_wait)
        }
    }

    override fun showLoadingMore() {
        footerAdapter.addLoadingItem()
    }

    /**
     * Undoes the increment for the failed page and unlocks paging. It then replaces the footer's
     * loading item with an error row, using the same no-network text substitution as showError.
     */
    override fun showLoadingMoreError(message: String) {
        currentPage--
        isLoading = false
        footerAdapter.clear()
        footerAdapter.add(ItemLoadingError().withData("${if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) getString(R.string.text_no_network_found) else message}"))
    }

    /**
     * Handles page 1, whether from a first load, a refresh or a reload. It resets the page counter
     * and both companion flags. isLastPage counts date groups, not rows, so a reply of 4 groups
     * holding 30 entries still marks the last page.
     */
    override fun showSearchHistoryFirstPage(contacts: List<ContactGroup>) {
        SYNC_HISTORY = false
        REFRESH_HISTORY = false
        binding.sRefresh.isRefreshing = false
        hideProgress()
        currentPage = 1
        isLastPage = contacts.size < 10
        if (contacts.isEmpty()){
            binding.btnClear.setGone()
            showEmpty()
            return
        }
        binding.btnClear.setVisible()
        binding.progressLayout.showContent()
        itemAdapter.clear()
        // Rows are added inside runOnUiThread. When this is already the UI thread, Android runs
        // the block at once, so the rows are in place before the footer is attached below.
        requireActivity().runOnUiThread(Runnable {
            contacts.forEach {
                // Groups with no entries get no header, and a header's count is the size of its
                // group. A contact flagged isNoNames that has a userName becomes a local-contact
                // row showing that name. One flagged isNoNames with an empty userName becomes a
                // row without data. Any other contact becomes a full history row.
                if (it.contacts.isNotEmpty()){
                    // add header with date
                    itemAdapter.add(ItemHistoryTitle().withData(it.date, it.contacts.size.toString()))
                    // add history of this date
                    it.contacts.forEach{ mIt ->
                        if (mIt.contact.isNoNames){
                            if (mIt.contact.userName.isNotEmpty()){
                                // add item with information else add item custom
                                itemAdapter.add(ItemLocalContact().withData(contact = mIt.contact, name =  mIt.contact.userName, historyId = mIt.id, groupDate = it.date, isSelected = false))
                            }else{
                                itemAdapter.add(ItemHistoryLogWithoutData().withData(historyContact = mIt.contact, historyId = mIt.id, groupDate = it.date, isSelected = false))
                            }
                        }else{
                            itemAdapter.add(ItemHistoryLog().withData(historyContact = mIt.contact, historyId = mIt.id, groupDate = it.date, isSelected = false))
                        }
                    }
                }
            }
        })
        if (firstCall){
            fastItemAdapter.addFooterAdapter(footerAdapter)
        }
        firstCall = false
        isLoading = false
    }

    /**
     * Appends a later page after clearing the footer and unlocking paging. An empty reply marks
     * the last page; otherwise fewer than 10 groups does. For example, 7 groups on page 2 stops
     * further requests.
     */
    override fun showSearchHistoryNextPage(contacts: List<ContactGroup>) {
        footerAdapter.clear()
        isLoading = false
        if (contacts.isEmpty()){
            isLastPage = true
            return
        }
        isLastPage = contacts.size < 10
        // Uses the same group-to-row mapping as the first page, but appends after the rows already
        // shown.
        contacts.forEach {
            if (it.contacts.isNotEmpty()){
                // add header with date
                itemAdapter.add(ItemHistoryTitle().withData(it.date, it.contacts.size.toString()))
                // add history of this date
                it.contacts.forEach{ mIt ->
                    if (mIt.contact.isNoNames){
                        if (mIt.contact.userName.isNotEmpty()){
                            // add item with information else add item custom
                            itemAdapter.add(ItemLocalContact().withData(contact = mIt.contact, name = mIt.contact.userName, historyId = mIt.id, groupDate = it.date, isSelected = false))
                        }else{
                            itemAdapter.add(ItemHistoryLogWithoutData().withData(historyContact = mIt.contact, historyId = mIt.id, groupDate = it.date, isSelected = false))
                        }
                    }else{
                        itemAdapter.add(ItemHistoryLog().withData(historyContact = mIt.contact, historyId = mIt.id, groupDate = it.date, isSelected = false))
                    }
                }
            }
        }
    }

    /**
     * Runs after a successful clear: it empties the list, hides the clear button and shows the
     * empty state.
     */
    override fun showSuccessClearHistory(message: String) {
        hideProgress()
        // clear history from shared pref
        pref.clearHistoryLog()
        itemAdapter.clear()
        binding.btnClear.setGone()
        showEmpty()
    }
    //endregion

    companion object {
        /**
         * Both flags are read by onStart, reset by showSearchHistoryFirstPage and set to true by
         * onDestroy. Because they live in the companion, every instance shares them and other
         * classes can set them.
         */
        var SYNC_HISTORY = true
        var REFRESH_HISTORY = false
    }
}
