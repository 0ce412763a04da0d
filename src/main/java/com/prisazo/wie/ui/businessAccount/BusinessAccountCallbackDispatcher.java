/*
 * Receives an Rx Consumer value and forwards it, together with the stored Function1, to a static
 * callback runner on one of several view models. Each subscriber is built with an action code and
 * a matching handler object, and accept casts the handler to the type that code expects. The
 * code-to-type pairing is the only contract. A mismatch is not caught when the dispatcher is
 * built; it fails with ClassCastException only when a value arrives.
 */
package com.prisazo.wie.ui.businessAccount;

import app.dispatch.FunctionDispatcher2;

import com.prisazo.wie.ui.businessTypes.BusinessTypesResponseHandler;
import com.prisazo.wie.ui.businessTypes.BusinessTypesViewModel;
import com.prisazo.wie.ui.callerId.CallerIDViewModel;
import com.prisazo.wie.ui.callerId.CallerIdResponseHandler;
import com.prisazo.wie.ui.callerId.CallerIdSearchHandler;
import com.prisazo.wie.ui.changePassword.ChangePasswordResponseHandler;
import com.prisazo.wie.ui.changePassword.ChangePasswordViewModel;
import com.prisazo.wie.ui.contactUs.ContactUsResponseHandler;
import com.prisazo.wie.ui.contactUs.ContactUsViewModel;
import com.prisazo.wie.ui.editProfile.EditProfileResponseHandler;
import com.prisazo.wie.ui.editProfile.EditProfileViewModel;
import com.prisazo.wie.ui.emailLogin.EmailLoginResponseHandler;
import com.prisazo.wie.ui.emailLogin.EmailLoginViewModel;
import com.prisazo.wie.ui.faq.FaqResponseHandler;
import com.prisazo.wie.ui.faq.FaqViewModel;
import com.prisazo.wie.ui.forgetPassword.ForgetPasswordResponseHandler;
import com.prisazo.wie.ui.forgetPassword.ForgetPasswordViewModel;
import com.prisazo.wie.ui.hideNumber.HideNumberErrorHandler;
import com.prisazo.wie.ui.hideNumber.HideNumberResponseHandler;
import com.prisazo.wie.ui.hideNumber.HideNumberViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Rx consumer shared by several view models; action selects which callback receives the value.
public final class BusinessAccountCallbackDispatcher implements Consumer {
   /**
    * Held as a plain Function1 so one field can carry any of the handler types. Its concrete class
    * must match the cast made in the case that action selects.
    */
   public final Function1 callback;
   /**
    * Codes 0 through 28 are matched explicitly. Any other value, larger or negative, lands in the
    * default and goes to HideNumberViewModel.runFourthCallback.
    */
   public final int action;

   /**
    * The action comes first here, while the handler classes take their target first.
    */
   public BusinessAccountCallbackDispatcher(int action, Function1 callback) {
      this.action = action;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      // Codes are grouped by view model in order: 0–1 business account, 2–3 business types, 4–9
      // caller ID, 10–11 change password, 12–13 contact us, 14–19 edit profile, 20–21 email login,
      // 22–23 FAQ, 24–25 forget password, and 26 onward hide number.
      switch(this.action) {
      case 0:
         BusinessAccountViewModel.runFirstCallback((BusinessAccountResponseHandler)this.callback, value);
         break;
      case 1:
         BusinessAccountViewModel.runSecondCallback((BusinessAccountResponseHandler)this.callback, value);
         break;
      case 2:
         BusinessTypesViewModel.runFirstCallback((BusinessTypesResponseHandler)this.callback, value);
         break;
      case 3:
         BusinessTypesViewModel.runSecondCallback((BusinessTypesResponseHandler)this.callback, value);
         break;
      case 4:
         // Caller ID codes use two handler types: 4 and 9 require a CallerIdSearchHandler, while 5
         // through 8 require a CallerIdResponseHandler.
         CallerIDViewModel.acceptSearchResult((CallerIdSearchHandler)this.callback, value);
         break;
      case 5:
         CallerIDViewModel.acceptReportSpamResult((CallerIdResponseHandler)this.callback, value);
         break;
      case 6:
         CallerIDViewModel.acceptReportSpamError((CallerIdResponseHandler)this.callback, value);
         break;
      case 7:
         CallerIDViewModel.acceptReportSpamSuccess((CallerIdResponseHandler)this.callback, value);
         break;
      case 8:
         CallerIDViewModel.acceptReportSpamFailure((CallerIdResponseHandler)this.callback, value);
         break;
      case 9:
         CallerIDViewModel.acceptSearchLookup((CallerIdSearchHandler)this.callback, value);
         break;
      case 10:
         ChangePasswordViewModel.runFirstCallback((ChangePasswordResponseHandler)this.callback, value);
         break;
      case 11:
         ChangePasswordViewModel.runSecondCallback((ChangePasswordResponseHandler)this.callback, value);
         break;
      case 12:
         ContactUsViewModel.runFirstCallback((ContactUsResponseHandler)this.callback, value);
         break;
      case 13:
         ContactUsViewModel.runSecondCallback((ContactUsResponseHandler)this.callback, value);
         break;
      case 14:
         // Edit profile has six codes, 14 through 19, all cast to EditProfileResponseHandler. Only
         // the code decides which runner receives the value.
         EditProfileViewModel.runFirstCallback((EditProfileResponseHandler)this.callback, value);
         break;
      case 15:
         EditProfileViewModel.runSecondCallback((EditProfileResponseHandler)this.callback, value);
         break;
      case 16:
         EditProfileViewModel.runThirdCallback((EditProfileResponseHandler)this.callback, value);
         break;
      case 17:
         EditProfileViewModel.runFourthCallback((EditProfileResponseHandler)this.callback, value);
         break;
      case 18:
         EditProfileViewModel.runFifthCallback((EditProfileResponseHandler)this.callback, value);
         break;
      case 19:
         EditProfileViewModel.runSixthCallback((EditProfileResponseHandler)this.callback, value);
         break;
      case 20:
         EmailLoginViewModel.runFirstCallback((EmailLoginResponseHandler)this.callback, value);
         break;
      case 21:
         EmailLoginViewModel.runSecondCallback((EmailLoginResponseHandler)this.callback, value);
         break;
      case 22:
         FaqViewModel.runFirstCallback((FaqResponseHandler)this.callback, value);
         break;
      case 23:
         FaqViewModel.runSecondCallback((FaqResponseHandler)this.callback, value);
         break;
      case 24:
         ForgetPasswordViewModel.runFirstCallback((ForgetPasswordResponseHandler)this.callback, value);
         break;
      case 25:
         ForgetPasswordViewModel.runSecondCallback((ForgetPasswordResponseHandler)this.callback, value);
         break;
      case 26:
         // Code 26 is the only case that casts to FunctionDispatcher2 rather than a screen's
         // response handler.
         HideNumberViewModel.runFirstCallback((FunctionDispatcher2)this.callback, value);
         break;
      case 27:
         HideNumberViewModel.runSecondCallback((HideNumberResponseHandler)this.callback, value);
         break;
      case 28:
         // Code 28 needs a HideNumberErrorHandler, whereas 27 and the default need a
         // HideNumberResponseHandler.
         HideNumberViewModel.runThirdCallback((HideNumberErrorHandler)this.callback, value);
         break;
      default:
         HideNumberViewModel.runFourthCallback((HideNumberResponseHandler)this.callback, value);
      }

   }
}
