/*
 * Routes a Function2 call to one of several two-argument functions picked by a selector set at
 * construction, returning whatever that function returns. Most selectors reach ViewModelModule
 * factories with a Koin scope and parameter holder, but the last cases take coroutine context
 * values instead, so the argument types a caller must supply depend on the selector.
 */
package app.koin.factories;

import com.prisazo.wie.di.modules.ViewModelModule;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.koin.androidx.fragment.koin.KoinApplicationExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryDispatcher implements Function2 {
    /**
     * Values 0 to 17 go to ViewModelModule, 18 to KoinApplicationExtKt, 19 to CombinedContext, and
     * anything else, negative numbers included, to CoroutineContext.DefaultImpls.
     */
    public final int selector;

    public ViewModelFactoryDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        // Casts happen inside each case, so an argument of the wrong type fails with
        // ClassCastException only under the selector that casts it.
        switch (this.selector) {
            case 0:
                return ViewModelModule.H((Scope) scope, (ParametersHolder) params);
            case 1:
                return ViewModelModule.l((Scope) scope, (ParametersHolder) params);
            case 2:
                return ViewModelModule.h((Scope) scope, (ParametersHolder) params);
            case 3:
                return ViewModelModule.J((Scope) scope, (ParametersHolder) params);
            case 4:
                return ViewModelModule.F((Scope) scope, (ParametersHolder) params);
            case 5:
                return ViewModelModule.e((Scope) scope, (ParametersHolder) params);
            case 6:
                return ViewModelModule.b((Scope) scope, (ParametersHolder) params);
            case 7:
                return ViewModelModule.j((Scope) scope, (ParametersHolder) params);
            case 8:
                return ViewModelModule.y((Scope) scope, (ParametersHolder) params);
            case 9:
                return ViewModelModule.x((Scope) scope, (ParametersHolder) params);
            case 10:
                return ViewModelModule.n((Scope) scope, (ParametersHolder) params);
            case 11:
                return ViewModelModule.f((Scope) scope, (ParametersHolder) params);
            case 12:
                return ViewModelModule.v((Scope) scope, (ParametersHolder) params);
            case 13:
                return ViewModelModule.r((Scope) scope, (ParametersHolder) params);
            case 14:
                return ViewModelModule.E((Scope) scope, (ParametersHolder) params);
            case 15:
                return ViewModelModule.d((Scope) scope, (ParametersHolder) params);
            case 16:
                return ViewModelModule.K((Scope) scope, (ParametersHolder) params);
            case 17:
                return ViewModelModule.C((Scope) scope, (ParametersHolder) params);
            case 18:
                return KoinApplicationExtKt.b((Scope) scope, (ParametersHolder) params);
            // Here the first argument must be a String rather than a Scope, and the second a
            // coroutine context element.
            case 19:
                return CombinedContext.a((String) scope, (CoroutineContext.Element) params);
            // Here the first argument must be a CoroutineContext and the second one of its
            // elements.
            default:
                return CoroutineContext.DefaultImpls.a((CoroutineContext) scope, (CoroutineContext.Element) params);
        }
    }
}
