/*
 * Shows the favourite contacts stored in an ObjectBox box of ContactInfo in a RecyclerView through
 * a FastAdapter, and lets the user act on each row. The list is rebuilt from the box on every
 * onStart. Tapping a row opens an ActionDialog, and a long press opens a popup menu to copy, call,
 * block or unblock, remove from favourites, or search the number. Blocking opens HideNumberDialog,
 * and selectedItem with selectedPosition hold the row until its onNumberBlocked callback updates
 * that row and clears them. The other dialog callbacks update rows by adapter position instead.
 */
package com.prisazo.wie.ui.home.fragments.favorites

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.ui.BaseFragment
import com.prisazo.wie.application.extinsions.copy
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.startCall
import com.prisazo.wie.data.BlockedContact
import com.prisazo.wie.data.ContactInfo
import com.prisazo.wie.databinding.FragmentFavoritesBinding
import com.prisazo.wie.ui.hideNumber.HideNumberDialog
import com.prisazo.wie.ui.home.fragments.dialer.HomeDialerFragment
import com.prisazo.wie.ui.home.fragments.dialer.items.ItemContact
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.LongClickEventHook
import io.objectbox.Box
import io.objectbox.kotlin.boxFor

class FavoritesFragment :
    BaseFragment<FragmentFavoritesBinding>(FragmentFavoritesBinding::inflate), HideNumberDialog.BlockNumberListener,
    ActionDialog.UpdateContactDetailsListener {

    /**
     * Row positions passed to the menu, the dialogs and the callbacks are indices into this
     * adapter's current list.
     */
    private val fastItemAdapter = FastItemAdapter<ItemContact>()
    /**
     * Set only in blockNumber just before the dialog opens, and reset to null and 0 by
     * onNumberBlocked, so a callback with nothing pending does nothing.
     */
    private var selectedItem: ItemContact? = null
    private var selectedPosition: Int = 0

    /**
     * Only wires up the adapter; rows are loaded in onStart, so they are refilled each time the
     * fragment starts.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        initAdapter()
    }

    private fun blockNumber(number: String, name: String, contact: ItemContact, position: Int) {
        // Numbers match, in their given or international form, when equal after removing spaces,
        // so an entry stored as "12 34" matches "1234". A match toggles this action to unblock,
        // and the method returns without opening the dialog.
        val internationalNumber = getPhone(number, defaultDeviceCountryCode(requireContext())).internationalNumber
        // The number as given is looked up first, and its international form only if that finds
        // nothing.
        val blocked = getBlockedNumber(number) ?: getBlockedNumber(internationalNumber)
        if (blocked != null) {
            // The row is flipped to unblocked and redrawn in place, so no dialog or full reload is
            // needed.
            unBlockNumber(blocked.id, internationalNumber)
            contact.withBlocked(false)
            fastItemAdapter.notifyItemChanged(position)
            BaseApplication.getInstance().sendEvent("action_sync_block_number")
            return
        }
        // Remembered so onNumberBlocked can update this row once the dialog reports back.
        selectedItem = contact
        selectedPosition = position
        val manager = requireActivity().supportFragmentManager

        val context = requireContext()
        val parseResult = getPhone(number, defaultDeviceCountryCode(context))
        HideNumberDialog.newInstanceBlockNumber(true, true, parseResult.internationalNumber, name, null)
            .setBlockNumberListener(this)
            .show(manager, "HideNumberDialog")
        // The sync event is sent on both paths, here as soon as the dialog is shown rather than
        // after the user confirms.
        BaseApplication.getInstance().sendEvent("action_sync_block_number")
    }

    private fun initAdapter() {
        binding.rvContacts.adapter = fastItemAdapter
        binding.rvContacts.layoutManager = LinearLayoutManager(requireContext())

        // With no animator, notifyItemChanged redraws a row without a change animation.
        binding.rvContacts.itemAnimator = null
        binding.rvContacts.setItemViewCacheSize(20)
        binding.rvContacts.setHasFixedSize(true)
        // Both hooks bind to the same container view, so a tap and a long press on a row hit the
        // same target.
        fastItemAdapter.addEventHooks(listOf(onItemClick, onContactLongPress))
    }

    private val onItemClick = object : ClickEventHook<ItemContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consCallLogItemContainer)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemContact>,
            item: ItemContact
        ) {
            // A row with neither a number nor a name only shows a toast; if either is present the
            // dialog opens, and showActionsDialog passes a missing value as an empty string.
            if (item.number.isNullOrEmpty() && item.name.isNullOrEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.text_unknown_number), Toast.LENGTH_LONG).show()
            } else {
                showActionsDialog(item.number, item.name, position)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloading here picks up favourites added or removed elsewhere while this fragment was
        // stopped.
        getFavorites()
    }

    private fun showActionsDialog(phoneNumber: String?, contactName: String?, position: Int) {
        // Showing a fragment after the host has saved its state throws IllegalStateException; it
        // is swallowed, so the tap then does nothing.
        try {
            val childFragmentManager = childFragmentManager
            // An ActionDialog already attached under this tag stops a second one from opening on
            // quick repeated taps.
            if (childFragmentManager.findFragmentByTag(
                    ActionDialog.TAG
                ) != null
            ) return
            val localTransaction = childFragmentManager
                .beginTransaction()
            val sheetDialogFragment = ActionDialog.newInstance(phoneNumber ?: "", contactName ?: "", position)
            sheetDialogFragment
                .setActionData(this, 3)
                .show(localTransaction, ActionDialog.TAG)
        } catch (_: IllegalStateException) {
        }
    }

    private val onContactLongPress = object : LongClickEventHook<ItemContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consCallLogItemContainer)
        }

        override fun onLongClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemContact>,
            item: ItemContact
        ): Boolean {
            // The menu is anchored to the row's numberView, so there is no menu when it is null,
            // but the long press is still reported as handled.
            item.numberView?.let { view ->
                showOptionsMenu(
                    view,
                    item.contactId,
                    item.name,
                    item.number,
                    item,
                    position,
                    null
                )
            }
            return true
        }
    }

    private fun showOptionsMenu(
        view: View,
        contactId: Int,
        contactName: String,
        contactNumber: String,
        item: ItemContact,
        positionInList: Int,
        photoUri: Uri?
    ) {
        // Menu titles are worked out each time the menu opens, so they match the box and the block
        // list at that moment.
        val menu = PopupMenu(requireContext(), view)
        val contactInfoBox: Box<ContactInfo> = BaseApplication.getInstance().boxStore.boxFor()
        menu.setOnMenuItemClickListener {
            when (it?.itemId) {
                R.id.menu_copy -> {
                    // The number is saved to pref.lastCopiedText before it goes to the clipboard.
                    pref.lastCopiedText = contactNumber
                    copy(requireActivity(), contactNumber)
                }

                R.id.menu_call -> {
                    startCall(requireActivity(), contactNumber)
                }

                R.id.menu_block -> {
                    blockNumber(contactNumber, contactName, item, positionInList)
                }

                R.id.menu_add_to_favorite -> {
                    // The first ContactInfo with this contactId is removed from the box and its
                    // row from the adapter, and the empty layout is shown when the last row goes.
                    if (contactInfoBox.all.any { info -> info.contactId == contactId }) {
                        val contactInfo =
                            contactInfoBox.all.first { info -> info.contactId == contactId }
                        contactInfoBox.remove(contactInfo.id)
                        fastItemAdapter.remove(positionInList)
                        if (fastItemAdapter.itemCount == 0) {
                            binding.layoutEmpty.setVisible()
                        }
                    }
                    val homeFragment = parentFragment as HomeDialerFragment
                    val contactsFragment = homeFragment.contactsFragment
                    val contacts = contactsFragment.contactData
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.number_removed_favorites, contactNumber),
                        Toast.LENGTH_LONG
                    ).show()
                }

                R.id.menu_search_in_hello -> {
                    requireActivity().apply {
                        val extras = SearchActivity.newIntentNumber(
                            contactNumber,
                            getPhone(contactNumber, defaultDeviceCountryCode(requireContext())).iso
                        )
                        startActivity(Intent(this, SearchActivity::class.java).putExtras(extras))
                    }
                }

                else -> return@setOnMenuItemClickListener false
            }
            // Every handled menu id returns true; any other id falls to the else branch and
            // returns false.
            true
        }
        menu.inflate(R.menu.contact_menu)
        menu.menu.findItem(R.id.menu_copy).title =
            getString(R.string.text_copy_number, contactNumber)
        val menuItem = menu.menu.findItem(R.id.menu_add_to_favorite)
        // The favourite item reads "remove" when any stored ContactInfo has this contactId.
        if (contactInfoBox.all.any { info -> info.contactId == contactId }) {
            menuItem.title = getString(R.string.btn_remove_favorite)
        }

        val menuBlock = menu.menu.findItem(R.id.menu_block)
        val blockList: List<BlockedContact> = blockedNumbers()

        // Each blocked entry is compared with the contact's international form, both with spaces
        // removed, so a stored "+49 30 1234" matches a form of "+49 301234" and the item then
        // reads "unblock".
        val isBlocked = blockList.any { phone ->
            phone.phone.replace(" ", "") == getPhone(
                contactNumber,
                defaultDeviceCountryCode(requireContext())
            ).internationalNumber
                .replace(" ", "")
        }
        if (isBlocked) {
            menuBlock.title = getString(R.string.unblock_the_number)
        }

        menu.show()
    }

    fun getFavorites() {
        val contactInfoBox: Box<ContactInfo> = BaseApplication.getInstance().boxStore.boxFor()
        // An empty box clears the adapter and shows the empty layout. Otherwise the adapter is
        // cleared first, so repeated onStart calls do not duplicate rows, and one ItemContact is
        // added per ContactInfo in box order.
        if (contactInfoBox.all.isEmpty()) {
            fastItemAdapter.clear()
            binding.layoutEmpty.setVisible()
        } else {
            binding.layoutEmpty.setGone()
            fastItemAdapter.clear()
            // map is used only for its side effect of adding rows.
            contactInfoBox.all.map { contactInfo ->
                fastItemAdapter.add(
                    ItemContact().withData(
                        contactInfo.contactId,
                        contactInfo.name,
                        contactInfo.phone
                    )
                )
            }
        }
    }

    /**
     * Marks the row at the given position as blocked and redraws it; a position with no item is
     * ignored.
     */
    override fun onBlockedNumber(adapterPosition: Int) {
        super.onBlockedNumber(adapterPosition)
        fastItemAdapter.getItem(adapterPosition)?.let {
            fastItemAdapter.getItem(adapterPosition)?.withBlocked(true)
            fastItemAdapter.notifyItemChanged(adapterPosition)
        }
    }

    /**
     * Mirrors onBlockedNumber, marking the row unblocked.
     */
    override fun onUnBlockedNumber(adapterPosition: Int) {
        super.onUnBlockedNumber(adapterPosition)
        fastItemAdapter.getItem(adapterPosition)?.let {
            fastItemAdapter.getItem(adapterPosition)?.withBlocked(false)
            fastItemAdapter.notifyItemChanged(adapterPosition)
        }
    }

    /**
     * Uses the row remembered by blockNumber and ignores adapterPosition.
     */
    override fun onNumberBlocked(adapterPosition: Int, isBlocked: Boolean) {
        selectedItem?.let {
            it.withBlocked(isBlocked)
            fastItemAdapter.notifyItemChanged(selectedPosition)
            selectedItem = null
            selectedPosition = 0
        }
    }

    override fun refreshContactData() {
        super.refreshContactData()
    }

}
