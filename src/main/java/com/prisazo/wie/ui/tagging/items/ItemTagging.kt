/*
 * Represents one contact row with a check box in a FastAdapter list. Callers chain withData,
 * withFavorite and withBlocked, FastAdapter inflates ItemTagBinding via createBinding, and
 * bindView labels the row from name, else number, else the unknown string, keeping the check box
 * in step with the item's selection.
 */
package com.prisazo.wie.ui.tagging.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.changeWidth
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.databinding.ItemTagBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemTagging : AbstractBindingItem<ItemTagBinding>() {
    var contactId = -1
    var name = ""
    var number = ""
    var isFavorite = false
    var isBlocked = false
    var numberView: View? = null

    /**
     * Returns the same instance so calls chain, e.g. ItemTagging().withData(5, "Ann",
     * "0123").withFavorite(true).
     */
    fun withData(contactId: Int,name: String, number: String): ItemTagging {
        this.contactId=contactId
        this.name = name
        this.number = number
        return this
    }

    fun withFavorite(isFavorite: Boolean): ItemTagging {
        this.isFavorite = isFavorite
        return this
    }

    fun withBlocked(isBlocked: Boolean): ItemTagging {
        this.isBlocked = isBlocked
        return this
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemTagBinding {
        return ItemTagBinding.inflate(inflater, parent, false)
    }

    override val type: Int
        get() = R.id.item_tagging

    override fun bindView(
        binding: ItemTagBinding,
        payloads: List<Any>
    ) {
        super.bindView(binding, payloads)
        val context = BaseApplication.instance
        // Overwritten on every bind, so it points at the view last bound for this item.
        numberView = binding.tvNumber
        val user = if (name.isNotEmpty()) name.firstTwo() else "?"
        with(binding) {
            tvUser.text = user
            when {
                name.isNotEmpty() -> {
                    tvName.textDirection = View.TEXT_DIRECTION_LOCALE
                    tvName.changeWidth(false)
                    tvName.text = "# %s".format(name)
                }
                number.isNotEmpty() -> {
                    // Forced left-to-right so a number keeps its digit order in right-to-left
                    // locales, showing e.g. "# 0123".
                    tvName.textDirection = View.TEXT_DIRECTION_LTR
                    tvName.changeWidth(true)
                    tvName.text = "# %s".format(number)
                }
                else -> {
                    tvName.textDirection = View.TEXT_DIRECTION_LOCALE
                    tvName.changeWidth(false)
                    tvName.text = "# %s".format(context.getString(R.string.text_unknown))
                }
            }
            tvNumber.text = number
            // Replacing the listener before setting isChecked stops a recycled binding from
            // writing this item's state into the previous item; the set then echoes the same value
            // back through this listener.
            checkTag.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked ->
                this@ItemTagging.isSelected = isChecked
            }
            checkTag.isChecked = this@ItemTagging.isSelected
        }

    }


}
