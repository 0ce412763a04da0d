/*
 * Routes a click on a mini button, or on its title, back to static handlers in OptionsFabLayout.
 * It passes along the layout, the selection listener and the item's index, so one listener class
 * serves both views.
 */
package com.github.ag.floatingactionmenu;

import android.view.View;

public final class OptionsFabClickListener implements View.OnClickListener {
    public final int switching_field;

    public final OptionsFabLayout layout;

    public final OptionsFabLayout.OnMiniFabSelectedListener listener;

    public final int index;

    public OptionsFabClickListener(OptionsFabLayout optionsFabLayout, OptionsFabLayout.OnMiniFabSelectedListener onMiniFabSelectedListener, int i, int i2) {
        this.switching_field = i2;
        this.layout = optionsFabLayout;
        this.listener = onMiniFabSelectedListener;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        // Selector 0 goes to the button handler. Any other value, not only 1, goes to the title
        // handler.
        if (i == 0) {
            OptionsFabLayout.onMiniFabClick(this.layout, this.listener, this.index, view);
        } else {
            OptionsFabLayout.onMiniFabTitleClick(this.layout, this.listener, this.index, view);
        }
    }
}
