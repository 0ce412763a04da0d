/*
 * A list row that shows one language. withData stores a language entity and a current-language
 * flag on the item, and createBinding inflates the row layout. bindView then writes the English
 * and native names and loads a flag image whose URL is built from the base API URL in preferences.
 */
package com.prisazo.wie.ui.languages.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.LanguageEntity
import com.prisazo.wie.databinding.ItemLanguageBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import org.koin.android.ext.android.inject

class ItemLanguage() : AbstractBindingItem<ItemLanguageBinding>() {

    var language: LanguageEntity? = null
    var isCurrentLanguage: Boolean = false

    /**
     * Resolved lazily from the application's Koin container, so the first read happens in
     * bindView.
     */
    val pref: PrefsManager by BaseApplication.getInstance().inject()

    /**
     * Returns the same item so that creating the item and setting its data can be chained.
     */
    fun withData(
        language: LanguageEntity,
        isCurrentLanguage: Boolean = false
    ): ItemLanguage {
        this.language = language
        this.isCurrentLanguage = isCurrentLanguage
        return this
    }


    override val type: Int
        get() = R.id.item_language

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemLanguageBinding {
        val view = ItemLanguageBinding.inflate(inflater, parent, false)
        return view
    }

    override fun bindView(binding: ItemLanguageBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // When no language has been set, the views are left unchanged.
        language?.run {
            binding.tvLanguage.text = this.englishName
            binding.tvLanguageOriginal.text = this.nativeName
            // The URL joins base URL, images/flags/, the lowercased flag code and .png; e.g. flag
            // "DE" gives <base>images/flags/de.png, with ovel_place_holder passed alongside.
            binding.ivFlag.setImage(
                String.format(
                    "%s%s%s",
                    "${pref.baseApiUrl}images/flags/",
                    this.flag.lowercase(),
                    ".png"
                ), R.drawable.ovel_place_holder
            )
        }
    }
}
