/*
 * Supplies a FastAdapter row for the add-contact entry. createBinding inflates its layout and
 * bindView adds nothing beyond the base class, so every instance looks the same. The type id lets
 * the adapter pool these rows apart from other item types.
 */
package com.prisazo.wie.ui.home.fragments.dialer.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemAddContactBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemAddContact : AbstractBindingItem<ItemAddContactBinding>() {

    override val type: Int
        get() = R.id.item_add_contact

    override fun bindView(binding: ItemAddContactBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemAddContactBinding {
        return ItemAddContactBinding.inflate(inflater, parent, false)
    }
}
