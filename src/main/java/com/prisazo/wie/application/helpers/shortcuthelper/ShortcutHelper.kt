package com.prisazo.wie.application.helpers.shortcuthelper

import android.app.Activity
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

/**
 * Builds the launcher's dynamic shortcuts (long press on the app icon):
 * with(activity).createShortcut(...).go() publishes one shortcut; clear() removes them all.
 */
class ShortcutHelper private constructor(private val activity: Activity) {

    private val shortcuts = mutableListOf<ShortcutInfoCompat>()

    /**
     * Removes every dynamic shortcut of the app.
     */
    fun clear(): ShortcutHelper {
        ShortcutManagerCompat.removeAllDynamicShortcuts(activity)
        return this
    }

    /**
     * Adds a shortcut to publish on go(). Its id is the short label, so creating a shortcut with
     * the same label again replaces it.
     */
    fun createShortcut(
        shortLabel: String,
        longLabel: String,
        @DrawableRes icon: Int,
        intent: Intent
    ): ShortcutHelper {
        shortcuts.add(
            ShortcutInfoCompat.Builder(activity, shortLabel)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(IconCompat.createWithResource(activity, icon))
                .setIntent(intent)
                .build()
        )
        return this
    }

    /**
     * Publishes the shortcuts added since the last go(), keeping the ones already published.
     */
    fun go() {
        shortcuts.forEach { ShortcutManagerCompat.pushDynamicShortcut(activity, it) }
        shortcuts.clear()
    }

    companion object {
        fun with(activity: Activity): ShortcutHelper = ShortcutHelper(activity)
    }
}
