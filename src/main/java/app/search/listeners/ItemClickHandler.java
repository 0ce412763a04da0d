/*
 * Adapts FastAdapter's four-argument item-click callback (view, adapter, item, position) to static
 * handlers of four screens. The case index chooses the screen and the untyped target supplies its
 * instance. Each handler's return value is passed back unchanged as the callback's result.
 */
package app.search.listeners;

import android.view.View;

import com.prisazo.wie.ui.help.HelpActivity;
import com.prisazo.wie.ui.home.fragments.settings.SettingsFragment;
import com.prisazo.wie.ui.privacyAndSecurity.PrivacyAndSecurityActivity;
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog;
import com.prisazo.wie.ui.search.items.ItemAction;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import kotlin.jvm.functions.Function4;

public final class ItemClickHandler implements Function4 {
    public final int caseIndex;
    public final Object target;

    public ItemClickHandler(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.caseIndex) {
            case 0:
                // The fourth argument arrives boxed and is unboxed to the position, so a null
                // there throws NullPointerException; only case 0 narrows the item to ItemAction.
                return ActionDialog.handleAdapterClick((ActionDialog) this.target, (View) p1, (IAdapter) p2, (ItemAction) p3, ((Integer) p4).intValue());
            case 1:
                return HelpActivity.onAdapterItemClick((HelpActivity) this.target, (View) p1, (IAdapter) p2, (IItem) p3, ((Integer) p4).intValue());
            case 2:
                return SettingsFragment.onAdapterItemClick((SettingsFragment) this.target, (View) p1, (IAdapter) p2, (IItem) p3, ((Integer) p4).intValue());
            default:
                return PrivacyAndSecurityActivity.onAdapterItemClick((PrivacyAndSecurityActivity) this.target, (View) p1, (IAdapter) p2, (IItem) p3, ((Integer) p4).intValue());
        }
    }
}
