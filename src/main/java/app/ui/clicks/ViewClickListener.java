/*
 * Routes a View.OnClickListener click to a static handler on either TypesDialog or an
 * AspectRatioListAdapter item view holder, passing the clicked view along with the stored target.
 */
package app.ui.clicks;

import android.view.View;

import com.prisazo.wie.application.base.ui.alert.types.TypesDialog;
import com.elvalia.aspectratiorecyclerviewlib.aspectratio.AspectRatioListAdapter;

public final class ViewClickListener implements View.OnClickListener {
    // 0 handles a TypesDialog, anything else an aspect ratio item view holder.
    public final int kind;
    /**
     * Plain Object, cast at click time to match kind; a wrong pairing throws ClassCastException on
     * the first click.
     */
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TypesDialog.onTypeClicked((TypesDialog) target, view);
                return;
            default:
                AspectRatioListAdapter.AspectRatioItemViewHolder.a((AspectRatioListAdapter.AspectRatioItemViewHolder) target, view);
        }
    }
}
