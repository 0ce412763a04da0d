package com.prisazo.wie.search

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.ui.home.HomeActivity

/** Steps the tests share: the way to Home, taps in lists and dialogs. */
object Steps {


    /**
     * Runs the main looper while the app's requests are answered on their own threads: until the
     * condition holds (or [ms] of real time pass), then once more for what the answer posted.
     */
    fun waitFor(ms: Long = 5000, condition: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            Host.idle()
            if (condition()) break
            Thread.sleep(25)
        }
        Host.idle(1)
    }

    /** Lets pending requests finish: the looper runs for [ms] of real time. */
    fun settle(ms: Long = 1500) = waitFor(ms)

    /** A stored session with every permission: the launcher opens Home. */
    fun openHome(): HomeActivity {
        Host.pref.setFirstTimeOpenApp(false)
        if (Host.pref.getUserToken().isNullOrBlank()) Host.signInGuest()
        Host.grantAllPermissions()
        Host.launch()
        Host.idle(2)
        val home = Host.next() as HomeActivity
        settle()
        return home
    }

    /** The server's answer to a search of this number by the signed-in user (adds it to the history). */
    fun searchOnServer(number: String, iso: String = "EG") {
        Host.api.searchByNumber(AES256Cipher.encryptRequest(mutableMapOf<String, Any?>("contact" to number, "iso_code" to iso, "page" to 1)))
            .blockingGet()
    }

    fun historyIds(): List<Int> =
        Host.api.getHistory(AES256Cipher.encryptRequest(mutableMapOf<String, Any?>("length" to 100))).blockingGet()
            .data.contacts.map { it.id }

    /** The row views the list shows now, in adapter order. */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
    }

    fun <T : View> View.child(id: Int): T? = findViewById(id)

    /** The dialog fragment shown under this tag by the activity or any of its fragments. */
    fun dialog(activity: Activity, tag: String): DialogFragment? {
        val fm = (activity as FragmentActivity).supportFragmentManager
        (fm.findFragmentByTag(tag) as? DialogFragment)?.let { return it }
        for (f in fm.fragments) (f.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.let { return it }
        return null
    }
}
