/*
 * Click listener that routes a click to the fragment by mode: 0 calls onCancelClick and any other
 * value calls onApplyClick, each with the fragment and the clicked view.
 */
package com.elvalia.croppylib.ui;

import android.view.View;

public final class ImageCropClickListener implements View.OnClickListener {
    public ImageCropClickListener(ImageCropFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ImageCropFragment.onCancelClick(fragment, view);
                return;
            // Every mode other than 0, not just 1, lands here.
            default:
                ImageCropFragment.onApplyClick(fragment, view);
        }
    }

    public final ImageCropFragment fragment;
    public final int mode;
}
