package com.prisazo.wie.lookup

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertNotNull

/** The lookup tests' steps: another account's additions on the stub server, the route from the launcher, waiting. */
object Lookup {

    /** Another account (signed in by its phone number) uploads its address book through the app's API. */
    fun othersSaved(vararg entries: Pair<String, String>, by: String = "+447700900001") {
        Host.server()
        val user = Host.api.login(AES256Cipher.encryptRequest(params = mapOf("id_token" to "phone:$by")))
            .blockingGet().userData.user
        Host.pref.setUserToken(user.token)
        val contacts = JSONArray()
        entries.forEach { (number, name) -> contacts.put(JSONObject().put("name", name).put("numbers", JSONArray().put(number))) }
        Host.api.uploadContacts(AES256Cipher.encryptRequest(params = mapOf("contacts" to contacts))).blockingGet()
        Host.pref.setUserToken("")
    }

    /** Another account adds an email to a number through the app's API (the number is looked up first). */
    fun othersAddEmail(number: String, email: String, by: String = "+447700900001") {
        val user = Host.api.login(AES256Cipher.encryptRequest(params = mapOf("id_token" to "phone:$by")))
            .blockingGet().userData.user
        Host.pref.setUserToken(user.token)
        val found = Host.api.searchByNumber(AES256Cipher.encryptRequest(params = mapOf("contact" to number, "iso_code" to "")))
            .blockingGet().data.contacts.data.first()
        Host.api.addEmail(AES256Cipher.encryptRequest(params = mapOf("contact_id" to found.id, "email" to email))).blockingGet()
        Host.pref.setUserToken("")
    }

    private fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }

    private fun router(): Any = field(Host.server(), "router").get(Host.server())

    /** The stub server's own store (test-side only). */
    private fun store(): Any = router().let { field(it, "s").get(it) }

    /** Looked up under the router's lock, which guards the store while the API answers (as TestStore does). */
    private fun storedUser(userId: Int): Any = synchronized(router()) {
        (field(store(), "users").get(store()) as List<*>).first { field(it!!, "id").getInt(it) == userId }!!
    }

    fun points(userId: Int): Int = storedUser(userId).let { field(it, "points").getInt(it) }

    fun setPoints(userId: Int, points: Int) = storedUser(userId).let { field(it, "points").setInt(it, points) }

    /** The stored records of a kind (suggestion, ...) as their fields. */
    fun records(kind: String): List<Map<String, String>> = server.TestStore.records(Host.server(), kind)

    /** Makes the account paid in the stub server's own store (no HTTP way exists, as none should). */
    fun makePaid(userId: Int) = server.TestStore.makePaid(Host.server(), userId)

    /** A signed-in account (by phone, so that the device's guest stays free) whose account is paid, as a login after the purchase reports it. */
    fun paidGuest() {
        val number = "+4477009" + (10000 + paid++)
        fun login() = Host.api.login(AES256Cipher.encryptRequest(params = mapOf("id_token" to "phone:$number"))).blockingGet().userData.user
        makePaid(login().id)
        val user = login()
        Host.pref.setUserData(user)
        Host.pref.setUserToken(user.token)
    }

    private var paid = 0

    /** The launcher with a signed-in guest and every permission: the splash hands on to Home. */
    fun home(): Activity {
        Host.pref.setFirstTimeOpenApp(false)
        if (Host.pref.getUserData()?.isUserPremium != true) Host.signInGuest()
        Host.grantAllPermissions()
        Host.launch()
        Host.idle(2)
        return Host.next()!!
    }

    /** The search screen finds the number; its single result opens its details. */
    fun details(number: String): Activity {
        val screen = searchScreen()
        search(screen, number)
        val details = started(com.prisazo.wie.ui.contactDetails.ContactDetailsActivity::class.java)
        waitFor { shown(details, R.id.btnCall) != null }
        return details
    }

    fun search(screen: Activity, text: String) {
        Host.idle(1)
        screen.findViewById<android.widget.EditText>(R.id.etSearch)!!.setText(text)
        screen.findViewById<View>(R.id.btnSearch)!!.performClick()
    }

    /** The first shown view with this id (list rows included). */
    fun shown(screen: Activity, id: Int): View? = shown(screen.window.decorView, id)

    fun shown(root: View, id: Int): View? = all(root).firstOrNull { it.id == id && it.isShown }

    fun click(screen: Activity, id: Int) =
        (reveal(screen, id) ?: throw AssertionError("view ${screen.resources.getResourceEntryName(id)}")).performClick()

    /** Whether the screen shows the text, scrolling its lists through their rows. */
    fun seesText(screen: Activity, text: String): Boolean {
        if (Host.texts(screen.window.decorView).contains(text)) return true
        for (list in all(screen.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().filter { it.isShown })
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(i)
                Host.idle(0)
                if (Host.texts(screen.window.decorView).contains(text)) return true
            }
        return false
    }

    /** The shown view with this id, scrolling the screen's lists to the row that holds it. */
    fun reveal(screen: Activity, id: Int): View? {
        shown(screen, id)?.let { return it }
        for (list in all(screen.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().filter { it.isShown })
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(i)
                Host.idle(0)
                list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
                list.layout(list.left, list.top, list.right, list.bottom)
                shown(screen, id)?.let { return it }
            }
        return null
    }

    /** Taps the list row (or the view with this id above it) that shows the text. */
    fun tapRow(root: View, text: String, id: Int = 0) {
        waitFor {
            all(root).any { it is android.widget.TextView && it.text.toString() == text && it.isShown } ||
                all(root).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().any { list ->
                    (0 until (list.adapter?.itemCount ?: 0)).any { i ->
                        list.scrollToPosition(i); Host.idle(0)
                        all(root).any { it is android.widget.TextView && it.text.toString() == text && it.isShown }
                    }
                }
        }
        var v: View = all(root).first { it is android.widget.TextView && it.text.toString() == text && it.isShown }
        while (if (id != 0) v.id != id else v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        v.performClick()
    }

    fun all(v: View): List<View> =
        if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)


    /** Home's search card opens the search screen. */
    fun searchScreen(): Activity {
        val home = home()
        waitFor { home.findViewById<View>(R.id.cardSearch)?.isShown == true }
        home.findViewById<View>(R.id.cardSearch)!!.performClick()
        return started(com.prisazo.wie.ui.search.SearchActivity::class.java)
    }

    /** Waits for the app to start this screen (other intents on the way, as Home's role request, are passed over) and starts it. */
    fun started(cls: Class<out Activity>): Activity {
        val shadow = org.robolectric.Shadows.shadowOf(Host.app)
        waitFor {
            while (shadow.peekNextStartedActivity()?.component?.className.let { it != null && it != cls.name }
                || shadow.peekNextStartedActivity()?.component == null && shadow.peekNextStartedActivity() != null) shadow.nextStartedActivity
            shadow.peekNextStartedActivity() != null
        }
        return Host.next()!!
    }

    /** The next intent the app started, past the system's permission and role requests Home makes on its own. */
    fun nextIntent(): android.content.Intent {
        val shadow = org.robolectric.Shadows.shadowOf(Host.app)
        while (true) {
            val i = shadow.nextStartedActivity ?: throw AssertionError("nothing started")
            if (i.`package` != "org.robolectric.permissioncontroller") return i
        }
    }

    /** Runs the main looper until the condition holds (the stub server answers on another thread). */
    fun waitFor(seconds: Int = 10, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            Host.idle(1)
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(50)
        }
    }

    fun dialog(activity: Activity, tag: String): DialogFragment? =
        (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

    fun waitDialog(activity: Activity, tag: String): DialogFragment {
        waitFor { dialog(activity, tag)?.dialog?.isShowing == true }
        return assertNotNull(dialog(activity, tag)).let { dialog(activity, tag)!! }
    }

    fun texts(d: DialogFragment): List<String> = Host.texts(d.dialog!!.window!!.decorView)
}

