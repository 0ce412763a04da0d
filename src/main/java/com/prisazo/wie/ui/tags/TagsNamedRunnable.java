package com.prisazo.wie.ui.tags;

// Shows a message on the tags screen in the way chosen by the action index.
public final class TagsNamedRunnable implements Runnable {
    public final int action;
    public final TagsActivity activity;
    public final String message;

    /**
     * The message is captured at construction and shown unchanged when the task runs.
     */
    public TagsNamedRunnable(TagsActivity tagsActivity, String message, int action) {
        this.action = action;
        this.activity = tagsActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        int i = this.action;
        // Action 0 shows the message as a progress error; any other value shows it in an error
        // alert.
        if (i == 0) {
            TagsActivity.showProgressError(this.activity, this.message);
        } else {
            TagsActivity.showErrorAlert(this.activity, this.message);
        }
    }
}
