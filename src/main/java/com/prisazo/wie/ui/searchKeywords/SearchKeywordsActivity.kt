/*
 * Lists the keywords kept in the previousSearch preference and lets the user clear them. bindView
 * fills the list from the preference, then wires the back and clear buttons through
 * SearchKeywordsClickListener. Clearing empties the preference and the list, shows a toast and
 * closes the screen.
 */
package com.prisazo.wie.ui.searchKeywords

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.databinding.ActivitySearchKeywordsBinding
import com.prisazo.wie.ui.searchKeywords.items.ItemSearchKeyword
import com.mikepenz.fastadapter.adapters.FastItemAdapter

/**
 * The keywords saved by the search screen (prefs previousSearch, comma separated), and a button
 * that clears them.
 */
class SearchKeywordsActivity :
    BaseActivity<ActivitySearchKeywordsBinding>(ActivitySearchKeywordsBinding::inflate) {

    private val fastItemAdapter = FastItemAdapter<ItemSearchKeyword>()

    companion object {
        /**
         * The back button.
         */
        @JvmStatic
        fun onPrimaryClick(activity: SearchKeywordsActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /**
         * The clear button.
         */
        @JvmStatic
        fun onSecondaryClick(activity: SearchKeywordsActivity, view: View) {
            activity.clearKeywords()
        }
    }

    private fun initAdapter() {
        binding.rvSearchKeywords.apply {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(this@SearchKeywordsActivity)
        }
        // The stored string is split on commas, each piece trimmed, blanks dropped and repeats
        // kept once in first-seen order, so " a, b,,a" gives the rows a and b.
        pref.previousSearch.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .forEach { fastItemAdapter.add(ItemSearchKeyword().withData(it)) }
    }

    private fun setListeners() {
        // Both buttons share one listener class; the second argument, 0 here and 1 for clear,
        // tells it which button it serves.
        binding.btnBack.setOnClickListener(SearchKeywordsClickListener(this, 0))
        binding.btnClear.setOnClickListener(SearchKeywordsClickListener(this, 1))
    }

    private fun clearKeywords() {
        // The preference is emptied first, so a reopened screen finds no keywords even though this
        // one closes right after the toast.
        pref.previousSearch = ""
        fastItemAdapter.clear()
        Toast.makeText(this, getString(R.string.all_keywords_has_removed), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun bindView(savedInstanceState: Bundle?) {
        initAdapter()
        setListeners()
    }
}
