/*
 * Shows a row with a fixed prompt and a horizontal strip of three placeholder avatars, for use
 * when no viewer data is available. Each bind does the same steps. It points the nested list at
 * this item's own adapter and lays that list out horizontally. It then refills the adapter with
 * items tagged FIRST, BETWEEN and LAST, so the strip is rebuilt every time.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber.items

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemUpgradeWhoSearchedMyNumberNoDataBinding
import com.prisazo.wie.ui.home.fragments.settings.items.ItemSettings
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemUpgradeWhoSearchedMyNumberNoData : AbstractBindingItem<ItemUpgradeWhoSearchedMyNumberNoDataBinding>() {
    /**
     * Belongs to this item instance and lasts across binds, so it still holds the previous bind's
     * placeholders until it is cleared.
     */
    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override val type: Int
        get() = R.id.item_upgrade_who_searched_my_number_no_data

    override fun bindView(binding: ItemUpgradeWhoSearchedMyNumberNoDataBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        with(binding) {
            tvWhoSearchedMyNumberAvatar.text = tvWhoSearchedMyNumberAvatar.context.getString(R.string.text_see_who_searched_your_number)
            rvWhoSearchMyNumberAvatar.adapter = fastItemAdapter
            rvWhoSearchMyNumberAvatar.layoutManager = LinearLayoutManager(
                rvWhoSearchMyNumberAvatar.context, LinearLayoutManager.HORIZONTAL, false
            )
            rvWhoSearchMyNumberAvatar.itemAnimator = null

            // Without this clear, each rebind of a recycled row would add three more placeholders
            // to the strip.
            fastItemAdapter.clear()
            fastItemAdapter.add(ItemWhoSearchedMyNumberAvatarNoData().withData(ItemSettings.ItemPosition.FIRST))
            fastItemAdapter.add(ItemWhoSearchedMyNumberAvatarNoData().withData(ItemSettings.ItemPosition.BETWEEN))
            fastItemAdapter.add(ItemWhoSearchedMyNumberAvatarNoData().withData(ItemSettings.ItemPosition.LAST))
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemUpgradeWhoSearchedMyNumberNoDataBinding {
        return ItemUpgradeWhoSearchedMyNumberNoDataBinding.inflate(inflater, parent, false)
    }

}
