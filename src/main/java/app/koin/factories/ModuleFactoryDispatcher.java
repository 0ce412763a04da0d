/*
 * Serves as the factory function for many Koin definitions through one Function2 class: the
 * selector chosen at construction decides which module factory runs, and invoke passes the Koin
 * scope and parameter holder straight to it and returns the built object. Selectors 0 to 6 reach
 * ApplicationModule and 7 to 10 reach NetworkModule; 11 and above, along with any value not
 * listed, reach ViewModelModule. The class holds no module object, only the selector, so one
 * instance can be invoked repeatedly.
 */
package app.koin.factories;

import com.prisazo.wie.di.modules.ApplicationModule;
import com.prisazo.wie.di.modules.NetworkModule;
import com.prisazo.wie.di.modules.ViewModelModule;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ModuleFactoryDispatcher implements Function2 {
    /**
     * Fixed at construction; for example 9 routes to NetworkModule.b, while 29 and -1 both land in
     * the default ViewModelModule.m branch.
     */
    public final int selector;

    public ModuleFactoryDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        // The parameters are cast once before the switch, so an argument that is not a
        // ParametersHolder throws ClassCastException for every selector, while the scope is cast
        // inside each case.
        ParametersHolder parametersHolder = (ParametersHolder) params;
        switch (this.selector) {
            // Every case passes the arguments in the same order, scope first, so each factory
            // reached here must accept a Scope and a ParametersHolder.
            case 0:
                return ApplicationModule.f((Scope) scope, parametersHolder);
            case 1:
                return ApplicationModule.g((Scope) scope, parametersHolder);
            case 2:
                return ApplicationModule.a((Scope) scope, parametersHolder);
            case 3:
                return ApplicationModule.e((Scope) scope, parametersHolder);
            case 4:
                return ApplicationModule.h((Scope) scope, parametersHolder);
            case 5:
                return ApplicationModule.c((Scope) scope, parametersHolder);
            case 6:
                return ApplicationModule.b((Scope) scope, parametersHolder);
            case 7:
                return NetworkModule.c((Scope) scope, parametersHolder);
            case 8:
                return NetworkModule.e((Scope) scope, parametersHolder);
            case 9:
                return NetworkModule.b((Scope) scope, parametersHolder);
            case 10:
                return NetworkModule.d((Scope) scope, parametersHolder);
            case 11:
                return ViewModelModule.o((Scope) scope, parametersHolder);
            case 12:
                return ViewModelModule.t((Scope) scope, parametersHolder);
            case 13:
                return ViewModelModule.w((Scope) scope, parametersHolder);
            case 14:
                return ViewModelModule.L((Scope) scope, parametersHolder);
            case 15:
                return ViewModelModule.G((Scope) scope, parametersHolder);
            case 16:
                return ViewModelModule.c((Scope) scope, parametersHolder);
            case 17:
                return ViewModelModule.u((Scope) scope, parametersHolder);
            case 18:
                return ViewModelModule.k((Scope) scope, parametersHolder);
            case 19:
                return ViewModelModule.B((Scope) scope, parametersHolder);
            case 20:
                return ViewModelModule.q((Scope) scope, parametersHolder);
            case 21:
                return ViewModelModule.s((Scope) scope, parametersHolder);
            case 22:
                return ViewModelModule.z((Scope) scope, parametersHolder);
            case 23:
                return ViewModelModule.g((Scope) scope, parametersHolder);
            case 24:
                return ViewModelModule.p((Scope) scope, parametersHolder);
            case 25:
                return ViewModelModule.a((Scope) scope, parametersHolder);
            case 26:
                return ViewModelModule.i((Scope) scope, parametersHolder);
            case 27:
                return ViewModelModule.I((Scope) scope, parametersHolder);
            case 28:
                return ViewModelModule.A((Scope) scope, parametersHolder);
            default:
                return ViewModelModule.m((Scope) scope, parametersHolder);
        }
    }
}
