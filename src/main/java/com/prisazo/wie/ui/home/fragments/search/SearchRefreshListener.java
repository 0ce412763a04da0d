/*
 * One listener object serves both swipe-to-refresh and an activity-result launcher for a
 * SearchFragment, forwarding each event to a static fragment method.
 */
package com.prisazo.wie.ui.home.fragments.search;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final SearchFragment fragment;

    public SearchRefreshListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Because the callback is raw, this cast assumes the launcher's contract yields an
        // ActivityResult. Any other result class throws ClassCastException here.
        SearchFragment.lambdaInitLaunchers(this.fragment, (ActivityResult) obj);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // A pull-to-refresh gesture reuses the fragment's listener setup path.
        SearchFragment.lambdaSetListeners(this.fragment);
    }
}
