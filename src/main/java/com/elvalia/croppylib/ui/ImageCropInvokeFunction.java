/*
 * Kotlin one-argument function that dispatches on mode. Mode 0 casts the argument to
 * AspectRatioItemViewState and calls onAspectRatioSelected, and any other mode casts it to RectF
 * and calls onCropRectChanged, returning that call's result.
 */
package com.elvalia.croppylib.ui;

import android.graphics.RectF;

import com.elvalia.aspectratiorecyclerviewlib.aspectratio.AspectRatioItemViewState;

import kotlin.jvm.functions.Function1;

public final class ImageCropInvokeFunction implements Function1 {
    public ImageCropInvokeFunction(ImageCropFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object item) {
        switch (mode) {
            case 0:
                return ImageCropFragment.onAspectRatioSelected(fragment, (AspectRatioItemViewState) item);
            default:
                // Passing an argument of the wrong type for the mode throws ClassCastException at
                // this cast.
                return ImageCropFragment.onCropRectChanged(fragment, (RectF) item);
        }
    }

    public final ImageCropFragment fragment;
    public final int mode;
}
