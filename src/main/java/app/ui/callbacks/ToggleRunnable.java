/*
 * Defers a call that takes a target object and a boolean: run passes both stored values to the
 * static handler chosen by the selector. The flag is a primitive copied at construction, so the
 * value delivered is the one captured then, even if its source changes later.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.AudioStreamImpl;

import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity;
import com.prisazo.wie.ui.home.fragments.search.SearchFragment;
import com.prisazo.wie.ui.tags.TagsActivity;
import com.google.android.material.internal.ViewUtils;

public final class ToggleRunnable implements Runnable {
    public final int selector;
    public final Object target;
    public final boolean flag;

    /**
     * Unlike the other runnables here, the selector comes first in the argument list, before the
     * target and flag.
     */
    public ToggleRunnable(int i, Object obj, boolean z) {
        this.selector = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                ContactDetailsActivity.r((ContactDetailsActivity) this.target, this.flag);
                return;
            case 1:
                AudioStreamImpl.a((AudioStream.AudioStreamCallback) this.target, this.flag);
                return;
            case 2:
                SearchFragment.i((SearchFragment) this.target, this.flag);
                return;
            case 3:
                TagsActivity.v((TagsActivity) this.target, this.flag);
                return;
            case 4:
                ViewUtils.a((View) this.target, this.flag);
                return;
            // Selectors 0 to 4 each expect their own target type; any other value casts the target
            // to Camera2CameraControl.
            default:
                Camera2CameraControl.e((Camera2CameraControl) this.target, this.flag);
                return;
        }
    }
}
