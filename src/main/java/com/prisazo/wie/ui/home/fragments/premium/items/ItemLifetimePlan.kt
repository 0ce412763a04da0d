/*
 * A selectable list row for the lifetime plan that carries no data of its own. The only state it
 * binds is the card background: blue when the adapter has marked the item selected, grey
 * otherwise.
 */
package com.prisazo.wie.ui.home.fragments.premium.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemLifetimeSubscriptionBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemLifetimePlan : AbstractBindingItem<ItemLifetimeSubscriptionBinding>() {

    /**
     * FastAdapter uses this id as the view type, so recycled views are reused only for rows of
     * this layout.
     */
    override val type: Int
        get() = R.id.item_lifetime_plan

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemLifetimeSubscriptionBinding {
        return ItemLifetimeSubscriptionBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemLifetimeSubscriptionBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // isSelected is adapter-managed state, and the background follows it only when the item is
        // rebound after a selection change.
        if (isSelected) {
            binding.cardLifetimePlan.setBackgroundResource(R.drawable.shape_blue_corner_12dp)
        } else {
            binding.cardLifetimePlan.setBackgroundResource(R.drawable.shape_grey_corner_12dp)
        }
    }

}
