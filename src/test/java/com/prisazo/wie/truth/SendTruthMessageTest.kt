package com.prisazo.wie.truth

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.ui.truth.TruthActivity
import com.prisazo.wie.truth.Steps.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SendTruthMessageTest {


    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    /** Home → Search tab's truth card → TruthActivity → floating menu "send to a number or email" → the dialog. */
    private fun openSendDialog(): Pair<TruthActivity, DialogFragment> {
        val home = Steps.home()
        home.findViewById<View>(R.id.viewBgTruth)!!.performClick()
        val truth = Host.next() as TruthActivity
        Host.idle()
        val fab = truth.findViewById<View>(R.id.fabMenu)!!
        (fab as android.view.ViewGroup).let { (it.getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick() }
        Steps.withText(fab, "Send to a number or email")!!.performClick()
        Host.idle()
        return truth to Steps.dialog(truth, "SendTruthMessageDialog")!!
    }

    private fun alertText(d: DialogFragment): String {
        val alert = d.childFragmentManager.findFragmentByTag(AlertDialog.TAG) as DialogFragment
        return Steps.dialogTexts(alert).joinToString(" | ")
    }

    @Test
    fun aMessageTypedToANumberReachesItsOwner() {
        val receiver = Steps.account("+12025550141")
        Steps.keep(Steps.account("+12025550142"))
        val (_, dialog) = openSendDialog()
        val v = dialog.requireView()
        v.findViewById<EditText>(R.id.etRecipient)!!.setText("+12025550141")
        v.findViewById<EditText>(R.id.etMessage)!!.setText("You sing well")
        v.findViewById<View>(R.id.btnSend)!!.performClick()
        waitFor("the success alert") { dialog.childFragmentManager.findFragmentByTag(AlertDialog.TAG) != null }
        assertTrue(alertText(dialog), alertText(dialog).contains("Your message to +12025550141 was sent"))
        Steps.keep(receiver)
        val got = Host.api.getTruthMessages(
            com.prisazo.wie.application.helpers.encryption.AES256Cipher.encryptRequest(mutableMapOf("type" to "receiving"))
        ).blockingGet()
        assertEquals("You sing well", got.data.messages.data[0].message)
    }

    @Test
    fun anInvalidNumberIsMarkedAndNothingIsSent() {
        Steps.keep(Steps.account("+12025550143"))
        val (_, dialog) = openSendDialog()
        val v = dialog.requireView()
        val recipient = v.findViewById<EditText>(R.id.etRecipient)!!
        recipient.setText("+1202")
        v.findViewById<EditText>(R.id.etMessage)!!.setText("You sing well")
        v.findViewById<View>(R.id.btnSend)!!.performClick()
        assertEquals("Please enter a valid phone number", recipient.error?.toString())
        runCatching { waitFor("an answer", 2) { dialog.childFragmentManager.findFragmentByTag(AlertDialog.TAG) != null } }
        assertNull(dialog.childFragmentManager.findFragmentByTag(AlertDialog.TAG))
    }
}
