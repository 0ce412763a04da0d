/*
 * Wraps the item_empty_viewers layout, giving typed references to its button, image, title and
 * content text views in place of repeated id lookups. Either inflate overload builds the tree and
 * passes its root to bind. bind finds each child by id, casts the root to LinearLayoutCompat and
 * hands everything to the private constructor. The object keeps only those final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;

public final class ItemEmptyViewersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnEmptyAction;

  @NonNull
  public final AppCompatTextView emptyStateContentTextView;

  @NonNull
  public final AppCompatImageView emptyStateImageView;

  @NonNull
  public final AppCompatTextView emptyStateTitleTextView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayoutCompat layoutEmpty;

  private ItemEmptyViewersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnEmptyAction, @NonNull AppCompatTextView emptyStateContentTextView,
      @NonNull AppCompatImageView emptyStateImageView,
      @NonNull AppCompatTextView emptyStateTitleTextView,
      @NonNull LinearLayoutCompat layoutEmpty) {
    this.rootView = rootView;
    this.btnEmptyAction = btnEmptyAction;
    this.emptyStateContentTextView = emptyStateContentTextView;
    this.emptyStateImageView = emptyStateImageView;
    this.emptyStateTitleTextView = emptyStateTitleTextView;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyViewersBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing gets attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyViewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater returns the layout's own root rather than parent; attaching is
    // done separately below so that bind always receives that root.
    View root = inflater.inflate(R.layout.item_empty_viewers, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyViewersBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message below.
    int id;
    // Lookups stop at the first absent view: if the button exists but emptyStateContentTextView
    // does not, id holds R.id.emptyStateContentTextView at the break, and only that view is named.
    missingId: {
      id = R.id.btnEmptyAction;
      MaterialButton btnEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyAction == null) {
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

      // A root that is not a LinearLayoutCompat throws ClassCastException here instead of the
      // missing-view error.
      LinearLayoutCompat layoutEmpty = (LinearLayoutCompat) rootView;

      return new ItemEmptyViewersBinding((LinearLayoutCompat) rootView, btnEmptyAction,
          emptyStateContentTextView, emptyStateImageView, emptyStateTitleTextView, layoutEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
