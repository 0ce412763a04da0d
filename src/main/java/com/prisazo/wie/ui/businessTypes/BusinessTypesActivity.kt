/*
 * Shows a picker of business types and returns the chosen one's id and title to the caller as an
 * OK result. bindView reads the current id from the intent, sets up the list and asks the view
 * model for the types. The view model then calls back through showLoading, showBusinessTypesList
 * or showError. The full list is kept in businessTypes, so each search keystroke rebuilds the
 * adapter from it.
 */
package com.prisazo.wie.ui.businessTypes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.data.remote.models.response.BusinessType
import com.prisazo.wie.databinding.ActivityBusinessTypesBinding
import com.prisazo.wie.ui.businessTypes.items.ItemBusinessType
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import org.koin.androidx.viewmodel.ext.android.viewModel

class BusinessTypesActivity : BaseActivity<ActivityBusinessTypesBinding>(
    ActivityBusinessTypesBinding::inflate
), BusinessTypesNavigator {

    companion object {
        const val BUNDLE_BUSINESS_ID = "bundle_business_id"
        const val BUNDLE_BUSINESS_TITLE = "bundle_business_title"
    }

    private val fastItemAdapter = FastItemAdapter<ItemBusinessType>()

    private val viewModel: BusinessTypesViewModel<BusinessTypesNavigator> by viewModel()

    /**
     * Stays -1 when the intent has no id, so an item is marked selected only if its id is also -1.
     */
    private var businessId = -1

    /**
     * Holds the full, unfiltered list, so each search filters from all types rather than from the
     * rows currently shown.
     */
    private var businessTypes: List<BusinessType> = ArrayList()

    private fun getBundleData() {
        // Runs before initViewModel in bindView, so the selection checks compare against the
        // passed id.
        businessId = intent.getIntExtra(BUNDLE_BUSINESS_ID, -1)
    }

    private fun initAdapter() {
        binding.rvBusinessTypes.apply {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(this@BusinessTypesActivity)
        }
        // The hook fires only on taps on the consBusinessItem view inside each row (see onBind
        // below).
        fastItemAdapter.addEventHooks(
            arrayListOf(
                onItemClick
            )
        )
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
        viewModel.getBusinessTypes()
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener { onBackPressed() }
        setSearchListener()
    }

    private val onItemClick = object : ClickEventHook<ItemBusinessType>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consBusinessItem)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemBusinessType>,
            item: ItemBusinessType
        ) {
            // Tapping the type that is already selected does nothing, and the screen stays open.
            if (item.isSelected)
                return
            // The caller reads the result under the same two keys from the companion object.
            val intent = Intent().apply {
                putExtra(BUNDLE_BUSINESS_ID, item.businessType?.id)
                putExtra(BUNDLE_BUSINESS_TITLE, item.businessType?.title)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The order matters: the adapter must be set up before the view model can deliver a list, and
     * the intent id must be read before items are marked.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        setupUI(binding.rvBusinessTypes)
        getBundleData()
        initAdapter()
        initViewModel()
        setListeners()
    }

    override fun showBusinessTypesList(businessTypes: List<BusinessType>) {
        // Kept so the search listener can filter the whole list later.
        this.businessTypes = businessTypes
        binding.progressLayout.showContent()
        // Each type becomes one row, marked selected when its id equals businessId; for example,
        // with businessId 3 only the type with id 3 is marked.
        businessTypes.map {
            fastItemAdapter.add(
                ItemBusinessType().withData(it).withSetSelected(it.id == businessId)
            )
        }
    }

    override fun showLoading() {
        super.showLoading()
        binding.progressLayout.showLoading()
    }

    /**
     * The retry action calls getBusinessTypes again, which shows loading and then a fresh list or
     * error.
     */
    override fun showError(message: String) {
        super.showError(message)
        // A missing network is shown with the localized text instead of the raw message
        binding.progressLayout.showError(
            R.drawable.ic_error,
            getString(R.string.title_oops),
            if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                getString(R.string.text_no_network_found) else message,
            getString(R.string.btn_try_again)
        ) { viewModel.getBusinessTypes() }
    }

    private fun setSearchListener() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The adapter is emptied and refilled with the matching types, keeping the same
                // selection rule. Empty text matches every title, so clearing the search restores
                // the full list.
                fastItemAdapter.clear()
                // Reads the field's current text rather than the s argument.
                val text = binding.etSearch.text.toString()
                businessTypes.filter {
                    it.title.contains(text, ignoreCase = true)
                }.map { businessType ->
                    fastItemAdapter.add(
                        ItemBusinessType().withData(businessType).withSetSelected(
                            businessType.id == businessId
                        )
                    )
                }
            }
        })
    }
}
