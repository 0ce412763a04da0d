/*
 * Defers a Koin lookup by capturing the requested class, qualifier, parameter supplier and kind,
 * and performing the lookup through KoinJavaComponent only when invoke is called. This lets it be
 * passed wherever a Function0 is expected, such as a lazy initializer.
 */
package app.koin;

import kotlin.jvm.functions.Function0;

import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

public final class KoinInjector implements Function0 {
    public final Class ageRestrictedUser;
    public final Function0 contentRatingSystem;
    public final int providerFactory;
    public final Qualifier taboolaMediaRatingResourceProvider;

    /**
     * Constructor parameters arrive in a different order from the fields: the qualifier is second
     * and the parameter supplier is third.
     */
    public KoinInjector(Class type, Qualifier qualifier, Function0 parameters, int kind) {
        this.providerFactory = kind;
        this.ageRestrictedUser = type;
        this.taboolaMediaRatingResourceProvider = qualifier;
        this.contentRatingSystem = parameters;
    }

    @Override
    public final Object invoke() {
        // Kind 0 resolves through KoinJavaComponent.b, and any other kind through
        // KoinJavaComponent.a; both receive the same three captured values in the same order.
        int kind  = providerFactory;
        switch (kind) {
            case 0:
                return KoinJavaComponent.b( this.ageRestrictedUser, this.taboolaMediaRatingResourceProvider,  this.contentRatingSystem);
            default:
                return KoinJavaComponent.a( this.ageRestrictedUser, this.taboolaMediaRatingResourceProvider,  this.contentRatingSystem);
        }
    }
}
