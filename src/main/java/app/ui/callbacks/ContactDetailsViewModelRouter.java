/*
 * Turns the contact-details view model's static success and failure handlers into single-argument
 * Kotlin functions, so each request gets its callbacks as separate instances that differ only in
 * the case index. The argument is cast to the type its case expects: TranslateResponse,
 * ContactDetailsResponse, Model or Throwable. Handing a callback the wrong kind of value throws
 * ClassCastException.
 */
package app.ui.callbacks;

import com.prisazo.wie.data.remote.models.response.ContactDetailsResponse;
import com.prisazo.wie.data.remote.models.response.Model;
import com.prisazo.wie.data.remote.models.response.TranslateResponse;
import com.prisazo.wie.ui.contactDetails.ContactDetailsViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Enruta los callbacks de resultado y error del ViewModel de ContactDetails según el índice de caso.
 */
public final class ContactDetailsViewModelRouter implements Function1 {
    public final ContactDetailsViewModel viewModel;
    public final int caseIndex;

    public ContactDetailsViewModelRouter(ContactDetailsViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object arg) {
        // Indices are not paired in order: translate uses 0 for success and 10 for failure, spam
        // report uses 1 for failure and 13 or any other unlisted value for success, history uses 2
        // and 3, email 4 and 5, details 6 and 7, not-spam 8 and 9, and name 11 and 12.
        switch (caseIndex) {
            case 0:
                return ContactDetailsViewModel.onTranslateSuccess(viewModel, (TranslateResponse) arg);
            case 1:
                return ContactDetailsViewModel.onReportContactAsSpamFailure(viewModel, (Throwable) arg);
            case 2:
                return ContactDetailsViewModel.onAddToHistorySuccess(viewModel, (Model) arg);
            case 3:
                return ContactDetailsViewModel.onAddToHistoryFailure(viewModel, (Throwable) arg);
            case 4:
                return ContactDetailsViewModel.onAddEmailSuccess(viewModel, (Model) arg);
            case 5:
                return ContactDetailsViewModel.onAddEmailFailure(viewModel, (Throwable) arg);
            case 6:
                return ContactDetailsViewModel.onContactDetailsSuccess(viewModel, (ContactDetailsResponse) arg);
            case 7:
                return ContactDetailsViewModel.onContactDetailsFailure(viewModel, (Throwable) arg);
            case 8:
                return ContactDetailsViewModel.onReportAsNotSpamSuccess(viewModel, (Model) arg);
            case 9:
                return ContactDetailsViewModel.onReportAsNotSpamFailure(viewModel, (Throwable) arg);
            case 10:
                return ContactDetailsViewModel.onTranslateFailure(viewModel, (Throwable) arg);
            case 11:
                return ContactDetailsViewModel.onAddNameSuccess(viewModel, (Model) arg);
            case 12:
                return ContactDetailsViewModel.onAddNameFailure(viewModel, (Throwable) arg);
            default:
                return ContactDetailsViewModel.onReportContactAsSpamSuccess(viewModel, (Model) arg);
        }
    }
}
