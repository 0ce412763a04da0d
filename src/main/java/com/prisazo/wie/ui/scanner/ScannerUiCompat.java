/*
 * Groups one-line static wrappers over Android window, view, audio and display-cutout calls so
 * callers reach each through a single helper.
 */
package com.prisazo.wie.ui.scanner;

import android.graphics.Color;
import android.media.AudioManager;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class ScannerUiCompat {
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        // mode should be one of the WindowManager.LayoutParams LAYOUT_IN_DISPLAY_CUTOUT_MODE
        // constants; the change takes effect once the params are applied to the window.
        params.layoutInDisplayCutoutMode = mode;
    }

    public static void clearSpotShadow(BottomAppBar view) {
        // Spot and ambient shadow colours are set by separate methods; clearing both leaves no
        // tinted elevation shadow.
        view.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }

    public static void clearAmbientShadow(BottomAppBar view) {
        view.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }

    public static int getMinStreamVolume(AudioManager manager) {
        // Covers the music stream only; other streams such as ring or alarm are not queried.
        return manager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static void readSafeInsetBottom(DisplayCutout cutout) {
        // The result is discarded.
        cutout.getSafeInsetBottom();
    }
}
