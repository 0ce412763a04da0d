/*
 * Gives the tags screen's requests (translate, fetching tags or contact names, adding a name)
 * their success and error callbacks from one Function1 class. invoke() casts the argument to the
 * type its branch expects and returns what the static TagsViewModel handler returns.
 */
package com.prisazo.wie.ui.tags;

import com.prisazo.wie.data.remote.models.response.ContactNamesResponse;
import com.prisazo.wie.data.remote.models.response.Model;
import com.prisazo.wie.data.remote.models.response.TranslateResponse;

import kotlin.jvm.functions.Function1;

// Forwards a tags request result or error to the view model, chosen by the action index.
public final class TagsFunction implements Function1 {
    public final int action;
    public final TagsViewModel viewModel;

    public TagsFunction(TagsViewModel tagsViewModel, int action) {
        this.action = action;
        this.viewModel = tagsViewModel;
    }

    @Override
    public final Object invoke(Object result) {
        // Success branches are 0 (TranslateResponse), 3 (ContactNamesResponse) and the default
        // (Model, for 5 or any other value); 1, 2 and 4 take a Throwable. Pairing an index with
        // the wrong channel throws ClassCastException at the cast.
        switch (this.action) {
            case 0:
                return TagsViewModel.handleTranslateResponse(this.viewModel, (TranslateResponse) result);
            case 1:
                return TagsViewModel.handleAddNameError(this.viewModel, (Throwable) result);
            case 2:
                return TagsViewModel.handleTranslateError(this.viewModel, (Throwable) result);
            case 3:
                return TagsViewModel.handleContactNamesResponse(this.viewModel, (ContactNamesResponse) result);
            case 4:
                return TagsViewModel.handleGetTagsError(this.viewModel, (Throwable) result);
            default:
                return TagsViewModel.handleAddNameResponse(this.viewModel, (Model) result);
        }
    }
}
