/*
 * Gives a single Runnable type to many no-argument static calls into the app events,
 * instrumentation, camera processing, transport scheduling and crash reporting packages. The only
 * state is the integer code, so instances are cheap to create and can be posted to any executor.
 * Each run makes exactly one static call and returns. Calls are never chained, so any ordering
 * between them comes from the order in which callers submit separate instances.
 */
package app.init;

import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class ModuleInitRunnable implements Runnable {
    /**
     * Codes 0 to 17 each have their own case; 18 and any other value, negatives included, run the
     * CrashlyticsWorker branch.
     */
    public final int switching_field;

    public ModuleInitRunnable(int i) {
        this.switching_field = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                MetadataIndexer.a();
                return;
            case 1:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
            case 2:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
            case 3:
                // Codes 3, 4 and 5 call ModelManager c, b and a in that order, so the letter does
                // not follow the code.
                ModelManager.c();
                return;
            case 4:
                ModelManager.b();
                return;
            case 5:
                ModelManager.a();
                return;
            case 6:
                SuggestedEventsManager.a();
                return;
            case 7:
                ANRDetector.a();
                return;
            case 8:
                DefaultSurfaceProcessor.j();
                return;
            case 9:
                DualSurfaceProcessor.b();
                return;
            case 10:
                AnalyticsUserIDStore.a();
                return;
            case 11:
                // Codes 11 and 12 reach two different AppEventQueue entry points, so swapping them
                // runs the other method.
                AppEventQueue.f();
                return;
            case 12:
                AppEventQueue.c();
                return;
            case 13:
                AppEventsLoggerImpl.Companion.a();
                return;
            case 14:
                UserDataStore.c();
                return;
            case 15:
                // Codes 15 and 16 likewise select two distinct ActivityLifecycleTracker entry
                // points.
                ActivityLifecycleTracker.e();
                return;
            case 16:
                ActivityLifecycleTracker.a();
                return;
            case 17:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
            default:
                CrashlyticsWorker.c();
                return;
        }
    }
}
