package com.prisazo.wie.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.search.Steps.child
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** See and delete my recent searches (the search tab's last 10, the history tab by date). */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {


    @Before
    fun server() {
        Host.server()
        Host.signInGuest()
        Host.api.clearHistory().blockingGet()
    }

    @After
    fun end() = Host.endProcess()

    /** The swipe action of the first entry row, whichever of the three row kinds it is. */
    private fun deleteFirst(rv: RecyclerView) = Steps.rows(rv).firstNotNullOf { row ->
        listOf(R.id.lnDelete, R.id.lnDeleteEmpty, R.id.lnDeleteLocalContact).firstNotNullOfOrNull { row.child<View>(it) }
    }.performClick()

    @Test
    fun recentSearchesAreListedDeletedOneByOneAndClearedFromTheHistoryTab() {
        listOf("+201001110001", "+201001110002", "+201001110003").forEach { Steps.searchOnServer(it) }
        val home = Steps.openHome()

        // Search tab: the last searches, newest first; delete one by its swipe action.
        val recent = home.searchFragment.requireView().findViewById<RecyclerView>(R.id.rvHistory)!!
        val numbers = { rv: RecyclerView -> Steps.rows(rv).mapNotNull { it.child<TextView>(R.id.tvPhoneNumber)?.text?.toString() } }
        assertEquals(listOf("+20 10 01110003", "+20 10 01110002", "+20 10 01110001"), numbers(recent))
        deleteFirst(recent)
        Steps.settle()
        assertEquals(2, Steps.historyIds().size)
        assertEquals(listOf("+20 10 01110002", "+20 10 01110001"), numbers(recent))

        // "Show more" opens the history tab: one date group with its two entries.
        home.findViewById<View>(R.id.btnShowMore)!!.performClick()
        Steps.settle()
        val history = home.historyFragment.requireView().findViewById<RecyclerView>(R.id.rvHistory)!!
        assertTrue(home.historyFragment.isVisible)
        assertEquals(listOf("+20 10 01110002", "+20 10 01110001"), numbers(history))
        deleteFirst(history)
        Steps.settle()
        assertEquals(listOf("+20 10 01110001"), numbers(history))
        assertEquals(1, Steps.historyIds().size)

        // Clear all, confirmed in the dialog: the server's history is empty and the empty state shows.
        home.historyFragment.requireView().findViewById<View>(R.id.btnClear)!!.performClick()
        Host.idle()
        val confirm = Steps.dialog(home, AlertDialog.TAG)!!
        confirm.requireView().findViewById<View>(R.id.btnSubmit)!!.performClick()
        Steps.settle()
        assertEquals(0, Steps.historyIds().size)
        assertTrue(Host.texts(home.historyFragment.requireView()).toString(), Host.texts(home.historyFragment.requireView()).contains(home.getString(R.string.text_no_history)))
    }
}
