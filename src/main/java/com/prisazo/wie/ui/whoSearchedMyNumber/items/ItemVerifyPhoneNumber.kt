/*
 * Supplies a list row that inflates the verify-your-number layout and binds no data of its own, so
 * everything it shows comes from that layout.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber.items

import android.view.LayoutInflater
import android.view.ViewGroup

import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemVerifyYourNumberBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemVerifyPhoneNumber : AbstractBindingItem<ItemVerifyYourNumberBinding>() {
    /**
     * The view type id keeps this row's view holders separate from the other item types in the
     * same adapter.
     */
    override val type: Int
        get() = R.id.item_verify_phone_number

    override fun bindView(binding: ItemVerifyYourNumberBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemVerifyYourNumberBinding {
        return ItemVerifyYourNumberBinding.inflate(inflater, parent, false)
    }

}
