/*
 * One object serves as a popup-menu click listener, an activity-result callback and a
 * synchronization critical section, and its behaviour depends on which interface method is called.
 * Each method casts the untyped target and arg fields to the types that path expects and passes
 * kind along unchanged. An instance built for one path but invoked through another fails with a
 * ClassCastException at call time.
 */
package com.prisazo.wie.ui.home.fragments.blocked

import android.util.Pair
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import com.facebook.CallbackManager
import com.facebook.internal.DialogPresenter
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import kotlin.jvm.internal.Ref

class BlockedCallback(
    val kind: Int,
    val target: Any,
    val arg: Any
) : PopupMenu.OnMenuItemClickListener, ActivityResultCallback<Any?>, SynchronizationGuard.CriticalSection<Any?> {
    /**
     * The activity-result form takes kind second and stores it in the primary constructor's order,
     * with the callback manager as target and ref as arg.
     */
    constructor(callbackManager: CallbackManager, kind: Int, ref: Ref.ObjectRef<*>) : this(kind, callbackManager, ref)

    override fun execute(): Any? = Uploader.f(target as Uploader, arg as TransportContext, kind)

    override fun onActivityResult(result: Any?) {
        DialogPresenter.a(target as CallbackManager, kind, arg as Ref.ObjectRef<*>, result as Pair<*, *>)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean =
        BlockedFragment.onOptionsMenuItemSelected(target as BlockedFragment, arg as String, kind, item)
}
