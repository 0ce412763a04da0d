/*
 * Checks how pushes delivered through the OneSignal notifications API under Robolectric are shown,
 * and what a tap on them opens. One test serves a small PNG from a local HTTP server and expects
 * the posted notification to carry it as its picture. The other creates a server-side notification
 * through a business-account request, then taps pushes of several type codes through tap(). It
 * compares each started intent with the screen expected for that type, and checks that tapping
 * with the notification's id marks it seen on the server.
 */
package com.prisazo.wie.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.onesignal.OneSignal
import com.prisazo.wie.Host
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.premium.PremiumActivity
import com.prisazo.wie.ui.splash.SplashActivity
import com.prisazo.wie.ui.truth.TruthActivity
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberActivity
import com.sun.net.httpserver.HttpServer
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    /**
     * Reads the first page of up to 20 notifications from the server, sending the page request
     * encrypted as the API expects.
     */
    private fun notices() = Host.api.getNotifications(AES256Cipher.encryptRequest(mapOf("page" to 1, "length" to 20)))
        .blockingGet().data.getNotifications()!!.getData()

    /** The push service's part: a push of [type] arrives and the person taps it; gives the screen the app opens. */
    private fun tap(type: Int, extra: JSONObject = JSONObject()): Intent? {
        // put changes extra itself and returns it, so the type lands in the payload given to
        // deliver. After Host.idle(1) the screen the click started is read, or null if nothing
        // started.
        val push = OneSignal.Notifications.deliver("Title", "Body", extra.put("type", type), null, null)
        OneSignal.Notifications.click(push)
        Host.idle(1)
        return shadowOf(Host.app).nextStartedActivity
    }

    @Test
    fun aPushIsShownWithItsImage() {
        // An 8 by 8 bitmap compressed to PNG bytes, served whole in one response.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Port 0 lets the system pick a free port, which is read back from images.address.port to
        // build the image URL.
        val images = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/p.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { b -> b.write(png) } }
            start()
        }
        try {
            OneSignal.Notifications.deliver("Offer", "Half price today",
                JSONObject().put("type", 2).put("image", "http://127.0.0.1:${images.address.port}/p.png"), null, null)
        } finally {
            // The server stops even if deliver throws. The assertions below rely on the image
            // having been fetched while deliver ran.
            images.stop(0)
        }
        // single fails unless exactly one notification was posted.
        val shown = shadowOf(Host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("hello_caller_id_notification", shown.channelId)
        assertEquals("Half price today", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertNotNull(shown.extras.get(NotificationCompat.EXTRA_PICTURE))
    }

    @Test
    fun aTapOpensTheScreenOfItsTypeAndMarksTheNotificationSeen() {
        Host.signInGuest()
        // Only the encrypted payload field is sent as the body. The test then expects this request
        // to leave exactly one, unseen, notification for the guest.
        Host.api.requestBusinessAccount(
            mapOf("payload" to AES256Cipher.encryptRequest(mapOf("name" to "Shop", "type" to 1))["payload"]!!.toRequestBody()), null
        ).blockingGet()
        val notice = notices().single()
        assertTrue(!notice.seen)

        // Type 1 with the notification's id opens the start screen and marks that notification
        // seen.
        assertEquals(SplashActivity::class.java.name, tap(1, JSONObject().put("notify_id", notice.id))?.component?.className)
        assertTrue(notices().single().seen)
        assertEquals(PremiumActivity::class.java.name, tap(2)?.component?.className)
        // Type 3 opens a market URI built from the app's package name rather than an app screen.
        assertEquals("market://details?id=${Host.app.packageName}", tap(3)?.dataString)
        // Type 4's action holds a name and, after the slash, an id, and it leads to contact
        // details.
        val details = tap(4, JSONObject().put("action", "New name/42"))
        assertEquals(ContactDetailsActivity::class.java.name, details?.component?.className)
        assertEquals(SplashActivity::class.java.name, tap(6)?.component?.className)
        assertEquals(TruthActivity::class.java.name, tap(9)?.component?.className)
        assertEquals(WhoSearchedMyNumberActivity::class.java.name, tap(11)?.component?.className)
        // an unknown type, and a contact push whose action carries no id, open the app at its start
        assertEquals(SplashActivity::class.java.name, tap(7)?.component?.className)
        assertEquals(SplashActivity::class.java.name, tap(5, JSONObject().put("action", "nothing"))?.component?.className)
    }
}
