package com.prisazo.wie.ui.notifications.items

import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.milliseconds
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.data.remote.models.response.Notification
import com.prisazo.wie.databinding.ItemNotificationBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * FastAdapter row for one notification. The row is a SwipeLayout: swiping it (SimpleSwipeCallback
 * in the host) or pressing lnDelete deletes it, and consNotification opens it.
 */
class ItemNotification : AbstractBindingItem<ItemNotificationBinding>() {

    var notification: Notification? = null

    override val type: Int
        get() = R.id.item_notification

    fun withData(notification: Notification): ItemNotification {
        this.notification = notification
        return this
    }

    override fun bindView(binding: ItemNotificationBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        notification?.let {
            binding.tvMessage.text = it.message
            // An unseen notification stands out in bold; both branches set the style because
            // the row may be recycled.
            binding.tvMessage.setTypeface(null, if (it.seen) Typeface.NORMAL else Typeface.BOLD)

            // The server sends "yyyy-MM-dd HH:mm:ss"; an unreadable date is shown as sent.
            val millis = it.createdAt.milliseconds()
            binding.tvTime.text = if (millis > 0L) {
                DateUtils.getRelativeTimeSpanString(
                    millis,
                    System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS
                )
            } else {
                it.createdAt
            }

            // assets throws on a non-numeric type; such a notification gets the announcement icon.
            val assets = try {
                it.assets
            } catch (e: NumberFormatException) {
                Pair(R.drawable.ic_announcement, "#C7D7FF")
            }
            binding.ivNotificationType.setImageResource(assets.first)
            binding.ivNotificationType.setBackgroundTint(assets.second)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemNotificationBinding {
        return ItemNotificationBinding.inflate(inflater, parent, false)
    }
}
