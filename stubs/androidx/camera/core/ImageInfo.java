// Stand-in for CameraX's androidx.camera.core.ImageInfo (CameraX is not served by the registry).
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
