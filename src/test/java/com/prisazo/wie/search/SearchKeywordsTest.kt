/*
 * Drives the search-keyword history end to end under Robolectric. Two numbers are searched from
 * Home's search card. The Settings tab's "Clear search keywords" row then opens a list of them,
 * and its clear button empties the kept keywords. A second tap on that row, with nothing left,
 * shows a toast and opens no list. Each test runs between Host.server() and Host.endProcess().
 */
package com.prisazo.wie.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.lookup.Lookup
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.searchKeywords.SearchKeywordsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Clear the saved search keywords, from the Settings tab. */
@RunWith(RobolectricTestRunner::class)
class SearchKeywordsTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    @Test
    fun theKeywordsOfPastSearchesAreListedAndCleared() {
        val home = Lookup.home()
        Lookup.waitFor { home.findViewById<View>(R.id.cardSearch)?.isShown == true }
        home.findViewById<View>(R.id.cardSearch)!!.performClick()
        val search = Lookup.started(SearchActivity::class.java)
        Lookup.search(search, "+447400123511")
        // settle's condition is always false, so it runs the looper for the full 1500 ms of real
        // time and the first search is recorded before the second starts.
        Steps.settle()
        Lookup.search(search, "+447400123512")
        Steps.settle()
        search.finish()

        // Settings tab, "Clear search keywords": both searches are listed; the clear button empties them
        home.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_settings
        Host.idle(1)
        Lookup.tapRow(home.window.decorView, home.getString(R.string.clear_search_keywords))
        val keywords = Lookup.started(SearchKeywordsActivity::class.java)
        // rows measures and lays the list out at 1080 by 4000 pixels so that a holder is bound for
        // each item; an item without a bound holder would be dropped from the result.
        val rows = Steps.rows(keywords.findViewById<RecyclerView>(R.id.rvSearchKeywords)!!)
        // The rows come in the order the numbers were searched, earliest first.
        assertEquals(listOf("+447400123511", "+447400123512"), rows.map { it.findViewById<TextView>(R.id.tvKeyword)!!.text.toString() })
        keywords.findViewById<View>(R.id.btnClear)!!.performClick()
        assertEquals(keywords.getString(R.string.all_keywords_has_removed), ShadowToast.getTextOfLatestToast())
        assertTrue(keywords.isFinishing)
        assertEquals("", Host.pref.previousSearch)

        // With none left, the row only says so
        Lookup.tapRow(home.window.decorView, home.getString(R.string.clear_search_keywords))
        assertEquals(home.getString(R.string.there_no_search_keywords), ShadowToast.getTextOfLatestToast())
        // peekNextStartedActivity leaves the intent queued, and takeIf turns any other started
        // screen into null, so only a started keywords list fails this check.
        assertNull(shadowOf(Host.app).peekNextStartedActivity()?.takeIf { it.component?.className == SearchKeywordsActivity::class.java.name })
    }
}
