/*
 * Renders a general settings row with a label, an icon, and an optional divider and arrow, styled
 * by its place within a grouped card. Callers chain withData to fill the fields before the adapter
 * binds. bindView then copies them onto the views, colours the delete-account entry red and all
 * others black, and chooses corner shape and margins from ItemPosition. The ItemPosition enum
 * declared here is also used by the language row.
 */
package com.prisazo.wie.ui.home.fragments.settings.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setInvisible
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ItemSettingsBinding
import com.prisazo.wie.ui.home.fragments.settings.SettingsAction
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemSettings : AbstractBindingItem<ItemSettingsBinding>() {
    var name = ""
    var icon: Int = 0
    var itemPosition: ItemPosition = ItemPosition.BETWEEN
    /**
     * bindView reads this only to choose the label colour.
     */
    var settingsAction: SettingsAction = SettingsAction.ABOUT_APP
    var hideDivider: Boolean = false
    var hideArrow: Boolean = false


    override val type: Int
        get() = R.id.item_settings

    /**
     * Returns this so creation and setup fit in one expression. Every field is overwritten, so
     * leaving out the optional arguments resets the divider and arrow to shown and the position to
     * BETWEEN.
     */
    fun withData(
        settingsAction: SettingsAction,
        name: String,
        icon: Int,
        itemPosition: ItemPosition = ItemPosition.BETWEEN,
        hideDivider: Boolean = false,
        hideArrow: Boolean = false
    ): ItemSettings {
        this.settingsAction = settingsAction
        this.name = name
        this.icon = icon
        this.itemPosition = itemPosition
        this.hideDivider = hideDivider
        this.hideArrow = hideArrow
        return this
    }

    override fun bindView(binding: ItemSettingsBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.tvName.text = name
        // The else branch is needed because views are recycled: without it, a row reusing the
        // delete-account view would stay red.
        if (settingsAction == SettingsAction.DELETE_MY_ACCOUNT) {
            binding.tvName.setTextColor(ContextCompat.getColor(binding.tvName.context,R.color.redColor))
        }else binding.tvName.setTextColor(ContextCompat.getColor(binding.tvName.context,R.color.blackColor))
        binding.ivIcon.setImageResource(icon)
        // Both states are set explicitly so that a recycled view does not carry over a hidden
        // divider or arrow.
        if (hideDivider) binding.viewDivider.setInvisible() else binding.viewDivider.setVisible()
        if (hideArrow) binding.ivArrow.setInvisible() else binding.ivArrow.setVisible()

        // Unlike the language row, divider visibility here comes from hideDivider rather than from
        // position, so a LAST row shows its divider unless the caller hides it.
        when (itemPosition) {
            ItemPosition.FIRST -> {
                binding.consContainer.setBackgroundResource(R.drawable.shape_top_corner)
                val params = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 0, 0, 0)
                binding.consContainer.layoutParams = params
            }

            ItemPosition.BETWEEN -> {
                binding.consContainer.setBackgroundResource(R.drawable.shape_sq)
                val params = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 0, 0, 0)
                binding.consContainer.layoutParams = params
            }

            ItemPosition.LAST -> {
                binding.consContainer.setBackgroundResource(R.drawable.shape_bottom_corner)
                val params = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Bottom margin of 44 pixels, under the final row only.
                params.setMargins(0, 0, 0, 44)
                binding.consContainer.layoutParams = params
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemSettingsBinding {
        val binding = ItemSettingsBinding.inflate(inflater, parent, false)
        return binding
    }

    /**
     * A row's place in its group: FIRST gets rounded top corners, LAST gets rounded bottom corners
     * and a bottom margin, and BETWEEN gets square corners.
     */
    enum class ItemPosition {
        FIRST,
        BETWEEN,
        LAST
    }

}
