/*
 * Passes recognized text, with the ScannerActivity and boolean captured at construction, to one of
 * two activity handlers through a Kotlin Function1, returning the handler's result.
 */
package com.prisazo.wie.ui.scanner;

import com.google.firebase.ml.vision.text.FirebaseVisionText;

import kotlin.jvm.functions.Function1;

public final class ScannerTextCallback implements Function1 {
    // Selects which text result handler invoke() forwards to.
    public final int kind;
    public final boolean flag;
    public final ScannerActivity activity;

    public ScannerTextCallback(ScannerActivity scannerActivity, boolean flag, int i) {
        this.kind = i;
        this.activity = scannerActivity;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean flag = this.flag;
        ScannerActivity scannerActivity = this.activity;
        FirebaseVisionText firebaseVisionText = (FirebaseVisionText) obj;
        // Kind 0 calls onTextRecognitionSuccess and any other kind onCloudTextSuccess; both get
        // the same flag, and the cast to FirebaseVisionText runs before the switch, so a wrong
        // argument fails for every kind.
        switch (this.kind) {
            case 0:
                return ScannerActivity.onTextRecognitionSuccess(scannerActivity, flag, firebaseVisionText);
            default:
                return ScannerActivity.onCloudTextSuccess(scannerActivity, flag, firebaseVisionText);
        }
    }
}
