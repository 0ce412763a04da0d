/*
 * Wraps one object and an integer code as a Callable, so a background executor can run one of
 * several loading or reading operations and hand back its return value unchanged. Codes 0 to 7
 * each select one call, and everything else reads from the config storage client. The target is
 * cast only inside call, so an object of the wrong type surfaces as ClassCastException when the
 * task runs.
 */
package app.dispatch3;

import androidx.work.impl.utils.IdGenerator;

import com.prisazo.wie.ui.home.fragments.blocked.ContactsDialog;
import com.prisazo.wie.ui.home.fragments.contacts.ContactsFragment;
import com.prisazo.wie.ui.home.fragments.dialer.DialerFragment;
import com.prisazo.wie.ui.tagging.QuickTaggingDialog;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class TaskCallableDispatcher implements Callable {
    public final int switching_field;
    public final Object target;

    public TaskCallableDispatcher(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws FirebaseInstallationsException, IOException {
        switch (this.switching_field) {
            case 0:
                return QuickTaggingDialog.loadContacts((QuickTaggingDialog) this.target);
            case 1:
                return IdGenerator.b((androidx.work.impl.utils.IdGenerator) this.target);
            case 2:
                return ContactsDialog.loadContacts((ContactsDialog) this.target);
            case 3:
                return ContactsFragment.refreshDataTask((ContactsFragment) this.target);
            case 4:
                return DialerFragment.readCallLogsInBackground((DialerFragment) this.target);
            case 5:
                return CrashlyticsCore.b((CrashlyticsCore) this.target);
            case 6:
                return FirebaseInstallations.a((FirebaseInstallations) this.target);
            case 7:
                // Looks the component up under a fixed namespace string and returns the result
                // directly.
                return ((RemoteConfigComponent) this.target).get("firebase");
            default:
                // Reached by code 8 and by any other unlisted value, negatives included.
                return ((ConfigStorageClient) this.target).read();
        }
    }
}
