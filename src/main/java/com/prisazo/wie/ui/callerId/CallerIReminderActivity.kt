/*
 * A short-lived screen that asks to become the default call screening app on Android 10 and later,
 * then closes itself.
 */
package com.prisazo.wie.ui.callerId

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.isAlreadyTheDefaultScreeningApp
import com.prisazo.wie.application.extinsions.requestScreeningRole

class CallerIReminderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_caller_ideminder)
        // The screening role exists only from API 29 (Q), and the request is skipped if the app
        // already holds it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isAlreadyTheDefaultScreeningApp()) {
            requestScreeningRole()
        }
        // finish runs 200 ms later on this thread's looper rather than at once.
        Handler(Looper.myLooper()!!).postDelayed({ finish() }, 200);
    }
}
