/*
 * Binds the fragment_favorites layout, which has four required views: an empty-state text, its
 * container, a progress layout and a RecyclerView. inflate creates the view tree and passes it to
 * bind. bind resolves the four ids in order and builds the binding only if none is missing;
 * otherwise it throws with the first missing id's resource name.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.prisazo.wie.application.helpers.ui.progressactivity.ProgressConstraintLayout;

public final class FragmentFavoritesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is written once by the constructor and is non-null, since bind refuses to construct
   * when a lookup fails.
   */
  @NonNull
  public final AppCompatTextView emptyStateContentTextView;

  @NonNull
  public final LinearLayoutCompat layoutEmpty;

  @NonNull
  public final ProgressConstraintLayout progressLayout;

  @NonNull
  public final RecyclerView rvContacts;

  /**
   * Private so only bind can call it, after every argument has been null-checked.
   */
  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyStateContentTextView,
      @NonNull LinearLayoutCompat layoutEmpty,
      @NonNull ProgressConstraintLayout progressLayout, @NonNull RecyclerView rvContacts) {
    this.rootView = rootView;
    this.emptyStateContentTextView = emptyStateContentTextView;
    this.layoutEmpty = layoutEmpty;
    this.progressLayout = progressLayout;
    this.rvContacts = rvContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so no parent layout params are generated for the root.
   */
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps its layout params on the root while
    // returning the root itself for bind; attaching happens afterwards only when requested.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if the caller asks to attach but supplies no parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyStateContentTextView;
      AppCompatTextView emptyStateContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContentTextView == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayoutCompat layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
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

      // Runs only after all four lookups succeed; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView,
          emptyStateContentTextView, layoutEmpty, progressLayout, rvContacts);
    }
    // For example, if layoutEmpty is absent, id holds R.id.layoutEmpty when the block is left and
    // the message ends with package:id/layoutEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
