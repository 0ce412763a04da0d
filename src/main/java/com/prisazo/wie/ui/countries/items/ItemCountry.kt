/*
 * Shows one country row in a FastAdapter list. withData must run first: it turns a
 * Countries.Country into display strings and keeps the country itself. bindView then writes the
 * name and dialling code into ItemCountryBinding and loads a flag image from the server's base
 * URL. The name shown comes from the device locale, not from the stored English or Arabic names.
 */
package com.prisazo.wie.ui.countries.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.databinding.ItemCountryBinding
import com.prisazo.wie.ui.countries.Countries
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import org.koin.android.ext.android.inject
import java.util.Locale

class ItemCountry : AbstractBindingItem<ItemCountryBinding>() {

    /**
     * FastAdapter uses this id to tell this item kind apart from other kinds in the same adapter.
     */
    override val type: Int
        get() = R.id.item_country

    var country: Countries.Country? = null
    var isCurrentCountry = false
    var dailingCode = ""
    var countryName = ""
    var countryNameEn = ""
    var countryNameAr = ""

    /**
     * Resolved lazily from Koin through the application instance, so the first bindView needs
     * BaseApplication.instance to be set.
     */
    val pref: PrefsManager by BaseApplication.instance.inject()

    fun withData(country: Countries.Country, isCurrentCountry: Boolean = false): ItemCountry {
        this.country = country
        this.isCurrentCountry = isCurrentCountry
        // Puts a plus sign before the stored code, so a dailingCode of 44 becomes "+44".
        dailingCode = String.format("%s%s", "+", country.dailingCode)
        val countryCode = country.countryCode
        // Builds a Locale with only a region, so displayCountry gives that region's name in the
        // device language, for example "DE" shows as "Germany" on an English device.
        val locale = Locale("", countryCode)
        val countryName = locale.displayCountry
        this.countryName = countryName.trim().toString()
        this.countryNameEn = country.countryName
        this.countryNameAr = country.countryNameAr

        return this
    }

    override fun bindView(binding: ItemCountryBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // Binds nothing while country is null, that is, until withData has been called.
        country?.let {

            binding.tvCountryName.text = countryName
            binding.tvCountryCode.text = dailingCode

            // Builds the flag URL as base URL, then "images/flags/", then the lower-cased code,
            // then ".png", so "DE" gives ".../images/flags/de.png".
            binding.ivFlag.setImage(
                String.format(
                    "%s%s%s",
                    pref.getBaseApiUrl() + "images/flags/",
                    it.countryCode.lowercase(),
                    ".png"
                ), R.drawable.ovel_place_holder
            )


        }
    }

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?

    ): ItemCountryBinding {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return ItemCountryBinding.inflate(inflater, parent, false)
    }


}
