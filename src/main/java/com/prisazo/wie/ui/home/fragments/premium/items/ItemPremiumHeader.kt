/*
 * A list header whose title depends on whether the user already has premium: it asks them to
 * change their current plan or to choose a plan to upgrade. withData sets the flag.
 */
package com.prisazo.wie.ui.home.fragments.premium.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemPremiumHeaderBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemPremiumHeader : AbstractBindingItem<ItemPremiumHeaderBinding>() {

    /**
     * Defaults to false, so a header never given data shows the upgrade prompt.
     */
    private var isPremium: Boolean = false

    override val type: Int
        get() = R.id.item_premium_header

    fun withData(isPremium: Boolean): ItemPremiumHeader {
        this.isPremium = isPremium
        return this
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemPremiumHeaderBinding {
        return ItemPremiumHeaderBinding.inflate(inflater, parent, false)
    }


    override fun bindView(binding: ItemPremiumHeaderBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // Both branches set the title, so a recycled view never keeps a stale one.
        if (isPremium) {
            binding.tvTitle.text = binding.tvTitle.context.getString(R.string.text_change_your_current_plan)
        } else {
            binding.tvTitle.text = binding.tvTitle.context.getString(R.string.text_choose_plan_to_upgrade)
        }

    }
}
