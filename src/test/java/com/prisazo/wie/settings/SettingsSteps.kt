package com.prisazo.wie.settings

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.account.Flow
import com.prisazo.wie.truth.Steps
import com.prisazo.wie.ui.home.HomeActivity
import org.robolectric.Shadows.shadowOf
import server.TestStore

/** The route of the settings tests: a phone account from the launcher to Home's Settings tab, its rows. */
object SettingsSteps {

    /** Signs in a phone account (paid, if asked, by the backend's staff), then launcher → Home → Settings tab. */
    fun settingsTab(phone: String, paid: Boolean = false): HomeActivity {
        val me = Steps.account(phone)
        if (paid) TestStore.makePaid(Host.server(), me.id)
        Steps.keep(if (paid) Steps.account(phone) else me)
        val home = Steps.home() as HomeActivity
        home.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_settings
        Host.idle(2)
        // what Home started on its own (its call-screening role prompt) is passed over
        while (shadowOf(Host.app).nextStartedActivity != null) Unit
        return home
    }

    /** Taps the list row that shows this text and follows the screen it opens. */
    fun open(from: Activity, row: String): Activity {
        Flow.clickRow(from.window.decorView, row)
        return Flow.next() ?: error("\"$row\" opened no screen")
    }

    fun click(a: Activity, id: Int) {
        a.findViewById<View>(id)!!.performClick()
        Host.idle()
    }

    /** Turns the device's network off (or back on), as the app's connectivity check sees it. */
    fun network(on: Boolean) {
        val cm = Host.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (on) shadowOf(cm).setActiveNetworkInfo(saved) else { saved = cm.activeNetworkInfo; shadowOf(cm).setActiveNetworkInfo(null) }
    }

    private var saved: android.net.NetworkInfo? = null
}
