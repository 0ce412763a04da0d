/*
 * Shows the call history of one number or contact, or of the whole call log, with counts,
 * durations and day/night split bars for each call type. The launch intent picks the mode in
 * getBundleData. Each onStart and each press of the refresh button checks READ_CALL_LOG, then
 * either asks the view model for data for number or shows the permission panel. The view model
 * answers through the CallHistoryNavigator callbacks: showCallLogHistory rebuilds the list and
 * statistics, and showCallLogHistoryNextPage appends items. The grant button requests the
 * permission, and the launcher's result reloads the data when nothing was denied.
 */
package com.prisazo.wie.ui.contactCallHistory

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.extinsions.isPermissionsGranted
import com.prisazo.wie.application.extinsions.setShouldShowStatus
import com.prisazo.wie.application.extinsions.startCall
import com.prisazo.wie.application.extinsions.setFabScrollListener
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.CALL_LOG_PERMISSION
import com.prisazo.wie.application.extinsions.formatSeconds
import com.prisazo.wie.application.helpers.callLog.CallLogInfo
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.ActivityContactCallHistoryBinding
import com.prisazo.wie.ui.contactCallHistory.items.ItemCallLogWithoutImage
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements CallHistoryNavigator so the view model can push its results back into this screen's
 * views.
 */
class ContactCallHistoryActivity :
    BaseActivity<ActivityContactCallHistoryBinding>(ActivityContactCallHistoryBinding::inflate),
    CallHistoryNavigator {

    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Injected by Koin. It only reaches this activity after initViewModel attaches it as
     * navigator.
     */
    private val viewModel: CallHistoryViewModel<CallHistoryNavigator> by viewModel()
    private val fastItemAdapter = FastItemAdapter<ItemCallLogWithoutImage>()
    /**
     * Set only when the activity is launched with the contact extra; otherwise it stays null and
     * the actions dialog is built from number and name instead.
     */
    private var contact: ContactSearch? = null
    /**
     * Stays empty in all-call-log mode, and that empty value is what getCallLogData passes on to
     * the view model.
     */
    private var number: String = ""
    private var name: String = ""
    private var isLoading = false
    private var indexOfName: Int = 0
    private var currentPage: Int = 1

    /**
     * Picks one of three modes by checking the extras in a fixed order: all-call-log first, then
     * contact, then plain number and name. Only the presence of the all-call-log extra is tested,
     * not its boolean value.
     */
    private fun getBundleData() {
        if (intent.hasExtra(BUNDLE_ALL_CALL_LOG)) {
            binding.tvTitle.text = getString(R.string.text_call_log)
            // In all-call-log mode there is no single contact, so the options button and number
            // line are hidden and showActionsDialog cannot be reached.
            binding.btnOptions.setGone()
            binding.tvNumber.setGone()
        } else if (intent.hasExtra(BUNDLE_CONTACT)) {
            contact = intent.getSerializableExtra(BUNDLE_CONTACT) as ContactSearch?
            number = contact?.international ?: ""
            // Falls back to the number when the contact has no name. For example, a null or empty
            // name with international "+441234" gives the title "+441234".
            name = if (contact?.name.isNullOrEmpty()) {
                number
            } else {
                // Newlines in a contact name are turned into spaces so the title stays on one
                // line.
                contact!!.name?.replace("\n", " ").toString()
            }
            // Shows the number when the name is empty, so the title is never blank while a number
            // exists.
            binding.tvTitle.text = name.ifEmpty { number }
            binding.tvNumber.text = number
        } else {
            number = intent.getStringExtra(BUNDLE_NUMBER) ?: ""
            name = intent.getStringExtra(BUNDLE_NAME) ?: ""
            binding.tvTitle.text = name.ifEmpty { number }
            binding.tvNumber.text = number
        }
    }

    /**
     * Re-checks the permission on every call. This makes it safe to use from onStart, from the
     * refresh button and after the permission dialog, and if access is still missing the
     * permission panel reappears.
     */
    private fun getCallLogData() {
        if (isPermissionsGranted(arrayOf(Manifest.permission.READ_CALL_LOG))) {
            viewModel.getCallLogData(number)
        } else {
            // Without call log access there is nothing to show, so the call button is hidden and
            // the grant panel takes its place.
            binding.fabCall.setGone()
            binding.layoutPermissionRequired.setVisible()
        }
    }

    private fun initAdapter() = with(binding) {
        rvCallLog.adapter = fastItemAdapter
        linearLayoutManager = LinearLayoutManager(this@ContactCallHistoryActivity)
        rvCallLog.layoutManager = linearLayoutManager
        // With no item animator, clearing and refilling the adapter on each refresh redraws the
        // list in one step, with no animation.
        rvCallLog.itemAnimator = null
        rvCallLog.setHasFixedSize(true)
        rvCallLog.setItemViewCacheSize(20)
        scrollView.setFabScrollListener(fabCall)
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    companion object {
        private const val BUNDLE_NUMBER = "bundle_number"
        private const val BUNDLE_NAME = "bundle_name"
        private const val BUNDLE_INDEX_OF_NAME = "index_of_name"
        private const val BUNDLE_CONTACT = "bundle_contact"
        private const val BUNDLE_ALL_CALL_LOG = "bundle_all_call_log"

        /**
         * Each factory sets exactly one mode extra, and getBundleData tells the modes apart by
         * those extras.
         */
        fun newIntent(number: String, name: String): Intent {
            return Intent().apply {
                putExtra(BUNDLE_NUMBER, number)
                putExtra(BUNDLE_NAME, name)
            }
        }

        fun newIntent(allCallLog: Boolean): Intent {
            return Intent().apply {
                putExtra(BUNDLE_ALL_CALL_LOG, allCallLog)
            }
        }

        fun newIntent(contact: ContactSearch?): Intent {
            return Intent().apply {
                putExtra(BUNDLE_CONTACT, contact)
            }
        }
    }

    /**
     * Registered as a property initializer, because AndroidX requires result launchers to be
     * registered before the activity reaches the started state.
     */
    private val permReqLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isNotEmpty()) {
                // If any permission was refused, setShouldShowStatus is called for every requested
                // key, including granted ones, and no reload happens.
                if (permissions.any { !it.value }) {
                    permissions.forEach {
                        setShouldShowStatus(it.key)
                    }
                } else {
                    getCallLogData()
                }
            } else {
                // An empty result map also leads to a reload. getCallLogData then decides from the
                // real permission state whether to load data or show the grant panel.
                getCallLogData()
            }
        }

    private fun showActionsDialog(
        contact: ContactSearch?, phoneNumber: String, contactName: String
    ) {
        try {
            // Returns early when a dialog with this tag is already attached, so a quick double tap
            // does not stack two dialogs.
            if (supportFragmentManager.findFragmentByTag(ActionDialog.TAG) != null) return
            val transaction = supportFragmentManager.beginTransaction()
            // A known contact is passed whole; otherwise the dialog is built from the raw number
            // and name.
            val fragment = if (contact != null) {
                ActionDialog.newInstance(contact, null, 0, true)
            } else {
                ActionDialog.newInstance(phoneNumber, contactName, 0, true)
            }
            fragment.show(transaction, ActionDialog.TAG)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * getBundleData runs first so the title, number and mode are set before the listeners and view
     * model are wired up. The navigator is attached here, before onStart asks for data.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        // A null user or a non-premium flag both fall into the else branch and load the banner ad.
        when (pref.getUserData()?.isUserPremium) {
            true -> binding.adviewContainer.setGone()
            else -> adsManager.loadBannerAdMob(binding.adviewContainer)
        }
        getBundleData()
        initAdapter()
        setListeners()
        initViewModel()
    }

    private fun setListeners() = with(binding) {
        btnBack.setOnClickListener { onBackPressed() }

        fabCall.setOnClickListener { startCall(number) }

        btnRefresh.setOnClickListener { getCallLogData() }

        btnOptions.setOnClickListener { showActionsDialog(contact, number, name) }

        btnGrant.setOnClickListener { permReqLauncher.launch(CALL_LOG_PERMISSION) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model only when the activity is really closing, not when it is destroyed
        // for a configuration change.
        if (isFinishing) {
            viewModel.onCleared()
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloading on every start picks up calls made while the screen was hidden, such as after
        // returning from a call or from the settings screen.
        getCallLogData()
    }

    override fun showCallLogHistory(
        numberHistoryLog: List<CallLogInfo>?,
        rejectedCallsNum: Int,
        incomingCallsNum: Int,
        outGoingCallsNum: Int,
        missedCallsNum: Int,
        voicemailCallsNum: Int,
        blockedCallsNum: Int,
        totalDuration: Long,
        totalDurationInComing: Long,
        totalDurationOutGoing: Long,
        inComingDayPercentage: Int,
        inComingNightPercentage: Int,
        outGoingDayPercentage: Int,
        outGoingNightPercentage: Int,
        missedDayPercentage: Int,
        missedNightPercentage: Int,
        rejectedDayPercentage: Int,
        rejectedNightPercentage: Int,
        inComingNumberDay: Int,
        inComingNumberNight: Int,
        outGoingNumberDay: Int,
        outGoingNumberNight: Int,
        missedNumberDay: Int,
        missedNumberNight: Int,
        rejectedNumberDay: Int,
        rejectedNumberNight: Int
    ) = with(binding) {
        // The update is posted to the main thread, so the view model may call this method from any
        // thread.
        runOnUiThread {
            // The parameters are read-only, so they are copied into local variables that the
            // guideline steps below can adjust. The text labels are set from the values before
            // adjustment, so users still see the real shares.
            var inComingDayPercentage = inComingDayPercentage
            var inComingNightPercentage = inComingNightPercentage
            var outGoingDayPercentage = outGoingDayPercentage
            var outGoingNightPercentage = outGoingNightPercentage
            var missedDayPercentage = missedDayPercentage
            var missedNightPercentage = missedNightPercentage
            var rejectedDayPercentage = rejectedDayPercentage
            var rejectedNightPercentage = rejectedNightPercentage

            progress.setGone()
            rvCallLog.setVisible()
            layoutPermissionRequired.setGone()
            rvCallLog.setVisible()
            fabCall.setVisible()
            scrollView.setVisible()

            // The adapter is cleared before refilling, so repeated refreshes replace the list
            // instead of duplicating entries.
            fastItemAdapter.clear()
            numberHistoryLog?.forEach {
                fastItemAdapter.add(ItemCallLogWithoutImage().withData(it))
            }

            tvRejectedNumber.text = rejectedCallsNum.toString()
            tvIncomingNumber.text = incomingCallsNum.toString()
            tvOutgoingNumber.text = outGoingCallsNum.toString()
            tvMissedNumber.text = missedCallsNum.toString()
            tvVoicemailNumber.text = voicemailCallsNum.toString()
            tvBlockedNumber.text = blockedCallsNum.toString()
            tvIncomingDayPercentage.text = String.format("%s%%", inComingDayPercentage)
            tvIncomingNightPercentage.text = String.format("%s%%", inComingNightPercentage)

            // The guideline splits the day/night bar at the day share, keeping a minimum width for each side
            lnIncomingDay.setVisible()
            lnIncomingNight.setVisible()
            // Worked cases: day 90 and night 10 meets the night < 17 branch, so day becomes 83.
            // Day 5 and night 95 meets the day < 17 branch, so day becomes 17. With day 100 the
            // night side is hidden and the guideline stays at 1.0. If exactly one side is 0 and
            // the other is not 100, the values are left unchanged.
            if (inComingDayPercentage == 100) {
                lnIncomingNight.setGone()
            } else if (inComingNightPercentage == 100) {
                lnIncomingDay.setGone()
                inComingDayPercentage = 0
            } else if (inComingDayPercentage == 0 && inComingNightPercentage == 0) {
                inComingDayPercentage = 50
            } else if (inComingDayPercentage == 0 || inComingNightPercentage == 0) {
            } else if (inComingNightPercentage < 17) {
                inComingDayPercentage = 83
            } else if (inComingDayPercentage < 17) {
                inComingDayPercentage = 17
            }

            // The guideline value is the day share divided by 100, so 83 gives 0.83
            // and 50 gives 0.5. The edge cases above hide the empty side of a 100/0 split.
            guideline1.setGuidelinePercent(inComingDayPercentage / 100f)

            tvOutGoingDayPercentage.text = String.format("%s%%", outGoingDayPercentage)
            tvOutGoingNightPercentage.text = String.format("%s%%", outGoingNightPercentage)

            // Outgoing calls go through the same steps as incoming: hide the empty side, centre
            // the split when both shares are 0, and pull small shares toward the middle.
            lnOutGoingDay.setVisible()
            lnOutGoingNight.setVisible()
            if (outGoingDayPercentage == 100) {
                lnOutGoingNight.setGone()
            } else if (outGoingNightPercentage == 100) {
                lnOutGoingDay.setGone()
                outGoingDayPercentage = 0
            } else if (outGoingNightPercentage == 0 && outGoingDayPercentage == 0) {
                outGoingDayPercentage = 50
            } else if (outGoingNightPercentage == 0 || outGoingDayPercentage == 0) {
            } else if (outGoingNightPercentage < 17) {
                outGoingDayPercentage = 83
            } else if (outGoingDayPercentage < 17) {
                outGoingDayPercentage = 17
            }

            guideline2.setGuidelinePercent(outGoingDayPercentage / 100f)

            tvMissedDayPercentage.text = String.format("%s%%", missedDayPercentage)
            tvMissedNightPercentage.text = String.format("%s%%", missedNightPercentage)

            // Missed calls use the same day/night adjustment as the incoming and outgoing bars.
            lnMissedDay.setVisible()
            lnMissedNight.setVisible()
            if (missedDayPercentage == 100) {
                lnMissedNight.setGone()
            } else if (missedNightPercentage == 100) {
                lnMissedDay.setGone()
                missedDayPercentage = 0
            } else if (missedDayPercentage == 0 && missedNightPercentage == 0) {
                missedDayPercentage = 50
            } else if (missedDayPercentage == 0 || missedNightPercentage == 0) {
            } else if (missedNightPercentage < 17) {
                missedDayPercentage = 83
            } else if (missedDayPercentage < 17) {
                missedDayPercentage = 17
            }

            guideline3.setGuidelinePercent(missedDayPercentage / 100f)

            tvRejectedDayPercentage.text = String.format("%s%%", rejectedDayPercentage)
            tvRejectedNightPercentage.text = String.format("%s%%", rejectedNightPercentage)

            // The rejected-call bar follows the same pattern, with its own lower bound in the last
            // branch.
            lnRejectedDay.setVisible()
            lnRejectedNight.setVisible()
            if (rejectedDayPercentage == 100) {
                lnRejectedNight.setGone()
            } else if (rejectedNightPercentage == 100) {
                lnRejectedDay.setGone()
                rejectedDayPercentage = 0
            } else if (rejectedDayPercentage == 0 && rejectedNightPercentage == 0) {
                rejectedDayPercentage = 50
            } else if (rejectedDayPercentage == 0 || rejectedNightPercentage == 0) {
            } else if (rejectedNightPercentage < 17) {
                rejectedDayPercentage = 83
            } else if (rejectedDayPercentage < 18) {
                rejectedDayPercentage = 18
            }

            guideline4.setGuidelinePercent(rejectedDayPercentage / 100f)

            // The total counts the entries in the list received, and falls back to "0" when the
            // list is null.
            tvTotalCalls.text =
                getString(R.string.text_total_calls, numberHistoryLog?.size?.toString() ?: "0")
            tvTotalDuration.text = formatSeconds(totalDuration)
            tvTotalDurationInComing.text = formatSeconds(totalDurationInComing)
            tvTotalDurationOutGoing.text = formatSeconds(totalDurationOutGoing)
        }

    }

    /**
     * Appends to the current items without clearing them. Unlike showCallLogHistory it does not
     * switch threads, so callers must already be on the main thread.
     */
    override fun showCallLogHistoryNextPage(numberHistoryLog: List<CallLogInfo>?) {
        numberHistoryLog?.forEach {
            fastItemAdapter.add(ItemCallLogWithoutImage().withData(it))
        }
        isLoading = false
    }

    override fun showLoading() {
        super.showLoading()
        // The progress bar only shows before the first result has made the scroll view visible.
        // Later reloads keep the old content on screen with no spinner.
        if (!binding.scrollView.isShown) binding.progress.setVisible()
    }

}
