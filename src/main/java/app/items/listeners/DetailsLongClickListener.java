/*
 * Handles long clicks for two detail items by casting the stored binding to the item's concrete
 * binding type and returning that handler's result, which tells Android whether the long click was
 * consumed.
 */
package app.items.listeners;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.prisazo.wie.databinding.ItemDetailsHeaderBinding;
import com.prisazo.wie.databinding.ItemLocationBinding;
import com.prisazo.wie.ui.contactDetails.items.ItemDetailsHeader;
import com.prisazo.wie.ui.contactDetails.items.ItemLocation;

public final class DetailsLongClickListener implements View.OnLongClickListener {
    public final ViewBinding binding;
    public final int caseIndex;

    public DetailsLongClickListener(ViewBinding binding, int caseIndex) {
        this.caseIndex = caseIndex;
        this.binding = binding;
    }

    @Override
    public boolean onLongClick(View v) {
        // Index 0 needs an ItemDetailsHeaderBinding, and every other index needs an
        // ItemLocationBinding, or the cast throws.
        switch (caseIndex) {
            case 0:
                return ItemDetailsHeader.onNameLongClick((ItemDetailsHeaderBinding) binding, v);
            default:
                return ItemLocation.onLocationLongClick((ItemLocationBinding) binding, v);
        }
    }
}
