/*
 * Supplies one of several objects on demand as a Function0, choosing the factory call by the kind
 * fixed at construction and calling it anew on each invoke.
 */
package app.suppliers;

import com.prisazo.wie.ui.otp.OtpActivity;
import com.elvalia.croppylib.util.extensions.MatrixExtensionKt;
import com.tomash.androidcontacts.contactgetter.acresult.ACResult;

import kotlin.jvm.functions.Function0;

import org.koin.viewmodel.BundleExtKt;

public final class ProviderSupplier implements Function0 {
    public final int ageRestrictedUser;

    public ProviderSupplier(int kind) {
        this.ageRestrictedUser = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 each map to one call; any other value, for example 4 or -1, falls through
        // to ACResult.c.
        int i = this.ageRestrictedUser;
        if (i == 0) {
            return BundleExtKt.a();
        }
        if (i == 1) {
            return OtpActivity.getFirebaseAuth();
        }
        if (i == 2) {
            return MatrixExtensionKt.a();
        }
        if (i == 3) {
            return MatrixExtensionKt.b();
        }
        return ACResult.c();
    }
}
