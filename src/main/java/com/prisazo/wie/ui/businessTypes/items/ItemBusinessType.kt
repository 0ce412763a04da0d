/*
 * A FastAdapter list row that shows one business type: its title, an optional icon, and a check
 * mark when it is selected. Callers set the data and selection by chaining withData and
 * withSetSelected, and bindView reads that state each time the row is bound.
 */
package com.prisazo.wie.ui.businessTypes.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.remote.models.response.BusinessType
import com.prisazo.wie.databinding.ItemBusinessTypeBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemBusinessType : AbstractBindingItem<ItemBusinessTypeBinding>() {
    var businessType: BusinessType? = null

    fun withData(businessType: BusinessType): ItemBusinessType {
        this.businessType = businessType
        return this
    }

    /**
     * Sets the selection flag inherited from the base item; the check mark only changes on the
     * next bind, so the row must be rebound after this is changed.
     */
    fun withSetSelected(isSelected: Boolean): ItemBusinessType {
        this.isSelected = isSelected
        return this
    }

    /**
     * A resource id serves as the view type, so the adapter can tell these rows apart from other
     * item kinds.
     */
    override val type: Int
        get() = R.id.item_business_type

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): ItemBusinessTypeBinding {
        // Passing false keeps the inflated view unattached; the list attaches it itself.
        return ItemBusinessTypeBinding.inflate(inflater, parent, false)

    }

    override fun bindView(binding: ItemBusinessTypeBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // Both branches set visibility because row views are recycled, and a reused view would
        // otherwise keep an earlier item's check mark.
        if (isSelected)
            binding.ivCheck.setVisible()
        else binding.ivCheck.setGone()
        businessType?.let {
            binding.tvBusiness.text = it.title
            // A null or empty image hides the icon instead of loading anything.
            if (it.image.isNullOrEmpty())
                binding.ivBusinessIcon.setGone()
            else {
                binding.ivBusinessIcon.setVisible()
                binding.ivBusinessIcon.setImage(it.image)
            }

        }

    }
}
