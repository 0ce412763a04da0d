/*
 * A list row holding the incognito switch, drawn differently for premium and free users.
 * setEnableIncognitoMode stores the flags and the listener and must be called before binding;
 * until then the defaults are non-premium and enabled. bindView draws from those fields and
 * forwards switch changes and overlay clicks to the listener.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ItemEnableIncognatoModeBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemEnableIncognitoMode : AbstractBindingItem<ItemEnableIncognatoModeBinding>() {

    override val type
        get() = R.id.item_enable_incognito_mode

    private var enableIncognitoModeListener: EnableIncognitoModeListener? = null
    private var isIncognitoModeEnabled: Boolean = true
    private var isPremium = false

    fun setEnableIncognitoMode(
        isPremium: Boolean,
        isIncognitoModeEnabled: Boolean,
        enableIncognitoModeListener: EnableIncognitoModeListener?
    ): ItemEnableIncognitoMode {
        this.enableIncognitoModeListener = enableIncognitoModeListener
        this.isIncognitoModeEnabled = isIncognitoModeEnabled
        this.isPremium = isPremium
        return this
    }

    override fun bindView(binding: ItemEnableIncognatoModeBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // Premium users see their real incognito state, with no overlay and no lock icon.
        if (isPremium) {
            binding.swEnableIncognitoMode.isChecked = isIncognitoModeEnabled
            binding.viewEnableIncognitoModeFree.setGone()
            binding.tvEnableIncognitoMode.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
        } else {
            // Free users always see the switch off, with a visible overlay and a lock drawable at
            // the start of the label.
            binding.swEnableIncognitoMode.isChecked = false
            binding.viewEnableIncognitoModeFree.setVisible()
            binding.tvEnableIncognitoMode.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_locker_2, 0, 0, 0
            )
        }
        // The listener is attached after isChecked is set, so the state set during binding is not
        // sent through this bind's listener.
        binding.swEnableIncognitoMode.setOnCheckedChangeListener { _, isChecked ->
            enableIncognitoModeListener?.onEnableEnableIncognitoModeListener(isChecked)
        }
        // The overlay sits over the switch for free users and turns a tap into onFreeUserClick
        // instead of a toggle.
        binding.viewEnableIncognitoModeFree.setOnClickListener {
            enableIncognitoModeListener?.onFreeUserClick()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): ItemEnableIncognatoModeBinding {
        return ItemEnableIncognatoModeBinding.inflate(
            inflater, parent, false
        )
    }
}
