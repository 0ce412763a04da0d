/*
 * Shows the device's contacts as a paged list with one row per distinct phone number, each row
 * marked as favorite or blocked. onStart calls refreshData, which either shows the permission
 * layout or runs loadContactData on an IO thread. loadContactData reads the contacts, the stored
 * favorites and the blocked numbers, then calls getContactsData on the main thread.
 * getContactsData resets the paging state and getContacts adds the first page; the scroll listener
 * adds later pages. Tapping a row opens ActionDialog, and a long press opens a popup menu for
 * copy, call, search, block and favorite. A block started from the menu is finished through
 * HideNumberDialog's callback, using selectedItem and selectedPosition.
 */
package com.prisazo.wie.ui.home.fragments.contacts

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.ui.BaseDialogFragment
import com.prisazo.wie.application.base.ui.BaseFragment
import com.prisazo.wie.application.extinsions.addContact
import com.prisazo.wie.application.extinsions.copy
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.isPermissionsGranted
import com.prisazo.wie.application.extinsions.setShouldShowStatus
import com.prisazo.wie.application.extinsions.startCall
import com.prisazo.wie.application.extinsions.inBounds
import com.prisazo.wie.application.extinsions.isLastItem
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.requestContactPermissions
import com.prisazo.wie.application.extinsions.CONTACT_PERMISSION
import com.prisazo.wie.data.BlockedContact
import com.prisazo.wie.data.ContactInfo
import com.prisazo.wie.data.MyObjectBox
import com.prisazo.wie.databinding.FragmentContactsBinding
import com.prisazo.wie.ui.hideNumber.HideNumberDialog
import com.prisazo.wie.ui.home.fragments.dialer.HomeDialerFragment
import com.prisazo.wie.ui.home.fragments.dialer.items.ItemAddContact
import com.prisazo.wie.ui.home.fragments.dialer.items.ItemContact
import com.prisazo.wie.ui.permissions.dialogs.PermissionDialog
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.LongClickEventHook
import com.tomash.androidcontacts.contactgetter.entity.ContactData
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder
import io.objectbox.Box
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ContactsFragment : BaseFragment<FragmentContactsBinding>(FragmentContactsBinding::inflate),
        View.OnClickListener, ActionDialog.UpdateContactDetailsListener,
        HideNumberDialog.BlockNumberListener, PermissionDialog.PermissionDialogListener {

    /**
     * Row and adapter position saved before HideNumberDialog opens, so onNumberBlocked can update
     * that row; both are reset to null and 0 after use.
     */
    private var selectedItem: IItem<out RecyclerView.ViewHolder>? = null
    private var selectedPosition: Int = 0

    /**
     * The permission launcher is registered here, at view binding, because AndroidX requires
     * registerForActivityResult before the fragment is started; contact loading waits for onStart.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        initActivityResultsLauncher()
        initAdapter()
        setListeners()
    }

    /**
     * Compares numbers in international form with spaces removed, so "+1 555 0100" and "+15550100"
     * match. If the number is already blocked, it is unblocked and the row's blocked flag is
     * cleared. Otherwise the row is saved and HideNumberDialog opens to confirm the block. The
     * sync event is sent in both branches.
     */
    private fun blockNumber(phone: String, name: String, item: IItem<out RecyclerView.ViewHolder>?, selectedPosition: Int) {
        if (blockedNumbers().any { it.phone.replace(" ", "") == getPhone(phone, defaultDeviceCountryCode(requireContext())).internationalNumber.replace(" ", "") }) {
            getBlockedNumber(getPhone(phone, defaultDeviceCountryCode(requireContext())).internationalNumber)?.let {
                unBlockNumber(it.id, getPhone(phone, defaultDeviceCountryCode(requireContext())).internationalNumber)
                if (item is ItemContact) {
                    item.withBlocked(false)
                    fastItemAdapter.notifyItemChanged(selectedPosition)
                }
            }
            BaseApplication.instance.sendEvent("action_sync_block_number")
        } else {
            this.selectedItem = item
            this.selectedPosition = selectedPosition
            val dialog: BaseDialogFragment<*> =
                    HideNumberDialog.newInstanceBlockNumber(true, true, getPhone(phone, defaultDeviceCountryCode(requireContext())).internationalNumber, name, null, selectedPosition)
                            .setBlockNumberListener(this)
            dialog.show(requireActivity().supportFragmentManager, "HideNumberDialog")
            BaseApplication.instance.sendEvent("action_sync_block_number")
        }
    }

    /**
     * Adds the next page of up to 20 contacts. Page 1 starts at index 0; later pages start at the
     * previous lastIndex, and lastIndex is clamped to contactData.size. With 45 contacts the pages
     * are 0–20, 20–40 and 40–45. If firstIndex fails inBounds, the method returns without clearing
     * isLoading, so scrolling loads nothing more until getContactsData resets the state.
     */
    private fun getContacts() {
        try {
            var firstIndex = 0

            if (currentPage != 1) {
                firstIndex = lastIndex
            }
            lastIndex += 20
            if (inBounds(firstIndex, contactData)) {
                if (!inBounds(lastIndex, contactData)) {
                    lastIndex = contactData.size
                }
            } else {
                return
            }

            val subList: List<ContactData> = contactData.subList(firstIndex, lastIndex)
            // One contact can add several rows: one per non-empty number, after removing
            // duplicates that differ only in spaces. The favorite flag matches on contactId; the
            // blocked flag matches the international form against blockedContacts. Any exception
            // is logged, and isLoading stays true.
            subList.map { contact ->
                contact.phoneList?.filter {
                    !it.mainData.isNullOrEmpty()
                }?.distinctBy {
                    it.mainData.replace(" ", "")
                }?.map { phoneNumber ->
                    fastItemAdapter.add(
                            ItemContact()
                                    .withData(contact.contactId, contact.compositeName, phoneNumber.mainData)
                                    .withFavorite(favoriteContacts.any { cf -> cf.contactId == contact.contactId })
                                    .withBlocked(blockedContacts.any { it.phone.replace(" ", "") == getPhone(phoneNumber.mainData, defaultDeviceCountryCode(requireActivity())).internationalNumber.replace(" ", "") })
                    )
                }
            }

            isLoading = false
        } catch (e: Exception) {
            Log.d("ERROR_TAG", e.toString())
        }
    }

    private var permReqLauncher: ActivityResultLauncher<Array<String>>? = null

    private fun initActivityResultsLauncher() {
        permReqLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionsResult(it) }
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        // The data reloads only if every requested permission was granted; an empty result map
        // also counts as granted. Otherwise each requested permission name is passed to
        // setShouldShowStatus.
        val granted = result.values.all { it }
        if (granted) {
            refreshData()
        } else {
            for (resultEntry in result.entries) {
                requireActivity() setShouldShowStatus resultEntry.key
            }
        }
    }


    private var isLoading = false
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Each event hook is bound to a view found by id in a row, so a row type only reacts if its
     * layout contains that id.
     */
    private fun initAdapter() = binding.rvContacts.apply {
        adapter = fastItemAdapter
        linearLayoutManager = LinearLayoutManager(requireContext())
        layoutManager = linearLayoutManager
        itemAnimator = null
        setItemViewCacheSize(20)
        setHasFixedSize(true)
        fastItemAdapter.addEventHooks(arrayListOf(onItemClick, onAddNewContactClick, onContactLongPress))
        initOnScrollListener()
    }

    /**
     * controlId is passed to showActionsDialog as the position. A row with neither a number nor a
     * name shows a toast instead of the dialog.
     */
    private val onItemClick = object : ClickEventHook<ItemContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView.findViewById<View?>(R.id.consCallLogItemContainer)

        override fun onClick(view: View, controlId: Int, fastAdapter: FastAdapter<ItemContact>, item: ItemContact) {
            if (item.number.isNullOrEmpty() && item.name.isNullOrEmpty()) {
                Toast.makeText(this@ContactsFragment.requireContext(), this@ContactsFragment.getString(R.string.text_unknown_number), Toast.LENGTH_LONG).show()
            } else {
                showActionsDialog(item.number, item.name, controlId)
            }
        }
    }

    /**
     * isLoading is set before currentPage is incremented, so the repeated onScrolled calls that
     * arrive while a page loads cannot skip pages; getContacts clears the flag once the page is
     * added.
     */
    private fun initOnScrollListener() = binding.rvContacts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!isLoading) {
                if (isLastItem(linearLayoutManager)) {
                    isLoading = true
                    ++currentPage
                    getContacts()
                }
            }
        }
    })

    /**
     * The add-contact row calls addContact with four empty strings.
     */
    private val onAddNewContactClick = object : ClickEventHook<ItemAddContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView.findViewById<View?>(R.id.consAddNewContact)
        override fun onClick(view: View, controlId: Int, fastAdapter: FastAdapter<ItemAddContact>, item: ItemAddContact) {
            requireActivity().addContact("", "", "", "")
        }
    }

    /**
     * Returns true, so the long press is consumed and no click follows it. If numberView is null,
     * no menu is shown. The uri is always null here, so favorites added from this menu store an
     * empty path.
     */
    private val onContactLongPress = object : LongClickEventHook<ItemContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView.findViewById<View?>(R.id.consCallLogItemContainer)

        override fun onLongClick(view: View, i: Int, aFastAdapter: FastAdapter<ItemContact>, itemContact: ItemContact): Boolean {
            itemContact.numberView?.let { showOptionsMenu(it, itemContact.contactId, itemContact.name, itemContact.number, itemContact, i, null) }
            return true
        }
    }


    private var favoriteContacts: List<ContactInfo> = ArrayList()
    /**
     * The full filtered contact list. getContacts reads slices of it, and only the rows from those
     * slices are in the adapter.
     */
    var contactData: List<ContactData> = ArrayList()
    /**
     * Position 0 always holds ItemAddContact, so contact rows start at position 1.
     */
    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    private var currentPage: Int = 1
    var lastIndex = 0

    private var blockedContacts: List<BlockedContact> = ArrayList()

    /**
     * Without READ_CONTACTS, hides the list and progress and shows the permission layout.
     * Otherwise loadContactData runs on the IO scheduler; success needs no handling because
     * loadContactData updates the UI itself, and errors are only logged.
     */
    private fun refreshData() {
        if (!requireActivity().isPermissionsGranted(Manifest.permission.READ_CONTACTS)) {
            binding.rvContacts.setGone()
            binding.progress.setGone()
            binding.layoutPermissionRequired.setVisible()
        } else {
            Single.fromCallable(this::loadContactData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({}, { Log.d("ERROR_TAG", it.toString()) })
        }
    }

    /**
     * Runs off the main thread and keeps only contacts that have both a phone list and a name. It
     * also takes snapshots of the stored favorites and blocked numbers. The view update is posted
     * with runOnUiThread because binding must be touched on the main thread. If the fragment is
     * detached, requireActivity throws and refreshData's subscriber logs the error.
     */
    private fun loadContactData() {
        contactData = if (requireActivity().isPermissionsGranted(Manifest.permission.READ_CONTACTS)) {
            ContactsGetterBuilder(requireContext()).allFields().buildList().filter {
                !it.phoneList.isNullOrEmpty() && !it.compositeName.isNullOrEmpty()
            }.toMutableList()
        } else {
            ArrayList()
        }
        favoriteContacts = BaseApplication.instance.boxStore.boxFor(ContactInfo::class.java).all
        blockedContacts = blockedNumbers()
        requireActivity().runOnUiThread { onContactsRefreshed() }
    }

    private fun onContactsRefreshed() {
        binding.progress.setGone()
        getContactsData()
    }

    private fun setListeners() {
        binding.btnGrant.setOnClickListener(this)
    }

    /**
     * Returns early if a dialog with ActionDialog.TAG is already attached, so two quick taps open
     * only one dialog. An IllegalStateException from show is ignored.
     */
    private fun showActionsDialog(phoneNumber: String, contactName: String, position: Int) {
        try {
            val fragmentTransaction = if (childFragmentManager.findFragmentByTag(ActionDialog.TAG) == null) {
                getChildFragmentManager().beginTransaction()
            } else {
                return
            }
            val dialogFragment = ActionDialog.newInstance(phoneNumber, contactName, position).setActionData(this@ContactsFragment, 3)
            dialogFragment.show(fragmentTransaction, ActionDialog.TAG)
        } catch (e: IllegalStateException) {

        }
    }

    /**
     * The popup's titles reflect the current state. The copy item shows the number, the favorite
     * item reads "remove" when a ContactInfo with this contactId exists, and the block item reads
     * "unblock" for a blocked number. If the application's box store throws, a new store is built
     * as a fallback.
     */
    private fun showOptionsMenu(view: View, contactId: Int, name: String, number: String, itemContact: IItem<out RecyclerView.ViewHolder>?, position: Int, uri: Uri?) {
        val popupMenu = PopupMenu(requireContext(), view)
        var mBox: Box<ContactInfo>
        try {
            mBox = BaseApplication.instance.boxStore.boxFor(ContactInfo::class.java)!!
        } catch (e: Exception) {
            mBox = MyObjectBox.builder().androidContext(requireContext()).build().boxFor(ContactInfo::class.java)!!
        }

        popupMenu.setOnMenuItemClickListener { menuItem: MenuItem? ->
            when (menuItem?.itemId) {
                R.id.menu_copy -> {
                    pref.lastCopiedText = number
                    copy(requireActivity(), number)
                    true
                }
                R.id.menu_call -> {
                    requireActivity().startCall(number)
                    true
                }
                R.id.menu_search_in_hello -> {
                    requireActivity().startActivity(Intent(requireActivity(), SearchActivity::class.java).putExtras(SearchActivity.newIntentNumber(number, getPhone(number, defaultDeviceCountryCode(requireContext())).iso)))
                    true
                }
                R.id.menu_block -> {
                    blockNumber(number, name, itemContact, position)
                    true
                }
                // Toggles the favorite. It removes the first stored entry with this contactId, or
                // puts a new ContactInfo with id 0, which ObjectBox treats as a new object. The
                // parent's favorites list is then refreshed; the cast throws if the parent is not
                // HomeDialerFragment.
                R.id.menu_add_to_favorite -> {
                    if (mBox.all.any { it.contactId == contactId }) {
                        val contactInfo = mBox.all.first { it.contactId == contactId }
                        mBox.remove(contactInfo.id)
                        if (itemContact is ItemContact) {
                            itemContact.withFavorite(false)
                            fastItemAdapter.notifyAdapterItemChanged(position)
                        }
                        Toast.makeText(requireContext(), getString(R.string.number_removed_favorites, number), Toast.LENGTH_LONG).show()
                    } else {
                        mBox.put(ContactInfo(0, contactId, name, number, uri?.path ?: ""))
                        if (itemContact is ItemContact) {
                            itemContact.withFavorite(true)
                            fastItemAdapter.notifyAdapterItemChanged(position)
                        }
                        Toast.makeText(requireContext(), getString(R.string.number_added_favorites, number), Toast.LENGTH_LONG).show()
                    }
                    (parentFragment as HomeDialerFragment).favoritesFragment.getFavorites()
                    true
                }
                else -> false
            }
        }

        popupMenu.inflate(R.menu.contact_menu)
        val menuTitle = popupMenu.menu.findItem(R.id.menu_copy)
        menuTitle.title = getString(R.string.text_copy_number, number)

        val titleFav = popupMenu.menu.findItem(R.id.menu_add_to_favorite)
        if (mBox.all.any { it.contactId == contactId }) {
            titleFav.title = getString(R.string.btn_remove_favorite)
        }

        val titleBlock = popupMenu.menu.findItem(R.id.menu_block)
        // This looks the number up in international form, as blockNumber does.
        if (getBlockedNumber(getPhone(number, defaultDeviceCountryCode(requireContext())).internationalNumber) != null) {
            titleBlock.title = getString(R.string.unblock_the_number)
        }

        popupMenu.show()
    }

    /**
     * Rebuilds the list from contactData: it clears the adapter, adds the add-contact row and
     * shows the empty state when there are no contacts. Otherwise it resets isLoading, currentPage
     * and lastIndex before loading page 1.
     */
    fun getContactsData() {
        binding.layoutPermissionRequired.setGone()
        binding.rvContacts.setVisible()
        fastItemAdapter.clear()
        fastItemAdapter.add(ItemAddContact())
        if (contactData.isEmpty()) {
            binding.progressLayout.showEmpty(R.drawable.ic_no_result, getString(R.string.text_no_contact), getString(R.string.text_no_contacts_desc))
            return
        }
        binding.progressLayout.showContent()
        isLoading = false
        currentPage = 1
        lastIndex = 0
        getContacts()
    }

    override fun onClick(v: View?) {
        if (v?.id == binding.btnGrant.id) {
            (requireActivity() as AppCompatActivity).requestContactPermissions(this)
            permReqLauncher?.launch(CONTACT_PERMISSION)
        }
    }

    /**
     * Updates the row saved in blockNumber and ignores globalPosition. Nothing happens if no row
     * was saved or the saved row is not an ItemContact.
     */
    override fun onNumberBlocked(globalPosition: Int, isBlocked: Boolean) {
        selectedItem?.let {
            if (it is ItemContact) {
                (selectedItem as ItemContact).withBlocked(isBlocked)
                fastItemAdapter.notifyItemChanged(selectedPosition)
                selectedItem = null
                selectedPosition = 0
            }

        }
    }

    override fun onCancelClick() {

    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so contacts, favorites and blocks changed elsewhere appear when
        // the fragment returns.
        refreshData()
    }

    /**
     * ActionDialog reports an adapter position. Only an ItemContact at that position is marked
     * blocked; the add-contact row is skipped.
     */
    override fun onBlockedNumber(adapterPosition: Int) {
        super.onBlockedNumber(adapterPosition)
        fastItemAdapter.let {
            if (it.getItem(adapterPosition) is ItemContact) {
                (it.getItem(adapterPosition) as ItemContact).withBlocked(true)
                fastItemAdapter.notifyItemChanged(adapterPosition)
            }

        }
    }

    /**
     * Same as onBlockedNumber, but clears the row's blocked flag.
     */
    override fun onUnBlockedNumber(adapterPosition: Int) {
        super.onUnBlockedNumber(adapterPosition)
        fastItemAdapter.let {
            if (it.getItem(adapterPosition) is ItemContact) {
                (it.getItem(adapterPosition) as ItemContact).withBlocked(false)
                fastItemAdapter.notifyItemChanged(adapterPosition)
            }

        }
    }
}
