package com.prisazo.wie.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import com.prisazo.wie.Host
import org.robolectric.Shadows.shadowOf

/** Small steps the account tests share: waiting for the server's answer, following the app, the server's store. */
object Flow {


    /** Runs the main looper until [done] holds (the app's calls answer on the io thread, then post to main). */
    fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            Host.idle()
            if (done()) return true
            Thread.sleep(30)
        }
        return false
    }

    /** Waits for the app's next startActivity. */
    fun nextIntent(seconds: Int = 10): android.content.Intent? {
        var intent: android.content.Intent? = null
        waitFor(seconds) { shadowOf(Host.app).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    /**
     * Waits for the app to start one of its own screens and starts it as the system does (the latest, when
     * it started several; system screens such as the permission dialog are passed over).
     */
    fun next(seconds: Int = 10): Activity? {
        var intent: android.content.Intent? = null
        waitFor(seconds) {
            generateSequence { shadowOf(Host.app).nextStartedActivity }.toList()
                .firstOrNull { it.component != null }?.also { intent = it } != null
        }
        return intent?.let { Host.start(it) }
    }

    /**
     * Runs the screen the app started for a result, with the person's [steps] on it (or answers in its place with
     * [resultCode] and [data]), and hands the result back, as the system does.
     */
    fun answerForResult(from: Activity, resultCode: Int? = null, data: android.content.Intent? = null, steps: (Activity) -> Unit = {}) {
        val request = shadowOf(from).nextStartedActivityForResult ?: error("no activity started for a result")
        shadowOf(Host.app).nextStartedActivity
        if (resultCode != null) {
            shadowOf(from).receiveResult(request.intent, resultCode, data)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(request.intent.component!!.className) as Class<Activity>
        val screen = org.robolectric.Robolectric.buildActivity(cls, request.intent).setup().get()
        steps(screen)
        check(waitFor { screen.isFinishing }) { "${cls.simpleName} did not finish" }
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    fun type(activity: Activity, id: Int, text: String) {
        (activity.findViewById<View>(id) as TextView).text = text
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
    }

    /** The dialogs (DialogFragments) the activity and its fragments show. */
    fun dialogs(activity: Activity): List<DialogFragment> {
        Host.idle()
        val out = mutableListOf<DialogFragment>()
        fun walk(fm: FragmentManager): Unit = fm.fragments.forEach { f ->
            if (f is DialogFragment && f.isAdded) out += f
            if (f.isAdded) walkChildren(f, out)
        }
        (activity as? FragmentActivity)?.supportFragmentManager?.let { walk(it) }
        return out
    }

    private fun walkChildren(f: Fragment, out: MutableList<DialogFragment>): Unit = f.childFragmentManager.fragments.forEach { c ->
        if (c is DialogFragment && c.isAdded) out += c
        if (c.isAdded) walkChildren(c, out)
    }

    private fun root(f: DialogFragment): View? = f.dialog?.window?.decorView ?: f.view

    /** The texts of the dialogs the activity shows. */
    fun dialogTexts(activity: Activity): List<String> = dialogs(activity).flatMap { d -> root(d)?.let { Host.texts(it) } ?: emptyList() }

    /** Clicks a view of the last dialog shown (e.g. R.id.btnSubmit to confirm). */
    fun clickInDialog(activity: Activity, id: Int) {
        root(dialogs(activity).last())!!.findViewById<View>(id)!!.performClick()
        Host.idle()
    }

    /** Clicks the list row (a RecyclerView's child) that shows this text. */
    fun clickRow(root: View, text: String) {
        val hit = find(root) { it is TextView && it.isShown && it.text.toString() == text } ?: error("no row \"$text\" in ${Host.texts(root)}")
        var v: View = hit
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        v.performClick()
        Host.idle()
    }

    fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    // ---------------------------------------------------------------- the stub server's store (test's class path)

    private fun field(o: Any, name: String): Any? =
        o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    private fun router(): Any = field(Host.server(), "router")!!

    private fun store(): Any = field(router(), "s")!!

    /** Reads the server's store under the router's lock, which guards it while the API answers (as TestStore does). */
    private fun <T> locked(read: () -> T): T = synchronized(router()) { read() }

    @Suppress("UNCHECKED_CAST")
    fun user(email: String): Any? = locked { (field(store(), "users") as List<Any>)
        .lastOrNull { (field(it, "email") as String).equals(email, true) } }

    fun userField(email: String, name: String): Any? = user(email)?.let { field(it, name) }

    /** The code the server wrote to its log for this email. */
    fun emailCode(email: String): String? = userField(email, "emailCode") as String?

    /** Whether the server still knows this session token. */
    @Suppress("UNCHECKED_CAST")
    fun tokenKnown(token: String): Boolean = locked { (field(store(), "tokens") as Map<String, Int>).containsKey(token) }

    /** The password-reset token the server mailed to its log for this email. */
    @Suppress("UNCHECKED_CAST")
    fun resetToken(email: String): String? {
        val id = userField(email, "id")
        return locked { (field(store(), "resets") as Map<String, Int>).entries.lastOrNull { it.value == id }?.key }
    }
}
