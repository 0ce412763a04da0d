package com.prisazo.wie.ui.contactDetails.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemReportNotSpamBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * The "report as not spam" row of a number others reported. The host reads contactId when
 * tvReportNotASpam is clicked.
 */
class ItemReportNotASpam : AbstractBindingItem<ItemReportNotSpamBinding>() {

    var contactId: Int = 0

    override val type: Int
        get() = R.id.item_report_not_spam

    fun withData(contactId: Int): ItemReportNotASpam {
        this.contactId = contactId
        return this
    }

    override fun bindView(binding: ItemReportNotSpamBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemReportNotSpamBinding {
        return ItemReportNotSpamBinding.inflate(inflater, parent, false)
    }
}
