/*
 * Shows a server-error screen whose button restarts the app from the splash screen. The shared
 * isActive flag is true from view binding until destroy, so other code can tell whether this
 * screen is showing.
 */
package com.prisazo.wie.ui.serverError

import android.content.Intent
import android.os.Bundle
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.databinding.ActivityServerErrorBinding
import com.prisazo.wie.ui.splash.SplashActivity

class ServerErrorActivity : BaseActivity<ActivityServerErrorBinding>(bindingFactory = ActivityServerErrorBinding::inflate) {

    private fun setListeners() = binding.run {
        btnBacktoTheApp.setOnClickListener {
            startActivity(Intent(this@ServerErrorActivity, SplashActivity::class.java))
            // Finishes this activity and those below it with the same affinity, so back cannot
            // return to them.
            finishAffinity()
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        isActive = true
        setListeners()
    }

    companion object {
        var isActive: Boolean = false
    }

    override fun onDestroy() {
        isActive = false
        super.onDestroy()
    }

}
