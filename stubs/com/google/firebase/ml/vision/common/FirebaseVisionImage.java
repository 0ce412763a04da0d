// Stand-in for Firebase ML Vision's FirebaseVisionImage (firebase-ml-vision is not served by the registry).
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

public final class FirebaseVisionImage {
    private final Bitmap bitmap;
    private final Image mediaImage;
    private final int rotation;

    private FirebaseVisionImage(Bitmap bitmap, Image mediaImage, int rotation) {
        this.bitmap = bitmap;
        this.mediaImage = mediaImage;
        this.rotation = rotation;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap, null, FirebaseVisionImageMetadata.ROTATION_0);
    }

    public static FirebaseVisionImage fromMediaImage(Image image, int rotation) {
        return new FirebaseVisionImage(null, image, rotation);
    }

    /**
     * This stub gives null for an image made by fromMediaImage, whereas Firebase converts that
     * image to a bitmap.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
