/*
 * Shows one Name as a FastAdapter list row, bound through ItemTagBinding. withData fills the item
 * and returns it so creation can be chained, and bindView writes the name text only when a Name
 * has been set.
 */
package com.prisazo.wie.ui.mytags.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.data.remote.models.response.Name
import com.prisazo.wie.databinding.ItemTagBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemTag : AbstractBindingItem<ItemTagBinding>() {

    var name: Name? = null
    private var highestOfAllCount = 1


    /**
     * The adapter uses this id to tell this row kind apart from other item types.
     */
    override val type: Int
        get() = R.id.item_my_tag

    fun withData(name: Name, highestOfAllCount: Int): ItemTag {
        this.name = name
        this.highestOfAllCount = highestOfAllCount
        return this
    }

    override fun bindView(binding: ItemTagBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        name?.also {

            binding.tvName.text = it.name

            it.count
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemTagBinding {
        return ItemTagBinding.inflate(inflater, parent, false)
    }


}
