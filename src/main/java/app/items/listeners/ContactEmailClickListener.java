/*
 * Puts unrelated click callbacks behind one listener class: the case index picks a static target,
 * and the two untyped fields carry that target's extra arguments, cast back to the types the
 * chosen case expects. The caller must pair each index with matching objects, because a mismatch
 * throws ClassCastException only when the click arrives.
 */
package app.items.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.prisazo.wie.application.extinsions.ActivityExtensionsKt;
import com.prisazo.wie.data.remote.models.response.Email;
import com.prisazo.wie.databinding.ItemContactEmailBinding;
import com.prisazo.wie.ui.contactDetails.items.ItemContactEmail;
import com.google.android.material.snackbar.Snackbar;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.utils.EventHookUtilKt;

public final class ContactEmailClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * First extra argument; its runtime type depends on caseIndex: binding, Snackbar, view holder
     * or EditText.
     */
    public final Object target;
    /**
     * Second extra argument, typed by the case in the same way: an Email, a click listener, a
     * ClickEventHook or an image button.
     */
    public final Object data;

    public ContactEmailClickListener(int caseIndex, Object target, Object data) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Index 3 and any value outside 0 to 2 use the password-field forwarder.
        switch (caseIndex) {
            case 0:
                ItemContactEmail.onEmailClick((ItemContactEmailBinding) target, (Email) data, v);
                break;
            case 1:
                Snackbar.z((Snackbar) target, (View.OnClickListener) data, v);
                break;
            case 2:
                EventHookUtilKt.b((RecyclerView.ViewHolder) target, (ClickEventHook) data, v);
                break;
            default:
                ActivityExtensionsKt.onShowPasswordClickForwarder((EditText) target, (AppCompatImageButton) data, v);
                break;
        }
    }
}
