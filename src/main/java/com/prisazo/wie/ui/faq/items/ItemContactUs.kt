/*
 * Supplies a FastAdapter list row that inflates the contact-us layout and binds no data, so every
 * instance shows the layout's static content.
 */
package com.prisazo.wie.ui.faq.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemContactUsBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemContactUs: AbstractBindingItem<ItemContactUsBinding>() {
    /**
     * The type id lets the adapter tell this row apart from other item kinds in the same list.
     */
    override val type: Int
        get() = R.id.item_contact_us

    override fun bindView(binding: ItemContactUsBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemContactUsBinding {
        return ItemContactUsBinding.inflate(inflater, parent, false)
    }
}
