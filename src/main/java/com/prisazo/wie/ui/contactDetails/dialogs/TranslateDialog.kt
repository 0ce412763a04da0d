package com.prisazo.wie.ui.contactDetails.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.getLanguages
import com.prisazo.wie.application.extinsions.readJSON
import com.prisazo.wie.databinding.DialogTranslateBinding
import com.prisazo.wie.ui.languages.items.ItemLanguage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

/**
 * A custom bottom sheet dialog that displays a list of available languages for translation.
 *
 * This dialog loads languages from a local JSON file, displays them in a scrollable list,
 * and notifies a listener when a language is selected.
 */
class TranslateDialog : BottomSheetDialogFragment() {

    //region Fields
    private var _binding: DialogTranslateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Held only in memory, so an instance the system recreates has no listener and a selection is
     * not reported.
     */
    private var selectLanguageListener: SelectLanguageListener? = null

    /** Adapter for the list of languages to be displayed in the RecyclerView. */
    private val fastItemAdapter = FastItemAdapter<ItemLanguage>()
    //endregion

    //region Lifecycle Methods
    /** Initializes the dialog's style. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ActionBottomSheetDialogTheme)
    }

    /** Expands the bottom sheet fully when the dialog is shown. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The expansion is deferred to the show event because the sheet container is looked up on
        // the dialog only once it is showing.
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    /** Initializes the dialog's view. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogTranslateBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /** Called when the view is created. Initializes the adapter and sets up listeners. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        binding.btnBack.setOnClickListener { onBackClick() }
    }
    //endregion

    //region UI Setup
    /**
     * Initializes the RecyclerView and its adapter. It loads language data from a local
     * JSON file and populates the list.
     */
    private fun initAdapter() {
        binding.rvLanguages.apply {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // When readJSON returns null, no items are added and the list shows empty.
        val languages = readJSON(requireActivity(), R.raw.languages)
        languages?.let {
            it.getLanguages().languageEntities.forEach { languageEntity ->
                fastItemAdapter.add(ItemLanguage().withData(languageEntity))
            }
        }
        // A single hook serves every row; it binds clicks to the consLanguageItem view returned by
        // onBind.
        fastItemAdapter.addEventHooks(arrayListOf(onItemClick))
    }
    //endregion

    //region Listener Handling
    /**
     * A click listener for the language items in the list.
     *
     * When a language is clicked, the listener's [SelectLanguageListener.onSelectLanguage]
     * method is called, and the dialog is dismissed.
     */
    private val onItemClick = object : ClickEventHook<ItemLanguage>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View =
            viewHolder.itemView.findViewById(R.id.consLanguageItem)

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemLanguage>,
            item: ItemLanguage
        ) {
            // An item without language data reports "en" instead of null.
            selectLanguageListener?.onSelectLanguage(
                item.language?.langIso ?: "en"
            )
            // Dismisses after the callback, so one tap both reports the choice and closes the
            // sheet.
            dismiss()
        }
    }

    /**
     * Sets a listener to receive the selected language.
     *
     * @param selectLanguageListener The [SelectLanguageListener] to be notified.
     * @return The current [TranslateDialog] instance for chaining.
     */
    fun setSelectLanguageListener(selectLanguageListener: SelectLanguageListener): TranslateDialog {
        this.selectLanguageListener = selectLanguageListener
        return this
    }
    //endregion

    //region Interface
    /**
     * An interface to communicate the selected language ISO back to the calling Fragment or Activity.
     */
    interface SelectLanguageListener {
        /** Called when a language has been selected from the dialog's list. */
        fun onSelectLanguage(language: String)
    }
    //endregion

    //region OnClick Handle
    /**
     * Handles the click event on the back button, dismissing the dialog.
     */
    private fun onBackClick() = dismiss()
    //endregion

    companion object {
        val TAG = "TranslateDialog"

        //region Companion Create Fragment
        /**
         * Creates a new instance of the [TranslateDialog].
         *
         * @return A new instance of this fragment.
         */
        fun newInstance() = TranslateDialog()
        //endregion

        //region Companion Handle Methods
        /**
         * Handles the sheet's show event to expand it fully.
         *
         * @param di The dialog interface for the showing sheet.
         */
        private fun expandBottomSheet(di: DialogInterface) {
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
            // The !! throws if the Material sheet container is missing. skipCollapsed makes a
            // downward drag hide the sheet instead of stopping at peek height, and isHideable
            // allows that hide.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            BottomSheetBehavior.from(bottomSheet).isHideable = true
        }
        //endregion
    }
}
