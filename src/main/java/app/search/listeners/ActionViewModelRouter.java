/*
 * Adapts the ActionViewModel's static result and error handlers to single-argument Kotlin
 * functions so they can be passed as success and failure callbacks. The argument is cast to Model
 * or Throwable according to the case.
 */
package app.search.listeners;

import com.prisazo.wie.data.remote.models.response.Model;
import com.prisazo.wie.ui.search.dialogs.action.ActionViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Enruta los callbacks de resultado y error del ActionViewModel según el índice de caso.
 */
public final class ActionViewModelRouter implements Function1 {
    public final ActionViewModel viewModel;
    public final int caseIndex;

    public ActionViewModelRouter(ActionViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object arg) {
        // Indices 0 and 2 expect a Model, while 1 and any other value expect a Throwable; for
        // example, index 3 casts the argument to Throwable for handleAddToSpamError.
        switch (caseIndex) {
            case 0:
                return ActionViewModel.onStringSpamSuccess(viewModel, (Model) arg);
            case 1:
                return ActionViewModel.handleStringSpamError(viewModel, (Throwable) arg);
            case 2:
                return ActionViewModel.onIntSpamSuccess(viewModel, (Model) arg);
            default:
                return ActionViewModel.handleAddToSpamError(viewModel, (Throwable) arg);
        }
    }
}
