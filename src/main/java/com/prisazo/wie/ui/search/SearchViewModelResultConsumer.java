/*
 * Lets one Consumer class serve as the Rx callback for many screens: search, send message,
 * sign-up, social login, suggest, tags, terms and truth messages. It stores an int selector and a
 * Function1. accept() casts the function to the type each branch expects, then hands it and the
 * emitted value to a static method on that screen's view model. The caller must choose the
 * selector and the function's concrete class together, because the pairing is checked only at the
 * cast, when a value arrives. Both fields are final, so each instance stays bound to one handler.
 */
package com.prisazo.wie.ui.search;

import com.prisazo.wie.ui.sendTruthMessage.SendTruthMessageFunction;
import com.prisazo.wie.ui.signup.SignUpFunction;
import com.prisazo.wie.ui.signup.SignUpViewModel;
import com.prisazo.wie.ui.socialLogin.SocialLoginEmailFunction;
import com.prisazo.wie.ui.socialLogin.SocialLoginFunction;
import com.prisazo.wie.ui.socialLogin.SocialLoginViewModel;
import com.prisazo.wie.ui.suggest.SuggestFunction;
import com.prisazo.wie.ui.suggest.SuggestViewModel;
import com.prisazo.wie.ui.tags.TagsFunction;
import com.prisazo.wie.ui.tags.TagsViewModel;
import com.prisazo.wie.ui.termsAndConditions.TermsAndConditionsResultHandler;
import com.prisazo.wie.ui.termsAndConditions.TermsAndConditionsViewModel;
import com.prisazo.wie.ui.sendTruthMessage.SendTruthMessageViewModel;
import com.prisazo.wie.ui.truth.TruthMessagesResultHandler;
import com.prisazo.wie.ui.truth.TruthMessagesViewModel;

import app.dispatch.FunctionDispatcher2;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Shared Rx consumer: passes each emitted value through the wrapped function via the view model chosen by the action index.
public final class SearchViewModelResultConsumer implements Consumer {
    /**
     * Named cases cover 0 to 28; any value outside that range takes the default branch.
     */
    public final int action;
    /**
     * Typed only as Function1 so that every screen's function class fits; the branch picked by
     * action decides the concrete class it must be, e.g. 4 to 7 need a SignUpFunction and 22 to 23
     * a TermsAndConditionsResultHandler.
     */
    public final Function1 function;

    public SearchViewModelResultConsumer(int action, Function1 function1) {
        this.action = action;
        this.function = function1;
    }

    /**
     * The emitted value is passed on as a raw Object; narrowing it to a response or a Throwable is
     * left to the target method.
     */
    @Override
    public final void accept(Object value) {
        // Neighbouring indices are grouped by target view model: 0 to 1 search, 2 to 3 send
        // message, 4 to 7 sign-up, 8 to 13 social login, 14 to 15 suggest, 16 to 21 tags, 22 to 23
        // terms, 24 and up truth messages.
        switch (this.action) {
            case 0:
                // The cast happens per emission, so a mismatched pairing, such as action 0 with a
                // TagsFunction, is not caught at construction and throws ClassCastException on the
                // first value.
                SearchViewModel.acceptEmailCallback((SearchViewModelResultHandler) this.function, value);
                return;
            case 1:
                SearchViewModel.acceptNameResult((SearchViewModelResultHandler) this.function, value);
                return;
            case 2:
                SendTruthMessageViewModel.acceptSendResult((SendTruthMessageFunction) this.function, value);
                return;
            case 3:
                SendTruthMessageViewModel.acceptSendCallback((SendTruthMessageFunction) this.function, value);
                return;
            case 4:
                SignUpViewModel.invokeImageErrorHandler((SignUpFunction) this.function, value);
                return;
            case 5:
                SignUpViewModel.invokeSuccessHandler((SignUpFunction) this.function, value);
                return;
            case 6:
                SignUpViewModel.invokeImageSuccessHandler((SignUpFunction) this.function, value);
                return;
            case 7:
                SignUpViewModel.invokeErrorHandler((SignUpFunction) this.function, value);
                return;
            case 8:
                // Social login uses two function types: cases 8, 10, 11 and 12 need a
                // SocialLoginEmailFunction, which carries the email, while the login responses in
                // cases 9 and 13 need a SocialLoginFunction.
                SocialLoginViewModel.invokeFacebookLoginError((SocialLoginEmailFunction) this.function, value);
                return;
            case 9:
                SocialLoginViewModel.invokeGmailLoginResponse((SocialLoginFunction) this.function, value);
                return;
            case 10:
                SocialLoginViewModel.invokeGmailLoginError((SocialLoginEmailFunction) this.function, value);
                return;
            case 11:
                SocialLoginViewModel.invokeCheckEmailSuccess((SocialLoginEmailFunction) this.function, value);
                return;
            case 12:
                SocialLoginViewModel.invokeCheckEmailError((SocialLoginEmailFunction) this.function, value);
                return;
            case 13:
                SocialLoginViewModel.invokeFacebookLoginResponse((SocialLoginFunction) this.function, value);
                return;
            case 14:
                SuggestViewModel.acceptResponse((SuggestFunction) this.function, value);
                return;
            case 15:
                SuggestViewModel.acceptError((SuggestFunction) this.function, value);
                return;
            case 16:
                TagsViewModel.dispatchAddNameCallback((TagsFunction) this.function, value);
                return;
            case 17:
                TagsViewModel.dispatchTranslateResult((TagsFunction) this.function, value);
                return;
            case 18:
                TagsViewModel.dispatchTranslateCallback((TagsFunction) this.function, value);
                return;
            case 19:
                TagsViewModel.dispatchGetTagsResult((TagsFunction) this.function, value);
                return;
            case 20:
                TagsViewModel.dispatchGetTagsCallback((TagsFunction) this.function, value);
                return;
            case 21:
                TagsViewModel.dispatchAddNameResult((TagsFunction) this.function, value);
                return;
            case 22:
                TermsAndConditionsViewModel.onSuccessConsumer((TermsAndConditionsResultHandler) this.function, value);
                return;
            case 23:
                TermsAndConditionsViewModel.onErrorConsumer((TermsAndConditionsResultHandler) this.function, value);
                return;
            case 24:
                // Truth messages also uses two types: 24 to 26 expect a FunctionDispatcher2, while
                // 27 and the default expect a TruthMessagesResultHandler.
                TruthMessagesViewModel.acceptMessagesResult((FunctionDispatcher2) this.function, value);
                return;
            case 25:
                TruthMessagesViewModel.acceptMessagesCallback((FunctionDispatcher2) this.function, value);
                return;
            case 26:
                TruthMessagesViewModel.acceptMessagesUpdate((FunctionDispatcher2) this.function, value);
                return;
            case 27:
                TruthMessagesViewModel.acceptHandlerResult((TruthMessagesResultHandler) this.function, value);
                return;
            case 28:
                TruthMessagesViewModel.acceptHandlerCallback((TruthMessagesResultHandler) this.function, value);
                return;
            // Reached for 29 and for any index outside 0 to 28, so an unexpected selector is
            // handled as a truth-messages update and fails at the cast unless the function is a
            // TruthMessagesResultHandler.
            default:
                TruthMessagesViewModel.acceptHandlerUpdate((TruthMessagesResultHandler) this.function, value);
                return;
        }
    }
}
