package com.prisazo.wie.ui.contactDetails.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ItemNamesBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * The card with the name a number is known by. The card itself (cardTags) opens all names and the
 * button (btnAddName) suggests one; both clicks are handled by the host's ClickEventHooks.
 */
class ItemNames : AbstractBindingItem<ItemNamesBinding>() {

    var name: String = ""
    var namesCount: Int = 0
    var newNamesCount: Int = 0
    var hasEmailsOrLinks: Boolean = false

    override val type: Int
        get() = R.id.item_names

    fun withData(
        name: String,
        namesCount: Int,
        newNamesCount: Int,
        hasEmailsOrLinks: Boolean
    ): ItemNames {
        this.name = name
        this.namesCount = namesCount
        this.newNamesCount = newNamesCount
        this.hasEmailsOrLinks = hasEmailsOrLinks
        return this
    }

    override fun bindView(binding: ItemNamesBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.tvName.text = name

        // The first name is the one shown, so only the others are counted, as ItemUser does.
        if (namesCount > 1) {
            binding.tvTagsCount.text =
                binding.tvTagsCount.context.getString(R.string.text_more_tags, (namesCount - 1).toString())
            binding.tvTagsCount.setVisible()
        } else {
            binding.tvTagsCount.text = ""
            binding.tvTagsCount.setGone()
        }

        // Names added since the user last looked.
        if (newNamesCount > 0) {
            binding.tvNewNamesCount.text = newNamesCount.toString()
            binding.tvNewNamesCount.setVisible()
        } else {
            binding.tvNewNamesCount.text = ""
            binding.tvNewNamesCount.setGone()
        }

        // The trust mark shows when the number has more known about it than a name (emails or
        // social links).
        if (hasEmailsOrLinks) {
            binding.ivTrustScore.setVisible()
        } else {
            binding.ivTrustScore.setGone()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemNamesBinding {
        return ItemNamesBinding.inflate(inflater, parent, false)
    }
}
