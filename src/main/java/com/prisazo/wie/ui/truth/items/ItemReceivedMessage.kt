package com.prisazo.wie.ui.truth.items

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.milliseconds
import com.prisazo.wie.data.remote.models.response.TruthMessage
import com.prisazo.wie.databinding.ItemReceivedMessageBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * One anonymous message the user received. The host handles consReceivedMessage, btnShare and
 * btnMore through ClickEventHooks and anchors the options menu on optionsView.
 */
class ItemReceivedMessage : AbstractBindingItem<ItemReceivedMessageBinding>() {

    var truthMessage: TruthMessage? = null
    /**
     * The btnMore of the last bind, where the host anchors the options menu.
     */
    var optionsView: View? = null

    override val type: Int
        get() = R.id.item_received_message

    fun withData(message: TruthMessage): ItemReceivedMessage {
        this.truthMessage = message
        return this
    }

    override fun bindView(binding: ItemReceivedMessageBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        optionsView = binding.btnMore
        truthMessage?.let {
            binding.tvMessage.text = it.message
            binding.tvTime.text = relativeTime(it.createdAt)
        }
    }

    override fun unbindView(binding: ItemReceivedMessageBinding) {
        super.unbindView(binding)
        optionsView = null
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemReceivedMessageBinding {
        return ItemReceivedMessageBinding.inflate(inflater, parent, false)
    }

    companion object {
        /**
         * "5 minutes ago" for the server's "yyyy-MM-dd HH:mm:ss"; an unreadable date is shown as
         * sent.
         */
        fun relativeTime(createdAt: String?): CharSequence {
            val millis = createdAt?.milliseconds() ?: 0L
            if (millis <= 0L) return createdAt ?: ""
            return DateUtils.getRelativeTimeSpanString(
                millis,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS
            )
        }
    }
}
