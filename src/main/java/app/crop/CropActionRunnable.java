/*
 * Defers a call on a CroppyActivityViewModel as an RxJava Action that runs when the stream invokes
 * run(); kind picks both the static method and how the stored request is cast.
 */
package app.crop;

import android.net.Uri;
import android.os.Parcelable;

import com.elvalia.croppylib.main.CropRequest;
import com.elvalia.croppylib.main.CroppyActivityViewModel;

import io.reactivex.functions.Action;

public final class CropActionRunnable implements Action {
    // Selects which view model callback this action forwards to.
    public final int kind;
    public final CroppyActivityViewModel viewModel;
    public final Parcelable request;

    public CropActionRunnable(CroppyActivityViewModel viewModel, Parcelable request, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CroppyActivityViewModel.b(viewModel, (CropRequest.Manual) request);
                return;
            // Any kind other than 0 lands here, so the request must be a Uri or the cast throws
            // ClassCastException.
            default:
                CroppyActivityViewModel.a(viewModel, (Uri) request);
                return;
        }
    }
}
