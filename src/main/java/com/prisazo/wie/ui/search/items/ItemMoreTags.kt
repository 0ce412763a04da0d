/*
 * Shows a FastAdapter row with a count of further tags, formatted into a string resource at bind
 * time.
 */
package com.prisazo.wie.ui.search.items

import android.view.LayoutInflater
import android.view.ViewGroup

import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemMoreTagsBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemMoreTags : AbstractBindingItem<ItemMoreTagsBinding>() {

    var namesCount: Int = 0

    override val type: Int = R.id.item_more_tags

    fun withData(namesCount: Int) = apply {
        this.namesCount = namesCount
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemMoreTagsBinding {
        return ItemMoreTagsBinding.inflate(inflater, parent, false)
    }



    override fun bindView(binding: ItemMoreTagsBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // The count goes in as a string argument to text_more_tags, so a withData(4) row formats
        // "4" into that resource.
        binding.tvNamesCount.text = binding.tvNamesCount.context.getString(R.string.text_more_tags, namesCount.toString())
    }
}
