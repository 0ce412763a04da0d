/*
 * Plays Telecom's part for the app's call screening service, then checks its answer and whether it
 * asks for the caller-ID overlay. Telecom builds a call's details, binds the service and hands it
 * the call. overlays drains the started-service queue, so each call sees only services started
 * since the previous one. response reads what the service answered. The tests cover a blocked
 * caller being rejected, other callers getting the overlay, and the cases where no overlay is
 * requested.
 */
package com.prisazo.wie.callerid

import android.content.Intent
import android.net.Uri
import android.telecom.Call
import android.telecom.CallScreeningService
import com.prisazo.wie.Host
import com.prisazo.wie.application.services.call.CallerIdService
import com.prisazo.wie.application.services.call.ScreeningService
import com.prisazo.wie.data.BlockedContact
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCallScreeningService
import org.robolectric.util.ReflectionHelpers

/** Android Telecom's part: bind the app's screening service and hand it an incoming call. */
object Telecom {
    /**
     * Call.Details has no public constructor, so an instance is allocated without running one.
     * Only the tel handle and the incoming direction are set by reflection, and every other field
     * stays at its default.
     */
    fun incoming(number: String): Call.Details {
        val unsafe = ReflectionHelpers.getStaticField<sun.misc.Unsafe>(sun.misc.Unsafe::class.java, "theUnsafe")
        val details = unsafe.allocateInstance(Call.Details::class.java) as Call.Details
        ReflectionHelpers.setField(details, "mHandle", Uri.fromParts("tel", number, null))
        ReflectionHelpers.setField(details, "mCallDirection", Call.Details.DIRECTION_INCOMING)
        return details
    }

    /** Binds the screening service as Telecom does, hands it the call, and gives the service. */
    fun screen(number: String): ScreeningService {
        // Binding with the CallScreeningService interface action is how a screening service is
        // reached.
        val controller = Robolectric.buildService(ScreeningService::class.java, Intent(CallScreeningService.SERVICE_INTERFACE)).create().bind()
        controller.get().onScreenCall(incoming(number))
        Host.idle()
        return controller.get()
    }

    /** The overlay services the app asked Android to start since the last look. */
    fun overlays(): List<Intent> = generateSequence { shadowOf(Host.app).nextStartedService }.toList()
        .filter { it.component?.className == CallerIdService::class.java.name }

    /**
     * Gives the callResponse of the last respondToCall, or null when the service has not answered.
     */
    fun response(service: ScreeningService) =
        Shadow.extract<ShadowCallScreeningService>(service).lastRespondToCallInput.orElse(null)?.callResponse
}

@RunWith(RobolectricTestRunner::class)
class CallScreeningTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    @Test
    fun aBlockedCallerIsRejectedAndAnyOtherCallerGetsTheOverlay() {
        Host.signInGuest()
        Host.grantAllPermissions()
        // Stored with spaces while the screened number below has none, so blocking must match the
        // number regardless of spacing.
        Host.app.boxStore.boxFor(BlockedContact::class.java).put(BlockedContact("Spam", "+49 1512 3456789", null, null))

        val blocked = Telecom.screen("+4915123456789")
        val response = Telecom.response(blocked)!!
        // Blocked means the call is disallowed and rejected but still kept in the call log, and no
        // overlay is started.
        assertTrue(response.disallowCall && response.rejectCall && !response.skipCallLog)
        assertEquals(emptyList<Intent>(), Telecom.overlays())

        val other = Telecom.screen("+4915198765432")
        assertFalse(Telecom.response(other)!!.disallowCall)
        // single() also fails if the overlay was requested more than once for one call.
        val overlay = Telecom.overlays().single()
        assertEquals("+4915198765432", overlay.getStringExtra("bundle_original_phone"))
    }

    @Test
    fun noOverlayWithoutASessionOrTheOverlayPermissionOrForANumberThatIsNoMobile() {
        Host.grantAllPermissions()
        // With no session, the call is screened but no overlay is requested.
        Telecom.screen("+4915198765432")
        assertEquals(emptyList<Intent>(), Telecom.overlays())

        Host.signInGuest()
        // The overlay permission is withdrawn here and restored below for the last case.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false)
        Telecom.screen("+4915198765432")
        assertEquals(emptyList<Intent>(), Telecom.overlays())

        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        // "+4912" is too short for a mobile number, so the overlay service neither runs nor is
        // started.
        Telecom.screen("+4912")
        assertFalse(CallerIdService.IS_RUNNING)
        assertEquals(emptyList<Intent>(), Telecom.overlays())
    }
}
