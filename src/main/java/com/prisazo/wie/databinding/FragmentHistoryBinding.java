/*
 * Binds the fragment_history layout, which has nine required views, including an ad view, its
 * container, a clear button, a swipe-to-refresh wrapper, a RecyclerView and two plain View fields.
 * inflate builds the tree and passes the root to bind. bind checks every id in the same order as
 * the fields and constructs the binding only when all nine are found. Unlike the other screens,
 * its progress field is a ProgressFrameLayout, while the root is still a ConstraintLayout.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.prisazo.wie.application.helpers.ui.progressactivity.ProgressFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it holds the root passed to bind after the ConstraintLayout cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final, assigned once by the constructor, and non-null because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout adviewContainer;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final ProgressFrameLayout progressLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final SwipeRefreshLayout sRefresh;

  /**
   * Declared as plain View, so the lookup accepts any view class with this id; the same applies to
   * viewBar.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewBar;

  /**
   * Private with no checks; bind validates all nine views before calling it.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull FrameLayout adviewContainer, @NonNull MaterialButton btnClear,
      @NonNull ProgressFrameLayout progressLayout, @NonNull RecyclerView rvHistory,
      @NonNull SwipeRefreshLayout sRefresh, @NonNull View statusBar,
      @NonNull MaterialTextView tvTitle, @NonNull View viewBar) {
    this.rootView = rootView;
    this.adView = adView;
    this.adviewContainer = adviewContainer;
    this.btnClear = btnClear;
    this.progressLayout = progressLayout;
    this.rvHistory = rvHistory;
    this.sRefresh = sRefresh;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot apply the root's layout_ attributes.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so inflate returns the root itself, and the parent,
    // when given, still supplies layout params; addView below performs any attachment.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adView;
      // The generic lookup result is cast to AdView on assignment; a different view class under
      // this id throws ClassCastException, not the missing-view error.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adviewContainer;
      FrameLayout adviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adviewContainer == null) {
        break missingId;
      }

      id = R.id.btnClear;
      MaterialButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ProgressFrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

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

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // Reached only when all nine views exist; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, adView, adviewContainer,
          btnClear, progressLayout, rvHistory, sRefresh, statusBar, tvTitle, viewBar);
    }
    // id names the first missing view in check order. For example, if both btnClear and tvTitle
    // are absent, the message ends with package:id/btnClear, because the btnClear check comes
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
