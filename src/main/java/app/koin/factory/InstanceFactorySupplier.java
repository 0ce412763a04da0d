/*
 * Defers one of three static calls behind Function0.invoke, holding the receiver and one argument
 * as plain Objects. Codes 0 and 1 go through the scoped and single Koin instance factories with a
 * ResolutionContext; any other code treats the pair as a Function0 and an ACResult.
 */
package app.koin.factory;

import com.tomash.androidcontacts.contactgetter.acresult.ACResult;

import kotlin.jvm.functions.Function0;

import org.koin.core.instance.ResolutionContext;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

public final class InstanceFactorySupplier implements Function0 {
    public final int switching_field;
    public final Object target;
    public final Object argument;

    public InstanceFactorySupplier(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return ScopedInstanceFactory.a((ScopedInstanceFactory) this.target, (ResolutionContext) this.argument);
            case 1:
                return SingleInstanceFactory.a((SingleInstanceFactory) this.target, (ResolutionContext) this.argument);
            default:
                // Here the target is passed first as the function and the argument second as the
                // ACResult, so a caller must store the function in target.
                ACResult aCResult = (ACResult) this.argument;
                return ACResult.f((Function0) this.target, aCResult);
        }
    }
}
