/*
 * Wraps one of three BlockedFragment actions as a Runnable, with kind choosing which static method
 * runs with the held fragment.
 */
package com.prisazo.wie.ui.home.fragments.blocked;

public final class BlockedFragmentRunnable implements Runnable {

    // Selects which fragment action this instance runs.
    public final int kind;
    public final BlockedFragment fragment;

    public BlockedFragmentRunnable(BlockedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kind 0 calls showEmptyState and kind 1 hideEmptyState; any other kind calls
        // showFabOnStart, so an unknown kind is not rejected.
        switch (kind) {
            case 0: {
                BlockedFragment.showEmptyState(this.fragment);
                break;
            }
            case 1: {
                BlockedFragment.hideEmptyState(this.fragment);
                break;
            }
            default: {
                BlockedFragment.showFabOnStart(this.fragment);
            }
        }
    }
}
