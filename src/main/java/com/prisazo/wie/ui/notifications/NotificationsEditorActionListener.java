/*
 * Editor-action listener shared by the notifications and search screens, holding the activity as a
 * BaseActivity and casting it back according to type.
 */
package com.prisazo.wie.ui.notifications;

import android.view.KeyEvent;
import android.widget.TextView;

import com.prisazo.wie.application.base.ui.BaseActivity;
import com.prisazo.wie.ui.search.SearchActivity;

public final class NotificationsEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final BaseActivity activity;

    public NotificationsEditorActionListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Type 0 needs a NotificationsActivity and any other type needs a SearchActivity, so a
        // mismatch throws ClassCastException on the first editor action. The returned boolean
        // tells the TextView whether the action was consumed.
        switch (this.type) {
            case 0:
                return NotificationsActivity.onSearchEditorAction((NotificationsActivity) this.activity, textView, i, keyEvent);
            default:
                return SearchActivity.onSearchEditorAction((SearchActivity) this.activity, textView, i, keyEvent);
        }
    }
}
