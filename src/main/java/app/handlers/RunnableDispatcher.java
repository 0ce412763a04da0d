package app.handlers;

import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.SilentAudioStream;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.util.Consumer;
import androidx.room.InvalidationTracker;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.area.WindowAreaPresentationSessionCallback;
import androidx.window.area.WindowAreaSessionCallback;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0;
import androidx.work.ListenableFutureKt;

import com.prisazo.wie.application.services.call.CallerIdService;
import com.prisazo.wie.ui.accountExistsEmail.AccountExistsEmailActivity;
import com.prisazo.wie.ui.callerId.CallerIReminderActivity;
import com.prisazo.wie.ui.contactUs.ContactUsActivity;
import com.prisazo.wie.ui.emailLogin.EmailLoginActivity;
import com.prisazo.wie.ui.forgetPassword.ForgetPasswordActivity;
import com.prisazo.wie.ui.hideNumber.HideNumberDialog;
import com.prisazo.wie.ui.home.fragments.blocked.ContactsDialog;
import com.prisazo.wie.ui.home.fragments.contacts.ContactsFragment;
import com.prisazo.wie.ui.home.fragments.dialer.DialerFragment;
import com.prisazo.wie.ui.notifications.NotificationsActivity;
import com.prisazo.wie.ui.premium.PremiumActivity;
import com.prisazo.wie.ui.suggest.SuggestActivity;
import com.prisazo.wie.ui.tagging.QuickTaggingDialog;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.google.common.util.concurrent.ListenableFuture;

import kotlinx.coroutines.Job;

/**
 * One Runnable shared by many posting sites. The selector picks the action, and the target is cast
 * to the type that case expects. This class does no thread switching, so each action runs on
 * whichever thread executes the runnable.
 */
public final class RunnableDispatcher implements Runnable {
    public final int selector;
    public final Object target;

    /**
     * The argument order is (target, selector), as in ClickDispatcher. The selector is checked
     * only when run executes.
     */
    public RunnableDispatcher(Object obj, int selector) {
        this.selector = selector;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Each number is tied to the literal passed at the posting site. Inserting or reordering
        // cases reroutes posted work without any compile error.
        switch (this.selector) {
            case 0:
                CallerIdService.initializeCallerIdWindow((CallerIdService) this.target);
                return;
            case 1:
                QuickTaggingDialog.onContactsLoaded((QuickTaggingDialog) this.target);
                return;
            case 2:
                ViewObserver.a((ViewObserver) this.target);
                return;
            case 3:
                ((CameraStateRegistry.OnOpenAvailableListener) this.target).onOpenAvailable();
                return;
            case 4:
                ((CameraStateRegistry.OnConfigureAvailableListener) this.target).onConfigureAvailable();
                return;
            case 5:
                // Cases 5–17 take library objects such as futures, jobs, consumers and callbacks
                // as targets, rather than screens.
                DeferrableSurfaces.b((ListenableFuture) this.target);
                return;
            case 6:
                Futures.g((CallbackToFutureAdapter.Completer) this.target);
                return;
            case 7:
                DualSurfaceProcessor.d((DualSurfaceProcessor) this.target);
                return;
            case 8:
                DualSurfaceProcessorNode.a((DualSurfaceProcessorNode) this.target);
                return;
            case 9:
                ProcessCameraProvider.b((ProcessCameraProvider) this.target);
                return;
            case 10:
                SilentAudioStream.a((AudioStream.AudioStreamCallback) this.target);
                return;
            case 11:
                Carousel.f((Carousel) this.target);
                return;
            case 12:
                InvalidationTracker.a((InvalidationTracker) this.target);
                return;
            case 13:
                WindowAreaControllerImpl.b((WindowAreaPresentationSessionCallback) this.target);
                return;
            case 14:
                WindowAreaControllerImpl.a((WindowAreaSessionCallback) this.target);
                return;
            case 15:
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b((WindowAreaControllerImpl.RearDisplaySessionConsumer) this.target);
                return;
            case 16:
                ExtensionWindowBackendApi0.a((Consumer) this.target);
                return;
            case 17:
                ListenableFutureKt.e((Job) this.target);
                return;
            case 18:
                AccountExistsEmailActivity.showWrongCredentialsDialog((AccountExistsEmailActivity) this.target);
                return;
            case 19:
                CallerIReminderActivity.finishActivity((CallerIReminderActivity) this.target);
                return;
            case 20:
                ContactUsActivity.showMessageDialog((ContactUsActivity) this.target);
                return;
            case 21:
                EmailLoginActivity.runUiUpdate((EmailLoginActivity) this.target);
                return;
            case 22:
                ForgetPasswordActivity.showMessageOnUi((ForgetPasswordActivity) this.target);
                return;
            case 23:
                HideNumberDialog.showNumberNotFoundOnUiThread((HideNumberDialog) this.target);
                return;
            case 24:
                ContactsDialog.showContacts((ContactsDialog) this.target);
                return;
            case 25:
                ContactsFragment.onContactsRefreshed((ContactsFragment) this.target);
                return;
            case 26:
                DialerFragment.hideProgressAndLoadCalls((DialerFragment) this.target);
                return;
            case 27:
                NotificationsActivity.showKeyboardIfNotFinishing((NotificationsActivity) this.target);
                return;
            case 28:
                PremiumActivity.openAlreadySubscribedAlert((PremiumActivity) this.target);
                return;
            // Selector 29 and every out-of-range value reach this case. A target that is not a
            // SuggestActivity throws ClassCastException when the runnable runs.
            default:
                SuggestActivity.showSuccess((SuggestActivity) this.target);
                return;
        }
    }
}
