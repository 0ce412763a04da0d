/*
 * Shows a single row reporting how many emails were found. withData stores the count, and bindView
 * formats it into the row's text.
 */
package com.prisazo.wie.ui.search.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemEmailFoundBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemEmailFound : AbstractBindingItem<ItemEmailFoundBinding>() {

    /**
     * Stays 0 if withData is never called before binding.
     */
    var emailsCount = 0

    fun withData(emailsCount: Int): ItemEmailFound {
        this.emailsCount = emailsCount
        return this
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemEmailFoundBinding {
        return ItemEmailFoundBinding.inflate(inflater, parent, false)
    }

    override val type: Int
        get() = R.id.item_email_found

    override fun bindView(binding: ItemEmailFoundBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // The count is passed to the text_email_found resource as a string argument, so the
        // placeholder receives text; for example, 3 is passed as "3".
        binding.tvEmailsCount.text = binding.tvEmailsCount.context.getString(R.string.text_email_found, emailsCount.toString())
    }

    class MoreTagsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
