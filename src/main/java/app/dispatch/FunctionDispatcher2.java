package app.dispatch;

import android.graphics.RectF;

import androidx.work.impl.utils.PreferenceUtils;

import com.prisazo.wie.application.BaseApplication;
import com.prisazo.wie.application.extinsions.StringExtensionsKt;
import com.prisazo.wie.application.services.StatisticService;
import com.prisazo.wie.data.remote.models.response.Model;
import com.prisazo.wie.di.modules.ApplicationModule;
import com.prisazo.wie.di.modules.NetworkModule;
import com.prisazo.wie.di.modules.ViewModelModule;
import com.prisazo.wie.ui.hideNumber.HideNumberViewModel;
import com.prisazo.wie.ui.home.fragments.settings.SettingsViewModel;
import com.prisazo.wie.ui.scanner.ScannerActivity;
import com.prisazo.wie.ui.truth.TruthMessagesViewModel;
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberViewModel;
import com.elvalia.croppylib.util.extensions.RectFExtensionsKt;
import com.tomash.androidcontacts.contactgetter.acresult.ACResult;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlin.text.MatchResult;
import kotlin.time.InstantKt;

import org.koin.androidx.fragment.koin.KoinApplicationExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

/**
 * A stateless Function1 whose selector alone picks a static target. The argument is cast per case
 * and the target's return value is passed back unchanged. A wrong argument type throws
 * ClassCastException at invoke.
 */
public final class FunctionDispatcher2 implements Function1 {
    public final int selector;

    /**
     * No target object is captured, so one instance per selector can be reused freely.
     */
    public FunctionDispatcher2(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases differ in the argument type they expect: Throwable for the error paths, Model for
        // the results, Module for definition blocks, Long in case 6, MatchResult in 12 and 28, and
        // Character in 19–24. The caller must pair each selector with the matching argument type.
        switch (this.selector) {
            case 0:
                return StatisticService.ignoreError((Throwable) obj);
            case 1:
                return ApplicationModule.defineApplicationModule((Module) obj);
            case 2:
                return NetworkModule.declareDefinitions((Module) obj);
            case 3:
                return ViewModelModule.registerViewModels((Module) obj);
            case 4:
                return KoinApplicationExtKt.a((Module) obj);
            case 5:
                return BeanDefinition.a((KClass) obj);
            case 6:
                return PreferenceUtils.a((Long) obj);
            case 7:
                return HideNumberViewModel.ignoreAddToSpamContactError((Throwable) obj);
            case 8:
                return HideNumberViewModel.ignoreAddToSpamIdError((Throwable) obj);
            case 9:
                return SettingsViewModel.toggleIncognitoResult((Model) obj);
            case 10:
                return SettingsViewModel.toggleIncognitoError((Throwable) obj);
            case 11:
                return SettingsViewModel.syncUserInfoError((Throwable) obj);
            case 12:
                return ScannerActivity.firstGroupValue((MatchResult) obj);
            case 13:
                return TruthMessagesViewModel.onLoadMessagesError((Throwable) obj);
            case 14:
                return TruthMessagesViewModel.onLoadMessagesResult((Model) obj);
            case 15:
                return TruthMessagesViewModel.onMessageActionError((Throwable) obj);
            case 16:
                return TruthMessagesViewModel.onMessageActionResult((Model) obj);
            case 17:
                return WhoSearchedMyNumberViewModel.onIncognitoToggled((Model) obj);
            case 18:
                return WhoSearchedMyNumberViewModel.ignoreIncognitoError((Throwable) obj);
            case 19:
                // Cases 19–24 all take a boxed Character and differ only in which static target
                // they call, so their numbers must not be shuffled.
                return InstantKt.f(((Character) obj));
            case 20:
                return InstantKt.e(((Character) obj));
            case 21:
                return InstantKt.a(((Character) obj));
            case 22:
                return InstantKt.d(((Character) obj));
            case 23:
                return InstantKt.c(((Character) obj));
            case 24:
                return InstantKt.b(((Character) obj));
            case 25:
                return BaseApplication.ignoreSeenResponse((Model) obj);
            case 26:
                return BaseApplication.ignoreSeenNotificationError((Throwable) obj);
            case 27:
                return RectFExtensionsKt.b((RectF) obj);
            case 28:
                return StringExtensionsKt.matchResultValue((MatchResult) obj);
            // Any other selector, including negatives, passes the argument uncast, so any type
            // reaches this target.
            default:
                return ACResult.a(obj);
        }
    }
}
