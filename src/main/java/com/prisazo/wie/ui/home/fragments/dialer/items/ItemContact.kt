/*
 * Renders one contact as a FastAdapter row. Callers chain withData, withBlocked and withFavorite
 * to fill the public fields before the adapter binds. bindView reads only name and number: it
 * shows an initials badge, a display name falling back from name to number to an unknown label,
 * and the number line. isBlocked, isFavorite and contactId are stored but not read by bindView,
 * and numberView holds the bound number view.
 */
package com.prisazo.wie.ui.home.fragments.dialer.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.changeWidth
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.databinding.ItemContactBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemContact : AbstractBindingItem<ItemContactBinding>() {
    var numberView: View? = null
    var isBlocked = false
    /**
     * -1 and the empty strings below stay in place until withData is called. Empty name and number
     * make the row show the unknown label and a "?" badge.
     */
    var contactId = -1
    var name = ""
    var number = ""
    var isFavorite = false
    override val type: Int
        get() = R.id.item_contact

    fun withBlocked(isBlocked: Boolean): ItemContact {
        this.isBlocked = isBlocked
        return this
    }

    fun withData(contactId: Int, name: String, number: String): ItemContact {
        this.contactId = contactId
        this.name = name
        this.number = number
        return this
    }

    fun withFavorite(isFavorite: Boolean): ItemContact {
        this.isFavorite = isFavorite
        return this
    }

    override fun bindView(binding: ItemContactBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        numberView = binding.tvNumber
        binding.tvUser.text = if (name.isNotEmpty()) name.firstTwo() else "?"
        // A number shown as the title is forced left-to-right and gets changeWidth(true). A name
        // or the unknown label follows the locale with changeWidth(false).
        binding.tvName.text = when {
            name.isNotEmpty() -> {
                binding.tvName.textDirection = View.TEXT_DIRECTION_LOCALE
                binding.tvName.changeWidth(false)
                name
            }
            number.isNotEmpty() -> {
                binding.tvName.textDirection = View.TEXT_DIRECTION_LTR
                binding.tvName.changeWidth(true)
                number
            }
            else -> {
                binding.tvName.textDirection = View.TEXT_DIRECTION_LOCALE
                binding.tvName.changeWidth(false)
                binding.tvName.context.getString(R.string.text_unknown)
            }
        }
        // Set even when the number already appears as the title. An empty number leaves this line
        // blank.
        binding.tvNumber.text = number
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemContactBinding {
        return ItemContactBinding.inflate(inflater, parent, false)
    }

}
