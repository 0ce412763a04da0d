/*
 * Packs twenty-four different deferred actions into one Runnable. shipmentData is fixed at
 * construction and chooses the branch, and run casts the three captured values to that branch's
 * types and hands them to one static routine in constructor order: promoHelper,
 * orderProductionResponse, mActivity. run takes no input and returns nothing, so all data the
 * action needs must be captured when the instance is built. All fields are val, so running the
 * same instance again repeats the same call with the same objects. A wrong type, or a null where
 * the cast is non-null, throws inside run on whichever thread executes it.
 */
package app.dispatch3

import android.content.Context
import android.os.Bundle

import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper

import com.prisazo.wie.ui.addYourInfo.AddYourInfoActivity
import com.prisazo.wie.ui.changePassword.ChangePasswordActivity
import com.prisazo.wie.ui.home.fragments.blocked.ContactsDialog
import com.prisazo.wie.ui.tagging.QuickTaggingDialog
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.elvalia.croppylib.util.extensions.PasswordStrength
import com.onesignal.core.activities.PermissionsActivity
import com.onesignal.core.internal.application.impl.ApplicationService
import com.tomash.androidcontacts.contactgetter.entity.ContactData
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber

import io.objectbox.BoxStore
import io.objectbox.TxCallback

import java.util.concurrent.Callable
import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

class DispatchRunnable(val promoHelper: Any?, val orderProductionResponse: Any?, val shipmentData: Int,
                       val mActivity: Any?) : Runnable {

    /**
     * Each cast statement both checks a value and lets the call below use it as that type. The
     * checks run before the call, so a mismatch aborts the branch before anything is called.
     */
    override fun run() {
        when(shipmentData){
            // Cases 0 and 14 take the same contact and phone-number pair and differ only in the
            // dialog that receives them.
            0 -> {
                (promoHelper as ContactData)
                (orderProductionResponse as PhoneNumber)
                (mActivity as QuickTaggingDialog)

                QuickTaggingDialog.addContactTagging(promoHelper,orderProductionResponse, mActivity)
            }
            1 -> {
                (promoHelper as Ref.ObjectRef<*>)
                (orderProductionResponse as InAppPurchaseUtils.BillingClientVersion)
                (mActivity as Context)
                InAppPurchaseAutoLogger.a(promoHelper, orderProductionResponse, mActivity)
            }
            // Cases 2 and 5 each take a processor followed by two Runnables, passed in the order
            // they were captured.
            2 -> {
                (promoHelper as DefaultSurfaceProcessor)
                (orderProductionResponse as Runnable)
                (mActivity as Runnable)
                DefaultSurfaceProcessor.m(promoHelper, orderProductionResponse, mActivity)
            }
            3 -> {
                (promoHelper as InternalImageProcessor)
                (orderProductionResponse as ImageProcessor.Request)
                (mActivity as CallbackToFutureAdapter.Completer<*>)
                InternalImageProcessor.b(promoHelper, orderProductionResponse, mActivity)
            }
            4 -> {
                (promoHelper as SurfaceProcessorNode)
                (orderProductionResponse as SurfaceEdge)
                (mActivity as Map.Entry<*, *>)
                SurfaceProcessorNode.a(promoHelper, orderProductionResponse, mActivity)
            }
            5 -> {
                (promoHelper as DualSurfaceProcessor)
                (orderProductionResponse as Runnable)
                (mActivity as Runnable)
                DualSurfaceProcessor.a(promoHelper, orderProductionResponse, mActivity)
            }
            // Cases 6 and 7 put the Executor and the callback in opposite slots. Here the Executor
            // is second and the callback third, while case 7 expects the callback second and the
            // Executor third.
            6 -> {
                (promoHelper as AudioSource)
                (orderProductionResponse as Executor)
                (mActivity as AudioSource.AudioSourceCallback)
                AudioSource.b(promoHelper, orderProductionResponse, mActivity)
            }
            7 -> {
                (promoHelper as BufferedAudioStream)
                (orderProductionResponse as AudioStream.AudioStreamCallback)
                (mActivity as Executor)
                BufferedAudioStream.e(promoHelper, orderProductionResponse, mActivity)
            }
            // Cases 8 and 9 share a QueryInterceptorDatabase and a String. Case 8 needs an
            // Array<Any> in the last slot and case 9 a List<Any>, and supplying the other kind
            // fails at the cast.
            8 -> {
                (promoHelper as QueryInterceptorDatabase)
                (orderProductionResponse as String)
                (mActivity as Array<Any>)
                QueryInterceptorDatabase.g(promoHelper, orderProductionResponse, mActivity)
            }
            9 -> {
                (promoHelper as QueryInterceptorDatabase)
                (orderProductionResponse as String)
                (mActivity as List<Any>)
                QueryInterceptorDatabase.d(promoHelper, orderProductionResponse, mActivity)
            }
            // Generic arguments are erased at runtime, so this cast checks only that the value is
            // a ListenableFuture, not what it completes with.
            10 -> {
                (promoHelper as Processor)
                (orderProductionResponse as ListenableFuture<Void>)
                (mActivity as WorkerWrapper)
                Processor.c(promoHelper, orderProductionResponse, mActivity)
            }
            11 -> {
                (promoHelper as WorkLauncherImpl)
                (orderProductionResponse as StartStopToken)
                (mActivity as WorkerParameters.RuntimeExtras)
                WorkLauncherImpl.a(promoHelper, orderProductionResponse, mActivity)
            }
            // Cases 12 and 13 both put the String first, the activity second and the
            // PasswordStrength last; only the activity type differs.
            12 -> {
                (promoHelper as String)
                (orderProductionResponse as AddYourInfoActivity)
                (mActivity as PasswordStrength)
                AddYourInfoActivity.applyPasswordStrength(promoHelper, orderProductionResponse, mActivity)
            }
            13 -> {
                (promoHelper as String)
                (orderProductionResponse as ChangePasswordActivity)
                (mActivity as PasswordStrength)
                ChangePasswordActivity.invokeUpdatePasswordStrength(promoHelper, orderProductionResponse, mActivity)
            }
            14 -> {
                (promoHelper as ContactData)
                (orderProductionResponse as PhoneNumber)
                (mActivity as ContactsDialog)
                ContactsDialog.addContact(promoHelper,orderProductionResponse, mActivity)
            }
            // The first value must be a CancellationToken, the second a TaskCompletionSource and
            // the third a Callable; the type arguments of the last two are not checked.
            15 -> {
                (promoHelper as CancellationToken)
                (orderProductionResponse as TaskCompletionSource<*>)
                (mActivity as Callable<*>)
                Task.a(promoHelper, orderProductionResponse, mActivity)
            }
            // Cases 16 and 17 take the same LoginClient.Request and Bundle and differ only in the
            // handler type.
            16 -> {
                (promoHelper as CustomTabLoginMethodHandler)
                (orderProductionResponse as LoginClient.Request)
                (mActivity as Bundle)
                CustomTabLoginMethodHandler.g(promoHelper, orderProductionResponse, mActivity)
            }
            17 -> {
                (promoHelper as NativeAppLoginMethodHandler)
                (orderProductionResponse as LoginClient.Request)
                (mActivity as Bundle)
                NativeAppLoginMethodHandler.f(promoHelper, orderProductionResponse, mActivity)
            }
            // As with case 10, the Map<String,String> cast checks only that the value is a Map;
            // its key and value types are not verified.
            18 -> {
                (promoHelper as CrashlyticsCore)
                (orderProductionResponse as Throwable)
                (mActivity as Map<String,String>)
                CrashlyticsCore.i(promoHelper, orderProductionResponse, mActivity)
            }
            // The BiConsumer's type arguments are erased too, so any BiConsumer passes this cast.
            19 -> {
                (promoHelper as BiConsumer<String, ConfigContainer>)
                (orderProductionResponse as String)
                (mActivity as ConfigContainer)
                ConfigGetParameterHandler.a(promoHelper, orderProductionResponse, mActivity)
            }
            // Both promoHelper and mActivity must be ApplicationService instances in this case;
            // they may be the same object or two different ones.
            20 -> {
                (promoHelper as ApplicationService)
                (orderProductionResponse as Runnable)
                (mActivity as ApplicationService)
                ApplicationService.a(promoHelper, orderProductionResponse, mActivity)
            }
            // Cases 21 and 22 share a BoxStore and a TxCallback; case 21 carries a Callable as its
            // middle value and case 22 a Runnable.
            21 -> {
                (promoHelper as BoxStore)
                (orderProductionResponse as Callable<Any>)
                (mActivity as TxCallback<Any>)

                BoxStore.b(promoHelper,orderProductionResponse, mActivity)
            }

            22 -> {
                (promoHelper as BoxStore)
                (orderProductionResponse as Runnable)
                (mActivity as TxCallback<Any>)

                BoxStore.c(promoHelper,orderProductionResponse, mActivity)
            }

            else -> {
                (promoHelper as PermissionsActivity)
                (orderProductionResponse as Array<String>)
                (mActivity as IntArray)
                // Every shipmentData outside 0 to 22, negatives included, ends here. Any unmatched
                // selector therefore needs a PermissionsActivity, a String array and an IntArray,
                // or the casts throw.
                PermissionsActivity.a(promoHelper, orderProductionResponse, mActivity)
            }

        }
    }
}
