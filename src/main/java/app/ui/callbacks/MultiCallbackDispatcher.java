/*
 * Implements twelve callback interfaces in one class that stores a selector and one target object,
 * both fixed at construction. When a framework calls back, the method casts the target to the type
 * its chosen handler expects and forwards it, with the callback's own arguments, to a static
 * handler. Methods with several handlers switch on the selector and send unlisted values to a
 * default branch; the rest ignore the selector and use the target alone. If the target does not
 * match the cast in the method actually called, the callback fails with ClassCastException.
 */
package app.ui.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.impl.WorkDatabase;

import com.prisazo.wie.ui.businessAccount.BusinessAccountActivity;
import com.prisazo.wie.ui.businessAccount.BusinessAccountActivity$setAutoCompletePlaces$1;
import com.prisazo.wie.ui.contactCallHistory.ContactCallHistoryActivity;
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity;
import com.prisazo.wie.ui.editProfile.EditProfileActivity;
import com.prisazo.wie.ui.home.HomeActivity;
import com.prisazo.wie.ui.home.fragments.contacts.ContactsFragment;
import com.prisazo.wie.ui.home.fragments.dialer.DialerFragment;
import com.prisazo.wie.ui.home.fragments.history.HistoryFragment;
import com.prisazo.wie.ui.home.fragments.premium.PremiumFragment;
import com.prisazo.wie.ui.home.fragments.settings.items.ItemClipboardSwitch;
import com.prisazo.wie.ui.notifications.NotificationsActivity;
import com.prisazo.wie.ui.offer.OfferActivity;
import com.prisazo.wie.ui.otp.OtpActivity;
import com.prisazo.wie.ui.premium.PremiumActivity;
import com.prisazo.wie.ui.privacyAndSecurity.items.ItemEnableIncognitoModeSwitch;
import com.prisazo.wie.ui.scanner.ScannerActivity;
import com.prisazo.wie.ui.scanner.ScannerImageCallback;
import com.prisazo.wie.ui.scanner.ScannerTextCallback;
import com.prisazo.wie.ui.truth.items.ItemReceiveMessages;
import com.prisazo.wie.ui.whoSearchedMyNumber.items.ItemEnableIncognitoMode;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationBarView;
import com.suke.widget.SwitchButton;

import app.callbacks.ResultCallback;
import app.dispatch.FunctionDispatcher;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

public final class MultiCallbackDispatcher implements ActivityResultCallback, EventListener.Factory, SwitchButton.OnCheckedChangeListener, FileDownloadTask.Callback, CallbackToFutureAdapter.Resolver, Interpolator, InputConnectionCompat.OnCommitContentListener, SupportSQLiteOpenHelper.Factory, OnSuccessListener, NavigationBarView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, OnFailureListener {
    public final int selector;
    /**
     * Its expected type varies by method and selector: a String for interpolation, a View for
     * content commits, an ImageProxy for failures, a HomeActivity for navigation and an
     * EventListener for call listeners.
     */
    public final Object target;

    public MultiCallbackDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Selectors 7 and 8 cast the target to CameraRepository and LiveDataObservable; any other
        // value treats the target as an AudioSource.
        switch (this.selector) {
            case 7:
                return CameraRepository.b((CameraRepository) target, completer);
            case 8:
                return LiveDataObservable.a((LiveDataObservable) target, completer);
            default:
                return AudioSource.a((AudioSource) target, completer);
        }
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return ((WorkDatabase.Companion) null).a((Context) target, configuration);
    }

    @Override
    public final float getInterpolation(float f) {
        // Here the target is a String, passed with the input fraction to Transition.d, whose float
        // becomes the interpolated value.
        return Transition.d((String) this.target, f);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result's type depends on the case: selectors 15, 19 and 20 cast it to a Map and the
        // other cases to an ActivityResult, so the contract this callback is registered with must
        // produce the matching type.
        switch (this.selector) {
            case 0:
                ContactDetailsActivity.x((ContactDetailsActivity) target, (ActivityResult) obj);
                return;
            case 15:
                ContactCallHistoryActivity.u((ContactCallHistoryActivity) target, (Map) obj);
                return;
            case 19:
                ContactsFragment.j((ContactsFragment) target, (Map) obj);
                return;
            case 20:
                DialerFragment.g((DialerFragment) target, (Map) obj);
                return;
            case 22:
                PremiumFragment.g((PremiumFragment) target, (ActivityResult) obj);
                return;
            case 24:
                OfferActivity.v((OfferActivity) target, (ActivityResult) obj);
                return;
            // Every selector without its own case, negatives included, goes to PremiumActivity.u
            // with the result as an ActivityResult.
            default:
                PremiumActivity.u((PremiumActivity) target, (ActivityResult) obj);
                return;
        }
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean z) {
        // Selectors 2 to 4 name particular settings items, and all others treat the target as an
        // ItemEnableIncognitoMode; the switch and its new checked state are forwarded as received.
        switch (this.selector) {
            case 2:
                ItemClipboardSwitch.a((ItemClipboardSwitch) target, switchButton, z);
                return;
            case 3:
                ItemEnableIncognitoModeSwitch.a((ItemEnableIncognitoModeSwitch) target, switchButton, z);
                return;
            case 4:
                ItemReceiveMessages.a((ItemReceiveMessages) target, switchButton, z);
                return;
            default:
                ItemEnableIncognitoMode.a((ItemEnableIncognitoMode) target, switchButton, z);
                return;
        }
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The boolean returned tells the input connection whether the content was handled, and it
        // comes straight from InputConnectionCompat.a.
        return InputConnectionCompat.a((View) target, inputContentInfoCompat, i, bundle);
    }

    @Override
    public final void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).b((List) target, file);
    }

    @Override
    public final void onFailure(Exception exc) {
        // Ignores the selector; the target is cast to ImageProxy and passed to ScannerActivity.t
        // together with the exception.
        ScannerActivity.t((ImageProxy) target, exc);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returns the handler's boolean, which the navigation bar uses to decide whether to show
        // the item as selected.
        return HomeActivity.w((HomeActivity) target, menuItem);
    }

    @Override
    public final void onRefresh() {
        // Only 21 is tested; any other selector refreshes through NotificationsActivity.C.
        switch (this.selector) {
            case 21:
                HistoryFragment.j((HistoryFragment) target);
                return;
            default:
                NotificationsActivity.C((NotificationsActivity) target);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The target type follows the case: FunctionDispatcher for 13, 16 and 25, ResultCallback
        // for 14 and 17, ScannerTextCallback for 27, and ScannerImageCallback for every other
        // value; the success result is forwarded as an untyped object.
        switch (this.selector) {
            case 13:
                BusinessAccountActivity.w((FunctionDispatcher) target, obj);
                return;
            case 14:
                BusinessAccountActivity$setAutoCompletePlaces$1.b((ResultCallback) target, obj);
                return;
            case 16:
                EditProfileActivity.s((FunctionDispatcher) target, obj);
                return;
            case 17:
                EditProfileActivity.w((ResultCallback) target, obj);
                return;
            case 25:
                OtpActivity.u((FunctionDispatcher) target, obj);
                return;
            case 27:
                ScannerActivity.E((ScannerTextCallback) target, obj);
                return;
            default:
                ScannerActivity.s((ScannerImageCallback) target, obj);
                return;
        }
    }

    @Override
    public final EventListener create(Call call) {
        // Acts as an OkHttp EventListener.Factory: for each Call it forwards the stored
        // EventListener and the call to _UtilJvmKt.b and returns the listener that helper gives
        // back.
        return _UtilJvmKt.b((EventListener) target, call);
    }
}
