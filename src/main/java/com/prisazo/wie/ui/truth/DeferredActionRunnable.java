/*
 * Wraps one deferred call in a Runnable so it can be posted or scheduled later. The target and an
 * integer kind are captured at construction, and run casts the target to that kind's type and
 * invokes the matching method. The cases span this app's screens and several libraries, including
 * the Facebook SDK, Material components, Firebase, OneSignal, CameraX and ObjectBox. The cast
 * happens only when run executes, so a target of the wrong type fails with ClassCastException on
 * whichever thread runs it.
 */
package com.prisazo.wie.ui.truth;

import android.os.Bundle;
import android.widget.EditText;

import androidx.camera.camera2.interop.Camera2CameraControl;

import com.prisazo.wie.ui.truth.fragments.received.ReceivedMessagesFragment;
import com.prisazo.wie.ui.whatsappLogin.WhatsAppLoginActivity;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.firebase.installations.FirebaseInstallations;
import com.elvalia.croppylib.util.extensions.ViewExtensionKt;
import com.onesignal.common.threading.Waiter;
import com.onesignal.core.internal.application.impl.ApplicationService;
import com.onesignal.core.internal.purchases.impl.TrackGooglePurchase;
import com.onesignal.core.internal.startup.StartupService;

import io.objectbox.relation.ToMany;

import java.io.File;

import kotlin.jvm.functions.Function0;

// Runs one of several deferred actions on the target, chosen by kind.
public final class DeferredActionRunnable implements Runnable {
    /**
     * Typed as Object since each kind expects a different class, including plain values such as a
     * Bundle, a File array, a FlushReason or a Kotlin Function0.
     */
    private final Object target;
    /**
     * One value per instance, never changed after construction; it chooses both the cast and the
     * call.
     */
    private final int kind;    

    public DeferredActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 are the app's own deferred UI actions: closing the floating action
                // menu, sharing a received-message layout and opening a WhatsApp chat.
                TruthActivity.closeFabMenu((TruthActivity) this.target);
                break;
            case 1:
                ReceivedMessagesFragment.shareMessageLayout((ReceivedMessagesFragment) this.target);
                break;
            case 2:
                WhatsAppLoginActivity.openWhatsAppChat((WhatsAppLoginActivity) this.target);
                break;
            case 3:
                // From here on the target is often a plain value rather than an owning object. For
                // example, kind 3 passes a FlushReason and kind 4 a Bundle as the sole argument.
                AppEventQueue.b((FlushReason) this.target);
                break;
            case 4:
                UserDataStore.a((Bundle) this.target);
                break;
            case 5:
                AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) this.target);
                break;
            case 6:
                CodelessMatcher.a((CodelessMatcher) this.target);
                break;
            case 7:
                CancellationTokenSource.a((CancellationTokenSource) this.target);
                break;
            case 8:
                Task.Companion.f((TaskCompletionSource) this.target);
                break;
            case 9:
                FacebookWebFallbackDialog.k((FacebookWebFallbackDialog) this.target);
                break;
            case 10:
                FetchedAppGateKeepersManager.b((FetchedAppGateKeepersManager.Callback) this.target);
                break;
            case 11:
                FetchedAppSettingsManager.b((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.target);
                break;
            case 12:
                // Kinds 12 and 13 reach the same class with different targets: a File array for
                // kind 12 and a FileLruCache instance for kind 13.
                FileLruCache.a((File[]) this.target);
                break;
            case 13:
                FileLruCache.b((FileLruCache) this.target);
                break;
            case 14:
                DeviceAuthDialog.k((DeviceAuthDialog) this.target);
                break;
            case 15:
                ToolTipPopup.a((ToolTipPopup) this.target);
                break;
            case 16:
                WorkInitializer.b((WorkInitializer) this.target);
                break;
            case 17:
                CarouselLayoutManager.j((CarouselLayoutManager) this.target);
                break;
            case 18:
                com.google.android.material.datepicker.d_2.c((EditText) this.target);
                break;
            case 19:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                break;
            case 20:
                FirebaseInstallations.d((FirebaseInstallations) this.target);
                break;
            case 21:
                ApplicationService.b((Waiter) this.target);
                break;
            case 22:
                TrackGooglePurchase.a((TrackGooglePurchase) this.target);
                break;
            case 23:
                Camera2CameraControl.d((Camera2CameraControl) this.target);
                break;
            case 24:
                ToMany.a((ToMany) this.target);
                break;
            case 25:
                ViewExtensionKt.d((Function0) this.target);
                break;
            default:
                // Kind 26, and any other unmatched value including negatives, ends up here, so the
                // target is assumed to be a StartupService.
                StartupService.a((StartupService) this.target);
                break;
        }
    }
}
