/*
 * Shows the names recorded for one contact in a pull-to-refresh list, where tapping a name opens
 * an action dialog, long-pressing copies it, and toolbar buttons add a name or request a
 * translation. bindView reads the contact from the intent, wires the listeners and adapter, and
 * then attaches itself to the view model and requests the tags. The view model answers through
 * navigator callbacks such as showContactNames, showError and showErrorNotEnoughPoints, which
 * rebuild the list or raise dialogs. Each dialog is looked up by its fragment tag first, so the
 * same kind is not stacked twice.
 */
package com.prisazo.wie.ui.tags

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.copy
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.data.remote.models.response.Name
import com.prisazo.wie.databinding.ActivityTagsBinding
import com.prisazo.wie.ui.contactDetails.dialogs.AddNameOrEmailDialog
import com.prisazo.wie.ui.contactDetails.dialogs.TranslateDialog
import com.prisazo.wie.ui.contactDetails.items.ItemContactName
import com.prisazo.wie.ui.premium.PremiumActivity
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.LongClickEventHook
import org.koin.androidx.viewmodel.ext.android.viewModel

class TagsActivity : BaseActivity<ActivityTagsBinding>(ActivityTagsBinding::inflate), View.OnClickListener, AddNameOrEmailDialog.AddingDataListener, TranslateDialog.SelectLanguageListener, TagsNavigator, AlertDialog.AlertDialogListener, SwipeRefreshLayout.OnRefreshListener, ActionDialog.UpdateContactDetailsListener {
    private val viewModel by viewModel<TagsViewModel<TagsNavigator>>()
    /**
     * Latest list from showContactNames; its highest count feeds the action dialog, and whether it
     * is empty decides how showError presents failures.
     */
    private var names = ArrayList<Name>()
    private var contact: ContactSearch? = null
    private var contactId = 0
    private var contactUuId: String = ""
    /**
     * Last language picked in the translate dialog, forwarded to the premium screen when
     * translation needs an upgrade.
     */
    var translateTo: String = ""
    private var translateToAfterSub = ""
    private var comeAfterSub = false

    private fun getBundleData() {
        // Precondition: the intent must carry a ContactSearch under BUNDLE_CONTACT, as newIntent
        // puts it; a missing extra makes this non-null cast throw.
        contact = intent.getSerializableExtra(BUNDLE_CONTACT) as ContactSearch
        contactId = contact?.id ?: 0
        contactUuId = contact?.uuid ?: ""
    }

    private fun initAdapter() {
        binding.rvTags.adapter = fastItemAdapter
        binding.rvTags.layoutManager = LinearLayoutManager(binding.rvTags.context)
        // Without an animator, the clear-and-re-add rebuild in showContactNames redraws without
        // change animations.
        binding.rvTags.itemAnimator = null
        binding.rvTags.setItemViewCacheSize(20)
        // Taps are caught on the consName view and long-presses on tvName, as each hook's onBind
        // returns.
        fastItemAdapter.addEventHooks(
            listOf(
                onTagClick,
                onLongTagClick,
            )
        )
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
        // Must run after getBundleData, otherwise contactId is still 0 and the request targets the
        // wrong contact.
        viewModel.getTags(contactId.toString())
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnTranslate.setOnClickListener(this)
        binding.btnAddName.setOnClickListener(this)
        binding.swRefresh.setOnRefreshListener(this)
    }

    private val fastItemAdapter = FastItemAdapter<ItemContactName>()

    private val onTagClick = object : ClickEventHook<ItemContactName>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView.findViewById<View>(R.id.consName)

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemContactName>,
            item: ItemContactName
        ) {
            // Items without a contactName ignore the tap.
            item.contactName?.let {
                showActionsDialog(1, it)
            }
        }
    }

    private fun showActionsDialog(type: Int, contactName: Name) {
        try {
            // Re-checking the tag keeps a fast double tap from opening two dialogs; the
            // IllegalStateException catch drops the show if the fragment transaction can no longer
            // be committed, for example after state is saved.
            if (supportFragmentManager.findFragmentByTag(ActionDialog.TAG) != null) return
            val transaction = supportFragmentManager.beginTransaction()
            // The highest count among loaded names is passed, 1 when the list is empty; counts 3,
            // 7, 2 give 7. This activity serves as both listeners for the dialog.
            ActionDialog.newInstance(contact, contactName, names.maxOfOrNull { it.count } ?: 1, false)
                .setActionData(this, type, this).show(transaction, ActionDialog.TAG)
        } catch (_: IllegalStateException) {
        }
    }

    private val onLongTagClick = object : LongClickEventHook<ItemContactName>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView.findViewById<TextView>(R.id.tvName)

        override fun onLongClick(v: View, position: Int, fastAdapter: FastAdapter<ItemContactName>, item: ItemContactName): Boolean {
            // A missing name copies an empty string; returning true consumes the long-press so no
            // regular click follows.
            this@TagsActivity.copy(item.contactName?.name ?: "")
            return true
        }
    }

    private fun showAddNameDialog() {
        try {
            if (supportFragmentManager.findFragmentByTag(AddNameOrEmailDialog.TAG) != null) return
            val transaction = supportFragmentManager.beginTransaction()
            // The dialog reports back through onAddName; onAddEmail is a no-op here.
            AddNameOrEmailDialog.newInstance(false).setAddingDataListener(this).show(transaction, AddNameOrEmailDialog.TAG)
        } catch (_: IllegalStateException) {

        }
    }

    private fun showTranslateDialog() {
        try {
            if (supportFragmentManager.findFragmentByTag(TranslateDialog.TAG) != null) return
            val transaction = supportFragmentManager.beginTransaction()
            TranslateDialog.newInstance().setSelectLanguageListener(this).show(transaction, TranslateDialog.TAG)
        } catch (_: IllegalStateException) {

        }
    }

    /**
     * Order matters: contactId must be set before initViewModel requests tags, and the adapter
     * must exist before results arrive.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        getBundleData()
        setListeners()
        initAdapter()
        initViewModel()
    }

    override fun onAddName(name: String) {
        // The progress overlay stays until the view model calls back; showSuccessAddingData,
        // onReachToMaximumAdding and showError(Int) all hide it.
        showProgress(R.string.text_please_wait)
        viewModel.addName(contactId, name)
    }

    override fun onAddEmail(email: String) {}

    override fun onAlertSubmitClick() {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.btnBack.id -> {
                onBackPressedDispatcher.onBackPressed()
            }
            binding.btnTranslate.id -> {
                showTranslateDialog()
            }
            binding.btnAddName.id -> {
                showAddNameDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCleared is called by hand only when the activity is really finishing, not on a
        // configuration change.
        if (isFinishing) viewModel.onCleared()
    }

    override fun onReachToMaximumAdding(message: String, addingName: Boolean) {
        runOnUiThread {
            hideProgress()
            val dialog = supportFragmentManager.findFragmentByTag(AlertDialog.TAG)
            // An alert already on screen wins; this one is silently dropped.
            if (dialog != null) return@runOnUiThread
            AlertDialog.newInstance(
                1,
                getString(R.string.title_oops),
                if (addingName) getString(R.string.text_reach_maximum_adding_name) else getString(
                    R.string.text_reach_maximum_adding_email
                ),
                getString(R.string.btn_okay),
                null
            ).show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    override fun onRefresh() {
        viewModel.getTags(contactId.toString())
    }

    /**
     * The swipe spinner doubles as the translation progress indicator until a list or error
     * callback clears it.
     */
    override fun onSelectLanguage(language: String) {
        binding.swRefresh.isRefreshing = true
        translateTo = language
        viewModel.translate(contactId, language)
    }

    /**
     * Every update replaces the whole list: the adapter is cleared and refilled from the new
     * names.
     */
    override fun showContactNames(contactNames: List<Name>) {
        binding.swRefresh.isRefreshing = false
        names = ArrayList(contactNames)
        binding.progressLayout.showContent()
        binding.btnAddName.setVisible()
        binding.btnTranslate.setVisible()
        // tempNames refers to the same list as names; no copy is made.
        val tempNames = names
        fastItemAdapter.clear()
        // Each item gets the shared maximum, 1 for an empty list, and a flag that is true only for
        // the last index; with three names only index 2 is flagged.
        val maxCount = tempNames.maxOfOrNull { it.count } ?: 1
        tempNames.mapIndexed { index, it ->
            fastItemAdapter.add(ItemContactName().withData(it, index == tempNames.size - 1, maxCount))
        }
    }

    override fun showTranslatedNames(names: List<Name>) {

    }

    override fun showError(message: Int) {
        hideProgress()
        binding.swRefresh.isRefreshing = false
    }

    /**
     * Offers the premium plans instead of the translation; submitting opens PremiumActivity
     * through resultLauncher with translateTo under "bundle_translate_to".
     */
    override fun showErrorNotEnoughPoints(string: String) {
        runOnUiThread {
            hideProgress()
            val title = getString(R.string.text_upgrade_to_premium)
            val message = getString(R.string.text_translate_names_premium)
            val upgradeText = getString(R.string.btn_see_all_plans)
            val cancelText = getString(R.string.btn_cancel)
            AlertDialog.newInstance(8, title, message, upgradeText, cancelText)
                .setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                    override fun onAlertSubmitClick() {
                        val intent = Intent(this@TagsActivity, PremiumActivity::class.java)
                        intent.putExtra("bundle_translate_to", translateTo)
                        resultLauncher.launch(intent)
                    }
                }).show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    override fun showLoading() {
        // The full-screen loader appears only while the list is empty; otherwise existing rows
        // stay visible during the reload.
        if (fastItemAdapter.itemCount == 0) binding.progressLayout.showLoading()
    }

    override fun showSuccessAddingData() {
        runOnUiThread {
            hideProgress()
            // Type 0 success alert; its submit goes to this activity's onAlertSubmitClick.
            AlertDialog.newInstance(
                0,
                getString(R.string.title_success),
                getString(R.string.we_recieved_your_adding_request),
                getString(R.string.btn_okay),
                null
            ).setAlertDialogSubmitListener(this@TagsActivity).show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    // Receives the outcome of the premium screen opened for translation
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // Only a RESULT_OK return records the subscription and the language sent back, defaulting
        // to an empty string when the extra is absent.
        if (it.resultCode == Activity.RESULT_OK) {
            comeAfterSub = true
            translateToAfterSub = it.data?.getStringExtra("bundle_translate_to") ?: ""
        }
    }

    override fun showError(message: String) {
        binding.swRefresh.isRefreshing = false
        // With nothing loaded, the error replaces the list with a retry that reloads tags; with
        // names already shown, an alert appears over them instead.
        if (names.isEmpty()) runOnUiThread {
            // A message starting with the fixed no-internet text is swapped for the localized
            // network string; any other message is shown as given.
            binding.progressLayout.showError(
                R.drawable.ic_error,
                getString(R.string.title_oops),
                if (message.startsWith("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) getString(R.string.text_no_network_found) else message,
                getString(R.string.btn_try_again)
            ) { viewModel.getTags(contactId.toString()) }
        }
        else runOnUiThread {
            hideProgress()
            val dialog = supportFragmentManager.findFragmentByTag(AlertDialog.TAG)
            // As in onReachToMaximumAdding, an alert already showing blocks this one.
            if (dialog != null) return@runOnUiThread
            AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                if (message.startsWith("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) getString(R.string.text_no_network_found) else message,
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            )
                .show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    companion object {
        private const val BUNDLE_CONTACT = "bundle_contact"

        /**
         * Only the contact extra is set, with no target class; getBundleData reads it back under
         * the same key.
         */
        fun newIntent(contact: ContactSearch): Intent {
            val intent = Intent()
            intent.putExtra(BUNDLE_CONTACT, contact)
            return intent
        }
    }
}
