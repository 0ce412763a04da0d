/*
 * Shows a bottom sheet of actions (call, message, copy, block, report, search and more) for one
 * phone number, either a searched contact or a bare number with an optional device name. A
 * newInstance overload packs the inputs into the fragment arguments, and setActionData supplies
 * the listeners and the allOptions layout choice. Then onViewCreated attaches the navigator, reads
 * the arguments into the phone, country and name fields, and builds the action list from those
 * fields. Clicks either open other screens or dialogs, or change BlockedContact entries in the
 * application's boxStore. Spam reports go through the view model, which answers through the
 * ActionNavigator callbacks here.
 */
package com.prisazo.wie.ui.search.dialogs.action

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.base.ui.alert.types.TypesDialog
import com.prisazo.wie.application.extinsions.addContact
import com.prisazo.wie.application.extinsions.copy
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.getTheLocalContact
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.isValidMobileNumber
import com.prisazo.wie.application.extinsions.sendEmail
import com.prisazo.wie.application.extinsions.sendSmsMessage
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setTextViewDrawableColor
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.startCall
import com.prisazo.wie.data.BlockedContact
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.data.remote.models.response.Name
import com.prisazo.wie.databinding.DialogUserActionsBinding
import com.prisazo.wie.ui.contactCallHistory.ContactCallHistoryActivity
import com.prisazo.wie.ui.contactDetails.dialogs.AddNameOrEmailDialog
import com.prisazo.wie.ui.hideNumber.HideNumberDialog
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.search.items.ItemAction
import com.prisazo.wie.ui.suggest.SuggestActivity
import com.prisazo.wie.ui.truth.TruthActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.adapters.FastItemAdapter

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActionDialog : BottomSheetDialogFragment(), ActionNavigator, AlertDialog.AlertDialogListener {

    /**
     * Supplies lastCopiedText, which is updated whenever the number is copied, and userData, whose
     * premium flag is passed to the search-by-name and hide-number items.
     */
    val pref: PrefsManager by inject()
    /**
     * Set in onCreateView; binding reads it with !!, so any view access before that throws a
     * NullPointerException.
     */
    private var _binding: DialogUserActionsBinding? = null
    private val binding: DialogUserActionsBinding
        get() = _binding!!

    /**
     * Denominator for the trust score in handleTrustScore; 0 means no overall highest count was
     * passed, and the contact's own count is used instead.
     */
    private var highestOfAllCount: Int = 0
    /**
     * Non-null only when the contact overload of newInstance was used; many actions pick between
     * contact data and parsing phoneNumber based on this.
     */
    private var contact: ContactSearch? = null
    /**
     * Optional remote name record whose count drives the popularity rating and whose id is sent
     * with name suggestions.
     */
    private var contactName: Name? = null
    private var hideInsights: Boolean = false

    /**
     * Set only through setActionData and held only in memory, not in the arguments.
     */
    private var updateContactDetailsListener: UpdateContactDetailsListener? = null
    private var addingDataListener: AddNameOrEmailDialog.AddingDataListener? = null

    /**
     * Created on first use, so requireContext must succeed by then; the dialog cannot be cancelled
     * by the user, so only hideProgress closes it.
     */
    private val progressDialog by lazy {
        Dialog(requireContext()).apply {
            setCancelable(false)
            setContentView(R.layout.dialog_loading)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
    private val fastItemAdapter = FastItemAdapter<ItemAction>()

    /**
     * Filled by getBundleData. In contact mode it holds the contact's international form; in
     * number mode it holds the raw number passed in.
     */
    private var phoneNumber: String = ""
    /**
     * Set only in number mode; used as a fallback wherever contactNameFromRemote is empty.
     */
    private var contactNameFromDevice: String = ""
    /**
     * ISO code paired with phoneNumber for getPhone parsing. It comes from the contact in contact
     * mode and from the device default otherwise.
     */
    private var countryCode = ""
    private var contactNameFromRemote = ""
    /**
     * Chooses the action layout in setActionsData: 3 is the full list, 1 is the name-oriented
     * list, and any other value gives the number-oriented list. It keeps 3 unless setActionData
     * changes it.
     */
    private var allOptions: Int = 3

    private val viewModel: ActionViewModel<ActionNavigator> by viewModel()

    /**
     * Fills the phone, country and name fields and the header views from the arguments. It has two
     * modes, chosen by whether the contact key is present. initAdapter depends on these fields, so
     * this must run first.
     */
    private fun getBundleData() {
        if (arguments?.containsKey(BUNDLE_CONTACT) == true) {
            // Missing key or missing arguments both give 0, which handleTrustScore treats as
            // having no overall maximum.
            highestOfAllCount = arguments?.getInt(
                BUNDLEHighestOfAllCount,
                0
            ) ?: 0

            contact = arguments?.getSerializable(
                BUNDLE_CONTACT
            ) as ContactSearch
            // The Name record is optional; when absent, contactName stays null and
            // handleTrustScore takes one of its two no-Name branches.
            if (arguments?.containsKey(BUNDLE_CONTACT_NAME) == true) {
                contactName = arguments?.getSerializable(
                    BUNDLE_CONTACT_NAME
                ) as Name
            }

            phoneNumber = contact?.international.orEmpty()
            countryCode = contact?.isoCode.orEmpty()
            // Name resolution falls through three sources: the Name record, then the contact's own
            // name, then a lookup of the device's contacts by number and country. For example,
            // with no Name and an empty contact name, a saved device entry named "Sam" becomes the
            // label.
            contactNameFromRemote = contactName?.name.orEmpty()
            if (contactNameFromRemote.isEmpty()) {
                contactNameFromRemote = contact?.name.orEmpty()
            }


            if (contactNameFromRemote.isEmpty()) contactNameFromRemote = requireContext().getTheLocalContact(phoneNumber, countryCode)?.name.orEmpty()
            // When every source is empty, the header falls back to showing the number itself.
            if (contactNameFromRemote.isEmpty()) {
                binding.tvUserName.text = phoneNumber
            } else {
                binding.tvUserName.text = contactNameFromRemote
            }

            handleTrustScore()
            // Contact mode shows the trust score row instead of the action text; handleTrustScore
            // may reverse this when there is no name to rate.
            binding.tvUserAction.setGone()

        } else {
            // Number mode: the caller passed a plain number and optionally the name the device has
            // for it.
            phoneNumber = arguments?.getString(
                BUNDLE_PHONE_NUMBER
            ).orEmpty()

            contactNameFromDevice = arguments?.getString(
                BUNDLE_CONTACT_NAME_FROM_DEVICE
            ).orEmpty()

            // No contact ISO code exists here, so the device's default country is used to
            // interpret phoneNumber everywhere below.
            countryCode = requireContext().defaultDeviceCountryCode()

            // Forces left-to-right display when the header will show a number: either the name is
            // empty, or the name itself parses as a mobile number. A real name keeps the layout's
            // default direction, so right-to-left scripts still render correctly.
            if (contactNameFromDevice.isEmpty()) binding.tvUserName.textDirection = View.TEXT_DIRECTION_LTR else {
                if (contactNameFromDevice.isValidMobileNumber(requireActivity().defaultDeviceCountryCode()))
                    binding.tvUserName.textDirection = View.TEXT_DIRECTION_LTR
            }

            if (contactNameFromDevice.isEmpty()) {
                binding.tvUserName.text = phoneNumber
            } else {
                binding.tvUserName.text = contactNameFromDevice
            }

            // No popularity data exists for a bare number, so the trust row is hidden and the
            // action text shown.
            binding.lnTrustScore.setGone()
            binding.tvUserAction.setVisible()
        }

        // Read in both modes; a missing key gives false, so the insights item is shown by default.
        hideInsights = arguments?.getBoolean(BUNDLE_HIDE_INSIGHTS) ?: false
    }

    /**
     * Sets the popularity label, its colour and the percentage. There are three cases: nothing to
     * rate, a contact name with no Name record, or a Name record rated against the highest count.
     */
    @SuppressLint("SetTextI18n")
    private fun handleTrustScore() {
        // No Name record and no contact name: there is nothing to rate, so the trust row is
        // hidden.
        if (contactName == null && contact?.name.isNullOrEmpty()) {
            binding.lnTrustScore.setGone()
            binding.tvUserAction.setVisible()
            return
        }

        // A contact name with no Name record is always shown as most popular at 100%.
        if (contactName == null && !contact?.name.isNullOrEmpty()) {
            binding.tvPopular.setTextViewDrawableColor(R.color.colorMostPopular)
            binding.tvPopular.text = getString(R.string.text_most_popular)
            binding.tvTrustScore.text = "100%"
        } else {
            // Only reached with a non-null contactName. Without an overall maximum, the name's own
            // count (at least 1) becomes the denominator. For example, a count of 7 gives a rate
            // of 1 and "100%", and a null count gives 1.0 and a rate of 0.
            val highest = if (highestOfAllCount != 0) highestOfAllCount.toDouble()
            else maxOf(contactName?.count?.toDouble() ?: 0.0, 1.0)
            val popularRate = (contactName?.count?.toFloat() ?: 0f) / highest.toFloat()
            // Thresholds: below 0.25 is not well popular, 0.25 up to but not including 0.5 is less
            // popular, and 0.5 or more is most popular. For example, a count of 30 against a
            // highest of 120 gives exactly 0.25, which falls in the less popular band.
            if (popularRate < 0.25) {
                binding.tvPopular.setTextViewDrawableColor(R.color.colorLowPopular)
                binding.tvPopular.text = getString(R.string.text_not_well_popular)
            } else if (popularRate >= 0.25 && popularRate < 0.5) {
                binding.tvPopular.setTextViewDrawableColor(R.color.colorMedPopular)
                binding.tvPopular.text = getString(R.string.text_less_popular)
            } else {
                binding.tvPopular.setTextViewDrawableColor(R.color.colorMostPopular)
                binding.tvPopular.text = getString(R.string.text_most_popular)
            }

            // English symbols keep the decimal separator a dot on every device locale.
            val symbols = DecimalFormatSymbols(Locale.ENGLISH)
            val decimalFormat = DecimalFormat("#.#", symbols)
            // The percentage is count*100/highest, rounded half-up to one decimal, then formatted
            // with "#.#", which drops a trailing zero. For example, 30 of 120 gives 25.0, shown as
            // "25%", and 1 of 3 gives 33.333…, shown as "33.3%".
            binding.tvTrustScore.text = "${decimalFormat.format(
                BigDecimal(
                    (((contactName?.count?.times(
                        100
                    )?.toDouble()
                        ?: 0.0) / highest)).toString()
                )
                    .setScale(
                        1,
                        RoundingMode.HALF_UP
                    ).toDouble()
            )}%"

        }
    }

    /**
     * Attaches the adapter, fills it and wires clicks. It reads fields set by getBundleData, so it
     * runs after that in onViewCreated.
     */
    private fun initAdapter() {
        binding.rvActions.run {
            adapter = fastItemAdapter
            layoutManager =
                LinearLayoutManager(requireContext())
        }

        setActionsData()
        setAdapterListeners()
    }

    private fun initViewModel() {
        // Registers this sheet as the view model's navigator, so the ActionNavigator overrides
        // below receive its results.
        viewModel.attachNavigator(this)
    }

    /**
     * Builds the item list for the current allOptions layout from the fields filled by
     * getBundleData. The order of the add calls is the order shown on screen.
     */
    private fun setActionsData() {
        if (allOptions == 3) {
            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_call_this_number_2),
                    R.drawable.ic_call_number,
                    ActionType.CALL_THIS_NUMBER
                )
            )
            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_send_message_2),
                    R.drawable.ic_message,
                    ActionType.SEND_MESSAGE
                )
            )
            // The email item appears only if the contact has at least one address passing
            // isValidEmailAddress; it never appears in number mode.
            if (contact?.emails?.any { it.email.isValidEmailAddress() } == true) fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_send_email_2),
                    R.drawable.ic_send_email,
                    ActionType.SEND_EMAIL
                )
            )

            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_send_saraha_message),
                    R.drawable.ic_message_square_01,
                    ActionType.SEND_TRUTH_MESSAGE
                ).withNew(false)
            )

            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_save_to_contact_2),
                    R.drawable.ic_savetocontacts,
                    ActionType.SAVE_TO_CONTACT
                )
            )
            if (!hideInsights) {
                fastItemAdapter.add(
                    ItemAction().withData(
                        getString(R.string.action_insights_2),
                        R.drawable.ic_graph,
                        ActionType.INSIGHTS
                    )
                )
            }
            // Searching for the number is offered only in number mode, because in contact mode the
            // number has already been searched.
            if (phoneNumber.isNotEmpty() && contact == null) fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_search_for_number_2),
                    R.drawable.ic_searchbyname,
                    ActionType.SEARCH_FOR_NUMBER
                )
            )
            // The last argument is true only when userData exists and isUserPremium returns true.
            if (contactNameFromRemote.isNotEmpty()) fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_search_by_name_2),
                    R.drawable.ic_searchbyname,
                    ActionType.SEARCH_BY_NAME,
                    false,
                    pref.userData?.isUserPremium() == true
                )
            )
            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_copy_to_clipboard_2),
                    R.drawable.ic_copytoclip,
                    ActionType.COPY
                )
            )

            // In contact mode, a contact that has a name gets a suggest item, while one without a
            // name gets an add-name item instead.
            if (contact != null) {
                if (!contact?.name.isNullOrEmpty()) fastItemAdapter.add(
                    ItemAction().withData(
                        getString(R.string.action_sugget_name_2),
                        R.drawable.ic_suggest_edit,
                        ActionType.SUGGEST
                    )
                )
                else fastItemAdapter.add(
                    ItemAction().withData(
                        getString(R.string.btn_add_name),
                        R.drawable.ic_plus_circle,
                        ActionType.ADD_NAME
                    )
                )
            }

            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_hide_number_2),
                    R.drawable.ic_hide_this_no,
                    ActionType.HIDE_NUMBER,
                    false,
                    pref.userData?.isUserPremium() == true
                )
            )
            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_report_as_spam_2),
                    R.drawable.ic_report_spam,
                    ActionType.REPORT_SPAM
                )
            )
            // The block item's label toggles on whether the number is already stored. Stored
            // phones and the parsed international number are compared with spaces removed, so "+1
            // 555 0100" matches "+15550100".
            fastItemAdapter.add(
                ItemAction().withData(
                    if (blockedNumbers().any {
                            it.phone.replace(
                                " ",
                                ""
                            ) == getPhone(
                                phoneNumber,
                                countryCode
                            ).internationalNumber.replace(
                                " ",
                                ""
                            )
                        }) getString(R.string.action_un_block_number_2) else getString(
                        R.string.action_block_number_2
                    ),
                    R.drawable.ic_block_number,
                    ActionType.BLOCK_NUMBER
                )
            )
        } else if (allOptions == 1) {
            // Name-oriented layout: save, copy the name, search by name, and suggest when a
            // contact is present.
            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_save_to_contact_2),
                    R.drawable.ic_savetocontacts,
                    ActionType.SAVE_TO_CONTACT
                )
            )
            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_copy_name),
                    R.drawable.ic_copytoclip,
                    ActionType.COPY_NAME
                )
            )
            if (contactNameFromRemote.isNotEmpty()) fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_search_by_name_2),
                    R.drawable.ic_searchbyname,
                    ActionType.SEARCH_BY_NAME,
                    false,
                    pref.userData?.isUserPremium() == true
                )
            )
            if (contact != null) fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_sugget_name_2),
                    R.drawable.ic_suggest_edit,
                    ActionType.SUGGEST
                )
            )
        } else {
            // Number-oriented layout, with a copy-number item instead of the copy chooser.
            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_send_saraha_message),
                    R.drawable.ic_message_square_01,
                    ActionType.SEND_TRUTH_MESSAGE
                ).withNew(false)
            )

            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_save_to_contact_2),
                    R.drawable.ic_savetocontacts,
                    ActionType.SAVE_TO_CONTACT
                )
            )
            if (!hideInsights) {
                fastItemAdapter.add(
                    ItemAction().withData(
                        getString(R.string.action_insights_2),
                        R.drawable.ic_graph,
                        ActionType.INSIGHTS
                    )
                )
            }

            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_copy_number),
                    R.drawable.ic_copytoclip,
                    ActionType.COPY_NUMBER
                )
            )

            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_hide_number_2),
                    R.drawable.ic_hide_this_no,
                    ActionType.HIDE_NUMBER,
                    false,
                    pref.userData?.isUserPremium() == true
                )
            )
            // The add-name item is offered only when no name was resolved in getBundleData.
            if (contactNameFromRemote.isEmpty()) {
                if (contactNameFromRemote.isEmpty()) fastItemAdapter.add(
                    ItemAction().withData(
                        getString(R.string.btn_add_name),
                        R.drawable.ic_plus_circle,
                        ActionType.ADD_NAME
                    )
                )
                else contactName?.let {
                    fastItemAdapter.add(
                        ItemAction().withData(
                            getString(R.string.action_sugget_name_2),
                            R.drawable.ic_suggest_edit,
                            ActionType.SUGGEST
                        )
                    )
                }
            }
            fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_report_as_spam_2),
                    R.drawable.ic_report_spam,
                    ActionType.REPORT_SPAM
                )
            )

            // Unlike the full layout, this layout adds the block item only when the number is
            // already blocked, with the unblock label; an unblocked number gets no block item
            // here.
            if (blockedNumbers().any {
                    it.phone.replace(
                        " ",
                        ""
                    ) == getPhone(
                        phoneNumber,
                        countryCode
                    ).internationalNumber.replace(
                        " ",
                        ""
                    )
                }) fastItemAdapter.add(
                ItemAction().withData(
                    getString(R.string.action_un_block_number_2),
                    R.drawable.ic_block_number,
                    ActionType.BLOCK_NUMBER
                )
            )
        }
    }

    private fun setAdapterListeners() {
        // Dispatches on the ActionType given in setActionsData (SEND_MESSAGE is the SMS, BLOCK_NUMBER
        // blocks or unblocks, COPY opens the copy chooser). Returning true marks the click as
        // consumed.
        fastItemAdapter.onClickListener =
            { _, _, item: ItemAction, _ ->
                when (item.actionType) {
                    ActionType.COPY_NUMBER -> {
                        // The number is recorded as lastCopiedText before being copied; COPY_NAME
                        // does not update it.
                        pref.lastCopiedText = phoneNumber
                        requireActivity().copy(phoneNumber)
                        dismiss()
                    }

                    // Prefers the resolved remote name and falls back to the name passed from the
                    // device.
                    ActionType.COPY_NAME -> {
                        requireActivity().copy(
                            contactNameFromRemote.ifEmpty { contactNameFromDevice })
                        dismiss()
                    }

                    ActionType.CALL_THIS_NUMBER -> {
                        requireActivity().startCall(phoneNumber)
                        dismiss()
                    }

                    ActionType.SEND_MESSAGE -> {
                        requireActivity().sendSmsMessage(phoneNumber)
                        dismiss()
                    }

                    // With a contact, its stored international number and ISO code are passed on;
                    // otherwise phoneNumber is parsed by getPhone with countryCode to get the
                    // number and ISO. newIntent's result is added as extras on an explicit
                    // TruthActivity intent.
                    ActionType.SEND_TRUTH_MESSAGE -> {
                        if (contact != null) {
                            val intent =
                                TruthActivity.newIntent(contact?.international.orEmpty(), contact?.isoCode.orEmpty())
                            val activity = requireActivity()
                            activity.startActivity(Intent(activity, TruthActivity::class.java).putExtras(intent))
                        } else {
                            val intent =
                                TruthActivity.newIntent(
                                    getPhone(phoneNumber,
                                        countryCode).number, getPhone(phoneNumber,
                                        countryCode).iso)
                            val activity = requireActivity()
                            activity.startActivity(Intent(activity, TruthActivity::class.java).putExtras(intent))
                        }
                        dismiss()
                    }

                    // With a contact, the whole contact is handed to the history screen; otherwise
                    // the number and the best available name are passed.
                    ActionType.INSIGHTS -> {
                        if (contact != null) {
                            val intent = ContactCallHistoryActivity.newIntent(contact)
                            val activity = requireActivity()
                            activity.startActivity(Intent(activity, ContactCallHistoryActivity::class.java).putExtras(intent))
                        } else {
                            val intent = ContactCallHistoryActivity.newIntent(
                                phoneNumber,
                                contactNameFromRemote.ifEmpty { contactNameFromDevice }
                            )
                            val activity = requireActivity()
                            activity.startActivity(Intent(activity, ContactCallHistoryActivity::class.java).putExtras(intent))
                        }
                        dismiss()
                    }

                    // Passes the best available name and countryCode, with an empty string as the
                    // last argument.
                    ActionType.SAVE_TO_CONTACT -> {
                        requireActivity().addContact(
                            phoneNumber,
                            contactNameFromRemote.ifEmpty { contactNameFromDevice },
                            countryCode,
                            ""
                        )
                        dismiss()
                    }

                    // The hide dialog is shown on the activity's fragment manager, so it stays up
                    // after this sheet dismisses itself.
                    ActionType.HIDE_NUMBER -> {
                        HideNumberDialog.newInstance(
                            getPhone(phoneNumber, countryCode).number,
                            getPhone(phoneNumber, countryCode).iso
                        ).show(
                            requireActivity().supportFragmentManager,
                            "HideNumberDialog"
                        )
                        dismiss()
                    }

                    // Needs the Name record for its id. When contactName is null, as for a named
                    // contact shown without one, the click only dismisses. Line breaks in the name
                    // are turned into spaces before it is sent.
                    ActionType.SUGGEST -> {
                        contactName?.let {
                            val intent = SuggestActivity.newIntent(
                                it.id,
                                it.name.orEmpty().replace("\n", " ")
                            )
                            val activity = requireActivity()
                            activity.startActivity(Intent(activity, SuggestActivity::class.java).putExtras(intent))
                        }
                        dismiss()
                    }

                    ActionType.SEARCH_BY_NAME -> {
                        val intent =
                            SearchActivity.newIntentName(contactNameFromRemote.ifEmpty { contactNameFromDevice }, countryCode)
                        val activity = requireActivity()
                        activity.startActivity(Intent(activity, SearchActivity::class.java).putExtras(intent))
                        dismiss()
                    }
                    // Searches with the ISO code that getPhone derives from the number, not the
                    // raw countryCode.
                    ActionType.SEARCH_FOR_NUMBER -> {
                        val intent = SearchActivity.newIntentNumber(phoneNumber, getPhone(phoneNumber, countryCode).iso)
                        val activity = requireActivity()
                        activity.startActivity(Intent(activity, SearchActivity::class.java).putExtras(intent))
                        dismiss()
                    }

                    // The add-name dialog is given the listener from setActionData and is shown
                    // before this sheet dismisses.
                    ActionType.ADD_NAME -> {
                        showAddDataDialog(false, addingDataListener)
                        dismiss()
                    }

                    // Reports without a confirmation step and does not dismiss here. The sheet
                    // stays open until the view model answers through showMessage, which
                    // dismisses, or through showError. A contact is reported by id, and a bare
                    // number by its parsed international form.
                    ActionType.REPORT_SPAM -> {
                        val currentContact = contact
                        if (currentContact != null) viewModel.addToSpam(currentContact.id)
                        else {
                            viewModel.addToSpam(getPhone(phoneNumber,
                                countryCode).internationalNumber)
                        }
                    }

                    // Uses the same space-insensitive match as the item label. A stored number is
                    // removed at once; otherwise HideNumberDialog opens in block mode with the
                    // parsed international number, the device name and the contact.
                    ActionType.BLOCK_NUMBER -> {
                        if (blockedNumbers().any {
                                it.phone.replace(
                                    " ",
                                    ""
                                ) == getPhone(
                                    phoneNumber,
                                    countryCode
                                ).internationalNumber.replace(
                                    " ",
                                    ""
                                )
                            }) {

                            unBlockNumber()
                        } else {
                            HideNumberDialog.newInstanceBlockNumber(true,
                                true,
                                getPhone(
                                    phoneNumber,
                                    countryCode
                                ).internationalNumber,
                                contactNameFromDevice,
                                contact,
                                0
                            ).show(requireActivity().supportFragmentManager, "HideNumberDialog")
                        }
                        dismiss()
                    }

                    ActionType.COPY -> {
                        // The sheet is dismissed first, and showCopyTypes then either copies
                        // directly or opens the chooser on the activity's fragment manager.
                        dismiss()
                        showCopyTypes()
                    }

                    ActionType.SEND_EMAIL -> {
                        // The item only exists when some email is valid, so contact is non-null
                        // here. A single address must be that valid one and is used directly;
                        // otherwise showEmailsDialog lets the user pick among the valid addresses.
                        if (contact!!.emails?.size == 1) {
                            requireActivity().sendEmail(contact!!.emails?.first()?.email.orEmpty())
                            dismiss()
                        } else showEmailsDialog()
                    }

                    else -> {}
                }

                true
            }
    }

    /**
     * Opens AddNameOrEmailDialog unless one with its tag is already present, which keeps repeated
     * clicks from stacking copies.
     */
    private fun showAddDataDialog(addEmail: Boolean, addingDataListener: AddNameOrEmailDialog.AddingDataListener?) {
        // requireActivity throws IllegalStateException when the fragment is detached, and showing
        // a dialog after state is saved throws the same type. Both are caught, so nothing is shown
        // in those cases.
        try {
            if (requireActivity().supportFragmentManager.findFragmentByTag(
                    AddNameOrEmailDialog.TAG
                ) != null
            ) {
                return
            }

            AddNameOrEmailDialog.newInstance(addEmail).setAddingDataListener(addingDataListener)
                .show(
                    requireActivity().supportFragmentManager.beginTransaction(),
                    AddNameOrEmailDialog.TAG
                )
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Copies the number, or offers a choice between the number and the name.
     */
    private fun showCopyTypes() {
        try {
            // Skips the chooser when there is no remote name, or when the device name is just the
            // number, compared ignoring case. In either case only the number is copied.
            if (contactNameFromRemote.isEmpty() || phoneNumber.equals(contactNameFromDevice, true)) {
                pref.lastCopiedText = phoneNumber
                requireActivity().copy(phoneNumber)
                dismiss()
                return
            }

            if (requireActivity().supportFragmentManager.findFragmentByTag(TypesDialog.TAG) != null) {
                return
            }

            // Position 0 is the number and position 1 is the name; onTypeClick relies on this
            // order.
            val types = arrayListOf(
                phoneNumber,
                contactNameFromRemote.ifEmpty { contactNameFromDevice }
            )

            val fragment = TypesDialog.newInstance(types, getString(R.string.text_copy))
                .setDialogTypesListener(object : TypesDialog.DialogTypesListener {
                    // Copies through the application instance, which does not need this sheet's
                    // activity, and records lastCopiedText only for the number.
                    override fun onTypeClick(type: String, position: Int) {
                        if (position == 0) {
                            pref.lastCopiedText = phoneNumber
                            BaseApplication.instance.copy(phoneNumber)
                        } else BaseApplication.instance.copy(
                            contactNameFromRemote.ifEmpty { contactNameFromDevice }
                        )
                        dismiss()
                    }
                })

            fragment.show(requireActivity().supportFragmentManager.beginTransaction(), TypesDialog.TAG)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Lists the contact's valid addresses in a TypesDialog and sends an email to the chosen one.
     * The activity is captured before dismissing so the click callback can still send.
     */
    private fun showEmailsDialog() {
        try {
            dismiss()
            val activity = requireActivity()
            contact?.emails?.let { emails ->
                val types = arrayListOf<String>()
                // map is used only for its side effect of collecting the valid addresses into
                // types; addresses failing isValidEmailAddress are left out.
                emails.map {
                    if (it.email.isValidEmailAddress()) types.add(
                        it.email.orEmpty()
                    )
                }
                // Returns without showing anything if a TypesDialog is already present, for
                // example an open copy chooser.
                if (activity.supportFragmentManager.findFragmentByTag(TypesDialog.TAG) != null) return

                TypesDialog.newInstance(types, getString(R.string.text_send_email_to))
                    .setDialogTypesListener(object : TypesDialog.DialogTypesListener {
                        override fun onTypeClick(type: String, position: Int) {
                            activity.sendEmail(type)
                            dismiss()
                        }
                    }).show(
                        requireActivity().supportFragmentManager.beginTransaction(),
                        TypesDialog.TAG
                    )
            }
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Asks for confirmation before reporting spam. The contact, number and country are copied into
     * locals first, so the submit callback uses the values from when the dialog was built.
     */
    private fun showReportSpamDialog() {
        val contact = this.contact
        val phoneNumber = this.phoneNumber
        val countryCode = this.countryCode

        val supportFragmentManager = requireActivity().supportFragmentManager
        AlertDialog.newInstance(
            3,
            getString(R.string.title_confirm),
            getString(R.string.text_are_you_sure_report_spam),
            getString(R.string.btn_report),
            getString(R.string.btn_not_sure)
        ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
            override fun onAlertSubmitClick() {
                if (contact != null) viewModel.addToSpam(contact.id)
                else viewModel.addToSpam(getPhone(phoneNumber, countryCode).internationalNumber)
            }
        }).show(supportFragmentManager, AlertDialog.TAG)
    }

    /**
     * Removes the stored entry for this number, then tells the listener and sends
     * "action_sync_block_number" through BaseApplication.instance.sendEvent.
     */
    private fun unBlockNumber() {
        if (contact != null) {
            // In contact mode the lookup uses the contact's international number; otherwise it
            // uses the parsed international form of phoneNumber. When no entry matches, id 0 is
            // passed on.
            val blockedContact = getBlockedNumber(contact?.international.orEmpty())
            unBlockNumber(blockedContact?.id ?: 0L, contact?.international.orEmpty())
        } else {
            val blockedContact =
                getBlockedNumber(getPhone(phoneNumber, countryCode).internationalNumber)
            unBlockNumber(blockedContact?.id ?: 0L, getPhone(phoneNumber, countryCode).internationalNumber)
        }

        // The listener always receives position 0, whatever list position the caller showed.
        updateContactDetailsListener?.onUnBlockedNumber(0)
        BaseApplication.instance.sendEvent("action_sync_block_number")

    }

    /**
     * Removes the BlockedContact with this id from the box, then optionally shows a toast naming
     * the phone.
     */
    fun unBlockNumber(id: Long, phone: String, showToast: Boolean = true) {
        val box = BaseApplication.instance.boxStore.boxFor(BlockedContact::class.java)
        box.remove(id)
        if (showToast)
            Toast.makeText(
                requireContext(),
                getString(R.string.number_unblocked, phone),
                Toast.LENGTH_LONG
            ).show()
    }

    /**
     * Stores a BlockedContact unless one with the same digits, ignoring spaces, already exists, so
     * duplicates are not stored. The toast appears whether or not a new entry was put.
     */
    fun blockNumber(
        name: String,
        phone: String,
        photo: String?,
        photoUrl: String?,
        showToast: Boolean = true
    ) {
        val box = BaseApplication.instance.boxStore.boxFor(BlockedContact::class.java)
        if (blockedNumbers().none { it.phone.replace(" ", "") == phone.replace(" ", "") })
            box.put(BlockedContact(name = name, phone = phone, photo = photo, photoUrl = photoUrl))

        if (showToast)
            Toast.makeText(
                requireContext(),
                getString(R.string.number_blocked, phone),
                Toast.LENGTH_LONG
            ).show()
    }

    /**
     * Reads every stored entry on each call, so each blocked check in this class is a full scan of
     * the box.
     */
    fun blockedNumbers(): List<BlockedContact> = BaseApplication.instance.boxStore.boxFor(BlockedContact::class.java).all
    /**
     * Returns the first stored entry whose phone matches once spaces are removed from both sides,
     * or null when none does.
     */
    private fun getBlockedNumber(phone: String): BlockedContact? {
        val box = BaseApplication.instance.boxStore.boxFor(BlockedContact::class.java)
        return box.all.firstOrNull {
            it.phone.replace(" ", "") == phone.replace(" ", "")
        }
    }

    /**
     * Sets the loading layout's message text before showing, so a reused dialog shows the latest
     * message.
     */
    fun showProgress(message: Int) {
        progressDialog.findViewById<TextView>(R.id.tvLoadingMessage)?.text = getString(message)
        progressDialog.show()
    }

    fun hideProgress() {
        progressDialog.dismiss()
    }

    /**
     * Runs on the UI thread so the navigator can call it from any thread. It hides the loader and
     * shows at most one alert with AlertDialog.TAG in this sheet's child manager. Its button only
     * dismisses the sheet.
     */
    override fun showEmailIsNotVerified() {
        requireActivity().runOnUiThread {
            hideProgress()
            if (childFragmentManager.findFragmentByTag(
                    AlertDialog.TAG
                ) != null
            ) {
                return@runOnUiThread
            }

            AlertDialog.newInstance(
                2,
                title = getString(R.string.title_email_not_verified),
                message = getString(R.string.message_email_not_verified),
                positiveButton = getString(R.string.btn_verify),
                negativeButton = null
            ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    dismiss()
                }
            }).show(childFragmentManager, AlertDialog.TAG)
        }
    }

    override fun showMessage(message: Int) {

    }

    /**
     * The text passed in is ignored. The only outcome shown is the spam report success toast,
     * after which the listener refreshes its data and the sheet closes.
     */
    override fun showMessage(message: String) {
        hideProgress()
        Toast.makeText(
            requireContext(),
            getString(R.string.report_as_spam_success),
            Toast.LENGTH_LONG
        ).show()
        updateContactDetailsListener?.refreshContactData()
        dismiss()
    }

    override fun successResponse() {

    }

    /**
     * Resolves the string resource and reuses the text version.
     */
    override fun showError(message: Int) {
        showError(
            getString(message)
        )
    }

    override fun showLoading() {
        showProgress(R.string.text_please_wait)
    }

    /**
     * One exact English network error text (matched ignoring case) is replaced with the localized
     * no-network string; any other text is shown as received.
     */
    override fun showError(message: String) {
        requireActivity().runOnUiThread {
            hideProgress()
            AlertDialog.newInstance(
                2,
                title = getString(R.string.title_oops),
                message = if (message.equals("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again", true))
                    getString(R.string.text_no_network_found) else message,
                positiveButton = getString(R.string.btn_okay),
                negativeButton = getString(R.string.btn_cancel)
            ).show(childFragmentManager, AlertDialog.TAG)
        }
    }

    /**
     * The guard uses the activity's fragment manager and UNAUTHENTICATED_TAG, so only one
     * session-expired alert is shown for the whole activity. Its submit restarts the app.
     */
    override fun onAccountIsDeactivated() {
        requireActivity().runOnUiThread {
            hideProgress()
            if (requireActivity().supportFragmentManager.findFragmentByTag(
                    AlertDialog.UNAUTHENTICATED_TAG
                ) != null
            ) {
                return@runOnUiThread
            }
            AlertDialog.newInstance(
                2,
                title = getString(R.string.title_session_has_expired),
                message = getString(R.string.desc_session_has_expired),
                positiveButton = getString(R.string.btn_okay),
                negativeButton = getString(R.string.btn_cancel)
            ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                override fun onAlertSubmitClick() {
                    BaseApplication.instance.restartApp()

                }
            }).show(
                requireActivity().supportFragmentManager,
                AlertDialog.UNAUTHENTICATED_TAG
            )
        }
    }

    /**
     * Implements the interface on the sheet itself: a confirmed alert closes it.
     */
    override fun onAlertSubmitClick() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, for the theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.ActionBottomSheetDialogTheme)
    }

    /**
     * When shown, the sheet opens fully expanded. With skipCollapsed and isHideable set, dragging
     * it down hides it instead of stopping at the peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The bottom sheet view only exists once the dialog is shown, so the behaviour is
        // configured in the show listener. The !! throws if Material's design_bottom_sheet
        // container is missing.
        dialog.setOnShowListener { di ->
            val bottomSheet = (di as BottomSheetDialog).findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )!!

            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            BottomSheetBehavior.from(bottomSheet).isHideable = true
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without a parent; the returned root becomes the sheet's content.
        _binding = DialogUserActionsBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * The order matters: the navigator is attached first, then the fields are read, then the list
     * built from them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        getBundleData()
        initAdapter()
        binding.btnBack.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Must be called before the sheet's view is created, because setActionsData reads allOptions
     * once during onViewCreated. It returns this so it can be chained with show.
     */
    fun setActionData(
        updateContactDetailsListener: UpdateContactDetailsListener,
        allOptions: Int,
        addingDataListener: AddNameOrEmailDialog.AddingDataListener? = null
    ): ActionDialog {
        this.updateContactDetailsListener = updateContactDetailsListener
        this.addingDataListener = addingDataListener
        this.allOptions = allOptions

        return this
    }

    /**
     * Every method has an empty default, so implementers override only the callbacks they need.
     */
    interface UpdateContactDetailsListener {
        fun onBlockedNumber(position: Int) {}
        fun onUnBlockedNumber(position: Int) {}
        fun refreshContactData() {}
    }

    companion object {
        val TAG = "ActionDialog"

        private const val BUNDLE_PHONE_NUMBER = "bundle_phone_number"
        private const val BUNDLE_CONTACT_NAME_FROM_DEVICE = "bundle_contact_name_from_device"
        private const val BUNDLE_COUNTRY_CODE = "bundle_country_code"
        private const val BUNDLE_CONTACT = "bundle_contact"
        private const val BUNDLE_CONTACT_NAME = "bundle_contact_name"
        private const val BUNDLEHighestOfAllCount = "bundle_highestOfAllCount"
        private const val BUNDLE_HIDE_INSIGHTS = "bundle_hide_insights"

        /**
         * Builds a number-mode sheet. BUNDLE_CONTACT is not put, so getBundleData takes the number
         * path and uses the device's default country.
         */
        fun newInstance(
            phoneNumber: String = "",
            contactNameFromDevice: String = "",
            itemPosition: Int = 0,
            hideInsights: Boolean = false
        ): ActionDialog {
            val args = Bundle()
            args.putString(BUNDLE_PHONE_NUMBER, phoneNumber)
            args.putString(BUNDLE_CONTACT_NAME_FROM_DEVICE, contactNameFromDevice)
            args.putBoolean(BUNDLE_HIDE_INSIGHTS, hideInsights)

            val fragment = ActionDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds a contact-mode sheet. BUNDLE_CONTACT is always put, which selects the contact
         * path in getBundleData, while the Name record is stored only when non-null.
         */
        fun newInstance(
            contact: ContactSearch?,
            contactName: Name? = null,
            highestOfAllCount: Int = 0,
            hideInsights: Boolean = false
        ): ActionDialog {
            val args = Bundle()
            args.putSerializable(BUNDLE_CONTACT, contact)
            if (contactName != null) args.putSerializable(BUNDLE_CONTACT_NAME, contactName)
            args.putBoolean(BUNDLE_HIDE_INSIGHTS, hideInsights)
            args.putInt(
                BUNDLEHighestOfAllCount,
                highestOfAllCount
            )
            val fragment = ActionDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
