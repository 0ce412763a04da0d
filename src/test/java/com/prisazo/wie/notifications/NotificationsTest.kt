/*
 * Makes two notifications for one number by having two other sessions search it on the stub
 * server, then checks the notifications screen: listing, opening one, deleting one and clearing
 * all. Sessions switch by signing in by phone through the API and storing the user and token in
 * the app's preferences. After each step on the screen, the server's state is read back through
 * the same API.
 */
package com.prisazo.wie.notifications

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.search.Steps
import com.prisazo.wie.search.Steps.child
import com.prisazo.wie.ui.notifications.NotificationsActivity
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Read, open by type, mark seen and delete in-app notifications. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {


    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    /** Signs in the owner of this number (phone sign-in) and keeps the session as the app does. */
    private fun signInPhone(number: String) {
        // Stores both user and token and keeps them, unlike Lookup.othersSaved, which clears the
        // token afterwards.
        val user = Host.api.login(AES256Cipher.encryptRequest(params = mapOf("id_token" to "phone:$number"))).blockingGet().userData.user
        Host.pref.setUserData(user)
        Host.pref.setUserToken(user.token)
    }

    /**
     * Asks for the first page with up to 100 notifications, enough to count all of them here.
     */
    private fun notificationIds(): List<String> =
        Host.api.getNotifications(AES256Cipher.encryptRequest(mutableMapOf<String, Any?>("page" to 1, "length" to 100))).blockingGet()
            .data.getNotifications()!!.getData().map { it.id }

    @Test
    fun twoPeopleSearchMyNumberAndIOpenMarkAndDeleteTheirNotifications() {
        val mine = "+201009990045"
        signInPhone(mine)
        // Starts from an empty inbox, so the counts below are only what this test makes.
        Host.api.deleteNotification(AES256Cipher.encryptRequest(mutableMapOf<String, Any?>("all" to true))).blockingGet()
        // A guest and a second phone account each search the number, one notification each.
        Host.signInGuest()
        Steps.searchOnServer(mine)
        signInPhone("+201009990046")
        Steps.searchOnServer(mine)
        // Back as the owner, whose session the count below uses.
        signInPhone(mine)
        assertEquals(2, notificationIds().size)

        val home = Steps.openHome()
        home.searchFragment.requireView().findViewById<View>(R.id.btnNotifications)!!.performClick()
        val screen = Host.next() as NotificationsActivity
        Steps.settle()
        val list = screen.findViewById<RecyclerView>(R.id.rvNotifications)!!
        // Only rows that hold a notification layout count, since the list may hold other rows.
        val rows = Steps.rows(list).filter { it.child<View>(R.id.consNotification) != null }
        assertEquals(2, rows.size)

        // Open one: it is marked seen and its type (11) opens who searched my number.
        rows[0].child<View>(R.id.consNotification)!!.performClick()
        Steps.settle()
        // The started intent is read from the screen's shadow instead of running that activity.
        assertEquals(WhoSearchedMyNumberActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Exactly one of the two is seen after the open.
        assertEquals(1, Host.api.getNotifications(AES256Cipher.encryptRequest(mutableMapOf<String, Any?>("page" to 1, "length" to 100)))
            .blockingGet().data.getNotifications()!!.getData().count { it.seen })

        // Delete one, then all (confirmed).
        Steps.rows(list).first { it.child<View>(R.id.lnDelete) != null }.child<View>(R.id.lnDelete)!!.performClick()
        Steps.settle()
        assertEquals(1, notificationIds().size)
        screen.findViewById<View>(R.id.btnClearAllNotifications)!!.performClick()
        // Clearing all asks for confirmation in an alert, and its submit button confirms.
        Host.idle()
        Steps.dialog(screen, AlertDialog.TAG)!!.requireView().findViewById<View>(R.id.btnSubmit)!!.performClick()
        Steps.settle()
        // Both notifications are gone on the server.
        assertEquals(0, notificationIds().size)
    }
}
