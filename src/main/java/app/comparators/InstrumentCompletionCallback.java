/*
 * Receives the Graph API response for a batch of instrument reports and hands the response
 * together with the stored report list to a handler chosen by kind.
 */
package app.comparators;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.List;

public final class InstrumentCompletionCallback implements GraphRequest.Callback {
    public final int ageRestrictedUser;
    public final List taboolaMediaRatingResourceProvider;

    /**
     * Argument order is list first and kind second, the reverse of the field declarations.
     */
    public InstrumentCompletionCallback(List reports, int kind) {
        this.ageRestrictedUser = kind;
        this.taboolaMediaRatingResourceProvider = reports;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        // Only kind 0 reaches ANRHandler.b; any other kind takes the second branch.
        if (this.ageRestrictedUser == 0) {
            ANRHandler.b( this.taboolaMediaRatingResourceProvider,  response);
        } else {
            ((CrashHandler.Companion) null).a( this.taboolaMediaRatingResourceProvider,  response);
        }
    }
}
