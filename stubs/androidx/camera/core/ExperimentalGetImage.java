// Stand-in for CameraX's androidx.camera.core.ExperimentalGetImage (CameraX is not served by the registry).
package androidx.camera.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalGetImage {
}
