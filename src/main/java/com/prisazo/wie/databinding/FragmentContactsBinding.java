/*
 * Gives typed access to the views of the fragment_contacts layout through one final field per
 * required view. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up eight ids in a fixed order and calls the private constructor only after every lookup
 * succeeds, so a half-filled instance is never produced. getRoot returns the same ConstraintLayout
 * that bind received, so the binding and its root share one view tree.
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

public final class FragmentContactsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind casts the inflated root to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is assigned exactly once in the constructor and is never null, because bind
   * throws instead of constructing when any lookup comes back null.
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
  public final RecyclerView rvContacts;

  /**
   * Private so that bind is the only way to create an instance; the constructor itself checks
   * nothing and relies on bind having verified every argument.
   */
  private FragmentContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGrant, @NonNull AppCompatTextView emptyStateContentTextView,
      @NonNull AppCompatImageView emptyStateImageView,
      @NonNull AppCompatTextView emptyStateTitleTextView,
      @NonNull LinearLayoutCompat layoutPermissionRequired, @NonNull FrameLayout progress,
      @NonNull ProgressConstraintLayout progressLayout, @NonNull RecyclerView rvContacts) {
    this.rootView = rootView;
    this.btnGrant = btnGrant;
    this.emptyStateContentTextView = emptyStateContentTextView;
    this.emptyStateImageView = emptyStateImageView;
    this.emptyStateTitleTextView = emptyStateTitleTextView;
    this.layoutPermissionRequired = layoutPermissionRequired;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.rvContacts = rvContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout params from, so the root's
   * own layout_ attributes are dropped; use the three-argument form when those matter.
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root still gets layout params from it,
    // while inflate returns the new root rather than the parent. Attaching is then done
    // separately, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws a NullPointerException here,
      // before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnGrant;
      // The lookup's return type is generic and the result is cast on assignment, so a view with
      // this id but a different class fails with ClassCastException rather than the missing-view
      // error.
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

      id = R.id.rvContacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      // Reached only after all eight lookups are non-null; the cast fails with ClassCastException
      // if the root passed to bind is not a ConstraintLayout.
      return new FragmentContactsBinding((ConstraintLayout) rootView, btnGrant,
          emptyStateContentTextView, emptyStateImageView, emptyStateTitleTextView,
          layoutPermissionRequired, progress, progressLayout, rvContacts);
    }
    // id still holds the last id that was tried, which is the first one missing. For example, if
    // both btnGrant and rvContacts are absent, the loop stops at btnGrant and the message ends
    // with that entry's full resource name, in the package:id/btnGrant form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
