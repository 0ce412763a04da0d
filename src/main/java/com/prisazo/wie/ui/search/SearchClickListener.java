package com.prisazo.wie.ui.search;

import android.view.View;

// Routes a click to one of the activity's handlers, chosen by the action index.
public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity searchActivity, int action) {
        this.action = action;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Only action 0 retries the search; every other value, negative or out-of-range included,
        // opens the hide-number dialog.
        if (i == 0) {
            SearchActivity.retrySearchFromError(this.activity, view);
        } else {
            SearchActivity.showHideNumberDialog(this.activity, view);
        }
    }
}
