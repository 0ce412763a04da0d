/*
 * Wraps the views of the fragment_sent_messages layout in typed final fields, using the same
 * inflate, bind and private-constructor path as the other binding. Here the root itself is a
 * SwipeRefreshLayout, and it is stored twice, as rootView and as swRefresh. The empty, error and
 * progress containers, their texts, images and buttons, and the message list are all required
 * children. If any of them is missing, bind stops at the first one and reports it by name.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("ALL")
public final class FragmentSentMessagesBinding implements ViewBinding {
    /**
     * The same object as swRefresh; both are taken from the view passed to bind.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final MaterialButton btnEmptyAction;

    @NonNull
    public final MaterialButton btnTryAgain;

    @NonNull
    public final AppCompatTextView emptyStateContentTextView;

    @NonNull
    public final AppCompatImageView emptyStateImageView;

    @NonNull
    public final AppCompatTextView emptyStateTitleTextView;

    @NonNull
    public final AppCompatTextView errorStateContentTextView;

    @NonNull
    public final AppCompatImageView errorStateImageView;

    @NonNull
    public final AppCompatTextView errorStateTitleTextView;

    @NonNull
    public final LinearLayoutCompat layoutEmpty;

    @NonNull
    public final LinearLayoutCompat layoutError;

    @NonNull
    public final LinearLayoutCompat layoutProgress;

    @NonNull
    public final RecyclerView rvMessages;

    /**
     * Never looked up by id: bind casts the root into it, so swRefresh and getRoot() always return
     * the same view.
     */
    @NonNull
    public final SwipeRefreshLayout swRefresh;

    /**
     * Private, so instances come only from bind once every required child has been found.
     */
    private FragmentSentMessagesBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull MaterialButton btnEmptyAction, @NonNull MaterialButton btnTryAgain,
            @NonNull AppCompatTextView emptyStateContentTextView,
            @NonNull AppCompatImageView emptyStateImageView,
            @NonNull AppCompatTextView emptyStateTitleTextView,
            @NonNull AppCompatTextView errorStateContentTextView,
            @NonNull AppCompatImageView errorStateImageView,
            @NonNull AppCompatTextView errorStateTitleTextView,
            @NonNull LinearLayoutCompat layoutEmpty, @NonNull LinearLayoutCompat layoutError,
            @NonNull LinearLayoutCompat layoutProgress, @NonNull RecyclerView rvMessages,
            @NonNull SwipeRefreshLayout swRefresh) {
        this.rootView = rootView;
        this.btnEmptyAction = btnEmptyAction;
        this.btnTryAgain = btnTryAgain;
        this.emptyStateContentTextView = emptyStateContentTextView;
        this.emptyStateImageView = emptyStateImageView;
        this.emptyStateTitleTextView = emptyStateTitleTextView;
        this.errorStateContentTextView = errorStateContentTextView;
        this.errorStateImageView = errorStateImageView;
        this.errorStateTitleTextView = errorStateTitleTextView;
        this.layoutEmpty = layoutEmpty;
        this.layoutError = layoutError;
        this.layoutProgress = layoutProgress;
        this.rvMessages = rvMessages;
        this.swRefresh = swRefresh;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        // Returns the same root on every call, narrowed to SwipeRefreshLayout for callers.
        return rootView;
    }

    @NonNull
    public static FragmentSentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so there is no parent to resolve the root's layout attributes
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSentMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout params; attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_sent_messages, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional attach, so the lookups see the same tree either way.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a SwipeRefreshLayout whose descendants include every id
     * checked below.
     */
    @NonNull
    public static FragmentSentMessagesBinding bind(@NonNull View rootView) {
        // Every view is required; the first missing one is reported by its resource name.
        int id;
        // A labelled block: each failed lookup breaks out to the error path, and only a full pass
        // reaches the return.
        missingId: {
            // id tracks the lookup in progress. For example, if layoutError is missing, the break
            // leaves id at R.id.layoutError and the later lookups are skipped.
            id = R.id.btnEmptyAction;
            MaterialButton btnEmptyAction = ViewBindings.findChildViewById(rootView, id);
            if (btnEmptyAction == null) {
                break missingId;
            }

            id = R.id.btnTryAgain;
            MaterialButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnTryAgain == null) {
                break missingId;
            }

            id = R.id.emptyStateContentTextView;
            AppCompatTextView emptyStateContentTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateContentTextView == null) {
                break missingId;
            }

            id = R.id.emptyStateImageView;
            AppCompatImageView emptyStateImageView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateImageView == null) {
                break missingId;
            }

            id = R.id.emptyStateTitleTextView;
            AppCompatTextView emptyStateTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateTitleTextView == null) {
                break missingId;
            }

            id = R.id.errorStateContentTextView;
            AppCompatTextView errorStateContentTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorStateContentTextView == null) {
                break missingId;
            }

            id = R.id.errorStateImageView;
            AppCompatImageView errorStateImageView = ViewBindings.findChildViewById(rootView, id);
            if (errorStateImageView == null) {
                break missingId;
            }

            id = R.id.errorStateTitleTextView;
            AppCompatTextView errorStateTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorStateTitleTextView == null) {
                break missingId;
            }

            // The empty, error and progress containers are separate required children, so the
            // layout must contain all three even though they are different states of one screen.
            id = R.id.layoutEmpty;
            LinearLayoutCompat layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.layoutError;
            LinearLayoutCompat layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            LinearLayoutCompat layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.rvMessages;
            RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
            if (rvMessages == null) {
                break missingId;
            }

            // There is no lookup and no null check here: the refresh layout is the root. A root of
            // any other type fails with ClassCastException rather than the missing-view error.
            SwipeRefreshLayout swRefresh = (SwipeRefreshLayout) rootView;

            // The same cast is applied again, so both the rootView and swRefresh arguments refer
            // to one object.
            return new FragmentSentMessagesBinding((SwipeRefreshLayout) rootView, btnEmptyAction,
                    btnTryAgain, emptyStateContentTextView, emptyStateImageView,
                    emptyStateTitleTextView, errorStateContentTextView, errorStateImageView,
                    errorStateTitleTextView, layoutEmpty, layoutError, layoutProgress, rvMessages,
                    swRefresh);
        }
        // Reached only through a break. getResourceName converts the id left in id into its
        // readable package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
