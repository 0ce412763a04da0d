/*
 * Binds the item_more_tags layout, whose ConstraintLayout root doubles as consMoreTagsForFree.
 * inflate builds the view tree and delegates to bind, which finds four children by id and stores
 * them with the root in final fields. A missing child aborts binding with a NullPointerException
 * carrying that child's resource name.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemMoreTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root instead of searching the
   * children.
   */
  @NonNull
  public final ConstraintLayout consMoreTagsForFree;

  @NonNull
  public final AppCompatImageView ivTrustScore;

  @NonNull
  public final LinearLayoutCompat lnContent;

  @NonNull
  public final MaterialTextView tvNamesCount;

  @NonNull
  public final View viewLine;

  private ItemMoreTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consMoreTagsForFree, @NonNull AppCompatImageView ivTrustScore,
      @NonNull LinearLayoutCompat lnContent, @NonNull MaterialTextView tvNamesCount,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.consMoreTagsForFree = consMoreTagsForFree;
    this.ivTrustScore = ivTrustScore;
    this.lnContent = lnContent;
    this.tvNamesCount = tvNamesCount;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView only when attachToParent is true, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_more_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any id is set. A root that is not a ConstraintLayout throws ClassCastException
      // here, not the missing-view exception.
      ConstraintLayout consMoreTagsForFree = (ConstraintLayout) rootView;

      // From here each id is stored before its lookup, so a break carries the id of the view not
      // found.
      id = R.id.ivTrustScore;
      AppCompatImageView ivTrustScore = ViewBindings.findChildViewById(rootView, id);
      if (ivTrustScore == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayoutCompat lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.tvNamesCount;
      MaterialTextView tvNamesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNamesCount == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemMoreTagsBinding((ConstraintLayout) rootView, consMoreTagsForFree, ivTrustScore,
          lnContent, tvNamesCount, viewLine);
    }
    // For example, with ivTrustScore, lnContent and tvNamesCount present but viewLine absent, id
    // is R.id.viewLine at the break and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
