/*
 * Holds one integer code and up to four untyped objects, and on run casts those objects to the
 * types the chosen static method expects before calling it. The codes span billing wrappers, a
 * click listener, image capture, surface processing, work scheduling, a scanner activity, floating
 * action buttons, user metadata and transport scheduling, so one class serves many unrelated
 * deferred calls. Nothing is type-checked at construction: the caller must pair each code with
 * objects of the right types in the right order, or the cast throws ClassCastException only when
 * the task finally executes.
 */
package app.billing;

import android.view.View;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.prisazo.wie.ui.scanner.ScannerActivity;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.github.ag.floatingactionmenu.FabWithOptions;
import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.github.ag.floatingactionmenu.block.FabWithOptionsBlock;
import com.github.ag.floatingactionmenu.block.OptionsFabLayoutBlock;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Codes 0 to 10 each have their own case; 11 and any other value, negatives included, reach
     * the default scheduler branch.
     */
    public final int switching_field;
    public final Object target;
    public final Object argument;
    public final Object secondArgument;
    public final Object thirdArgument;

    /**
     * General form: the caller supplies the code and the four objects in the order the matching
     * case reads them as target, argument, secondArgument and thirdArgument.
     */
    public MultiTaskRunnable(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.switching_field = i;
        this.target = obj;
        this.argument = obj2;
        this.secondArgument = obj3;
        this.thirdArgument = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The casts happen here rather than at construction, so a mismatched object fails only
        // when the runnable is executed, possibly on another thread.
        switch (this.switching_field) {
            case 0:
                InAppPurchaseBillingClientWrapperV2V4.c((InAppPurchaseBillingClientWrapperV2V4) this.target, (Runnable) this.argument, (InAppPurchaseUtils.IAPProductType) this.secondArgument, (List) this.thirdArgument);
                return;
            case 1:
                InAppPurchaseBillingClientWrapperV5V7.b((InAppPurchaseBillingClientWrapperV5V7) this.target, (Runnable) this.argument, (InAppPurchaseUtils.IAPProductType) this.secondArgument, (List) this.thirdArgument);
                return;
            case 2:
                ViewOnClickListener.a((JSONObject) this.target, (String) this.argument, (ViewOnClickListener) this.secondArgument, (String) this.thirdArgument);
                return;
            case 3:
                ImageCapture.w((ImageCapture) this.target, (ImageCapture.OutputFileOptions) this.argument, (Executor) this.secondArgument, (ImageCapture.OnImageSavedCallback) this.thirdArgument);
                return;
            case 4:
                DefaultSurfaceProcessor.d((DefaultSurfaceProcessor) this.target, (DynamicRange) this.argument, (Map) this.secondArgument, (CallbackToFutureAdapter.Completer) this.thirdArgument);
                return;
            case 5:
                DualSurfaceProcessor.h((DualSurfaceProcessor) this.target, (DynamicRange) this.argument, (Map) this.secondArgument, (CallbackToFutureAdapter.Completer) this.thirdArgument);
                return;
            case 6:
                // Code 6 reads thirdArgument first, matching the dedicated constructor below,
                // which stores the list in that field.
                Schedulers.b((List) this.thirdArgument, (WorkGenerationalId) this.target, (Configuration) this.argument, (WorkDatabase) this.secondArgument);
                return;
            case 7:
                // The future in target is passed first and the activity second, unlike most cases,
                // where the object that owns the method comes first.
                ScannerActivity.bindCameraUseCases((ListenableFuture) this.target, (ScannerActivity) this.argument, (FirebaseVisionTextRecognizer) this.secondArgument, (FirebaseVisionTextRecognizer) this.thirdArgument);
                return;
            case 8:
                FabWithOptions.a((FabWithOptions) this.target, (OptionsFabLayout) this.argument, (View.OnClickListener) this.secondArgument, (View) this.thirdArgument);
                return;
            case 9:
                FabWithOptionsBlock.c((FabWithOptionsBlock) this.target, (OptionsFabLayoutBlock) this.argument, (View.OnClickListener) this.secondArgument, (View) this.thirdArgument);
                return;
            case 10:
                UserMetadata.c((UserMetadata) this.target, (String) this.argument, (Map) this.secondArgument, (List) this.thirdArgument);
                return;
            default:
                // Reached by code 11 and by every unlisted code.
                DefaultScheduler.b((DefaultScheduler) this.target, (TransportContext) this.argument, (TransportScheduleCallback) this.secondArgument, (EventInternal) this.thirdArgument);
                return;
        }
    }

    /**
     * Fixes the code at 6 and spreads its typed arguments across the fields so that case 6 gets
     * them back in their original order; for example, new MultiTaskRunnable(list, id, config, db)
     * later runs Schedulers.b(list, id, config, db).
     */
    public MultiTaskRunnable(List list, WorkGenerationalId workGenerationalId, Configuration configuration, WorkDatabase workDatabase) {
        this.switching_field = 6;
        this.thirdArgument = list;
        this.target = workGenerationalId;
        this.argument = configuration;
        this.secondArgument = workDatabase;
    }
}
