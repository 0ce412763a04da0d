/*
 * Packs many zero-argument functions into one Function0 class: each instance holds an integer that
 * picks a static helper and the object that helper receives, and invoke forwards that object and
 * returns the helper's result. Both fields are fixed at construction, so invoke can run any number
 * of times without changing the instance.
 */
package app.dispatch2;

import android.app.Service;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.PreferenceUtils;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.prisazo.wie.application.base.ui.BaseActivity;
import com.prisazo.wie.application.base.ui.BaseFragment;
import com.prisazo.wie.data.local.prefs.PrefsManagerRepository;
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity;
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog;
import com.elvalia.croppylib.main.CroppyActivity;
import com.elvalia.croppylib.ui.ImageCropFragment;
import com.elvalia.croppylib.util.extensions.ViewExtensionKt;
import com.tomash.androidcontacts.contactgetter.acresult.ACResult;

import kotlin.jvm.functions.Function0;
import kotlin.time.AbstractLongTimeSource;

import org.koin.android.scope.ServiceExtKt;
import org.koin.core.scope.Scope;

public final class SwitchedFunction0 implements Function0 {
    /**
     * Chooses the branch in invoke; values 0 to 14 each have their own case, and every other
     * value, negative ones included, falls to the ACResult branch.
     */
    public final int selector;
    /**
     * Cast in invoke to the type that the selector's case expects; a mismatched pairing fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object target;

    public SwitchedFunction0(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return PrefsManagerRepository.a((PrefsManagerRepository) target);
            case 1:
                return ContactDetailsActivity.m((ContactDetailsActivity) target);
            case 2:
                return ServiceExtKt.a((Service) target);
            case 3:
                return ActionDialog.j((ActionDialog) target);
            case 4:
                return Scope.a((Scope) target);
            case 5:
                return WorkContinuationImpl.b((WorkContinuationImpl) target);
            // Unlike the other cases this calls an instance method, and its long result is boxed
            // to a Long to fit the Object return type.
            case 6:
                return ((PreferenceUtils) this.target).getLastCancelAllTimeMillis();
            case 7:
                return WorkManagerImpl.a((WorkManagerImpl) target);
            case 8:
                return ImageCropFragment.g((ImageCropFragment) target);
            case 9:
                return AbstractLongTimeSource.a((AbstractLongTimeSource) target);
            case 10:
                return LocalizationActivity.k((LocalizationActivity) target);
            case 11:
                return CroppyActivity.m((CroppyActivity) target);
            // Here the target is itself a Function0, handed to the helper as a function rather
            // than as an owner object.
            case 12:
                return ViewExtensionKt.b((Function0) target);
            case 13:
                return BaseActivity.m((BaseActivity) target);
            case 14:
                return BaseFragment.c((BaseFragment) target);
            default:
                return ACResult.e((ACResult) target);
        }
    }
}
