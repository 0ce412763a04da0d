/*
 * Lets a ComponentActivity be handed to code that expects a no-argument Function0, deferring one
 * of two static Koin activity extension calls until invoke. Code 0 selects a and any other value
 * selects b; the activity is passed unchanged and the result is returned as-is.
 */
package app.koin.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.scope.ComponentActivityExtKt;

public final class ComponentActivityScopeSupplier implements Function0 {
    public final int switching_field;
    public final ComponentActivity activity;

    public ComponentActivityScopeSupplier(ComponentActivity componentActivity, int i) {
        this.switching_field = i;
        this.activity = componentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return ComponentActivityExtKt.a(this.activity);
            default:
                return ComponentActivityExtKt.b(this.activity);
        }
    }
}
