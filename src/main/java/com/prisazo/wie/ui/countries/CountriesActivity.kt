/*
 * Shows a searchable list of countries and stores the one the user taps as the current country.
 * bindView wires the RecyclerView to a FastItemAdapter filled from Countries.getMasterCountries(),
 * then attaches the back button and a search TextWatcher that rebuilds the adapter contents on
 * each edit. Three click hooks share one selection routine: save the tapped country's code through
 * pref, then open SearchActivity and finish when the launching Intent set the from-home flag, or
 * go back otherwise. The soft keyboard is hidden before leaving, both on back and on selection.
 */
package com.prisazo.wie.ui.countries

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
import com.prisazo.wie.ui.search.SearchActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class CountriesActivity : BaseActivity<ActivityCountriesBinding>(ActivityCountriesBinding::inflate),
    View.OnClickListener {

    /**
     * One adapter instance serves the whole screen; searches clear and refill it rather than
     * swapping in a new adapter.
     */
    private val fastItemAdapter = FastItemAdapter<ItemCountry>()

    companion object {
        private const val BUNDLE_FROM_HOME = "bundle_from_home"

        // Builds an Intent carrying only the from-home flag under BUNDLE_FROM_HOME; the click
        // hooks read this flag back to decide where a selection leads.
        fun newIntent(fromHome: Boolean): Intent {
            val intent = Intent()
            intent.putExtra(BUNDLE_FROM_HOME, fromHome)
            return intent
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        setupUI(binding.rvCountries)
        initAdapter()
        setListeners()
    }


    private fun initAdapter() {
        binding.rvCountries.let {
            it.adapter = fastItemAdapter
            it.layoutManager = LinearLayoutManager(this@CountriesActivity)
            it.hasFixedSize()
            // With no item animator, the clear-and-refill done on every keystroke redraws the list
            // without change animations.
            it.itemAnimator = null
        }
        // map is used only for its side effect: each master country is wrapped in a new
        // ItemCountry and appended in source order.
        Countries.getMasterCountries().map {
            fastItemAdapter.add(ItemCountry().withData(it))
        }
        // Each hook picks its target view in onBind, so a click on the row container or on the
        // name text view runs the selection logic.
        fastItemAdapter.addEventHooks(
            arrayListOf(
                onItemClick,
                onCountryNameClick,
                onCountryCodeClick
            )
        )
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this@CountriesActivity)
        setSearchListener()
    }

    private fun setSearchListener() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Rebuilds from the full master list on every change instead of narrowing the current
            // rows, so deleting characters brings matches back. The test is a case-sensitive
            // substring check on countryCode, countryName, dailingCode and countryNameAr. An empty
            // query matches every country because contains("") is true, so clearing the box
            // restores the full list.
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
     * Hides the keyboard before the default back handling, and is also reached from the back
     * button and from a selection made without the from-home flag.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        hideSoftKeyboard()
        super.onBackPressed()
    }

    /**
     * Only the back button is handled; clicks from any other view fall into the empty branch.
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
     * Selection hook bound to the whole row container R.id.consCountryItem.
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
            hideSoftKeyboard()
            // An item without a country stores an empty code rather than null.
            pref.setCurrentCountry(item.country?.countryCode ?: "")
            // The extra defaults to false when absent, e.g. a launch without newIntent returns to
            // the previous screen instead of opening SearchActivity.
            if (intent.getBooleanExtra(BUNDLE_FROM_HOME, false)) {
                startActivity(Intent(this@CountriesActivity, SearchActivity::class.java))
                // Finishing removes this screen from the back stack, so Back from SearchActivity
                // does not return here.
                finish()
            } else {
                onBackPressed()
            }
        }
    }

    /**
     * Same selection behaviour as onItemClick, attached to R.id.tvCountryName.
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
            hideSoftKeyboard()
            pref.setCurrentCountry(item.country?.countryCode ?: "")
            if (intent.getBooleanExtra(BUNDLE_FROM_HOME, false)) {
                startActivity(Intent(this@CountriesActivity, SearchActivity::class.java))
                finish()
            } else {
                onBackPressed()
            }
        }
    }
    /**
     * Same selection behaviour again; onBind also looks up R.id.tvCountryName.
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
            hideSoftKeyboard()
            pref.setCurrentCountry(item.country?.countryCode ?: "")
            if (intent.getBooleanExtra(BUNDLE_FROM_HOME, false)) {
                startActivity(Intent(this@CountriesActivity, SearchActivity::class.java))
                finish()
            } else {
                onBackPressed()
            }
        }
    }
}
