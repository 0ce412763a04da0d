package com.prisazo.wie.ui.contactDetails.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.remote.models.response.Name
import com.prisazo.wie.databinding.ItemContactNameBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * One name others saved for a number, a row of the names screen. The host handles consName
 * (click) and tvName (long click) through its event hooks; the last row has no dividing line.
 */
class ItemContactName : AbstractBindingItem<ItemContactNameBinding>() {

    var contactName: Name? = null
    var isLast: Boolean = false
    /**
     * The highest count of all the names. Stays 1 until withData sets it.
     */
    var maxCount: Int = 1

    override val type: Int
        get() = R.id.item_contact_name

    fun withData(contactName: Name, isLast: Boolean, maxCount: Int): ItemContactName {
        this.contactName = contactName
        this.isLast = isLast
        this.maxCount = maxCount
        return this
    }

    override fun bindView(binding: ItemContactNameBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.tvName.text = contactName?.name ?: ""
        if (isLast) {
            binding.viewLine.setGone()
        } else {
            binding.viewLine.setVisible()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemContactNameBinding {
        return ItemContactNameBinding.inflate(inflater, parent, false)
    }
}
