/*
 * Carries a view model and two lists into a one-argument Kotlin function that passes them, with
 * the Model it receives, to a handler on either HistoryViewModel or SearchHomeViewModel.
 */
package com.prisazo.wie.ui.home.fragments.history;

import com.prisazo.wie.application.base.mvvm.BaseViewModel;
import com.prisazo.wie.data.remote.models.response.Model;
import com.prisazo.wie.ui.home.fragments.search.SearchHomeViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HistoryModelHandler implements Function1 {

    // Selects which view model callback this instance forwards to.
    public final int kind;
    public final BaseViewModel viewModel;
    public final List items;
    public final List extraItems;

    public HistoryModelHandler(BaseViewModel viewModel, List items, List extraItems, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.items = items;
        this.extraItems = extraItems;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        // The argument is cast to Model before the switch, so a non-Model value throws for every
        // kind.
        Model model = (Model) value;
        switch (i) {
            // Kind 0 requires the held view model to be a HistoryViewModel and any other kind a
            // SearchHomeViewModel; a mismatch throws ClassCastException.
            case 0: {
                return HistoryViewModel.applyHistoryModel((HistoryViewModel) this.viewModel, this.items, this.extraItems, model);
            }
            default: {
                return SearchHomeViewModel.onDeleteHistorySuccess((SearchHomeViewModel) this.viewModel, this.items, this.extraItems, model);
            }
        }
    }
}
