/*
 * Shows the user's received messages as a paged list whose first row is a header for turning
 * message receiving on or off. The list loads its first page on start and asks the view model for
 * the next page when the last row is reached. Results return through the navigator callbacks,
 * which fill the list or switch to the progress, empty or error layout. The paging fields
 * currentPage, isLoading, isLastPage and firstCall are shared by the scroll listener, the retry
 * button and these callbacks. A footer adapter after the messages holds the loading row or the
 * retry row for the next page.
 */
package com.prisazo.wie.ui.truth.fragments.received

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseFragment
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.base.ui.items.ItemLoadingError
import com.prisazo.wie.application.extinsions.addFooterAdapter
import com.prisazo.wie.application.extinsions.addLoadingItem
import com.prisazo.wie.application.extinsions.copy
import com.prisazo.wie.application.extinsions.isEmpty
import com.prisazo.wie.application.extinsions.isLastItem
import com.prisazo.wie.application.extinsions.shareProfileLink
import com.prisazo.wie.application.extinsions.isVisible
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.remote.models.response.TruthMessage
import com.prisazo.wie.databinding.FragmentReceivedMessagesBinding
import com.prisazo.wie.ui.truth.TruthActivity
import com.prisazo.wie.ui.truth.TruthMessageNavigator
import com.prisazo.wie.ui.truth.TruthMessagesViewModel
import com.prisazo.wie.ui.truth.items.EnableReceiveMessages
import com.prisazo.wie.ui.truth.items.ItemReceiveMessages
import com.prisazo.wie.ui.truth.items.ItemReceivedMessage
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import org.koin.androidx.viewmodel.ext.android.viewModel
import sharelayoutbyamit.example.sharelibrary.ShareLayout

class ReceivedMessagesFragment :
    BaseFragment<FragmentReceivedMessagesBinding>(FragmentReceivedMessagesBinding::inflate),
    TruthMessageNavigator,
    EnableReceiveMessages {
    /**
     * Typed with the navigator so that initViewModel can attach this fragment as the target of the
     * view model's callbacks.
     */
    private val viewModel: TruthMessagesViewModel<TruthMessageNavigator> by viewModel()
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Set to true when a page request starts and back to false when it succeeds or fails, so
     * scrolling cannot send a second request for the same page.
     */
    private var isLoading = false
    /**
     * Becomes true when a page has fewer than 20 messages, which stops further page requests until
     * a new first page arrives.
     */
    private var isLastPage = false
    private var currentPage = 1
    /**
     * Stays true until a non-empty first page has added the footer adapter, so the footer is added
     * only once; showEmptyUI sets it to true again.
     */
    private var firstCall = true

    private val fastItemAdapter = FastItemAdapter<IItem<*>>()
    /**
     * Holds only the loading-more row or the loading-error row, shown after all messages.
     */
    private var footerAdapter = ItemAdapter<IItem<*>>()

    private val onItemClick = object : ClickEventHook<ItemReceivedMessage>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView.findViewById<View>(R.id.consReceivedMessage)
        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemReceivedMessage>,
            item: ItemReceivedMessage,
        ) {
        }
    }

    private val onShareClick = object : ClickEventHook<ItemReceivedMessage>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView.findViewById<View>(R.id.btnShare)

        @SuppressLint("StringFormatMatches")
        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemReceivedMessage>,
            item: ItemReceivedMessage,
        ) {
            shareMessage(item)
        }
    }

    private val onMoreOptionsClick = object : ClickEventHook<ItemReceivedMessage>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView.findViewById<View>(R.id.btnMore)

        @SuppressLint("StringFormatMatches")
        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemReceivedMessage>,
            item: ItemReceivedMessage,
        ) {
            // Nothing happens when the item has no options view. A missing message gives id 0.
            item.optionsView?.let { view ->
                val messageId = item.truthMessage?.id ?: 0
                showOptionsMenu(view, messageId, position, item)
            }
        }
    }

    private val onTryAgainLoadingMoreClick = object : ClickEventHook<ItemLoadingError>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView.findViewById<View>(R.id.btnTryAgainLoadingMore)
        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemLoadingError>,
            item: ItemLoadingError,
        ) {
            // After showLoadingMoreError has lowered currentPage, this increment asks for the
            // failed page again. For example, page 3 fails, the page drops to 2, and a tap here
            // requests page 3.
            if (isLoading) return
            isLoading = true
            currentPage++
            viewModel.getReceivedMessage(currentPage)
        }
    }

    private fun initAdapter() {
        binding.rvMessages.apply {
            adapter = fastItemAdapter
            linearLayoutManager = LinearLayoutManager(requireContext())
            layoutManager = linearLayoutManager
            itemAnimator = null
            setItemViewCacheSize(20)
            initOnScrollListener()
        }

        // Each hook finds its view by id at bind time, so one adapter serves the message rows,
        // their share and more buttons, and the retry row in the footer.
        fastItemAdapter.addEventHooks(arrayListOf(onItemClick, onShareClick, onMoreOptionsClick, onTryAgainLoadingMoreClick))
        // The first item is always the "receive messages" toggle header
        fastItemAdapter.apply {
            // With no user data the header starts with receiving turned off.
            add(ItemReceiveMessages().setEnableReceiveMessages(pref.userData?.isReceivingMessagesEnabled ?: false, this@ReceivedMessagesFragment))
        }
    }

    private fun initOnScrollListener() {
        binding.rvMessages.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager?
                    // Pull-to-refresh only while the list is scrolled to the top
                    binding.swRefresh.isEnabled = layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0

                    // No request is sent while one is still running or after the last page has
                    // arrived.
                    if (isLoading || isLastPage) return

                    // isLoading is set before the request, so later scroll events return early
                    // until showMessagesNextPage or showLoadingMoreError clears it.
                    if (linearLayoutManager.isLastItem()) {
                        isLoading = true
                        currentPage++
                        viewModel.getReceivedMessage(currentPage)
                    }
                }
            },
        )
    }

    private fun shareMessage(item: ItemReceivedMessage) {
        // The text is set before the delayed shareMessageLayout call shares
        // binding.lnSharingMessage.
        binding.tvSharingMessage.text = item.truthMessage?.message
        // Give the sharing layout time to render the new text before capturing it
        Handler(Looper.myLooper()!!).postDelayed({ shareMessageLayout() }, 50)
    }

    private fun showOptionsMenu(
        view: View,
        messageId: Int,
        position: Int,
        itemReceivedMessage: ItemReceivedMessage,
    ) {
        val popupMenu = PopupMenu(requireContext(), view)
        // The lambda keeps the message id and the adapter position from when the menu was opened,
        // and the delete action uses them.
        popupMenu.setOnMenuItemClickListener { handleOptionsMenuItem(itemReceivedMessage, messageId, position, it) }
        popupMenu.inflate(R.menu.receving_messages_menu)
        popupMenu.show()
    }

    override fun bindView(savedInstanceState: Bundle?) {
        // The adapter and header are set up before the first request, because
        // showMessagesFirstPage expects the header at position 0.
        initAdapter()
        initViewModel()
        setListeners()
        binding.tvProfileLink.text = pref.userData?.messagesLink ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is cleared only when the host activity is finishing, not on every destroy
        // of the fragment.
        if (requireActivity().isFinishing) {
            viewModel.onCleared()
        }
    }

    override fun onEnableReceiveMessages(enable: Boolean) {
        // The enable value is not passed on; the view model flips the receiving setting itself.
        viewModel.toggleReceivingMessage()
    }

    override fun onStart() {
        super.onStart()
        // Here missing user data counts as receiving turned on, while initAdapter uses off in the
        // same case.
        showErrorReceivingMessage(pref.userData?.isReceivingMessagesEnabled ?: true)
    }

    override fun showError(message: String) {
        super.showError(message)
        binding.swRefresh.isRefreshing = false
        binding.progressLayout.setGone()
        binding.layoutEmpty.setGone()
        binding.layoutError.setVisible()
        // The known no-connection text from the network layer is replaced by the app's own string;
        // any other message is shown as it is.
        binding.errorStateContentTextView.text =
            if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) {
                getString(R.string.text_no_network_found)
            } else {
                message
            }
    }

    override fun showError2(message: String) {
        // Posting to the UI thread lets this be called from a background thread without touching
        // views off the main thread.
        requireActivity().runOnUiThread {
            showErrorDialog(message)
        }
    }

    override fun showErrorReceivingMessage(enable: Boolean) {
        // The header is only updated when position 0 really holds an ItemReceiveMessages.
        // notifyItemChanged(0) then rebinds that row.
        if (fastItemAdapter.isEmpty()) return

        val item = fastItemAdapter.getItem(0)

        if (item is ItemReceiveMessages) {
            item.setEnableReceiveMessages(enable, this)
            fastItemAdapter.notifyItemChanged(0)
        }
    }

    override fun showLoading() {
        super.showLoading()
        // Only the header item is present, so show the full-screen progress
        if (fastItemAdapter.itemCount == 1) {
            if (!binding.layoutEmpty.isVisible) {
                binding.layoutError.setGone()
                binding.layoutEmpty.setGone()
                binding.progressLayout.setVisible()
            }
        }
    }

    override fun showLoadingMore() {
        addLoadingItem(footerAdapter)
    }

    override fun showLoadingMoreError(message: String) {
        // The page number goes back to the page that loaded last, so a retry asks for the failed
        // page again.
        currentPage--
        isLoading = false
        // The loading row is swapped for an error row whose retry button uses
        // onTryAgainLoadingMoreClick.
        footerAdapter.clear()
        footerAdapter.add(
            ItemLoadingError().withData(
                message.let {
                    if (it.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) {
                        getString(R.string.text_no_network_found)
                    } else {
                        it
                    }
                },
            ),
        )
    }

    override fun showMessagesFirstPage(messages: List<TruthMessage>) {
        binding.swRefresh.isRefreshing = false
        currentPage = 1
        // A full page of 20 keeps paging open; 7 messages means no further page exists.
        isLastPage = messages.size < 20
        // Position 0 holds the toggle header, so only the messages after it are dropped before
        // the fresh first page, or the empty state, is shown.
        fastItemAdapter.removeRange(1, fastItemAdapter.itemCount)
        // On an empty result the method returns before the footer is added and before messages are
        // marked seen, and isLoading is reset inside showEmptyUI.
        if (messages.isEmpty()) {
            showEmptyUI()
            return
        } else {
            binding.progressLayout.setGone()
            binding.layoutEmpty.setGone()
            binding.layoutError.setGone()
            binding.rvMessages.setVisible()
            messages.map { fastItemAdapter.add(ItemReceivedMessage().withData(it)) }
        }
        if (firstCall) {
            fastItemAdapter.addFooterAdapter(footerAdapter)
        }
        firstCall = false
        isLoading = false

        // Only runs after a non-empty first page has been shown.
        viewModel.setSeenMessages()
    }

    override fun showMessagesNextPage(messages: List<TruthMessage>) {
        footerAdapter.clear()
        isLoading = false
        // An empty next page ends paging. A short page, for example 12 messages, also ends it
        // after they are added.
        if (messages.isEmpty()) {
            isLastPage = true
        } else {
            isLastPage = messages.size < 20
            messages.map { fastItemAdapter.add(ItemReceivedMessage().withData(it)) }
        }
    }

    override fun showSuccessDeleteMessage(position: Int) {
        // Closes the progress dialog shown when delete was chosen in the options menu.
        hideProgress()
        fastItemAdapter.remove(position)
        // A count of 1 after removal means only the header remains, so the empty layout is shown.
        if (fastItemAdapter.itemCount == 1) {
            binding.layoutEmpty.setVisible()
            binding.layoutError.setGone()
            binding.progressLayout.setGone()
        }
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
        viewModel.getReceivedMessage(currentPage)
    }

    private fun setListeners() {
        // Both refresh and retry ask for page 1 without changing currentPage;
        // showMessagesFirstPage resets it to 1 when the result comes back.
        binding.swRefresh.setOnRefreshListener(::refreshFirstPage)
        binding.btnTryAgain.setOnClickListener(::retryFirstPage)
        binding.btnShareProfileLink.setOnClickListener { shareProfileLink() }
        binding.btnCopyProfileLink.setOnClickListener { copyProfileLink() }
    }

    private fun refreshFirstPage() {
        viewModel.getReceivedMessage(1)
    }

    private fun retryFirstPage(view: View) {
        viewModel.getReceivedMessage(1)
    }

    private fun shareProfileLink() {
        (requireActivity() as TruthActivity).shareProfileLink(pref.userData?.messagesLink ?: "")
    }

    private fun copyProfileLink() {
        requireActivity().copy(pref.userData?.messagesLink ?: "")
    }

    private fun shareMessageLayout() {
        // The share runs 50 ms after the tap, so it is skipped if the activity has begun finishing
        // or is destroyed in the meantime.
        if (requireActivity().isFinishing || requireActivity().isDestroyed) return

        // The layout is shared with a caption made of the share text and the profile link on
        // separate lines. With no user data the link part is empty.
        ShareLayout.simpleLayoutShare(
            requireActivity(),
            binding.lnSharingMessage,
            String.format(
                "%s\n%s",
                getString(R.string.text_share_profile_link),
                pref.userData?.messagesLink ?: "",
            ),
        )
    }

    private fun showErrorDialog(error: String) {
        // Closes any progress dialog first, such as the one shown before a delete, so it does not
        // stay behind the alert.
        hideProgress()
        val errorMessage = if (error.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) {
            getString(R.string.text_no_network_found)
        } else {
            error
        }
        AlertDialog.newInstance(
            2,
            getString(R.string.title_oops),
            errorMessage,
            getString(R.string.btn_okay),
            getString(R.string.btn_cancel),
        ).show(childFragmentManager, AlertDialog.TAG)
    }

    /**
     * Resets all paging state so that the next non-empty first page starts at page 1 and adds the
     * footer again.
     */
    private fun showEmptyUI() {
        currentPage = 1
        isLastPage = false
        isLoading = false
        firstCall = true
        binding.progressLayout.setGone()
        binding.layoutError.setGone()
        binding.layoutEmpty.setVisible()
    }

    private fun handleOptionsMenuItem(
        itemReceivedMessage: ItemReceivedMessage,
        messageId: Int,
        position: Int,
        item: MenuItem?,
    ): Boolean {
        // Returns true for the two actions handled here and false for any other item id or a null
        // item.
        return when (item?.itemId) {
            R.id.menu_share_message -> {
                shareMessage(itemReceivedMessage)
                true
            }
            R.id.menu_delete -> {
                showProgress(R.string.text_please_wait)
                // The position goes to the view model so that showSuccessDeleteMessage can remove
                // the same row later.
                viewModel.deleteMessage(messageId, position)
                true
            }
            else -> false
        }
    }
}
