/*
 * Dispatches clicks either to the contact-email item handler or to one of two floating-action-menu
 * helpers, with three untyped fields read differently per case. For case 0 they hold the email
 * binding, the Email and the item; for the other cases they hold the fab view, its options layout
 * and a click listener, passed on with the clicked view.
 */
package app.items.listeners;

import android.view.View;

import com.prisazo.wie.data.remote.models.response.Email;
import com.prisazo.wie.databinding.ItemContactEmailBinding;
import com.prisazo.wie.ui.contactDetails.items.ItemContactEmail;
import com.github.ag.floatingactionmenu.FabWithOptions;
import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.github.ag.floatingactionmenu.block.FabWithOptionsBlock;
import com.github.ag.floatingactionmenu.block.OptionsFabLayoutBlock;

/**
 * Listener de clic que delega, según el índice de caso, en el ítem de email o en los botones flotantes con opciones.
 */
public final class EmailItemClickListener implements View.OnClickListener {
	/**
	 * Cast per case to ItemContactEmailBinding, FabWithOptions or FabWithOptionsBlock; pairing it
	 * with the wrong caseIndex fails with ClassCastException on click.
	 */
	public final Object binding;
	public final Object email;
	public final int caseIndex;
	public final Object extra;

	public EmailItemClickListener(Object binding, Object email, int caseIndex, Object extra) {
		this.caseIndex = caseIndex;
		this.binding = binding;
		this.email = email;
		this.extra = extra;
	}

	@Override
	public void onClick(View v) {
		// Any index other than 0 or 1, for example 2 or 5, takes the FabWithOptionsBlock path.
		switch (caseIndex) {
			case 0:
				final ItemContactEmailBinding contactEmail = (ItemContactEmailBinding) binding;
				ItemContactEmail.handleEmailClick(contactEmail, (Email) email, (ItemContactEmail) extra, v);
				return;
			case 1:
				final FabWithOptions fabWithOptions = (FabWithOptions) binding;
				FabWithOptions.c(fabWithOptions, (OptionsFabLayout) email, (View.OnClickListener) extra, v);
				return;
			default:
				final FabWithOptionsBlock fabWithOptionsBlock = (FabWithOptionsBlock) binding;
				FabWithOptionsBlock.b(fabWithOptionsBlock, (OptionsFabLayoutBlock) email, (View.OnClickListener) extra, v);
				return;
		}
	}
}
