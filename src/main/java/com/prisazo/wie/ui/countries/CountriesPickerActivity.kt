/*
 * Lets a caller pick a country and returns the choice as an activity result. The list and search
 * are built as in CountriesActivity: bindView fills a FastItemAdapter from
 * Countries.getMasterCountries(), and a TextWatcher rebuilds it from a substring match on each
 * edit. Tapping a row saves the code through pref and finishes with RESULT_OK and the code under
 * BUNDLE_ISO_CODE. The back button or system back finishes with RESULT_CANCELED and an empty
 * Intent, so both exits report a result.
 */
package com.prisazo.wie.ui.countries

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.databinding.ActivityCountriesBinding
import com.prisazo.wie.ui.countries.items.ItemCountry
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class CountriesPickerActivity :
    BaseActivity<ActivityCountriesBinding>(ActivityCountriesBinding::inflate),
    View.OnClickListener {

    private val fastItemAdapter = FastItemAdapter<ItemCountry>()

    companion object {
        // Key of the result extra holding the chosen country code; it is private, so only this
        // class names it.
        private const val BUNDLE_ISO_CODE = "bundle_iso_code"
    }

    override fun bindView(savedInstanceState: Bundle?) {
        setupUI(binding.rvCountries)
        initAdapter()
        setListeners()
    }


    private fun initAdapter() {
        binding.rvCountries.let {
            it.adapter = fastItemAdapter
            it.layoutManager = LinearLayoutManager(this@CountriesPickerActivity)
            it.hasFixedSize()
            it.itemAnimator = null
        }
        Countries.getMasterCountries().map {
            // Initial rows pass false as the second withData argument, while rows rebuilt in
            // onTextChanged use the one-argument form.
            fastItemAdapter.add(ItemCountry().withData(it, false))
        }
        fastItemAdapter.addEventHooks(
            arrayListOf(
                onItemClick,
                onCountryNameClick,
                onCountryCodeClick
            )
        )
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this@CountriesPickerActivity)
        setSearchListener()
    }

    private fun setSearchListener() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Refilters the full master list on each edit with a case-sensitive substring test on
            // countryCode, countryName, dailingCode and countryNameAr. An empty query keeps every
            // country, so clearing the field restores the complete list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                fastItemAdapter.clear()
                val query = binding.etSearch.text.toString()
                Countries.getMasterCountries().filter {
                    it.countryCode.contains(query) ||
                            it.countryName.contains(query) ||
                            it.dailingCode.contains(query) ||
                            it.countryNameAr.contains(query)
                }.map {
                    fastItemAdapter.add(ItemCountry().withData(it))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * super is not called; the method sets RESULT_CANCELED itself and finishes, so a cancelled
     * pick looks the same to the caller from either back path.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * Only the back button is handled here; any other view id is ignored.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                binding.btnBack.id -> {
                    onBackPressed()
                }

                else -> {}
            }
        }
    }

    /**
     * Selection hook on the row container R.id.consCountryItem.
     */
    private val onItemClick = object : ClickEventHook<ItemCountry>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consCountryItem)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemCountry>,
            item: ItemCountry
        ) {
            // orEmpty stores an empty string when the item has no country.
            pref.setCurrentCountry(item.country?.countryCode.orEmpty())
            // The result Intent carries the same code that was just saved, empty when the item has
            // no country, so the caller can read it without consulting pref.
            setResult(Activity.RESULT_OK, Intent().also {
                it.putExtra(BUNDLE_ISO_CODE, item.country?.countryCode.orEmpty())
            })
            finish()
        }
    }

    /**
     * Same selection and result as onItemClick, attached to R.id.tvCountryName.
     */
    private val onCountryNameClick = object : ClickEventHook<ItemCountry>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.tvCountryName)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemCountry>,
            item: ItemCountry
        ) {
            pref.setCurrentCountry(item.country?.countryCode.orEmpty())
            setResult(Activity.RESULT_OK, Intent().also {
                it.putExtra(BUNDLE_ISO_CODE, item.country?.countryCode.orEmpty())
            })
            finish()
        }
    }
    /**
     * Same selection and result again; onBind also looks up R.id.tvCountryName.
     */
    private val onCountryCodeClick = object : ClickEventHook<ItemCountry>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.tvCountryName)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemCountry>,
            item: ItemCountry
        ) {
            pref.setCurrentCountry(item.country?.countryCode.orEmpty())
            setResult(Activity.RESULT_OK, Intent().also {
                it.putExtra(BUNDLE_ISO_CODE, item.country?.countryCode.orEmpty())
            })
            finish()
        }
    }
}
