/*
 * Bottom-sheet dialog that, once READ_CONTACTS is granted, loads the device contacts on an IO
 * thread and then lists them twenty at a time, with one row per distinct phone number. Loading
 * fills contactData, showContacts sets up the list and fetches the first page, and the scroll
 * listener fetches further pages whenever the last row is reached. Tapping a row passes its number
 * and name to the registered SelectContactListener and closes the sheet.
 */
package com.prisazo.wie.ui.home.fragments.blocked

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.isLastItem
import com.prisazo.wie.application.extinsions.inBounds
import com.prisazo.wie.application.extinsions.isPermissionsGranted
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.databinding.DialogContactsBinding
import com.prisazo.wie.ui.home.fragments.dialer.items.ItemContact
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.tomash.androidcontacts.contactgetter.entity.ContactData
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ContactsDialog : BottomSheetDialogFragment() {
    /**
     * Exclusive end index of the last page shown, and the start of the next page. It advances by
     * 20 on each fetch and is clamped to the list size.
     */
    var lastIndex = 0
    private var _binding: DialogContactsBinding? = null
    private val binding get() = _binding!!
    private val fastItemAdapter = FastItemAdapter<ItemContact>()
    /**
     * Filled by loadContacts off the main thread. A null or empty value makes showContacts report
     * that there are no contacts and close the sheet.
     */
    private var contactData: List<ContactData>? = ArrayList()
    /**
     * Only the value 1 matters to fetchContacts: page 1 starts at index 0, and every later page
     * starts at lastIndex.
     */
    private var currentPage = 1
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * The scroll listener sets this before a fetch, and it is cleared only when fetchContacts
     * finds a page in range. As a result, each time the end is reached, at most one fetch runs.
     */
    private var isLoading = false
    private var selectContactListener: SelectContactListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ActionBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion is applied in the show listener, when the sheet's internal frame can be looked
        // up.
        dialog.setOnShowListener { configureBottomSheet(it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogContactsBinding.inflate(LayoutInflater.from(getContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getContacts()
        binding.btnBack.setOnClickListener { onCloseClicked(this, it) }
    }

    private fun getContacts() {
        // Without the contacts permission the sheet closes at once instead of loading.
        if (requireActivity().isPermissionsGranted(arrayOf(Manifest.permission.READ_CONTACTS))) {
            // Contacts are read on the IO scheduler. loadContacts posts showContacts to the UI
            // thread itself, so the success callback is empty and only errors are logged.
            Single.fromCallable { loadContacts(this) }.subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { Log.d("ERROR_TAG", it.toString()) })
        }
        else
            dismiss()
    }


    private val onItemClick = object : ClickEventHook<ItemContact>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consCallLogItemContainer)
        }

        override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ItemContact>, item: ItemContact) {
            // A row with neither a number nor a name shows the unknown-number toast and keeps the
            // sheet open. Otherwise the listener, if one is set, receives the values and the sheet
            // closes.
            if (item.number.isNullOrEmpty() && item.name.isNullOrEmpty())
                Toast.makeText(requireContext(), getString(R.string.text_unknown_number), Toast.LENGTH_LONG).show()
            else {
                selectContactListener?.onSelectContact(item.number, item.name)
                dismiss()
            }
        }
    }

    private fun initAdapter() {
        binding.rvContacts.adapter = fastItemAdapter
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvContacts.layoutManager = linearLayoutManager
        binding.rvContacts.setItemViewCacheSize(20)
        binding.rvContacts.setHasFixedSize(true)
        binding.rvContacts.itemAnimator = null
        fastItemAdapter.addEventHooks(arrayListOf(onItemClick))
        initOnScrollListener()
    }

    private fun initOnScrollListener() {
        binding.rvContacts.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The layout manager's isLastItem decides when the end is reached. The isLoading
                // check stops repeated scroll events from fetching the same page twice.
                if (!isLoading && linearLayoutManager.isLastItem()) {
                    isLoading = true
                    currentPage += 1
                    fetchContacts()
                }
            }
        })
    }

    private fun fetchContacts() {
        try {
            contactData?.let { contactsData ->
                val startIndex = if (currentPage == 1) 0 else lastIndex
                lastIndex += 20
                // Once startIndex is past the list, nothing is added and isLoading stays true, so
                // paging stops for good.
                if (startIndex.inBounds(contactsData)) {
                    if (lastIndex.inBounds(contactsData).not())
                        lastIndex = contactsData.size
                    // Each contact yields one row per non-empty phone number. Numbers that match
                    // after their spaces are removed are kept only once.
                    contactsData.subList(startIndex, lastIndex).forEach { contactData ->
                        contactData.phoneList?.let { phoneNumbers ->
                            phoneNumbers.filter { it.mainData.isNullOrEmpty().not() }
                                .distinctBy { it.mainData.replace(" ", "") }
                                .forEach { phoneNumber ->
                                    try {
                                        // fetchContacts already runs on the UI thread, where
                                        // runOnUiThread runs the add immediately. An exception,
                                        // such as requireActivity failing on a detached fragment,
                                        // is swallowed separately for each number.
                                        requireActivity().runOnUiThread { addContact(contactData, phoneNumber, this) }
                                    } catch (e: Exception) {
                                    }
                                }
                        }
                    }
                    isLoading = false
                }
            }
        } catch (e: Exception) {
            Log.d("ERROR_TAG", e.toString())
        }
    }

    /**
     * Returns the dialog so the call can be chained after newInstance.
     */
    fun setSelectContactListener(selectContactListener: SelectContactListener): ContactsDialog {
        this.selectContactListener = selectContactListener
        return this
    }

    companion object {
        val TAG = "ContactsDialog"
        private fun showContacts(dialog: ContactsDialog) {
            if (dialog.contactData.isNullOrEmpty()) {
                Toast.makeText(dialog.requireContext(), dialog.getString(R.string.text_no_contact), Toast.LENGTH_LONG).show()
                dialog.dismiss()
            } else {
                // The adapter and scroll listener are attached and the progress indicator is
                // hidden before the first page is fetched with currentPage still 1.
                dialog.initAdapter()
                dialog.binding.progress.setGone()
                dialog.fetchContacts()
            }
        }

        private fun onCloseClicked(dialog: ContactsDialog, it: View) {
            dialog.dismiss()
        }

        private fun loadContacts(dialog: ContactsDialog) {
            // Runs on the IO thread through the Single in getContacts and returns once the full
            // contact list has been built.
            dialog.contactData = ContactsGetterBuilder(dialog.requireContext()).allFields().buildList()
            try {
                // Display work moves back to the main thread. A failure here, such as the dialog
                // no longer being attached, is ignored.
                dialog.requireActivity().runOnUiThread { showContacts(dialog) }
            } catch (exception: Exception) {
            }
        }

        private fun addContact(contactData: ContactData, phoneNumber: PhoneNumber, dialog: ContactsDialog) {
            val contact = ItemContact().withData(contactData.contactId, contactData.compositeName, phoneNumber.mainData)
            // Every contact row is added already marked as selected.
            contact.isSelected = true
            dialog.fastItemAdapter.add(contact)
        }

        private fun configureBottomSheet(it: DialogInterface) {
            val bottomSheetDialog = it as BottomSheetDialog
            // Finds the sheet's frame by the material library's id. The non-null assertion throws
            // if the frame is absent.
            val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!

            // The sheet opens fully expanded, skips the collapsed state, and can still be hidden
            // by dragging it down.
            BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheetInternal).skipCollapsed = true
            BottomSheetBehavior.from(bottomSheetInternal).isHideable = true
        }

        fun newInstance(): ContactsDialog {
            val dialogNumBlocked = ContactsDialog()
            return dialogNumBlocked
        }
    }



    /**
     * Receives the chosen row's phone number and name.
     */
    interface SelectContactListener {
        fun onSelectContact(phone: String, name: String)
    }
}
