package com.prisazo.wie.ui.contactDetails.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemAddTagBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * Shown instead of ItemNames when a number has no name yet. It has no data of its own; the host
 * handles btnAddTagWhenNoNames through a ClickEventHook.
 */
class ItemAddName : AbstractBindingItem<ItemAddTagBinding>() {

    override val type: Int
        get() = R.id.item_add_name

    override fun bindView(binding: ItemAddTagBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemAddTagBinding {
        return ItemAddTagBinding.inflate(inflater, parent, false)
    }
}
