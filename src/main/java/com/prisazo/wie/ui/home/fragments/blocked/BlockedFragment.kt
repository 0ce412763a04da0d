/*
 * Shows the user's blocked phone numbers in a list and lets them add, unblock, copy, call or
 * search those numbers. Rows are rebuilt from the BlockedContact store on start and whenever the
 * ACTION_SYNC_BLOCKED_CONTACTS local broadcast arrives. Row taps open ActionDialog, long presses
 * open a popup menu, and the floating menu opens HideNumberDialog or ContactsDialog, which report
 * back through the listener methods this class implements. Picking a contact first needs the
 * READ_CONTACTS permission, requested through permReqLauncher, which bindView must register before
 * anything launches it. Unblocking removes the row in place and shows the empty layout once the
 * list runs out.
 */
package com.prisazo.wie.ui.home.fragments.blocked

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.ui.BaseFragment
import com.prisazo.wie.application.extinsions.CONTACT_PERMISSION
import com.prisazo.wie.application.extinsions.copy
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.isEmpty
import com.prisazo.wie.application.extinsions.isPermissionsGranted
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setShouldShowStatus
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.startCall
import com.prisazo.wie.data.BlockedContact
import com.prisazo.wie.databinding.FragmentBlockedBinding
import com.prisazo.wie.ui.hideNumber.HideNumberDialog
import com.prisazo.wie.ui.home.fragments.blocked.items.ItemBlockedContact
import com.prisazo.wie.ui.home.fragments.dialer.items.ItemContact
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.LongClickEventHook

class BlockedFragment : BaseFragment<FragmentBlockedBinding>(
    FragmentBlockedBinding::inflate
), ContactsDialog.SelectContactListener,
    ActionDialog.UpdateContactDetailsListener,
    HideNumberDialog.BlockNumberListener {

    /**
     * Holds every row of the list, and getBlockedNumbers refills it; the item type is left open,
     * so onBlockedNumber has to check the row type before casting.
     */
    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * Stays null until initActivityResultsLauncher runs from bindView; callers use a safe call, so
     * launching before then does nothing.
     */
    private var permReqLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Lets the scroll listener skip the first onScrolled callback, so the first callback never
     * shows the floating menu.
     */
    private var firstScroll = true

    /**
     * Reloads the whole list when another screen sends ACTION_SYNC_BLOCKED_CONTACTS. It is
     * registered in bindView and unregistered in onDestroy, so these two calls must stay paired.
     */
    private val onActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_SYNC_BLOCKED_CONTACTS) {
                getBlockedNumbers()
            }
        }
    }
    private val onItemClick = object : ClickEventHook<ItemBlockedContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consCallLogItemContainer)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemBlockedContact>,
            item: ItemBlockedContact
        ) {
            // A row with neither a number nor a name has nothing to act on, so it only shows a
            // toast.
            if (item.number.isNullOrEmpty() && item.name.isNullOrEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.text_unknown_number),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                showActionsDialog(item.number, item.name, position)
            }
        }
    }
    private val onMoreClick = object : ClickEventHook<ItemBlockedContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnMore)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemBlockedContact>,
            item: ItemBlockedContact
        ) {
            // Same check as the row click but uses the project's isEmpty extension, so the More
            // button and the row body open the same dialog under the same condition.
            if (item.number.isEmpty() && item.name.isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.text_unknown_number),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                showActionsDialog(item.number, item.name, position)
            }
        }
    }
    private val onContactLongPress =
        object : LongClickEventHook<ItemBlockedContact>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return viewHolder.itemView.findViewById(R.id.consCallLogItemContainer)
            }

            override fun onLongClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<ItemBlockedContact>,
                item: ItemBlockedContact
            ): Boolean {
                // numberView is the popup's anchor and is forced non-null here, so the row item
                // must have set it before any long press. Returning true consumes the event, so
                // the long press ends there.
                showOptionsMenu(
                    item.numberView!!,
                    item.number,
                    item.name,
                    position
                )
                return true
            }
        }

    /**
     * Order matters here: the permission launcher and adapter exist before listeners or broadcasts
     * can use them.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        initActivityResultsLauncher()
        initAdapter()
        setListeners()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(onActionReceiver, IntentFilter(ACTION_SYNC_BLOCKED_CONTACTS))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(onActionReceiver)
    }

    /**
     * Rebuilds the adapter from every stored BlockedContact. hideEmptyState clears the adapter
     * before rows are added, so repeated syncs never duplicate rows. Each row is posted separately
     * to the UI thread. If the box is empty, the adapter is cleared and the empty layout is shown.
     */
    private fun getBlockedNumbers() {
        val box = BaseApplication.instance.boxStore.boxFor(
            BlockedContact::class.java
        )
        if (box.all.isEmpty()) {
            requireActivity().runOnUiThread { showEmptyState() }
        } else {
            requireActivity().runOnUiThread { hideEmptyState() }

            box.all.forEach {
                requireActivity().runOnUiThread { addBlockedContactItem(it) }
            }
        }
    }

    private fun initActivityResultsLauncher() {
        permReqLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ::onPermissionsResult
        )
    }

    private fun initAdapter() {
        binding.rvBlockedContacts.apply {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Animator is turned off and fixed size is set because the list is rebuilt wholesale
            // on each sync.
            itemAnimator = null
            setHasFixedSize(true)
            setItemViewCacheSize(20)
        }
        fastItemAdapter.addEventHooks(
            arrayListOf(
                onItemClick,
                onContactLongPress,
                onMoreClick
            )
        )

        binding.rvBlockedContacts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With dy zero or positive the menu shows, but only after the first callback. With
                // dy below -3 it hides. Values of -1 to -3 change nothing; for example, dy = -2
                // leaves the menu as it was.
                when {
                    dy >= 0 && !firstScroll -> {
                        binding.fabMenu.setVisible()
                    }
                    dy < -3 -> {
                        binding.fabMenu.setGone()
                    }
                }
                firstScroll = false
            }
        })
    }

    private fun setListeners() {
        // The main button gets an empty listener; the mini-button callback does the work.
        binding.fabMenu.setMainFabOnClickListener { }
        binding.fabMenu.setMiniFabSelectedListener(::onFabMenuItemSelected)
    }

    private fun hideEmptyState() {
        binding.layoutEmpty.setGone()
        fastItemAdapter.clear()
    }

    private fun showEmptyState() {
        fastItemAdapter.clear()
        binding.layoutEmpty.setVisible()
    }

    /**
     * Rows always get withBlocked(true), since everything in this store counts as blocked.
     */
    private fun addBlockedContactItem(blockedContact: BlockedContact) {
        fastItemAdapter.add(
            ItemBlockedContact().withData(
                blockedContact.name,
                blockedContact.phone
            ).withBlocked(true)
        )
    }

    /**
     * Despite the name, this unblocks: it looks for a stored number equal to the given one once
     * spaces are removed on both sides, for example "+1 555 0100" against "+15550100". It unblocks
     * that record under the international form of the number and drops the row at position. The
     * loop returns after the first match, whether or not getBlockedNumber found a record. If
     * nothing matches, nothing changes.
     */
    private fun blockNumber(number: String, position: Int) {

        blockedNumbers().forEach {
            if (it.phone.replace(" ", "") == number.replace(" ", "")) {
                getBlockedNumber(number)?.let { blockedNumber ->
                    unBlockNumber(
                        blockedNumber.id,
                        number.getPhone(requireContext().defaultDeviceCountryCode()).internationalNumber
                    )
                    fastItemAdapter.remove(position)
                    if (fastItemAdapter.isEmpty()) {
                        binding.layoutEmpty.setVisible()
                    }
                }
                return
            }
        }
    }

    private fun addContactToBlockList() {
        // Without READ_CONTACTS it asks first, and onPermissionsResult opens the dialog once
        // access is granted.
        if (!requireActivity().isPermissionsGranted(arrayOf(Manifest.permission.READ_CONTACTS))) {
            permReqLauncher?.launch(CONTACT_PERMISSION)
        } else {
            showContactsDialog()
        }
    }

    private fun showContactsDialog() {
        try {
            // A dialog already shown under this tag means a repeat tap, so no second copy is
            // stacked.
            if (childFragmentManager.findFragmentByTag(ContactsDialog.TAG) != null) {
                return
            }
            val ftr = childFragmentManager.beginTransaction()
            ContactsDialog.newInstance()
                .setSelectContactListener(
                    this@BlockedFragment
                )
                .show(ftr, ContactsDialog.TAG)
        } catch (e: IllegalStateException) {

        }
    }

    private fun showActionsDialog(phoneNumber: String, contactName: String, position: Int) {
        try {
            if (childFragmentManager.findFragmentByTag(ActionDialog.TAG) != null) {
                return
            }
            val ftr = childFragmentManager.beginTransaction()
            // Passes the row position so the dialog's block and unblock callbacks
            // (onBlockedNumber, onUnBlockedNumber) can update that exact row.
            ActionDialog.newInstance(
                phoneNumber,
                contactName,
                position,
                true
            )
                .setActionData(
                    this@BlockedFragment,
                    3
                )
                .show(ftr, ActionDialog.TAG)
        } catch (e: IllegalStateException) {

        }
    }

    private fun showOptionsMenu(view: View, number: String, name: String, position: Int) {
        val menu = PopupMenu(requireContext(), view)
        menu.setOnMenuItemClickListener {
            onOptionsMenuItemSelected(number, position, it)
        }
        menu.inflate(R.menu.dial_menu)

        val copyItem = menu.menu.findItem(R.id.menu_copy)
        copyItem.title = getString(R.string.text_copy_number, number)
        // The block entry is retitled to unblock when a stored number matches the international
        // form of this number, both with spaces stripped. Here the match is on the formatted
        // number, while blockNumber matches on the raw one.
        val blockItem = menu.menu.findItem(R.id.menu_block)
        for (blockedNumber in blockedNumbers()) {
            if (blockedNumber.phone.replace(
                    " ",
                    ""
                ) == number.getPhone(
                    requireContext().defaultDeviceCountryCode()
                ).internationalNumber.replace(" ", "")
            ) {
                blockItem.title = getString(R.string.unblock_the_number)
                break
            }
        }
        menu.show()
    }

    companion object {
        const val ACTION_SYNC_BLOCKED_CONTACTS = "action_sync_block_number"
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // all() returns true for an empty map, so an empty result opens the dialog too. Otherwise
        // each key, denied or not, is passed to setShouldShowStatus.
        if (permissions.values.all { it }) {
            showContactsDialog()
        } else {
            permissions.forEach {
                requireActivity().setShouldShowStatus(it.key)
            }
        }
    }

    private fun onFabMenuItemSelected(item: MenuItem) {
        when (item.itemId) {
            R.id.fabBlockNumber -> {
                // Opens the number-entry dialog with no number or name filled in. The outcome
                // comes back through onNumberBlocked, and the floating menu is then closed.
                HideNumberDialog.newInstanceBlockNumber(true, false, null, null, null)
                    .setBlockNumberListener(this@BlockedFragment)
                    .show(
                        requireActivity().supportFragmentManager,
                        "HideNumberDialog"
                    )
                binding.fabMenu.closeOptionsMenu()
            }
            R.id.fabBlockContact -> {
                addContactToBlockList()
                binding.fabMenu.closeOptionsMenu()
            }
        }
    }

    private fun onOptionsMenuItemSelected(
        number: String,
        position: Int,
        item: MenuItem?
    ): Boolean {
        return when (item?.itemId) {
            R.id.menu_copy -> {
                // The number is saved as lastCopiedText before it goes to the clipboard.
                pref.lastCopiedText = number
                requireActivity().copy(number)
                true
            }
            R.id.menu_call -> {
                requireActivity().startCall(
                    number
                )
                true
            }
            R.id.menu_block -> {
                blockNumber(number, position)
                true
            }
            // The search screen gets the raw number plus the ISO region parsed from it with the
            // device's default country code.
            R.id.menu_search_in_hello -> {
                requireActivity().run {
                    startActivity(
                        Intent(
                            this, SearchActivity::class.java
                        ).putExtras(
                            SearchActivity.newIntentNumber(
                                number, number.getPhone(requireContext().defaultDeviceCountryCode()).iso
                            )
                        )
                    )
                }
                true
            }
            else -> {
                // Unknown or null items return false, leaving the event unhandled.
                false
            }
        }
    }

    /**
     * Ignores position and isBlocked and reloads the whole list, since a newly blocked number has
     * no row yet.
     */
    override fun onNumberBlocked(position: Int, isBlocked: Boolean) {
        refreshContactData()
        getBlockedNumbers()
    }

    /**
     * The picked phone is turned into international form using the device's default country code
     * before it is prefilled in the block dialog, which reports back through onNumberBlocked.
     */
    override fun onSelectContact(phone: String, name: String) {

        HideNumberDialog.newInstanceBlockNumber(
            true,
            true,
            phone.getPhone(requireContext().defaultDeviceCountryCode()).internationalNumber,
            name,
            null
        )
            .setBlockNumberListener(this)
            .show(
                requireActivity().supportFragmentManager,
                "HideNumberDialog"
            )
    }

    override fun onStart() {
        super.onStart()
        // The list is reloaded on every start, so changes made while the screen was hidden show
        // up.
        getBlockedNumbers()
        // Posts to the calling thread's looper, which is forced non-null, and shows the floating
        // menu 50 ms later.
        Handler(Looper.myLooper().run {
            this!!
        }).postDelayed({
            binding.fabMenu.setVisible()
        }, 50)
    }

    override fun onBlockedNumber(position: Int) {
        super.onBlockedNumber(position)

        // Only an ItemContact row is updated in place; any other row type is left as it is.
        if (fastItemAdapter.getItem(position) is ItemContact) {
            (fastItemAdapter.getItem(position) as ItemContact).withBlocked(true)
            fastItemAdapter.notifyItemChanged(position)
        }
    }

    override fun refreshContactData() {
        super.refreshContactData()
    }

    override fun onUnBlockedNumber(position: Int) {
        super.onUnBlockedNumber(position)
        // Removes the unblocked row, then shows the empty layout if that was the last row.
        fastItemAdapter.remove(position)
        if (fastItemAdapter.isEmpty()) {
            binding.layoutEmpty.setVisible()
        }
    }
}
