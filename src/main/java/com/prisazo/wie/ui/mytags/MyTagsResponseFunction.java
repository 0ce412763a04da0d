/*
 * Function1 that routes contact-details and add-name results into MyTagsViewModel instance methods
 * by type, returning Unit.INSTANCE after each call.
 */
package com.prisazo.wie.ui.mytags;

import com.prisazo.wie.data.remote.models.response.ContactDetailsResponse;
import com.prisazo.wie.data.remote.models.response.Model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MyTagsResponseFunction implements Function1 {
    public final int type;
    public final MyTagsViewModel viewModel;

    public MyTagsResponseFunction(MyTagsViewModel myTagsViewModel, int i) {
        this.type = i;
        this.viewModel = myTagsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Type 0 takes a ContactDetailsResponse, 2 a Model, and 1 and the default a Throwable.
        // Only the default passes true to handleAddingError, and it also catches any type outside
        // 0 to 2.
        switch (this.type) {
            case 0:
                this.viewModel.onContactDetailsLoaded((ContactDetailsResponse) obj);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.handleError((Throwable) obj);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onNameAdded((Model) obj);
                return Unit.INSTANCE;
            default:
                this.viewModel.handleAddingError((Throwable) obj, true);
                return Unit.INSTANCE;
        }
    }
}
