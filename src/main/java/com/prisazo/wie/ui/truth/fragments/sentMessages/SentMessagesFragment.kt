/*
 * Shows the user's sent messages as a paged list, fetching pages through a shared view model that
 * answers by calling this fragment's navigator methods. bindView sets up the list, attaches the
 * fragment as navigator, asks for page 1, and wires refresh and retry. The scroll listener and the
 * retry row ask for later pages. The paging fields isLoading, isLastPage, currentPage and
 * firstCall are read by those requests and reset by the result callbacks. A page shorter than 20
 * is treated as the last one, and a separate footer adapter holds the single loading or error row
 * under the messages.
 */
package com.prisazo.wie.ui.truth.fragments.sentMessages

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseFragment
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.base.ui.items.ItemLoadingError
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.isEmpty
import com.prisazo.wie.application.extinsions.isLastItem
import com.prisazo.wie.application.extinsions.addFooterAdapter
import com.prisazo.wie.application.extinsions.addLoadingItem
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.isVisible
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.showDialog
import com.prisazo.wie.data.remote.models.response.TruthMessage
import com.prisazo.wie.databinding.FragmentSentMessagesBinding
import com.prisazo.wie.ui.truth.TruthActivity
import com.prisazo.wie.ui.truth.TruthMessageNavigator
import com.prisazo.wie.ui.truth.TruthMessagesViewModel
import com.prisazo.wie.ui.truth.items.ItemSentMessage
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import org.koin.androidx.viewmodel.ext.android.viewModel

class SentMessagesFragment : BaseFragment<FragmentSentMessagesBinding>(FragmentSentMessagesBinding::inflate),
    TruthMessageNavigator {

    /**
     * The view model's results come back through the TruthMessageNavigator methods below once
     * initViewModel attaches this fragment.
     */
    private val viewModel: TruthMessagesViewModel<TruthMessageNavigator> by viewModel()
    /**
     * Set in initAdapter; the scroll listener reads it, so initAdapter must run before any scroll
     * event arrives.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Stays true until the first non-empty first page arrives, so the footer adapter is attached
     * once; showEmptyUI sets it back to true.
     */
    private var firstCall: Boolean = true

    /**
     * True while a next-page request is in flight, so scroll events and the retry button cannot
     * send a second request for the same page.
     */
    private var isLoading: Boolean = false
    private var isLastPage: Boolean = false
    /**
     * Incremented before each next-page request and decremented by showLoadingMoreError. A failed
     * page 2 leaves it at 1, and a retry asks for page 2 again.
     */
    private var currentPage: Int = 1

    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * Holds at most the one loading or error row shown after the messages; it is cleared before a
     * new row is added.
     */
    private var footerAdapter = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    private fun initAdapter() {
        binding.rvMessages.run {
            adapter = fastItemAdapter
            linearLayoutManager = LinearLayoutManager(requireContext())
            layoutManager = linearLayoutManager
            // Disable item animations.
            setItemAnimator(null)
            // Keeps up to 20 off-screen rows bound, matching the page size.
            setItemViewCacheSize(20)
        }
        initOnScrollListener()

        // Each hook finds its target view by id in onBind, so a click only reaches the hook whose
        // view exists in that row type.
        fastItemAdapter.addEventHooks(
            arrayListOf(
                onItemClick,
                onTryAgainLoadingMoreClick,
                onShowOptionsClick
            )
        )

    }

    private fun initOnScrollListener() {
        binding.rvMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pull-to-refresh is only enabled while the first item is fully visible
                val topRowVerticalPosition =
                    (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstCompletelyVisibleItemPosition()

                binding.swRefresh.isEnabled = topRowVerticalPosition == 0

                // Load the next page once the last item is reached
                if (!isLoading &&
                    !isLastPage
                    && fastItemAdapter.adapterItemCount >= 20
                    && linearLayoutManager.isLastItem
                ) {
                    // With 20 rows loaded and the last row in view, currentPage becomes 2.
                    // isLoading then blocks further requests until showMessagesNextPage or
                    // showLoadingMoreError clears it.
                    isLoading = true
                    currentPage++
                    viewModel.getSentMessage(currentPage)
                }
            }

        })
    }

    private fun initViewModel() {
        viewModel.run {
            attachNavigator(this@SentMessagesFragment)
            // The first request is always for page 1, since currentPage starts at 1.
            getSentMessage(currentPage)
        }

    }

    private fun setListeners() {
        binding.run {
            // Refresh asks for page 1 without touching currentPage; showMessagesFirstPage resets
            // it when the result arrives.
            swRefresh.setOnRefreshListener {
                refreshSentMessages()
            }
            btnTryAgain.setOnClickListener {
                refreshFromClick()
            }
        }
    }

    /**
     * Resets all paging state, so a later non-empty first page starts from page 1 again.
     */
    private fun showEmptyUI() {
        isLastPage = false
        isLoading = false
        currentPage = 1
        firstCall = true
        binding.swRefresh.setRefreshing(false)
        fastItemAdapter.clear()
        binding.layoutEmpty.setVisible()
        binding.layoutError.setGone()
        binding.layoutProgress.setGone()
    }

    /**
     * The popup is anchored to the row's options view. messageId and position pass through to the
     * menu handler, which needs them for deletion.
     */
    private fun showOptionsMenu(
        view: View,
        messageId: Int,
        position: Int,
        recipient: String,
        sendToRecipient: String
    ) {
        val ctx = requireContext()
        PopupMenu(ctx, view).apply {
            setOnMenuItemClickListener {
                handleOptionsMenuItem(sendToRecipient, messageId, position, it)
            }
            inflate(
                R.menu.sent_messages_menu
            )
            show()
        }
    }

    private val onItemClick: ClickEventHook<ItemSentMessage> =
        object : ClickEventHook<ItemSentMessage>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                // The hook binds to the row's container view.
                return viewHolder.itemView.findViewById(R.id.consSentMessage)
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<ItemSentMessage>,
                item: ItemSentMessage
            ) {
            }
        }

    private val onTryAgainLoadingMoreClick: ClickEventHook<ItemLoadingError> =
        object : ClickEventHook<ItemLoadingError>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return viewHolder.itemView.findViewById(R.id.btnTryAgainLoadingMore)
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<ItemLoadingError>,
                item: ItemLoadingError
            ) {
                // A second tap while a request is pending is ignored, so the page number is not
                // incremented twice.
                if (isLoading) return
                isLoading = true
                currentPage++
                viewModel.getSentMessage(currentPage)
            }
        }

    private val onShowOptionsClick: ClickEventHook<ItemSentMessage> =
        object : ClickEventHook<ItemSentMessage>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return viewHolder.itemView.findViewById(R.id.btnMore)
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<ItemSentMessage>,
                itemSentMessage: ItemSentMessage
            ) {
                // With no options view no menu is shown. A row without a message falls back to id
                // 0 and empty recipient strings.
                itemSentMessage.optionsView?.apply {
                    showOptionsMenu(this,
                        itemSentMessage.truthMessage?.id ?: 0,
                        position,
                        itemSentMessage.truthMessage?.getRecipient() ?: "",
                        itemSentMessage.truthMessage?.getSendToRecipient() ?: "")
                }
            }
        }

    /**
     * The adapter and layout manager must exist before the view model is asked for data, because
     * its callbacks write into them.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        initAdapter()
        initViewModel()
        setListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's cleanup runs only when the activity is finishing, not for other
        // destroys such as a configuration change.
        if (requireActivity().isFinishing) {
            viewModel.onCleared()
        }
    }

    override fun showError(message: String) {
        super.showError(message)
        // showErrorAsync changes views, so it is posted to the UI thread, which lets the view
        // model report errors from any thread.
        requireActivity().runOnUiThread { showErrorAsync(message) }
    }

    override fun showLoading() {
        super.showLoading()
        // The full-screen progress shows only when there are no rows and no empty state; a reload
        // over existing rows keeps the list visible.
        if (fastItemAdapter.isEmpty() && !binding.layoutEmpty.isVisible) {
            binding.layoutProgress.setVisible()
            binding.layoutError.setGone()
            binding.layoutEmpty.setGone()
        }
    }

    override fun showLoadingMore() {
        footerAdapter.addLoadingItem()
    }

    override fun showLoadingMoreError(message: String) {
        // Rolls back the increment made when the failed page was requested, so a retry asks for
        // the same page.
        currentPage--
        isLoading = false
        footerAdapter.clear()
        ItemLoadingError().let {
            // This one fixed error text is replaced by the localized no-network string; any other
            // message is shown as it is.
            val msg = if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                getString(R.string.text_no_network_found)
            else message

            footerAdapter.add(it.withData(msg))
        }
    }

    override fun showMessagesFirstPage(messages: List<TruthMessage>) {
        currentPage = 1
        // For example, 12 messages make this the last page. The scroll listener also needs at
        // least 20 rows, so page 2 is never asked for.
        isLastPage = messages.size < 20
        fastItemAdapter.clear()
        binding.swRefresh.setRefreshing(false)
        fastItemAdapter.clear()
        binding.layoutEmpty.setGone()
        binding.layoutError.setGone()
        binding.layoutProgress.setGone()
        if (messages.isNotEmpty()) {
            messages.map {
                fastItemAdapter.add(ItemSentMessage().withData(it))
            }

            // The footer adapter is attached only on the first non-empty first page, so later
            // refreshes do not attach it again.
            if (firstCall) {
                fastItemAdapter.addFooterAdapter(footerAdapter)
            }

            firstCall = false
            // Clears the flag in case a refresh finished while a next-page request was in flight.
            isLoading = false
        } else showEmptyUI()
    }

    override fun showMessagesNextPage(messages: List<TruthMessage>) {
        // Removes the loading row that showLoadingMore added to the footer.
        footerAdapter.clear()
        isLoading = false

        if (messages.isNotEmpty()) {
            isLastPage = messages.size < 20
            messages.map {
                fastItemAdapter.add(ItemSentMessage().withData(it))
            }
        } else isLastPage = true
    }

    override fun showErrorReceivingMessage(enable: Boolean) {

    }

    override fun showSuccessDeleteMessage(position: Int) {
        // Hides the progress that handleOptionsMenuItem showed before the delete request.
        hideProgress()
        // Remove the row, which notifies the list itself, so it drops it without a full rebind.
        // An empty list then shows the empty state.
        fastItemAdapter.remove(position)
        // Deleting the last row switches to the empty state without asking the server again.
        if (fastItemAdapter.isEmpty()) {
            binding.layoutEmpty.setVisible()
            binding.layoutError.setGone()
            binding.layoutProgress.setGone()
        }

    }

    companion object {
        /**
         * Returns whether the menu item was handled, as the popup menu listener expects; unknown
         * items return false.
         */
        private fun SentMessagesFragment.handleOptionsMenuItem(
            sendToRecipient: String,
            messageId: Int,
            position: Int,
            item: MenuItem?
        ): Boolean {
            var isRecognized = true
            when (item?.itemId) {
                R.id.menu_send_message -> {
                    when {
                        sendToRecipient.isNotEmpty() -> {
                            (requireActivity() as TruthActivity).showSendMessageDialog(
                                sendToRecipient,
                                if (sendToRecipient.isValidEmailAddress()) ""
                                else sendToRecipient.getPhone(requireActivity().defaultDeviceCountryCode()).iso
                            )
                        }
                        else -> {
                            (requireActivity() as TruthActivity).showSendMessageDialog(
                                "",
                                ""
                            )
                        }
                    }
                }
                R.id.menu_delete -> {
                    // The dialog stays up until showSuccessDeleteMessage or showErrorAsync hides
                    // it.
                    showProgress(R.string.text_please_wait)

                    // The position is sent with the request so the success callback can remove the
                    // same row.
                    viewModel.deleteMessage(messageId, position)
                }
                else -> {
                    isRecognized = false
                }
            }

            return isRecognized
        }

        private fun SentMessagesFragment.showErrorAsync(message: String) {
            hideProgress()
            binding.swRefresh.setRefreshing(false)
            // With no rows the error replaces the whole list area; with rows loaded the error is
            // shown in a dialog instead.
            if (fastItemAdapter.itemCount == 0) {
                binding.layoutError.setVisible()
                binding.layoutEmpty.setGone()
                binding.layoutProgress.setGone()
            } else {
                // Returns early if a dialog is already on screen or one with the same tag is still
                // attached, so repeated errors do not stack dialogs.
                if (AlertDialog.isShown)
                    return
                if (childFragmentManager.findFragmentByTag(AlertDialog.TAG) != null)
                    return

                childFragmentManager showDialog
                        AlertDialog.newInstance(
                            2,
                            getString(R.string.title_oops),
                            if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                                getString(R.string.text_no_network_found)
                            else message,
                            getString(R.string.btn_okay),
                            getString(R.string.btn_cancel)
                        )

            }
        }

        /**
         * Both refresh paths ask for page 1, and showMessagesFirstPage then replaces the list and
         * resets paging.
         */
        private fun SentMessagesFragment.refreshSentMessages() {
            viewModel.getSentMessage(1)
        }

        private fun SentMessagesFragment.refreshFromClick() {
            viewModel.getSentMessage(1)
        }
    }

}
