/*
 * A list row with no data of its own, inflated from its binding to show the empty-viewers state.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemEmptyViewersBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemEmptyViewers : AbstractBindingItem<ItemEmptyViewersBinding>() {

    /**
     * The resource id serves as the view type, keeping these rows apart from the other item kinds
     * in the same adapter.
     */
    override val type
        get() = R.id.item_empty_viewers

    override fun bindView(binding: ItemEmptyViewersBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
    }

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): ItemEmptyViewersBinding {
        // attachToRoot is false because the recycler attaches the row itself.
        return ItemEmptyViewersBinding.inflate(
            inflater, parent, false
        )
    }
}
