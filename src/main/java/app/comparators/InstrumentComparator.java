/*
 * Orders report data, numbers or files with one Comparator class whose comparison is chosen by a
 * kind fixed at construction. Each kind casts both arguments to a single type, so a list sorted
 * with it must hold only that type.
 */
package app.comparators;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.mikepenz.fastadapter.helpers.UndoHelper;

import java.io.File;
import java.util.Comparator;

public final class InstrumentComparator implements Comparator {
    /**
     * Values 0 to 5 have dedicated cases, and any other value, including negatives, uses
     * CrashlyticsReportPersistence.c.
     */
    public final int ageRestrictedUser;

    public InstrumentComparator(int kind) {
        this.ageRestrictedUser = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Kind 3 uses Double's natural order: for example, 1.5 against 2.0 gives a negative
        // result, NaN sorts above every number, and -0.0 sorts below 0.0.
        switch (this.ageRestrictedUser) {
            case 0:
                return ANRHandler.a((InstrumentData) left, (InstrumentData) right);
            case 1:
                return ((CrashHandler.Companion) null).b((InstrumentData) left, (InstrumentData) right);
            case 2:
                return ErrorReportHandler.c((ErrorReportData) left, (ErrorReportData) right);
            case 3:
                return ((Double) left).compareTo((Double) right);
            case 4:
                return UndoHelper.b((Integer) left, (Integer) right);
            case 5:
                return CrashlyticsReportPersistence.d((File) left, (File) right);
            default:
                return CrashlyticsReportPersistence.c((File) left, (File) right);
        }
    }
}
