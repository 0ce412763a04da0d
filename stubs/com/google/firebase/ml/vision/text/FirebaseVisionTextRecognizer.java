// Stand-in for Firebase ML Vision's FirebaseVisionTextRecognizer (firebase-ml-vision is not served by the registry).
// No OCR package that runs here on x86 and Arm is served: the cloud recognizer fails (no cloud server is
// reached) and the on-device one finds no text.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

public final class FirebaseVisionTextRecognizer {
    private final boolean cloud;

    public FirebaseVisionTextRecognizer(boolean cloud) {
        this.cloud = cloud;
    }

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        if (cloud) return Tasks.forException(new FirebaseException("no cloud text recognition server"));
        return Tasks.forResult(FirebaseVisionText.empty());
    }
}
