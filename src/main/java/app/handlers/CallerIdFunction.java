package app.handlers;

import com.prisazo.wie.application.services.call.CallerIdService;
import com.prisazo.wie.data.remote.models.response.Model;

import kotlin.jvm.functions.Function1;

/**
 * Binds one service instance to a selector. Selectors 0 and 3 expect a Model, while 1, 2 and the
 * default expect a Throwable. A mismatched argument throws ClassCastException at invoke. Any
 * selector other than 0–3 goes to the default error path.
 */
public final class CallerIdFunction implements Function1 {
    public final int selector;
    public final CallerIdService service;

    public CallerIdFunction(CallerIdService service, int selector) {
        this.selector = selector;
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return CallerIdService.stopServiceOnReportResponse(this.service, (Model) obj);
            case 1:
                return CallerIdService.showNoResultOnSearchError(this.service, (Throwable) obj);
            case 2:
                return CallerIdService.stopServiceOnReportFailure(this.service, (Throwable) obj);
            case 3:
                return CallerIdService.stopServiceOnReportModel(this.service, (Model) obj);
            default:
                return CallerIdService.stopServiceOnReportError(this.service, (Throwable) obj);
        }
    }
}
