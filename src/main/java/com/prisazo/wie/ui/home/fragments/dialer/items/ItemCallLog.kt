/*
 * Renders one call-log entry as a FastAdapter list row. A caller attaches a CallLogInfo with
 * withData, and the adapter then calls createBinding and bindView. bindView picks an icon from the
 * call type code and sets an initials badge. It shows a display name that falls back from name to
 * number to a localized unknown label. It also builds a summary line joining the type label,
 * duration and a relative date. The bound summary view is stored in numberView so it can be
 * reached after binding.
 */
package com.prisazo.wie.ui.home.fragments.dialer.items

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.changeWidth
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.extinsions.getDateFromLong
import com.prisazo.wie.application.extinsions.getTimeFromLong
import com.prisazo.wie.application.extinsions.formatSeconds
import com.prisazo.wie.application.extinsions.isToday
import com.prisazo.wie.application.extinsions.isYesterday
import com.prisazo.wie.application.helpers.callLog.CallLogInfo
import com.prisazo.wie.databinding.ItemCallLogBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemCallLog : AbstractBindingItem<ItemCallLogBinding>() {
    /**
     * Points at tvSummery once a row with non-null data has been bound. Until then it is null.
     */
    var numberView: View? = null
    var logObject: CallLogInfo? = null

    override val type: Int
        get() = R.id.item_call_log

    /**
     * Returns the same instance so creation and data assignment can be chained. Null is accepted,
     * but it makes bindView skip all binding.
     */
    fun withData(logObject: CallLogInfo?): ItemCallLog {
        this.logObject = logObject
        return this
    }

    override fun bindView(binding: ItemCallLogBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val context = BaseApplication.getInstance()
        // With no CallLogInfo attached, nothing in the binding is changed and numberView keeps its
        // previous value.
        logObject?.let {
            numberView = binding.tvSummery
            // Icon per call log type code
            if (it.callType?.toInt() == 1) {
                binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_incoming_call,
                    0,
                    0,
                    0
                )
            } else if (it.callType?.toInt() == 2) {
                binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_outgoing_call,
                    0,
                    0,
                    0
                )
            } else if (it.callType?.toInt() == 3) {
                binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_missed_call,
                    0,
                    0,
                    0
                )
            } else if (it.callType?.toInt() == 5) {
                binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_rejected_call,
                    0,
                    0,
                    0
                )
            } else if (it.callType?.toInt() == 4) {
                binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_voicemail,
                    0,
                    0,
                    0
                )
            } else if (it.callType?.toInt() == 6) {
                binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_baseline_block_24,
                    0,
                    0,
                    0
                )
            } else {
                // A null callType or any code outside 1 to 6 clears the start drawable.
                binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            // A null or empty name yields the placeholder "?". Otherwise the badge shows whatever
            // firstTwo returns for the name.
            binding.tvUser.text = if (it.name?.length?:0 > 0) it.name?.firstTwo() else "?"

            // A number used as the title is forced left-to-right and gets changeWidth(true), so
            // digits and symbols keep their order under right-to-left locales. Names and the
            // unknown label follow the locale instead.
            binding.tvName.text = when {
                !it.name.isNullOrEmpty() -> {
                    binding.tvName.textDirection = View.TEXT_DIRECTION_LOCALE
                    binding.tvName.changeWidth(false)
                    it.name.toString()
                }
                !it.number.isNullOrEmpty() -> {
                    binding.tvName.textDirection = View.TEXT_DIRECTION_LTR
                    binding.tvName.changeWidth(true)
                    it.number.toString()
                }
                else -> {
                    binding.tvName.textDirection = View.TEXT_DIRECTION_LOCALE
                    binding.tvName.changeWidth(false)
                    context.getString(R.string.text_unknown)
                }
            }
            // Example: a call from today becomes the today label, a space and getTimeFromLong's
            // time, and one from yesterday uses the yesterday label the same way. Older calls show
            // only getDateFromLong's output.
            val textDate = when {
                it.date.isToday() -> {
                    String.format(
                        "%s %s",
                        context.getString(R.string.text_today),
                        it.date.getTimeFromLong()
                    )
                }
                it.date.isYesterday() -> {
                    String.format(
                        "%s %s",
                        context.getString(R.string.text_yesterday),
                        it.date.getTimeFromLong()
                    )
                }
                else -> it.date.getDateFromLong()
            }
            // callTypeStr is passed to getString as a string resource id. If the id does not
            // resolve, getString throws Resources.NotFoundException. The summary then falls back
            // to the literal "Unknown", keeping the same duration and date parts.
            try {
                binding.tvSummery.text = String.format(
                    "%s • %s • %s",
                    context.getString(it.callTypeStr),
                    it.duration.formatSeconds(),
                    textDate
                )
            } catch (e: Resources.NotFoundException) {
                binding.tvSummery.text = String.format(
                    "%s • %s • %s",
                    "Unknown",
                    it.duration.formatSeconds(),
                    textDate
                )
            }
        }
    }

    /**
     * Inflates with attachToParent false, so the RecyclerView attaches the row itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemCallLogBinding {
        return ItemCallLogBinding.inflate(inflater, parent, false)
    }
}
