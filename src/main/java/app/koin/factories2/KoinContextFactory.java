/*
 * Acts as a Koin definition function: Koin calls invoke with the resolving Scope and the supplied
 * ParametersHolder. The held Context is passed on with them to a KoinExtKt function picked by the
 * case index.
 */
package app.koin.factories2;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Función de dos argumentos (Scope, ParametersHolder) que delega en KoinExtKt con el Context dado según el índice de caso.
 */
public final class KoinContextFactory implements Function2 {
    public final int caseIndex;
    public final Context context;

    public KoinContextFactory(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // Case 0 casts the context to Application, so the factory must be built with an
        // Application for that index; other indices accept any Context.
        int i = caseIndex;
        Scope scope2 = (Scope) scope;
        ParametersHolder params2 = (ParametersHolder) params;
        switch (i) {
            case 0:
                return KoinExtKt.a((Application) context, scope2, params2);
            default:
                return KoinExtKt.b(context, scope2, params2);
        }
    }
}
