package com.prisazo.wie.truth

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.truth.Steps.waitFor
import com.prisazo.wie.ui.truth.TruthActivity
import com.prisazo.wie.ui.truth.fragments.sentMessages.SentMessagesFragment
import com.prisazo.wie.ui.truth.items.ItemSentMessage
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner


@RunWith(RobolectricTestRunner::class)
class TruthMessagesTest {


    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    private fun send(from: com.prisazo.wie.data.remote.models.response.User, to: String, text: String) = runCatching {
        Steps.keep(from)
        Host.api.sendTruthMessage(AES256Cipher.encryptRequest(mutableMapOf("set_by" to "contact", "phone" to to,
            "email" to "", "iso_code" to "US", "message" to text))).blockingGet()
    }

    private fun openTruth(): TruthActivity {
        val home = Steps.home()
        home.findViewById<View>(R.id.viewBgTruth)!!.performClick()
        return Host.next() as TruthActivity
    }

    private fun list(a: TruthActivity): RecyclerView = a.findViewById<RecyclerView>(R.id.rvMessages)!!.also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 1080, 4000)
    }

    @Test
    fun receivedMessagesAreListedMarkedSeenAndOneIsDeleted() {
        val sender = Steps.account("+12025550151")
        val me = Steps.account("+12025550152")
        send(sender, "+12025550152", "First words").getOrThrow()
        send(sender, "+12025550152", "Second words").getOrThrow()
        Steps.keep(me)
        val truth = openTruth()
        waitFor("the messages") { Steps.texts(truth).contains("Second words") }
        assertTrue(Steps.texts(truth).contains("First words"))
        waitFor("messages marked seen") { Host.api.syncUserInfo().blockingGet().userData.user.messagesCount == 0 }

        val row = list(truth).findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<View>(R.id.btnMore)!!.performClick()
        val popup = org.robolectric.Shadows.shadowOf(Host.app).latestPopupWindow!!
        val items = popup.contentView as? ListView ?: (popup.contentView as android.view.ViewGroup).getChildAt(0) as ListView
        val delete = (0 until items.adapter.count).first { (items.adapter.getItem(it) as android.view.MenuItem).itemId == R.id.menu_delete }
        items.performItemClick(null, delete, 0)
        waitFor("the row removed") { !Steps.texts(truth).contains("Second words") }
        Steps.keep(me)
        val left = Host.api.getTruthMessages(AES256Cipher.encryptRequest(mutableMapOf("type" to "receiving"))).blockingGet()
        assertEquals(listOf("First words"), left.data.messages.data.map { it.message })
    }

    @Test
    fun sentMessagesPageOnWithTheUsersOwnMessages() {
        val me = Steps.account("+12025550155")
        val friend = Steps.account("+12025550156")
        for (i in 1..21) send(me, "+12025550156", "Sent $i").getOrThrow()
        send(friend, "+12025550155", "Received").getOrThrow()
        Steps.keep(me)
        val truth = openTruth()
        val sent = truth.supportFragmentManager.fragments.first { it is SentMessagesFragment }
        val rv = sent.requireView().findViewById<RecyclerView>(R.id.rvMessages)!!
        fun shown() = (rv.adapter as FastItemAdapter<*>).adapterItems.filterIsInstance<ItemSentMessage>().map { it.truthMessage!!.message }
        waitFor("the first page") { shown().size == 20 }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1000)
        rv.scrollBy(0, 100_000)
        runCatching { waitFor("the next page", 3) { shown().size > 20 } }
        assertEquals((21 downTo 1).map { "Sent $it" }, shown())
    }

    @Test
    fun turningReceivingOffStopsNewMessagesAndTheLinkIsCopied() {
        val sender = Steps.account("+12025550153")
        val me = Steps.account("+12025550154")
        Steps.keep(me)
        val truth = openTruth()
        waitFor("the list") { list(truth).findViewHolderForAdapterPosition(0) != null }
        val switch = list(truth).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchButton>(R.id.swReceivingMessages)!!
        assertTrue(switch.isChecked)
        switch.toggle()
        waitFor("receiving off on the server") { Host.api.syncUserInfo().blockingGet().userData.user.isReceivingMessagesEnabled == false }
        val refused = send(sender, "+12025550154", "Hello")
        assertTrue(refused.isFailure)

        Steps.keep(me)
        truth.findViewById<View>(R.id.btnCopyProfileLink)!!.performClick()
        val clip = (truth.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals(me.messagesLink, clip.toString())
        assertFalse(clip.isEmpty())
    }
}
