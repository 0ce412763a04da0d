package com.prisazo.wie.truth

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.prisazo.wie.Host
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.data.remote.models.response.User
import org.robolectric.Shadows.shadowOf

/** Small steps the truth tests share: accounts on the stub server, waiting for the app's calls. */
object Steps {

    /** Signs in on the stub server with a phone number (as the phone sign-in stand-in does) and returns the account. */
    fun account(phone: String): User {
        Host.server()
        return Host.api.login(AES256Cipher.encryptRequest(params = mapOf("id_token" to "phone:$phone")))
            .blockingGet().userData.user
    }

    /** Keeps an account's session in the app's prefs as LoginViewModel does. */
    fun keep(user: User) {
        Host.pref.setUserData(user)
        Host.pref.setUserToken(user.token)
    }

    /** Launcher → splash → Home, for a stored session with all permissions. */
    fun home(): Activity {
        Host.pref.setFirstTimeOpenApp(false)
        Host.grantAllPermissions()
        Host.launch()
        Host.idle(2)
        return Host.next()!!
    }

    /** Runs the main looper until the condition holds (the app's calls to the stub server run on Rx's io threads). */
    fun waitFor(what: String = "condition", seconds: Int = 10, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(30)
        }
        shadowOf(Looper.getMainLooper()).idle()
        check(cond()) { "timed out waiting for $what" }
    }

    fun texts(a: Activity): List<String> = Host.texts(a.window.decorView)

    fun dialogTexts(d: DialogFragment): List<String> = Host.texts(d.dialog!!.window!!.decorView)

    /** The view with this text under root (a TextView whose text equals it). */
    fun withText(root: View, text: String): View? {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The row at this position of a list, after laying the list out on a tall screen. */
    fun row(rv: androidx.recyclerview.widget.RecyclerView, position: Int): View? {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv.findViewHolderForAdapterPosition(position)?.itemView
    }

    fun dialog(a: Activity, tag: String): DialogFragment? =
        (a as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
}
