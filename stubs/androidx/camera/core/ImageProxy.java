// Stand-in for CameraX's androidx.camera.core.ImageProxy (CameraX is not served by the registry).
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    @ExperimentalGetImage
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
