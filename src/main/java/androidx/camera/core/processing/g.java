/*
 * Adapts one object to many callback interfaces by holding a mode number and three stored values,
 * then forwarding each callback to a static target with those values plus the callback's own
 * argument. All four fields are final and set once in the constructor, so a given instance always
 * forwards the same way. Only attachCompleter and then read the mode; every other callback
 * forwards to a single fixed target. Callers must build the instance with values whose runtime
 * types match the casts of the callback that will be invoked, or that callback throws
 * ClassCastException.
 */
package androidx.camera.core.processing;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Size;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationCompat;
import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;
import androidx.work.ListenableFutureKt;

import com.prisazo.wie.application.notification.NotificationServiceExtension;
import com.prisazo.wie.ui.home.fragments.dialer.DialerFragment;
import com.prisazo.wie.ui.scanner.ScannerActivity;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

/**
 * Shared callback holder; the mode selects which target the multi-variant callbacks forward to.
 */
public final class g implements CallbackToFutureAdapter.Resolver, CancellationSignal.OnCancelListener, PopupMenu.OnMenuItemClickListener, ImageAnalysis.Analyzer, Continuation, SynchronizationGuard.CriticalSection, OnSuccessListener, NotificationCompat.Extender {
    /**
     * Read only by attachCompleter and then, where it picks the forwarding target; other callbacks
     * ignore it.
     */
    public final int mode;
    /**
     * Passed first to most targets and cast to a different type in each one, such as
     * ScannerActivity in analyze or Executor in attachCompleter mode 3.
     */
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The mode is the third parameter, not the first, so argument order matters when building an
     * instance.
     */
    public g(Object owner, Object firstArg, int mode, Object secondArg) {
        this.mode = mode;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void analyze(ImageProxy img) {
        // Forwards the frame together with both stored text recognizers, so owner must be a
        // ScannerActivity and both arguments must be FirebaseVisionTextRecognizer instances.
        ScannerActivity.analyzeImage((ScannerActivity) this.owner, (FirebaseVisionTextRecognizer) this.firstArg, (FirebaseVisionTextRecognizer) this.secondArg, img);
    }

    @Override
    public final Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        // Case 2 shares the default branch, so any mode other than 0, 1 or 3 takes the coroutine
        // path; for example, mode 7 here would cast owner to CoroutineContext.
        switch (this.mode) {
            case 0:
                return DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.owner, (DynamicRange) this.firstArg, (Map) this.secondArg, completer);
            case 1:
                return DualSurfaceProcessor.i((DualSurfaceProcessor) this.owner, (DynamicRange) this.firstArg, (Map) this.secondArg, completer);
            case 2:
            default:
                return ListenableFutureKt.b((CoroutineContext) this.owner, (CoroutineStart) this.firstArg, (Function2) this.secondArg, completer);
            case 3:
                return ListenableFutureKt.d((Executor) this.owner, (String) this.firstArg, (Function0) this.secondArg, completer);
        }
    }

    @Override
    public final Object execute() {
        // Ignores the mode and always forwards the scheduler, transport context and event,
        // returning whatever the target returns.
        return DefaultScheduler.a((DefaultScheduler) this.owner, (TransportContext) this.firstArg, (EventInternal) this.secondArg);
    }

    @Override
    public final NotificationCompat.Builder extend(NotificationCompat.Builder it) {
        // Passes the incoming builder last and returns the target's result, so the stored Uri and
        // Bitmap decide what is added to the notification.
        return NotificationServiceExtension.extendNotification((NotificationServiceExtension) this.owner, (Uri) this.firstArg, (Bitmap) this.secondArg, it);
    }

    @Override
    public final Size getDefaultTargetResolution() {
        // Delegates to a static helper that receives this instance, with no use of the stored
        // fields here.
        return androidx.camera.core.l_2.a(this);
    }

    @Override
    public final int getTargetCoordinateSystem() {
        return androidx.camera.core.l_2.b(this);
    }

    @Override
    public final void onCancel() {
        // Cancellation forwards two stored Runnables and a Transition; firstArg must be the
        // Transition.
        FragmentTransitionSupport.d((Runnable) this.owner, (Transition) this.firstArg, (Runnable) this.secondArg);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The two stored strings go before the clicked item, and the returned boolean reports
        // whether the click was handled.
        return DialerFragment.handleMenuItemClick((DialerFragment) this.owner, (String) this.firstArg, (String) this.secondArg, item);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success value is cast to ConfigContainer, so this listener only works on tasks whose
        // result is a ConfigContainer.
        RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) this.owner, (Task) this.firstArg, (RolloutsStateSubscriber) this.secondArg, (ConfigContainer) obj);
    }

    @Override
    public final Object then(Task task) {
        // Mode 7 selects the Crashlytics target, mode 8 the remote config target, and any other
        // mode the realtime HTTP client, each receiving the completed task last.
        switch (this.mode) {
            case 7:
                return CrashlyticsTasks.a((TaskCompletionSource) this.owner, (AtomicBoolean) this.firstArg, (CancellationTokenSource) this.secondArg, task);
            case 8:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) this.owner, (Task) this.firstArg, (Task) this.secondArg, task);
            default:
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.owner, (Task) this.firstArg, (Task) this.secondArg, task);
        }
    }

    @Override
    public final void updateTransform(Matrix matrix) {
        // Hands this instance and the matrix to a static helper; the stored fields are not read
        // here.
        androidx.camera.core.l_2.c(this, matrix);
    }
}
