/*
 * Keeps four untyped values and reads them per interface: as a PlatformServiceClient listener they
 * are a string, a LoginLogger, a LoginStatusCallback and a string passed with the result bundle to
 * LoginManager.c, and as a failure listener they are a text recognizer, a vision image, the
 * ScannerActivity and an ImageProxy handed to retryWithRecognizer with the exception.
 */
package com.prisazo.wie.ui.scanner;

import android.os.Bundle;

import androidx.camera.core.ImageProxy;

import com.facebook.LoginStatusCallback;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public final class ScannerRecognitionFailureListener implements OnFailureListener, PlatformServiceClient.CompletedListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Each callback reads the fields by position, and the two uses place different types in each
     * slot, so arguments must follow the layout of the interface the instance will serve.
     */
    public ScannerRecognitionFailureListener(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // com.facebook.internal.PlatformServiceClient.CompletedListener
    public void completed(Bundle bundle) {
        Object obj = this.second;
        LoginManager.c((String) this.first, (LoginLogger) obj, (LoginStatusCallback) this.third, (String) this.fourth, bundle);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        Object obj = this.second;
        ScannerActivity.retryWithRecognizer((FirebaseVisionTextRecognizer) this.first, (FirebaseVisionImage) obj, (ScannerActivity) this.third, (ImageProxy) this.fourth, e);
    }
}
