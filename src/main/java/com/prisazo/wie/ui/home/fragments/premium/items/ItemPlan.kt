/*
 * A list row for one subscription plan. The plan type decides whether the discount badge and the
 * recommended marker are shown. The description is split into a total price and a monthly price,
 * and the container is highlighted when the item is selected. withData sets the plan, and bindView
 * does nothing until it has been called.
 */
package com.prisazo.wie.ui.home.fragments.premium.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.remote.models.response.SubscriptionRes
import com.prisazo.wie.databinding.ItemPlanBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemPlan : AbstractBindingItem<ItemPlanBinding>() {
    var subscription: SubscriptionRes? = null
    var position = 0

    override val type: Int
        get() = R.id.item_plan

    fun withData(subscription: SubscriptionRes, position: Int): ItemPlan {
        this.position = position
        this.subscription = subscription
        return this
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemPlanBinding {
        return ItemPlanBinding.inflate(inflater, parent, false)
    }


    override fun bindView(binding: ItemPlanBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // Without a subscription, nothing is rebound, so a recycled view keeps its earlier
        // contents.
        val subs = subscription ?: return

        // The type branch below keeps this for "recommended" and "promotion", and hides tvDiscount
        // for any other type.
        if (subs.discount() == 0) {
            binding.tvDiscount.setGone()
        } else {
            binding.tvDiscount.setVisible()
        }

        val type: String = subs.type
        // Both "recommended" and "promotion" set the badge text. For example, discount() of 20
        // formats text_off with "20%". Only "recommended" also shows the marker images.
        if (type == "recommended") {
            binding.tvDiscount.text = binding.tvDiscount.context.getString(R.string.text_off, "${subs.discount()}%")
            binding.ivRecommended.setVisible()
            binding.ivRecommendedShape.setVisible()
        } else if (type == "promotion") {
            binding.tvDiscount.text = binding.tvDiscount.context.getString(R.string.text_off, "${subs.discount()}%")
            binding.ivRecommended.setGone()
            binding.ivRecommendedShape.setGone()
        } else {
            binding.ivRecommended.setGone()
            binding.ivRecommendedShape.setGone()
            binding.tvDiscount.setGone()
        }


        binding.tvName.text = subs.title

        // The description is split on single spaces. For example, "59.99 4.99/mo" gives total
        // "59.99" and monthly "4.99/mo", and any further words are dropped. A double space yields
        // an empty token, and a description with no space fills only the total price.
        val split = subs.description.split(" ")
        if (split.size >= 2) {
            binding.tvTotalPrice.text = subs.description.split(" ")[0]
            binding.tvMonthlyPrice.text = subs.description.split(" ")[1]
        } else {
            binding.tvTotalPrice.text = subs.description
            binding.tvMonthlyPrice.text = ""
        }

        // The highlight follows the adapter's selection flag and updates only when the item is
        // rebound.
        if (isSelected) {
            binding.consContainerPlan.setBackgroundResource(R.drawable.shape_blue_corner_12dp)
        } else {
            binding.consContainerPlan.setBackgroundResource(R.drawable.shape_grey_corner_12dp)
        }
    }
}
