/*
 * Lets the user pick the light, dark or system theme. bindView marks the stored choice and
 * registers the click listener. Each row click goes through changeStyleMode, which saves the mode,
 * moves the check mark and applies the mode app-wide.
 */
package com.prisazo.wie.ui.appearance

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.extinsions.setInvisible
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ActivityAppearanceBinding

/**
 * Light, dark or the system's theme. The choice is kept in prefs styleMode, which BaseActivity
 * applies to every screen it creates.
 */
class AppearanceActivity :
    BaseActivity<ActivityAppearanceBinding>(ActivityAppearanceBinding::inflate),
    View.OnClickListener {

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.consLight.setOnClickListener(this)
        binding.consDark.setOnClickListener(this)
        binding.consSystem.setOnClickListener(this)
    }

    /**
     * All three checks are hidden first, so exactly one is shown. Any stored value other than NO
     * or YES, such as FOLLOW_SYSTEM, marks the system row.
     */
    private fun updateUI() {
        binding.apply {
            ivCheckLight.setInvisible()
            ivCheckDark.setInvisible()
            ivCheckSystem.setInvisible()
            when (pref.styleMode) {
                AppCompatDelegate.MODE_NIGHT_NO -> ivCheckLight.setVisible()
                AppCompatDelegate.MODE_NIGHT_YES -> ivCheckDark.setVisible()
                else -> ivCheckSystem.setVisible()
            }
        }
    }

    private fun changeStyleMode(styleMode: Int) {
        // Tapping the current row does nothing, so the screens are not recreated when nothing
        // changed.
        if (pref.styleMode == styleMode) return
        // Saved before setDefaultNightMode so that the recreated screens read the new value.
        pref.styleMode = styleMode
        updateUI()
        // Recreates the open screens in the new mode.
        AppCompatDelegate.setDefaultNightMode(styleMode)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnBack.id -> onBackPressedDispatcher.onBackPressed()
            binding.consLight.id -> changeStyleMode(AppCompatDelegate.MODE_NIGHT_NO)
            binding.consDark.id -> changeStyleMode(AppCompatDelegate.MODE_NIGHT_YES)
            binding.consSystem.id -> changeStyleMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        updateUI()
        setListeners()
    }
}
