/*
 * Supplies a FastAdapter row for the enable-caller-id entry. The layout is inflated unattached in
 * createBinding, and bindView binds no data, so the row's content comes wholly from its layout.
 * The type id keeps its view holders in their own pool.
 */
package com.prisazo.wie.ui.home.fragments.dialer.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemEnableCallerIdBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemEnableCallerId : AbstractBindingItem<ItemEnableCallerIdBinding>() {

    override val type: Int
        get() = R.id.item_enable_caller_id

    override fun bindView(binding: ItemEnableCallerIdBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemEnableCallerIdBinding {
        return ItemEnableCallerIdBinding.inflate(inflater, parent, false)
    }
}
