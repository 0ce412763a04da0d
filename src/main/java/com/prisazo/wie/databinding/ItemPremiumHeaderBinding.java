/*
 * Binds the item_premium_header layout to typed fields. The inflate overloads build the layout and
 * pass its root to bind. Bind looks up five required text views by id in order. It returns them
 * with the root in one instance with final fields, or throws naming the first id not found.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemPremiumHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id tvFeature_1; the underscore is dropped in the field name, and the same
   * holds for the two fields below.
   */
  @NonNull
  public final MaterialTextView tvFeature1;

  @NonNull
  public final MaterialTextView tvFeature2;

  @NonNull
  public final MaterialTextView tvFeature3;

  @NonNull
  public final MaterialTextView tvSeeAllPremiumFeatures;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind after every view has passed its null check.
   */
  private ItemPremiumHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvFeature1, @NonNull MaterialTextView tvFeature2,
      @NonNull MaterialTextView tvFeature3, @NonNull MaterialTextView tvSeeAllPremiumFeatures,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvSeeAllPremiumFeatures = tvSeeAllPremiumFeatures;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_premium_header, parent, false);
    // parent must be non-null when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming that view, which the error
    // path then reports.
    missingId: {
      id = R.id.tvFeature_1;
      MaterialTextView tvFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1 == null) {
        break missingId;
      }

      id = R.id.tvFeature_2;
      MaterialTextView tvFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2 == null) {
        break missingId;
      }

      id = R.id.tvFeature_3;
      MaterialTextView tvFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature3 == null) {
        break missingId;
      }

      id = R.id.tvSeeAllPremiumFeatures;
      MaterialTextView tvSeeAllPremiumFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllPremiumFeatures == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups succeed; another
      // root type throws ClassCastException at this point.
      return new ItemPremiumHeaderBinding((ConstraintLayout) rootView, tvFeature1, tvFeature2,
          tvFeature3, tvSeeAllPremiumFeatures, tvTitle);
    }
    // For example, a missing tvFeature_2 yields a message ending in "id/tvFeature_2", and
    // tvFeature_3 and the two lookups after it are not run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
