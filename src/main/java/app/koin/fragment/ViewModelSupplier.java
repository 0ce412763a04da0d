/*
 * Freezes every input of a view model lookup so that the lookup runs only when Function0.invoke is
 * called. Each constructor sets the code itself: the Fragment form runs ViewModelLazyKt.c and the
 * Scope form runs GetViewModelKt.a. Both forms store the same seven values, but the two targets
 * take them in different orders, and invoke passes each in its target's order.
 */
package app.koin.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

public final class ViewModelSupplier implements Function0 {
    public final int switching_field;
    public final Function0 storeProducer;
    public final Function0 extrasProducer;
    // Fragment in the first form, Scope in the second
    public final Object owner;
    public final KClass viewModelClass;
    public final String key;
    public final Qualifier qualifier;
    public final Function0 parameters;

    /**
     * Fragment form: sets code 0, so invoke casts owner back to Fragment.
     */
    public ViewModelSupplier(Function0 function0, Function0 function02, Fragment fragment, KClass kClass, String str, Qualifier qualifier, Function0 function03) {
        this.switching_field = 0;
        this.storeProducer = function0;
        this.extrasProducer = function02;
        this.owner = fragment;
        this.viewModelClass = kClass;
        this.key = str;
        this.qualifier = qualifier;
        this.parameters = function03;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Codes come only from the two constructors, so only 0 and 1 can occur here.
        switch (this.switching_field) {
            case 0:
                return ViewModelLazyKt.c(this.storeProducer, this.extrasProducer, (Fragment) this.owner, this.viewModelClass, this.key, this.qualifier, this.parameters);
            default:
                // Passes the class first and the scope sixth, matching the second constructor's
                // parameter order rather than the field order.
                return GetViewModelKt.a(this.viewModelClass, this.storeProducer, this.key, this.extrasProducer, this.qualifier, (Scope) this.owner, this.parameters);
        }
    }

    /**
     * Scope form: sets code 1; the store and extras producers arrive as the second and fourth
     * parameters here instead of first and second.
     */
    public ViewModelSupplier(KClass kClass, Function0 function0, String str, Function0 function02, Qualifier qualifier, Scope scope, Function0 function03) {
        this.switching_field = 1;
        this.viewModelClass = kClass;
        this.storeProducer = function0;
        this.key = str;
        this.extrasProducer = function02;
        this.qualifier = qualifier;
        this.owner = scope;
        this.parameters = function03;
    }
}
