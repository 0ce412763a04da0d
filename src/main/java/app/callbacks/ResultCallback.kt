/*
 * Wraps nine different result handlers behind one Function1. caseIndex is fixed at construction
 * and picks the branch, and each invoke casts the two captured values and the incoming data to
 * that branch's types before calling its handler. The handler's return value becomes the result of
 * invoke. Every branch passes its arguments in the same order, mPlace, then predictionsResponse,
 * then data, so whoever builds an instance must put the captured values in the positions that
 * branch expects.
 */
package app.callbacks

import android.widget.ArrayAdapter

import com.prisazo.wie.data.remote.models.response.LoginResponse
import com.prisazo.wie.ui.addYourInfo.AddYourInfoViewModel
import com.prisazo.wie.ui.businessAccount.BusinessAccountPlacesCallback
import com.prisazo.wie.ui.editProfile.EditProfileActivity
import com.prisazo.wie.ui.home.fragments.search.SearchHomeViewModel
import com.prisazo.wie.ui.login.LoginViewModel
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.elvalia.croppylib.main.CropRequest
import com.elvalia.croppylib.main.CroppyActivity
import com.elvalia.croppylib.ui.CroppedBitmapData
import com.tomash.androidcontacts.contactgetter.acresult.ACResult

import java.util.ArrayList

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`

import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform

class ResultCallback(val caseIndex: Int, val mPlace: Any?,
                     val predictionsResponse: Any?) : Function1<Any?, Any?> {

    override fun invoke(data: Any?): Any? {
        return when(caseIndex){
            0 -> {
                (data as KoinApplication)
                (mPlace as Level)
                (predictionsResponse as List<*>)
                KoinPlatform.a(mPlace,predictionsResponse,data)
            }
            // Cases 1 and 5 take identical inputs, a String and a LoginResponse, and differ only
            // in the view model type that receives them.
            1 -> {
                (data as LoginResponse)
                (mPlace as AddYourInfoViewModel)
                (predictionsResponse as String)
                AddYourInfoViewModel.handleSaveResponse(mPlace,predictionsResponse,data)
            }
            // Cases 2 and 3 both need an ArrayAdapter<String> and a
            // FindAutocompletePredictionsResponse; the owner is an ArrayList here and an
            // EditProfileActivity in case 3.
            2 -> {
                (data as FindAutocompletePredictionsResponse)
                (mPlace as ArrayList<*>)
                (predictionsResponse as ArrayAdapter<String>)
                BusinessAccountPlacesCallback.showPredictions(mPlace,predictionsResponse,data)
            }
            3 -> {
                (data as FindAutocompletePredictionsResponse)
                (mPlace as EditProfileActivity)
                (predictionsResponse as ArrayAdapter<String>)
                EditProfileActivity.handlePredictionsResponse(mPlace,predictionsResponse,data)
            }
            4 -> {
                (data as Throwable)
                (mPlace as SearchHomeViewModel)
                (predictionsResponse as Ref.BooleanRef)
                SearchHomeViewModel.onHistoryError(mPlace,predictionsResponse,data)
            }
            5 -> {
                (data as LoginResponse)
                (mPlace as LoginViewModel)
                (predictionsResponse as String)
                LoginViewModel.onLoginSuccess(mPlace,predictionsResponse,data)
            }
            // Only mPlace is checked; predictionsResponse and data go on with whatever type they
            // have, null included.
            6 -> {
                (mPlace as Ref.BooleanRef)
                `SequencesKt___SequencesKt$minus$1`.a(mPlace,predictionsResponse,data)
            }
            7 -> {
                (data as CroppedBitmapData)
                (mPlace as CroppyActivity)
                (predictionsResponse as CropRequest)
                CroppyActivity.l(mPlace,predictionsResponse,data)
            }
            else -> {
                (predictionsResponse as ACResult<Any?>)
                (mPlace as Function1<Any?, Any?>)
                // Any caseIndex other than 0 to 7, negatives included, reaches this call; data is
                // passed on without a cast.
                ACResult.d(mPlace,predictionsResponse,data)
            }
        }
    }
}
