package app.handlers;

import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog;
import com.prisazo.wie.application.services.call.CallerIdService;
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity;
import com.prisazo.wie.ui.contactDetails.dialogs.TranslateDialog;
import com.prisazo.wie.ui.help.HelpActivity;
import com.prisazo.wie.ui.home.HomeActivity;
import com.prisazo.wie.ui.home.fragments.blocked.ContactsDialog;
import com.prisazo.wie.ui.home.fragments.dialer.HomeDialerFragment;
import com.prisazo.wie.ui.home.fragments.premium.PremiumFragment;
import com.prisazo.wie.ui.home.fragments.premium.dilaogs.PremiumFeaturesDialog;
import com.prisazo.wie.ui.mytags.MyTagsActivity;
import com.prisazo.wie.ui.premium.PremiumActivity;
import com.prisazo.wie.ui.previewImage.PreviewImageDialogFragment;
import com.prisazo.wie.ui.privacyAndSecurity.PrivacyAndSecurityActivity;
import com.prisazo.wie.ui.privacyAndSecurity.items.ItemEnableIncognitoModeSwitch;
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog;
import com.prisazo.wie.ui.serverError.ServerErrorActivity;
import com.prisazo.wie.ui.tags.TagsActivity;
import com.prisazo.wie.ui.truth.fragments.sentMessages.SentMessagesFragment;
import com.prisazo.wie.ui.whatsappLogin.WhatsAppLoginActivity;
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberActivity;
import com.prisazo.wie.ui.whoSearchedMyNumber.items.ItemEnableIncognitoMode;
import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.github.ag.floatingactionmenu.FabWithOptions;
import com.github.ag.floatingactionmenu.block.FabWithOptionsBlock;
import com.mikepenz.fastadapter.helpers.UndoHelper;

/**
 * One OnClickListener shared by many screens and widgets. The target is held in a final field, so
 * it stays reachable for as long as the view keeps this listener.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final Object target;

    /**
     * The argument order is (target, selector). This is the reverse of ConsumerDispatcher's
     * (selector, function) order, and swapping them does not compile only because the types
     * differ.
     */
    public ClickDispatcher(Object obj, int selector) {
        this.selector = selector;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The target is cast per case when the click happens, not when the listener is built. A
        // selector paired with the wrong target type throws ClassCastException on the first tap.
        switch (this.selector) {
            case 0:
                CallerIdService.forwardClickToTvName((CallerIdService) this.target, view);
                return;
            case 1:
                ContactDetailsActivity.runRetryLoad((ContactDetailsActivity) this.target, view);
                return;
            case 2:
                TranslateDialog.onBackClick((TranslateDialog) this.target, view);
                return;
            case 3:
                PremiumFeaturesDialog.dismissOnClick((PremiumFeaturesDialog) this.target, view);
                return;
            case 4:
                ItemEnableIncognitoModeSwitch.onFreeViewClick((ItemEnableIncognitoModeSwitch) this.target, view);
                return;
            case 5:
                ActionDialog.dismissOnClick((ActionDialog) this.target, view);
                return;
            case 6:
                ItemEnableIncognitoMode.notifyFreeUserClicked((ItemEnableIncognitoMode) this.target, view);
                return;
            case 7:
                // Here the target is a navigation destination, not a screen, so the view supplies
                // the context for navigating.
                Navigation.a((NavDirections) this.target, view);
                return;
            case 8:
                AlertDialog.openContactUs((AlertDialog) this.target, view);
                return;
            case 9:
                HelpActivity.onBackClick((HelpActivity) this.target, view);
                return;
            case 10:
                HomeActivity.onOfferClicked((HomeActivity) this.target, view);
                return;
            case 11:
                ContactsDialog.onCloseClicked((ContactsDialog) this.target, view);
                return;
            case 12:
                HomeDialerFragment.onDialFabClick((HomeDialerFragment) this.target, view);
                return;
            case 13:
                PremiumFragment.onRetryErrorClick((PremiumFragment) this.target, view);
                return;
            case 14:
                MyTagsActivity.onRetryClick((MyTagsActivity) this.target, view);
                return;
            case 15:
                PremiumActivity.retryLoadPackages((PremiumActivity) this.target, view);
                return;
            case 16:
                PreviewImageDialogFragment.onViewClicked((PreviewImageDialogFragment) this.target, view);
                return;
            case 17:
                PrivacyAndSecurityActivity.handleBackClick((PrivacyAndSecurityActivity) this.target, view);
                return;
            case 18:
                ServerErrorActivity.onBackToAppClick((ServerErrorActivity) this.target, view);
                return;
            case 19:
                TagsActivity.retryLoadingTags((TagsActivity) this.target, view);
                return;
            case 20:
                SentMessagesFragment.refreshFromClick((SentMessagesFragment) this.target, view);
                return;
            case 21:
                WhatsAppLoginActivity.onBackButtonClick((WhatsAppLoginActivity) this.target, view);
                return;
            case 22:
                WhoSearchedMyNumberActivity.retryLoadViewers((WhoSearchedMyNumberActivity) this.target, view);
                return;
            case 23:
                WebDialog.c((WebDialog) this.target, view);
                return;
            case 24:
                DeviceAuthDialog.i((DeviceAuthDialog) this.target, view);
                return;
            case 25:
                ToolTipPopup.b((ToolTipPopup) this.target, view);
                return;
            case 26:
                FabWithOptions.b((FabWithOptions) this.target, view);
                return;
            case 27:
                FabWithOptionsBlock.a((FabWithOptionsBlock) this.target, view);
                return;
            // Selector 28 and every out-of-range value, including negatives, reach this case. The
            // target must therefore be an UndoHelper, or the cast fails on click.
            default:
                UndoHelper.c((UndoHelper) this.target, view);
                return;
        }
    }
}
