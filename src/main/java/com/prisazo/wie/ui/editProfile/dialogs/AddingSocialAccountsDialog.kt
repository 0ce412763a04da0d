/*
 * Shows a bottom sheet where the user picks one social network from a horizontal list, types a
 * profile link for it, and hands the network name and link back to a listener. The caller builds
 * it with newInstance, optionally passing a network type and link to edit. It must call
 * setListOfSocialMedia before the view is created, so initAdapter can drop networks that are
 * already linked and submit has a listener to report to. initAdapter fills the list and sets the
 * starting selection, the click hook moves the selection, and the submit listener checks the link
 * before reporting and dismissing. selectedPosition and selectedSocialMedia are shared by these
 * three paths.
 */
package com.prisazo.wie.ui.editProfile.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.isValidUrl
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.request.SocialMediaLink
import com.prisazo.wie.databinding.DialogAdddingSocialAccountsBinding
import com.prisazo.wie.ui.editProfile.SocialAccount
import com.prisazo.wie.ui.editProfile.items.ItemAddingSocialMedia
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

import org.koin.android.ext.android.inject

class AddingSocialAccountsDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Argument keys: newInstance writes them and initAdapter reads them back.
         */
        private const val BUNDLE_LINK = "bundle_link"
        private const val BUNDLE_TYPE = "bundle_type"

        val TAG: String = AddingSocialAccountsDialog::class.java.simpleName


        /**
         * Both arguments default to empty. An empty type means a new link, so initAdapter
         * preselects the first offered network, and the link is put into the field only when type
         * is non-empty.
         */
        fun newInstance(type: String = "", link: String = ""): AddingSocialAccountsDialog {
            return AddingSocialAccountsDialog().apply {
                arguments = Bundle().also {
                    it.putString(BUNDLE_LINK, link)
                    it.putString(BUNDLE_TYPE, type)
                }
            }
        }
    }

    private var _binding: DialogAdddingSocialAccountsBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!

    /**
     * Stays null unless setListOfSocialMedia is called, in which case submit dismisses without
     * reporting anything.
     */
    private var addSocialMediaListener: AddSocialMediaListener? = null

    /**
     * Adapter index of the selected item. The click hook clears the item at this index before
     * storing the new one, so it has to match whichever item has isSelected set.
     */
    private var selectedPosition = 0

    private var copiedString: String? = ""

    /**
     * Network name from the arguments, compared case-insensitively with slugs and enum names. It
     * is empty when adding a new link.
     */
    private var typeSelected: String = ""

    val pref by inject<PrefsManager>()

    /**
     * The network reported on submit. initAdapter replaces the FACEBOOK default, and each click on
     * another item replaces it again.
     */
    private var selectedSocialMedia: SocialAccount = SocialAccount.FACEBOOK

    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    /**
     * Links the user already has; a network whose slug matches one of these is left out of the
     * list. It is empty unless setListOfSocialMedia ran before onViewCreated.
     */
    private var listOfSocialMediaLinks: ArrayList<SocialMediaLink> = arrayListOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Open the sheet fully expanded, without a collapsed state
            setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as BottomSheetDialog)
                    .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
                // skipCollapsed makes a downward drag hide the sheet instead of stopping at the
                // peek height, and isHideable permits that hide.
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
                BottomSheetBehavior.from(bottomSheet).isHideable = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog, for the theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.ActionBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAdddingSocialAccountsBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Puts focus on the link field each time the sheet becomes visible.
        binding.etLink.requestFocus()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // initAdapter sets selectedSocialMedia and selectedPosition and adds the click hook, all
        // of which the listeners depend on.
        initAdapter()
        setListeners()

    }


    private fun initAdapter() {
        // When editing, the existing link is prefilled; with an empty type the field is left as it
        // is.
        arguments?.let {
            if (it.getString(BUNDLE_TYPE)?.isNotEmpty() == true) {

                binding.etLink.setText(it.getString(BUNDLE_LINK))

            }
            typeSelected = arguments?.getString(BUNDLE_TYPE) ?: ""
        }


        binding.rvSocialAccounts.apply {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }


        // Offer only the networks not linked yet, plus the one being edited
        if (listOfSocialMediaLinks.firstOrNull { it.slug.equals("FACEBOOK", ignoreCase = true) } == null || typeSelected.equals("FACEBOOK", ignoreCase = true)) {

            // Each block appends one network in a fixed order and flags it selected when it
            // matches typeSelected. For example, with FACEBOOK linked and typeSelected "X",
            // FACEBOOK is left out and X is added first and flagged.
            fastItemAdapter.add(
                ItemAddingSocialMedia().withData(
                    "FACEBOOK",
                    R.drawable.facebook,
                    SocialAccount.FACEBOOK,
                ).withSetSelected(typeSelected.equals("FACEBOOK", ignoreCase = true))
            )

            // Every block that adds an item overwrites selectedSocialMedia, so afterwards it holds
            // the last network added until the step below replaces it.
            selectedSocialMedia = SocialAccount.FACEBOOK
        }

        if (listOfSocialMediaLinks.firstOrNull { it.slug.equals("X", ignoreCase = true) } == null || typeSelected.equals("X", ignoreCase = true)) {

            fastItemAdapter.add(
                ItemAddingSocialMedia().withData(
                    "X",
                    R.drawable.x_twitter,
                    SocialAccount.X,
                ).withSetSelected(typeSelected.equals("X", ignoreCase = true))
            )

            selectedSocialMedia = SocialAccount.X
        }

        if (listOfSocialMediaLinks.firstOrNull { it.slug.equals("INSTAGRAM", ignoreCase = true) } == null || typeSelected.equals("INSTAGRAM", ignoreCase = true)) {

            fastItemAdapter.add(
                ItemAddingSocialMedia().withData(
                    "INSTAGRAM",
                    R.drawable.instagram,
                    SocialAccount.INSTAGRAM,
                ).withSetSelected(typeSelected.equals("INSTAGRAM", ignoreCase = true))
            )

            selectedSocialMedia = SocialAccount.INSTAGRAM
        }

        if (listOfSocialMediaLinks.firstOrNull { it.slug.equals("LINKEDIN", ignoreCase = true) } == null || typeSelected.equals("LINKEDIN", ignoreCase = true)) {

            fastItemAdapter.add(
                ItemAddingSocialMedia().withData(
                    "LINKEDIN",
                    R.drawable.linkedin,
                    SocialAccount.LINKEDIN,
                ).withSetSelected(typeSelected.equals("LINKEDIN", ignoreCase = true))
            )

            selectedSocialMedia = SocialAccount.LINKEDIN
        }

        if (listOfSocialMediaLinks.firstOrNull { it.slug.equals("TIKTOK", ignoreCase = true) } == null || typeSelected.equals("TIKTOK", ignoreCase = true)) {

            fastItemAdapter.add(
                ItemAddingSocialMedia().withData(
                    "TIKTOK",
                    R.drawable.tiktok,
                    SocialAccount.TIKTOK,
                ).withSetSelected(typeSelected.equals("TIKTOK", ignoreCase = true))
            )

            selectedSocialMedia = SocialAccount.TIKTOK
        }

        if (listOfSocialMediaLinks.firstOrNull { it.slug.equals("SNAPCHAT", ignoreCase = true) } == null || typeSelected.equals("SNAPCHAT", ignoreCase = true)) {

            fastItemAdapter.add(
                ItemAddingSocialMedia().withData(
                    "SNAPCHAT",
                    R.drawable.snapchat,
                    SocialAccount.SNAPCHAT,
                ).withSetSelected(typeSelected.equals("SNAPCHAT", ignoreCase = true))
            )

            selectedSocialMedia = SocialAccount.SNAPCHAT
        }

        if (listOfSocialMediaLinks.firstOrNull { it.slug.equals("BEHANCE", ignoreCase = true) } == null || typeSelected.equals("BEHANCE", ignoreCase = true)) {

            fastItemAdapter.add(
                ItemAddingSocialMedia().withData(
                    "BEHANCE",
                    R.drawable.behance,
                    SocialAccount.BEHANCE,
                ).withSetSelected(typeSelected.equals("BEHANCE", ignoreCase = true))
            )

            selectedSocialMedia = SocialAccount.BEHANCE
        }

        if (listOfSocialMediaLinks.firstOrNull { it.slug.equals("PINTEREST", ignoreCase = true) } == null || typeSelected.equals("PINTEREST", ignoreCase = true)) {

            fastItemAdapter.add(
                ItemAddingSocialMedia().withData(
                    "PINTEREST",
                    R.drawable.pinterest,
                    SocialAccount.PINTEREST,
                ).withSetSelected(typeSelected.equals("PINTEREST", ignoreCase = true))
            )

            selectedSocialMedia = SocialAccount.PINTEREST
        }

        if (listOfSocialMediaLinks.firstOrNull { it.slug.equals("YOUTUBE", ignoreCase = true) } == null || typeSelected.equals("YOUTUBE", ignoreCase = true)) {
            fastItemAdapter.add(
                ItemAddingSocialMedia().withData(
                    "YOUTUBE",
                    R.drawable.youtube,
                    SocialAccount.YOUTUBE,
                ).withSetSelected(typeSelected.equals("YOUTUBE", ignoreCase = true))
            )

            selectedSocialMedia = SocialAccount.YOUTUBE
        }

        // When editing, the selection follows typeSelected by enum name, so "instagram" gives
        // INSTAGRAM. If no SocialAccount name matches, the value left by the blocks stays. When
        // adding, the first list item is flagged, redrawn and used.
        if (typeSelected.isNotEmpty()) {
            selectedSocialMedia = SocialAccount.values().firstOrNull { it.name.equals(typeSelected, ignoreCase = true) } ?: selectedSocialMedia
        } else {
            (fastItemAdapter.getItem(0) as ItemAddingSocialMedia).withSetSelected(true)
            fastItemAdapter.notifyItemChanged(0)
            selectedSocialMedia = (fastItemAdapter.getItem(0) as ItemAddingSocialMedia).socialAccount
        }


        // Finds the flagged item so the click hook knows which one to clear later. For example,
        // editing TIKTOK with only FACEBOOK linked gives X, INSTAGRAM, LINKEDIN, TIKTOK and
        // onward, so selectedPosition becomes 3 and the list scrolls there. If no item is flagged,
        // selectedPosition keeps its old value.
        val selectedIndex = fastItemAdapter.adapterItems.indexOf(
            fastItemAdapter.adapterItems.firstOrNull { it.isSelected }
        )
        if (selectedIndex >= 0) selectedPosition = selectedIndex
        binding.rvSocialAccounts.scrollToPosition(selectedIndex)

        fastItemAdapter.addEventHook(onLinkClick)

    }


    private val onLinkClick = object : ClickEventHook<ItemAddingSocialMedia>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View {
            // Clicks are taken from the consSocailLink view inside each row rather than from the
            // row itself.
            return viewHolder.itemView.findViewById(R.id.consSocailLink)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemAddingSocialMedia>,
            item: ItemAddingSocialMedia,
        ) {
            // Clicking the item that is already selected changes nothing. Otherwise the new item
            // is flagged before the old index is cleared, and both rows are redrawn.
            if (!item.isSelected) {
                item.withSetSelected(true)
                fastItemAdapter.notifyItemChanged(position)

                (fastItemAdapter.getItem(selectedPosition) as ItemAddingSocialMedia).withSetSelected(false)
                fastItemAdapter.notifyItemChanged(selectedPosition)

                // Stored after the old index is cleared, so the next click clears this item.
                selectedPosition = position
                selectedSocialMedia = item.socialAccount


            }
        }

    }


    private fun setListeners() {

        binding.btnBack.setOnClickListener {
            dismiss()
        }

        binding.btnSubmit.setOnClickListener {

            val currentUrl = binding.etLink.text.toString()

            // An empty field only shakes the input, with no message. A non-empty link that fails
            // isValidUrl gets the error text instead. In both cases the sheet stays open.
            if (currentUrl.isEmpty()) {
                binding.etLink.shake()
                return@setOnClickListener
            }


            if (!currentUrl.isValidUrl()) {
                binding.etLink.error = getString(R.string.error_invalid_link)
                return@setOnClickListener
            }


            // Reports the enum name, such as "LINKEDIN", together with the link exactly as typed.
            addSocialMediaListener?.onAddingSocialMediaAccount(
                selectedSocialMedia.name,
                currentUrl
            )

            dismiss()


        }

    }


    /**
     * Implemented by the caller to receive the chosen network name and the checked link. It is
     * called once per successful submit, just before dismiss.
     */
    interface AddSocialMediaListener {
        fun onAddingSocialMediaAccount(socialMedia: String, link: String)
    }


    /**
     * Returns the same dialog so it can be chained after newInstance. It keeps the caller's list
     * object itself, and the list is read only when initAdapter runs.
     */
    fun setListOfSocialMedia(
        listOfSocialMediaLinks: ArrayList<SocialMediaLink>,
        addSocialMediaListener: AddSocialMediaListener,
    ): AddingSocialAccountsDialog {
        this.listOfSocialMediaLinks = listOfSocialMediaLinks
        this.addSocialMediaListener = addSocialMediaListener
        return this
    }

}
