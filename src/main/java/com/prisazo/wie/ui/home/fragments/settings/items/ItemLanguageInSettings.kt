/*
 * Renders one row of the settings list that shows the app's current language code in upper case,
 * for use in a FastAdapter list. Callers use withData to store where the row sits in its group.
 * bindView then reads the saved language from the application's prefs, passing systemLanguage, and
 * picks the divider, background shape and margins for that position. createBinding supplies the
 * inflated view that bindView later fills.
 */
package com.prisazo.wie.ui.home.fragments.settings.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.setInvisible
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.systemLanguage
import com.prisazo.wie.databinding.ItemLanguageInSettingsBinding
import com.prisazo.wie.ui.home.fragments.settings.items.ItemSettings.ItemPosition
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemLanguageInSettings : AbstractBindingItem<ItemLanguageInSettingsBinding>() {
    /**
     * Defaults to BETWEEN, so a row built without withData gets square corners, a visible divider
     * and no bottom margin.
     */
    var itemPosition: ItemPosition = ItemPosition.BETWEEN

    override val type: Int
        get() = R.id.item_language_in_settings

    fun withData(
        itemPosition: ItemPosition = ItemPosition.BETWEEN,
    ): ItemLanguageInSettings {
        this.itemPosition = itemPosition
        return this
    }


    /**
     * Every styled property is set in every branch because a recycled view may have been bound
     * before at a different position. For example, a view last shown as LAST would otherwise keep
     * its bottom margin of 44 and its hidden divider.
     */
    override fun bindView(binding: ItemLanguageInSettingsBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.tvLanguage.text =
            BaseApplication.getInstance().pref.getCurrentLanguage(systemLanguage)
                .uppercase()

        when (itemPosition) {
            ItemPosition.FIRST -> {
                binding.viewDivider.setVisible()
                binding.consContainer.setBackgroundResource(R.drawable.shape_top_corner)
                // New params replace any left over from an earlier bind of this view.
                val params = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 0, 0, 0)
                binding.consContainer.layoutParams = params
            }

            ItemPosition.BETWEEN -> {
                binding.viewDivider.setVisible()
                binding.consContainer.setBackgroundResource(R.drawable.shape_sq)
                val params = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 0, 0, 0)
                binding.consContainer.layoutParams = params
            }

            ItemPosition.LAST -> {
                binding.viewDivider.setInvisible()
                binding.consContainer.setBackgroundResource(R.drawable.shape_bottom_corner)
                val params = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Only the last row gets a bottom margin. The 44 is in pixels, the unit setMargins
                // takes, and it spaces the group from what follows.
                params.setMargins(0, 0, 0, 44)
                binding.consContainer.layoutParams = params
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemLanguageInSettingsBinding {
        // Passing false leaves attaching the view to its parent to the adapter rather than the
        // inflater.
        val binding = ItemLanguageInSettingsBinding.inflate(inflater, parent, false)
        return binding
    }

}
