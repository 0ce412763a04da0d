package com.prisazo.wie.ui.truth.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.databinding.ItemReceiveMessagesBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.suke.widget.SwitchButton

/**
 * The header of the received messages: the switch that lets people send the user anonymous
 * messages. Flipping it tells the listener, which asks the server to toggle the setting.
 */
class ItemReceiveMessages : AbstractBindingItem<ItemReceiveMessagesBinding>() {
    /**
     * These defaults hold until setEnableReceiveMessages is called.
     */
    private var enabled = false
    private var enableReceiveMessages: EnableReceiveMessages? = null

    /**
     * R.id has no item_receive_messages, so the id of the row's container tells this view type
     * apart.
     */
    override val type: Int
        get() = R.id.consReceivingMessages

    /**
     * Call before binding; returns this so it chains after construction.
     */
    fun setEnableReceiveMessages(
        enabled: Boolean,
        enableReceiveMessages: EnableReceiveMessages
    ): ItemReceiveMessages {
        this.enabled = enabled
        this.enableReceiveMessages = enableReceiveMessages
        return this
    }

    override fun bindView(binding: ItemReceiveMessagesBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // The listener is detached while the stored state is put back, so a rebind is not taken
        // for a flip by the user.
        binding.swReceivingMessages.setOnCheckedChangeListener(null)
        binding.swReceivingMessages.isChecked = enabled
        binding.swReceivingMessages.setOnCheckedChangeListener(
            SwitchButton.OnCheckedChangeListener { _, isChecked ->
                enabled = isChecked
                enableReceiveMessages?.onEnableReceiveMessages(isChecked)
            }
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemReceiveMessagesBinding {
        return ItemReceiveMessagesBinding.inflate(inflater, parent, false)
    }
}
