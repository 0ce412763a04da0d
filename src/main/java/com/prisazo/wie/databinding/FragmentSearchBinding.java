/*
 * Wraps the views of the fragment_search layout in typed final fields, so callers can reach each
 * one without looking it up again. Callers normally go through one of the inflate methods, which
 * inflate the layout, optionally add it to a parent, and pass the root to bind. bind finds every
 * child by id in a fixed order and calls the private constructor only when all of them are
 * present. Otherwise it throws and names the first id it could not find. Once built, an instance
 * only holds references, and none of its fields change.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("ALL")
public final class FragmentSearchBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot. Its type is ConstraintLayout because bind
     * casts the view it receives to that type before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnNotifications;

    @NonNull
    public final AppCompatImageButton btnScan;

    @NonNull
    public final MaterialButton btnShowMore;

    @NonNull
    public final AppCompatImageView btnWhoSearchedMyNumber;

    @NonNull
    public final MaterialCardView cardHistory;

    @NonNull
    public final ConstraintLayout cardSearch;

    @NonNull
    public final LinearLayoutCompat framContainer;

    @NonNull
    public final AppCompatImageView ivIncognito;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatImageView ivPlaceHolder;

    @NonNull
    public final LinearLayoutCompat lnEmptyHistory;

    @NonNull
    public final ProgressBar progressbarLoading;

    @NonNull
    public final RecyclerView rvHistory;

    /**
     * Found as a child by id here, whereas in the sent-messages binding the refresh layout is the
     * root itself.
     */
    @NonNull
    public final SwipeRefreshLayout sRefresh;

    /**
     * Typed as plain View, so only View methods are available on it without a cast; the lookup
     * accepts a view of any class for this id.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final TextSwitcher textSwitcher;

    @NonNull
    public final MaterialTextView tvPlaceHolderDesc;

    @NonNull
    public final MaterialTextView tvPlaceHolderTitle;

    @NonNull
    public final AppCompatTextView tvRecentlySearch;

    @NonNull
    public final AppCompatTextView tvTellUsTruth;

    @NonNull
    public final AppCompatTextView tvTellUsTruthDesc;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTruthMessagesCount;

    @NonNull
    public final AppCompatTextView tvWhoSearchedMyNumberCount;

    /**
     * Also a plain View, so any view class carrying this id satisfies bind.
     */
    @NonNull
    public final View viewBgTruth;

    /**
     * Private, so the only way to get an instance is through bind, after every lookup has
     * succeeded; each argument is stored as given.
     */
    private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView btnNotifications, @NonNull AppCompatImageButton btnScan,
            @NonNull MaterialButton btnShowMore, @NonNull AppCompatImageView btnWhoSearchedMyNumber,
            @NonNull MaterialCardView cardHistory, @NonNull ConstraintLayout cardSearch,
            @NonNull LinearLayoutCompat framContainer, @NonNull AppCompatImageView ivIncognito,
            @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivPlaceHolder,
            @NonNull LinearLayoutCompat lnEmptyHistory, @NonNull ProgressBar progressbarLoading,
            @NonNull RecyclerView rvHistory, @NonNull SwipeRefreshLayout sRefresh,
            @NonNull View statusBar, @NonNull TextSwitcher textSwitcher,
            @NonNull MaterialTextView tvPlaceHolderDesc,
            @NonNull MaterialTextView tvPlaceHolderTitle,
            @NonNull AppCompatTextView tvRecentlySearch, @NonNull AppCompatTextView tvTellUsTruth,
            @NonNull AppCompatTextView tvTellUsTruthDesc, @NonNull MaterialTextView tvTitle,
            @NonNull AppCompatTextView tvTruthMessagesCount,
            @NonNull AppCompatTextView tvWhoSearchedMyNumberCount, @NonNull View viewBgTruth) {
        this.rootView = rootView;
        this.btnNotifications = btnNotifications;
        this.btnScan = btnScan;
        this.btnShowMore = btnShowMore;
        this.btnWhoSearchedMyNumber = btnWhoSearchedMyNumber;
        this.cardHistory = cardHistory;
        this.cardSearch = cardSearch;
        this.framContainer = framContainer;
        this.ivIncognito = ivIncognito;
        this.ivLogo = ivLogo;
        this.ivPlaceHolder = ivPlaceHolder;
        this.lnEmptyHistory = lnEmptyHistory;
        this.progressbarLoading = progressbarLoading;
        this.rvHistory = rvHistory;
        this.sRefresh = sRefresh;
        this.statusBar = statusBar;
        this.textSwitcher = textSwitcher;
        this.tvPlaceHolderDesc = tvPlaceHolderDesc;
        this.tvPlaceHolderTitle = tvPlaceHolderTitle;
        this.tvRecentlySearch = tvRecentlySearch;
        this.tvTellUsTruth = tvTellUsTruth;
        this.tvTellUsTruthDesc = tvTellUsTruthDesc;
        this.tvTitle = tvTitle;
        this.tvTruthMessagesCount = tvTruthMessagesCount;
        this.tvWhoSearchedMyNumberCount = tvWhoSearchedMyNumberCount;
        this.viewBgTruth = viewBgTruth;
    }

    /**
     * Returns the same root on every call, and its narrowed return type lets callers use
     * ConstraintLayout methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the layout is inflated with no parent to resolve the
        // root's layout attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params can be resolved against it; attach
        // is always false here, and attaching happens explicitly below.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after the optional attach, so the same lookups apply whether or not the root was
        // added to the parent.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, and every bound id must exist beneath it.
     * The lookups use ViewBindings.findChildViewById, which searches under rootView.
     */
    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // Every view is required; the first missing one is reported by its resource name.
        int id;
        // A labelled block: each failed lookup breaks out to the error path after the block, so
        // the only normal exit is the return at its end.
        missingId: {
            // id is set before each lookup so that after a break it still holds the failing id.
            // For example, if btnNotifications is present but btnScan is missing, the break
            // happens with id equal to R.id.btnScan, and later views are not checked.
            id = R.id.btnNotifications;
            AppCompatImageView btnNotifications = ViewBindings.findChildViewById(rootView, id);
            if (btnNotifications == null) {
                break missingId;
            }

            id = R.id.btnScan;
            AppCompatImageButton btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.btnShowMore;
            MaterialButton btnShowMore = ViewBindings.findChildViewById(rootView, id);
            if (btnShowMore == null) {
                break missingId;
            }

            id = R.id.btnWhoSearchedMyNumber;
            AppCompatImageView btnWhoSearchedMyNumber = ViewBindings.findChildViewById(rootView, id);
            if (btnWhoSearchedMyNumber == null) {
                break missingId;
            }

            id = R.id.cardHistory;
            MaterialCardView cardHistory = ViewBindings.findChildViewById(rootView, id);
            if (cardHistory == null) {
                break missingId;
            }

            id = R.id.cardSearch;
            ConstraintLayout cardSearch = ViewBindings.findChildViewById(rootView, id);
            if (cardSearch == null) {
                break missingId;
            }

            id = R.id.framContainer;
            LinearLayoutCompat framContainer = ViewBindings.findChildViewById(rootView, id);
            if (framContainer == null) {
                break missingId;
            }

            id = R.id.ivIncognito;
            AppCompatImageView ivIncognito = ViewBindings.findChildViewById(rootView, id);
            if (ivIncognito == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivPlaceHolder;
            AppCompatImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceHolder == null) {
                break missingId;
            }

            id = R.id.lnEmptyHistory;
            LinearLayoutCompat lnEmptyHistory = ViewBindings.findChildViewById(rootView, id);
            if (lnEmptyHistory == null) {
                break missingId;
            }

            id = R.id.progressbarLoading;
            ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressbarLoading == null) {
                break missingId;
            }

            id = R.id.rvHistory;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            // The refresh layout is a required child here, so a layout that makes it the root
            // would fail this lookup.
            id = R.id.sRefresh;
            SwipeRefreshLayout sRefresh = ViewBindings.findChildViewById(rootView, id);
            if (sRefresh == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.textSwitcher;
            TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (textSwitcher == null) {
                break missingId;
            }

            id = R.id.tvPlaceHolderDesc;
            MaterialTextView tvPlaceHolderDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceHolderDesc == null) {
                break missingId;
            }

            id = R.id.tvPlaceHolderTitle;
            MaterialTextView tvPlaceHolderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceHolderTitle == null) {
                break missingId;
            }

            id = R.id.tvRecentlySearch;
            AppCompatTextView tvRecentlySearch = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentlySearch == null) {
                break missingId;
            }

            id = R.id.tvTellUsTruth;
            AppCompatTextView tvTellUsTruth = ViewBindings.findChildViewById(rootView, id);
            if (tvTellUsTruth == null) {
                break missingId;
            }

            id = R.id.tvTellUsTruthDesc;
            AppCompatTextView tvTellUsTruthDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTellUsTruthDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTruthMessagesCount;
            AppCompatTextView tvTruthMessagesCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTruthMessagesCount == null) {
                break missingId;
            }

            id = R.id.tvWhoSearchedMyNumberCount;
            AppCompatTextView tvWhoSearchedMyNumberCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWhoSearchedMyNumberCount == null) {
                break missingId;
            }

            id = R.id.viewBgTruth;
            View viewBgTruth = ViewBindings.findChildViewById(rootView, id);
            if (viewBgTruth == null) {
                break missingId;
            }

            // The cast runs only after every lookup has passed, so a root of another type throws
            // ClassCastException here rather than the missing-view error.
            return new FragmentSearchBinding((ConstraintLayout) rootView, btnNotifications,
                    btnScan, btnShowMore, btnWhoSearchedMyNumber, cardHistory, cardSearch,
                    framContainer, ivIncognito, ivLogo, ivPlaceHolder, lnEmptyHistory,
                    progressbarLoading, rvHistory, sRefresh, statusBar, textSwitcher,
                    tvPlaceHolderDesc, tvPlaceHolderTitle, tvRecentlySearch, tvTellUsTruth,
                    tvTellUsTruthDesc, tvTitle, tvTruthMessagesCount, tvWhoSearchedMyNumberCount,
                    viewBgTruth);
        }
        // Reached only through a break. getResourceName turns the numeric id held in id into its
        // full package:type/name form, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
