/*
 * Exercises the Dial tab's call log sub-tab under Robolectric: Device seeds call log rows in a
 * provider, Dial opens Home and the sub-tab, and settle lets background loads reach the list
 * before each check. The first test runs paging, ordering, blocking from the row menu, the
 * per-contact statistics and the dial button in one sequence, each step using the state the
 * previous one left. The second test checks the permission prompt.
 */
package com.prisazo.wie.dialer

import android.Manifest
import android.content.Intent
import android.provider.CallLog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.prisazo.wie.data.BlockedContact
import com.prisazo.wie.ui.contactCallHistory.ContactCallHistoryActivity
import com.prisazo.wie.ui.hideNumber.HideNumberDialog
import com.prisazo.wie.ui.home.fragments.dialer.items.ItemCallLog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallLogTest {

    @Before
    fun server() {
        Host.server()
        // Must run before any call is inserted: Device.call writes through the content resolver to
        // the providers registered here.
        Device.providers()
    }

    @After
    fun end() = Host.endProcess()

    @Test
    fun theCallLogIsPagedItsRowOpensTheStatisticsAndTheButtonOpensTheDialer() {
        val lena = "+4915198765432"
        // Lena's calls, newest first: rejected at noon, missed at 3, outgoing at 14, incoming at 23 and at 10
        Device.call(lena, CallLog.Calls.INCOMING_TYPE, today(10) - 86_400_000L * 30, "Lena", 60)
        // Each call sits whole days back from an hour today (86_400_000 ms a day), so its hour of
        // day stays as given.
        Device.call(lena, CallLog.Calls.INCOMING_TYPE, today(23) - 86_400_000L * 29, "Lena", 30)
        Device.call(lena, CallLog.Calls.OUTGOING_TYPE, today(14) - 86_400_000L * 28, "Lena", 120)
        Device.call(lena, CallLog.Calls.MISSED_TYPE, today(3) - 86_400_000L * 27, "Lena", 0)
        // Forty unnamed calls from distinct numbers +4915100000001 to +4915100000040, one minute
        // apart 26 days back, bring the log to 45 rows, so the list must load more than one page.
        for (i in 1..40) Device.call("+49151000000%02d".format(i), CallLog.Calls.INCOMING_TYPE, today(12) - 86_400_000L * 26 + i * 60_000L)
        Device.call(lena, CallLog.Calls.REJECTED_TYPE, today(12), "Lena", 0)

        val home = Dial.home()
        val root = Dial.subTab(home, 0).requireView()
        settle()
        val list = root.find<RecyclerView>(R.id.rvCallLog)
        val firstPage = list.adapter!!.itemCount
        // Only part of the 45 rows comes with the first load.
        assertTrue("$firstPage", firstPage in 20..22)
        // scrolled to the end, the rows list every call of the log newest first, none missing and none twice
        do {
            val shown = list.adapter!!.itemCount
            // Scrolls far past the end and waits, repeating until a scroll adds no rows, so every
            // page has loaded.
            list.scrollBy(0, 100_000); settle()
        } while (list.adapter!!.itemCount > shown)
        // Reads the rows back straight from the provider; sorted newest first, they must equal the
        // list's number and date pairs one for one, which fails on a missing, duplicated or
        // misordered row.
        val calls = Host.app.contentResolver.query(CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.DATE), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getLong(1) else null }.toList() }
        val rows = (list.adapter as FastItemAdapter<*>).adapterItems.filterIsInstance<ItemCallLog>().map { it.logObject!!.number to it.logObject!!.date }
        assertEquals(calls.sortedByDescending { it.second }, rows)

        // the newest row is Lena's: a long-press blocks her number after a confirmation
        list.scrollToPosition(0); settle()
        // After scrolling to the top, the first attached row named Lena is her rejected call, the
        // newest.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName)?.text?.toString() == "Lena" }
        row.find<View>(R.id.consCallLogItemContainer).performLongClick()
        popupPick(R.id.menu_block)
        val confirm = home.supportFragmentManager.findFragmentByTag(HideNumberDialog.TAG) as HideNumberDialog
        confirm.dialog!!.window!!.decorView.find<View>(R.id.btnSubmit).performClick()
        settle()
        // Spaces are stripped since the stored phone may be formatted.
        assertEquals(listOf("+4915198765432"), Host.app.boxStore.boxFor(BlockedContact::class.java).all.map { it.phone.replace(" ", "") })

        // a tap opens her call statistics
        row.find<View>(R.id.consCallLogItemContainer).performClick()
        val stats = Host.next() as ContactCallHistoryActivity
        settle()
        fun text(id: Int) = stats.find<TextView>(id).text.toString()
        // Lena has 2 incoming, 1 outgoing, 1 missed and 1 rejected call; the 40 other numbers do
        // not count.
        assertEquals(listOf("2", "1", "1", "1"), listOf(R.id.tvIncomingNumber, R.id.tvOutgoingNumber, R.id.tvMissedNumber, R.id.tvRejectedNumber).map(::text))
        // Day and night shares per type: incoming at 10 h and 23 h split 50/50, outgoing at 14 h
        // is all day, missed at 3 h is all night.
        assertEquals(listOf("50%", "50%", "100%", "0%", "0%", "100%"), listOf(
            R.id.tvIncomingDayPercentage, R.id.tvIncomingNightPercentage, R.id.tvOutGoingDayPercentage,
            R.id.tvOutGoingNightPercentage, R.id.tvMissedDayPercentage, R.id.tvMissedNightPercentage
        ).map(::text))
        assertEquals("5 calls", text(R.id.tvTotalCalls))
        // a day share of 100% fills the outgoing bar
        assertEquals(1f, (stats.find<View>(R.id.guideline2).layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).guidePercent, 0f)

        // the dial button opens the phone's dialer
        home.find<View>(R.id.fabDial).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(Host.app).nextStartedActivity.action)
    }

    @Test
    fun withoutTheCallLogPermissionTheTabAsksForIt() {
        Device.call("+4915198765432", CallLog.Calls.INCOMING_TYPE, today(10))
        val home = Dial.home()
        // Dial.home granted all permissions, so the call log permission is taken back here, before
        // the sub-tab is opened.
        shadowOf(Host.app).denyPermissions(Manifest.permission.READ_CALL_LOG)
        val root = Dial.subTab(home, 0).requireView()
        settle()
        assertTrue(root.find<View>(R.id.layoutPermissionRequired).isShown)
        root.find<View>(R.id.btnGrant).performClick()
        val request = shadowOf(home).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_CALL_LOG))
    }
}
