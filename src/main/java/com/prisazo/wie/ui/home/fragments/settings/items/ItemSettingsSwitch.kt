/*
 * Renders a dark-theme toggle row whose switch starts from the application's current theme and
 * writes the chosen mode to PrefsManager. The listener object implements both the platform
 * callback and the SwitchButton callback. The platform one also applies the mode at once through
 * AppCompatDelegate. The SwitchButton one only saves the mode and notifies
 * themeModeChangedListener, which the caller attaches with setThemeModeChangedListener.
 */
package com.prisazo.wie.ui.home.fragments.settings.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.isDarkThemeOn
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.databinding.ItemSettingsSwitchBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.suke.widget.SwitchButton
import org.koin.android.ext.android.inject

class ItemSettingsSwitch : AbstractBindingItem<ItemSettingsSwitchBinding>() {

    /**
     * Resolved lazily through Koin from the application instance on first use, which happens
     * inside a callback.
     */
    val pref: PrefsManager by BaseApplication.getInstance().inject()
    var themeModeChangedListener: ThemeModeChangedListener? = null

    override val type: Int
        get() = R.id.item_settings_switch

    override fun bindView(binding: ItemSettingsSwitchBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)


        val instance = BaseApplication.getInstance()
        // Set before the new listener is attached, so this initial value is not reported to it.
        binding.switchButton.isChecked = instance.isDarkThemeOn()


        binding.switchButton
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener,
                SwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (isChecked) {
                        pref.setStyleMode(AppCompatDelegate.MODE_NIGHT_YES)
                    } else {
                        pref.setStyleMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                    AppCompatDelegate.setDefaultNightMode(pref.getStyleMode())
                }

                // Leaves applying the new mode to themeModeChangedListener; if none was set, the
                // mode is only saved.
                override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                    if (isChecked) {
                        pref.setStyleMode(AppCompatDelegate.MODE_NIGHT_YES)
                    } else {
                        pref.setStyleMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                    themeModeChangedListener?.onThemeModeChanged()
                }
            })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemSettingsSwitchBinding {
        return ItemSettingsSwitchBinding.inflate(inflater, parent, false)
    }

    /**
     * Returns this so it can be chained when the item is created.
     */
    fun setThemeModeChangedListener(themeModeChangedListener: ThemeModeChangedListener): ItemSettingsSwitch {
        this.themeModeChangedListener = themeModeChangedListener
        return this
    }

    interface ThemeModeChangedListener {
        fun onThemeModeChanged()
    }
}
