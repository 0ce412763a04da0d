/*
 * Drives the server-published limited-time offer through the app under Robolectric. Each test
 * publishes an offer with a length and a plan list on the test server, keeps a signed-in account,
 * waits for Home's offer bar and opens the offer screen from it. The first test follows the
 * countdown, the plan choice and the pay button to the checkout intent, then checks that the
 * account is still not premium. The second lets the offer run out while its screen is open.
 * Host.server() is started before each test, and the offer is ended before the process is torn
 * down.
 */
package com.prisazo.wie.premium

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.lookup.Lookup
import com.prisazo.wie.truth.Steps
import com.prisazo.wie.truth.Steps.waitFor
import com.prisazo.wie.ui.offer.OfferActivity
import com.prisazo.wie.ui.payment.PaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.TestStore

/** The limited-time offer the server publishes, from Home's offer bar to its own screen. */
@RunWith(RobolectricTestRunner::class)
class OfferTest {

    /**
     * Plan ids handed to TestStore.publishOffer. The first test passes quarterly before yearly and
     * expects the yearly plan in the offer list's second row.
     */
    private val yearly = "price_1OqxWUKmaCc8XcZ9X9UqWsgO"
    private val quarterly = "price_1OqxJlKmaCc8XcZ9grNv0p4g"

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() {
        // Ends the published offer on the same server before Host.endProcess, the reverse of the
        // order set up in server().
        TestStore.endOffer(Host.server())
        Host.endProcess()
    }

    /** Home with the offer bar shown once the user's data is synced; the bar's countdown text. */
    private fun homeWithOfferBar(phone: String): Pair<Activity, TextView> {
        Steps.keep(Steps.account(phone))
        val home = Steps.home()
        // Waits until the bar is actually on screen, not merely inflated. The !! on findViewById
        // fails the test at once if the layout has no such view.
        waitFor("the offer bar") { home.findViewById<View>(R.id.lnOffer)!!.isShown }
        return home to home.findViewById(R.id.tvDownTime)!!
    }

    @Test
    fun theOfferBarCountsDownAndItsScreenGoesToTheCheckoutLeavingTheAccountFree() {
        // 3 * 24 * 3600 = 259200 seconds, three days, so the countdown read straight after is
        // expected to begin with 2d : 23h : 59m rather than 3d.
        TestStore.publishOffer(Host.server(), 3 * 24 * 3600L, quarterly, yearly)
        val (home, countdown) = homeWithOfferBar("+12025550191")
        assertEquals("50% off", home.findViewById<TextView>(R.id.tvOffer)!!.text.toString())
        val before = countdown.text.toString()
        assertTrue(before, before.startsWith("2d : 23h : 59m"))
        Host.idle(3)
        // After idling, the countdown text must differ from the first reading, showing that the
        // bar ticks and is not a fixed label.
        assertNotEquals(before, countdown.text.toString())

        home.findViewById<View>(R.id.lnOffer)!!.performClick()
        val offer = Lookup.started(OfferActivity::class.java)
        // Android hands the intent to the system as a parcel: the banner, with its offers, must write whole.
        android.os.Parcel.obtain().let { offer.intent.writeToParcel(it, 0); it.recycle() }
        assertTrue(Steps.texts(offer).toString(), Steps.texts(offer).containsAll(listOf("Limited offer", "3 months", "Pay 11.99$")))
        val rv = offer.findViewById<RecyclerView>(R.id.rvOffers)!!
        // Row 1 holds the second plan passed to publishOffer. Tapping its container switches the
        // pay button from the quarterly 11.99 to 35.99.
        val yearlyRow = Steps.row(rv, 1)!!
        assertTrue(Steps.withText(yearlyRow, "Yearly") != null)
        yearlyRow.findViewById<View>(R.id.consContainer)!!.performClick()
        assertEquals("Pay 35.99$", offer.findViewById<TextView>(R.id.btnPay)!!.text.toString())

        offer.findViewById<View>(R.id.btnPay)!!.performClick()
        var pay: android.content.Intent? = null
        waitFor("the checkout page") {
            // nextStartedActivity hands out started intents one at a time and drops them, so
            // intents for other screens are skipped. The matching one is stored in pay and ends
            // the wait.
            shadowOf(Host.app).nextStartedActivity?.takeIf { it.component?.className == PaymentActivity::class.java.name }
                ?.also { pay = it } != null
        }
        assertTrue(pay!!.getStringExtra("bundle_payment_url")!!.contains("/checkout/cs_test_"))
        // Opening the checkout does not pay, so the server still reports the account as free.
        assertFalse(Host.api.syncUserInfo().blockingGet().userData.user.isUserPremium)
    }

    @Test
    fun anOfferThatRunsOutClosesItsScreenAndHidesTheBar() {
        TestStore.publishOffer(Host.server(), 40L, yearly)
        val (home, _) = homeWithOfferBar("+12025550192")
        home.findViewById<View>(R.id.lnOffer)!!.performClick()
        val offer = Lookup.started(OfferActivity::class.java)
        assertFalse(offer.isFinishing)
        // Idles one past the 40 given to publishOffer, so the offer runs out while its screen is
        // open.
        Host.idle(41)
        assertTrue(offer.isFinishing)
        assertEquals(offer.getString(R.string.text_offer_ended), ShadowToast.getTextOfLatestToast())
        assertFalse(home.findViewById<View>(R.id.lnOffer)!!.isShown)
    }
}
