/*
 * Shows the tag names attached to the signed-in user's contact and lets the user ask to add a name
 * or copy one by long press. bindView sets up the list and buttons, attaches itself as navigator
 * and asks the view model for the contact's details. The view model answers through the
 * MyTagsNavigator callbacks, and showContactDetails fills the list and records the contact id. The
 * add dialog reports back through AddingDataListener, and onAddName sends that id with the new
 * name.
 */
package com.prisazo.wie.ui.mytags

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog.AlertDialogListener
import com.prisazo.wie.application.extinsions.copy
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.ActivityMyTagsBinding
import com.prisazo.wie.ui.contactDetails.dialogs.AddNameOrEmailDialog
import com.prisazo.wie.ui.contactDetails.dialogs.AddNameOrEmailDialog.AddingDataListener
import com.prisazo.wie.ui.mytags.items.ItemTag
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.LongClickEventHook
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyTagsActivity :
    BaseActivity<ActivityMyTagsBinding>(ActivityMyTagsBinding::inflate),
    View.OnClickListener,
    MyTagsNavigator,
    AddingDataListener,
    AlertDialogListener {
    private val viewModel: MyTagsViewModel<MyTagsNavigator> by viewModel()
    private val fastItemAdapter = FastItemAdapter<ItemTag>()
    /**
     * Stays 0 until showContactDetails runs, and onAddName sends whatever value it holds at that
     * moment.
     */
    private var contactId: Int = 0

    private fun initAdapter() {
        fastItemAdapter.run {
            binding.rvMyTags.adapter = this
            binding.rvMyTags.layoutManager = LinearLayoutManager(this@MyTagsActivity)
            // Both hooks are property initialisers, so they already exist when bindView calls
            // this.
            addEventHooks(arrayListOf(onDeleteClick, onLongPress))
        }
    }

    private fun initViewModel() {
        viewModel.run {
            // The navigator is attached before the request so that the reply's callbacks reach
            // this screen.
            attachNavigator(this@MyTagsActivity)
            // With no contact in the stored user data, no request is made and the screen keeps its
            // initial state.
            pref.userData?.contact?.let { viewModel.getContactDetails(it.id) }
        }
    }

    /**
     * Retry repeats the same details request that initViewModel makes.
     */
    private fun onRetryClick(view: View) {
        pref.userData?.contact?.let { viewModel.getContactDetails(it.id) }
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnAddTag.setOnClickListener(this)
    }

    //The click event for delete name and email
    private val onDeleteClick = object : ClickEventHook<ItemTag>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.lnDelete)
        }

        override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ItemTag>, item: ItemTag) {
        }
    }
    //The long press event for copy the tag name
    private val onLongPress = object : LongClickEventHook<ItemTag>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.lnDelete)
        }

        override fun onLongClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemTag>,
            item: ItemTag
        ): Boolean {
            // Only a non-null nested name is copied, and returning true consumes the long press.
            item.name?.name?.let { copy(this@MyTagsActivity, it) }
            return true
        }
    }

    private fun showAddDataDialog() {
        try {
            // A dialog already present under this tag blocks a second one, for example on a quick
            // double tap.
            if (supportFragmentManager.findFragmentByTag(AddNameOrEmailDialog.TAG) != null)
                return
            //Create name and email adding dialog
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            AddNameOrEmailDialog
                .newInstance(false)
                .setAddingDataListener(this)
                .show(
                    fragmentTransaction,
                    AddNameOrEmailDialog.TAG
                )
        } catch (e: IllegalStateException) {
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        initAdapter()
        setListeners()
        // The view model is started last so the adapter and listeners exist before any result
        // arrives.
        initViewModel()
    }

    override fun onAddEmail(email: String) {
    }

    override fun onAddName(name: String) {
        // The name is sent for the contact id stored by the last showContactDetails.
        viewModel.addName(contactId, name)
    }

    override fun onCancelClick() {
        super<AlertDialogListener>.onCancelClick()
    }

    override fun onAlertSubmitClick() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnBack.id -> onBackPressed()
            binding.btnAddTag.id -> showAddDataDialog()
        }
    }

    override fun onReachToMaximumAdding(message: String, addingName: Boolean) {
        // Clears the modal progress that showLoading shows once the list is visible.
        hideProgress()
        //if the alert dialog is already shown so return
        run {
            if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null)
                return
            //showing alert dialog
            AlertDialog.newInstance(
                type = 1,
                title = getString(R.string.title_oops),
                message = getString(
                    if (addingName) R.string.text_reach_maximum_adding_name
                    else
                        R.string.text_reach_maximum_adding_email
                ),
                positiveButton = getString(R.string.btn_okay),
                negativeButton = null
            ).show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    override fun onWatchAdClick(watchAd: Boolean) {
        super<AlertDialogListener>.onWatchAdClick(watchAd)
    }

    /**
     * Records the contact id, fills the list, and reveals the add button, which also makes later
     * loading states use the modal progress.
     */
    override fun showContactDetails(contact: ContactSearch) {
        binding.progressLayout.showContent()
        contactId = contact.id
        val names = contact.names.orEmpty()
        // Every item gets the largest count: names with counts 3, 7 and 2 give 7 to each item, and
        // an empty or null list gives 0.
        val highest = names.maxOfOrNull { it.count } ?: 0
        fastItemAdapter.set(names.map { ItemTag().withData(it, highest) })
        binding.btnAddTag.setVisible()
    }

    override fun showError(message: String) {
        super.showError(message)
        binding.progressLayout.showError(
            R.drawable.ic_error,
            title = getString(R.string.title_oops),
            message = if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                getString(R.string.text_no_network_found) else message,
            buttonText = getString(R.string.btn_try_again),
            onClick = { onRetryClick(it) }
        )
    }

    override fun showLoading() {
        super.showLoading()
        //showing loading
        if (binding.btnAddTag.isShown) {
            showProgress(R.string.text_please_wait)
        } else {
            binding.progressLayout.showLoading()
        }
    }

    override fun showSuccessAddingData() {
        hideProgress()
        // Unlike the limit alert, this one uses type 0 and registers this activity as its submit
        // listener.
        AlertDialog.newInstance(
            type = 0,
            title = getString(R.string.title_success),
            message = getString(R.string.we_recieved_your_adding_request),
            positiveButton = getString(R.string.btn_okay),
            negativeButton = null
        ).setAlertDialogSubmitListener(this)
            .show(supportFragmentManager, AlertDialog.TAG)
    }
}
