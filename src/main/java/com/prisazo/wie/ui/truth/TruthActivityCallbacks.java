/*
 * Lets one object act as both the mini-FAB selection listener and an activity-result callback for
 * TruthActivity, relaying each event to a static handler with the activity as first argument.
 */
package com.prisazo.wie.ui.truth;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;

import com.github.ag.floatingactionmenu.OptionsFabLayout;

import java.util.Map;

public final class TruthActivityCallbacks implements OptionsFabLayout.OnMiniFabSelectedListener, ActivityResultCallback {
    private final TruthActivity activity;

    public TruthActivityCallbacks(TruthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMiniFabSelected(MenuItem item) {
        TruthActivity.onMiniFabSelected(this.activity, item);
    }

    @Override
    public void onActivityResult(Object input) {
        // The result arrives as Object and is cast to Map, so this callback only suits a result
        // contract that yields a map; any other type throws ClassCastException.
        TruthActivity.onPermissionsResult(this.activity, (Map) input);
    }
}
