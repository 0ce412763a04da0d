/*
 * Acts as a single RxJava Consumer that routes each emitted item to one of many static forwarding
 * methods spread over the hide-number, history, premium, search home and settings view models. The
 * kind given at construction picks the target, and the stored Function1 is cast to the concrete
 * handler type that target expects before the item is passed along. Kind and function therefore
 * have to be paired by whoever builds the consumer: a function of the wrong class makes accept
 * throw ClassCastException on the first item.
 */
package com.prisazo.wie.ui.hideNumber;

import app.callbacks.ResultCallback;
import app.dispatch.FunctionDispatcher2;

import com.prisazo.wie.ui.home.fragments.history.HistoryErrorHandler;
import com.prisazo.wie.ui.home.fragments.history.HistoryGroupHandler;
import com.prisazo.wie.ui.home.fragments.history.HistoryModelHandler;
import com.prisazo.wie.ui.home.fragments.history.HistoryViewModel;
import com.prisazo.wie.ui.home.fragments.premium.PremiumErrorFunction;
import com.prisazo.wie.ui.home.fragments.premium.PremiumLoginResponseFunction;
import com.prisazo.wie.ui.home.fragments.premium.PremiumViewModel;
import com.prisazo.wie.ui.home.fragments.search.SearchHomeResponseFunction;
import com.prisazo.wie.ui.home.fragments.search.SearchHomeViewModel;
import com.prisazo.wie.ui.home.fragments.settings.SettingsResponseFunction;
import com.prisazo.wie.ui.home.fragments.settings.SettingsViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class HideNumberViewModelConsumer implements Consumer {

    // Selects which view model callback this instance forwards to.
    public final int kind;
    /**
     * Its runtime class must match the cast chosen by kind; for example kind 4 needs a
     * HistoryGroupHandler and kind 27 a FunctionDispatcher2.
     */
    public final Function1 function;

    public HideNumberViewModelConsumer(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object item) {
        // Kinds 0 to 3 belong to the hide-number view model, 4 to 9 to history, 10 to 17 to
        // premium, 18 to 25 to search home, and 26 upward to settings.
        switch (this.kind) {
            case 0: {
                // The same HideNumberErrorHandler class serves kinds 0, 1 and 3, so what differs
                // between them is only the forwarding method named here.
                HideNumberViewModel.forwardContactSpamSuccess((HideNumberErrorHandler) this.function, item);
                break;
            }
            case 1: {
                HideNumberViewModel.forwardSpamIdSuccess((HideNumberErrorHandler) this.function, item);
                break;
            }
            case 2: {
                // Kind 2 is the only hide-number case that takes a FunctionDispatcher2 rather than
                // a HideNumberErrorHandler.
                HideNumberViewModel.forwardSpamIdError((FunctionDispatcher2) this.function, item);
                break;
            }
            case 3: {
                HideNumberViewModel.forwardStripeLinkError((HideNumberErrorHandler) this.function, item);
                break;
            }
            case 4: {
                // History kinds use three handler classes: HistoryGroupHandler for 4 and 9,
                // HistoryModelHandler for 5, and HistoryErrorHandler for 6 to 8.
                HistoryViewModel.forwardHistoryGroupResult((HistoryGroupHandler) this.function, item);
                break;
            }
            case 5: {
                HistoryViewModel.forwardHistoryModelResult((HistoryModelHandler) this.function, item);
                break;
            }
            case 6: {
                HistoryViewModel.forwardHistoryError((HistoryErrorHandler) this.function, item);
                break;
            }
            case 7: {
                HistoryViewModel.forwardHistoryRetry((HistoryErrorHandler) this.function, item);
                break;
            }
            case 8: {
                HistoryViewModel.forwardHistoryRefresh((HistoryErrorHandler) this.function, item);
                break;
            }
            case 9: {
                HistoryViewModel.forwardHistoryGroupError((HistoryGroupHandler) this.function, item);
                break;
            }
            case 10: {
                // Premium kinds 10, 11, 12, 14, 15 and 16 take a PremiumErrorFunction; only 13 and
                // 17 take a PremiumLoginResponseFunction.
                PremiumViewModel.onPremiumErrorAccept((PremiumErrorFunction) this.function, item);
                break;
            }
            case 11: {
                PremiumViewModel.onPremiumErrorRetry((PremiumErrorFunction) this.function, item);
                break;
            }
            case 12: {
                PremiumViewModel.onPremiumErrorDismiss((PremiumErrorFunction) this.function, item);
                break;
            }
            case 13: {
                PremiumViewModel.onPremiumLoginAccept((PremiumLoginResponseFunction) this.function, item);
                break;
            }
            case 14: {
                PremiumViewModel.onPremiumErrorCallback((PremiumErrorFunction) this.function, item);
                break;
            }
            case 15: {
                PremiumViewModel.onPremiumErrorHandled((PremiumErrorFunction) this.function, item);
                break;
            }
            case 16: {
                PremiumViewModel.onPremiumErrorRecover((PremiumErrorFunction) this.function, item);
                break;
            }
            case 17: {
                PremiumViewModel.onPremiumLoginRecover((PremiumLoginResponseFunction) this.function, item);
                break;
            }
            case 18: {
                // Search home kinds mostly take a SearchHomeResponseFunction; the exceptions are
                // 22, which takes a ResultCallback, and 25, which takes a HistoryModelHandler from
                // the history package.
                SearchHomeViewModel.applyDeleteHistoryCallback((SearchHomeResponseFunction) this.function, item);
                break;
            }
            case 19: {
                SearchHomeViewModel.applyRemoteHistoryResult((SearchHomeResponseFunction) this.function, item);
                break;
            }
            case 20: {
                SearchHomeViewModel.applyRemoteHistoryCallback((SearchHomeResponseFunction) this.function, item);
                break;
            }
            case 21: {
                SearchHomeViewModel.applyHistoryCallback((SearchHomeResponseFunction) this.function, item);
                break;
            }
            case 22: {
                SearchHomeViewModel.applyGetHistoryResult((ResultCallback) this.function, item);
                break;
            }
            case 23: {
                SearchHomeViewModel.applySyncUserInfoResult((SearchHomeResponseFunction) this.function, item);
                break;
            }
            case 24: {
                SearchHomeViewModel.applySyncUserInfoCallback((SearchHomeResponseFunction) this.function, item);
                break;
            }
            case 25: {
                // The HistoryModelHandler given for kind 25 casts its view model to
                // SearchHomeViewModel only when its own kind is non-zero; its kind 0 casts to
                // HistoryViewModel instead.
                SearchHomeViewModel.applyDeleteHistoryResult((HistoryModelHandler) this.function, item);
                break;
            }
            case 26: {
                SettingsViewModel.deactivateErrorAccept((SettingsResponseFunction) this.function, item);
                break;
            }
            case 27: {
                // Kinds 27 and 28 both take a FunctionDispatcher2, so one dispatcher class serves
                // both the incognito toggle success and failure paths.
                SettingsViewModel.toggleIncognitoSuccessAccept((FunctionDispatcher2) this.function, item);
                break;
            }
            case 28: {
                SettingsViewModel.toggleIncognitoFailureAccept((FunctionDispatcher2) this.function, item);
                break;
            }
            default: {
                // Every kind above 28, and any negative kind, lands here and expects a
                // SettingsResponseFunction.
                SettingsViewModel.syncUserInfoSuccessAccept((SettingsResponseFunction) this.function, item);
            }
        }
    }
}
