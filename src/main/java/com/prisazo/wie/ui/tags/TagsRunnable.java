package com.prisazo.wie.ui.tags;

// Runs one of the tags screen's deferred tasks, chosen by the action index.
public final class TagsRunnable implements Runnable {
    public final int action;
    public final TagsActivity activity;

    public TagsRunnable(TagsActivity tagsActivity, int action) {
        this.action = action;
        this.activity = tagsActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        // Only action 0 shows the success message; every other value shows the not-enough-points
        // alert.
        if (i == 0) {
            TagsActivity.showAddingSuccess(this.activity);
        } else {
            TagsActivity.showNotEnoughPointsAlert(this.activity);
        }
    }
}
