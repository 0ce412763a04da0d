package com.prisazo.wie

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.api.ServicesApi
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import server.StubServer
import java.nio.file.Paths
import java.time.Duration

/**
 * Android's part of the app's start under Robolectric, for the tests: the stub server on the port
 * the settings give, the launcher activity from the manifest, the main looper, the screen's texts.
 */
object Host {
    private var server: StubServer? = null

    /**
     * The stub server, started once for the test run on the port of the app's settings (api.properties); where
     * another run holds that port, on a free one, and the app's base URL preference then points at it.
     */
    fun server(): StubServer {
        val settings = Paths.get("src/main/assets/api.properties")
        val s = server ?: (try { StubServer.start(8787, settings) } catch (e: java.net.BindException) { StubServer.start(0, settings) })
            .also { server = it; Runtime.getRuntime().addShutdownHook(Thread { it.stop() }) }
        if (!s.baseUrl().contains(":8787/")) pref.setBaseApiUrl(s.baseUrl())
        return s
    }

    val app: BaseApplication get() = RuntimeEnvironment.getApplication() as BaseApplication
    val pref: PrefsManager get() = KoinJavaComponent.get(PrefsManager::class.java)
    val api: ServicesApi get() = KoinJavaComponent.get(ServicesApi::class.java)

    /** Starts the activity the manifest names as launcher, as the system does. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()
    }

    /** Starts the activity an intent names, as the system does for startActivity. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()
    }

    private val started = mutableListOf<ActivityController<*>>()

    /** Rebuilds a started screen as the system does after a configuration change, its saved state handed on. */
    fun recreate(activity: Activity): Activity = started.first { it.get() === activity }.recreate().get()

    /** Follows the next startActivity of the app, if any. */
    fun next(): Activity? = shadowOf(app).nextStartedActivity?.let { start(it) }

    /** What the end of the app's process does to its global state, between two tests' application starts. */
    fun endProcess() {
        // the screens still open are closed, so that the flags they keep in their companions (isActive...) are reset
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        org.koin.core.context.stopKoin()
    }

    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun texts(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

    private fun collect(v: View, out: MutableList<String>) {
        if (v is TextView && v.isShown && v.text.isNotEmpty()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    /** Grants what the app asks for at its start: the runtime permissions and drawing over other apps. */
    fun grantAllPermissions() {
        shadowOf(app).grantPermissions(
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE
        )
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** Signs in a guest on the stub server through the app's own API and keeps its session as LoginViewModel does. */
    fun signInGuest() {
        server()
        val user = api.login(AES256Cipher.encryptRequest(params = mapOf("id_token" to ""))).blockingGet().userData.user
        pref.setUserData(user)
        pref.setUserToken(user.token)
    }
}
