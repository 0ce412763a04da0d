package com.prisazo.wie.dialer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.home.fragments.dialer.HomeDialerFragment
import org.robolectric.Shadows.shadowOf

fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
fun <T : View> android.app.Activity.find(id: Int): T = findViewById<T>(id)!!

/** The route of the dial-tab tests: a signed-in start that opens Home, then the Dial tab and one of its sub-tabs. */
object Dial {
    fun home(): HomeActivity {
        Host.pref.setFirstTimeOpenApp(false)
        Host.signInGuest()
        Host.grantAllPermissions()
        Host.launch()
        Host.idle(2)
        val home = Host.next() as HomeActivity
        // Home's own prompt for the call-screening role, 1.5 s after it opens: the person dismisses it
        Host.idle(2)
        shadowOf(Host.app).peekNextStartedActivity()?.takeIf { it.action == "android.app.role.action.REQUEST_ROLE" }
            ?.let { shadowOf(Host.app).nextStartedActivity }
        return home
    }

    /** Taps the list row (a RecyclerView's child) that shows [text]. */
    fun tapRow(root: View, text: String) {
        var v: View = byText(root, text)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        Host.idle()
    }

    /** Taps the Dial tab of Home, then the sub-tab at [position] (0 call log, 1 contacts, 2 favourites, 3 blocked). */
    fun subTab(home: HomeActivity, position: Int): Fragment {
        home.find<BottomNavigationView>(R.id.navView).find<View>(R.id.navigation_dial).performClick()
        Host.idle()
        val dial = home.supportFragmentManager.fragments.first { it is HomeDialerFragment } as HomeDialerFragment
        dial.requireView().find<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
        Host.idle(1)
        return listOf(dial.dialerFragment, dial.contactsFragment, dial.favoritesFragment, dial.blockedFragment)[position]
    }

    /** The shown view under [root] whose text is [text]. */
    fun byText(root: View, text: String): View? {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) byText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}

/** Lets the app's background reads (Rx io threads) finish and their posts to the main thread run. */
fun settle(rounds: Int = 20) = repeat(rounds) { Thread.sleep(50); Host.idle() }

/** A time today at [hour] o'clock, local time. */
fun today(hour: Int): Long = java.util.Calendar.getInstance().apply {
    set(java.util.Calendar.HOUR_OF_DAY, hour); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0)
}.timeInMillis

/**
 * The person's pick in the menu that a long-press opened (the app's androidx PopupMenu, shown as a window):
 * taps the entry whose id is [itemId] and gives the titles the menu showed.
 */
fun popupPick(itemId: Int): List<String> {
    @Suppress("UNCHECKED_CAST")
    val windows = org.robolectric.util.ReflectionHelpers.getField<ArrayList<View>>(
        org.robolectric.util.ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews")
    val list = windows.reversed().firstNotNullOf { listIn(it) }
    val adapter = list.adapter
    val items = (0 until adapter.count).map { adapter.getItem(it) as android.view.MenuItem }
    val position = items.indexOfFirst { it.itemId == itemId }
    list.performItemClick(list, position, adapter.getItemId(position))
    Host.idle()
    return items.map { it.title.toString() }
}

private fun listIn(v: View): android.widget.ListView? {
    if (v is android.widget.ListView && v.isShown) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) listIn(v.getChildAt(i))?.let { return it }
    return null
}

