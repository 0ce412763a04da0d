/*
 * Declares the callbacks for the call history screen: one full report with the matched entries and
 * their counts, durations and day/night figures, and one that adds later pages of entries.
 */
package com.prisazo.wie.ui.contactCallHistory

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.application.helpers.callLog.CallLogInfo

interface CallHistoryNavigator : MvvmNavigator {
    /**
     * The list may be null. The day/night percentages and counts cover only incoming, outgoing,
     * missed and rejected calls; voicemail and blocked calls come as plain totals.
     */
    fun showCallLogHistory(numberHistoryLog: List<CallLogInfo>?, rejectedCallsNum: Int, incomingCallsNum: Int, outGoingCallsNum: Int, missedCallsNum: Int, voicemailCallsNum: Int, blockedCallsNum: Int, totalDuration: Long, totalDurationInComing: Long, totalDurationOutGoing: Long, inComingDayPercentage: Int, inComingNightPercentage: Int, outGoingDayPercentage: Int, outGoingNightPercentage: Int, missedDayPercentage: Int, missedNightPercentage: Int, rejectedDayPercentage: Int, rejectedNightPercentage: Int, inComingNumberDay: Int, inComingNumberNight: Int, outGoingNumberDay: Int, outGoingNumberNight: Int, missedNumberDay: Int, missedNumberNight: Int, rejectedNumberDay: Int, rejectedNumberNight: Int)

    fun showCallLogHistoryNextPage(numberHistoryLog: List<CallLogInfo>?)
}
