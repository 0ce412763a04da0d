/*
 * Captures a Fragment and defers one of three static Koin view model helper calls until invoke,
 * returning the helper's result unchanged. Code 0 selects FragmentSharedStateVMKt.a, code 1 its b,
 * and every other value ViewModelLazyKt.b, so the fallback moves to a different helper class.
 */
package app.koin.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.viewmodel.ext.android.FragmentSharedStateVMKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

public final class FragmentVmSupplier implements Function0 {
    public final int switching_field;
    public final Fragment fragment;

    public FragmentVmSupplier(Fragment fragment, int i) {
        this.switching_field = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return FragmentSharedStateVMKt.a(this.fragment);
            case 1:
                return FragmentSharedStateVMKt.b(this.fragment);
            default:
                return ViewModelLazyKt.b(this.fragment);
        }
    }
}
