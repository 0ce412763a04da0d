/*
 * Receives recognized text as a Kotlin Function1 argument and passes it, with the ScannerActivity
 * and camera ImageProxy captured at construction, to one of two activity handlers; the handler's
 * result is returned from invoke().
 */
package com.prisazo.wie.ui.scanner;

import androidx.camera.core.ImageProxy;

import com.google.firebase.ml.vision.text.FirebaseVisionText;

import kotlin.jvm.functions.Function1;

public final class ScannerImageCallback implements Function1 {
    // Selects which text result handler invoke() forwards to.
    public final int kind;
    public final ImageProxy imageProxy;
    public final ScannerActivity activity;

    public ScannerImageCallback(ScannerActivity scannerActivity, ImageProxy imageProxy, int i) {
        this.kind = i;
        this.activity = scannerActivity;
        this.imageProxy = imageProxy;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ImageProxy imageProxy = this.imageProxy;
        ScannerActivity scannerActivity = this.activity;
        FirebaseVisionText firebaseVisionText = (FirebaseVisionText) obj;
        // Kind 0 goes to onRetryTextResult and any other value to onCameraTextResult; the argument
        // is cast to FirebaseVisionText before the switch, so a wrong type fails for every kind.
        switch (this.kind) {
            case 0:
                return ScannerActivity.onRetryTextResult(scannerActivity, imageProxy, firebaseVisionText);
            default:
                return ScannerActivity.onCameraTextResult(scannerActivity, imageProxy, firebaseVisionText);
        }
    }
}
