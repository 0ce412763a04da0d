package com.prisazo.wie.scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.lookup.Lookup
import com.prisazo.wie.search.Steps
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.home.fragments.search.SearchFragment
import com.prisazo.wie.ui.scanner.ScannerActivity
import com.prisazo.wie.ui.scanner.dialogs.AfterScannedDialog
import com.prisazo.wie.ui.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * Scan a number or email. The camera stand-in shows no frames and the text recognition stand-in finds no text
 * (the cloud recognizer fails, the on-device one answers empty), so a picture from the gallery ends in the scanner's
 * "nothing recognised" path; the search tab's handling of the texts a scanner returns is driven by that result.
 */
@RunWith(RobolectricTestRunner::class)
class ScanTest {

    @Before
    fun server() {
        Host.server()
        // a phone with a UK SIM: numbers without their country code are read as UK numbers
        val phone = shadowOf(Host.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        phone.setSimState(TelephonyManager.SIM_STATE_READY)
        phone.setSimCountryIso("gb")
    }

    @After
    fun end() = Host.endProcess()

    /** A picture with a printed number, as the gallery app hands it on: a content URI of its own, read as a stream. */
    private fun picture(): Uri {
        val img = BufferedImage(480, 120, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, 480, 120)
            color = Color.BLACK; font = Font(Font.SANS_SERIF, Font.BOLD, 36); drawString("07400 123481", 20, 75)
        }
        val png = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        val uri = Uri.parse("content://com.example.gallery/pictures/4181")
        shadowOf(Host.app.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
        return uri
    }

    /**
     * The system's permission screen answers the screen's last request, as a person who allows (or refuses) it; Android
     * answers a request for install-time permissions (Home's foreground-service request at its start) at once, granted.
     */
    private fun answer(screen: Activity, allow: Boolean) {
        val ask = shadowOf(screen).lastRequestedPermission
        val request = generateSequence { shadowOf(screen).nextStartedActivityForResult }
            .first { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        if (allow) shadowOf(Host.app).grantPermissions(*ask.requestedPermissions)
        val results = IntArray(ask.requestedPermissions.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ask.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        Host.idle()
    }

    private fun home(): HomeActivity = Steps.openHome().also { answer(it, allow = true) }

    /** The next screen started for a result, past Home's own call-screening role request. */
    private fun startedForResult(screen: Activity): ShadowActivity.IntentForResult {
        while (true) {
            val started = shadowOf(screen).nextStartedActivityForResult ?: throw AssertionError("nothing started")
            if (started.intent.action != "android.app.role.action.REQUEST_ROLE") return started
        }
    }

    /** The search tab's scan button: the camera permission is asked for, then the scanner opens for its result. */
    private fun openScanner(home: HomeActivity): Intent {
        home.searchFragment.requireView().findViewById<View>(R.id.btnScan)!!.performClick()
        Host.idle()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        answer(home, allow = true)
        val scan = startedForResult(home).intent
        assertEquals(ScannerActivity::class.java.name, scan.component!!.className)
        return scan
    }

    private fun afterScanned(home: HomeActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<AfterScannedDialog>().firstOrNull()

    @Test
    fun aPictureFromTheGalleryWithNoRecognisedTextSaysSoAndTheScannerClosesWithNothing() {
        val home = home()
        val scanIntent = openScanner(home)
        val scanner = Host.start(scanIntent)

        // Upload from gallery: the photos permission, then the system's picker, which gives back the chosen picture
        scanner.findViewById<View>(R.id.btnGallery)!!.performClick()
        Host.idle()
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), shadowOf(scanner).lastRequestedPermission.requestedPermissions.toList())
        answer(scanner, allow = true)
        val pick = startedForResult(scanner)
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_PICK, pick.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture()))
        Steps.waitFor(3000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(scanner.getString(R.string.text_no_recognized_phone_or_email), ShadowToast.getTextOfLatestToast())
        assertFalse(scanner.isFinishing)

        // The person closes the scanner: the search tab gets no texts and shows no list
        scanner.findViewById<View>(R.id.ivClose)!!.performClick()
        assertTrue(scanner.isFinishing)
        shadowOf(home).receiveResult(scanIntent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        Host.idle()
        assertNull(afterScanned(home))
    }

    @Test
    fun theTextsAScannerRecognisedAreListedAndTheChosenNumberIsLookedUp() {
        Lookup.othersSaved("+447400123482" to "Hana Yusuf")
        val home = home()
        val scanIntent = openScanner(home)

        // What the scanner returns when it recognised more than one text
        val texts = arrayListOf("hana.yusuf@example.com", "07400 123482")
        shadowOf(home).receiveResult(scanIntent, Activity.RESULT_OK, Intent().putStringArrayListExtra(SearchFragment.BUNDLE_RECOGNIZED_TEXTS, texts))
        Host.idle()
        val sheet = afterScanned(home)!!
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvScannedTexts)!!
        val rows = Steps.rows(list)
        assertEquals(texts, rows.map { it.findViewById<android.widget.TextView>(R.id.tvScanned)!!.text.toString() })
        assertTrue(Host.texts(sheet.requireView()).contains(home.getString(R.string.text_search_for)))

        // The number: the search screen looks it up in the phone's country and opens its one result
        rows[1].findViewById<View>(R.id.lnScannedText)!!.performClick()
        Host.idle()
        assertNull(afterScanned(home))
        val search = Lookup.started(SearchActivity::class.java)
        assertEquals("07400123482", search.findViewById<android.widget.EditText>(R.id.etSearch)!!.text.toString())
        val details = Lookup.started(ContactDetailsActivity::class.java)
        Lookup.waitFor { Host.texts(details.window.decorView).contains("Hana Yusuf") }
    }

    @Test
    fun withoutTheCameraPermissionTheScannerDoesNotOpen() {
        val home = home()
        home.searchFragment.requireView().findViewById<View>(R.id.btnScan)!!.performClick()
        Host.idle()
        answer(home, allow = false)
        assertNull(generateSequence { shadowOf(home).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == ScannerActivity::class.java.name })
    }

    @Test
    fun anEmptyResultFromTheScannerSaysNothingWasRecognised() {
        val home = home()
        val scanIntent = openScanner(home)
        shadowOf(home).receiveResult(scanIntent, Activity.RESULT_OK, Intent())
        Host.idle()
        assertEquals(home.getString(R.string.text_no_recognized_phone_or_email), ShadowToast.getTextOfLatestToast())
        assertNull(afterScanned(home))
    }
}
