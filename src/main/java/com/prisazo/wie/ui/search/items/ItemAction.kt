/*
 * Represents one action row in a FastAdapter list: a name and icon, plus a "new" label and premium
 * markers. Callers set it up by chaining withData and, when needed, withNew, since both return the
 * same item. bindView then copies these fields into the inflated binding each time the row is
 * shown, so a changed field takes effect on the next bind.
 */
package com.prisazo.wie.ui.search.items

import android.view.LayoutInflater
import android.view.ViewGroup

import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ItemActionBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemAction : AbstractBindingItem<ItemActionBinding>() {

    var actionName = ""
    var actionIcon = 0
    var isNewFeature = false
    var isPremiumFeature = false
    var isUserPremium = false
    /**
     * Only stored; bindView never reads it.
     */
    var actionType = 0

    /**
     * Sets every field except isNewFeature, which keeps its old value until withNew is called. The
     * premium flags default to false.
     */
    fun withData(
        actionName: String,
        actionIcon: Int,
        actionType: Int,
        isPremiumFeature: Boolean = false,
        isUserPremium: Boolean = false
    ): ItemAction {
        this.actionName = actionName
        this.actionIcon = actionIcon
        this.isPremiumFeature = isPremiumFeature
        this.isUserPremium = isUserPremium
        this.actionType = actionType
        return this
    }

    fun withNew(isNewFeature: Boolean): ItemAction {
        this.isNewFeature = isNewFeature
        return this
    }


    override val type: Int
        get() = R.id.item_user

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemActionBinding {
        return ItemActionBinding.inflate(inflater, parent, false) // Used to Create View
    }


    override fun bindView(binding: ItemActionBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.tvActionName.text = actionName
        binding.ivActionIcon.setImageResource(actionIcon)

        // Both branches set visibility explicitly, so a reused binding never keeps the label state
        // of an earlier item.
        if (isNewFeature)
            binding.tvNew.setVisible()
        else
            binding.tvNew.setGone()

        // Non-premium features hide both premium views. Premium ones always show tvPremiumFeature,
        // and show ivPremium only when isUserPremium is false.
        if (isPremiumFeature) {
            if (isUserPremium) {
                binding.ivPremium.setGone()
                binding.tvPremiumFeature.setVisible()
            } else {
                binding.ivPremium.setVisible()
                binding.tvPremiumFeature.setVisible()
            }
        } else {
            binding.ivPremium.setGone()
            binding.tvPremiumFeature.setGone()
        }
    }

}
