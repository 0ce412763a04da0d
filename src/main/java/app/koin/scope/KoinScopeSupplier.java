/*
 * Wraps a KoinScopeComponent as a Function0 so that one of two static scope helper calls runs only
 * when invoke is called. Code 0 picks a and any other value picks b; the component is passed
 * through unchanged.
 */
package app.koin.scope;

import kotlin.jvm.functions.Function0;

import org.koin.core.component.KoinScopeComponent;
import org.koin.core.component.KoinScopeComponentKt;

public final class KoinScopeSupplier implements Function0 {
    public final int switching_field;
    public final KoinScopeComponent component;

    public KoinScopeSupplier(KoinScopeComponent koinScopeComponent, int i) {
        this.switching_field = i;
        this.component = koinScopeComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return KoinScopeComponentKt.a(this.component);
            default:
                return KoinScopeComponentKt.b(this.component);
        }
    }
}
