package app.dispatch;

import app.callbacks.ResultCallback;
import app.handlers.CallerIdFunction;
import app.search.listeners.ActionViewModelRouter;
import app.ui.callbacks.ContactDetailsViewModelRouter;

import com.prisazo.wie.application.services.StatisticService;
import com.prisazo.wie.application.services.call.CallerIdService;
import com.prisazo.wie.ui.aboutApp.AboutUsResponseHandler;
import com.prisazo.wie.ui.aboutApp.AboutUsViewModel;
import com.prisazo.wie.ui.addYourInfo.AddYourInfoViewModel;
import com.prisazo.wie.ui.callerId.CallerIdSearchHandler;
import com.prisazo.wie.ui.contactDetails.ContactDetailsViewModel;
import com.prisazo.wie.ui.search.dialogs.action.ActionViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Routes one RxJava Consumer to one of many handlers. The selector chooses the static target, and
 * the callback is cast to the type that case expects. A selector paired with the wrong callback
 * type compiles, but throws ClassCastException when accept runs, not at construction.
 */
public final class ConsumerDispatcher implements Consumer {
    public final int selector;
    public final Function1 callback;

    /**
     * Arguments are (selector, function), which is the reverse of the (target, selector) order in
     * the handler dispatchers. The selector is kept as given and checked only in accept.
     */
    public ConsumerDispatcher(int selector, Function1 function) {
        this.selector = selector;
        this.callback = function;
    }

    @Override
    public final void accept(Object obj) {
        // Each selector number is a positional contract with every call site that passes it as a
        // literal. Renumbering or reordering cases silently reroutes callbacks. Every case returns
        // at once, so there is no fall-through.
        switch (selector) {
            case 0:
                // Selectors 0 and 1 expect the two different dispatcher types. Swapping them
                // compiles but fails the cast.
                StatisticService.invokeSubscriber((FunctionDispatcher) this.callback, obj);
                return;
            case 1:
                StatisticService.invokeConsumer((FunctionDispatcher2) this.callback, obj);
                return;
            case 2:
                CallerIdService.invokeReportSpamListener((CallerIdFunction) this.callback, obj);
                return;
            case 3:
                CallerIdService.invokeSearchCallback((CallerIdSearchHandler) this.callback, obj);
                return;
            case 4:
                CallerIdService.invokeSearchHandler((CallerIdFunction) this.callback, obj);
                return;
            case 5:
                CallerIdService.invokeReportSpamAction((CallerIdFunction) this.callback, obj);
                return;
            case 6:
                CallerIdService.invokeReportSpamHandler((CallerIdFunction) this.callback, obj);
                return;
            case 7:
                CallerIdService.invokeReportSpamCallback((CallerIdFunction) this.callback, obj);
                return;
            case 8:
                ContactDetailsViewModel.invokeReportContactAsSpamFailure((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 9:
                ContactDetailsViewModel.invokeAddToHistorySuccess((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 10:
                ContactDetailsViewModel.invokeAddToHistoryFailure((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 11:
                ContactDetailsViewModel.invokeAddEmailSuccess((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 12:
                ContactDetailsViewModel.invokeAddEmailFailure((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 13:
                ContactDetailsViewModel.invokeTranslateSuccess((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 14:
                ContactDetailsViewModel.invokeContactDetailsSuccess((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 15:
                ContactDetailsViewModel.invokeContactDetailsFailure((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 16:
                ContactDetailsViewModel.invokeReportAsNotSpamSuccess((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 17:
                ContactDetailsViewModel.invokeReportAsNotSpamFailure((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 18:
                ContactDetailsViewModel.invokeTranslateFailure((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 19:
                ContactDetailsViewModel.invokeAddNameSuccess((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 20:
                ContactDetailsViewModel.invokeAddNameFailure((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 21:
                ContactDetailsViewModel.invokeReportContactAsSpamSuccess((ContactDetailsViewModelRouter) this.callback, obj);
                return;
            case 22:
                ActionViewModel.acceptSpamFailure((ActionViewModelRouter) this.callback, obj);
                return;
            case 23:
                ActionViewModel.acceptStringSpamResult((ActionViewModelRouter) this.callback, obj);
                return;
            case 24:
                ActionViewModel.acceptIntSpamResult((ActionViewModelRouter) this.callback, obj);
                return;
            case 25:
                ActionViewModel.acceptSpamSuccess((ActionViewModelRouter) this.callback, obj);
                return;
            case 26:
                AboutUsViewModel.invokeErrorCallback((AboutUsResponseHandler) this.callback, obj);
                return;
            case 27:
                AboutUsViewModel.invokeSuccessCallback((AboutUsResponseHandler) this.callback, obj);
                return;
            case 28:
                AddYourInfoViewModel.invokeResultCallback((ResultCallback) this.callback, obj);
                return;
            // Any selector outside 0–28, including negatives, lands here and is treated as a
            // FunctionDispatcher. An out-of-range value therefore reaches this handler instead of
            // failing fast, unless the cast fails.
            default:
                AddYourInfoViewModel.invokeFunctionDispatcher((FunctionDispatcher) this.callback, obj);
                return;
        }
    }
}
