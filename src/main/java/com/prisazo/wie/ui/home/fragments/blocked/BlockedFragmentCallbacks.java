/*
 * Adapts one BlockedFragment to an activity result callback and a mini-FAB selection listener,
 * forwarding each event with the fragment to a static BlockedFragment method.
 */
package com.prisazo.wie.ui.home.fragments.blocked;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;

import com.github.ag.floatingactionmenu.block.OptionsFabLayoutBlock;

import java.util.Map;

public final class BlockedFragmentCallbacks
        implements ActivityResultCallback, OptionsFabLayoutBlock.OnMiniFabSelectedListener {

    public final BlockedFragment fragment;

    public BlockedFragmentCallbacks(BlockedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result must be a Map; any other type throws ClassCastException before the fragment
        // sees it.
        BlockedFragment.onPermissionsResult(this.fragment, (Map) result);
    }

    @Override
    public void onMiniFabSelected(MenuItem item) {
        BlockedFragment.onFabMenuItemSelected(this.fragment, item);
    }
}
