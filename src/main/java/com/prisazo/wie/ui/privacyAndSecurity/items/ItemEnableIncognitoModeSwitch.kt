/*
 * Provides a FastAdapter list row for an incognito-mode switch whose look depends on premium
 * status. setEnableIncognitoMode stores the state and the listener, and bindView applies them to
 * the views. Premium users see their real setting. Free users see the switch off, plus an overlay
 * view and a lock icon whose taps are reported as free-user clicks.
 */
package com.prisazo.wie.ui.privacyAndSecurity.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ItemEnableIncognitoModeSwitchBinding
import com.prisazo.wie.ui.whoSearchedMyNumber.items.EnableIncognitoModeListener
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemEnableIncognitoModeSwitch :
    AbstractBindingItem<ItemEnableIncognitoModeSwitchBinding>() {
    /**
     * Used only when isPremium is true; otherwise bindView ignores it.
     */
    private var isIncognitoModeEnabled = true
    private var enableIncognitoModeListener: EnableIncognitoModeListener? = null
    private var isPremium = false
    override val type: Int
        get() = R.id.item_enable_incognito_mode_switch

    /**
     * Must be called before binding, because bindView reads these fields; it returns this for
     * chaining.
     */
    fun setEnableIncognitoMode(
        isPremium: Boolean,
        isIncognitoModeEnabled: Boolean,
        enableIncognitoModeListener: EnableIncognitoModeListener?,
    ): ItemEnableIncognitoModeSwitch {
        this.enableIncognitoModeListener = enableIncognitoModeListener
        this.isIncognitoModeEnabled = isIncognitoModeEnabled
        this.isPremium = isPremium
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindView(binding: ItemEnableIncognitoModeSwitchBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        if (isPremium) {
            binding.swEnableIncognitoMode.isChecked = isIncognitoModeEnabled
            binding.viewEnableIncognitoModeFree.setGone()
            binding.ivPremiumLocker.setGone()
        } else {
            // Free users always see the switch off, whatever value was stored.
            binding.swEnableIncognitoMode.isChecked = false
            binding.viewEnableIncognitoModeFree.setVisible()
            binding.ivPremiumLocker.setVisible()
        }

        // Reports every checked-state change to the listener, which may be null.
        binding.swEnableIncognitoMode.setOnCheckedChangeListener { _, isChecked ->
            enableIncognitoModeListener?.onEnableEnableIncognitoModeListener(isChecked)
        }

        // Its taps are only visible to the user, and so only reach the listener, while the overlay
        // is shown, which happens in the free-user branch.
        binding.viewEnableIncognitoModeFree.setOnClickListener {
            enableIncognitoModeListener?.onFreeUserClick()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ItemEnableIncognitoModeSwitchBinding {
        // attachToParent is false because the RecyclerView adds the row view itself.
        return ItemEnableIncognitoModeSwitchBinding.inflate(inflater, parent, false)
    }
}
