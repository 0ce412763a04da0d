/*
 * Shows a searchable list of professions and returns the one the user picks to the calling screen.
 * The current profession id arrives in the intent, and `ProfessionsViewModel` fetches the list and
 * calls back into this activity through `ProfessionsNavigator`. Each profession becomes an
 * `ItemProfession` row, and the row whose id equals the incoming id is marked selected. Typing in
 * the search field rebuilds the rows from the last loaded list. Tapping an unselected row sends
 * its id and title back with `RESULT_OK` and closes the screen.
 */
package com.prisazo.wie.ui.profissions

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
import com.prisazo.wie.data.remote.models.response.Profession
import com.prisazo.wie.databinding.ActivityProfessionsBinding
import com.prisazo.wie.ui.profissions.items.ItemProfession
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfessionsActivity :
    BaseActivity<ActivityProfessionsBinding>(ActivityProfessionsBinding::inflate),
    ProfessionsNavigator {

    companion object {
        /**
         * The same key carries the current id in the starting intent and the chosen id in the
         * result intent.
         */
        const val BUNDLE_PROFESSION_ID = "bundle_profession_id"
        const val BUNDLE_PROFESSION_TITLE = "bundle_profession_title"
    }

    private val fastItemAdapter = FastItemAdapter<ItemProfession>()
    private val viewModel: ProfessionsViewModel<ProfessionsNavigator> by viewModel()

    /**
     * Stays -1 when the starting intent has no id extra.
     */
    private var professionId = -1

    /**
     * Holds the last list from `showProfessionsList`, which the search filter reads; it is empty
     * until that callback runs, so typing earlier shows no rows.
     */
    private var professions: List<Profession> = ArrayList()

    private fun getBundleData() {
        professionId = intent.getIntExtra(BUNDLE_PROFESSION_ID, -1)
    }

    private fun initAdapter() {
        binding.rvProfessions.run {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(this@ProfessionsActivity)
            // With no item animator, rows are not animated when the list is cleared and refilled
            // on each keystroke.
            itemAnimator = null
        }
        fastItemAdapter.addEventHooks(arrayListOf(onItemClick))
    }

    private val onItemClick = object : ClickEventHook<ItemProfession>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            // Only taps on this view inside a row trigger `onClick`, not taps elsewhere in the
            // row.
            return viewHolder.itemView.findViewById<View>(R.id.consProfessionItem)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemProfession>,
            item: ItemProfession
        ) {
            // Tapping the already selected profession does nothing and the screen stays open.
            if (item.isSelected) return
            val intent = Intent()
            intent.putExtra(BUNDLE_PROFESSION_ID, item.profession?.id)
            intent.putExtra(BUNDLE_PROFESSION_TITLE, item.profession?.title)
            // The caller reads `BUNDLE_PROFESSION_ID` and `BUNDLE_PROFESSION_TITLE` from this
            // result.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initViewModel() {
        // The navigator must be attached first, because `getProfessions` calls `showLoading` on it
        // right away.
        viewModel.attachNavigator(this)
        viewModel.getProfessions()
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener { onBackPressed() }
        setSearchListener()
    }

    private fun setSearchListener() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Rows are rebuilt from scratch on every change: typing "eng" keeps professions
                // whose titles contain "Eng" in any case, an empty field keeps every profession
                // that has a title, and professions with a null title are always dropped.
                fastItemAdapter.clear()

                val searchKey = binding.etSearch.text.toString()
                professions.filter { profession ->
                    profession.title?.contains(searchKey, ignoreCase = true) == true
                }.map { profession ->
                    val itemProfession = ItemProfession().withData(profession)
                    itemProfession.isSelected = profession.id == professionId
                    fastItemAdapter.add(itemProfession)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * `getBundleData` runs before the fetch starts, so `professionId` is set when rows are marked
     * selected.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        setupUI(binding.rvProfessions)
        getBundleData()
        initAdapter()
        initViewModel()
        setListeners()
    }

    override fun showError(message: String) {
        super.showError(message)
        // The retry button fetches the list again. The known no-network message is replaced with a
        // localized string, and other messages are shown unchanged.
        binding.progressLayout.showError(
            R.drawable.ic_error,
            getString(R.string.title_oops),
            if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                getString(R.string.text_no_network_found)
            else
                message,
            getString(R.string.btn_try_again)
        ) { viewModel.getProfessions() }
    }

    override fun showLoading() {
        super.showLoading()
        binding.progressLayout.showLoading()
    }

    /**
     * The list is stored for later searches before rows are added for the current display.
     */
    override fun showProfessionsList(professions: List<Profession>) {
        this.professions = professions
        binding.progressLayout.showContent()
        professions.map { profession ->
            val itemProfession = ItemProfession().withData(profession)
            itemProfession.isSelected = profession.id == professionId
            fastItemAdapter.add(itemProfession)
        }
    }
}
