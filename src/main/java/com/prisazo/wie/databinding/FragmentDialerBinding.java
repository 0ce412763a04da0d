/*
 * Binds the fragment_dialer layout. It has the same permission-prompt, empty-state and progress
 * views as the contacts screen, but its list field is rvCallLog. Either inflate overload inflates
 * the layout and hands the root to bind. bind checks eight ids in declaration order and constructs
 * the binding only when all of them resolve. Otherwise it throws with the name of the first absent
 * id, so callers never see a binding with null fields.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.prisazo.wie.application.helpers.ui.progressactivity.ProgressConstraintLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentDialerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields are final and set only by the private constructor, and bind guarantees each one
   * is non-null.
   */
  @NonNull
  public final MaterialButton btnGrant;

  @NonNull
  public final AppCompatTextView emptyStateContentTextView;

  @NonNull
  public final AppCompatImageView emptyStateImageView;

  @NonNull
  public final AppCompatTextView emptyStateTitleTextView;

  @NonNull
  public final LinearLayoutCompat layoutPermissionRequired;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressConstraintLayout progressLayout;

  @NonNull
  public final RecyclerView rvCallLog;

  /**
   * Performs no validation of its own; bind is the only caller and has already null-checked every
   * view.
   */
  private FragmentDialerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGrant, @NonNull AppCompatTextView emptyStateContentTextView,
      @NonNull AppCompatImageView emptyStateImageView,
      @NonNull AppCompatTextView emptyStateTitleTextView,
      @NonNull LinearLayoutCompat layoutPermissionRequired, @NonNull FrameLayout progress,
      @NonNull ProgressConstraintLayout progressLayout, @NonNull RecyclerView rvCallLog) {
    this.rootView = rootView;
    this.btnGrant = btnGrant;
    this.emptyStateContentTextView = emptyStateContentTextView;
    this.emptyStateImageView = emptyStateImageView;
    this.emptyStateTitleTextView = emptyStateTitleTextView;
    this.layoutPermissionRequired = layoutPermissionRequired;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.rvCallLog = rvCallLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's layout_ attributes get no parent
   * to be resolved against.
   */
  @NonNull
  public static FragmentDialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so that inflate returns the layout root, not the parent,
    // and bind always receives the view whose children it searches.
    View root = inflater.inflate(R.layout.fragment_dialer, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails with a NullPointerException on the addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnGrant;
      // A view found under this id but of another class triggers ClassCastException on this
      // assignment, because the generic result is cast to the declared local type.
      MaterialButton btnGrant = ViewBindings.findChildViewById(rootView, id);
      if (btnGrant == null) {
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

      id = R.id.layoutPermissionRequired;
      LinearLayoutCompat layoutPermissionRequired = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissionRequired == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ProgressConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rvCallLog;
      RecyclerView rvCallLog = ViewBindings.findChildViewById(rootView, id);
      if (rvCallLog == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the statement runs only once
      // every lookup above has returned a view.
      return new FragmentDialerBinding((ConstraintLayout) rootView, btnGrant,
          emptyStateContentTextView, emptyStateImageView, emptyStateTitleTextView,
          layoutPermissionRequired, progress, progressLayout, rvCallLog);
    }
    // Because id is overwritten before each lookup, it names the first failing id. For example, a
    // layout missing only rvCallLog gives a message ending in its full resource name,
    // package:id/rvCallLog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
