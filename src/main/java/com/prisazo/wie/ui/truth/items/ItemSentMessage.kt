package com.prisazo.wie.ui.truth.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.data.remote.models.response.TruthMessage
import com.prisazo.wie.databinding.ItemSentMessageBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * One anonymous message the user sent, with whom it went to. The host handles consSentMessage
 * and btnMore through ClickEventHooks and anchors the options menu on optionsView.
 */
class ItemSentMessage : AbstractBindingItem<ItemSentMessageBinding>() {

    var truthMessage: TruthMessage? = null
    /**
     * The btnMore of the last bind, where the host anchors the options menu.
     */
    var optionsView: View? = null

    override val type: Int
        get() = R.id.item_sent_message

    fun withData(message: TruthMessage): ItemSentMessage {
        this.truthMessage = message
        return this
    }

    override fun bindView(binding: ItemSentMessageBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        optionsView = binding.btnMore
        truthMessage?.let {
            binding.tvName.text = it.getRecipient()
            binding.tvMessage.text = it.message
            binding.tvTime.text = ItemReceivedMessage.relativeTime(it.createdAt)
        }
    }

    override fun unbindView(binding: ItemSentMessageBinding) {
        super.unbindView(binding)
        optionsView = null
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemSentMessageBinding {
        return ItemSentMessageBinding.inflate(inflater, parent, false)
    }
}
