/*
 * Holds one blocked contact's name, number and blocked flag for a FastAdapter list row, and fills
 * the row's binding when the adapter binds it. Callers chain withData and withBlocked to set the
 * fields first. bindView then reads them to choose the avatar and title text, and stores the
 * number view.
 */
package com.prisazo.wie.ui.home.fragments.blocked.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.changeWidth
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.databinding.ItemBlockedContactBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemBlockedContact : AbstractBindingItem<ItemBlockedContactBinding>() {
    override val type: Int get() = R.id.item_blocked_contact

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemBlockedContactBinding {
        return ItemBlockedContactBinding.inflate(inflater, parent, false)
    }


    var name = ""
    var number = ""
    var isBlocked: Boolean = false
    /**
     * Set to the row's number TextView on each bindView, so it is null until the item is first
     * bound and then points at whichever row last bound this item.
     */
    var numberView: View? = null

    fun withBlocked(blocked: Boolean): ItemBlockedContact {
        this.isBlocked = blocked
        return this
    }

    fun withData(name: String, number: String): ItemBlockedContact {
        this.name = name
        this.number = number
        return this
    }


    override fun bindView(binding: ItemBlockedContactBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        numberView = binding.tvNumber
        // The avatar falls back to "?" when the name is empty or only repeats the number, e.g.
        // name "555" with number "555".
        binding.tvUser.text = if (name.isNotEmpty() && name != number) firstTwo(name) else "?"
        // Title order is name, then number, then the localized unknown text. Only the number case
        // forces left-to-right direction, so digits read in order even in right-to-left locales,
        // and passes true to changeWidth.
        binding.tvName.text = if (name.isNotEmpty()) {
            binding.tvName.textDirection = View.TEXT_DIRECTION_LOCALE
            changeWidth(binding.tvName, false)
            name
        } else if (number.isNotEmpty()){
            binding.tvName.textDirection = View.TEXT_DIRECTION_LTR
            changeWidth(binding.tvName, true)
            number
        } else {
            binding.tvName.textDirection = View.TEXT_DIRECTION_LOCALE
            changeWidth(binding.tvName, false)
            binding.tvName.context.getString(R.string.text_unknown)
        }
        binding.tvNumber.text = number
    }
}
