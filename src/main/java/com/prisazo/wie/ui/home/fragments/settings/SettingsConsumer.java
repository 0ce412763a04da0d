/*
 * RxJava Consumer that bridges emitted items to Kotlin Function1 callbacks for the settings,
 * login, tags, notifications, OTP, privacy policy, professions and search screens. The int type
 * picks a static forwarder on the matching view model class, and the stored function is cast to
 * the callback class that forwarder takes. The type and the function passed to the constructor
 * must therefore agree. accept returns nothing, so any value the forwarder produces is dropped.
 */
package com.prisazo.wie.ui.home.fragments.settings;

import app.dispatch.FunctionDispatcher;
import app.dispatch.FunctionDispatcher2;
import app.callbacks.ResultCallback;

import com.prisazo.wie.ui.login.LoginViewModel;
import com.prisazo.wie.ui.mytags.MyTagsResponseFunction;
import com.prisazo.wie.ui.mytags.MyTagsViewModel;
import com.prisazo.wie.ui.notifications.NotificationsResultFunction;
import com.prisazo.wie.ui.notifications.NotificationsRetryFunction;
import com.prisazo.wie.ui.notifications.NotificationsResponseFunction;
import com.prisazo.wie.ui.notifications.NotificationsViewModel;
import com.prisazo.wie.ui.otp.OtpViewModel;
import com.prisazo.wie.ui.otp.OtpViewModelCallback;
import com.prisazo.wie.ui.privacyPolicy.PrivacyPolicyViewModel;
import com.prisazo.wie.ui.privacyPolicy.PrivacyPolicyViewModelCallback;
import com.prisazo.wie.ui.profissions.ProfessionsViewModel;
import com.prisazo.wie.ui.profissions.ProfessionsViewModelCallback;
import com.prisazo.wie.ui.search.SearchViewModel;
import com.prisazo.wie.ui.search.SearchViewModelResultHandler;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class SettingsConsumer implements Consumer {
    /**
     * Selects the forwarder. Values 0 to 28 each have a case, and any other value, including 29,
     * goes to the search email forwarder.
     */
    public final int type;
    /**
     * The function is held as a plain Function1 and narrowed per case. Passing, for example, a
     * SettingsResponseFunction with type 4 fails with ClassCastException when the first item
     * arrives, not at construction.
     */
    public final Function1 function;

    public SettingsConsumer(int i, Function1 function1) {
        this.type = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // Cases 0 to 3 belong to settings: user sync takes a FunctionDispatcher2, while
                // logout success, logout error and deactivate success all take a
                // SettingsResponseFunction.
                SettingsViewModel.syncUserInfoAccept((FunctionDispatcher2) this.function, obj);
                return;
            case 1:
                SettingsViewModel.logoutSuccessAccept((SettingsResponseFunction) this.function, obj);
                return;
            case 2:
                SettingsViewModel.logoutErrorAccept((SettingsResponseFunction) this.function, obj);
                return;
            case 3:
                SettingsViewModel.deactivateSuccessAccept((SettingsResponseFunction) this.function, obj);
                return;
            case 4:
                // Cases 4 and 5 split login success and error, and each needs a different callback
                // class, ResultCallback and FunctionDispatcher respectively.
                LoginViewModel.invokeSuccessFunction((ResultCallback) this.function, obj);
                return;
            case 5:
                LoginViewModel.invokeErrorFunction((FunctionDispatcher) this.function, obj);
                return;
            case 6:
                // Cases 6 to 9 pair success and error forwarders for contact details and for
                // adding a name, and all four share MyTagsResponseFunction.
                MyTagsViewModel.forwardContactDetailsSuccess((MyTagsResponseFunction) this.function, obj);
                return;
            case 7:
                MyTagsViewModel.forwardContactDetailsError((MyTagsResponseFunction) this.function, obj);
                return;
            case 8:
                MyTagsViewModel.forwardAddNameSuccess((MyTagsResponseFunction) this.function, obj);
                return;
            case 9:
                MyTagsViewModel.forwardAddNameError((MyTagsResponseFunction) this.function, obj);
                return;
            case 10:
                // Cases 10 to 17 are notification paths. Cases 12 and 15 need a
                // NotificationsRetryFunction, case 11 needs a NotificationsResultFunction, and the
                // rest need a NotificationsResponseFunction.
                NotificationsViewModel.dispatchSetSeenCompletion((NotificationsResponseFunction) this.function, obj);
                return;
            case 11:
                NotificationsViewModel.dispatchFetchResult((NotificationsResultFunction) this.function, obj);
                return;
            case 12:
                NotificationsViewModel.dispatchNotificationsFetched((NotificationsRetryFunction) this.function, obj);
                return;
            case 13:
                NotificationsViewModel.dispatchClearAllResult((NotificationsResponseFunction) this.function, obj);
                return;
            case 14:
                NotificationsViewModel.dispatchClearAllCompletion((NotificationsResponseFunction) this.function, obj);
                return;
            case 15:
                NotificationsViewModel.dispatchDeleteCompletion((NotificationsRetryFunction) this.function, obj);
                return;
            case 16:
                NotificationsViewModel.dispatchDeleteResult((NotificationsResponseFunction) this.function, obj);
                return;
            case 17:
                NotificationsViewModel.dispatchSetSeenSuccess((NotificationsResponseFunction) this.function, obj);
                return;
            case 18:
                // Cases 18 to 25 alternate success and error for OTP, refund policy, privacy
                // policy and professions, each using its own callback class.
                OtpViewModel.invokeSuccessCallback((OtpViewModelCallback) this.function, obj);
                return;
            case 19:
                OtpViewModel.invokeErrorCallback((OtpViewModelCallback) this.function, obj);
                return;
            case 20:
                PrivacyPolicyViewModel.invokeRefundPolicySuccess((PrivacyPolicyViewModelCallback) this.function, obj);
                return;
            case 21:
                PrivacyPolicyViewModel.invokeRefundPolicyFailure((PrivacyPolicyViewModelCallback) this.function, obj);
                return;
            case 22:
                PrivacyPolicyViewModel.invokePrivacyPolicySuccess((PrivacyPolicyViewModelCallback) this.function, obj);
                return;
            case 23:
                PrivacyPolicyViewModel.invokePrivacyPolicyFailure((PrivacyPolicyViewModelCallback) this.function, obj);
                return;
            case 24:
                ProfessionsViewModel.invokeSuccessCallback((ProfessionsViewModelCallback) this.function, obj);
                return;
            case 25:
                ProfessionsViewModel.invokeErrorCallback((ProfessionsViewModelCallback) this.function, obj);
                return;
            case 26:
                // Cases 26 to 28 and the default all take a SearchViewModelResultHandler, for
                // name, number and email lookups.
                SearchViewModel.acceptNameCallback((SearchViewModelResultHandler) this.function, obj);
                return;
            case 27:
                SearchViewModel.acceptNumberResult((SearchViewModelResultHandler) this.function, obj);
                return;
            case 28:
                SearchViewModel.acceptNumberCallback((SearchViewModelResultHandler) this.function, obj);
                return;
            default:
                SearchViewModel.acceptEmailResult((SearchViewModelResultHandler) this.function, obj);
                return;
        }
    }
}
