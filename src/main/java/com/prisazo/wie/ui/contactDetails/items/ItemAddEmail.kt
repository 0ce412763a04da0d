package com.prisazo.wie.ui.contactDetails.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemAddEmailBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * Shown when a number has no email. It has no data of its own; the host handles btnAddNewEmail
 * through a ClickEventHook.
 */
class ItemAddEmail : AbstractBindingItem<ItemAddEmailBinding>() {

    override val type: Int
        get() = R.id.item_add_email

    override fun bindView(binding: ItemAddEmailBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemAddEmailBinding {
        return ItemAddEmailBinding.inflate(inflater, parent, false)
    }
}
