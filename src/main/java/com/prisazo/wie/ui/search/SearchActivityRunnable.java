/*
 * Packs a SearchActivity and an int into one Runnable so that a single class can stand for twelve
 * different deferred tasks. run() switches on the int and calls the matching static SearchActivity
 * helper with the stored activity. Both fields are final, so each instance always performs the
 * same task on the same activity.
 */
package com.prisazo.wie.ui.search;

// Runs one of the activity's deferred tasks, chosen by the action index.
public final class SearchActivityRunnable implements Runnable {
    public final int action;
    public final SearchActivity activity;

    /**
     * The activity reference is kept for the life of the runnable, so the task acts on this
     * activity however late it is posted.
     */
    public SearchActivityRunnable(SearchActivity searchActivity, int action) {
        this.action = action;
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        // Indices 0 to 10 each have their own case; 11 or any other value, including a negative
        // one, takes the default branch instead of throwing.
        switch (this.action) {
            case 0:
                SearchActivity.focusAndSelectName(this.activity);
                return;
            case 1:
                SearchActivity.showFailedRewardedAdDialog(this.activity);
                return;
            case 2:
                SearchActivity.hideKeyboardAfterBundleSearch(this.activity);
                return;
            case 3:
                SearchActivity.hideKeyboardAfterNameSearch(this.activity);
                return;
            case 4:
                SearchActivity.showRewardCanceledDialog(this.activity);
                return;
            case 5:
                SearchActivity.showKeyboardAfterCountrySelect(this.activity);
                return;
            case 6:
                SearchActivity.showHintAfterBind(this.activity);
                return;
            case 7:
                SearchActivity.hideKeyboardAfterEmailSearch(this.activity);
                return;
            case 8:
                SearchActivity.focusAndSelectEmail(this.activity);
                return;
            case 9:
                SearchActivity.focusAndSelectNumber(this.activity);
                return;
            case 10:
                SearchActivity$onWindowFocusChanged$1$1$1.execute(this.activity);
                return;
            default:
                SearchActivity$onWindowFocusChanged$1$2$1.execute(this.activity);
                return;
        }
    }
}
