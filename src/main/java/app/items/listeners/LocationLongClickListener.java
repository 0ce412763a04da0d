/*
 * Adapts long clicks to the location item's view-only handler and returns its boolean consumed
 * flag.
 */
package app.items.listeners;

import android.view.View;

import com.prisazo.wie.ui.contactDetails.items.ItemLocation;

/**
 * Envuelve funciones que solo reciben View.
 */
public final class LocationLongClickListener implements View.OnLongClickListener {
	@Override
	public boolean onLongClick(View v) {
		return ItemLocation.onLocationViewLongClick(v);
	}
}
