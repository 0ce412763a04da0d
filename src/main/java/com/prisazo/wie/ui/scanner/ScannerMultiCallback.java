/*
 * One class implements fifteen callback interfaces so a single target object and an int kind can
 * stand in for many small lambdas across scanner, messaging, Facebook, Firebase, data transport
 * and ObjectBox code. Each interface method casts the stored target to the type it expects and
 * forwards to one static helper, some switching on kind first. Nothing but the caller ties kind,
 * target type and interface together: an instance works only through the interface matching how it
 * was built, and a mismatch surfaces as ClassCastException when the callback fires.
 */
package com.prisazo.wie.ui.scanner;

import android.graphics.Canvas;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisazo.wie.ui.search.SearchActivity;
import com.prisazo.wie.ui.sendTruthMessage.SendTruthMessageDialog;
import com.prisazo.wie.ui.tags.TagsActivity;
import com.prisazo.wie.ui.truth.fragments.received.ReceivedMessagesFragment;
import com.prisazo.wie.ui.truth.fragments.sentMessages.SentMessagesFragment;
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberActivity;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.Factory;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.json.JSONException;

public final class ScannerMultiCallback implements OnSuccessListener, ActivityResultCallback, KeyboardVisibilityEventListener, SwipeRefreshLayout.OnRefreshListener, DaemonRequest.Callback, LoginClient.OnCompletedListener, ImageRequest.Callback, SynchronizationGuard.CriticalSection, AccessibilityViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Continuation, SuccessContinuation, Transformer, Factory {
    // Selects which target method a callback forwards to; the target's type depends on it.
    public final int kind;
    /**
     * Held without a type; each method casts it, so its real class must match the interface the
     * instance is used through.
     */
    public final Object target;

    /**
     * Stores both values as given; no check ties kind to target, so correctness rests on the
     * caller.
     */
    public ScannerMultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Kinds 13 to 15 pick EventStore.cleanUp, ClientHealthMetricsStore.loadClientMetrics and
        // Uploader.c; every other kind, including values meant for other methods, calls
        // WorkInitializer.a with the target.
        switch (this.kind) {
            case 13:
                return ((EventStore) this.target).cleanUp();
            case 14:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 15:
                return Uploader.c((Uploader) this.target);
            default:
                return WorkInitializer.a((WorkInitializer) this.target);
        }
    }

    @Override // com.facebook.internal.ImageRequest.Callback
    public void onCompleted(ImageResponse response) {
        // Ignores kind; any instance used as an ImageRequest.Callback must hold a
        // ProfilePictureView.
        ProfilePictureView.a((ProfilePictureView) this.target, response);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        // Kind 18 draws through MaskableFrameLayout.b; any other kind assumes a NavigationView
        // target.
        switch (this.kind) {
            case 18:
                MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
                return;
            default:
                NavigationView.b((NavigationView) this.target, canvas);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws InterruptedException, ExecutionException, JSONException {
        // Kinds 22 to 25 each expect a different target type: a SessionReportingCoordinator, a
        // CountDownLatch, a Runnable and a SuccessContinuation; any other kind treats the target
        // as a Task and passes it with the completed task to FirebaseRemoteConfig.e.
        switch (this.kind) {
            case 22:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
            case 23:
                return Utils.a((CountDownLatch) this.target, task);
            case 24:
                return CrashlyticsWorker.d((Runnable) this.target, task);
            case 25:
                return CrashlyticsWorker.e((SuccessContinuation) this.target, task);
            default:
                return FirebaseRemoteConfig.e((Task) this.target, task);
        }
    }

    /**
     * Told apart from the Continuation then() by parameter type: this one receives the preceding
     * task's result value rather than the Task itself.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // Ignores kind; the target must be a ConfigFetchHandler.FetchResponse and the incoming
        // value is cast to ConfigContainer.
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // Ignores kind; the helper's boolean is returned as the command's performed result.
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    @Override // net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
    public void onVisibilityChanged(boolean isOpen) {
        // Ignores kind; the open or closed state goes straight to the dialog.
        SendTruthMessageDialog.setKeyboardShown((SendTruthMessageDialog) this.target, isOpen);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        int i = this.kind;
        Object target = this.target;
        // Kind 2 sends the ActivityResult to SearchActivity; any other kind assumes a TagsActivity
        // target, so the same result type reaches two different screens.
        switch (i) {
            case 2:
                SearchActivity.onResultLauncherResult((SearchActivity) target, (ActivityResult) obj);
                return;
            default:
                TagsActivity.handleSubscriptionResult((TagsActivity) target, (ActivityResult) obj);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Kind 0 expects a ScannerTextCallback target and any other kind a ScannerImageCallback;
        // the success value is passed on as an Object without a cast here.
        switch (this.kind) {
            case 0:
                ScannerActivity.deliverTextResult((ScannerTextCallback) this.target, obj);
                return;
            default:
                ScannerActivity.deliverImageResult((ScannerImageCallback) this.target, obj);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        int i = this.kind;
        Object obj = this.target;
        // Kind 5 calls ReceivedMessagesFragment.refreshFirstPage, 6 calls
        // SentMessagesFragment.refreshSentMessages, and any other kind casts the target to
        // WhoSearchedMyNumberActivity.
        switch (i) {
            case 5:
                ReceivedMessagesFragment.refreshFirstPage((ReceivedMessagesFragment) obj);
                return;
            case 6:
                SentMessagesFragment.refreshSentMessages((SentMessagesFragment) obj);
                return;
            default:
                WhoSearchedMyNumberActivity.refreshFirstPage((WhoSearchedMyNumberActivity) obj);
                return;
        }
    }

    /**
     * Overloads onCompleted by parameter type: this one serves DaemonRequest.Callback with a
     * GraphResponse, the others serve ImageRequest.Callback and LoginClient.OnCompletedListener.
     */
    @Override // com.facebook.gamingservices.cloudgaming.DaemonRequest.Callback
    public void onCompleted(GraphResponse response) {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 8 and 9 route the GraphResponse to ContextChooseDialog and ContextCreateDialog;
        // any other kind to ContextSwitchDialog.
        switch (i) {
            case 8:
                ContextChooseDialog.g((ContextChooseDialog) obj, response);
                return;
            case 9:
                ContextCreateDialog.g((ContextCreateDialog) obj, response);
                return;
            default:
                ContextSwitchDialog.g((ContextSwitchDialog) obj, response);
                return;
        }
    }

    @Override // com.facebook.login.LoginClient.OnCompletedListener
    public void onCompleted(LoginClient.Result outcome) {
        // Ignores kind; the login outcome goes to LoginFragment.c with the fragment held as
        // target.
        LoginFragment.c((LoginFragment) this.target, outcome);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 20 expects a CrashlyticsNativeComponentDeferredProxy; every other kind casts the
        // target to CrashlyticsRemoteConfigListener and passes it to RemoteConfigDeferredProxy.a.
        switch (i) {
            case 20:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) obj, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) obj, provider);
                return;
        }
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        // Ignores kind; each incoming event is cast to SessionEvent and handed with the logger to
        // EventGDTLogger.a.
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
    }

    @Override // io.objectbox.Factory
    public Object provide() throws FileNotFoundException {
        // Ignores kind; the target must be a File, and provide() declares FileNotFoundException,
        // so callers must handle it.
        return BoxStoreBuilder.a((File) this.target);
    }
}
