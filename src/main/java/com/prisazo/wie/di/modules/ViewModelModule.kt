/*
 * Registers the app's screen view models with the Koin dependency-injection container so that
 * Android screens can ask Koin for them instead of building them by hand. The public
 * viewmodelModule builds a Koin Module and hands it to defineViewModels, which adds one viewModel
 * definition for each of 37 view model classes. Each definition's lambda forwards Koin's
 * resolution scope to a private create function. That function builds the view model from four
 * dependencies, each resolved from the scope by type. Nothing is resolved when the module is
 * built; dependencies are looked up only when a screen first requests a given view model.
 */
package com.prisazo.wie.di.modules

import com.prisazo.wie.ui.aboutApp.AboutUsViewModel
import com.prisazo.wie.ui.addYourInfo.AddYourInfoViewModel
import com.prisazo.wie.ui.businessAccount.BusinessAccountViewModel
import com.prisazo.wie.ui.businessTypes.BusinessTypesViewModel
import com.prisazo.wie.ui.callerId.CallerIDViewModel
import com.prisazo.wie.ui.changePassword.ChangePasswordViewModel
import com.prisazo.wie.ui.contactCallHistory.CallHistoryViewModel
import com.prisazo.wie.ui.contactDetails.ContactDetailsViewModel
import com.prisazo.wie.ui.contactUs.ContactUsViewModel
import com.prisazo.wie.ui.editProfile.EditProfileViewModel
import com.prisazo.wie.ui.emailLogin.EmailLoginViewModel
import com.prisazo.wie.ui.faq.FaqViewModel
import com.prisazo.wie.ui.forgetPassword.ForgetPasswordViewModel
import com.prisazo.wie.ui.hideNumber.HideNumberViewModel
import com.prisazo.wie.ui.home.fragments.history.HistoryViewModel
import com.prisazo.wie.ui.home.fragments.premium.PremiumViewModel
import com.prisazo.wie.ui.home.fragments.search.SearchHomeViewModel
import com.prisazo.wie.ui.home.fragments.settings.SettingsViewModel
import com.prisazo.wie.ui.login.LoginViewModel
import com.prisazo.wie.ui.mytags.MyTagsViewModel
import com.prisazo.wie.ui.notifications.NotificationsViewModel
import com.prisazo.wie.ui.otp.OtpViewModel
import com.prisazo.wie.ui.privacyPolicy.PrivacyPolicyViewModel
import com.prisazo.wie.ui.profissions.ProfessionsViewModel
import com.prisazo.wie.ui.search.SearchViewModel
import com.prisazo.wie.ui.search.dialogs.action.ActionViewModel
import com.prisazo.wie.ui.sendTruthMessage.SendTruthMessageViewModel
import com.prisazo.wie.ui.signup.SignUpViewModel
import com.prisazo.wie.ui.socialLogin.SocialLoginViewModel
import com.prisazo.wie.ui.suggest.SuggestViewModel
import com.prisazo.wie.ui.tags.TagsViewModel
import com.prisazo.wie.ui.termsAndConditions.TermsAndConditionsViewModel
import com.prisazo.wie.ui.truth.TruthMessagesViewModel
import com.prisazo.wie.ui.verify.VerifyViewModel
import com.prisazo.wie.ui.verifyEmail.VerifyEmailViewModel
import com.prisazo.wie.ui.whatsappLogin.WhatsAppLoginViewModel
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberViewModel
import com.prisazo.wie.ui.aboutApp.AboutUsNavigator
import com.prisazo.wie.ui.addYourInfo.AddYourInfoNavigator
import com.prisazo.wie.ui.businessAccount.BusinessAccountNavigator
import com.prisazo.wie.ui.businessTypes.BusinessTypesNavigator
import com.prisazo.wie.ui.callerId.CallerIDNavigator
import com.prisazo.wie.ui.changePassword.ChangePasswordNavigator
import com.prisazo.wie.ui.contactCallHistory.CallHistoryNavigator
import com.prisazo.wie.ui.contactDetails.items.ContactDetailsNavigator
import com.prisazo.wie.ui.contactUs.ContactUsNavigator
import com.prisazo.wie.ui.editProfile.EditProfileNavigator
import com.prisazo.wie.ui.emailLogin.EmailLoginNavigator
import com.prisazo.wie.ui.faq.FaqNavigator
import com.prisazo.wie.ui.forgetPassword.ForgetPasswordNavigator
import com.prisazo.wie.ui.hideNumber.HideNumberNavigator
import com.prisazo.wie.ui.home.fragments.history.HistoryNavigator
import com.prisazo.wie.ui.home.fragments.premium.PremiumNavigator
import com.prisazo.wie.ui.home.fragments.search.SearchHomeNavigator
import com.prisazo.wie.ui.home.fragments.settings.SettingsNavigator
import com.prisazo.wie.ui.login.LoginNavigator
import com.prisazo.wie.ui.mytags.MyTagsNavigator
import com.prisazo.wie.ui.notifications.NotificationsNavigator
import com.prisazo.wie.ui.otp.OtpNavigator
import com.prisazo.wie.ui.privacyPolicy.PrivacyPolicyNavigator
import com.prisazo.wie.ui.profissions.ProfessionsNavigator
import com.prisazo.wie.ui.search.SearchNavigator
import com.prisazo.wie.ui.search.dialogs.action.ActionNavigator
import com.prisazo.wie.ui.sendTruthMessage.SendTruthMessageNavigator
import com.prisazo.wie.ui.signup.SignUpNavigator
import com.prisazo.wie.ui.socialLogin.SocialLoginNavigator
import com.prisazo.wie.ui.suggest.SuggestNavigator
import com.prisazo.wie.ui.tags.TagsNavigator
import com.prisazo.wie.ui.termsAndConditions.TermsAndConditionsNavigator
import com.prisazo.wie.ui.truth.TruthMessageNavigator
import com.prisazo.wie.ui.verify.VerifyNavigator
import com.prisazo.wie.ui.verifyEmail.VerifyEmailNavigator
import com.prisazo.wie.ui.whatsappLogin.WhatsAppLoginNavigator
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberNavigator

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * A Kotlin object, so a single instance holds the module. Its one property, viewmodelModule, is
 * built once when the object is first accessed, and that same Module instance is returned on every
 * later access.
 */
object ViewModelModule {

    /**
     * Fills the given Module with every view model definition in this file. It is called only from
     * the module builder at the bottom. Koin keys each definition by the create function's
     * declared return class, which is erased of its navigator type argument. Every class
     * registered here is distinct, so no two definitions share a key. Adding a screen takes a new
     * create function plus one viewModel line here.
     */
    private fun defineViewModels(module: Module) {
        // run makes the passed Module the receiver, so each unqualified viewModel call below adds
        // its definition to that module. Inside each lambda, this is the Koin Scope that resolves
        // the request and it is the ParametersHolder supplied by the caller.
        module.run {
            // Login
            viewModel { createLoginViewModel(this, it) }

            // Settings
            viewModel { createSettingsViewModel(this, it) }

            // Search
            viewModel { createSearchViewModel(this, it) }

            // Registration order has no effect on lookup, since Koin finds a definition by type,
            // so new entries can go anywhere in this block.
            viewModel { createPremiumViewModel(this, it) }

            // Resolved when the history screen asks Koin for HistoryViewModel. Koin's viewModel
            // definitions go through the Android ViewModel store, so the same owner gets back the
            // instance it already holds.
            viewModel { createHistoryViewModel(this, it) }

            // SearchHomeViewModel is registered apart from SearchViewModel above; the two are
            // distinct classes and so distinct keys.
            viewModel { createSearchHomeViewModel(this, it) }

            // Each lambda only forwards this and it; all construction detail lives in the matching
            // create function further down.
            viewModel { createContactUsViewModel(this, it) }

            viewModel { createSuggestViewModel(this, it) }

            viewModel { createAboutUsViewModel(this, it) }

            // PrivacyPolicyViewModel is the last of the unlabelled registrations before the
            // labelled group that starts with terms and conditions.
            viewModel { createPrivacyPolicyViewModel(this, it) }

            // Terms and Conditions
            viewModel { createTermsAndConditionsViewModel(this, it) }

            // EditProfile
            viewModel { createEditProfileViewModel(this, it) }

            // ContactDetails
            viewModel { createContactDetailsViewModel(this, it) }

            // BusinessAccount
            viewModel { createBusinessAccountViewModel(this, it) }

            // doAction
            viewModel { createActionViewModel(this, it) }

            // hideNumber
            viewModel { createHideNumberViewModel(this, it) }

            // Register
            viewModel { createSignUpViewModel(this, it) }

            // Professions
            viewModel { createProfessionsViewModel(this, it) }

            // BusinessTypes
            viewModel { createBusinessTypesViewModel(this, it) }

            // Faq
            viewModel { createFaqViewModel(this, it) }

            // Verify
            viewModel { createVerifyViewModel(this, it) }

            // WhatsAppLogin
            viewModel { createWhatsAppLoginViewModel(this, it) }

            // CallHistory
            viewModel { createCallHistoryViewModel(this, it) }

            // MyTagsViewModel and TagsViewModel further down are separate classes, so each needs
            // its own definition.
            viewModel { createMyTagsViewModel(this, it) }

            // Notifications
            viewModel { createNotificationsViewModel(this, it) }

            // TruthMessages
            viewModel { createTruthMessagesViewModel(this, it) }

            // The forgot-password view model is registered here beside the change-password one
            // that follows.
            viewModel { createForgetPasswordViewModel(this, it) }

            // changePassword
            viewModel { createChangePasswordViewModel(this, it) }

            // createEmailLoginViewModel
            viewModel { createEmailLoginViewModel(this, it) }

            // Definitions in this group follow the same pattern: one lambda per class, forwarding
            // the resolution scope and parameters.
            viewModel { createAddYourInfoViewModel(this, it) }

            viewModel { createSendTruthMessageViewModel(this, it) }

            viewModel { createSocialLoginViewModel(this, it) }

            // createOtpViewModel
            viewModel { createOtpViewModel(this, it) }

            // VerifyEmailViewModel is a separate key from VerifyViewModel above, even though both
            // screens deal with verification.
            viewModel { createVerifyEmailViewModel(this, it) }

            // createCallerIDViewModel
            viewModel { createCallerIDViewModel(this, it) }

            viewModel { createTagsViewModel(this, it) }

            // Last definition in the module; a view model class requested from Koin without a line
            // in this block cannot be resolved from this module.
            viewModel { createWhoSearchedMyNumberViewModel(this, it) }

        }
    }


    /**
     * View models
     */
    private fun createLoginViewModel(scope: Scope, parametersHolder: ParametersHolder): LoginViewModel<LoginNavigator> {
        // Each scope.get() has no explicit type argument, so Kotlin infers it from the matching
        // LoginViewModel constructor parameter. Koin then looks up a definition for that type. If
        // any of the four types has no definition, Koin throws when this view model is requested,
        // not when the module is loaded.
        return LoginViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * The explicit return type SettingsViewModel<SettingsNavigator> fixes the generic argument,
     * which the constructor call alone could not infer. It is also the type that the viewModel
     * call uses to register the definition.
     */
    private fun createSettingsViewModel(scope: Scope, parametersHolder: ParametersHolder): SettingsViewModel<SettingsNavigator> {
        // The four arguments are resolved in order, so the first parameter's dependency is
        // created, or fetched if Koin holds it as a single, before the second.
        return SettingsViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * Same four-argument shape as every other create function; only the class and its navigator
     * type differ.
     */
    private fun createTermsAndConditionsViewModel(
            scope: Scope,
            parametersHolder: ParametersHolder
    ): TermsAndConditionsViewModel<TermsAndConditionsNavigator> {
        // The constructor call binds each positional scope.get() to a parameter by position.
        // Reordering the constructor parameters changes which type each call resolves, but no line
        // here has to change.
        return TermsAndConditionsViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * Builds the edit-profile view model from four dependencies resolved by type from the
     * requesting scope.
     */
    private fun createEditProfileViewModel(scope: Scope, parametersHolder: ParametersHolder): EditProfileViewModel<EditProfileNavigator> {
        return EditProfileViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * The navigator type here comes from the contactDetails.items package, unlike the view model
     * itself, which comes from contactDetails.
     */
    private fun createContactDetailsViewModel(scope: Scope, parametersHolder: ParametersHolder): ContactDetailsViewModel<ContactDetailsNavigator> {
        return ContactDetailsViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createBusinessAccountViewModel(scope: Scope, parametersHolder: ParametersHolder): BusinessAccountViewModel<BusinessAccountNavigator> {
        return BusinessAccountViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * Builds the view model for the action dialog under search; it is resolved like any screen's
     * view model.
     */
    private fun createActionViewModel(scope: Scope, parametersHolder: ParametersHolder): ActionViewModel<ActionNavigator> {
        return ActionViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * Four dependencies resolved by type, for example the first scope.get() resolves whatever type
     * the first HideNumberViewModel constructor parameter declares.
     */
    private fun createHideNumberViewModel(scope: Scope, parametersHolder: ParametersHolder): HideNumberViewModel<HideNumberNavigator> {
        return HideNumberViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * Builds the sign-up view model; it is registered in the block above under the Register label.
     */
    private fun createSignUpViewModel(scope: Scope, parametersHolder: ParametersHolder): SignUpViewModel<SignUpNavigator> {
        return SignUpViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createProfessionsViewModel(scope: Scope, parametersHolder: ParametersHolder): ProfessionsViewModel<ProfessionsNavigator> {
        return ProfessionsViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createBusinessTypesViewModel(scope: Scope, parametersHolder: ParametersHolder): BusinessTypesViewModel<BusinessTypesNavigator> {
        return BusinessTypesViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createFaqViewModel(scope: Scope, parametersHolder: ParametersHolder): FaqViewModel<FaqNavigator> {
        return FaqViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * Builds the view model for the full search screen; its registration sits near the top of the
     * block, before the home-tab view models.
     */
    private fun createSearchViewModel(scope: Scope, parametersHolder: ParametersHolder): SearchViewModel<SearchNavigator> {
        return SearchViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createVerifyViewModel(scope: Scope, parametersHolder: ParametersHolder): VerifyViewModel<VerifyNavigator> {
        return VerifyViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createWhatsAppLoginViewModel(scope: Scope, parametersHolder: ParametersHolder): WhatsAppLoginViewModel<WhatsAppLoginNavigator> {
        return WhatsAppLoginViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createCallHistoryViewModel(scope: Scope, parametersHolder: ParametersHolder): CallHistoryViewModel<CallHistoryNavigator> {
        return CallHistoryViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * Builds the view model for the user's own tags, kept apart from the general TagsViewModel
     * factory.
     */
    private fun createMyTagsViewModel(scope: Scope, parametersHolder: ParametersHolder): MyTagsViewModel<MyTagsNavigator> {
        return MyTagsViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createNotificationsViewModel(scope: Scope, parametersHolder: ParametersHolder): NotificationsViewModel<NotificationsNavigator> {
        return NotificationsViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * The navigator type is TruthMessageNavigator, singular, while the view model class is
     * TruthMessagesViewModel; both come from the same truth package.
     */
    private fun createTruthMessagesViewModel(scope: Scope, parametersHolder: ParametersHolder): TruthMessagesViewModel<TruthMessageNavigator> {
        return TruthMessagesViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createForgetPasswordViewModel(scope: Scope, parametersHolder: ParametersHolder): ForgetPasswordViewModel<ForgetPasswordNavigator> {
        return ForgetPasswordViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createChangePasswordViewModel(scope: Scope, parametersHolder: ParametersHolder): ChangePasswordViewModel<ChangePasswordNavigator> {
        return ChangePasswordViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createEmailLoginViewModel(scope: Scope, parametersHolder: ParametersHolder): EmailLoginViewModel<EmailLoginNavigator> {
        return EmailLoginViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createAddYourInfoViewModel(scope: Scope, parametersHolder: ParametersHolder): AddYourInfoViewModel<AddYourInfoNavigator> {
        return AddYourInfoViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * Builds the premium tab's view model; this is the first unlabelled registration in the block
     * above.
     */
    private fun createPremiumViewModel(scope: Scope, parametersHolder: ParametersHolder): PremiumViewModel<PremiumNavigator> {
        return PremiumViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createSendTruthMessageViewModel(scope: Scope, parametersHolder: ParametersHolder): SendTruthMessageViewModel<SendTruthMessageNavigator> {
        return SendTruthMessageViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createSocialLoginViewModel(scope: Scope, parametersHolder: ParametersHolder): SocialLoginViewModel<SocialLoginNavigator> {
        return SocialLoginViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * Builds the view model for the one-time-code screen with the same four-dependency pattern.
     */
    private fun createOtpViewModel(scope: Scope, parametersHolder: ParametersHolder): OtpViewModel<OtpNavigator> {
        return OtpViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createVerifyEmailViewModel(scope: Scope, parametersHolder: ParametersHolder): VerifyEmailViewModel<VerifyEmailNavigator> {
        return VerifyEmailViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createCallerIDViewModel(scope: Scope, parametersHolder: ParametersHolder): CallerIDViewModel<CallerIDNavigator> {
        return CallerIDViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createTagsViewModel(scope: Scope, parametersHolder: ParametersHolder): TagsViewModel<TagsNavigator> {
        return TagsViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * Builds the view model for the screen that lists who searched the user's number; it is the
     * last definition registered above.
     */
    private fun createWhoSearchedMyNumberViewModel(scope: Scope, parametersHolder: ParametersHolder): WhoSearchedMyNumberViewModel<WhoSearchedMyNumberNavigator> {
        return WhoSearchedMyNumberViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * Builds the history tab's view model from the home fragments package.
     */
    private fun createHistoryViewModel(scope: Scope, parametersHolder: ParametersHolder): HistoryViewModel<HistoryNavigator> {
        return HistoryViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createSearchHomeViewModel(scope: Scope, parametersHolder: ParametersHolder): SearchHomeViewModel<SearchHomeNavigator> {
        return SearchHomeViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createContactUsViewModel(scope: Scope, parametersHolder: ParametersHolder): ContactUsViewModel<ContactUsNavigator> {
        return ContactUsViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createSuggestViewModel(scope: Scope, parametersHolder: ParametersHolder): SuggestViewModel<SuggestNavigator> {
        return SuggestViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    private fun createAboutUsViewModel(scope: Scope, parametersHolder: ParametersHolder): AboutUsViewModel<AboutUsNavigator> {
        return AboutUsViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    /**
     * Last create function; like the rest it only constructs the object, and Koin's viewModel
     * definition handles its lifecycle and reuse.
     */
    private fun createPrivacyPolicyViewModel(scope: Scope, parametersHolder: ParametersHolder): PrivacyPolicyViewModel<PrivacyPolicyNavigator> {
        return PrivacyPolicyViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    // ViewModel module
    val viewmodelModule = module {
        // this here is the Module under construction. Passing it in lets defineViewModels register
        // every definition before module returns, so callers always get a module already filled.
        defineViewModels(this)
    }
}
