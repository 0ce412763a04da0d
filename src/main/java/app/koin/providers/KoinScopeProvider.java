package app.koin.providers;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import org.koin.android.scope.ComponentCallbacksExtKt;

/**
 * Función sin argumentos que delega en ComponentCallbacksExtKt con los ComponentCallbacks dados según el índice de caso.
 */
public final class KoinScopeProvider implements Function0 {
    public final int caseIndex;
    public final ComponentCallbacks callbacks;

    public KoinScopeProvider(ComponentCallbacks callbacks, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        // The result is returned unchanged. Index 0 takes one call, and every other index takes
        // the other, both on the same callbacks.
        switch (caseIndex) {
            case 0:
                return ComponentCallbacksExtKt.a(callbacks);
            default:
                return ComponentCallbacksExtKt.b(callbacks);
        }
    }
}
