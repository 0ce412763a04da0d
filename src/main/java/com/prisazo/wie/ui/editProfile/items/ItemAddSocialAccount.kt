/*
 * A FastAdapter binding row with no data of its own: it only inflates its layout. Its type id
 * keeps it apart from the other row kinds in the same adapter.
 */
package com.prisazo.wie.ui.editProfile.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemAddSocialAccountBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * The "add a social account" row; its host listens on consContainerAddSocialAccount.
 */
class ItemAddSocialAccount : AbstractBindingItem<ItemAddSocialAccountBinding>() {

    /**
     * A resource id is used as the type, so it cannot clash with the other items' types.
     */
    override val type: Int
        get() = R.id.item_add_social_account

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemAddSocialAccountBinding {
        return ItemAddSocialAccountBinding.inflate(inflater, parent, false)
    }
}
