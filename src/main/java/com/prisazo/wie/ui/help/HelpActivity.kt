/*
 * Shows a help screen whose list holds two ItemSettings rows, Contact Us and FAQ, and each row
 * opens its own activity when tapped. bindView wires the back button, sets up the RecyclerView
 * with a FastItemAdapter and its click listener, and then fills the list. Every tap on a row goes
 * through onAdapterItemClick, which picks the target screen from the row's settingsAction.
 */
package com.prisazo.wie.ui.help

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.databinding.ActivityHelpBinding
import com.prisazo.wie.ui.contactUs.ContactUsActivity
import com.prisazo.wie.ui.faq.FaqActivity
import com.prisazo.wie.ui.home.fragments.settings.SettingsAction
import com.prisazo.wie.ui.home.fragments.settings.items.ItemSettings
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter

class HelpActivity : BaseActivity<ActivityHelpBinding>(ActivityHelpBinding::inflate) {

    private val fastItemAdapter = FastItemAdapter<IItem<*>>()

    /**
     * Only ItemSettings rows whose action is CONTACT_US or FAQ start an activity; any other row or
     * action does nothing. Returning true for every click tells FastAdapter that the event was
     * consumed.
     */
    private fun onAdapterItemClick(
        view: View?,
        adapter: IAdapter<IItem<*>>,
        item: IItem<*>,
        position: Int
    ): Boolean {
        if (item is ItemSettings) {
            when (item.settingsAction) {
                SettingsAction.CONTACT_US -> {
                    startActivity(Intent(this, ContactUsActivity::class.java))
                }
                SettingsAction.FAQ -> {
                    startActivity(Intent(this, FaqActivity::class.java))
                }
                else -> {}
            }
        }
        return true
    }

    private fun onBackClick() {
        onBackPressed()
    }

    override fun bindView(savedInstanceState: Bundle?) {
        binding.btnBack.setOnClickListener { onBackClick() }
        initAdapter()
        addSettingsItems()
    }

    private fun initAdapter() {
        binding.rvHelp.apply {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(this@HelpActivity)
            // With no item animator, rows appear and update without animation.
            itemAnimator = null
        }
        setAdapterListeners()
    }

    private fun setAdapterListeners() {
        fastItemAdapter.onClickListener = { view, adapter, item, position ->
            onAdapterItemClick(view, adapter, item, position)
        }
    }

    /**
     * Clearing first keeps repeated calls from duplicating rows. The first row is marked FIRST
     * with its divider hidden, and the second is marked LAST with its divider shown.
     */
    private fun addSettingsItems() {
        fastItemAdapter.clear()
        fastItemAdapter.add(
            ItemSettings().withData(
                settingsAction = SettingsAction.CONTACT_US,
                name = getString(R.string.contact_us),
                icon = R.drawable.ic_contact_us,
                itemPosition = ItemSettings.ItemPosition.FIRST,
                hideDivider = true,
            )
        )
        fastItemAdapter.add(
            ItemSettings().withData(
                settingsAction = SettingsAction.FAQ,
                name = getString(R.string.text_faq),
                icon = R.drawable.ic_faq,
                itemPosition = ItemSettings.ItemPosition.LAST,
                hideDivider = false,
            )
        )
    }

}
