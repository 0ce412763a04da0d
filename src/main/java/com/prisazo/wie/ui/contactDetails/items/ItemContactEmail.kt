package com.prisazo.wie.ui.contactDetails.items

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.copy
import com.prisazo.wie.application.extinsions.sendEmail
import com.prisazo.wie.data.remote.models.response.Email
import com.prisazo.wie.databinding.ItemContactEmailBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * One email of a contact, a row of the list inside ItemEmails. A click writes to it and a long
 * click copies it.
 */
class ItemContactEmail : AbstractBindingItem<ItemContactEmailBinding>() {

    var email: Email? = null

    override val type: Int
        get() = R.id.item_email

    fun withData(email: Email): ItemContactEmail {
        this.email = email
        return this
    }

    override fun bindView(binding: ItemContactEmailBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.tvEmail.text = email?.email ?: ""

        // The listeners read email when pressed, so a rebind with other data is picked up.
        binding.consEmail.setOnClickListener {
            val address = email?.email ?: return@setOnClickListener
            (binding.consEmail.context as? Activity)?.sendEmail(address)
        }
        binding.consEmail.setOnLongClickListener {
            binding.consEmail.context.copy(email?.email ?: "")
            true
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemContactEmailBinding {
        return ItemContactEmailBinding.inflate(inflater, parent, false)
    }
}
