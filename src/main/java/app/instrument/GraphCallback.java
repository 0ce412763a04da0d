/*
 * Reports a finished Graph API upload to an instrument handler, picked by kind, passing the object
 * captured at construction along with the response.
 */
package app.instrument;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class GraphCallback implements GraphRequest.Callback {
    public final int ageRestrictedUser;
    public final Object contentRatingSystem;

    /**
     * The captured object's type depends on the kind: it must be an InstrumentData for kind 0 and
     * an ArrayList for any other kind.
     */
    public GraphCallback(Object target, int kind) {
        this.ageRestrictedUser = kind;
        this.contentRatingSystem = target;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        // Kind 0 goes to ExceptionAnalyzer.a, and every other value goes to ErrorReportHandler.a.
        int kind = this.ageRestrictedUser;
        if (kind == 0) {
            ExceptionAnalyzer.a((InstrumentData) this.contentRatingSystem, response);
        } else {
            ErrorReportHandler.a((ArrayList) this.contentRatingSystem, response);
        }
    }
}
