/*
 * Adapts one object to many callback interfaces by storing an integer kind and two operands, then
 * forwarding each interface method to a static helper with the operands cast to the types that
 * helper takes. Callers pick the kind to match the interface under which they register the
 * instance. Five methods (execute, the Graph JSON onCompleted, attachCompleter, then and the Task
 * onComplete) branch on the kind, and the others ignore it. Because all three fields are final, an
 * instance forwards to the same operands for its whole life, and no call order is required.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.Config;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.work.WorkerKt;

import com.prisazo.wie.ui.accountExistsSocial.AccountExistsSocialActivity;
import com.prisazo.wie.ui.home.HomeActivity;
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity;
import com.prisazo.wie.ui.splash.SplashActivity;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FetchedAppSettings;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.maps.OkHttpRequestHandler;
import com.elvalia.croppylib.ui.CroppedBitmapData;
import com.elvalia.croppylib.util.bitmap.BitmapUtils;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Deferred;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.json.JSONObject;

// Shared callback whose behaviour is chosen by the selector passed to the constructor.
public final class DispatchCallback implements FileDownloadTask.Callback, CallbackToFutureAdapter.Resolver, GraphRequest.GraphJSONObjectCallback, OnCompleteListener, ViewIndexingTrigger.OnShakeListener, SynchronizationGuard.CriticalSection, Continuation, Authenticator, Config.OptionMatcher, NavigationView.OnNavigationItemSelectedListener, CompletableOnSubscribe, SingleOnSubscribe {
    /**
     * Selector read only by the switching methods; any value not matched by a case falls to that
     * method's default branch, so an unexpected kind silently takes the default route rather than
     * failing.
     */
    public final int ageRestrictedUser;
    /**
     * First operand, passed as the first argument to every helper; its runtime type must match the
     * cast in whichever method is called, or a ClassCastException is thrown there.
     */
    public final Object contentRatingSystem;
    /**
     * Second operand, passed right after the first; the same cast rule applies, and its expected
     * type differs per method and per kind.
     */
    public final Object taboolaMediaRatingResourceProvider;

    /**
     * Accepts any kind and any operands without checks, so a mismatch only shows up when a
     * callback fires.
     */
    public DispatchCallback(int kind, Object first, Object second) {
        this.ageRestrictedUser = kind;
        this.contentRatingSystem = first;
        this.taboolaMediaRatingResourceProvider = second;
    }

    @Override
    public final Object execute() {
        // Kind 9 sends the second operand as an Iterable to Uploader.e; every other kind, for
        // example 3, casts it to HashMap and uses Uploader.h.
        switch (this.ageRestrictedUser) {
            case 9:
                return Uploader.e((Uploader) this.contentRatingSystem, (Iterable) this.taboolaMediaRatingResourceProvider);
            default:
                return Uploader.h((Uploader) this.contentRatingSystem, (HashMap) this.taboolaMediaRatingResourceProvider);
        }
    }

    /**
     * Ignores the kind and casts both operands to String before passing them with the route and
     * response.
     */
    @Override
    public final Request authenticate(Route route, Response response) {
        // The helper's return value goes straight back to OkHttp as the request to retry; OkHttp
        // treats a null return as giving up on authentication.
        return OkHttpRequestHandler.Builder.a((String) this.contentRatingSystem, (String) this.taboolaMediaRatingResourceProvider, route, response);
    }

    /**
     * Ignores the kind; both operands go to CodelessManager.b as the app settings and a String.
     */
    @Override
    public final void onShake() {
        CodelessManager.b((FetchedAppSettings) this.contentRatingSystem, (String) this.taboolaMediaRatingResourceProvider);
    }

    /**
     * Ignores the kind; nothing here signals the emitter, so completion or error depends entirely
     * on BitmapUtils.a.
     */
    @Override
    public final void subscribe(CompletableEmitter emitter) {
        BitmapUtils.a((File) this.contentRatingSystem, (CroppedBitmapData) this.taboolaMediaRatingResourceProvider, emitter);
    }

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        // Both branches take the AccessToken as the first operand; only the second operand's
        // activity type differs. For example, new DispatchCallback(4, token, activity) reaches
        // AccountExistsSocialActivity, while kind 0 reaches SocialLoginActivity.
        switch (this.ageRestrictedUser) {
            case 4:
                AccountExistsSocialActivity.loadUserLoginFacebookCallback((AccessToken) this.contentRatingSystem, (AccountExistsSocialActivity) this.taboolaMediaRatingResourceProvider, object, response);
                return;
            default:
                SocialLoginActivity.loadUserLoginFacebookResult((AccessToken) this.contentRatingSystem, (SocialLoginActivity) this.taboolaMediaRatingResourceProvider, object, response);
                return;
        }
    }

    /**
     * Ignores the kind and forwards the operands, cast to a ModelManager task handler and a Model,
     * along with the downloaded file.
     */
    @Override
    public final void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).a((ModelManager.TaskHandler) this.contentRatingSystem, (Model) this.taboolaMediaRatingResourceProvider, file);
    }

    /**
     * Ignores the kind.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The helper's boolean goes back to NavigationView; a true value marks the tapped item as
        // selected.
        return NavigationUI.a((NavController) this.contentRatingSystem, (NavigationView) this.taboolaMediaRatingResourceProvider, item);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 1 expects a ProcessCameraProvider and a CameraX. Kind 2 expects a Deferred and
        // passes the second operand uncast. Every other kind expects an Executor and a Function0.
        // The helper's return value is handed to CallbackToFutureAdapter unchanged.
        switch (this.ageRestrictedUser) {
            case 1:
                return ProcessCameraProvider.c((ProcessCameraProvider) this.contentRatingSystem, (CameraX) this.taboolaMediaRatingResourceProvider, completer);
            case 2:
                return CoroutineAdapterKt.a((Deferred) this.contentRatingSystem, this.taboolaMediaRatingResourceProvider, completer);
            default:
                return WorkerKt.c((Executor) this.contentRatingSystem, (Function0) this.taboolaMediaRatingResourceProvider, completer);
        }
    }

    /**
     * Ignores the kind; the match result is returned as computed by
     * CaptureRequestOptions.Builder.a for the stored builder and config.
     */
    @Override
    public final boolean onOptionMatched(Config.Option option) {
        return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder) this.contentRatingSystem, (Config) this.taboolaMediaRatingResourceProvider, option);
    }

    /**
     * The declared FileNotFoundException lets the helper's checked exception escape subscribe,
     * where RxJava's create operators catch it and deliver it as onError.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) throws FileNotFoundException {
        BitmapUtils.b((Context) this.contentRatingSystem, (Uri) this.taboolaMediaRatingResourceProvider, emitter);
    }

    @Override
    public final Object then(Task task) {
        // Kind 11 pairs the fetch handler with a Date, and kind 12 pairs it with a HashMap. Any
        // other kind treats the first operand as a ConfigRealtimeHttpClient and the second as a
        // further Task, passed ahead of the completed one.
        switch (this.ageRestrictedUser) {
            case 11:
                return ConfigFetchHandler.c((ConfigFetchHandler) this.contentRatingSystem, (Date) this.taboolaMediaRatingResourceProvider, task);
            case 12:
                return ConfigFetchHandler.d((ConfigFetchHandler) this.contentRatingSystem, (HashMap) this.taboolaMediaRatingResourceProvider, task);
            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.contentRatingSystem, (Task) this.taboolaMediaRatingResourceProvider, task);
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Both branches take a FirebaseRemoteConfig first. Kind 5 forwards to HomeActivity, and
        // any other kind forwards to SplashActivity.
        switch (this.ageRestrictedUser) {
            case 5:
                HomeActivity.onRemoteConfigFetched((FirebaseRemoteConfig) this.contentRatingSystem, (HomeActivity) this.taboolaMediaRatingResourceProvider, task);
                return;
            default:
                SplashActivity.handleRemoteConfigFetched((FirebaseRemoteConfig) this.contentRatingSystem, (SplashActivity) this.taboolaMediaRatingResourceProvider, task);
                return;
        }
    }
}
