/*
 * Shows one saved keyword as a FastAdapter row. withData stores the text and returns the item, so
 * it can be built and added in one expression. bindView copies the text into the row, or an empty
 * text when none was set.
 */
package com.prisazo.wie.ui.searchKeywords.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemSearchKeywordBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * One saved search keyword.
 */
class ItemSearchKeyword : AbstractBindingItem<ItemSearchKeywordBinding>() {

    var keyword: String? = null

    override val type: Int
        get() = R.id.item_search_keyword

    fun withData(keyword: String): ItemSearchKeyword {
        this.keyword = keyword
        return this
    }

    override fun bindView(binding: ItemSearchKeywordBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.tvKeyword.text = keyword ?: ""
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemSearchKeywordBinding {
        return ItemSearchKeywordBinding.inflate(inflater, parent, false)
    }
}
