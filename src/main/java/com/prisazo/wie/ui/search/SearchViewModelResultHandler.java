/*
 * Binds a SearchViewModel, an index and a selector into one Function1, so number, name and email
 * searches each get a result callback and an error callback from the same class. invoke() casts
 * the argument to SearchResponse or Throwable by branch and returns what the matching static view
 * model handler returns.
 */
package com.prisazo.wie.ui.search;

import com.prisazo.wie.data.remote.models.response.SearchResponse;

import kotlin.jvm.functions.Function1;

// Forwards a search result or error to the view model, chosen by the action index.
public final class SearchViewModelResultHandler implements Function1 {
    public final int action;
    public final SearchViewModel viewModel;
    /**
     * Passed unchanged to every handler along with the result, so the handler receives the index
     * this callback was built with.
     */
    public final int index;

    public SearchViewModelResultHandler(SearchViewModel searchViewModel, int index, int action) {
        this.action = action;
        this.viewModel = searchViewModel;
        this.index = index;
    }

    @Override
    public final Object invoke(Object result) {
        // Actions 0, 3 and the default (5 or any other value) expect a SearchResponse, while 1, 2
        // and 4 expect a Throwable; wiring one to the wrong Rx channel throws ClassCastException.
        switch (this.action) {
            case 0:
                return SearchViewModel.onNumberSearchResult(this.viewModel, this.index, (SearchResponse) result);
            case 1:
                return SearchViewModel.onNameSearchError(this.viewModel, this.index, (Throwable) result);
            case 2:
                return SearchViewModel.onNumberSearchError(this.viewModel, this.index, (Throwable) result);
            case 3:
                return SearchViewModel.onEmailSearchResult(this.viewModel, this.index, (SearchResponse) result);
            case 4:
                return SearchViewModel.onEmailSearchError(this.viewModel, this.index, (Throwable) result);
            default:
                return SearchViewModel.onNameSearchResult(this.viewModel, this.index, (SearchResponse) result);
        }
    }
}
