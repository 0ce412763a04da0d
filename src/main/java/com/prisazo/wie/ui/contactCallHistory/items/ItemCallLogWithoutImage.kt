/*
 * Shows one call-log entry as a single summary line in a FastAdapter list. The item holds a
 * CallLogInfo set through withData. bindView turns the call type into a leading icon and joins the
 * type label, duration and date into the row text. createBinding inflates the row layout, and type
 * gives the adapter a view-type id taken from a resource id.
 */
package com.prisazo.wie.ui.contactCallHistory.items

import android.provider.CallLog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.formatSeconds
import com.prisazo.wie.application.extinsions.getDateFromLong
import com.prisazo.wie.application.extinsions.getTimeFromLong
import com.prisazo.wie.application.extinsions.isToday
import com.prisazo.wie.application.extinsions.isYesterday
import com.prisazo.wie.application.helpers.callLog.CallLogInfo
import com.prisazo.wie.databinding.ItemCallLogWithoutImageBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemCallLogWithoutImage : AbstractBindingItem<ItemCallLogWithoutImageBinding>() {
    var logObject: CallLogInfo? = null

    /**
     * Returns this same item, so creation and data assignment can be chained. If the value is
     * null, bindView skips every update.
     */
    fun withData(logObject: CallLogInfo?): ItemCallLogWithoutImage {
        this.logObject = logObject
        return this
    }

    class CallLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Each item kind in the same adapter needs a distinct type, so a resource id is used to keep
     * this value unique.
     */
    override val type: Int
        get() = R.id.item_call_log_without_image

    /**
     * The base binding runs first. All later work happens only when logObject is non-null.
     */
    override fun bindView(binding: ItemCallLogWithoutImageBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        logObject?.let {
            // callType is converted with toInt and compared against the platform CallLog.Calls
            // constants. A null callType, or any value not listed here, falls to the else branch.
            when (it.callType?.toInt()) {
                CallLog.Calls.MISSED_TYPE -> {
                    binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_missed_call, 0, 0, 0
                    )
                }

                CallLog.Calls.INCOMING_TYPE -> {
                    binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_incoming_call, 0, 0, 0
                    )
                }

                CallLog.Calls.OUTGOING_TYPE -> {
                    binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_outgoing_call, 0, 0, 0
                    )
                }

                CallLog.Calls.REJECTED_TYPE -> {
                    binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        com.prisazo.wie.R.drawable.ic_rejected_call, 0, 0, 0
                    )
                }

                CallLog.Calls.VOICEMAIL_TYPE -> {
                    binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_voicemail, 0, 0, 0
                    )
                }

                CallLog.Calls.BLOCKED_TYPE -> {
                    binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        com.prisazo.wie.R.drawable.ic_baseline_block_24, 0, 0, 0
                    )
                }

                else -> {
                    // Rows are recycled, so all four drawables are cleared here. Without this, an
                    // unlisted type would keep the icon of a previously bound entry.
                    binding.tvSummery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
                }
            }


            // A call from today shows the localized today label followed by getTimeFromLong's
            // time, and yesterday works the same way. Anything older shows only getDateFromLong's
            // output, with no relative word.
            val date = if (it.date.isToday()) {
                "%s %s".format(
                    binding.tvSummery.context.getString(R.string.text_today),
                    it.date.getTimeFromLong()
                )
            } else if (it.date.isYesterday()) {
                "%s %s".format(
                    binding.tvSummery.context.getString(R.string.text_yesterday),
                    it.date.getTimeFromLong()
                )
            } else {
                it.date.getDateFromLong()
            }

            // The result reads as type, duration and date separated by bullets. callTypeStr is
            // passed to getString, so it must be a string resource id, and duration is formatted
            // by formatSeconds.
            val text =
                "%s • %s • %s".format(
                    binding.tvSummery.context.getString(it.callTypeStr),
                    it.duration.formatSeconds(),
                    date
                )

            binding.tvSummery.text = text
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemCallLogWithoutImageBinding {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return ItemCallLogWithoutImageBinding.inflate(inflater, parent, false)
    }
}
