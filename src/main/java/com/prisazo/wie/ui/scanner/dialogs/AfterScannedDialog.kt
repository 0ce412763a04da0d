package com.prisazo.wie.ui.scanner.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.databinding.DialogAfterScannedBinding
import com.prisazo.wie.databinding.ItemScannedTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

/**
 * A bottom sheet listing the numbers and emails recognised in a scanned picture. Tapping one hands
 * it to the listener and closes the sheet.
 */
class AfterScannedDialog : BottomSheetDialogFragment() {

    private var _binding: DialogAfterScannedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Held only in memory, so an instance the system recreates has no listener and a choice is
     * not reported.
     */
    private var scannedDialogListener: ScannedDialogListener? = null

    private val fastItemAdapter = FastItemAdapter<ItemScannedText>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ActionBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAfterScannedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = arguments?.getString(BUNDLE_TITLE) ?: ""
        binding.rvScannedTexts.apply {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null
        }
        val texts = arguments?.getStringArrayList(BUNDLE_TEXTS) ?: arrayListOf()
        fastItemAdapter.set(texts.map { ItemScannedText().withData(it) })
        fastItemAdapter.addEventHooks(arrayListOf(onItemClick))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private val onItemClick = object : ClickEventHook<ItemScannedText>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
            viewHolder.itemView.findViewById(R.id.lnScannedText)

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemScannedText>,
            item: ItemScannedText
        ) {
            scannedDialogListener?.onItemClick(item.text, position)
            dismiss()
        }
    }

    /**
     * Returns this for chaining after newInstance.
     */
    fun setDialogListener(scannedDialogListener: ScannedDialogListener): AfterScannedDialog {
        this.scannedDialogListener = scannedDialogListener
        return this
    }

    interface ScannedDialogListener {
        /**
         * The text chosen and its place in the list.
         */
        fun onItemClick(text: String, position: Int)
    }

    /**
     * One recognised text, a row of the sheet.
     */
    class ItemScannedText : AbstractBindingItem<ItemScannedTextBinding>() {

        var text: String = ""

        /**
         * R.id has no item_scanned_text, so the id of the row's container tells this view type
         * apart.
         */
        override val type: Int
            get() = R.id.lnScannedText

        fun withData(text: String): ItemScannedText {
            this.text = text
            return this
        }

        override fun bindView(binding: ItemScannedTextBinding, payloads: List<Any>) {
            super.bindView(binding, payloads)
            binding.tvScanned.text = text
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ItemScannedTextBinding {
            return ItemScannedTextBinding.inflate(inflater, parent, false)
        }
    }

    companion object {
        val TAG = "AfterScannedDialog"
        private const val BUNDLE_TEXTS = "texts"
        private const val BUNDLE_TITLE = "title"

        fun newInstance(texts: ArrayList<String>, title: String): AfterScannedDialog {
            return AfterScannedDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList(BUNDLE_TEXTS, texts)
                    putString(BUNDLE_TITLE, title)
                }
            }
        }
    }
}
