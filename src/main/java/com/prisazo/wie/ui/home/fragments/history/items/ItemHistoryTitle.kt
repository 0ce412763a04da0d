package com.prisazo.wie.ui.home.fragments.history.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.formatDate
import com.prisazo.wie.application.extinsions.isToday
import com.prisazo.wie.application.extinsions.isYesterday
import com.prisazo.wie.databinding.ItemHistoryTitleBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * Draws a date section header for the history list with a result count, and shows the date as
 * "Today", "Yesterday" or a formatted date. withData stores both strings, and bindView turns them
 * into text using the isToday, isYesterday and formatDate extensions.
 */
class ItemHistoryTitle : AbstractBindingItem<ItemHistoryTitleBinding>() {

    /**
     * Holds a date string that is passed unchanged to isToday, isYesterday and formatDate, so it
     * must be in whatever format those extensions parse.
     */
    var title:String=""
    /**
     * Already text; bindView inserts it into the text_result_count string.
     */
    var resultCount:String=""

    fun withData(title:String,resultCount:String): ItemHistoryTitle {
        this.title = title
        this.resultCount=resultCount
        return this
    }

    override val type: Int
        get() = R.id.item_history_title

    override fun bindView(binding: ItemHistoryTitleBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.tvResultCount.text=binding.tvResultCount.context.getString(R.string.text_result_count,resultCount)
        // Today is checked before yesterday, and only when neither matches is the date formatted
        // for display.
        if(isToday(title)){
            binding.tvTitle.text=binding.tvResultCount.context.getString(R.string.text_today)
        }else if(isYesterday(title)){
            binding.tvTitle.text=binding.tvResultCount.context.getString(R.string.text_yesterday)
        }else{
            binding.tvTitle.text= formatDate(title)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemHistoryTitleBinding {
        return ItemHistoryTitleBinding.inflate(inflater, parent, false)
    }

}
