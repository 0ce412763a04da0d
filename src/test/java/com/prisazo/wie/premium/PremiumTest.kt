/*
 * Exercises Home's Premium tab against the test server. A shared helper opens the tab and waits
 * for its plan list, then each test drives one path and reads the outcome from started intents,
 * from the alert dialog in the fragment's child fragment manager, or from the server and the saved
 * prefs. Paying only opens the checkout page and leaves the account free, and restore answers
 * differently for free and paid accounts. The hide-number card in the last plan row is used three
 * times, and the third try ends at checkout.
 */
package com.prisazo.wie.premium

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.truth.Steps
import com.prisazo.wie.truth.Steps.waitFor
import com.prisazo.wie.ui.home.fragments.premium.PremiumFragment
import com.prisazo.wie.ui.payment.PaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TestStore

@RunWith(RobolectricTestRunner::class)
class PremiumTest {


    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() {
        Host.endProcess()
        PremiumFragment.REFRESH_PREMIUM = true // a static that a new process starts with
    }

    /** Home → the Premium tab, its plans loaded. */
    private fun premiumTab(): Triple<Activity, PremiumFragment, RecyclerView> {
        val home = Steps.home()
        home.findViewById<View>(R.id.navigation_premium)!!.performClick()
        // first throws if no PremiumFragment is attached, so the click on the Premium item must
        // already have added the fragment.
        val f = (home as FragmentActivity).supportFragmentManager.fragments.first { it is PremiumFragment } as PremiumFragment
        val rv = f.requireView().findViewById<RecyclerView>(R.id.rvPackages)!!
        // More than 3 rows counts as loaded. The hide-number card used later sits in the last of
        // these rows.
        waitFor("the plans") { (rv.adapter?.itemCount ?: 0) > 3 }
        return Triple(home, f, rv)
    }

    /**
     * Null until the AlertDialog with its tag is added to the fragment's children. Otherwise it
     * joins all the dialog's texts with " | ", so one contains check can cover both title and
     * message.
     */
    private fun alert(f: Fragment): String? =
        (f.childFragmentManager.findFragmentByTag(AlertDialog.TAG) as DialogFragment?)?.let { Steps.dialogTexts(it).joinToString(" | ") }

    @Test
    fun payingOpensTheCheckoutPageWhichLeavesTheAccountFreeAndRestoreFindsNothing() {
        Steps.keep(Steps.account("+12025550171"))
        val (home, f, _) = premiumTab()
        assertTrue(Steps.texts(home).toString(), Steps.texts(home).contains("Pay 4.99$"))
        f.requireView().findViewById<View>(R.id.btnPay)!!.performClick()
        // other intents on the way (Home's call-screening role request) are passed over
        var started: android.content.Intent? = null
        waitFor("the checkout page") {
            // The lambda is true only for the PaymentActivity intent, which is also kept in
            // started for the checks below.
            shadowOf(Host.app).nextStartedActivity?.takeIf { it.component?.className == PaymentActivity::class.java.name }
                ?.also { started = it } != null
        }
        val pay = started!!
        assertTrue(pay.getStringExtra("bundle_payment_url")!!.contains("/checkout/cs_test_"))
        // Starts the checkout screen from the captured intent. Its back button is expected to
        // finish it without any payment, so the server still reports the account as free.
        val page = Host.start(pay)
        page.findViewById<View>(R.id.btnBack)!!.performClick()
        assertTrue(page.isFinishing)
        assertFalse(Host.api.syncUserInfo().blockingGet().userData.user.isUserPremium)

        f.requireView().findViewById<View>(R.id.btnRestore)!!.performClick()
        waitFor("the restore answer") { alert(f) != null }
        // With nothing paid, restore answers that no subscription was found.
        assertTrue(alert(f)!!.contains("No subscription was found to restore"))
    }

    @Test
    fun aPaidAccountRestoresItsPlan() {
        val me = Steps.account("+12025550172")
        Steps.keep(me)
        // The account is marked paid on the server before the tab opens, so restore has a
        // subscription to find and is expected to write premium into the local prefs.
        TestStore.makePaid(Host.server(), me.id)
        val (_, f, _) = premiumTab()
        f.requireView().findViewById<View>(R.id.btnRestore)!!.performClick()
        waitFor("the restore answer") { alert(f) != null }
        assertTrue(alert(f)!!.contains("Your subscription was restored"))
        assertTrue(Host.pref.userData!!.isUserPremium)
    }

    @Test
    fun hidingMyNumberThenAgainThenWithoutPointsGoesToTheCheckout() {
        // Created but not kept: this other account's number is the one hidden on the third try.
        Steps.account("+12025550174")
        Steps.keep(Steps.account("+12025550173"))
        val (_, f, rv) = premiumTab()
        fun hide(number: String?): DialogFragment {
            // The hide-number card is in the adapter's last row. Host.idle lets the dialog
            // fragment be added before it is looked up by its tag.
            Steps.row(rv, rv.adapter!!.itemCount - 1)!!.findViewById<View>(R.id.cardHideNumber)!!.performClick()
            Host.idle()
            val d = f.childFragmentManager.findFragmentByTag("HideNumberDialog") as DialogFragment
            // With null, the phone field keeps whatever the dialog put in it, and the first try
            // expects "is now hidden" from that.
            if (number != null) d.requireView().findViewById<EditText>(R.id.etPhone)!!.setText(number)
            d.requireView().findViewById<View>(R.id.btnSubmit)!!.performClick()
            return d
        }
        val first = hide(null)
        waitFor("hidden") { alert(first) != null }
        assertTrue(alert(first)!!, alert(first)!!.contains("is now hidden"))
        first.dismiss()
        Host.idle()
        // The kept account's own number without its +1, now answered as already hidden.
        val again = hide("2025550173")
        waitFor("already hidden") { alert(again) != null }
        assertTrue(alert(again)!!.contains("This number is already hidden"))
        again.dismiss()
        Host.idle()
        // Drains every intent started so far, so the peek below can only see one started by the
        // third hide.
        while (shadowOf(Host.app).nextStartedActivity != null) Unit
        hide("2025550174")
        // peek leaves the intent in place for the next line, which takes it and checks its
        // checkout URL.
        waitFor("the checkout page") { shadowOf(Host.app).peekNextStartedActivity()?.component?.className == PaymentActivity::class.java.name }
        assertTrue(shadowOf(Host.app).nextStartedActivity.getStringExtra("bundle_payment_url")!!.contains("/checkout/cs_test_"))
    }
}
