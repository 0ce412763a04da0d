package com.prisazo.wie.application.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import com.prisazo.wie.R

/**
 * Opens chats in WhatsApp (or WhatsApp Business) through its public wa.me links.
 */
object WhatsAppUtils {

    private const val WHATSAPP_PACKAGE = "com.whatsapp"
    private const val WHATSAPP_BUSINESS_PACKAGE = "com.whatsapp.w4b"

    fun whatsAppInstalledOrNot(context: Context): Boolean = isInstalled(context, WHATSAPP_PACKAGE)

    fun whatsApp4bInstalledOrNot(context: Context): Boolean =
        isInstalled(context, WHATSAPP_BUSINESS_PACKAGE)

    /**
     * Opens the chat with the number, e.g. "+966 50 123 4567" (only its digits are sent).
     */
    fun openWhatsApp(activity: Activity, number: String) {
        open(activity, "https://wa.me/${digitsOf(number)}")
    }

    /**
     * Opens the chat with the number, with the message typed in, ready to send.
     */
    fun openWhatsAppByUrl(activity: Activity, phone: String, message: String) {
        open(activity, "https://wa.me/${digitsOf(phone)}?text=${Uri.encode(message)}")
    }

    private fun digitsOf(number: String): String = number.filter { it.isDigit() }

    private fun open(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The installed app is preferred; without it the link opens wherever the system sends it.
        when {
            whatsAppInstalledOrNot(activity) -> intent.setPackage(WHATSAPP_PACKAGE)
            whatsApp4bInstalledOrNot(activity) -> intent.setPackage(WHATSAPP_BUSINESS_PACKAGE)
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                activity, activity.getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun isInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
