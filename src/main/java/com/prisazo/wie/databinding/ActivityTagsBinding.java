/*
 * Binds the tags screen layout to typed references. The layout holds back, add-name and translate
 * buttons, a hint card, a RecyclerView inside a SwipeRefreshLayout, and a
 * ProgressConstraintLayout. The inflate overloads build the tree from R.layout.activity_tags and
 * hand its root to bind. bind resolves nine children by id, then either builds the binding or
 * throws with the first absent id. consContainer is the root itself, so it and getRoot share one
 * ConstraintLayout.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.prisazo.wie.application.helpers.ui.progressactivity.ProgressConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field is set once by the private constructor, which only bind calls.
 */
public final class ActivityTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnAddName;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnTranslate;

  @NonNull
  public final CardView cardMostPopularHint;

  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final ProgressConstraintLayout progressLayout;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewBar;

  private ActivityTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnAddName, @NonNull AppCompatImageButton btnBack,
      @NonNull AppCompatImageButton btnTranslate, @NonNull CardView cardMostPopularHint,
      @NonNull ConstraintLayout consContainer, @NonNull ProgressConstraintLayout progressLayout,
      @NonNull RecyclerView rvTags, @NonNull SwipeRefreshLayout swRefresh,
      @NonNull MaterialTextView tvTitle, @NonNull View viewBar) {
    this.rootView = rootView;
    this.btnAddName = btnAddName;
    this.btnBack = btnBack;
    this.btnTranslate = btnTranslate;
    this.cardMostPopularHint = cardMostPopularHint;
    this.consContainer = consContainer;
    this.progressLayout = progressLayout;
    this.rvTags = rvTags;
    this.swRefresh = swRefresh;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only. The view returned here is the layout's own root,
    // and addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.activity_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only one missing view is ever
      // reported, even if several are absent.
      id = R.id.btnAddName;
      AppCompatImageButton btnAddName = ViewBindings.findChildViewById(rootView, id);
      if (btnAddName == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTranslate;
      AppCompatImageButton btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.cardMostPopularHint;
      CardView cardMostPopularHint = ViewBindings.findChildViewById(rootView, id);
      if (cardMostPopularHint == null) {
        break missingId;
      }

      // Runs only after the first four lookups succeed; a root of another class then fails with
      // ClassCastException rather than with a missing-view message.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      // A view with this id whose class is not ProgressConstraintLayout fails the implicit cast on
      // assignment with ClassCastException; it does not take the missing-view path.
      id = R.id.progressLayout;
      ProgressConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.swRefresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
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

      // Reached only when all nine lookups returned non-null views.
      return new ActivityTagsBinding((ConstraintLayout) rootView, btnAddName, btnBack, btnTranslate,
          cardMostPopularHint, consContainer, progressLayout, rvTags, swRefresh, tvTitle, viewBar);
    }
    // Only a break leads here; the id left by the last lookup is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
