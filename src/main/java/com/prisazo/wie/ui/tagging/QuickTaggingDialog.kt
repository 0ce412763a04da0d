package com.prisazo.wie.ui.tagging

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.inBounds
import com.prisazo.wie.application.extinsions.isLastItem
import com.prisazo.wie.application.extinsions.isPermissionsGranted
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.services.StatisticService
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.databinding.DialogQuickTaggingBinding
import com.prisazo.wie.ui.home.fragments.dialer.items.ItemContact
import com.prisazo.wie.ui.tagging.items.ItemTagging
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
import org.koin.android.ext.android.inject

class QuickTaggingDialog : BottomSheetDialogFragment() {

    companion object {
        val TAG: String = "QuickTaggingDialog"

        /**
         * Not cancelable, so the sheet only closes through the back or continue buttons, an item
         * click, or when no contacts are found.
         */
        fun newInstance(): QuickTaggingDialog {
            return QuickTaggingDialog().apply { isCancelable = false }
        }
    }

    /**
     * Valid only after onCreateView has set _binding.
     */
    private val binding: DialogQuickTaggingBinding
        get() = _binding!!

    private var _binding: DialogQuickTaggingBinding? = null

    private var isLoading = false
    var lastIndex = 0
    private lateinit var linearLayoutManager: LinearLayoutManager
    private val fastItemAdapter = FastItemAdapter<ItemTagging>()
    private var contactData: List<ContactData>? = ArrayList()

    val pref: PrefsManager by inject()

    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { configureBottomSheet(it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogQuickTaggingBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The contacts query needs READ_CONTACTS, so without it the dialog closes before any
        // loading starts.
        if (!requireActivity().isPermissionsGranted(Manifest.permission.READ_CONTACTS)) {
            dismiss()
            return
        }
        Single.fromCallable { loadContacts() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        setListeners()
    }

    /**
     * Runs on an io thread, so UI work is posted back with runOnUiThread. On failure the stack
     * trace is printed and the dialog keeps showing its progress view.
     */
    private fun loadContacts() {
        try {
            val allContacts = ContactsGetterBuilder(requireActivity().applicationContext)
                .allFields()
                .buildList()
            // Only contacts changed since the stored modification time are offered, and only those
            // with both a number and a name. Sorting by contactId keeps the page boundaries stable
            // between calls.
            contactData = allContacts.filter {
                it.lastModificationDate > pref.lastModificationDate && !it.phoneList.isNullOrEmpty() && !it.compositeName.isNullOrEmpty()
            }.sortedBy { it.contactId }
            requireActivity().runOnUiThread { onContactsLoaded() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onContactsLoaded() {
        if (!contactData.isNullOrEmpty()) {
            binding.progress.setGone()
            initAdapter()
            getContacts()
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.text_no_contact),
                Toast.LENGTH_LONG
            ).show()
            dismiss()
        }
    }

    private fun getContacts() {
        try {
            val data = contactData ?: return
            // Pages are 20 entries wide. With 45 contacts, page 1 covers 0 until 20, page 2 covers
            // 20 until 40, and page 3 covers 40 until 45 after the clamp below.
            val startPoint = if (currentPage == 1) 0 else lastIndex
            lastIndex += 20
            // Returning here skips the reset of isLoading, so once every page has been shown the
            // scroll listener stops asking for more.
            if (!startPoint.inBounds(data)) return

            // Clamping the end keeps subList from running past the list on the last, shorter page.
            if (!lastIndex.inBounds(data)) {
                lastIndex = data.size
            }
            val subList = data.subList(startPoint, lastIndex)
            for (item in subList) {
                // Skip empty numbers and numbers that differ only by spaces
                val uniqueNumbers = item.phoneList?.filter { !it.mainData.isNullOrEmpty() }?.distinctBy { it.mainData.replace(" ", "") }
                uniqueNumbers?.forEach {
                    try {
                        requireActivity().runOnUiThread { addContactTagging(item, it) }
                    } catch (e: Exception) {
                        //do nothing
                    }
                }
            }
            isLoading = false
        } catch (e: Exception) {
            Log.d("ERROR_TAG", e.toString())
        }
    }

    private fun addContactTagging(data: ContactData, number: PhoneNumber) {
        fastItemAdapter.add(
            ItemTagging().withData(
                data.contactId,
                data.compositeName,
                number.mainData
            ).apply {
                // Every listed number starts out selected.
                isSelected = true
            }
        )
    }

    private fun initAdapter() {
        binding.rvContacts.adapter = fastItemAdapter
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvContacts.apply {
            layoutManager = linearLayoutManager
            // The cache size matches the page size of 20.
            setItemViewCacheSize(20)
            setHasFixedSize(true)
            itemAnimator = null
        }
        initOnScrollListener()
    }

    private fun initOnScrollListener() {
        binding.rvContacts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // isLoading blocks repeated page requests while scroll events keep arriving at the
                // last item.
                if (!isLoading && linearLayoutManager.isLastItem()) {
                    isLoading = true
                    currentPage++
                    getContacts()
                }
            }
        })
    }

    private fun configureBottomSheet(di: DialogInterface) {
        val bottomSheet = (di as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        // The sheet opens fully expanded. With skipCollapsed set, hiding it goes straight past the
        // collapsed state.
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
        BottomSheetBehavior.from(bottomSheet).isHideable = true
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener { onBackClick() }
        binding.btnContinue.setOnClickListener { onContinueClick() }
    }

    private fun onBackClick() {
        // Leaving through back still records the current time as the last upload time.
        pref.setLastTimeUploaded(System.currentTimeMillis())
        dismiss()
    }

    private fun onContinueClick() {
        // Continue hands the work to StatisticService before closing.
        StatisticService.enqueueWork(requireContext(), Intent())
        dismiss()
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
            // The warning appears only when both the number and the name are empty. Otherwise the
            // click just closes the dialog.
            if (item.number.isNullOrEmpty() && item.name.isNullOrEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.text_unknown_number),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            dismiss()
        }
    }
}
