/*
 * Filters directory listings by file name using one of several static predicates, chosen by the
 * kind given at construction. The same instance always applies the same predicate, so listing one
 * directory twice with it yields a consistent selection.
 */
package app.instrument;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class InstrumentFileFilter implements FilenameFilter {
    public final int ageRestrictedUser;

    public InstrumentFileFilter(int kind) {
        this.ageRestrictedUser = kind;
    }

    @Override
    public final boolean accept(File dir, String name) {
        // Kinds 0 to 2 use InstrumentUtility, kind 3 uses ErrorReportHandler, and kind 4 uses
        // CrashlyticsReportPersistence.a. Any other value, for example 5 or -1, uses
        // CrashlyticsReportPersistence.b.
        switch (this.ageRestrictedUser) {
            case 0:
                return InstrumentUtility.b(dir, name);
            case 1:
                return InstrumentUtility.c( dir,  name);
            case 2:
                return InstrumentUtility.a( dir,  name);
            case 3:
                return ErrorReportHandler.b( dir,  name);
            case 4:
                return CrashlyticsReportPersistence.a( dir,  name);
            default:
                return CrashlyticsReportPersistence.b( dir,  name);
        }
    }
}
