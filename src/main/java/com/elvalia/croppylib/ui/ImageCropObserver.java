/*
 * Lifecycle observer that forwards each new value by mode. Mode 0 passes a ResizedBitmap to the
 * fragment's onResizedBitmapChanged, and any other mode passes a Uri to
 * CroppyActivity.onImageUriChanged.
 */
package com.elvalia.croppylib.ui;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.elvalia.croppylib.main.CroppyActivity;
import com.elvalia.croppylib.util.bitmap.ResizedBitmap;

public final class ImageCropObserver implements Observer {
    public ImageCropObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                ImageCropFragment.onResizedBitmapChanged((ImageCropFragment) target, (ResizedBitmap) value);
                return;
            default:
                CroppyActivity.onImageUriChanged((CroppyActivity) target, (Uri) value);
        }
    }


    /**
     * Typed only as Object, so the target must be a fragment for mode 0 and an activity otherwise,
     * or the cast fails.
     */
    public final Object target;
    public final int mode;
}
