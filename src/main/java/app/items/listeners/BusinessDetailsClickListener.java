/*
 * Forwards clicks to one of two static handlers of the business-details item, passing along the
 * view binding captured when the listener was built.
 */
package app.items.listeners;

import android.view.View;

import com.prisazo.wie.databinding.ItemBusinessDetailsBinding;
import com.prisazo.wie.ui.contactDetails.items.ItemDetailsBusiness;

public final class BusinessDetailsClickListener implements View.OnClickListener {
    public final ItemBusinessDetailsBinding binding;
    public final int caseIndex;

    public BusinessDetailsClickListener(ItemBusinessDetailsBinding binding, int caseIndex) {
        this.caseIndex = caseIndex;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // Case 0 calls toggleBioVisibility; any other index, for example 1, goes to
        // triggerExtendDetails, with the same binding in both.
        switch (caseIndex) {
            case 0:
                ItemDetailsBusiness.toggleBioVisibility(binding, v);
                return;
            default:
                ItemDetailsBusiness.triggerExtendDetails(binding, v);
                return;
        }
    }
}
