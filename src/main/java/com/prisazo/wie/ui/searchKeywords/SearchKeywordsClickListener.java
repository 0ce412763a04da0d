package com.prisazo.wie.ui.searchKeywords;

import android.view.View;

// Routes a click to one of the activity's handlers, chosen by the action index.
public final class SearchKeywordsClickListener implements View.OnClickListener {
    public final int action;
    public final SearchKeywordsActivity activity;

    public SearchKeywordsClickListener(SearchKeywordsActivity searchKeywordsActivity, int action) {
        this.action = action;
        this.activity = searchKeywordsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only action 0 runs the primary handler; every other value, negatives included, runs the
        // secondary one.
        if (this.action == 0) {
            SearchKeywordsActivity.onPrimaryClick(this.activity, view);
        } else {
            SearchKeywordsActivity.onSecondaryClick(this.activity, view);
        }
    }
}
