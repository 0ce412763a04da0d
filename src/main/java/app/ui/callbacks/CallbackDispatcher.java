/*
 * Implements seven listener and callback interfaces in one class whose only state is a selector
 * fixed at construction. Each callback method forwards its own arguments to a static handler; the
 * methods that serve several handlers switch on the selector, while attachCompleter,
 * createPostRequest and onApplyWindowInsets ignore it. The selector numbers used by the different
 * methods do not overlap, and a method called with a selector it does not list takes its default
 * branch.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.ListenableWorker;

import com.prisazo.wie.ui.businessAccount.BusinessAccountActivity$setAutoCompletePlaces$1;
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity;
import com.prisazo.wie.ui.editProfile.EditProfileActivity;
import com.prisazo.wie.ui.home.HomeActivity;
import com.prisazo.wie.ui.privacyAndSecurity.PrivacyAndSecurityActivity;
import com.prisazo.wie.ui.splash.SplashActivity;
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.gms.tasks.OnFailureListener;

import org.json.JSONObject;

public final class CallbackDispatcher implements OnApplyWindowInsetsListener, FeatureManager.Callback, Interpolator, CallbackToFutureAdapter.Resolver, OnFailureListener, ActivityResultCallback, FacebookSdk.GraphRequestCreator {
    /**
     * For example 13 makes onFailure call EditProfileActivity.x, while the same instance used as
     * an Interpolator would fall to Transition.b, and used as an ActivityResultCallback it would
     * fall to WhoSearchedMyNumberActivity.v.
     */
    public final int selector;

    public CallbackDispatcher(int i) {
        this.selector = i;
    }

    /**
     * Ignores the selector; whatever ListenableWorker.a returns is handed back to
     * CallbackToFutureAdapter unchanged.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ListenableWorker.a(completer);
    }

    /**
     * Ignores the selector and passes the access token, string, JSON body and callback through in
     * the same order they arrived.
     */
    @Override
    public final GraphRequest createPostRequest(AccessToken accessToken, String str, JSONObject jSONObject, GraphRequest.Callback callback) {
        return FacebookSdk.b(accessToken, str, jSONObject, callback);
    }

    @Override
    public final float getInterpolation(float f) {
        // Selectors 4 to 9 each pick their own Transition helper and every other value uses
        // Transition.b; the float that helper returns becomes the interpolated value.
        switch (this.selector) {
            case 4:
                return Transition.a(f);
            case 5:
                return Transition.h(f);
            case 6:
                return Transition.f(f);
            case 7:
                return Transition.e(f);
            case 8:
                return Transition.c(f);
            case 9:
                return Transition.g(f);
            default:
                return Transition.b(f);
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Only selector 15 is tested; any other value sends the result to
        // WhoSearchedMyNumberActivity.v.
        switch (this.selector) {
            case 15:
                PrivacyAndSecurityActivity.u((ActivityResult) obj);
                break;
            default:
                WhoSearchedMyNumberActivity.v((ActivityResult) obj);
                break;
        }
    }

    /**
     * Ignores the selector and returns the handler's WindowInsetsCompat to the view system as
     * given.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return ContactDetailsActivity.s(view, windowInsetsCompat);
    }

    @Override
    public final void onCompleted(boolean z) {
        // Handles selectors 1 to 3 and 19 to 28; any other value, 0 included, calls
        // AppEventsManager$start$1.e with the same flag.
        switch (this.selector) {
            case 1:
                InstrumentManager.b(z);
                return;
            case 2:
                InstrumentManager.a(z);
                return;
            case 3:
                InstrumentManager.c(z);
                return;
            case 19:
                FacebookSdk.g(z);
                return;
            case 20:
                FacebookSdk.f(z);
                return;
            case 21:
                FacebookSdk.a(z);
                return;
            case 22:
                FacebookSdk.c(z);
                return;
            case 23:
                FacebookSdk.h(z);
                return;
            case 24:
                AppEventsManager$start$1.j(z);
                return;
            case 25:
                AppEventsManager$start$1.k(z);
                return;
            case 26:
                AppEventsManager$start$1.i(z);
                return;
            case 27:
                AppEventsManager$start$1.o(z);
                return;
            case 28:
                AppEventsManager$start$1.c(z);
                return;
            default:
                AppEventsManager$start$1.e(z);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // Selectors 12 to 14 each name a screen's handler; all other values pass the exception to
        // SplashActivity.z.
        switch (this.selector) {
            case 12:
                BusinessAccountActivity$setAutoCompletePlaces$1.c(exc);
                return;
            case 13:
                EditProfileActivity.x(exc);
                return;
            case 14:
                HomeActivity.t(exc);
                return;
            default:
                SplashActivity.z(exc);
                return;
        }
    }
}
