package com.prisazo.wie.ui.contactDetails.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemShareContactBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * The "share contact" row. It has no data of its own; the host handles lnShareContact through a
 * ClickEventHook.
 */
class ItemShareContact : AbstractBindingItem<ItemShareContactBinding>() {

    override val type: Int
        get() = R.id.item_share_contact

    override fun bindView(binding: ItemShareContactBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemShareContactBinding {
        return ItemShareContactBinding.inflate(inflater, parent, false)
    }
}
