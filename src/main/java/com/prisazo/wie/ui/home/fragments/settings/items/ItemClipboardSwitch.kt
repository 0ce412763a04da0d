/*
 * Renders a clipboard on/off switch row whose state lives in PrefsManager rather than in the item.
 * bindView copies isClipboardEnabled into the switch, then installs a listener that writes every
 * change back through setClipboardEnabled. The container is styled by itemPosition. PrefsManager
 * comes lazily from the application's Koin scope on first use.
 */
package com.prisazo.wie.ui.home.fragments.settings.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.databinding.ItemClipboardSwitchBinding
import com.prisazo.wie.ui.home.fragments.settings.items.ItemSettings.ItemPosition
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import org.koin.android.ext.android.getKoinScope

class ItemClipboardSwitch : AbstractBindingItem<ItemClipboardSwitchBinding>() {

    /**
     * Captured when the item is constructed, before any binding.
     */
    private val instance: BaseApplication = BaseApplication.getInstance()

    /**
     * The Koin lookup runs at most once per item, on first access in bindView, and SYNCHRONIZED
     * guards concurrent first access.
     */
    val pref: PrefsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        instance.getKoinScope().get<PrefsManager>()
    }

    var itemPosition = ItemPosition.BETWEEN

    fun withData(
        itemPosition: ItemPosition = ItemPosition.BETWEEN
    ): ItemClipboardSwitch {
        this.itemPosition = itemPosition
        return this
    }

    override val type: Int
        get() = R.id.item_clipboard_switch

    override fun createBinding(
        inflater: LayoutInflater,
        context: ViewGroup?
    ): ItemClipboardSwitchBinding {
        return ItemClipboardSwitchBinding.inflate(inflater, context, false)
    }

    override fun bindView(binding: ItemClipboardSwitchBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // If a listener from an earlier binding of this recycled view is still attached, this
        // assignment can fire it. That listener writes back the same value just read from prefs.
        binding.switchButton.isChecked =pref.isClipboardEnabled()

        // Replaces any earlier listener on this view. The second lambda parameter is the new
        // checked state.
        binding.switchButton.setOnCheckedChangeListener { button, pressed ->
            pref.setClipboardEnabled(pressed)
        }

        // Unlike ItemCallerIdSwitch, BETWEEN uses the shape_sq drawable. LAST alone adds a
        // 44-pixel bottom margin, and each branch sets fresh layout params so recycled margins are
        // reset.
        when (itemPosition) {

            ItemPosition.FIRST -> {
                binding.consContainer.setBackgroundResource(R.drawable.shape_top_corner)
                val layoutParams =
                    ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.setMargins(0, 0, 0, 0)
                binding.consContainer.layoutParams = layoutParams
            }

            ItemPosition.BETWEEN -> {
                binding.consContainer.setBackgroundResource(R.drawable.shape_sq)
                val layoutParams =
                    ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.setMargins(0, 0, 0, 0)
                binding.consContainer.layoutParams = layoutParams
            }

            ItemPosition.LAST -> {
                binding.consContainer.setBackgroundResource(R.drawable.shape_bottom_corner)
                val layoutParams =
                    ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.setMargins(0, 0, 0, 44)
                binding.consContainer.layoutParams = layoutParams
            }

        }

    }
}
