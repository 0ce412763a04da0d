/*
 * Reads the device call log for one phone number and turns it into counts, durations and day/night
 * splits for a CallHistoryNavigator. The number is normalised through getPhone, and the log is
 * read through CallLogUtils off the main thread. The entries are filtered to those that match and
 * tallied in one pass. The result is wrapped in a lambda, so the navigator is called only after
 * observeOn has moved back to the main thread.
 */
package com.prisazo.wie.ui.contactCallHistory

import android.provider.CallLog
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getDayNightPercentage
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.isNight
import com.prisazo.wie.application.helpers.callLog.CallLogInfo
import com.prisazo.wie.application.helpers.callLog.CallLogUtils
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CallHistoryViewModel<V : CallHistoryNavigator>(dataManager: DataManager, servicesApi: ServicesApi, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * Assigned inside the background callable on each load; null until the first load runs.
     */
    private var callLogUtils: CallLogUtils?=null
    /**
     * Reassigned on the io thread and passed to the navigator as it is. It becomes null if
     * callLogUtils or readCallLogs yields null.
     */
    private var numberHistoryLog: List<CallLogInfo>? = ArrayList()
    /**
     * Holds the number most recently passed to getCallLogData, set before the background work
     * starts.
     */
    var number: String = ""

    var lastIndex:Int = 20

    fun getCallLogData(number: String){
        this.number = number
        navigator.showLoading()
        compositeDisposable.add(Single.fromCallable {
            // Built with the device's default country code, so that entries stored in other
            // formats can still match.
            val phone = getPhone(number,
                BaseApplication.instance.defaultDeviceCountryCode()
            )
            callLogUtils =
                CallLogUtils.getInstance(
                    BaseApplication.instance
                )
            //get target number call
            numberHistoryLog = callLogUtils?.readCallLogs()?.filter {
                // Every space is removed from log numbers. A null number stays null and matches
                // nothing, because each right-hand side is a non-null String.
                val plainNumber = it.number?.trim()?.replace(" ", "")
                // An entry is kept if it equals the raw input or any of the four formats from
                // phone, each stripped the same way. Only spaces are removed, so a dash present in
                // one form but not the other prevents a match.
                plainNumber== number.trim().replace(" ", "") || plainNumber == phone.number.trim().replace(" ", "") || plainNumber == phone.internationalNumber.trim().replace(" ", "") || plainNumber == phone.numberE164.trim()
                    .replace(" ", "") || plainNumber == phone.numberRFC3966.trim().replace(" ", "")
            }

            var rejectedCallsNum = 0
            var incomingCallsNum = 0
            var outGoingCallsNum = 0
            var missedCallsNum = 0
            var voicemailCallsNum = 0
            var blockedCallsNum = 0
            var totalDuration:Long = 0
            var totalDurationInComing:Long = 0
            var totalDurationOutGoing:Long = 0

            // For each of these four types, day plus night equals the type's total, because every
            // counted entry goes to exactly one bucket by isNight.
            var incomingCallsNum_day = 0
            var incomingCallsNum_night = 0
            var outGoingCallsNum_day = 0
            var outGoingCallsNum_night = 0
            var missedCallsNum_day = 0
            var missedCallsNum_night = 0
            var rejectedCallsNum_day = 0
            var rejectedCallsNum_night = 0

            numberHistoryLog?.forEach {
                // A null callType gives null here, and unlisted types match no branch. Such
                // entries still add to totalDuration below.
                when(it.callType?.toInt())
                {
                    // Incoming and outgoing are the only types that add to a directional duration.
                    CallLog.Calls.INCOMING_TYPE -> {
                        totalDurationInComing+=it.duration
                        incomingCallsNum++
                        if(it.date.isNight()){
                            incomingCallsNum_night++
                        }else{
                            incomingCallsNum_day++
                        }
                    }
                    CallLog.Calls.OUTGOING_TYPE -> {
                        totalDurationOutGoing+=it.duration
                        outGoingCallsNum++
                        if(it.date.isNight()){
                            outGoingCallsNum_night++
                        }else{
                            outGoingCallsNum_day++
                        }
                    }
                    // Missed calls are counted and split by day and night but add no directional
                    // duration.
                    CallLog.Calls.MISSED_TYPE -> {
                        missedCallsNum++
                        if(it.date.isNight()){
                            missedCallsNum_night++
                        }else{
                            missedCallsNum_day++
                        }
                    }
                    // Voicemail and blocked calls are only counted, with no day/night split.
                    CallLog.Calls.VOICEMAIL_TYPE -> {
                        voicemailCallsNum++
                    }
                    CallLog.Calls.BLOCKED_TYPE -> {
                        blockedCallsNum++
                    }
                    CallLog.Calls.REJECTED_TYPE -> {
                        rejectedCallsNum++
                        if(it.date.isNight()){
                            rejectedCallsNum_night++
                        }else{
                            rejectedCallsNum_day++
                        }
                    }
                }
                // Runs for every matched entry of any type, so totalDuration can exceed
                // totalDurationInComing plus totalDurationOutGoing.
                totalDuration+=it.duration
            }

            //calculate day night percentage
            val incomingCallsNumDayPer = incomingCallsNum_day.getDayNightPercentage(incomingCallsNum)
            // Each count is measured against its own type's total. For example, 3 incoming calls
            // with 1 at night give the pairs (2, 3) for day and (1, 3) for night.
            val incomingCallsNumNightPer = incomingCallsNum_night.getDayNightPercentage(incomingCallsNum)

            val outGoingCallsNumDayPer = outGoingCallsNum_day.getDayNightPercentage(outGoingCallsNum)
            val outGoingCallsNumNightPer = outGoingCallsNum_night.getDayNightPercentage(outGoingCallsNum)

            val missedCallsNumDayPer = missedCallsNum_day.getDayNightPercentage(missedCallsNum)
            val missedCallsNumNightPer = missedCallsNum_night.getDayNightPercentage(missedCallsNum)

            val rejectedCallsNumDayPer = rejectedCallsNum_day.getDayNightPercentage(rejectedCallsNum)
            val rejectedCallsNumNightPer = rejectedCallsNum_night.getDayNightPercentage(rejectedCallsNum)

            // Captures every value computed above in a lambda, instead of calling the navigator
            // from the io thread.
            val showHistory: () -> Unit = { navigator.showCallLogHistory(numberHistoryLog = numberHistoryLog, rejectedCallsNum = rejectedCallsNum, incomingCallsNum = incomingCallsNum, outGoingCallsNum = outGoingCallsNum, missedCallsNum = missedCallsNum, voicemailCallsNum = voicemailCallsNum, blockedCallsNum = blockedCallsNum, totalDuration = totalDuration, totalDurationInComing = totalDurationInComing, totalDurationOutGoing = totalDurationOutGoing,
                inComingDayPercentage = incomingCallsNumDayPer, inComingNightPercentage = incomingCallsNumNightPer,
                outGoingDayPercentage = outGoingCallsNumDayPer, outGoingNightPercentage = outGoingCallsNumNightPer,
                missedDayPercentage = missedCallsNumDayPer, missedNightPercentage = missedCallsNumNightPer,
                rejectedDayPercentage = rejectedCallsNumDayPer, rejectedNightPercentage = rejectedCallsNumNightPer,
                inComingNumberDay = incomingCallsNum_day, inComingNumberNight = incomingCallsNum_night,
                outGoingNumberDay = outGoingCallsNum_day, outGoingNumberNight = outGoingCallsNum_night,
                missedNumberDay = missedCallsNum_day, missedNumberNight = missedCallsNum_night,
                rejectedNumberDay = rejectedCallsNum_day, rejectedNumberNight = rejectedCallsNum_night
            ) }
            // The lambda is the Single's value. subscribeOn runs the read on io, observeOn
            // delivers the lambda to the main thread, and subscribe invokes it there. A failure
            // goes to the empty error callback, and the navigator receives no call.
            showHistory
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it.invoke() }, { }))
    }
}
