/*
 * Shows the device call log as a paged list, with an optional card at the top that asks the user
 * to turn on caller ID. Each onStart re-checks the card and then reloads the log on an IO thread
 * through CallLogUtils. Back on the UI thread, getCallLogData picks one of three views: the
 * permission layout, the empty state or the list. For the list it clears the adapter, adds the
 * card when needed and appends the first page. Scrolling to the last row appends further slices of
 * the same in-memory callLogs list, with isLoading and currentPage as the shared paging state.
 * Event hooks send row taps to the history screen, the more button to ActionDialog, long presses
 * to a popup menu, and the card button to a stepwise permission request.
 */
package com.prisazo.wie.ui.home.fragments.dialer

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.ui.BaseFragment
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.copy
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.enableDrawOverlay
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.hasAllPermissionsGranted
import com.prisazo.wie.application.extinsions.inBounds
import com.prisazo.wie.application.extinsions.isAlreadyTheDefaultScreeningApp
import com.prisazo.wie.application.extinsions.isLastItem
import com.prisazo.wie.application.extinsions.isPermissionsGranted
import com.prisazo.wie.application.extinsions.requestCallPermissions
import com.prisazo.wie.application.extinsions.requestScreeningRole
import com.prisazo.wie.application.extinsions.requiredPermissionsGranted
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setShouldShowStatus
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.startCall
import com.prisazo.wie.application.extinsions.CALL_LOG_PERMISSION
import com.prisazo.wie.application.helpers.callLog.CallLogInfo
import com.prisazo.wie.application.helpers.callLog.CallLogUtils
import com.prisazo.wie.databinding.FragmentDialerBinding
import com.prisazo.wie.ui.contactCallHistory.ContactCallHistoryActivity
import com.prisazo.wie.ui.hideNumber.HideNumberDialog
import com.prisazo.wie.ui.home.fragments.dialer.items.ItemCallLog
import com.prisazo.wie.ui.home.fragments.dialer.items.ItemEnableCallerId
import com.prisazo.wie.ui.permissions.dialogs.PermissionDialog
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.LongClickEventHook
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Acts as the click listener for the grant button only, and as a PermissionDialogListener whose
 * cancel does nothing.
 */
class DialerFragment : BaseFragment<FragmentDialerBinding>(FragmentDialerBinding::inflate), View.OnClickListener,
    PermissionDialog.PermissionDialogListener {

    /**
     * Holds two item types: the caller ID card, kept at index 0, and ItemCallLog rows after it;
     * getCallLog's index maths and updateCallerIDCard both rely on that layout.
     */
    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * Assigned in initAdapter and read by the scroll listener, so initAdapter must run before any
     * scroll event.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Set by the scroll listener while the next page is appended, and cleared again at the end of
     * getCallLog and in getCallLogData.
     */
    private var isLoading = false
    /**
     * A value of 1 makes getCallLog start at index 0; getCallLogData resets it and the scroll
     * listener increments it once per page.
     */
    private var currentPage = 1
    /**
     * Whole call log, written by refreshData on an IO thread and sliced page by page on the UI
     * thread; getCallLog assumes it is non-null.
     */
    private var callLogs: ArrayList<CallLogInfo>? = arrayListOf()
    /**
     * Stays null until bindView registers it, so a grant tap before that does nothing.
     */
    private var permReqLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Kept so that refreshData can close the previous instance before reading again.
     */
    private var callLogUtils: CallLogUtils? = null

    private val onItemClick = object : ClickEventHook<ItemCallLog>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consCallLogItemContainer)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemCallLog>,
            item: ItemCallLog
        ) {
            val number = item.logObject?.number
            val name = item.logObject?.name

            // A row with neither number nor name only shows a toast; if one of the two is missing,
            // it is passed as an empty string, so a row with only a name still opens the history
            // screen.
            if (number.isNullOrEmpty() && name.isNullOrEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.text_unknown_number),
                    Toast.LENGTH_LONG
                ).show()
            } else {

                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        ContactCallHistoryActivity::class.java,
                    ).putExtras(
                        ContactCallHistoryActivity.newIntent(
                            item.logObject?.number ?: "",
                            item.logObject?.name ?: "",
                        )
                    )
                )
            }
        }
    }

    /**
     * The more button uses the same unknown-number check, but opens ActionDialog and passes the
     * adapter position along.
     */
    private val onMoreClick = object : ClickEventHook<ItemCallLog>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnMore)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemCallLog>,
            item: ItemCallLog
        ) {

            val number = item.logObject?.number
            val name = item.logObject?.name

            if (number.isNullOrEmpty() && name.isNullOrEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.text_unknown_number),
                    Toast.LENGTH_LONG
                ).show()
            } else {

                showActionsDialog(
                    item.logObject?.number ?: "",
                    item.logObject?.name ?: "",
                    position
                )

            }
        }
    }

    /**
     * Card button; enableCallerId asks for one missing requirement per tap.
     */
    private val onEnableCallerIdClick = object : ClickEventHook<ItemEnableCallerId>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnEnableCallerId)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemEnableCallerId>,
            item: ItemEnableCallerId
        ) {
            enableCallerId()
        }

    }

    private val onContactLongPress = object : LongClickEventHook<ItemCallLog>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consCallLogItemContainer)
        }

        override fun onLongClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemCallLog>,
            item: ItemCallLog
        ): Boolean {
            // The row's numberView anchors the popup, so it must be set on the item by the time of
            // a long press.
            item.logObject?.apply {
                showOptionsMenu(
                    item.numberView!!,
                    number ?: "",
                    name ?: ""
                )
            }
            // Returning true consumes the long press, so the row's click does not also fire, even
            // when logObject is null and no menu appears.
            return true
        }

    }

    /**
     * Sets up the adapter and its layout manager first, then the grant button, then registers the
     * permission launcher used by that button.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        initAdapter()
        setListeners()
        initActivityResultsLauncher()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result delivered through this legacy callback re-checks whether the card should be
        // shown.
        updateCallerIDCard()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnGrant.id -> {
                // The result of this request is handled by the callback registered in
                // initActivityResultsLauncher.
                permReqLauncher?.launch(CALL_LOG_PERMISSION)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On denial, each requested permission is recorded with setShouldShowStatus; on full grant
        // only the card is re-checked and the log is not reloaded.
        if (!grantResults.hasAllPermissionsGranted()) {
            permissions.forEach {
                requireActivity().setShouldShowStatus(it)
            }
        } else {
            updateCallerIDCard()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the fragment: the card is checked against the current list
        // first, then refreshData rebuilds the list in the background.
        updateCallerIDCard()
        refreshData()
    }

    /**
     * Cancelling the permission dialog changes nothing here.
     */
    override fun onCancelClick() {}

    /**
     * Appends the next slice of callLogs. Second page with the card: 1 card plus 21 rows gives
     * itemCount 22, so from is 21 and to is 42, another 21 rows. Without the card the pages are 0
     * to 20, then 20 to 40.
     */
    private fun getCallLog() {
        // Each further page starts at the first call not yet shown: the count of call-log rows,
        // without the caller ID card. The end comes from the item count, which also counts the card
        // when it is shown. First page with the card present: itemCount 1, so from 0 and to 21,
        // giving 21 log rows.
        val from = if (currentPage == 1) 0 else fastItemAdapter.adapterItems.count { it is ItemCallLog }
        var to = fastItemAdapter.itemCount + 20

        // If inBounds rejects the start index, nothing is appended.
        if (!inBounds(from, callLogs!!)) return
        // A short last page is cut at the list size; for 45 logs on the third page without the
        // card, to would be 60 and becomes 45 if inBounds rejects it.
        if (!inBounds(to, callLogs!!)) {
            to = callLogs?.size ?: 0
        }

        // Each entry of the slice is wrapped in its own ItemCallLog and appended after the
        // existing items.
        callLogs?.subList(from, to)?.map { ItemCallLog().withData(it) }?.forEach {
            fastItemAdapter.add(it)
        }

        isLoading = false
    }

    private fun getCallLogData() {
        // Without READ_CALL_LOG the list is hidden and the grant layout is shown, whatever
        // callLogs holds.
        if (!requireActivity().isPermissionsGranted(arrayOf(Manifest.permission.READ_CALL_LOG))) {
            binding.rvCallLog.setGone()
            binding.layoutPermissionRequired.setVisible()
        } else {
            binding.layoutPermissionRequired.setGone()
            binding.rvCallLog.setVisible()

            if (!callLogs.isNullOrEmpty()) {
                binding.progressLayout.showContent()

                // Clearing first drops the old rows and any card, so both the card decision below
                // and the first page start from an empty adapter.
                fastItemAdapter.clear()
                // show the caller id card if the screening role is missing
                // on android 10 and above, or the call permissions on android 6 and below
                val isScreeningRoleRequired = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> !isCallerIdEnabled()
                    // Between API 24 and 28 this path adds the card only when the overlay
                    // permission is missing.
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.M -> !requireContext().canDrawOverlays()
                    else -> {
                        !requireContext().requiredPermissionsGranted()
                    }
                }

                if (isScreeningRoleRequired) {
                    fastItemAdapter.add(ItemEnableCallerId())
                }

                isLoading = false
                // Resetting paging makes the following getCallLog call start again at index 0.
                currentPage = 1
                getCallLog()
            } else {
                // A null or empty log shows the empty state instead of the list.
                binding.progressLayout.showEmpty(
                    R.drawable.ic_no_result,
                    getString(R.string.text_no_call_log),
                    getString(R.string.text_no_call_log_desc)
                )
            }
        }
    }

    private fun initActivityResultsLauncher() {
        permReqLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions.entries.all { it.value }) {
                refreshData()
            } else {
                permissions.entries.forEach {
                    requireActivity().setShouldShowStatus(it.key)
                }
            }
        }
    }

    private fun initAdapter() {
        with(binding.rvCallLog) {
            adapter = fastItemAdapter
            linearLayoutManager = LinearLayoutManager(requireContext())
            layoutManager = linearLayoutManager
            // Without an item animator, inserting or removing the card and appending pages happen
            // without animation.
            itemAnimator = null
        }

        // Each hook binds to a view id, so it only fires for items whose layout contains that
        // view.
        fastItemAdapter.addEventHooks(
            arrayListOf(
                onItemClick,
                onMoreClick,
                onEnableCallerIdClick,
                onContactLongPress
            )
        )

        initOnScrollListener()
    }

    private fun initOnScrollListener() {
        binding.rvCallLog.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // prevent from multiple calls
                if (isLoading) return
                // load further pages only once the first page is full
                if (fastItemAdapter.adapterItemCount < 20) return
                // Reaching the last visible row bumps currentPage and appends the next slice
                // straight away on the UI thread.
                if (linearLayoutManager.isLastItem()) {
                    isLoading = true
                    currentPage++
                    getCallLog()
                }
            }
        })
    }

    /**
     * Caller ID counts as on only when every requirement for the API level is met: overlay plus
     * default screening role on Android 10 and above, overlay plus requiredPermissionsGranted
     * below.
     */
    private fun isCallerIdEnabled(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!requireContext().canDrawOverlays()) return false
            if (!requireContext().isAlreadyTheDefaultScreeningApp()) return false
        } else {
            if (!requireContext().canDrawOverlays()) return false
            if (!requireContext().requiredPermissionsGranted()) return false
        }

        return true
    }

    private fun refreshData() {

        // Reads the whole log off the main thread and hands all view work to runOnUiThread; the
        // Single's own result is never used.
        Single
            .fromCallable {
                try {
                    // The previous CallLogUtils is closed before a new instance reads, so only one
                    // is held at a time.
                    callLogUtils?.closeCallLog()
                    callLogUtils = CallLogUtils.getInstance(requireContext())
                    callLogs = callLogUtils?.readCallLogs()
                    requireActivity().runOnUiThread {
                        binding.progress.setGone()
                        getCallLogData()
                    }
                } catch (e: Exception) {
                    // on failure the progress is hidden and the current state is shown
                    activity?.runOnUiThread {
                        if (view != null) {
                            binding.progress.setGone()
                            getCallLogData()
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }


    private fun setListeners() {
        binding.btnGrant.setOnClickListener(this)
    }

    private fun showActionsDialog(
        number: String,
        name: String,
        position: Int
    ) {
        try {
            // Returns early when an ActionDialog is already attached, so a double tap does not
            // stack two dialogs.
            if (childFragmentManager.findFragmentByTag(ActionDialog.TAG) != null) {
                return
            }
            childFragmentManager.beginTransaction().apply {
                ActionDialog.newInstance(number, name, position).show(this, ActionDialog.TAG)
            }
        } catch (e: IllegalStateException) {
            // the dialog is not shown in this case
        }
    }

    private fun showOptionsMenu(
        view: View,
        number: String,
        name: String
    ) {
        val pop = PopupMenu(requireContext(), view)
        pop.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.menu_copy -> {
                    // The number is also stored in pref.lastCopiedText before it is copied to the
                    // clipboard.
                    pref.lastCopiedText = number
                    requireActivity().copy(number)
                    true
                }
                R.id.menu_call -> {
                    requireActivity().startCall(number)
                    true
                }
                R.id.menu_block -> {
                    blockNumber(number, name)
                    true
                }
                R.id.menu_search_in_hello -> {
                    val context = requireActivity()
                    // The country for the search comes from parsing the number with the device's
                    // default country code.
                    val codeCountry = number.getPhone(requireContext().defaultDeviceCountryCode()).iso
                    val bundle = SearchActivity.newIntentNumber(number, codeCountry)
                    val intent = Intent(context, SearchActivity::class.java)
                    context.startActivity(intent.putExtras(bundle))
                    true
                }
                else -> false
            }
        }
        // Inflated after the listener is set; the copy item's title is formatted to include the
        // number itself.
        pop.inflate(R.menu.dial_menu)
        val copyNumberItem = pop.menu.findItem(R.id.menu_copy)
        copyNumberItem.title = getString(R.string.text_copy_number, number)

        val blockNumberItem = pop.menu.findItem(R.id.menu_block)

        // Blocked entries are compared, with spaces removed, against the number's international
        // form; a match renames the block item to unblock, and blockNumber repeats the same test
        // to choose its branch.
        for (block in blockedNumbers()) {
            val phoneIsAvailable = block.phone.replace(" ", "") == number.getPhone(requireActivity().defaultDeviceCountryCode()).internationalNumber.replace(
                " ",
                "")
            if (phoneIsAvailable) {
                blockNumberItem.title = getString(R.string.unblock_the_number)
                break
            }
        }

        pop.show()
    }

    private fun blockNumber(
        number: String,
        name: String
    ) {
        var isBlocked = false

        for (block in blockedNumbers()) {
            val phoneIsAvailable = block.phone.replace(" ", "") == number.getPhone(requireActivity().defaultDeviceCountryCode()).internationalNumber.replace(
                " ",
                "")
            if (phoneIsAvailable) {
                isBlocked = true
                break
            }
        }

        // If the lookup by international number returns null, nothing is unblocked, but the sync
        // event is still sent.
        if (isBlocked) {
            val blockNumber = getBlockedNumber(number.getPhone(requireActivity().defaultDeviceCountryCode()).internationalNumber)
            blockNumber?.let {
                unBlockNumber(it.id, number.getPhone(requireContext().defaultDeviceCountryCode()).internationalNumber)
            }
            BaseApplication.instance.sendEvent("action_sync_block_number")
        } else {
            val fragmentManager = requireActivity().supportFragmentManager
            // For a number that is not yet blocked, HideNumberDialog handles the blocking; the
            // sync event below is sent as soon as the dialog is shown, not after the user
            // confirms.
            HideNumberDialog
                .newInstanceBlockNumber(
                    true,
                    true,
                    number.getPhone(requireContext().defaultDeviceCountryCode()).internationalNumber,
                    name,
                    null,
                ).show(fragmentManager, "HideNumberDialog")

            BaseApplication.instance.sendEvent("action_sync_block_number")
        }
    }

    /**
     * Asks for one missing requirement per tap, the overlay first. After it is granted, a further
     * tap asks for the screening role on Android 10 and above, or for the call permissions below
     * that. When everything is already granted, a tap does nothing.
     */
    private fun enableCallerId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!requireContext().canDrawOverlays()) {
                requireActivity().enableDrawOverlay()
            } else if (!requireContext().isAlreadyTheDefaultScreeningApp()) {
                requireActivity().requestScreeningRole()
            }
        } else {
            if (!requireContext().canDrawOverlays()) {
                requireActivity().enableDrawOverlay()
            } else if (!requireActivity().requiredPermissionsGranted()) {
                requestCallPermissions(
                    this,
                    this,
                )
            }
        }
    }

    /**
     * Inserts or removes the card at index 0 to match isCallerIdEnabled, without touching the log
     * rows.
     */
    private fun updateCallerIDCard() {
        if (isCallerIdEnabled()) {
            if (fastItemAdapter.getItem(0) is ItemEnableCallerId) {
                fastItemAdapter.remove(0)
            }
        } else {
            if (fastItemAdapter.getItem(0) !is ItemEnableCallerId) {
                fastItemAdapter.add(0, ItemEnableCallerId())
            }
        }
    }

    companion object {
        const val END_CALL_ACTION = "end_call_action"
    }
}
